/*
 * Inflates its layout into itself and passes one hourly AQI list to both child views, the
 * coordinate view first and then the trend view. A null or empty list returns early, so both keep
 * what they last showed.
 */
package com.zalnevan.weather.home.module.aqi.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.counter.TimestampCount
import app.log2.AppLogger
import com.zalnevan.weather.databinding.LayoutAqiHourlyTrendContainerBinding

class AqiHourlyTrendContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutAqiHourlyTrendContainerBinding.inflate(LayoutInflater.from(context), this)

    fun setWeatherAqiData(trendCountList: List<TimestampCount>?) {
        try {
            if (trendCountList.isNullOrEmpty()) {
                return
            }
            binding.trendCoordinateView.setWeatherAqiData(trendCountList)
            binding.trendView.setWeatherAqiData(trendCountList)
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
    }
}
