/*
 * Sends analytics events through EventLogger with the app context, each Bundle carrying Analytics'
 * common parameters plus numbered string labels; logEvent sends only the common parameters.
 */
package unnamed

import android.os.Bundle
import com.rendalix.afspdf.PDFApp

object Analytics2 {

    fun logEventWithLabels(event: String, vararg labels: String) {
        val bundle = Bundle()
        Analytics.addCommonParams(bundle)
        if (labels != null) {
            var a = 0
            // Keys follow argument order: labels "a", "b" become Label0="a", Label1="b".
            labels.forEach { bundle.putString("Label${a++}", it) }
        }
        EventLogger.logEvent(PDFApp.getAppContext(), event, bundle)
    }

    @JvmStatic
    fun logEventWithLabel(event: String, label: String) {
        val bundle = Bundle()
        Analytics.addCommonParams(bundle)
        bundle.putString("Label0", label)
        EventLogger.logEvent(PDFApp.getAppContext(), event, bundle)
    }

    fun logEvent(event: String) {
        logEventWithLabels(event)
    }
}
