/*
 * Keeps the guide flag in a private preferences file; both functions are @JvmStatic, so Java code
 * calls them directly on AppConfig.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.rendalix.afspdf.PDFApp

/** The app's own settings, kept in its shared preferences. */
object AppConfig {

    private const val PREFS_NAME = "app_config"
    private const val KEY_SHOW_GUIDE = "show_guide"

    /**
     * The preferences are looked up through the app context on each use, so callers need no
     * Context of their own.
     */
    private val prefs: SharedPreferences
        get() = PDFApp.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** True until the first-run guide has been left through its start button. */
    @JvmStatic
    fun isShowGuide(): Boolean = prefs.getBoolean(KEY_SHOW_GUIDE, true)

    @JvmStatic
    fun setShowGuide(show: Boolean) {
        // apply writes in the background, but reads see the new value at once.
        prefs.edit().putBoolean(KEY_SHOW_GUIDE, show).apply()
    }
}
