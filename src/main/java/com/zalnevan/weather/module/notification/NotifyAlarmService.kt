/*
 * Refreshes weather and widgets on a schedule and keeps an hourly wake-up alarm armed for
 * NotificationReceiver. Each JobIntentService work item posts a message tagged 123 to the handler.
 * The handler then requests weather for every menu city, refreshes widgets if any of the three
 * widget sizes is placed, and cancels and re-arms the alarm at a random minute past the next hour
 * in GMT+8. Each of the three steps has its own try/catch, so a failure in one does not skip the
 * later ones.
 */
package com.zalnevan.weather.module.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import androidx.core.app.JobIntentService
import com.zalnevan.weather.module.widget.provider.AppWidgetProvider1x1
import com.zalnevan.weather.module.widget.provider.AppWidgetProvider4x1
import com.zalnevan.weather.module.widget.provider.AppWidgetProvider4x2
import com.zalnevan.weather.module.widget.service.AppWidgetService
import core.ListUtils
import app.log2.AppLogger
import app.notification.WeatherNotificationUtils
import app.weather.cache.CityQuery
import app.weather.cache.WeatherRepository
import com.dordenia.database.core.room.AppDatabase
import java.util.Calendar
import java.util.Random
import java.util.TimeZone

/**
 * 天气预报弹窗
 */
class NotifyAlarmService : JobIntentService() {

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the service, so the
     * work below runs there rather than on the JobIntentService worker thread.
     */
    val messageHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what != 123) {
                return
            }
            val context = ListUtils.context
            //天气弹窗增加先更新天气
            try {
                // Catching Throwable keeps a failed database read or weather request from stopping
                // the widget refresh and the alarm scheduling.
                AppDatabase.getInstance().menuCityDao().queryAllMenuCities().forEach { WeatherRepository.requestWeather(CityQuery(it, false)) }
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }

            // 桌面组件刷新
            try {
                val service = this@NotifyAlarmService
                val widgets = WeatherNotificationUtils.alternateInstance
                // Widgets are refreshed only when at least one 4x1, 4x2 or 1x1 instance exists.
                if (widgets.hasWidgetInstance(service, ComponentName(service, AppWidgetProvider4x1::class.java))
                        || widgets.hasWidgetInstance(service, ComponentName(service, AppWidgetProvider4x2::class.java))
                        || widgets.hasWidgetInstance(service, ComponentName(service, AppWidgetProvider1x1::class.java))) {
                    AppWidgetService.refreshAll(service)
                }
            } catch (e: Throwable) {
                if (ListUtils.isDebug) e.printStackTrace()
            }

            try {
                val intent = Intent(context, NotificationReceiver::class.java)
                intent.action = "action_resident_notification_alarm_alert_zalneVanWeather"
                // The same request code and action match the PendingIntent registered on earlier
                // runs, so the cancel below drops the old alarm before the new one is set.
                val pendingIntent = PendingIntent.getBroadcast(context,
                        10002, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmMgr.cancel(pendingIntent)
                var realTime = System.currentTimeMillis()

                //以北京时间为基准
                val currentSystemTime = System.currentTimeMillis()
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()
                val timeZone = TimeZone.getTimeZone("GMT+8")
                calendar.timeZone = timeZone

                calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY))
                // The minute is picked from 5 to 19. For example, at 10:12 GMT+8 with a minute of
                // 7, the time 10:07:10 has already passed, so an hour is added and the target
                // becomes 11:07:10.
                calendar.set(Calendar.MINUTE, Random().nextInt(15) + 5)
                calendar.set(Calendar.SECOND, 10)
                calendar.set(Calendar.MILLISECOND, 0)
                if (currentSystemTime > calendar.timeInMillis) {
                    calendar.add(Calendar.HOUR_OF_DAY, 1)
                }
                // realTime becomes the current time plus the delay to the target.
                realTime += (calendar.timeInMillis - currentSystemTime)

                // 每小时触发一次
                alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, realTime, 1000L * 60 * 60, pendingIntent)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onHandleWork(intent: Intent) {
        AppLogger.d("NotifyAlarmService", "onHandleWork")
        val msg = messageHandler.obtainMessage()
        // handleMessage acts only on messages tagged 123.
        msg.what = 123
        msg.obj = intent.action
        messageHandler.sendMessage(msg)
    }

}
