/*
 * Shows the long-range forecast card with a temperature tip and a rain tip, and hides its root
 * view when the control has no daily or extra daily entries. bindTips decides visibility from the
 * combined lists, then fills each tip text separately. init sets a fixed background, the title
 * fonts and three tab click listeners.
 */
package com.zalnevan.weather.home.module.main.card.impl

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import home.cards.FortyTabAltClickListener
import home.cards.FortyTabClickListener
import home.cards.FortyTabSecondClickListener
import com.zalnevan.weather.databinding.WeatherCardViewFortyDaysBinding
import com.zalnevan.weather.home.module.main.card.BasicViewCard
import com.zalnevan.weather.module.weather.objects.weather.DailyWeather
import app.font.AppFonts
import dranerel.weather.R
import app.log2.AppLogger

class FortyDaysViewCard @JvmOverloads constructor(
    contextRef: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasicViewCard(contextRef, attributes, defStyleAttr) {

    private val binding = WeatherCardViewFortyDaysBinding.inflate(LayoutInflater.from(contextRef), this, true)

    override fun getViewCardType(): Int {
        return 5
    }

    /**
     * The combined daily and dailyExtra list only decides visibility, and a null weatherData
     * counts as empty. If dailyTips is null, the tip texts keep whatever they showed before.
     */
    fun bindTips() {
        val weatherData = mViewCardControl?.weatherData
        val fortyDays = mutableListOf<DailyWeather>()
        if (weatherData != null) {
            weatherData.daily?.let(fortyDays::addAll)
        }
        if (weatherData != null) {
            weatherData.dailyExtra?.let(fortyDays::addAll)
        }
        if (fortyDays.isEmpty()) {
            binding.root.visibility = GONE
            return
        }
        binding.root.visibility = VISIBLE
        val tips = weatherData?.dailyTips
        if (tips != null) {
            if (tips.dailyTipsTemp != null || tips.dailyTipsRain != null) {
                tips.dailyTipsTemp?.let {
                    // A missing title becomes an empty string. Any failure while setting the text
                    // is logged and not rethrown, so one bad tip does not stop the other.
                    try {
                        binding.weatherCardFortyTvTempContent.text = it.tempTitle ?: ""
                    } catch (e: Throwable) {
                        AppLogger.e("Utils.runSafety", e)
                    }
                }
                tips.dailyTipsRain?.let {
                    try {
                        binding.weatherCardFortyTvRainContent.text = it.rainTitle ?: ""
                    } catch (e: Throwable) {
                        AppLogger.e("Utils.runSafety", e)
                    }
                }
            }
        }
    }

    init {
        // A fixed parsed color, unlike the resource color the other cards here use.
        setBackgroundColor(Color.parseColor("#EAF1F6"))
        val typeface = AppFonts.cardTitleTypeface
        binding.fortyForecastTitleTextView.typeface = typeface
        binding.weatherCardFortyTvTempDesc.typeface = typeface
        binding.weatherCardFortyTvRainDesc.typeface = typeface
        binding.weatherCardFortyRlTemp.setOnClickListener(FortyTabClickListener())
        binding.weatherCardFortyRlRain.setOnClickListener(FortyTabAltClickListener())
        binding.fortyForecastSeeMoreView.setOnClickListener(FortyTabSecondClickListener())
    }
}
