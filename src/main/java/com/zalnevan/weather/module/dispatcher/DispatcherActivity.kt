/*
 * Routes taps from home-screen widgets and notification refreshes. onCreate closes the activity at
 * once, then reads intent extras and either hands the intent to handleWidgetAction or asks the
 * notification helper to refresh. handleWidgetAction switches on a numeric click type to open the
 * alarm list, a calendar app, a refreshed city notification or the main page. launchMainPage
 * chooses between the home screen and the splash screen.
 */
package com.zalnevan.weather.module.dispatcher

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.AlarmClock
import android.text.TextUtils
import android.text.format.DateFormat
import androidx.appcompat.app.AppCompatActivity
import app.log2.AppLogger
import app.notification.WeatherNotificationUtils
import core.ListUtils
import app.util.CityUtils
import app.ui.AppHelpers
import com.zalnevan.weather.entry.SplashActivity
import com.zalnevan.weather.home.HomePageActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.NetworkUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DispatcherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        try {
            // finish() only schedules the close, so the dispatch below still runs. Calling it
            // first means the activity closes even when a branch throws or starts nothing.
            finish()
            if (intent != null) {
                // An action extra of 1 marks a widget click. Any other value, including the -1
                // default for a missing extra, leads to a notification refresh with autoRequest,
                // which defaults to false.
                val action = intent.getIntExtra("extra_widget_action_key", -1)
                val autoRequest = intent.getBooleanExtra("extra_widget_auto_request_key", false)
                if (action == 1) {
                    handleWidgetAction(intent)
                } else {
                    WeatherNotificationUtils.alternateInstance.refreshWeatherNotification(this, autoRequest)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    /**
     * Does nothing when the intent action is null, empty or not one of the six widget actions
     * below. Which of the six it is does not change the outcome, because routing uses only the
     * click-type extra.
     */
    fun handleWidgetAction(intent: Intent) {
        val action = intent.action
        if (TextUtils.isEmpty(action)) return

        when (intent.action ) {
            "action_widget_click_to_date",
            "action_widget_click_to_main",
            "action_widget_click_to_city",
            "action_widget_click_to_alarm",
            "action_widget_click_to_refresh",
            "action_widget_click_to_drawer" -> {
                AppLogger.infoWithTag("DispatcherActivity", "dealWithWidgetClickAction")

                // A missing click type defaults to 3001, which ends in launchMainPage.
                val type = intent.getIntExtra("extra_widget_click_type_key", 3001)
                intent.getStringExtra("extra_widget_cityid_key")
                when (type) {
                    3002 -> {
                        var success = false
                        try {
                            // Success is recorded only if startActivity returns without throwing,
                            // so a device with no handler for this intent reaches the fallback.
                            startActivity(Intent(AlarmClock.ACTION_SHOW_ALARMS))
                            success = true
                        } catch (ignore: Throwable) {
                        }
                        // Without an alarm app, show the current time instead
                        if (!success) {
                            var toastContent: String? = null
                            try {
                                val calendar = Calendar.getInstance()
                                // Example: at 14:05:09 the 12-hour branch finds hour 14 outside
                                // 0..11 and takes the second prefix. The h pattern then renders
                                // the hour as 2.
                                if (DateFormat.is24HourFormat(this)) {
                                    val format = SimpleDateFormat("H点m分s秒", Locale.getDefault())
                                    toastContent = format.format(calendar.time)
                                } else {
                                    val hourOfDay = calendar[Calendar.HOUR_OF_DAY]
                                    val timeDesc = if (hourOfDay in 0..11) "上午" else "下午"
                                    val format = SimpleDateFormat("h点m分s秒", Locale.getDefault())
                                    toastContent = timeDesc + format.format(calendar.time)
                                }

                            } catch (at: Throwable) {
                                AppLogger.errorWithThrowable("Utils.runSafety", at)
                            }
                            // If formatting threw, toastContent stays null and an empty string is
                            // shown.
                            AppHelpers.showToast(toastContent?: "")
                        }
                    }

                    3003 -> {
                        var success = false
                        // The two package names are tried in this order and the first installed
                        // one is launched.
                        if (AppUtils.isPackageInstalled(this, "zalnevan.calendar")) {
                            AppUtils.launchApp(this, "zalnevan.calendar")
                            success = true
                        } else if (AppUtils.isPackageInstalled(this, "com.zalnevan.calendar")) {
                            AppUtils.launchApp(this, "com.zalnevan.calendar")
                            success = true
                        }
                        // Fall back to the system calendar apps
                        if (!success) {
                            try {
                                // If this explicit component throws, the launch intent of another
                                // calendar package is tried, and without one the openCalendarApp
                                // helper. The toast appears only if that second tier also throws.
                                val comp = ComponentName("com.android.calendar", "com.android.calendar.LaunchActivity")
                                val it = Intent()
                                it.component = comp
                                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(it)
                            } catch (th: Throwable) {
                                try {
                                    val pm = packageManager
                                    val intent2 = pm?.getLaunchIntentForPackage("com.bbk.calendar")
                                    if (intent2 != null) {
                                        startActivity(intent2)
                                    } else {
                                        app.log.AppUtils.openCalendarApp(this)
                                    }
                                } catch (th2: Throwable) {
                                    AppHelpers.showToast("请安装蜻蜓万年历")
                                }
                            }
                        }
                    }
                    3006 -> {
                        val notificationUtils = WeatherNotificationUtils.alternateInstance
                        // Works on the application context rather than on this activity, which is
                        // already finishing.
                        val applicationContext = ListUtils.application.applicationContext
                        try {
                            // Nothing happens when notifications are disabled. Offline, the
                            // notification is redrawn with auto-request off and a retry toast is
                            // shown. Online, a city notification is pushed.
                            if (notificationUtils.isNotificationEnabled(applicationContext)) {
                                if (!NetworkUtils.isNetworkAvailable(ListUtils.application.applicationContext)) {
                                    notificationUtils.refreshWeatherNotification(applicationContext, false)
                                    try {
                                        AppHelpers.showToast("请连网后重试")
                                    } catch (th: Throwable) {
                                        AppLogger.errorWithThrowable("Utils.runSafety", th)
                                    }
                                } else {
                                    notificationUtils.pushCityNotification(applicationContext)
                                }
                            }
                        } catch (th: Throwable) {
                            AppLogger.errorWithThrowable("Utils.runSafety", th)
                        }
                    }
                    // 3004, 3005, 3001 and any unknown type all open the main page.
                    3004,
                    3005,
                    3001 -> launchMainPage(this)
                    else -> launchMainPage(this)
                }
            }

        }
    }

    /**
     * Goes straight to HomePageActivity only when the home activity is running and at least one
     * city is stored. Otherwise it goes through SplashActivity with both ad flags set. Both
     * intents carry the widget start origin, and a null context starts nothing.
     */
    fun launchMainPage(context: Context?) {
        if (AppUtils.isHomeActivityRunning(context) && !CityUtils.getCities().isEmpty()) {
            if (context != null) {
                val intent = Intent(context, HomePageActivity::class.java)
                val bundle = Bundle()
                bundle.putString("start_origin_key", "start_origin_value_widget")
                intent.putExtras(bundle)
                AppUtils.startActivitySafely(context, intent)
            }
            return
        }

        context?.let {
            val intent = Intent(context, SplashActivity::class.java)
            val bundle = Bundle()
            bundle.putString("start_origin_key", "start_origin_value_widget")
            bundle.putBoolean("start_show_ad1_key", true)
            bundle.putBoolean("start_show_ad2_key", true)
            intent.putExtras(bundle)

            AppUtils.startActivitySafely(it, intent)
        }
    }
}
