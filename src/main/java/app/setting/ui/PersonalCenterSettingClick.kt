/*
 * Opens SettingActivity from the personal center on a throttled click. It builds an explicit
 * Intent and passes it, with the activity as context, to AppUtils.startActivitySafely.
 */
package app.setting.ui

import android.content.Intent
import android.view.View
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.module.setting.PersonalCenterActivity
import com.zalnevan.weather.module.setting.SettingActivity
import com.dordenia.common.utils.AppUtils

internal class PersonalCenterSettingClick(
    val activity: PersonalCenterActivity
): ThrottledClickListener() {
    override fun onThrottledClick(target: View?) {
        val intent = Intent(activity, SettingActivity::class.java)
        AppUtils.startActivitySafely(activity, intent)
    }
}
