/*
 * Carries one day cell's data for drawing: daily and hourly weather, its Calendar, and its icon
 * and temperature strings. resolveDateString derives the label lazily, picking the solar term
 * first, then the first festival, then the day number. It caches the choice in dateString and sets
 * isWeekEnd and isDateNumber as side effects, so those flags are only current after it has run.
 */
package com.zalnevan.weather.home.module.forty.objects

import android.graphics.drawable.Drawable
import app.log.AppUtils
import com.zalnevan.weather.module.weather.objects.weather.DailyWeather
import com.zalnevan.weather.module.weather.objects.weather.HourWeather
import lunar.cache.LunarCalendarCache
import java.io.Serializable
import java.util.Calendar

class DrawDayItem : Serializable {
    var dailyWeather: DailyWeather? = null
    var hourlyWeathers: List<HourWeather>? = null
    var calendar: Calendar? = null
    var iconDrawable: Drawable? = null
    var drawLowTemp: String? = null
    var drawHighTemp: String? = null

    // empty item
    var isEmpty: Boolean = true
    // date string
    private var dateString: String? = null
    // week
    var isWeekEnd = false
    // date string is just date instead of solar term or festival
    var isDateNumber = true
    // rain/snow flag
    var rainSnowFlag = 0

    /**
     * Day 1 shows the month instead: MONTH 0 with day 1 gives "1月", while day 15 of any month
     * gives "15".
     */
    fun formatDayLabel(calendar: Calendar): String {
        return if (calendar[Calendar.DAY_OF_MONTH] == 1) {
            (calendar[Calendar.MONTH] + 1).toString() + "月"
        } else {
            calendar[Calendar.DAY_OF_MONTH].toString()
        }
    }

    fun resolveDateString(): String? {
        // Once a label is cached, later calls skip the flag updates and ignore any change to
        // calendar.
        if (!dateString.isNullOrEmpty()) return dateString
        val itemCalendar = calendar ?: return null

        isWeekEnd = AppUtils.isWeekend(itemCalendar[Calendar.DAY_OF_WEEK])
        // Without lunar data the day number is returned but not stored, so the lookup repeats on
        // the next call.
        val lunarData = LunarCalendarCache.getCachedInfo(itemCalendar.timeInMillis) ?: return formatDayLabel(itemCalendar).also { isDateNumber = true }
        dateString = if (!lunarData.solarTerm.isNullOrEmpty()) {
            isDateNumber = false
            lunarData.solarTerm
        } else if (lunarData.festivals.isNullOrEmpty()) {
            isDateNumber = true
            formatDayLabel(itemCalendar)
        } else {
            isDateNumber = false
            // This branch is reached only when festivals is non-empty, so first() always has an
            // element.
            lunarData.festivals!!.first()
        }
        return dateString
    }
}
