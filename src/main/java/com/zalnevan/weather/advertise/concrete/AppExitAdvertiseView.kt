/*
 * Ties the base ad view to the "exit_dialog" ad key and falls back to a "csj" strategy when
 * AdConfigManager has no usable policy for that key.
 */
package com.zalnevan.weather.advertise.concrete

import android.content.Context
import android.util.AttributeSet

import com.zalnevan.weather.advertise.AdvertiseBaseView

class AppExitAdvertiseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdvertiseBaseView(context, attrs, defStyleAttr) {

    override fun getAdvertiseNameKey(): String = "exit_dialog"

    override fun getDefaultStrategyType(): String {
        return "csj"
    }

}
