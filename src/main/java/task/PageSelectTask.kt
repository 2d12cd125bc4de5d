package task

import com.zalnevan.weather.home.module.forty.objects.DrawWeekItem
import com.zalnevan.weather.home.module.forty.widget.FortyWeatherViewPager

/** Posted when the 40-day pager settles on a page: the first day of that page's first week is selected. */
class PageSelectTask(private val pager: FortyWeatherViewPager, private val position: Int) : Runnable {
    override fun run() {
        val week = pager.pageAdapters.getOrNull(position)?.getItem(0) as DrawWeekItem?
        pager.selectItem(week?.getFirstNonEmptyDay())
    }
}
