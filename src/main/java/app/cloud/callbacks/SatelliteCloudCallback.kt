/*
 * Receives either the parsed satellite cloud result or a bare failure signal.
 */
package app.cloud.callbacks

import com.zalnevan.weather.module.cloud.objects.SatelliteCloudResult

/**
 * 卫星云图监听器
 */
interface SatelliteCloudCallback {
    fun onSuccess(result: SatelliteCloudResult)
    fun onFailure()
}
