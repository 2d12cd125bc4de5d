/*
 * Specializes AdvertiseBaseView for the "baping" ad slot, reports no default strategy type, and
 * restyles itself by ad platform name.
 */
package com.zalnevan.weather.advertise.concrete

import android.content.Context
import android.util.AttributeSet

import com.zalnevan.weather.advertise.AdvertiseBaseView
import app.resource.util.ResourceUtils
import app.ui.DisplayUtils

import dranerel.weather.R

/**
 *
 * Package: com.zalnevan.weather.advertise.concrete
 */
class BaPingAdvertiseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdvertiseBaseView(context, attrs, defStyleAttr) {
    override fun getDefaultStrategyType(): String? = null

    override fun getAdvertiseNameKey(): String? = "baping"


    /**
     * For "baidu" the horizontal padding is 0 and the vertical padding is 1dp, both converted to
     * whole pixels; "csj" gets the card background drawable instead; any other value, null
     * included, leaves the view unchanged.
     */
    override fun applyPlatformStyle(platform: String?) {
        when (platform) {
            "baidu" -> {
                val margin = DisplayUtils.dpToPx(0f).toInt()
                val marginVertical = DisplayUtils.dpToPx(1f).toInt()
                setPadding(margin, marginVertical, margin, marginVertical)
            }
            "csj" -> {
                background = ResourceUtils.getDrawable(R.drawable.home_common_card_background)
            }
        }
    }
}
