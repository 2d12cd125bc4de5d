/*
 * Handles three broadcast actions from the app's notifications and alarms, and ignores intents
 * without a context, intent or action. The open-app action logs the click to two event recorders,
 * then routes to the home page if it is already running, or to the splash screen otherwise. Both
 * origins are tagged as coming from a notification. The two alarm actions redraw the resident
 * notification and then schedule the next alarm, which keeps the repeating cycle going.
 */
package com.zalnevan.weather.module.notification

import alarm.AlarmHelper
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalnevan.weather.entry.SplashActivity
import com.zalnevan.weather.home.HomePageActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ChartUtils
import core.ListUtils
import app.log2.AppLogger
import app.notification.WeatherNotificationUtils

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Any other action string falls through the when below with no effect.
        if(context == null || intent == null) {
            return
        }
        if(intent.action.isNullOrEmpty()) {
            return
        }
        when(intent.action) {
            "action_open_app_zalneVanWeather" -> {
                try {
                    ListUtils.recordEvent("cztzl_dj", "")
                    ChartUtils.reportEvent("cztzl_dj", "")
                } catch (ignore: Throwable) {
                    AppLogger.e("Utils.runSafety", ignore)
                }
                // A running home activity is reused with the notification origin, which avoids a
                // second splash pass.
                if(AppUtils.isHomeActivityRunning(context)) {
                    HomePageActivity.startWithOrigin(context, "start_origin_value_notification")
                } else {
                    SplashActivity.starter.start(context, "start_origin_value_notification")
                }
            }

            "action_resident_notification_alarm_alert_zalneVanWeather" -> {
                try {
                    WeatherNotificationUtils.instance.showResidentNotification(ListUtils.application.applicationContext, false)
                    // This nested try keeps a widget-refresh failure from skipping
                    // scheduleNextAlarm below.
                    try {
                        val alternateInstance = WeatherNotificationUtils.alternateInstance
                        if(alternateInstance.hasAnyWeatherWidget(context)) {
                            alternateInstance.refreshWeatherNotification(context, true)
                        }
                    } catch (ignore: Throwable) {
                        AppLogger.e("Utils.runSafety", ignore)
                    }
                    // This is reached only if showResidentNotification did not throw; otherwise
                    // the outer catch drops the error without logging and no next alarm is set.
                    AlarmHelper.scheduleNextAlarm()
                } catch (ignore: Throwable) {
                }
            }

            "action_resident_notification_alarm_alert_tip_zalneVanWeather" -> {
                // The tip variant passes true and has no try, so an exception here escapes
                // onReceive, and then the next alarm is not scheduled.
                WeatherNotificationUtils.instance.showResidentNotification(context, true)
                AlarmHelper.scheduleNextAlarm()
            }
        }
    }
}
