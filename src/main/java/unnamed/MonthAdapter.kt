/*
 * Lays out the picker as one row per month and owns the selection state that every row draws from.
 * setRange and refresh decide which months exist, and setSelectedRange or taps change select and
 * singleMode. After each tap every row is rebound, and each bind packs the shared holders into a
 * pooled MonthEntity for its MonthView. All MonthViews report taps through one listener into
 * onDayClick.
 */
package unnamed

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rendalix.afspdf.R
import com.rendalix.afspdf.widget.calendarPick.MonthView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The months of the calendar picker, from the first to the last month of the range, each a
 * "yyyy-MM" title over a MonthView. The first tap picks a start day (a one-day selection, reported
 * by onSingleDateSelected); a tap on the same or a later day then ends the range
 * (onRangeSelected); a tap on an earlier day starts over from that day.
 */
class MonthAdapter : RecyclerView.Adapter<MonthAdapter.MonthHolder>() {

    /**
     * Changing the colour scheme rebinds every month so the new colours apply at once.
     */
    var colorScheme = WeekTheme()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val months = ArrayList<Date>()
    /**
     * The bounds of the pickable days. Its first and second dates also decide which months refresh
     * lists.
     */
    private val valid = DualValueHolder<Date>()
    /**
     * The picked range. MonthEntity holds this same holder rather than a copy of its dates, so a
     * tap shows up in every month on the next rebind.
     */
    private val select = DualValueHolder<Date>()
    /**
     * True while only a start day is picked and the next tap may end the range.
     */
    private var singleMode = false
    /**
     * Labels drawn on the start and end days, taken from string resources when the adapter is
     * built.
     */
    private val notes = DualValueHolder<String>()
        .setFirst(StringRes.getString(R.string.calendar_start))
        .setSecond(StringRes.getString(R.string.calendar_end))
    private var listener: CalendarListener? = null
    private val titleFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())

    /**
     * A single instance is shared by every MonthView, so binding a row does not allocate a new
     * listener.
     */
    private val dayClickListener = OnDayClickListener { date -> onDayClick(date) }

    /** The days that may be picked; refresh shows the months it spans. */
    fun setRange(start: Date, end: Date) {
        // The months are not rebuilt here; refresh must follow before the new range shows.
        valid.setFirst(start).setSecond(end)
    }

    fun setSelectedRange(start: Date, end: Date) {
        select.setFirst(start).setSecond(end)
        // A range set from outside is complete, so the next tap starts a new selection.
        singleMode = false
    }

    fun setOnCalendarSelectedListener(listener: CalendarListener?) {
        this.listener = listener
    }

    fun refresh() {
        // The month list is rebuilt from scratch from valid.first to valid.second.
        months.clear()
        months.addAll(CalendarUtils.getMonthList(valid.first, valid.second))
        notifyDataSetChanged()
    }

    private fun onDayClick(date: Date) {
        val start = select.first
        // Only the day counts, not the time of day, and the same day ends the range too. For
        // example, with a start of 5 March, a tap on 9 March selects 5–9 March, while a tap on 2
        // March restarts from 2 March as a single day.
        if (singleMode && start != null && DateUtils.startOfDay(date.time) >= DateUtils.startOfDay(start.time)) {
            select.setSecond(date)
            singleMode = false
            notifyDataSetChanged()
            listener?.onRangeSelected(start, date)
        } else {
            // A new start makes first and second the same day until the range is ended.
            select.setFirst(date).setSecond(date)
            singleMode = true
            // The rows are redrawn before the listener is told, so the highlight already matches
            // what it reports.
            notifyDataSetChanged()
            listener?.onSingleDateSelected(date)
        }
    }

    override fun getItemCount() = months.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
        val context = parent.context
        // 12 dp in pixels; at density 2 that is 24 px on every side of the title.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val title = TextView(context).apply {
            textSize = 16f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(ResourceColors.getColor(R.color.gray_6))
            setPadding(padding, padding, padding, padding)
        }
        val monthView = MonthView(context)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The row spans the list's width and wraps the month's height, so months of five or
            // six weeks get different heights.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(monthView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return MonthHolder(root, title, monthView)
    }

    override fun onBindViewHolder(holder: MonthHolder, position: Int) {
        val month = months[position]
        // The title uses the default locale, for example "2024-03".
        holder.title.text = titleFormat.format(month)
        // A fresh pooled entity is obtained on every bind and carries the adapter's live holders
        // and current singleMode.
        holder.monthView.bind(MonthEntity.obtain(month, valid, select, singleMode, notes), colorScheme)
        holder.monthView.setOnDayInMonthClickListener(dayClickListener)
    }

    class MonthHolder(itemView: LinearLayout, val title: TextView, val monthView: MonthView) :
        RecyclerView.ViewHolder(itemView)
}
