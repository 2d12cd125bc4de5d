/*
 * Closes the push-time screen on a throttled click by asking ActivityStackManager to finish
 * PushTimeActivity.
 */
package com.zalnevan.weather.module.setting

import android.view.View
import app.activity.ActivityStackManager
import app.ui.click.ThrottledClickListener

class PushTimeLaunchListener : ThrottledClickListener() {
    override fun onThrottledClick(v: View?) {
        ActivityStackManager.finishActivityByClass(PushTimeActivity::class.java)
    }
}
