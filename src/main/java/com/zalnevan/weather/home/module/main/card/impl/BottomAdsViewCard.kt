/*
 * Ad card of type 8 that mirrors the type 3 card. It inflates and binds its own layout, sets a
 * background and 12 dp side margins on the ad view, and posts an AdRefreshTask. updateVisibility
 * follows the enable_advertise_block_key preference: true shows the card and loads an ad, and
 * false hides it.
 */
package com.zalnevan.weather.home.module.main.card.impl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ad.AdRefreshTask
import app.ui.DisplayUtils
import com.zalnevan.weather.databinding.WeatherCardViewBottomAdBinding
import com.zalnevan.weather.home.module.main.card.BasicViewCard
import app.prefs.AppPreferences
import dranerel.weather.R

class BottomAdsViewCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultValue
) : BasicViewCard(context, attrs, defStyleAttr) {
    @JvmField
    val binding: WeatherCardViewBottomAdBinding

    override fun getViewCardType(): Int = 8

    companion object {
        const val defaultValue = 0
    }

    init {
        // attachToRoot is false, so the returned view is the layout root itself, which bind
        // expects before it is added.
        val view = LayoutInflater.from(context).inflate(R.layout.weather_card_view_bottom_ad, this, false)
        addView(view)
        binding = WeatherCardViewBottomAdBinding.bind(view)

        setBackgroundResource(R.color.app_common_view_background_color)
        binding.secondAdView.setMarginLeftRight(DisplayUtils.dpToPx(12f))

        // Posted to the view's queue, so the task runs later rather than during construction.
        post(AdRefreshTask(this))
    }

    fun updateVisibility() {
        // Defaults to false, so the card stays hidden until the preference is stored as true.
        val enableAdb = AppPreferences.instance.getBoolean("enable_advertise_block_key", false)
        if (enableAdb) {
            visibility = VISIBLE
            binding.secondAdView.loadAdvertise()
        } else {
            visibility = GONE
        }
    }
}
