/*
 * Shows a static explanation screen for air quality. The base activity inflates the view binding,
 * initView wires the back button to close this activity through the activity stack manager, and
 * the two status bar overrides point the base class at the binding's status view and ask for light
 * styling.
 */
package com.zalnevan.weather.home.module.aqi

import android.view.LayoutInflater
import android.view.View
import app.activity.ActivityStackManager
import app.log2.AppLogger
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.databinding.ActivityAqiExplainBinding
import com.dordenia.common.app.KiiBaseActivity

class AqiExplainActivity : KiiBaseActivity<ActivityAqiExplainBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): ActivityAqiExplainBinding {
        return ActivityAqiExplainBinding.inflate(inflater)
    }

    override fun initView() {
        binding!!.aqiExplainRlBack.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                // A failure while finishing is logged under the "Utils.runSafety" tag instead of
                // propagating out of the click handler.
                try {
                    ActivityStackManager.finishActivityByClass(AqiExplainActivity::class.java)
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
            }
        })
    }

    companion object {}

    override fun getStatusBarTarget(): View? {
        return binding!!.aqiExplainStatusView
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }
}
