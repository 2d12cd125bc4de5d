/*
 * Sets up an AdvertiseBaseView for the slot key "air_left", with carousel enabled and "baidu" as
 * its default strategy type. The view owns two AdRefreshTask runnables bound to it and drops both
 * when it leaves the window.
 */
package com.zalnevan.weather.home.module.aqi.advertise

import android.content.Context
import android.util.AttributeSet
import app.ad.AdRefreshTask
import com.zalnevan.weather.advertise.AdvertiseBaseView

class AdAqiLowerLeftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdvertiseBaseView(context, attrs, defStyleAttr) {
    
    companion object {
        @JvmField
        val initialValue: Int = 0
    }
    
    init {
        enableCarousel(true)
    }
    
    val reloadTask = AdRefreshTask(this)
    val refreshTask = AdRefreshTask(this)
    
    /**
     * Removing both tasks after the base detach ensures that nothing posted through this view runs
     * them once it is off the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(reloadTask)
        removeCallbacks(refreshTask)
    }
    
    override fun getAdvertiseNameKey(): String {
        return "air_left"
    }
    
    override fun getDefaultStrategyType(): String {
        return "baidu"
    }
}
