/*
 * Ad view for the bottom slot. Its overrides supply the default strategy type and the name key
 * "detail_bottom", and init applies 12 dp left and right margins before calling
 * loadAdvertise(true).
 */
package com.zalnevan.weather.home.module.forty.advertise

import android.content.Context
import android.util.AttributeSet
import app.ui.DisplayUtils
import com.zalnevan.weather.advertise.AdvertiseBaseView

class AdFortyBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AdvertiseBaseView(context, attrs, defStyleAttr) {
    override fun getDefaultStrategyType(): String? = "csj"

    override fun getAdvertiseNameKey(): String? = "detail_bottom"

    init {
        setMarginLeftRight(DisplayUtils.dpToPx(12f))
        loadAdvertise(true)
    }
}
