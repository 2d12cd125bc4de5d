/*
 * Handles the stat device registration response. A non-empty device id is saved in preferences and
 * reported to the listener as true. A null or empty id, or an HTTP error, reports false, and a
 * null listener is simply skipped.
 */
package app.stat

import app.deviceid.DeviceIdListener
import app.download2.DownloadObserver
import app.log2.AppLogger
import app.prefs.AppPreferences
import com.zalnevan.statistic.http.objects.RegisterDeviceResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

internal class RegisterDeviceCallback(@JvmField val listener: DeviceIdListener?) : DownloadObserver<Any>() {

    override fun onSuccess(any: Any) {
        // Any other response type makes this cast throw.
        val result = any as RegisterDeviceResult
        AppLogger.debugWithTag("JBStatHttpManager", "registerStatDevice success: " + result.getDeviceId())
        val deviceId = result.getDeviceId()
        // An id is saved only when it is non-empty, so any earlier saved id stays in place
        // otherwise.
        if (deviceId != null && deviceId.isNotEmpty()) {
            AppPreferences.accessor.putString("sp_jb_device_id_key", result.getDeviceId())
            listener?.onDeviceIdReady(true)
        } else {
            listener?.onDeviceIdReady(false)
        }
    }

    override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        AppLogger.debugWithTag("JBStatHttpManager", "registerStatDevice failure: " + e.code + ", " + e.msg)
        listener?.onDeviceIdReady(false)
    }

}
