/*
 * Lays out one month as a grid of day cells with a thin divider under each row. bind stores a
 * MonthEntity, derives the first-weekday offset, day count and today's index from its date, and
 * requests layout. onMeasure sizes the cells from the first DayView's natural height and from the
 * width split into WEEK_DAYS columns. onLayout builds and binds a DayEntity for every cell,
 * marking invalid and selected days, positions the cells and lets RowLayouter place the dividers.
 * Day clicks are turned into dates and passed to the listener.
 */
package com.rendalix.afspdf.widget.calendarPick

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import unnamed.CalendarUtils
import unnamed.DayEntity
import unnamed.MonthEntity
import unnamed.OnDayClickListener
import unnamed.WeekTheme
import unnamed.setDebouncedClick

class MonthView : ViewGroup {

    private var entity: MonthEntity? = null
    private var firstDayOffset = 0
    private var dayCount = 0
    private var cellWidth = 0
    private var cellHeight = 0
    private lateinit var rowLayouter: RowLayouter
    private var dividerHeight = 0
    private var dayClickListener: OnDayClickListener? = null
    private var colorScheme = WeekTheme()
    private var todayIndex = -1

    /**
     * Both arrays are filled once and reused for every month; cells past the month's length are
     * bound as blanks.
     */
    private val dayViews = arrayOfNulls<DayView>(MonthEntity.MAX_DAYS_OF_MONTH)
    private val dividers = arrayOfNulls<View>(MonthEntity.MAX_HORIZONTAL_LINES)

    constructor(context: Context) : super(context) {
        initChildren(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initChildren(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initChildren(context)
    }

    private fun initChildren(context: Context) {
        for (i in dayViews.indices) {
            dayViews[i] = DayView(context).also(::addView)
        }
        // Half a density-independent pixel truncated to an int gives 1px at density 2 or 3, but
        // 0px at density 1.5.
        dividerHeight = (resources.displayMetrics.density * 0.5f).toInt()

        for (i in dividers.indices) {
            dividers[i] = View(getContext()).also {
                addView(it)
            }
        }
        // Built before any measure pass. onLayout replaces it on each pass, which restarts from
        // the first divider and reads the measured divider size.
        rowLayouter = RowLayouter(dividers)
    }

    fun bind(entity: MonthEntity, colorScheme: WeekTheme) {
        this.entity?.recycle()
        this.entity = entity
        firstDayOffset = CalendarUtils.getFirstWeekdayOffset(entity.date())
        dayCount = CalendarUtils.getMaxDayOfMonth(entity.date())
        todayIndex = CalendarUtils.getTodayIndex(entity.date())
        setBackgroundColor(colorScheme.monthBackgroundColor())
        for (divider in dividers) {
            divider?.setBackgroundColor(colorScheme.monthDividerColor())
        }
        this.colorScheme = colorScheme
        // Triggers measure and layout again so the cells are rebuilt for the new month.
        requestLayout()
    }

    val value: MonthEntity
        get() = entity!!


    // TODO: Have not feature yet!
    protected fun getDayNote(day: Int): String {
        entity!!.festivalProvider()
        return ""
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (entity == null) return
        rowLayouter = RowLayouter(dividers)
        var childLeft = 0
        var childTop = 0
        var childBottom = cellHeight
        // Shifts the first day right by one cell for each offset column.
        for (i in 0 until firstDayOffset) {
            childLeft += cellWidth;
        }
        val dateRange = CalendarUtils.buildCalendarDays(entity!!.date(), entity!!.valid())
        val selectRange = if (entity!!.select().isReady) {
            CalendarUtils.buildCalendarDays(entity!!.date(), entity!!.select())
        } else null

        // weekOfDay counts cells from the row start, so nextLastDay marks the last column, and
        // lastDayOfWeek, carried from the previous cell, marks the first. With an offset of 3 and
        // WEEK_DAYS of 7, index 3 ends a row and index 4 starts the next.
        var weekOfDay = firstDayOffset + 1
        var lastDayOfWeek: Boolean
        var nextLastDay = false
        for (i in dayViews.indices) {
            lastDayOfWeek = nextLastDay
            nextLastDay = (weekOfDay % MonthEntity.WEEK_DAYS == 0)
            var dayEntity: DayEntity
            if (i < dayCount) {
                val isToday = (i == todayIndex)
                var note: String? = if (isToday) MonthEntity.STR_TODAY else getDayNote(i)
                // Edge columns get value status 6 and today gets description status 6; all other
                // days start at 0.
                dayEntity = DayEntity.obtain(0, i, note)
                    .valueStatus(if (lastDayOfWeek || nextLastDay) 6 else 0)
                    .descStatus(if (isToday) 6 else 0)

                // Inside the valid range, the selection start becomes 3 (or 4 in single mode) with
                // the first note, and the end becomes 5 with the second note. Days between them
                // become 2, and days outside the range become 1. If start equals end, the start
                // branch wins.
                if (dateRange!!.contains(i)) {
                    if (selectRange != null && selectRange.contains(i)) {
                        if (i == selectRange.start()) {
                            if (entity!!.singleMode()) {
                                dayEntity.status(4)
                                    .note(entity!!.note().first)
                            } else {
                                dayEntity.status(3).note(entity!!.note().first)
                            }
                        } else if (i == selectRange.end()) {
                            dayEntity.status(5).note(entity!!.note().second)
                        } else {
                            dayEntity.status(2)
                            dayEntity.valueStatus(2)
                            dayEntity.descStatus(2)
                        }
                    }
                } else {
                    dayEntity.status(1).valueStatus(1)
                        .descStatus(1)
                }

                dayViews[i]?.let {
                    // The handler ignores non-DayView targets and a missing listener, rebuilds the
                    // date from the cell's bound DayEntity, and prints and swallows any exception.
                    it.setDebouncedClick(500) {
                        item ->
                        if(item !is DayView) return@setDebouncedClick
                        if (dayClickListener == null) return@setDebouncedClick
                        try {
                            val dateEntity = item.value
                            val date = CalendarUtils.getDateOfDay(entity!!.date(), dateEntity.intValue())
                            dayClickListener?.onDayClick(date)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                // Cells beyond the month's length get a blank entity and lose their click
                // listener, so handlers left from a longer month no longer fire.
                dayEntity = DayEntity.obtain(1, -1, "")
                dayViews[i]?.setOnClickListener(null)
            }

            dayViews[i]?.bind(dayEntity, colorScheme)
            dayViews[i]?.layout(childLeft, childTop, childLeft + cellWidth, childBottom)

            // After the last column, the next row starts at the left edge, below this row and one
            // divider.
            if (nextLastDay) {
                childTop += cellHeight
                childTop = rowLayouter.layoutLine(childTop)
                childBottom = childTop + cellHeight
                childLeft = 0
            } else {
                childLeft += cellWidth
            }
            ++weekOfDay
        }
        // Places a divider under the final row; once every divider is used, layoutLine returns top
        // and places nothing.
        rowLayouter.layoutLine(childTop + cellHeight)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (entity == null) return
        val selfWidth = MeasureSpec.getSize(widthMeasureSpec)

        // Measured with the parent's specs only to learn its natural height, which becomes the row
        // height.
        dayViews[0]?.measure(widthMeasureSpec, heightMeasureSpec)

        val totalDays = firstDayOffset + dayCount
        // Cells divided by WEEK_DAYS, rounded up. With WEEK_DAYS of 7, an offset of 3 plus 31 days
        // is 34 cells, so 5 rows.
        val rows = totalDays / MonthEntity.WEEK_DAYS + if (totalDays % MonthEntity.WEEK_DAYS != 0) 1 else 0
        val selfHeight = rows * dayViews[0]!!.measuredHeight + rows * dividerHeight
        setMeasuredDimension(selfWidth, selfHeight)

        // Integer division drops the remainder, so 1080px over 7 columns gives 154px cells and
        // leaves 2px unused.
        cellWidth = (selfWidth / MonthEntity.WEEK_DAYS)
        cellHeight = dayViews[0]!!.measuredHeight

        val cellMeasureWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY)
        val cellMeasureHeightSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY)
        for (dayView in dayViews) {
            dayView?.measure(cellMeasureWidthSpec, cellMeasureHeightSpec)
        }

        for (divider in dividers) {
            divider?.measure(
                widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    dividerHeight, MeasureSpec.EXACTLY
                )
            )
        }
    }

    private class RowLayouter(private val lines: Array<View?>) {
        private val lineHeight: Int
        private val lineWidth: Int
        private var laidOutCount = 0

        init {
            this.lineWidth = lines[0]!!.measuredWidth
            this.lineHeight = lines[0]!!.measuredHeight
        }

        /**
         * Lays out the next unused divider at top and returns its bottom, or returns top unchanged
         * when all dividers are used.
         */
        fun layoutLine(top: Int): Int {
            if (laidOutCount < lines.size) {
                val bottom = top + lineHeight
                lines[laidOutCount]?.layout(0, top, this.lineWidth, bottom)
                ++laidOutCount
                return bottom
            } else {
                return top
            }
        }
    }

    fun setOnDayInMonthClickListener(listener: OnDayClickListener?) {
        dayClickListener = listener
    }
}
