/*
 * When the notification tip fires, this runs the home activity's update check, and afterwards it
 * may ask the launcher to pin a weather widget. onTip sets PinWidgetCallback as the presenter's
 * listener before it calls checkUpdate, so the callback is in place when the check finishes. The
 * callback first tries an interaction ad and considers the pin request only when no ad was shown.
 * The time and count of requests are kept in AppPreferences.
 */
package app.home.events

import core.ListUtils
import com.zalnevan.weather.home.HomePageActivity
import app.notification.WeatherNotificationUtils
import app.notification.NotificationPermissionGuide
import app.log.AppUtils
import app.prefs.AppPreferences
import app.update.PinWidgetListener

class PinWidgetPrompt(val activity: HomePageActivity) :
    NotificationPermissionGuide.NotificationTipCallback {

    override fun onTip() {
        val presenter = activity.presenter
        presenter.listener = PinWidgetCallback(activity)
        presenter.checkUpdate()
    }

    /**
     * 检查完成后回调
     */
    class PinWidgetCallback(val activity: HomePageActivity) : PinWidgetListener {
        override fun onCheckFinished() {
            val isShowing = activity.tryShowInteractionAd(true)
            if (!isShowing) {
                // 新安装或升级当天只记录时间，不请求；否则未添加小部件且从未请求过时，每天最多请求一次
                val shouldRequest = if (AppUtils.isSameDay(
                        AppPreferences.getLong("new_or_upgrade_set_time_key", 0L),
                        System.currentTimeMillis()
                    )
                ) {
                    AppPreferences.putLong("sp_request_pin_app_widget_last_time", System.currentTimeMillis())
                    false
                } else {
                    val applicationContext = ListUtils.application.applicationContext
                    if (!WeatherNotificationUtils.instance.hasAnyWeatherWidget(applicationContext) &&
                        AppPreferences.getInt("sp_request_pin_app_widget_total_times", 0) < 1
                    ) {
                        // Because total_times must be below 1, at most one successful request is
                        // ever made: after the first success the count becomes 1 and this branch
                        // stays false.
                        !AppUtils.isSameDay(
                            AppPreferences.getLong("sp_request_pin_app_widget_last_time", 0L),
                            System.currentTimeMillis()
                        )
                    } else {
                        false
                    }
                }
                // requestPinAppWidget runs only when shouldRequest is true. Time and count are
                // stored only when it returns true, so a refused request can be tried again on a
                // later check.
                if (shouldRequest && WeatherNotificationUtils.requestPinAppWidget(activity)) {
                    AppPreferences.putLong("sp_request_pin_app_widget_last_time", System.currentTimeMillis())
                    AppPreferences.putInt(
                        "sp_request_pin_app_widget_total_times",
                        AppPreferences.getInt("sp_request_pin_app_widget_total_times", 0) + 1
                    )
                }
            }
        }
    }
}
