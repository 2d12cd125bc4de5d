/*
 * Retrofit interface sending the upgrade check as a form-encoded POST. ServiceHolder caches the
 * created instance and is volatile, so AppUpdateChecker's unlocked read sees it.
 */
package app.update

import com.zalnevan.weather.module.update.AppUpdateResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Observable

interface UpdateApi {

    @FormUrlEncoded
    @POST("https://api.update.example/api/apk/check-upgrade")
    fun checkUpgrade(@FieldMap params: Map<String, String>): Observable<AppUpdateResponse>

    object ServiceHolder {
        @Volatile
        var instance: UpdateApi? = null
    }
}
