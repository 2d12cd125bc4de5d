/*
 * Inflates the lunar and live-index card layout into this vertical LinearLayout and keeps the
 * generated binding for callers. It sets the card fonts and wires the throttled click on the lunar
 * "more" view. `currentCity`, `dailyWeather` and `lunarInfo` are public state that callers assign.
 * The click handler reads `lunarInfo` only at click time, so it uses whatever value was set last.
 */
package com.zalnevan.weather.home.module.forty.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.click.ThrottledClickListener
import app.ui.AppHelpers
import com.zalnevan.weather.databinding.FortyWeatherLiveIndexViewBinding
import com.zalnevan.weather.module.lunar.objects.LunarRequestResult
import com.zalnevan.weather.module.weather.objects.weather.DailyWeather
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.database.core.model.DBMenuCity
import app.font.AppFonts
import dranerel.weather.R

class FortyWeatherLiveIndexView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val itemCount = 12
    val indexIds = arrayOf(
        2, 9, 6, 5, 7, 8, 3, 4, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25
    )

    val binding: FortyWeatherLiveIndexViewBinding

    var currentCity: DBMenuCity? = null
    var dailyWeather: DailyWeather? = null
    var lunarInfo: LunarRequestResult.LunarInfo? = null

    init {
        orientation = VERTICAL
        // Passing `this` as root attaches the inflated children to this view, which is why
        // `bind(this)` must come after this call to find them.
        LayoutInflater.from(context).inflate(R.layout.forty_weather_live_index_view, this)
        binding = FortyWeatherLiveIndexViewBinding.bind(this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        binding.weatherLiveIndexCardTitleView.typeface = AppFonts.cardTitleTypeface
        binding.weatherLiveIndexLunarText.typeface = AppFonts.huangDateTypeface

        // Starts hidden, so the click handler below can only run once the view is made visible.
        binding.weatherLiveIndexLunarMore.visibility = View.GONE
        binding.weatherLiveIndexLunarMore.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                // When offline, show the retry toast and stop before opening. If `lunarInfo` or
                // its action is null, a connected click does nothing.
                if (!NetworkUtils.isNetworkConnected(context)) {
                    AppHelpers.showToast(R.string.app_string_network_retry_tips)
                    return
                }
                lunarInfo?.action?.open(context)
            }
        })
    }

}
