/*
 * Fetches the server time and saves it in preferences. syncServerTime runs only when no request is
 * in flight, at least 5 seconds have passed since the last attempt, and the user-protocol flag is
 * set. It subscribes on the IO scheduler and observes on the main thread. ServerTimeCallback
 * clears the syncing flag and stores the server time and the local time of success.
 */
package app.servertime

import app.download2.DownloadObserver
import app.download2.RetrofitProvider
import app.scheduler.IoScheduler
import app.prefs.AppPreferences
import app.scheduler.MainThreadSchedulers
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.servertime.ServerTimeObject
import java.util.HashMap

object ServerTimeSync {

    @JvmField
    var syncing: Boolean = false

    @JvmField
    var lastSyncTime: Long = 0L

    fun syncServerTime() {
        // in case of twice request in 5 seconds
        if (!syncing && Math.abs(System.currentTimeMillis() - lastSyncTime) >= 1000 * 5) {
            if (AppPreferences.accessor.getBoolean("protocol_for_user_1.0", false)) {
                syncing = true
                // The window starts before the request, so failed attempts are throttled as well.
                lastSyncTime = System.currentTimeMillis()
                try {
                    val holder = ServerTimeApi.ServerTimeApiHolder
                    // The volatile instance is checked again inside the lock, so concurrent first
                    // calls create only one service.
                    val api = holder.instance ?: synchronized(holder) {
                        holder.instance ?: RetrofitProvider.retrofit.create(ServerTimeApi::class.java).also {
                            holder.instance = it
                        }
                    }
                    api.fetchTime(HashMap())
                        .subscribeOn(IoScheduler.scheduler)
                        .observeOn(MainThreadSchedulers.getMainThreadScheduler())
                        .subscribe(ServerTimeCallback())
                } catch (e: Throwable) {
                    // Only errors thrown while building or subscribing reach this point. Resetting
                    // the flag lets the next call try again.
                    syncing = false
                }
            }
        }
    }

    class ServerTimeCallback : DownloadObserver<Any>() {

        override fun onSuccess(o: Any) {
            val timeObject = o as ServerTimeObject

            // The flag is cleared before the value check, so a zero time still allows a new sync.
            syncing = false

            // A serverTime of zero or below leaves the previously saved values untouched.
            if (timeObject.serverTime > 0) {
                AppPreferences.accessor.apply {
                    // 设置同步下来的本地时间
                    putLong("common_server_time_saved_in_local_key", timeObject.serverTimeMillis)
                    // 记录同步时的绝对时间
                    putLong("common_last_get_server_time_success_key", System.currentTimeMillis())
                }
            }
        }

        override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
            syncing = false
        }
    }
}
