/*
 * Shows a caller-filled list of ready-made views as ViewPager pages: each view is added to the
 * container on instantiate and removed on destroy. Because getItemPosition always returns
 * POSITION_NONE, notifyDataSetChanged rebuilds every page after pages changes.
 */
package com.zalnevan.weather.home.module.main.adapter

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import java.util.ArrayList

class WeatherLiveIndexPagerAdapter : PagerAdapter() {

    var pages = ArrayList<View>()

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The page key object is the view itself, as returned by instantiateItem.
        return view == obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (obj is View) {
            container.removeView(obj)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View = pages[position]
        container.addView(view)
        return view
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }
}
