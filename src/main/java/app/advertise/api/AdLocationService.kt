/*
 * Retrofit service that posts form-encoded fields to a fixed endpoint and emits the parsed result
 * as an Observable, plus a holder for one shared instance.
 */
package app.advertise.api

import com.zalnevan.weather.advertise.config.objects.AdvertiseResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Observable

/**
 * 作用：<p>广告位置策略</p>
 */
interface AdLocationService {

    companion object {
        const val initialValue = 0
    }

    @FormUrlEncoded
    @POST("https://ads.weather.example/api/ads-location-policies")
    fun loadLocationPolicies(@FieldMap params: Map<String, String>): Observable<AdvertiseResult>

    /**
     * 单例辅助器
     */
    object ServiceHolder {
        // Volatile makes an instance stored by one thread visible to readers on other threads.
        @Volatile
        var service: AdLocationService? = null
    }
}
