/*
 * Binds each RainWeatherBean in the list to one inflated item_rain_weather row. The bean's
 * millisecond time drives the date, the weekday and the weekend coloring. A cached lunar lookup
 * supplies an optional festival or solar-term badge, and the condition id, text and temperature
 * fill the rest. onCreateViewHolder creates the rows and onBindViewHolder fills them, relying on
 * every holder being a RainWeatherViewHolder.
 */
package com.zalnevan.weather.home.module.forty.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.log.AppUtils
import app.weather.ui.WeatherBackground
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import dranerel.weather.R
import lunar.cache.LunarCalendarCache
import java.io.Serializable
import java.util.Calendar

class RainWeatherAdapter(context: Context, list: MutableList<*>?) : BaseRecyclerAdapter(context, list) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates RainWeatherViewHolder, and the
        // super call runs before any field is set.
        val viewHolder = holder as RainWeatherViewHolder
        super.onBindViewHolder(viewHolder, position)
        // A null item binds as a default bean, so time 0 shows the epoch date and the texts stay
        // empty.
        val weatherBean: RainWeatherBean = getItem(position) as RainWeatherBean? ?: RainWeatherBean()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = weatherBean.time
        val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
        // Both the date text and the weekday text take the weekend color when AppUtils.isWeekend
        // reports true for this day.
        val isWeekend = AppUtils.isWeekend(dayOfWeek)

        // date
        viewHolder.dateText?.text = AppUtils.formatDate(weatherBean.time, "MM/dd") ?: ""
        viewHolder.dateText?.setTextColor(if (isWeekend) Color.parseColor("#4791FF") else Color.parseColor("#333333"))

        // week
        viewHolder.weekText?.text = AppUtils.weekdayName(dayOfWeek, 2)
        viewHolder.weekText?.setTextColor(if (isWeekend) Color.parseColor("#4791FF") else Color.parseColor("#999999"))

        // festival or solar term of the day
        val lunarCalendarInfo = LunarCalendarCache.getCachedInfo(weatherBean.time)
        val festivals = lunarCalendarInfo?.festivals
        val festival = festivals?.lastOrNull()
        val solarTerm = lunarCalendarInfo?.solarTerm
        val festivalTextView = viewHolder.festivalText
        // Visibility is set on every bind, so a recycled row never keeps an earlier day's badge.
        if (festival.isNullOrEmpty() && solarTerm.isNullOrEmpty()) {
            festivalTextView?.visibility = View.GONE
        } else {
            festivalTextView?.visibility = View.VISIBLE
            // The festival is the last entry of festivals, and when a solar term also exists the
            // block below overwrites its text, color and background, so the solar term wins.
            if (!festival.isNullOrEmpty()) {
                festivalTextView?.text = festival
                festivalTextView?.setTextColor(Color.parseColor("#E88834"))
                festivalTextView?.setBackgroundResource(R.drawable.shape_bg_rain_item_festival)
            }
            if (!solarTerm.isNullOrEmpty()) {
                festivalTextView?.text = solarTerm
                festivalTextView?.setTextColor(Color.parseColor("#4791FF"))
                festivalTextView?.setBackgroundResource(R.drawable.shape_bg_rain_item_solar)
            }
        }

        // weather icon
        viewHolder.weatherIcon?.setImageResource(WeatherBackground.iconResWithDefaults(weatherBean.conditionId, false, false, 14))

        // weather text
        viewHolder.weatherText?.text = weatherBean.weatherCond ?: ""

        // temp
        viewHolder.tempText?.text = weatherBean.temp ?: ""
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing
        // container still resolves its layout params; viewType is ignored, so all rows share one
        // layout.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rain_weather, container, false)
        return RainWeatherViewHolder(view)
    }

    class RainWeatherViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is nullable and every bind goes through ?., so an id missing from the layout
         * skips that field instead of throwing.
         */
        var dateText: TextView? = view.findViewById(R.id.rain_weather_item_tv_date)
        var weekText: TextView? = view.findViewById(R.id.rain_weather_item_tv_week)
        var festivalText: TextView? = view.findViewById(R.id.rain_weather_item_tv_festival)
        var weatherIcon: ImageView? = view.findViewById(R.id.rain_weather_item_iv_weather)
        var weatherText: TextView? = view.findViewById(R.id.rain_weather_item_tv_weather)
        var tempText: TextView? = view.findViewById(R.id.rain_weather_item_tv_temp)
    }

    /**
     * time is epoch milliseconds fed to Calendar, and null strings bind as empty text.
     */
    class RainWeatherBean : Serializable {
        var time: Long = 0
        var conditionId: String? = null
        var weatherCond: String? = null
        var temp: String? = null
    }
}
