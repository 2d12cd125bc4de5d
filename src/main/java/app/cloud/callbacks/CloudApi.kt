package app.cloud.callbacks

import com.zalnevan.weather.module.cloud.objects.MinutelyRainfallResult
import com.zalnevan.weather.module.cloud.objects.SatelliteCloudResult
import ma.d_2
import ma.e_2
import ma.o_2
import io.reactivex.Observable
import app.download2.RetrofitProvider

/**
 * 关于雨云图相关的接口
 */
interface CloudApi {

    // 获取雷达云图
    @e_2
    @o_2("/api/weather/radar/images")
    fun getRadarImages(@d_2 params: Map<String, String>): Observable<SatelliteCloudResult>

    // 分钟级降雨
    @e_2
    @o_2("/api/weather/minutely")
    fun getMinutelyRainfall(@d_2 params: Map<String, String>): Observable<MinutelyRainfallResult>

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // Provider 单例
    object CloudApiHolder {

        @Volatile
        var api: CloudApi? = null

        /**
         * Double-checked locking. The volatile field lets the unlocked check see a fully built
         * instance, and the lock keeps createService to one call.
         */
        fun getInstance(): CloudApi {
            if (api == null) {
                synchronized(this@CloudApiHolder) {
                    if (api == null) {
                        api = RetrofitProvider.createService(CloudApi::class.java)
                    }
                }
            }
            return api!!
        }

    }

}
