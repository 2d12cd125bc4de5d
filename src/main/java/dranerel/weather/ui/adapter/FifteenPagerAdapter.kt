/*
 * Feeds a ViewPager one FifteenItemFragment per entry of conditions, each titled with a relative
 * or weekday label and its MM-dd date. conditions is set from outside. getCount, getItem and
 * getPageTitle all read it, the last two through the bounds-checked getCondition, and a caller
 * that replaces it must notify the adapter. indexOfTime maps a timestamp back to the page for that
 * day.
 */
package dranerel.weather.ui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import dranerel.weather.bean.WeatherDetailBean
import dranerel.weather.util.DateUtils
import dranerel.weather.ui.fragment.FifteenItemFragment

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FifteenPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    var conditions: List<WeatherDetailBean.WeatherCondition>? = null
    override fun getItem(position: Int): Fragment {
        // Each call builds a new fragment, and an out-of-range position gives it a null condition.
        return FifteenItemFragment().apply { setWeatherCondition(getCondition(position)) }
    }

    private fun getCondition(i: Int): WeatherDetailBean.WeatherCondition? {
        return if (conditions == null || i < 0 || i >= conditions!!.size) null else conditions!![i]
    }

    override fun getCount(): Int {
        return conditions?.size ?: 0
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val condition = getCondition(position)
        if (condition == null) return null
        val instance = Calendar.getInstance()
        instance.timeInMillis = condition.time
        val dayOfWeek = instance[Calendar.DAY_OF_WEEK]
        val daysBetween = DateUtils.daysBetween(System.currentTimeMillis(), instance.timeInMillis)
        val format = SimpleDateFormat("MM-dd", Locale.getDefault()).format(instance.time)
        var day = ""
        // Offsets 0, 1 and 2 from now take the relative labels. Any other offset, negative
        // included, uses Calendar.DAY_OF_WEEK, where 1 is Sunday and 2 is Monday. So a page five
        // days ahead that falls on a Wednesday yields the Wednesday label, "#", and its MM-dd.
        day = if (daysBetween == 0) {
            "今天"
        } else if (daysBetween == 1) {
            "明天"
        } else if (daysBetween == 2) {
            "后天"
        } else when (dayOfWeek) {
            2 -> "周一"
            3 -> "周二"
            4 -> "周三"
            5 -> "周四"
            6 -> "周五"
            7 -> "周六"
            1 -> "周日"
            else -> ""
        }
        return "$day#$format"
    }

    /**
     * Returns the first index whose condition falls on the same day as time. It returns -1 when
     * none matches, when conditions is null, or when a lookup throws.
     */
    fun indexOfTime(time: Long): Int {
        try {
            conditions?.let {
                val size = it.size
                for (i in 0 until size) {
                    if (DateUtils.daysBetween(it[i].time, time) == 0) {
                        return i
                    }
                }
            }
        } catch (e: Exception) {
        }
        return -1
    }

}
