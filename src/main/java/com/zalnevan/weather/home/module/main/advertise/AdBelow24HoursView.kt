/*
 * Ad view for the "index_below24hours" slot, with 12dp left and right margins and "csj" as the
 * default strategy; init sets the margins before calling initAdvertise(true).
 */
package com.zalnevan.weather.home.module.main.advertise

import android.content.Context
import android.util.AttributeSet

import app.ui.DisplayUtils
import com.zalnevan.weather.advertise.AdvertiseBaseView

class AdBelow24HoursView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AdvertiseBaseView(context, attrs, defStyleAttr) {

    init {
        setMarginLeftRight(DisplayUtils.dpToPx(12f))
        initAdvertise(true)
    }

    override fun getAdvertiseNameKey(): String {
        return "index_below24hours"
    }

    override fun getDefaultStrategyType(): String {
        return "csj"
    }
}
