/*
 * Buffers statistic events in a blocking queue and drains them on one background thread that posts
 * each event to the stat HTTP API and then deletes it from the local database. enqueue refills the
 * queue from the last seven days of stored events whenever it is empty, and otherwise appends the
 * given event; startWorker then makes sure a live UploadThread is consuming pendingEvents. An
 * event is sent only while its database row still exists, and the row is removed once the server
 * answers with a successful response that has a body. Both public methods are synchronized on the
 * queue instance.
 */
package app.stat2

import android.os.Process
import core.ListUtils
import app.deviceid.DeviceIdManager
import app.log2.AppLogger
import app.stat.StatHttpApi
import app.ui.AppHelpers
import com.zalnevan.statistic.data.JBStatisticDatabase
import com.zalnevan.statistic.event.JBStatisticEvent
import com.dordenia.common.utils.DeviceInfoUtils
import com.dordenia.common.utils.NetworkUtils
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.LinkedBlockingQueue

// 统计事件上报队列
class StatEventQueue {
    /**
     * Shared with the worker thread, which blocks on take(); only enqueue adds to it.
     */
    val pendingEvents = LinkedBlockingQueue<QueuedEvent>()
    var uploadThread: UploadThread? = null

    @Synchronized
    fun enqueue(event: JBStatisticEvent?) {
        var innerEvents: List<JBStatisticEvent>? = null

        // 队列为空时从数据库加载事件
        if (pendingEvents.isEmpty()) {
            val nowCalendar = Calendar.getInstance()
            // The window ends at the start of tomorrow and begins seven days earlier: called at
            // noon on day D, it loads events timed from day D-6 00:00 to day D+1 00:00, which is
            // today plus the six previous days.
            val endCalendar = AppHelpers.startOfDay(nowCalendar.timeInMillis)
            endCalendar.add(Calendar.DAY_OF_MONTH, 1)
            val end = endCalendar.timeInMillis
            endCalendar.add(Calendar.DAY_OF_MONTH, -7)

            val startTime = endCalendar.timeInMillis
            try {
                var database = JBStatisticDatabase.instance
                if (database == null) {
                    // The instance is read again inside the lock on the companion, so concurrent
                    // callers in these files end up sharing one created database.
                    database = synchronized(JBStatisticDatabase.Companion) {
                        JBStatisticDatabase.instance ?: JBStatisticDatabase.createDatabase().also {
                            JBStatisticDatabase.instance = it
                        }
                    }
                }
                innerEvents = database.eventDao().queryBetween(startTime, end)
            } catch (ignored: Throwable) { }

            if (!innerEvents.isNullOrEmpty()) {
                for (innerEvent in innerEvents) {
                    pendingEvents.put(QueuedEvent(innerEvent))
                }
            }
        } else if (event != null) {
            pendingEvents.put(QueuedEvent(event))
        }
    }

    @Synchronized
    fun startWorker() {
        val lastThread = uploadThread
        // A new worker starts only if none exists or the previous one has ended, for example after
        // a shutdown-type event.
        if (lastThread == null || !lastThread.isAlive) {
            uploadThread = UploadThread(pendingEvents)
            uploadThread?.start()
        }
    }

    class UploadThread : Thread {
        val queue: LinkedBlockingQueue<QueuedEvent>

        constructor(mQueue: LinkedBlockingQueue<QueuedEvent>) {
            queue = mQueue
        }

        override fun run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            while (true) {
                // take() blocks until an event arrives, and any exception from upload is printed
                // before the loop moves on, so one failed upload does not stop the worker.
                try {
                    val queuedEvent = queue.take()
                    if (queuedEvent.event.type == JBStatisticEvent.EVENT_TYPE_SHUTDOWN) { // 类型为 -1 时结束线程
                        return
                    }
                    queuedEvent.upload()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    class QueuedEvent {
        val event: JBStatisticEvent

        constructor(mStatEvent: JBStatisticEvent) {
            event = mStatEvent
        }

        fun upload() {
            val context = ListUtils.application.applicationContext
            // Without a network the event is skipped but stays in the database, so a later reload
            // of an empty queue picks it up again.
            if (!NetworkUtils.isNetworkConnected(context)) {
                return
            }

            var hasRecord = false
            val eventId = event._id
            // An event with a null or empty _id counts as unrecorded and is never sent.
            if (!eventId.isNullOrEmpty()) {
                var found: Boolean? = null
                try {
                    var database = JBStatisticDatabase.instance
                    if (database == null) {
                        database = synchronized(JBStatisticDatabase.Companion) {
                            JBStatisticDatabase.instance ?: JBStatisticDatabase.createDatabase().also {
                                JBStatisticDatabase.instance = it
                            }
                        }
                    }
                    found = database.eventDao().queryById(eventId) != null
                } catch (ignored: Throwable) { }
                // found stays null when the lookup throws, which is treated as no record.
                hasRecord = found ?: false
            }

            // 当数据库中存在该事件信息的时候，才去执行。
            if (!hasRecord) {
                return
            }
            var reportSuccess = false
            val eventName = event.name
            if (eventName != null) {
                // Event time is held in milliseconds and sent in whole seconds, for example 5500
                // becomes 5.
                val eventTime = event.time / 1000L
                val api = StatHttpApi.StatApiHolder.instance
                val params = event.params
                val appContext = ListUtils.application.applicationContext
                val map = HashMap<String, String>()
                // Missing identifiers are sent as empty strings, so every key is present in the
                // request.
                map["imei"] = DeviceInfoUtils.getImei(appContext) ?: ""
                val deviceManager = DeviceIdManager.instance
                map["oaid"] = deviceManager.oaid ?: ""
                map["cid"] = DeviceInfoUtils.getCid(appContext) ?: ""
                map["device_id"] = deviceManager.deviceId ?: ""
                map["event"] = eventName
                map["event_time"] = eventTime.toString()
                if (!params.isNullOrEmpty()) {
                    map["params"] = params
                }
                // The call runs synchronously on the worker thread; an exception here leaves
                // upload and is caught in run, so the row is kept.
                val result = api.reportEvent(map).execute()
                AppLogger.debugWithTag("JBStatHttpManager", "reportStatEvent complete: result=${result.isSuccessful} ${event.name}")
                reportSuccess = result.isSuccessful && result.body() != null
            }

            // 上报成功后，移除已有的统计事件
            if (reportSuccess) {
                if (event != null) {
                    try {
                        var database = JBStatisticDatabase.instance
                        if (database == null) {
                            database = synchronized(JBStatisticDatabase.Companion) {
                                JBStatisticDatabase.instance ?: JBStatisticDatabase.createDatabase().also {
                                    JBStatisticDatabase.instance = it
                                }
                            }
                        }
                        // A failed delete is swallowed, so the event may be uploaded again after a
                        // later reload.
                        database.eventDao().delete(event)
                    } catch (ignored: Throwable) { }
                }
            }
        }
    }
}
