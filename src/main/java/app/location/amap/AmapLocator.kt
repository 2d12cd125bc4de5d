/*
 * Wraps an AMap location client as a LocationProcessor. Construction creates the client for a
 * single high-accuracy fix with the given HTTP timeout, and attaches an AmapLocationHandler that
 * reports back through forward. stop destroys the client and clears it. After that, isAvailable is
 * false and start forwards code 1 at once.
 */
package app.location.amap

import android.content.Context
import app.location.chain.LocationProcessChain
import app.location.chain.LocationProcessor
import app.location.chain.LocationResult
import app.log2.AppLogger
import core.ListUtils
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.dordenia.common.utils.ChartUtils

/**
 * 高德定位辅助类
 */
class AmapLocator(
    context: Context?,
    chain: LocationProcessChain,
    timeoutMillis: Long
) : LocationProcessor(chain) {

    private val listener: AmapLocationHandler = AmapLocationHandler(this)
    private var client: AMapLocationClient? = null
    /**
     * Read by AmapLocationHandler to classify these AMap codes as network failures, result 2.
     */
    val errorCodes: Array<Int> = arrayOf(2, 4, 13, 18, 19)

    init {
        client = AMapLocationClient(context)
        client?.setLocationListener(listener)

        val option = AMapLocationClientOption()
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        option.setHttpTimeOut(timeoutMillis)
        option.setOnceLocation(true)
        option.setOnceLocationLatest(true)
        client?.setLocationOption(option)
    }

    /**
     * A missing client, or a throw from startLocation, forwards code 1 so the chain can move on.
     * The total-attempt event is logged only once startLocation returns.
     */
    override fun start() {
        if (client == null) {
            this.forward(LocationResult().apply { this.resultCode = 1 })
        } else {
            try {
                client?.startLocation()
                try {
                    ListUtils.logEvent("loc_gao_total_qttq", "")
                    ChartUtils.logEvent("loc_gao_total_qttq", "")
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
            } catch (ignored: Throwable) {
                this.forward(LocationResult().apply { this.resultCode = 1 })
            }
        }
    }

    override fun stop() {
        try {
            client?.onDestroy()
            client = null
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
    }

    override fun isAvailable(): Boolean {
        return client != null
    }

    /**
     * Returns the first non-empty value of AOI name, POI name, or street followed by the street
     * number (nothing appended when the number is null). Returns null when all are empty.
     */
    fun resolveAddress(amapLocation: AMapLocation): String? {
        return when {
            amapLocation.aoiName.isNullOrEmpty().not() -> amapLocation.aoiName
            amapLocation.poiName.isNullOrEmpty().not() -> amapLocation.poiName
            amapLocation.street.isNullOrEmpty().not() -> amapLocation.street + (amapLocation.streetNum ?: "")
            else -> null
        }
    }
}
