/*
 * Builds a vertical calendar by inflating a layout that holds a weekday header grid and a vertical
 * list of months, then wiring each to its adapter. A colour scheme is forwarded to both adapters
 * so the header and the month cells share one theme.
 */
package com.rendalix.afspdf.widget.calendarPick

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.GridView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalix.afspdf.R
import unnamed.MonthAdapter
import unnamed.WeekTheme
import unnamed.WeekdayAdapter

class CalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    val adapter = MonthAdapter()
    private val weekAdapter = WeekdayAdapter()
    val weekView: GridView
    val bodyView: RecyclerView

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_calendar, this)

        // The non-null assertions throw if the inflated layout lacks these ids.
        weekView = findViewById(R.id.calendarWeekGrid)!!
        weekView.numColumns = weekAdapter.count
        weekView.adapter = weekAdapter
        // A transparent selector keeps taps on the header from drawing a highlight.
        weekView.selector = ColorDrawable(Color.TRANSPARENT)

        bodyView = findViewById(R.id.calendarBodyView)!!
        bodyView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        bodyView.adapter = adapter
    }

    fun setColorScheme(scheme: WeekTheme) {
        weekAdapter.setTheme(scheme)
        adapter.colorScheme = scheme
    }

    /**
     * Throws IllegalArgumentException if a different kind of layout manager was set on bodyView
     * after init.
     */
    val layoutManager: LinearLayoutManager
        get() {
            val mgr = bodyView.layoutManager
            if (mgr !is LinearLayoutManager) {
                throw IllegalArgumentException("Layout manager must instance of LinearLayoutManager")
            }
            return mgr
        }
}
