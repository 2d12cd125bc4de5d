/*
 * Receives either the parsed minutely rainfall result or a bare failure signal.
 */
package app.cloud.callbacks

import com.zalnevan.weather.module.cloud.objects.MinutelyRainfallResult

/**
 * 分钟级降雨监听器
 */
interface MinutelyRainfallCallback {
    fun onSuccess(result: MinutelyRainfallResult)
    fun onFailure()
}
