package app.update

import com.zalnevan.weather.module.update.AppUpdateResponse
import http.FieldMap
import http.FormEncoded
import http.Post
import io.reactivex.Observable as ApiCall

interface UpdateApi {

    @FormEncoded
    @Post("https://api.update.example/api/apk/check-upgrade")
    fun checkUpgrade(@FieldMap params: Map<String, String>): ApiCall<AppUpdateResponse>

    object ServiceHolder {
        @Volatile
        var instance: UpdateApi? = null
    }
}
