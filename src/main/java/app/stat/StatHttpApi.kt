/*
 * Declares the statistics endpoints: log upload and check, device registration and event report.
 * Callers subscribe to the Observable methods themselves. StatApiHolder lazily builds one service
 * through RetrofitProvider.createService, using a double-checked lock on the holder.
 */
package app.stat

import app.download2.RetrofitProvider
import io.reactivex.Observable
import com.zalnevan.statistic.http.objects.RegisterDeviceResult
import com.zalnevan.statistic.http.objects.ReportStatEventResult
import com.dordenia.common.log.service.WKAutoLogCheckResult
import com.dordenia.common.log.service.WKAutoLogUploadStatus
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * reportEvent returns a plain Retrofit Call rather than Observable, so callers run it themselves.
 */
interface StatHttpApi {
    companion object {
        @JvmField
        val startValue: Int = 0
    }

    /**
     * The body is sent as given, not form-encoded like the other endpoints.
     */
    @POST("https://analytics.example/api/logs/upload")
    fun uploadLogs(@Body requestBody: RequestBody): Observable<WKAutoLogUploadStatus>

    @POST("https://analytics.example/api/logs/check")
    @FormUrlEncoded
    fun checkLogs(@FieldMap params: Map<String, String>): Observable<WKAutoLogCheckResult>

    /**
     * 注册统计设备
     */
    @FormUrlEncoded
    @POST("https://analytics.example/api/device/register")
    fun registerDevice(@FieldMap params: Map<String, String>): Observable<RegisterDeviceResult>

    /**
     * 上报事件
     */
    @FormUrlEncoded
    @POST("https://analytics.example/api/event/report")
    fun reportEvent(@FieldMap params: Map<String, String>): Call<ReportStatEventResult>

    object StatApiHolder {
        val instance: StatHttpApi
            get() = service ?: synchronized(this) {
                service ?: RetrofitProvider.createService(StatHttpApi::class.java).also {
                    service = it
                }
            }

        @JvmField
        @Volatile
        var service: StatHttpApi? = null
    }

}
