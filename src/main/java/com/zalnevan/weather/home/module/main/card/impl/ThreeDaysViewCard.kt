/*
 * Builds a home-screen card that shows the current conditions, a wind and humidity line,
 * precipitation and air quality, plus a today/tomorrow forecast strip. The constructor inflates
 * the layout once, sets fonts and marquee selection, and wires the listeners that do not depend on
 * data. Each refreshData call reads the weather data and city from mViewCardControl, fills every
 * section, and hides the sections whose data is missing. appendWeatherDetail builds the styled
 * detail line for refreshData. onVoiceStateChanged switches the voice button between a still image
 * and a running frame animation as playback starts and ends.
 */
package com.zalnevan.weather.home.module.main.card.impl

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.log.AppUtils
import home.cards.AqiTabClickListener
import home.cards.ThreeDaysFifteenDaysClickListener
import home.cards.ThreeDaysFifteenDaysListener
import home.cards.ThreeDaysPrecipitationClickListener
import home.cards.VoiceResourceClickListener
import com.zalnevan.weather.common.rxevent.WeatherVoiceStateChanged
import com.zalnevan.weather.databinding.WeatherCardViewThreeDayBinding
import com.zalnevan.weather.home.module.main.card.BasicViewCard
import com.dordenia.common.utils.SpannableBuilder
import app.font.AppFonts
import dranerel.weather.R
import app.report.ArrayUtils
import app.voice.VoiceBroadcastManager
import app.weather.ui.AqiHelper
import app.weather.ui.WeatherBackground

class ThreeDaysViewCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_STYLE
) : BasicViewCard(context, attrs, defStyleAttr) {

    companion object {
        private const val DEFAULT_STYLE = 0
    }

    /**
     * Assigned once in init, after the layout is attached; every other member reads views through
     * it.
     */
    private val binding: WeatherCardViewThreeDayBinding

    init {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated without attaching it, then added with addView, so its root
        // becomes this card's only child and the binding is bound to that root.
        val view = inflater.inflate(R.layout.weather_card_view_three_day, this, false)
        addView(view)
        binding = WeatherCardViewThreeDayBinding.bind(view)

        // Marking these text views selected lets them scroll as a marquee if their layout uses
        // marquee ellipsizing; refreshData never resets this.
        binding.weatherTtTodayCondition.isSelected = true
        binding.weatherTtTomorrowCondition.isSelected = true
        binding.conditionWeatherExtra.isSelected = true

        binding.conditionTemperatureView.typeface = AppFonts.robotoNumberTypeface
        val numberTypefaceTwoDays = AppFonts.homeTwoDaysNumberTypeface
        binding.weatherTtTodayTemperature.typeface = numberTypefaceTwoDays
        binding.weatherTtTomorrowTemperature.typeface = numberTypefaceTwoDays

        // These listeners do not depend on the data, so they are set once here; the forecast
        // containers get new listeners on every refresh instead.
        binding.conditionAirQualityView.setOnClickListener(AqiTabClickListener())
        binding.conditionPrecipitationDesc.setOnClickListener(ThreeDaysPrecipitationClickListener(this, context))
        binding.conditionWeatherVoiceView.setOnClickListener(VoiceResourceClickListener(this))
    }

    override fun getViewCardType(): Int {
        return 10
    }

    override fun refreshData() {
        val builder: SpannableBuilder
        val weatherData = mViewCardControl?.weatherData
        val conditionInfo = weatherData?.conditions
        // A missing condition clears the text to empty instead of leaving text from an earlier
        // refresh.
        binding.conditionWeatherCondition.text = conditionInfo?.condition ?: ""

        val temperature = conditionInfo?.temperature
        // isEmpty treats null and "" alike; INVISIBLE keeps the number's and degree sign's space
        // so the layout does not shift.
        if (TextUtils.isEmpty(temperature)) {
            binding.conditionTemperatureView.visibility = View.INVISIBLE
            binding.conditionDegreeSymbolView.visibility = View.INVISIBLE
        } else {
            binding.conditionTemperatureView.visibility = View.VISIBLE
            binding.conditionDegreeSymbolView.visibility = View.VISIBLE
            binding.conditionTemperatureView.text = temperature
        }

        binding.conditionWeatherVoiceView.visibility = if (conditionInfo == null) View.INVISIBLE else View.VISIBLE
        if (conditionInfo != null) {
            builder = SpannableBuilder()
            appendWeatherDetail(builder, conditionInfo.windDirection, conditionInfo.windLevelDesc, "")
            appendWeatherDetail(builder, "湿度", conditionInfo.humidity, "%")
            // The builder stays empty when both details were skipped, for example when wind level
            // and humidity are both missing; the extra line is then removed from layout.
            if (builder.builder.length <= 0) {
                binding.conditionWeatherExtra.visibility = View.GONE
            } else {
                binding.conditionWeatherExtra.visibility = View.VISIBLE
                binding.conditionWeatherExtra.text = builder.builder
            }
        }

        val weatherCity = mViewCardControl?.weatherCity
        // Precipitation appears only for a located city whose conditions carry a key point; any
        // other case hides the container.
        if (weatherCity == null || !weatherCity.isLocated) {
            binding.conditionPrecipitationContainer.visibility = View.GONE
        } else if (conditionInfo?.precipitation == null || !conditionInfo.precipitation.hasKeyPoint()) {
            binding.conditionPrecipitationContainer.visibility = View.GONE
        } else {
            binding.conditionPrecipitationContainer.visibility = View.VISIBLE
            binding.conditionPrecipitationDesc.text = conditionInfo.precipitation.keyPoint
        }

        val airQuality = weatherData?.airQuality
        val base = airQuality?.base
        // Unparsable input falls back to -1, so null, "" or "abc" hide the badge, while "0" still
        // shows it.
        val aqi = ArrayUtils.parseIntOrDefault(base?.aqi, -1)
        if (aqi < 0) {
            binding.conditionAirQualityView.visibility = View.INVISIBLE
        } else {
            binding.conditionAirQualityView.visibility = View.VISIBLE
            binding.conditionAirQualityView.aqiNumber = aqi
        }
        
        val today = weatherData?.todayForecast
        val tomorrow = weatherData?.tomorrowForecast
        // Without both forecasts, the whole card is hidden, even though the sections above were
        // already filled in.
        if (today == null || tomorrow == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // Today's icon uses the day or the night condition id depending on AppUtils.isDaytime,
            // and the same flag is passed on to iconRes.
            val isSameDay = AppUtils.isDaytime()
            val iconIdDay1 = if (isSameDay) today.conditionIdDay else today.conditionIdNight
            val iconRes = WeatherBackground.iconRes(iconIdDay1, false, isSameDay)
            binding.weatherTtTodayImage.setImageResource(iconRes)
            binding.weatherTtTodayCondition.text = today.conditionText
            
            binding.weatherTtTodayTemperature.text = today.formatTemperature("°", "/")
            
            // The same -1 fallback as the current AQI: for example "85" shows a level text and a
            // level background, while a missing value hides the badge.
            val todayAqi = ArrayUtils.parseIntOrDefault(today.aqi, -1)
            if (todayAqi < 0) {
                binding.weatherTtTodayAqi.visibility = View.INVISIBLE
            } else {
                binding.weatherTtTodayAqi.visibility = View.VISIBLE
                binding.weatherTtTodayAqi.text = AqiHelper.aqiLevelText(todayAqi, true)
                val aqiLevel = AqiHelper.aqiLevel(todayAqi)
                val aqIcon = AqiHelper.aqiLevelIcon(aqiLevel)
                binding.weatherTtTodayAqi.setBackgroundResource(aqIcon)
            }
            
            // The listener is rebuilt on each refresh so that it holds the current today object,
            // not one from an earlier refresh.
            binding.weatherTtTodayContainer.setOnClickListener(ThreeDaysFifteenDaysListener(this, today))
            
            // tomorrow always shows the daytime icon
            val iconIdDay2 = tomorrow.conditionIdDay
            val iconRes1 = WeatherBackground.iconRes(iconIdDay2, false, true)
            binding.weatherTtTomorrowImage.setImageResource(iconRes1)
            binding.weatherTtTomorrowCondition.text = tomorrow.conditionText
            
            binding.weatherTtTomorrowTemperature.text = tomorrow.formatTemperature("°", "/")
            
            val tomorrowAqi = ArrayUtils.parseIntOrDefault(tomorrow.aqi, -1)
            if (tomorrowAqi < 0) {
                binding.weatherTtTomorrowAqi.visibility = View.INVISIBLE
            } else {
                binding.weatherTtTomorrowAqi.visibility = View.VISIBLE
                binding.weatherTtTomorrowAqi.text = AqiHelper.aqiLevelText(tomorrowAqi, true)
                val aqiLevel = AqiHelper.aqiLevel(tomorrowAqi)
                val aqIcon = AqiHelper.aqiLevelIcon(aqiLevel)
                binding.weatherTtTomorrowAqi.setBackgroundResource(aqIcon)
            }

            // Tomorrow's container uses a different listener class from today's, again rebuilt
            // with the current forecast.
            binding.weatherTtTomorrowContainer.setOnClickListener(ThreeDaysFifteenDaysClickListener(this, tomorrow))
        }
    }

    /**
     * Adds one "label value+unit" entry only when both label and value are non-empty, with two
     * spaces before it if the builder already has text. For example, wind "N"/"3" and then
     * humidity "60" give "N 3", then two spaces, the humidity label, and "60%". The label is drawn
     * in #999999 and the value in #666666.
     */
    fun appendWeatherDetail(builder: SpannableBuilder, label: String?, value: String?, unit: String?) {
        if (TextUtils.isEmpty(label) || TextUtils.isEmpty(value)) return
        if (builder.builder.length > 0) {
            builder.append("  ", null, null, null)
        }
        builder.append(label, null, Color.parseColor("#999999"), null)
        builder.append(" ", null, null, null)
        builder.append("$value$unit", null, Color.parseColor("#666666"), false)
    }

    /**
     * A null event or state is ignored, and so is any state other than 0, 1 or 2.
     */
    fun onVoiceStateChanged(event: WeatherVoiceStateChanged?) {
        val state = event?.state ?: return
        // states 2 and 1 end the playback animation, state 0 starts it
        if (state == 2 || state == 1) {
            try {
                (binding.conditionWeatherVoiceView.drawable as? AnimationDrawable)?.stop()
                binding.conditionWeatherVoiceView.setImageResource(R.drawable.weather_voice_image_2)
            } catch (ignore: Throwable) {}
            // Audio focus is given up only once the broadcast manager reports that nothing is
            // playing.
            if (!VoiceBroadcastManager.isPlaying()) {
                try {
                    VoiceBroadcastManager.audioManager?.abandonAudioFocus(VoiceBroadcastManager.focusListener)
                } catch (ignore: Throwable) {}
            }
        } else if (state == 0) {
            try {
                // The animation resource must be set first, because start only acts if the current
                // drawable is an AnimationDrawable; errors are swallowed so a drawable problem
                // does not reach the event sender.
                binding.conditionWeatherVoiceView.setImageResource(R.drawable.voice_anim)
                (binding.conditionWeatherVoiceView.drawable as? AnimationDrawable)?.start()
            } catch (ignore: Throwable) {}
        }
    }
}
