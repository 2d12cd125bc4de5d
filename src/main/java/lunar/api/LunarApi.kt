/*
 * Declares a Retrofit service that posts form fields to a lunar info endpoint and returns an
 * Observable of the parsed result. init, Factory.create and ApiHolder.getApi all hand out one
 * shared instance.
 */
package lunar.api

import com.zalnevan.weather.module.lunar.objects.LunarRequestResult
import app.download2.RetrofitProvider
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LunarApi {

    @FormUrlEncoded
    @POST("http://weather.service.example/api/lunar/info")
    fun fetchLunarInfo(@FieldMap params: Map<String, String>): Observable<LunarRequestResult>

    /** The name the forty-day page asks for the same dates by. */
    fun requestLunarInfo(params: Map<String, String>) = fetchLunarInfo(params)

    companion object {
        fun init(): LunarApi = ApiHolder.getApi()
    }

    object Factory {
        fun create(): LunarApi = ApiHolder.getApi()
    }

    object ApiHolder {
        @Volatile
        private var instance: LunarApi? = null

        /**
         * This is double-checked locking: the volatile field is read without the lock, and the
         * service is created at most once inside it.
         */
        fun getApi(): LunarApi {
            return instance ?: synchronized(ApiHolder) {
                instance ?: RetrofitProvider.createService(LunarApi::class.java).also {
                    instance = it
                }
            }
        }
    }

}
