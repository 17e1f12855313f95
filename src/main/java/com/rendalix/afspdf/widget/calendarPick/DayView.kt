/*
 * Shows one calendar day as a bold, centred label inside a padded vertical layout. bind takes a
 * DayEntity and a WeekTheme and sets the label text. It picks the text colour from the entity's
 * value status, then lets the cell status set the background, the enabled state and possibly a new
 * text colour.
 */
package com.rendalix.afspdf.widget.calendarPick

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.rendalix.afspdf.R
import unnamed.DayEntity
import unnamed.WeekTheme

class DayView : LinearLayout {
    private var textView: TextView? = null
    var entity: DayEntity? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        this.orientation = VERTICAL
        this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, -2)
        // Padding is 20dp converted to pixels, for example 40px at top and bottom at density 2.
        val padding = (resources.displayMetrics.density * 20).toInt()
        this.setPadding(0, padding, 0, padding)

        textView = TextView(context).apply {
            this.gravity = Gravity.CENTER
            this.textSize = 15f
            this.setTypeface(null, Typeface.BOLD)
        }
        this.addView(textView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Status 1 disables the cell and statuses 2, 0 and 6 enable it. Statuses 3 and 5 keep whatever
     * isEnabled an earlier bind left. Any other status, 4 included, changes nothing here.
     */
    private fun applyStatusStyle(entity: DayEntity, scheme: WeekTheme) {
        when (entity.status()) {
            1 -> {
                textView?.setTextColor(scheme.dayInvalidTextColor())
                setBackgroundColor(scheme.dayInvalidBackgroundColor())
                isEnabled = false
            }

            2 -> {
                textView?.setTextColor(scheme.dayNormalTextColor())
                setBackgroundColor(context.getColor(R.color.white))
                isEnabled = true
            }

            3 -> {
                textView?.setTextColor(scheme.daySelectTextColor())
                setBackgroundResource(R.drawable.bg_start)
            }

            5 -> {
                textView?.setTextColor(scheme.daySelectTextColor())
                setBackgroundResource(R.drawable.bg_end)
            }

            0, 6 -> {
                setBackgroundColor(scheme.dayNormalBackgroundColor())
                isEnabled = true
            }

            else -> {}
        }
    }

    /**
     * Statuses 0 and 6 use the normal colour, 1 the invalid colour, and 2 to 5 the selected
     * colour. Other values keep the current colour.
     */
    private fun applyTextColor(textView: TextView, status: Int, scheme: WeekTheme) {
        when (status) {
            0 -> textView.setTextColor(scheme.dayNormalTextColor())
            1 -> textView.setTextColor(scheme.dayInvalidTextColor())
            2, 3, 4, 5
                -> textView.setTextColor(scheme.daySelectTextColor())
            6 -> textView.setTextColor(scheme.dayNormalTextColor())
            else -> {}
        }
    }

    fun bind(entity: DayEntity, scheme: WeekTheme) {
        // recycle is called on the previously bound entity before it is replaced, so the view
        // holds one entity at a time.
        this.entity?.recycle()
        this.entity = entity
        textView?.text = entity.value()
        applyTextColor(textView!!, entity.valueStatus(), scheme)
        // Runs after applyTextColor, so statuses 1, 2, 3 and 5 override the colour chosen from the
        // value status.
        applyStatusStyle(entity, scheme)
    }

    /**
     * Throws NullPointerException if read before any bind.
     */
    val value: DayEntity
        get() = entity!!
}
