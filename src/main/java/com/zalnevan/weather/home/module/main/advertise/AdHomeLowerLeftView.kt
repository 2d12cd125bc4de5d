/*
 * Ad view for the "index_lowerLeft" slot, with no side margin set and "baidu" as the default
 * strategy. It holds a refresh task and a dispatch runnable, both built from this view, and
 * removes both from its message queue on detach so that no pending callback runs after it leaves
 * the window.
 */
package com.zalnevan.weather.home.module.main.advertise

import android.content.Context
import android.util.AttributeSet

import app.ad.AdRefreshTask

import app.callbacks.DispatchRunnable

import com.zalnevan.weather.advertise.AdvertiseBaseView

class AdHomeLowerLeftView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AdvertiseBaseView(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0
    }

    init {
        initAdvertise(true)
    }

    /**
     * Kotlin runs initializers in declaration order, so the init block's initAdvertise call runs
     * before this field and reloadRunnable are assigned.
     */
    private val refreshRunnable: AdRefreshTask = AdRefreshTask(this)

    private val reloadRunnable: DispatchRunnable = DispatchRunnable(this, 10)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(refreshRunnable)
        removeCallbacks(reloadRunnable)
    }

    override fun getAdvertiseNameKey(): String {
        return "index_lowerLeft"
    }

    override fun getDefaultStrategyType(): String {
        return "baidu"
    }
}
