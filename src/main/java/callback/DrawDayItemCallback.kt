package callback

import com.zalnevan.weather.home.module.forty.objects.DrawDayItem

/** A day picked on the 40-day calendar (a week row, a page of weeks, the pager). */
interface DrawDayItemCallback {
    fun accept(item: DrawDayItem?)
}
