/*
 * Feeds a ViewPager with FifteenDailyFragment pages held in a list that setFragments replaces.
 * Because getItemPosition always answers POSITION_NONE, each notifyDataSetChanged makes the pager
 * drop and rebuild every page.
 */
package com.zalnevan.weather.home.module.fifteen.adapter

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.zalnevan.weather.home.module.fifteen.FifteenDailyFragment

class FifteenDaysPageAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager) {

    private val fragments = ArrayList<FifteenDailyFragment>()

    /**
     * A null or empty list keeps the current pages, but the pager is still notified.
     */
    fun setFragments(list: List<FifteenDailyFragment>?) {
        if (!list.isNullOrEmpty()) {
            fragments.clear()
            fragments.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        // Past the end of the list, a new empty fragment is returned instead of throwing.
        return if (position > fragments.size - 1) FifteenDailyFragment() else fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun saveState(): Parcelable? {
        return null
    }

}
