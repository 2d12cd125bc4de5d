/*
 * Renders one row per DailyWeather in the daily forecast list; the list passed to the base class
 * here is null. Binding compares each day's calendar with the current time to get a day offset.
 * That offset is used three ways: to dim past days, to label yesterday, today and tomorrow by
 * name, and to choose between the day and night weather condition. Text colours also depend on
 * whether the day falls on a weekend.
 */
package com.zalnevan.weather.home.module.main.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.module.weather.objects.weather.DailyWeather

import app.log.AppUtils

import java.util.Calendar

import dranerel.weather.R

import app.weather.ui.WeatherBackground

/**
 * 天气预报UI适配器
 */
class DailyListAdapter(context: Context) : BaseRecyclerAdapter(context, null) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val contentView = LayoutInflater.from(context).inflate(R.layout.daily_list_item_view, parent, false)
        return ListViewHolder(contentView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ListViewHolder
        super.onBindViewHolder(holder, position)
        val dailyWeather = getItem(position) as DailyWeather? ?: return

        // The offset is computed on every bind from a fresh Calendar, so a row bound before
        // midnight and rebound after it gets a new label and new colours.
        val now = Calendar.getInstance()
        val calendar = dailyWeather.calendar
        val diffDays = AppUtils.daysBetweenCalendars(now, calendar)// 0-今天; 1-明天; -1-昨天;
        val isWeekend = AppUtils.isWeekend(calendar.get(Calendar.DAY_OF_WEEK))

        // Every branch sets all the colours and the image alpha, because a recycled holder would
        // otherwise keep the previous day's dimmed or weekend styling.
        if (diffDays < 0) {
            // 过去时
            if (isWeekend) {
                // Past-day colours are the present-day colours with alpha byte 0x66 in #AARRGGBB
                // form; for example, the weekend blue #4791FF becomes #664791FF, about 40% opaque.
                holder.dateView?.setTextColor(Color.parseColor("#664791FF"))
                holder.weekView?.setTextColor(Color.parseColor("#664791FF"))
            } else {
                holder.dateView?.setTextColor(Color.parseColor("#66999999"))
                holder.weekView?.setTextColor(Color.parseColor("#66333333"))
            }
            holder.conditionView?.setTextColor(Color.parseColor("#66333333"))
            holder.tempRangeView?.setTextColor(Color.parseColor("#66333333"))
            holder.weatherImageView?.alpha = 0.5F
        } else {
            if (isWeekend) {
                holder.dateView?.setTextColor(Color.parseColor("#4791FF"))
                holder.weekView?.setTextColor(Color.parseColor("#4791FF"))
            } else {
                holder.dateView?.setTextColor(Color.parseColor("#999999"))
                holder.weekView?.setTextColor(Color.parseColor("#333333"))
            }
            holder.conditionView?.setTextColor(Color.parseColor("#333333"))
            holder.tempRangeView?.setTextColor(Color.parseColor("#333333"))
            holder.weatherImageView?.alpha = 1F
        }

        holder.dateView?.let {
            val monthDayText = AppUtils.formatDate(dailyWeather.time, "MM.dd")
            it.text = monthDayText
        }
        holder.weekView?.let {
            // Only offsets -1, 0 and 1 get relative labels; an offset of 2 or -3, for example,
            // shows the weekday name from AppUtils.weekdayName instead.
            val dayDesc = when (diffDays) {
                -1L -> "昨天"
                0L -> "今天"
                1L -> "明天"
                else -> AppUtils.weekdayName(calendar.get(Calendar.DAY_OF_WEEK), 2)
            }
            it.text = dayDesc
        }

//      解析天气
        var isDay = true // 用以判断使用何种天气背景
        /*1.获取天气情况*/
        val conditionId = when (diffDays) {
            // 过去时
            in Long.MIN_VALUE..-1 -> {// 如果是昨天或者更早，默认用白天天气情况
                isDay = true
                dailyWeather.conditionIdDay
            }
            // 今天
            0L -> {// 今天天气情况，白天晚上天气图标可能不同
                // isDay comes from AppUtils.isDaytime, while the condition below comes from the
                // hour of day, so the two are decided separately.
                isDay = AppUtils.isDaytime()
                val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                // Hours 0–5 and 18–23 use the night condition; for example, at 18:30 the hour is
                // 18, which is outside 6..17, so conditionIdNight is shown.
                if (currentHour !in 6..17) {
                    dailyWeather.conditionIdNight
                } else {
                    dailyWeather.conditionIdDay
                }
            }
            // 未来
            in 1..Long.MAX_VALUE -> { // 未来的天气，用日间图标
                isDay = true
                dailyWeather.conditionIdDay
            }
            else -> {
                isDay = true
                dailyWeather.conditionIdDay
            }
        }

        /*2.根据天气情况获取图标*/
        holder.weatherImageView?.let {
            // The isDay value chosen above goes to the icon lookup along with the condition id, so
            // the lookup can tell day from night.
            it.setImageResource(WeatherBackground.iconResWithDefaults(conditionId, false, isDay, 6))
        }
        holder.conditionView?.let {
            it.text = dailyWeather.conditionText
        }
        holder.tempRangeView?.let {
            it.text = dailyWeather.formatTemperature("°", "/")
        }
    }

    /**
     * All views are nullable, and binding reaches them only through safe calls, so an id missing
     * from the layout is skipped rather than crashing.
     */
    class ListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var dividerView: View? = null
        var dateView: TextView? = null
        var weekView: TextView? = null
        var weatherImageView: ImageView? = null
        var conditionView: TextView? = null
        var tempRangeView: TextView? = null

        init {
            dividerView = view.findViewById(R.id.daily_list_item_divider_view)
            dateView = view.findViewById(R.id.daily_list_item_date_view)
            weekView = view.findViewById(R.id.daily_list_item_week_view)
            weatherImageView = view.findViewById(R.id.daily_list_item_weather_image_view)
            conditionView = view.findViewById(R.id.daily_list_item_condition_view)
            tempRangeView = view.findViewById(R.id.daily_list_item_temp_range_view)
        }
    }
}
