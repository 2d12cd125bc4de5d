/*
 * Wraps an AMap location client configured for one high-accuracy fix and reports progress through
 * a LocationCallback. Fixes are delivered to AmapLocationCallback, which is registered on the
 * client in init. The locating flag is set to true on start and cleared here on destroy or on a
 * failed start. After destroy the client is null, and any later start reports failure at once.
 */
package app.location

import android.content.Context
import app.log2.AppLogger
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption

/**
 * 高德定位SDK的封装
 *
 */
class LocationHelper(context: Context, timeout: Long) {
    val locationListener = AmapLocationCallback(this)
    /**
     * Nullable so destroy can drop it. startLocation treats null as a finished helper.
     */
    var locationClient: AMapLocationClient? = AMapLocationClient(context)
    @JvmField
    val supportedTypes = arrayOf(2, 4, 13, 18, 19)

    /**
     * Public field set by the caller. With none set, start and failure events go unreported.
     */
    @JvmField
    var listener: LocationCallback? = null
    @JvmField
    var locating: Boolean = false

    init {
        locationClient?.setLocationListener(locationListener)
        // Asks for a single fix and for the latest one. The timeout passed to the constructor
        // becomes the client's HTTP timeout.
        val locationOption = AMapLocationClientOption().apply {
            setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            setHttpTimeOut(timeout)
            setOnceLocation(true)
            setOnceLocationLatest(true)
        }
        locationClient?.setLocationOption(locationOption)
    }

    fun destroy() {
        // If onDestroy throws, the client is not cleared and locating keeps its value. The error
        // is only logged.
        try {
            locationClient?.onDestroy()
            locationClient = null
            locating = false
        } catch (e: Throwable) {
            AppLogger.logThrowable("Utils.runSafety", e)
        }
    }

    fun startLocation() {
        if (locationClient == null) {
            listener?.onLocationFailed()
            return
        }

        try {
            // The flag and onLocationStart are set before the client starts, so the start is
            // reported before any result.
            locating = true
            listener?.onLocationStart()
            locationClient?.startLocation()
        } catch (e: Throwable) {
            // A start that throws resets the flag and reports failure instead of propagating.
            locating = false
            listener?.onLocationFailed()
        }
    }

    /**
     * 数据回调
     */
    interface LocationCallback {
        fun onLocationStart()
        fun onLocationChanged(location: AMapLocation)
        fun onLocationFailed()
    }
}
