/*
 * Handles taps on home-screen weather widgets. onReceive accepts only six widget click actions,
 * then dispatches on the int extra "extra_widget_click_type_key". 3002 opens the system alarm list
 * or else toasts the current time, 3003 walks a chain of calendar targets, and 3006 queues an
 * AppWidgetService refresh. Every other value opens the app through openHomeOrSplash. The alarm
 * and calendar paths catch their own failures, so a target that cannot start falls through to the
 * next option.
 */
package com.zalnevan.weather.module.widget.receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.AlarmClock
import android.provider.CalendarContract
import com.zalnevan.weather.entry.SplashActivity
import com.zalnevan.weather.home.HomePageActivity
import com.zalnevan.weather.module.widget.service.AppWidgetService
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import core.ListUtils
import com.dordenia.common.utils.AppUtils
import app.ui.AppHelpers
import app.activity.ActivityStackManager
import android.text.format.DateFormat
import app.notification.WeatherNotificationUtils

/**
 * 说明：小部件广播接收器
 */
class AppWidgetReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context or intent, or an empty action, is ignored.
        if (context == null || intent == null) {
            return
        }
        val action = intent.action
        if (action.isNullOrEmpty()) {
            return
        }
        // Only these six actions get past here, and they all share one dispatch; the click-type
        // extra, not the action, picks the handler.
        when (action) {
            // 监听小部件限定以下action
            "action_widget_click_to_drawer",
            "action_widget_click_to_alarm",
            "action_widget_click_to_refresh",
            "action_widget_click_to_city",
            "action_widget_click_to_date",
            "action_widget_click_to_main" -> { }
            else -> return
        }

        // A missing click type defaults to 3001, which opens the home page or the splash.
        val clickType = intent.getIntExtra("extra_widget_click_type_key", 3001)
        intent.getStringExtra("extra_widget_cityid_key")
        // 根据操作类型，分发不同的处理
        when (clickType) {
            3001 -> openHomeOrSplash(context)
            // handled becomes true only after startActivity returns; if no app handles
            // ACTION_SHOW_ALARMS, startActivity throws and the time toast is shown instead.
            3002 -> {
                var handled = false
                try {
                    // 第一步打开系统内置显示闹钟的行为
                    val intent = Intent(AlarmClock.ACTION_SHOW_ALARMS)
                    // Starting an activity from a non-Activity context, such as the one a receiver
                    // gets, requires FLAG_ACTIVITY_NEW_TASK.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                    handled = true
                } catch (t: Throwable) {
                    // 打开失败时改为提示当前时间
                }

                if (!handled) {
                    // 第二步提示用户当前时间
                    val currentTimeTip = try {
                        val calendar = Calendar.getInstance()
                        if (DateFormat.is24HourFormat(context)) {
                            SimpleDateFormat("H点m分s秒", Locale.getDefault()).format(calendar.time)
                        } else {
                            val isAmString = if (calendar.get(Calendar.HOUR_OF_DAY) in 0..11) {
                                "上午"
                            } else {
                                "下午"
                            }
                            isAmString + SimpleDateFormat("h点m分s秒", Locale.getDefault()).format(calendar.time)
                        }
                    } catch (t: Throwable) {
                        if (ListUtils.debug) {
                            t.printStackTrace()
                        }
                        null
                    }
                    AppHelpers.showToast(currentTimeTip ?: "")
                }
            }
            // Targets are tried in order: two specific calendar packages, the system calendar's
            // LaunchActivity, a vendor calendar's launch intent, any app that views a calendar
            // time URI, and finally this app.
            3003 -> {
                // 当前是否已经处理
                var handled = false

                // 优先查询手机是否安装指定的万年历，有安装优先跳转
                when {
                    // when stops at the first installed package, so if both are present only the
                    // first is launched.
                    AppUtils.isPackageInstalled(context, "zalnevan.calendar") -> {
                        AppUtils.launchApp(context, "zalnevan.calendar")
                        handled = true
                    }
                    AppUtils.isPackageInstalled(context, "com.zalnevan.calendar") -> {
                        AppUtils.launchApp(context, "com.zalnevan.calendar")
                        handled = true
                    }
                }

                if (!handled) {
                    // 尝试跳转到系统日历
                    try {
                        // Uses an explicit component, so startActivity throws when that activity
                        // is absent and handled stays false.
                        val component = ComponentName(
                                "com.android.calendar",
                                "com.android.calendar.LaunchActivity"
                        )
                        Intent().apply {
                            setComponent(component)
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK

                        }.also { context.startActivity(it) }
                        // 标记已处理
                        handled = true
                    } catch (t: Throwable) { }
                }

                if (!handled) {
                    // 尝试通过包名或日历Uri跳转到系统日历
                    try {
                        // A launch intent for the vendor package takes precedence, and the URI
                        // route runs only when that intent is null.
                        val intent = context.packageManager?.getLaunchIntentForPackage("com.bbk.calendar")
                        if (null != intent) {
                            context.startActivity(intent)
                        } else {
                            val calendarUri = CalendarContract.CONTENT_URI.buildUpon().run {
                                appendPath("time")
                                ContentUris.appendId(this, System.currentTimeMillis())
                            }
                            val targetCalendarIntent = Intent(Intent.ACTION_VIEW).apply {
                                data = calendarUri.build()
                            }
                            val activities = context.packageManager?.queryIntentActivities(
                                    targetCalendarIntent,
                                    PackageManager.MATCH_ALL
                            )
                            // The URI is used only when the query finds at least one activity and
                            // resolveActivity also returns one.
                            val isCalendarExist = (null != activities
                                    && !activities.isEmpty()
                                    && targetCalendarIntent.resolveActivity(context.packageManager) != null)
                            if (isCalendarExist) {
                                // 使用系统默认日历打开
                                targetCalendarIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                context.startActivity(targetCalendarIntent)
                            } else {
                                // 打开本应用
                                AppUtils.launchApp(context, context.packageName)
                            }
                        }
                    } catch (t: Throwable) {
                        // Any failure in this last step shows a toast asking the user to install a
                        // calendar app.
                        AppHelpers.showToast("请安装蜻蜓万年历")
                    }
                }
            }

            3004 -> openHomeOrSplash(context)
            3005 -> openHomeOrSplash(context)
            // Refresh click uses the application context, which outlives this onReceive call. It
            // enqueues the service with retry (action 2) only while a weather widget is placed.
            3006 -> {
                val appContext = ListUtils.application.applicationContext
                try {
                    if (WeatherNotificationUtils.alternateInstance.hasAnyWeatherWidget(appContext)) {
                        AppWidgetService.enqueueUpdate(appContext, force = false, retry = true)
                    }
                } catch (t: Throwable) {
                    // Failures of the widget check or of the enqueue are printed only when
                    // ListUtils.debug is set.
                    if (ListUtils.debug) {
                        t.printStackTrace()
                    }
                }
            }
            else -> openHomeOrSplash(context)
        }
    }

    /**
     * Go to the home page only if HomePageActivity is running and the activity stack is not empty;
     * otherwise start from the splash. Both are tagged with the widget origin.
     */
    fun openHomeOrSplash(context: Context) {
        val isHomePageExist = AppUtils.isHomeActivityRunning(context)
        if (isHomePageExist && ActivityStackManager.activityStack.isNotEmpty()) {
            HomePageActivity.startWithOrigin(context, "start_origin_value_widget")
        } else {
            SplashActivity.start(context, "start_origin_value_widget")
        }
    }

}
