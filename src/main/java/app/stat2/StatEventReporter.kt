/*
 * Stores a statistic event in the local database and hands it to the shared StatEventQueue for
 * upload. Events of type 0 are limited through preferences: they are counted per calendar day,
 * capped at 50 a day and spaced at least ten seconds apart, and any that fail these checks are
 * dropped before saving. Upload starts at once when a device id is known; otherwise a listener
 * waits until one is ready.
 */
package app.stat2

import app.deviceid.DeviceIdListener
import app.deviceid.DeviceIdManager
import app.prefs.AppPreferences
import app.ui.AppHelpers
import com.zalnevan.statistic.data.JBStatisticDatabase
import com.zalnevan.statistic.event.JBStatisticEvent

class StatEventReporter {
    companion object {
        /**
         * The one queue shared by every report and by PendingEventLoader.
         */
        val queue = StatEventQueue()

        @JvmStatic
        fun reportEvent(eventEx: JBStatisticEvent) {
            var needSave = true
            if (eventEx.type == 0) {
                needSave = false
                val spEx = AppPreferences.accessor
                val countInfo: Pair<Boolean, Int>
                // On a new day the count resets to 0 and the record time becomes now, so the first
                // event of the day passes the cap check.
                if (!AppHelpers.isSameDay(spEx.getLong("sp_active_record_time_key", 0L), System.currentTimeMillis())) {
                    spEx.putInt("sp_active_event_count_key", 0)
                    spEx.putLong("sp_active_record_time_key", System.currentTimeMillis())
                    countInfo = Pair(false, 0)
                } else {
                    // 活跃事件计数达到 50 次后不再记录
                    val count = spEx.getInt("sp_active_event_count_key", 0)
                    // With a stored count of 49 the event is allowed and the count becomes 50; at
                    // 50 it is dropped until the next day.
                    countInfo = Pair(count >= 50, count)
                }
                if (!countInfo.first) {
                    // 两次活跃事件至少间隔 10 秒
                    val now = System.currentTimeMillis()
                    // Because of abs, a clock moved backwards by more than ten seconds also lets
                    // the event through.
                    if (Math.abs(now - AppHelpers.lastActiveReportTime) > 10000L) {
                        AppHelpers.lastActiveReportTime = now
                        val newCount = countInfo.second + 1
                        spEx.putInt("sp_active_event_count_key", newCount)
                        spEx.putLong("sp_active_record_time_key", System.currentTimeMillis())
                        needSave = true
                    }
                }
            }
            if (!needSave) {
                return
            }

            try {
                var database = JBStatisticDatabase.instance
                if (database == null) {
                    database = synchronized(JBStatisticDatabase.Companion) {
                        JBStatisticDatabase.instance ?: JBStatisticDatabase.createDatabase().also {
                            JBStatisticDatabase.instance = it
                        }
                    }
                }
                // The insert comes before enqueue so that reloading an empty queue finds this
                // event; an insert failure is swallowed and the event is still enqueued.
                database.eventDao().insert(eventEx)
            } catch (ignored: Throwable) { }

            var isDeviceIdReady = false
            val deviceManager = DeviceIdManager.instance
            val deviceId = deviceManager.deviceId
            if (deviceId.isNullOrEmpty()) {
                // A listener is registered for each event reported while the id is empty, and each
                // one queues its own event when the id succeeds.
                deviceManager.registerDeviceIdListener(object : DeviceIdListener {
                    override fun onDeviceIdReady(isDdidSuccess: Boolean) {
                        if (isDdidSuccess) {
                            queue.enqueue(eventEx)
                            queue.startWorker()
                        }
                    }
                })
            } else {
                isDeviceIdReady = true
            }

            if (isDeviceIdReady) {
                queue.enqueue(eventEx)
                queue.startWorker()
            }
        }

    }
}
