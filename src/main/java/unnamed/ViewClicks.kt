/*
 * Wraps an action so that repeated quick taps on the view run it only once.
 */
package unnamed

import android.view.View
import com.blankj.utilcode.util.ClickUtils

/** Click handling that drops repeated taps on the same view (blankj ClickUtils' single debouncing). */
object ViewClicks {

    fun debounce(view: View, action: () -> Unit) {
        ClickUtils.applySingleDebouncing(view) { action() }
    }
}
