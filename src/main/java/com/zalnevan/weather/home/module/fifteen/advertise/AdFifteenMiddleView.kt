package com.zalnevan.weather.home.module.fifteen.advertise

import android.content.Context
import android.util.AttributeSet
import app.ui.DisplayUtils
import com.zalnevan.weather.advertise.AdvertiseBaseView

class AdFifteenMiddleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AdvertiseBaseView(context, attrs, defStyleAttr) {

    init {
        // The DisplayUtils.dpToPx(12f) result is set as the side margin before setupAdvertise runs in the same
        // init.
        setMarginLeftRight(DisplayUtils.dpToPx(12f))
        setupAdvertise(true)
    }

    /**
     * This key differs from the bottom and lower-left fifteen-day ad views.
     */
    override fun getAdvertiseNameKey(): String {
        return "fifteen_above24hours"
    }

    override fun getDefaultStrategyType(): String {
        return "csj"
    }
}
