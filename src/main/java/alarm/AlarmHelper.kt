package alarm

import android.content.Intent
import android.support.v4.app.JobIntentService
import com.zalnevan.weather.module.notification.NotifyAlarmService
import core.ListUtils

/**
 * Hands the resident-notification alarm on to NotifyAlarmService, which refreshes the weather and
 * widgets and arms the next hourly alarm (request code 10002).
 */
object AlarmHelper {
    @JvmStatic
    fun scheduleNextAlarm() {
        JobIntentService.enqueueWork(ListUtils.appContext, NotifyAlarmService::class.java, 10002, Intent())
    }
}
