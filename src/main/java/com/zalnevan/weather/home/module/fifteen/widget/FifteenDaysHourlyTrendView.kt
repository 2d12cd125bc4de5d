/*
 * Card that shows the hourly trend with sunrise and sunset times. setWeatherData hides the whole
 * card when the forecast has no hourly entries. Otherwise it passes them to the trend view,
 * formats the daily sunrise and sunset as HH:mm, and hides each one that is missing. The trend
 * view's scroll callbacks feed ScrollStateListener, which reports an event after a forward scroll.
 */
package com.zalnevan.weather.home.module.fifteen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.font.AppFonts
import app.log.AppUtils
import app.log2.AppLogger
import com.zalnevan.weather.common.widget.HourlyTrendView
import com.zalnevan.weather.databinding.WeatherCardViewLatest24HoursBinding
import com.dordenia.common.utils.ChartUtils
import core.ListUtils
import weather.forecast.WeatherForecast

class FifteenDaysHourlyTrendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: WeatherCardViewLatest24HoursBinding

    fun setWeatherData(forecast: WeatherForecast?) {
        val hourlyList = forecast?.hourly
        if (hourlyList.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE

        binding.trendView.setHourlyData(hourlyList)

        val sunrise = forecast?.daily?.sunrise
        if (sunrise == null) {
            // INVISIBLE rather than GONE keeps the text's space, so the layout does not shift.
            binding.sunriseTextView.visibility = INVISIBLE
        } else {
            binding.sunriseTextView.visibility = VISIBLE
            binding.sunriseTextView.text = AppUtils.formatDate(sunrise, "HH:mm")
        }

        val sunset = forecast?.daily?.sunset
        if (sunset == null) {
            binding.sunsetTextView.visibility = INVISIBLE
        } else {
            binding.sunsetTextView.visibility = VISIBLE
            binding.sunsetTextView.text = AppUtils.formatDate(sunset, "HH:mm")
        }
    }

    init {
        binding = WeatherCardViewLatest24HoursBinding.inflate(LayoutInflater.from(context), this, true)
        binding.titleTextView.typeface = AppFonts.cardTitleTypeface
        binding.trendView.setOnScrollListener(ScrollStateListener())
    }

    /**
     * Tracks one gesture: state 1 stores the starting scrollX and state 0 compares against it.
     * Other states leave both fields unchanged, so a scroll that passes through another state
     * before resting still counts.
     */
    internal class ScrollStateListener : HourlyTrendView.OnScrollListener {

        private var lastScrollState: Int = 0

        private var startScrollX: Int = 0

        override fun onScrollStateChanged(view: HourlyTrendView?, scrollState: Int) {
            when (scrollState) {
                1 -> {
                    lastScrollState = scrollState
                    startScrollX = view?.scrollX ?: 0
                }
                0 -> {
                    // For example, a scroll from scrollX 0 that rests at 120 gives dx 120 and is
                    // reported; resting at 0, or left of the start, is not.
                    val dx = (view?.scrollX ?: 0) - startScrollX
                    // Report the event once the trend was scrolled forward and came to rest
                    if (lastScrollState == 1 && dx > 0) {
                        // A failure in either reporting call is logged, not rethrown.
                        try {
                            ListUtils.onEvent("index_24_zh", "")
                            ChartUtils.onUmengEvent("index_24_zh", "")
                        } catch (e: Throwable) {
                            AppLogger.logException("Utils.runSafety", e)
                        }
                    }
                    // Resetting means a second 0 state without a new 1 reports nothing.
                    startScrollX = 0;
                    lastScrollState = scrollState;
                }
            }
        }
    }

}
