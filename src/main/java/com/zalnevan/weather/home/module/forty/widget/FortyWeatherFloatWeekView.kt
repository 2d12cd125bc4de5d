/*
 * A ViewPager of week views that keeps a single selected date in step across all of them.
 * Selections forwarded by the adapter arrive in onDateSelected, and updateSelectedDate passes them
 * to selectedListener. It then copies the date to the adapter and to each week view and redraws
 * them. A page change posts a PageSelectTask after 100 ms unless skipNextCallback consumes it.
 */
package com.zalnevan.weather.home.module.forty.widget

import android.content.Context
import androidx.viewpager.widget.ViewPager
import android.util.AttributeSet

import com.zalnevan.weather.common.widget.FixedViewPager
import com.zalnevan.weather.home.module.forty.adapter.FortyFloatViewAdapter

import app.log.AppUtils
import core.weather.app.home.module.forty.listener.DateSelectionListener
import core.weather.app.home.module.forty.model.DateSelection
import core.weather.app.home.module.forty.task.PageSelectTask

class FortyWeatherFloatWeekView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null ) : FixedViewPager(context, attrs), DateSelectionListener {

    private var adapter: FortyFloatViewAdapter? = null
    private var selectedDate: DateSelection? = null
    private var selectedListener: DateSelectionListener? = null
    // When true, the next onPageSelected is swallowed and the flag reset, so only one callback is
    // skipped.
    private var skipNextCallback: Boolean = false

    // Declared before the init block so it is set when registered there
    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            if (skipNextCallback) {
                skipNextCallback = false
            } else {
                val task = PageSelectTask(this@FortyWeatherFloatWeekView, position)
                postDelayed(task,100)
            }
        }
    }

    init {
        adapter = FortyFloatViewAdapter(context)
        // Registering this view as the adapter's listener is what routes week-view date selections
        // into updateSelectedDate.
        adapter?.listener = this
        setAdapter(adapter)
        addOnPageChangeListener(pageChangeListener)
    }

    override fun onDateSelected(selection: DateSelection?) {
        updateSelectedDate(selection)
    }

    // Null or empty selections, and a day equal to the one already selected, return early, so
    // picking the same day twice notifies selectedListener only once.
    fun updateSelectedDate(selection: DateSelection?) {
        if (selection == null || selection.isEmpty) {
            return
        }
        if (AppUtils.isSameDay(selection.calendar, selectedDate?.calendar) || selection.isEmpty) {
            return
        }
        selectedDate = selection
        selectedListener?.onDateSelected(selection)
        val calendar = selection.calendar?.let { AppUtils.copy(it) }
        adapter?.calendar = calendar
        adapter?.weekViews?.forEach {
            // Each week view gets its own AppUtils.copy result instead of the adapter's
            // calendar object.
            it.selectedCalendar = adapter!!.calendar?.let { source -> AppUtils.copy(source) }
            it.invalidate()
        }
        // With the adapter's POSITION_NONE this re-attaches every week page so the new selection
        // is shown.
        adapter?.notifyDataSetChanged()
    }

    fun setSelectedListener(c: DateSelectionListener?) {
        this.selectedListener = c
    }

}
