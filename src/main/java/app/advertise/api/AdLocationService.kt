package app.advertise.api

import com.zalnevan.weather.advertise.config.objects.AdvertiseResult
import ma.d_2
import ma.e_2
import ma.o_2
import io.reactivex.Observable

/**
 * 作用：<p>广告位置策略</p>
 */
internal interface AdLocationService {

    /**
     * Volatile so that an instance set on one thread is seen by other threads reading the holder.
     */
    companion object {
        const val initialValue = 0
    }

    @e_2
    @o_2("https://ads.weather.example/api/ads-location-policies")
    fun loadLocationPolicies(@d_2 params: Map<String, String>): Observable<AdvertiseResult>

    /**
     * 单例辅助器
     */
    object Holder {
        @Volatile
        var instance: AdLocationService? = null
    }
}
