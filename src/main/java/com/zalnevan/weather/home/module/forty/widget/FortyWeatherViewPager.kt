/*
 * A three-page pager where each page is a RecyclerView with its own FortyOnePageAdapter;
 * `scrollToItem` treats each page as three weeks, or 21 days. A day tapped on any page reaches
 * `accept` and then `selectItem`. That records the selection, forwards it to `selectedListener`,
 * and pushes its calendar into every page adapter so all pages redraw the highlight. A user page
 * change posts a PageSelectTask after 100 ms. `scrollToItem` jumps to the page that holds a day
 * without animation. It sets `skipNextSelect` so that this jump posts no task.
 */
package com.zalnevan.weather.home.module.forty.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import callback.DrawDayItemCallback
import com.zalnevan.weather.common.widget.FixedViewPager
import com.zalnevan.weather.home.module.forty.adapter.FortyOnePageAdapter
import com.zalnevan.weather.home.module.forty.adapter.FortyViewPagerAdapter
import com.zalnevan.weather.home.module.forty.objects.DrawDayItem
import com.zalnevan.weather.home.module.forty.objects.DrawWeekItem
import core.ListUtils
import task.PageSelectTask
import app.log.AppUtils
import java.util.Calendar

@Suppress("JoinDeclarationAndAssignment")
class FortyWeatherViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FixedViewPager(context, attrs), DrawDayItemCallback {

    companion object {
        const val defaultPage = 0
    }

    val pageCount = 3
    val weeksPerPage = 3

    var selectedListener: DrawDayItemCallback? = null
    var selectedItem: DrawDayItem? = null
    var pageShowCount = 0

    var pagerAdapter: FortyViewPagerAdapter
    val recyclerViews: Array<RecyclerView>
    val pageAdapters: Array<FortyOnePageAdapter>
    val mOnPageChangeListener: ViewPager.OnPageChangeListener
    /**
     * One-shot flag: the next onPageSelected clears it and returns without posting a task.
     */
    var skipNextSelect = false

    init {
        pagerAdapter = FortyViewPagerAdapter()
        recyclerViews = Array(pageCount) { RecyclerView(context) }
        pageAdapters = Array(pageCount) { FortyOnePageAdapter(context) }
        mOnPageChangeListener = object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                if (skipNextSelect) {
                    skipNextSelect = false
                    return
                }
                postDelayed(PageSelectTask(this@FortyWeatherViewPager, position), 100)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }

        // Every page shares `this` as its select listener, so a tap on any page ends up in
        // `accept`.
        for (i in recyclerViews.indices) {
            recyclerViews[i].layoutManager = LinearLayoutManager(context)
            pageAdapters[i].selectListener = this
            recyclerViews[i].adapter = pageAdapters[i]
        }

        // The pager adapter's views are replaced by the three RecyclerViews in page order, so the
        // page index matches the index into `pageAdapters`.
        pagerAdapter.views.clear()
        pagerAdapter.views.addAll(recyclerViews.toList())
        pagerAdapter.notifyDataSetChanged()
        adapter = pagerAdapter
        addOnPageChangeListener(mOnPageChangeListener)
    }

    private fun getFirstData(): DrawDayItem? {
        // Returns null if page 0 has no first row; otherwise it returns that row's first day,
        // which is the start of the whole range.
        return if (pageAdapters.isEmpty()) null else (pageAdapters[0].getItem(0) as DrawWeekItem?)?.firstDay
    }

    val currentFirstCalendar: Calendar?
        get() = if (pageAdapters.size > currentItem && currentItem >= 0) {
            (pageAdapters[currentItem].getItem(0) as DrawWeekItem?)?.firstDay?.calendar
        } else {
            null
        }

    override fun accept(item: DrawDayItem?) {
        selectItem(item)
    }

    fun selectItem(item: DrawDayItem?) {
        // Null items, empty cells and a tap on the already selected day are ignored, so the
        // listener fires only when the selection changes.
        if (item != null && !item.isEmpty && !AppUtils.isSameDayOf(item.calendar, selectedItem?.calendar)) {
            if (!item.isEmpty) {
                selectedItem = item
                selectedListener?.accept(item)
                val calendar = item.calendar?.let { ListUtils.copyOf(it) }
                for (onePage in pageAdapters) {
                    onePage.calendar = calendar
                    onePage.notifyDataSetChanged()
                }
            }
        }
    }

    fun scrollToItem(item: DrawDayItem?) {
        if (item == null || item.isEmpty) {
            return
        }
        val destCalendar = item.calendar ?: return
        // If page 0 has no data yet, the week start of the current time is used as the range
        // start.
        val realStartCalendar = getFirstData()?.calendar ?: AppUtils.weekStart(System.currentTimeMillis(), 2)
        // Integer division by 21: days 0–20 map to page 0 and days 21–41 to page 1. For example,
        // 45 days after the start gives page 2.
        val destPage = AppUtils.daysBetweenCalendars(
            realStartCalendar, destCalendar) / (weeksPerPage * 7)
        selectItem(item)
        if (currentItem != destPage.toInt()) {
            // Set before `setCurrentItem`, so the onPageSelected this jump triggers is swallowed
            // instead of posting a PageSelectTask.
            skipNextSelect = true
            setCurrentItem(destPage.toInt(), false)
        }
    }

}
