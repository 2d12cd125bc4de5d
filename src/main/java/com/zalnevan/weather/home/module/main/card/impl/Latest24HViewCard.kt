/*
 * Shows up to 24 hourly forecasts from the current hour on, plus today's sunrise and sunset times.
 * bindWeatherData picks the hours, overlays the current-hour entry with live conditions, stores
 * the result in hourList and passes it to the trend view. refreshData later hides the card when
 * hourList is null or empty, so it reflects only the last bind.
 */
package com.zalnevan.weather.home.module.main.card.impl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import home.cards.HourlyScrollListener
import com.zalnevan.weather.databinding.WeatherCardViewLatest24HoursBinding
import com.zalnevan.weather.home.module.main.card.BasicViewCard
import com.zalnevan.weather.module.weather.objects.weather.HourWeather
import app.log.AppUtils
import app.font.AppFonts
import dranerel.weather.R

class Latest24HViewCard @JvmOverloads constructor(
    contextRef: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasicViewCard(contextRef, attributes, defStyleAttr) {

    /**
     * Set only by bindWeatherData. Until then it is null, which refreshData treats as no data.
     */
    var hourList: ArrayList<HourWeather>? = null
    val binding = WeatherCardViewLatest24HoursBinding.inflate(LayoutInflater.from(contextRef), this, true)

    override fun getViewCardType(): Int {
        return 2
    }

    override fun refreshData() {
        if (hourList.isNullOrEmpty()) {
            visibility = GONE
        } else {
            visibility = VISIBLE
        }
    }

    /**
     * The scan walks allHours in order and stops once 24 entries are kept or the list ends.
     * Entries with a negative hoursBetween(now, time) are skipped: if the first three are past,
     * indexes 3 to 26 are kept.
     */
    fun bindWeatherData() {
        val weatherData = mViewCardControl?.weatherData
        val allHours = weatherData?.hourly
        var trendList: ArrayList<HourWeather>? = null
        if (weatherData != null && allHours != null) {
            val current = weatherData.conditions
            val hours = ArrayList<HourWeather>()
            val now = System.currentTimeMillis()
            var index = 0
            while (hours.size < 24 && index < allHours.size) {
                val hour = allHours[index]
                val hoursLater = AppUtils.hoursBetween(now, hour.time)
                if (hoursLater >= 0L) {
                    // The hour at offset 0 is overwritten in place with the live condition,
                    // temperature and wind. It also takes airQuality.base.aqi when every level is
                    // present. These are the same objects held in weatherData.hourly.
                    if (hoursLater == 0L && current != null) {
                        hour.condition = current.condition
                        hour.conditionId = current.conditionId
                        hour.temperature = current.temperature
                        hour.windDirection = current.windDirection
                        hour.windLevel = current.windLevel
                        hour.windLevelDesc = current.windLevelDesc
                        val quality = weatherData.airQuality
                        if (quality != null) {
                            val base = quality.base
                            if (base != null) {
                                val aqi = base.aqi
                                if (aqi != null) {
                                    hour.aqi = aqi
                                }
                            }
                        }
                    }
                    hours.add(hour)
                }
                index++
            }
            trendList = hours
        }
        // Null when weatherData or hourly is missing, and the trend view receives that null too.
        hourList = trendList
        binding.trendView.setHourlyData(trendList)
        val forecast = weatherData?.todayForecast
        val sunrise = forecast?.sunrise
        // INVISIBLE rather than GONE keeps the layout slot when a time is missing.
        if (sunrise == null) {
            binding.sunriseTextView.visibility = INVISIBLE
        } else {
            binding.sunriseTextView.visibility = VISIBLE
            binding.sunriseTextView.text = AppUtils.formatDate(sunrise, "HH:mm")
        }
        val sunset = forecast?.sunset
        if (sunset == null) {
            binding.sunsetTextView.visibility = INVISIBLE
        } else {
            binding.sunsetTextView.visibility = VISIBLE
            binding.sunsetTextView.text = AppUtils.formatDate(sunset, "HH:mm")
        }
    }

    init {
        setBackgroundResource(R.color.app_common_view_background_color)
        binding.titleTextView.typeface = AppFonts.cardTitleTypeface
        binding.trendView.setOnScrollListener(HourlyScrollListener())
    }
}
