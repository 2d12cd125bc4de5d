/*
 * Ad view for the slot keyed "detail_above24hours". It supplies the same default strategy type as
 * the bottom view, and init sets 12 dp side margins before calling loadAdvertise(true).
 */
package com.zalnevan.weather.home.module.forty.advertise

import android.content.Context
import android.util.AttributeSet
import app.ui.DisplayUtils
import com.zalnevan.weather.advertise.AdvertiseBaseView

class AdFortyMiddleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AdvertiseBaseView(context, attrs, defStyleAttr) {
    override fun getDefaultStrategyType(): String? = "csj"

    override fun getAdvertiseNameKey(): String? = "detail_above24hours"

    init {
        setMarginLeftRight(DisplayUtils.dpToPx(12f))
        loadAdvertise(true)
    }
}
