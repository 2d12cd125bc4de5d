/*
 * Closes the settings screen on a throttled click by asking ActivityStackManager to finish
 * SettingActivity.
 */
package com.zalnevan.weather.module.setting

import android.view.View
import app.activity.ActivityStackManager
import app.ui.click.ThrottledClickListener

class SettingLaunchListener : ThrottledClickListener() {
    override fun onThrottledClick(v: View?) {
        ActivityStackManager.finishActivityByClass(SettingActivity::class.java)
    }
}
