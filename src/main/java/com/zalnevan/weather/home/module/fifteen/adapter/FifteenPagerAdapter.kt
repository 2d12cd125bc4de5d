/*
 * Feeds a fragment pager with one FifteenItemFragment per FifteenDayItem in items and gives each
 * page a title made of a day label and the month-day, joined by "#". getCount, getItem and
 * getPageTitle all read items through getDayItem or a null check, so a null list shows no pages.
 * Because getItemPosition always answers POSITION_NONE, the pager discards every existing fragment
 * on a data refresh and calls getItem again.
 */
package com.zalnevan.weather.home.module.fifteen.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter

import com.zalnevan.weather.home.module.fifteen.FifteenItemFragment

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import app.log.AppUtils
import core.weather.app.home.module.fifteen.model.FifteenDayItem
import core.weather.app.home.module.fifteen.control.FifteenController

class FifteenPagerAdapter(fm: FragmentManager, listener: FifteenController?) : FragmentStatePagerAdapter(fm) {

    internal var items: List<FifteenDayItem>? = null
    internal var listener: FifteenController? = null

    init {
        this.listener = listener
    }

    /**
     * Returns null for a null list or a position outside 0 until size, so with 15 items position
     * 15 gives null rather than throwing.
     */
    fun getDayItem(position: Int): FifteenDayItem? {
        items?.let { list ->
            if (position >= 0 && position < list.size) {
                return list[position]
            }
        }
        return null
    }


    override fun getCount(): Int {
        items?.let {
            return it.size
        }
        return 0
    }

    /**
     * The fragment can receive a null weatherInfo when position is out of range; lastState carries
     * the page position and controller the listener given to the constructor.
     */
    override fun getItem(position: Int): Fragment {
        val item = getDayItem(position)
        val fragment = FifteenItemFragment()
        fragment.weatherInfo = item
        fragment.lastState = position
        fragment.controller = listener
        return fragment
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    /**
     * The label comes from the number of days between now and the item's calendar: 0, 1 and 2 map
     * to fixed labels, and any other count uses the week-day name from that calendar. Returns null
     * when the item, its dailyWeather or its calendar is missing.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        val item = getDayItem(position)
        item?.dailyWeather?.let {
            it.calendar?.let {
                val weekDay = it.get(Calendar.DAY_OF_WEEK)
                val diffDays = AppUtils.daysBetween(System.currentTimeMillis(), it.timeInMillis)
                val pageWeek: String = when (diffDays) {
                    0L -> "今天"
                    1L -> "明天"
                    2L -> "后天"
                    else -> AppUtils.weekName(weekDay, 2)
                }
                val monthDay = SimpleDateFormat("MM-dd", Locale.getDefault()).format(it.time)
                return pageWeek + "#" + monthDay
            }

        }
        return null
    }
}
