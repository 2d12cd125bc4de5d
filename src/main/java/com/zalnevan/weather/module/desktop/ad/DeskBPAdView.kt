/*
 * Desktop interstitial ad view that inherits all behaviour from AdvertiseBaseView, differing only
 * by its name key "desktop_baping", a null default strategy type and an applyAdvertiseKey that
 * does nothing.
 */
package com.zalnevan.weather.module.desktop.ad

import android.content.Context
import android.util.AttributeSet
import com.zalnevan.weather.advertise.AdvertiseBaseView

/**
 * TableDescription: 插屏广告
 */
class DeskBPAdView : AdvertiseBaseView {

    /**
     * Generates the Java constructor overloads used when inflating this view from XML.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr)

    override fun getDefaultStrategyType(): String? = null

    override fun getAdvertiseNameKey(): String = "desktop_baping"

    override fun applyAdvertiseKey(key: String?) {
    }

}
