/*
 * Hands out the device id stored in AppPreferences and registers the device over StatHttpApi when
 * none is stored yet. While no id exists, callers' listeners wait in pendingListeners, and only
 * the first of them starts a request, guarded by requestInFlight. DeviceIdDispatcher, wrapped in
 * the request's callback, resets that flag and drains the queue.
 */
package app.deviceid

import core.ListUtils
import app.prefs.AppPreferences
import app.stat.RegisterDeviceCallback
import app.stat.StatHttpApi
import com.dordenia.common.utils.DeviceInfoUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DeviceIdManager private constructor() {
    val pendingListeners: ArrayList<DeviceIdListener> = arrayListOf()
    var requestInFlight: Boolean = false

    val deviceId: String?
        get() = AppPreferences.instance.getString("sp_jb_device_id_key", null)
    val oaid: String?
        get() = AppPreferences.instance.getString("sp_jb_stat_oaid_key", null)

    fun registerDeviceIdListener(listener: DeviceIdListener) {
         val deviceId = deviceId
        if (deviceId.isNullOrEmpty()) {
            pendingListeners.add(listener)
            // Later callers only queue until the reply arrives, so one request serves them all.
            // The request runs on the io scheduler and its callback is observed on the main
            // thread.
            if (!requestInFlight) {
                requestInFlight = true
                val callback = RegisterDeviceCallback(DeviceIdDispatcher())
                val context = ListUtils.application.applicationContext
                StatHttpApi.StatApiHolder.instance.registerDevice(
                    hashMapOf(
                        "imei" to (DeviceInfoUtils.getImei(context) ?: ""),
                        "oaid" to (oaid ?: ""),
                        "cid" to (DeviceInfoUtils.getAndroidId(context) ?: "")
                    )
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback)
            }
        } else {
            // A stored, non-empty id answers at once with true, and the listener is never queued.
            listener.onDeviceIdReady(true)
        }
    }

    companion object {
        val instance: DeviceIdManager = DeviceIdManager()
    }
}
