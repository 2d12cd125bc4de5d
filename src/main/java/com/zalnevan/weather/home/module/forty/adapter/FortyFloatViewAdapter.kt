/*
 * Pages through a prebuilt list of FortyWeatherWeekView objects rather than creating views. Each
 * view is its own page key, so isViewFromObject compares by identity. The adapter also passes date
 * selections on to listener, and it holds a calendar that the owning view keeps updated.
 */
package com.zalnevan.weather.home.module.forty.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

import com.zalnevan.weather.home.module.forty.widget.FortyWeatherWeekView

import java.util.Calendar

import core.weather.app.home.module.forty.listener.DateSelectionListener
import core.weather.app.home.module.forty.model.DateSelection

class FortyFloatViewAdapter(context: Context) : PagerAdapter(), DateSelectionListener {

    private val context: Context = context
    val weekViews = mutableListOf<FortyWeatherWeekView>()
    var listener: DateSelectionListener? = null
    var calendar: Calendar? = null

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (`object` is View) {
            container.removeView(`object`)
        }
    }

    override fun getCount(): Int = weekViews.size

    /**
     * Always returning POSITION_NONE makes the pager remove and re-add every page after
     * notifyDataSetChanged, so changes to weekViews show up.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * The same view object is added each time, so it must already have been detached by
     * destroyItem; Android rejects adding a view that still has a parent.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val weekView = weekViews[position]
        container.addView(weekView)
        return weekView
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun onDateSelected(selection: DateSelection?) {
        listener?.onDateSelected(selection)
    }
}
