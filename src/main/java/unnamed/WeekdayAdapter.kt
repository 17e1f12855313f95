/*
 * Adapter giving seven bold, centered weekday labels, Sunday first. Each label takes its
 * background from the current WeekTheme and a fixed gray text color. The labels are Chinese
 * characters unless the default locale's display language lacks the Chinese language name, in
 * which case English abbreviations are used.
 */
package unnamed

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.rendalix.afspdf.R
import java.util.Locale

class WeekdayAdapter : BaseAdapter() {
    private var theme: WeekTheme = WeekTheme()
    fun setTheme(newTheme: WeekTheme?) {
        // A null theme resets to a default WeekTheme, and the list is redrawn.
        theme = newTheme ?: WeekTheme()
        notifyDataSetChanged()
    }

    override fun getCount() = weekdayNames.size

    override fun getItem(position: Int): Any = weekdayNames[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return TextView(parent.context).apply {
            gravity = Gravity.CENTER
            textSize = 14f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            // This is 10dp in pixels: at a density of 2.0, it gives 20 px of padding above and
            // below the label.
            val margin = (10 * parent.resources.displayMetrics.density).toInt()
            setPadding(0, margin, 0, margin)
            text = weekdayNames[position]
            setBackgroundColor(theme.weekBackgroundColor())

            setTextColor(ResourceColors.getColor(R.color.gray_6))
        }
    }

    companion object {
        private var weekdayNames = arrayOf("日", "一", "二", "三", "四", "五", "六")

        /**
         * Runs once, on first use of the companion, so later locale changes are not picked up.
         */
        init {
            if (!Locale.getDefault().displayLanguage.contains("中文")) {
                weekdayNames = arrayOf("SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT")
            }
        }

    }
}
