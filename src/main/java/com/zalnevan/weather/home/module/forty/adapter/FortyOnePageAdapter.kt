/*
 * Renders each DrawWeekItem as one FortyWeatherWeekView per row. Each bind gives the row its week
 * and a calendar derived from the adapter's calendar. Every week view reports day selections back
 * to this adapter, which forwards them to selectListener. Setting calendar or selectListener after
 * binding affects only rows bound later.
 */
package com.zalnevan.weather.home.module.forty.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callback.DrawDayItemCallback
import core.ListUtils
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.home.module.forty.objects.DrawDayItem
import com.zalnevan.weather.home.module.forty.objects.DrawWeekItem
import com.zalnevan.weather.home.module.forty.widget.FortyWeatherWeekView
import dranerel.weather.R
import app.resource.util.ResourceUtils
import java.util.Calendar

class FortyOnePageAdapter(context: Context)
    : BaseRecyclerAdapter(context, null), DrawDayItemCallback {

    init {
        // Both bitmap lookups are made for their side effects only; the returned bitmaps are not
        // kept.
        ResourceUtils.getBitmap(R.mipmap.forty_curve_rain_icon)
        ResourceUtils.getBitmap(R.mipmap.forty_curve_snow_icon)
    }

    /**
     * The shared reference date; each bind hands the row ListUtils.copyCalendar of it, or null
     * when it is unset.
     */
    var calendar: Calendar? = null

    var selectListener: DrawDayItemCallback? = null

    class FortyOnePageHolder(val weekView: FortyWeatherWeekView) : RecyclerView.ViewHolder(weekView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val castHolder = holder as FortyOnePageHolder
        super.onBindViewHolder(castHolder, position)

        val item = getItem(position) as DrawWeekItem?
        castHolder.weekView.run {
            val todayRef = this@FortyOnePageAdapter.calendar
            drawWeekItem = item
            calendar = todayRef?.run { ListUtils.copyCalendar(this) }
            // invalidate forces a redraw, since the week view is given new data directly rather
            // than through a layout change.
            invalidate()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = FortyWeatherWeekView(context)
        // The adapter registers itself with each new week view, so accept below receives the day
        // picks from every row.
        view.setSelectListener(this)
        return FortyOnePageHolder(view)
    }

    override fun accept(item: DrawDayItem?) {
        // When no selectListener is set, the pick is dropped.
        selectListener?.accept(item)
    }
}
