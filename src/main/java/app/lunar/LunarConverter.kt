package app.lunar

import android.icu.util.ChineseCalendar
import android.icu.util.TimeZone
import java.util.Calendar

/** Solar (Gregorian) day to Chinese lunar date, by the platform's Chinese calendar. */
object LunarConverter {

    /** The lunar date of the solar calendar's day in its own time zone: lunar year, month 1..12 (leap flagged), day 1..30. */
    @JvmStatic
    fun solarToLunar(solar: Calendar): LunarDate {
        val chinese = ChineseCalendar(TimeZone.getTimeZone(solar.timeZone.id))
        chinese.timeInMillis = solar.timeInMillis
        return LunarDate().apply {
            // ICU counts extended years from 2637 BC; the lunar year that begins in Gregorian year Y is Y.
            year = chinese.get(ChineseCalendar.EXTENDED_YEAR) - 2637
            month = chinese.get(ChineseCalendar.MONTH) + 1
            day = chinese.get(ChineseCalendar.DAY_OF_MONTH)
            isLeapMonth = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1
        }
    }

    @JvmStatic
    fun toLunarDate(solar: Calendar): LunarDate = solarToLunar(solar)
}
