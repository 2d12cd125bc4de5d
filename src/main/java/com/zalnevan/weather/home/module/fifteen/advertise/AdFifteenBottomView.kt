package com.zalnevan.weather.home.module.fifteen.advertise

import android.content.Context
import android.util.AttributeSet
import app.ui.DisplayUtils
import com.zalnevan.weather.advertise.AdvertiseBaseView

class AdFifteenBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AdvertiseBaseView(context, attrs, defStyleAttr) {

    init {
        // The DisplayUtils.dpToPx(12f) result is set as the side margin before setupAdvertise runs in the same
        // init.
        setMarginLeftRight(DisplayUtils.dpToPx(12f))
        setupAdvertise(true)
    }

    /**
     * Each fifteen-day ad view returns its own key.
     */
    override fun getAdvertiseNameKey(): String {
        return "fifteen_bottom"
    }

    override fun getDefaultStrategyType(): String {
        return "csj"
    }
}
