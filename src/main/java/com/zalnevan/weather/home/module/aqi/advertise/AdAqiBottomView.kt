/*
 * Sets up an AdvertiseBaseView for the slot key "air_bottom", with 12 dp side margins converted to
 * pixels, carousel enabled, and "csj" as the default strategy type the base view asks for.
 */
package com.zalnevan.weather.home.module.aqi.advertise

import android.content.Context
import android.util.AttributeSet
import app.ui.DisplayUtils
import com.zalnevan.weather.advertise.AdvertiseBaseView

class AdAqiBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdvertiseBaseView(context, attrs, defStyleAttr) {
    
    init {
        setMarginLeftRight(DisplayUtils.dpToPx(12f))
        enableCarousel(true)
    }
    
    override fun getAdvertiseNameKey(): String {
        return "air_bottom"
    }
    
    override fun getDefaultStrategyType(): String {
        return "csj"
    }
}
