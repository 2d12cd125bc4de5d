/*
 * Ad view for the lower-left slot, keyed "fifteen_left" with "baidu" as its default strategy. It
 * holds two AdRefreshTask runnables bound to itself and removes any pending posts of both when it
 * leaves the window.
 */
package com.zalnevan.weather.home.module.fifteen.advertise

import android.content.Context
import android.util.AttributeSet
import app.ad.AdRefreshTask
import com.zalnevan.weather.advertise.AdvertiseBaseView

class AdFifteenLowerLeftView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AdvertiseBaseView(context, attrs, defStyleAttr) {

    val updateTask: Runnable

    val refreshTask: Runnable

    init {
        setupAdvertise(true)
        updateTask = AdRefreshTask(this)
        refreshTask = AdRefreshTask(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(updateTask)
        removeCallbacks(refreshTask)
    }


    override fun getAdvertiseNameKey(): String {
        return "fifteen_left"
    }

    override fun getDefaultStrategyType(): String {
        return "baidu"
    }
}
