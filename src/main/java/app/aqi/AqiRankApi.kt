package app.aqi

import io.reactivex.Observable as ApiCall
import app.http.FormEncoded
import app.http.FormField
import app.http.Post
import com.zalnevan.weather.home.module.aqi.bean.AqiRankBean

/**
 * Form-encoded POST of the params map; both the call and its body are nullable.
 */
interface AqiRankApi {

    @Post("/api/weather/aqi/rank")
    @FormEncoded
    fun fetchAqiRank(@FormField param: Map<String, String>?): ApiCall<AqiRankBean?>?

}
