/*
 * On a throttled click, reports the xzj_on event and hides the widget setting red point in the
 * personal center. It then opens WidgetSettingActivity and stores false under
 * sp_widget_setting_first_enter_key.
 */
package app.setting.ui

import android.view.View
import app.log2.AppLogger
import app.prefs.AppPreferences
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.module.setting.PersonalCenterActivity
import com.zalnevan.weather.module.widget.setting.WidgetSettingActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ChartUtils

internal class PersonalCenterWidgetClick(
    private val activity: PersonalCenterActivity
): ThrottledClickListener() {
    override fun onThrottledClick(target: View?) {
        // A failure in ChartUtils is only logged, so hiding the dot, opening the screen and saving
        // the flag still happen.
        try {
            ChartUtils.onEvent("xzj_on", "")
            ChartUtils.reportEvent("xzj_on", "")
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
        activity.binding.personalCenterWidgetSettingRedPoint.visibility = View.GONE
        // 组件页面
        AppUtils.startActivityWithExtras(activity, WidgetSettingActivity::class.java, null)
        AppPreferences.settings.putBoolean("sp_widget_setting_first_enter_key", false)
    }
}
