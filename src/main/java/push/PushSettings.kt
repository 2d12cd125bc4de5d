/*
 * uploadRegId arms the next local alarm first, then asks MobPush for the registration id
 * asynchronously. The form is built and posted only inside that callback, and only for a non-empty
 * id. The request runs on the IO scheduler, and the empty DownloadObserver ignores the reply.
 */
package push

import alarm.AlarmHelper
import app.download2.DownloadObserver
import app.download2.RetrofitProvider
import app.prefs.AppPreferences
import app.scheduler.IoScheduler
import com.dordenia.database.core.model.DBMenuCity
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushCallback
import com.zalnevan.weather.module.push.RegPushResult
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Registers this device's MobPush registration id with the server together with the city and the
 * morning/evening push times and switches, and arms the local alarm for the next push time.
 */
object PushSettings {

    /**
     * Each map entry becomes one form field of the POST.
     */
    interface PushApi {
        @FormUrlEncoded
        @POST("api/push/register")
        fun register(@FieldMap params: Map<String, String>): Observable<RegPushResult>
    }

    @JvmStatic
    fun uploadRegId(city: DBMenuCity?) {
        AlarmHelper.scheduleNextAlarm()
        MobPush.getRegistrationId(MobPushCallback { regId ->
            if (regId.isNullOrEmpty()) return@MobPushCallback
            // A city without an id sends an empty city_id. location is "lon,lat" only when both
            // are set, so lon 116.4 and lat 39.9 give "116.4,39.9". Both switches default to on
            // and are sent as "1" or "0".
            val params = mapOf(
                "reg_id" to regId,
                "city_id" to (city?.cityId ?: ""),
                "location" to if (city?.lon == null || city.lat == null) "" else "${city.lon},${city.lat}",
                "push_time_am" to PushReminder.morningTimeText(),
                "push_time_pm" to PushReminder.eveningTimeText(),
                "enable_am" to if (AppPreferences.getBoolean("sp_push_time_enable_am_key", true)) "1" else "0",
                "enable_pm" to if (AppPreferences.getBoolean("sp_push_time_enable_pm_key", true)) "1" else "0"
            )
            RetrofitProvider.retrofit.create(PushApi::class.java).register(params)
                .subscribeOn(IoScheduler.io)
                .subscribe(object : DownloadObserver<RegPushResult>() {})
        })
    }
}
