/*
 * Retrofit endpoint that posts the given map as form fields to the AQI rank path and emits the
 * parsed AqiRankBean as an RxJava Observable.
 */
package app.aqi

import io.reactivex.Observable
import retrofit2.http.FormUrlEncoded
import retrofit2.http.FieldMap
import retrofit2.http.POST
import com.zalnevan.weather.home.module.aqi.bean.AqiRankBean

interface AqiRankApi {

    @POST("/api/weather/aqi/rank")
    @FormUrlEncoded
    fun fetchAqiRank(@FieldMap param: Map<String, String>?): Observable<AqiRankBean?>?

}
