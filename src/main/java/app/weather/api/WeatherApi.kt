/*
 * Declares the Retrofit endpoints for the home page weather details and the city list. Each one
 * posts its string map as form fields and emits the parsed response as an RxJava Observable. One
 * shared instance is reached through the companion's getInstance, which hands off to
 * WeatherApiHolder's lazy creation.
 */
package app.weather.api

import com.zalnevan.weather.module.weather.objects.menu.MenuResponse
import com.zalnevan.weather.module.weather.objects.weather.WeatherObject
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import app.download2.RetrofitProvider

/**
 * 关于天气相关接口
 */
interface WeatherApi {

    // 获取天气首页的详细信息
    @FormUrlEncoded
    @POST("/api/weather/info")
    fun getWeather(@FieldMap params: Map<String, String>): Observable<WeatherObject>

    // 获取首页左侧的城市列表
    @FormUrlEncoded
    @POST("/api/weather/list")
    fun getMenuList(@FieldMap params: Map<String, String>): Observable<MenuResponse>

    companion object {
        const val DEFAULT_VALUE = 0

        // @JvmStatic lets Java call WeatherApi.getInstance() directly, without going through
        // Companion.
        @JvmStatic
        fun getInstance(): WeatherApi = WeatherApiHolder.getInstance()
    }


    // Provider 单例
    object WeatherApiHolder {

        @Volatile
        var api: WeatherApi? = null

        fun getInstance(): WeatherApi {
            if (api == null) {
                synchronized(this@WeatherApiHolder) {
                    if (api == null) {
                        api = RetrofitProvider.createService(WeatherApi::class.java)
                    }
                }
            }
            return api!!
        }

    }
}
