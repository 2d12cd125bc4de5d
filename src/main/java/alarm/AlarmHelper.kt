package alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import app.prefs.AppPreferences
import core.ListUtils
import java.util.Calendar

/**
 * Arms the timed weather push (request code 20201207, the one cancelNotificationAndAlarm cancels) for
 * the next enabled morning/evening reminder time, and keeps NotifyAlarmService's hourly refresh armed.
 * Both components are named, not imported, so the push times need no more of the notification module.
 */
object AlarmHelper {
    const val ACTION_TIP = "action_resident_notification_alarm_alert_tip_zalneVanWeather"

    @JvmStatic
    fun pendingIntent(context: Context): PendingIntent = PendingIntent.getBroadcast(context, 20201207,
        Intent(ACTION_TIP).setClassName(context, "com.zalnevan.weather.module.notification.NotificationReceiver"),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    @JvmStatic
    fun scheduleNextAlarm() {
        val context = ListUtils.appContext
        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val next = nextPushTime(System.currentTimeMillis())
        if (next < 0) manager.cancel(pendingIntent(context)) else manager.set(AlarmManager.RTC_WAKEUP, next, pendingIntent(context))
        JobIntentService.enqueueWork(context, ComponentName(context, "com.zalnevan.weather.module.notification.NotifyAlarmService"), 10002, Intent())
    }

    /** The first enabled reminder time (07:30 / 17:30 unless set) after [now]; -1 when both are off. */
    @JvmStatic
    fun nextPushTime(now: Long): Long {
        var next = -1L
        for (side in arrayOf("am" to 7, "pm" to 17)) {
            if (!AppPreferences.getBoolean("sp_push_time_enable_${side.first}_key", true)) continue
            val stored = AppPreferences.getLong("sp_reminder_time_${side.first}_key", -1L)
            val time = Calendar.getInstance().apply { if (stored != -1L) timeInMillis = stored }
            val hour = if (stored != -1L) time.get(Calendar.HOUR_OF_DAY) else side.second
            val minute = if (stored != -1L) time.get(Calendar.MINUTE) else 30
            val at = Calendar.getInstance().apply {
                timeInMillis = now
                set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
                if (timeInMillis <= now) add(Calendar.DAY_OF_YEAR, 1)
            }.timeInMillis
            if (next < 0 || at < next) next = at
        }
        return next
    }
}
