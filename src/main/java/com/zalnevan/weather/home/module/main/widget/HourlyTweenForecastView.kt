/*
 * Wraps the hourly trend layout and passes an hourly list, together with the daily item held in
 * mDailyWeather, to the trend view inside it. Set mDailyWeather before calling setWeatherData,
 * since its current value is read on each call.
 */
package com.zalnevan.weather.home.module.main.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import core.weather.app.data.weather.model.item.DailyWeatherItem
import core.weather.app.data.weather.model.item.HourlyWeatherItem
import dranerel.weather.R
import kotlinx.android.synthetic.main.view_hourly_trend_layout.view.*

/**
 * 小时补帧预报图
 */
class HourlyTweenForecastView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    // Read only when setWeatherData runs; a later change has no effect until the next call.
    var mDailyWeather: DailyWeatherItem? = null

    init {
        inflate(context, R.layout.view_hourly_trend_layout, this)
        layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    fun setWeatherData(hourly: List<HourlyWeatherItem>?) {
        weatherHourlyTrendView?.setHourlyData(hourly, mDailyWeather)
    }

}
