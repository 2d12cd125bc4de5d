/*
 * A throttled click handler that closes TempTrendActivity through ActivityStackManager when it
 * gets a non-null view.
 */
package com.zalnevan.weather.home.module.forty

import android.view.View
import app.activity.ActivityStackManager
import app.log2.AppLogger
import app.ui.click.ThrottledClickListener

class TempTrendLaunchListener : ThrottledClickListener() {
    override fun onThrottledClick(v: View?) {
        if (v != null) {
            // Failures while closing the page are only logged
            try {
                ActivityStackManager.finishActivityByClass(TempTrendActivity::class.java)
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        }
    }
}
