/*
 * Declares the Retrofit endpoints for radar cloud images and minutely rainfall. Each one posts its
 * string map as form fields and emits the parsed result as an RxJava Observable. Callers share one
 * instance through Provider.get, which hands off to CloudApiHolder's lazy creation.
 */
package app.cloud.callbacks

import com.zalnevan.weather.module.cloud.objects.MinutelyRainfallResult
import com.zalnevan.weather.module.cloud.objects.SatelliteCloudResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Observable
import app.download2.RetrofitProvider

/**
 * 关于雨云图相关的接口
 */
interface CloudApi {

    // 获取雷达云图
    @FormUrlEncoded
    @POST("/api/weather/radar/images")
    fun getSatelliteCloud(@FieldMap params: Map<String, String>): Observable<SatelliteCloudResult>

    // 分钟级降雨
    @FormUrlEncoded
    @POST("/api/weather/minutely")
    fun getMinutelyRainfall(@FieldMap params: Map<String, String>): Observable<MinutelyRainfallResult>

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // Provider 单例
    object Provider {
        fun get(): CloudApi = CloudApiHolder.getInstance()
    }

    object CloudApiHolder {

        @Volatile
        var api: CloudApi? = null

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
