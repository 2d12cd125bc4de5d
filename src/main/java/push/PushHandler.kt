package push

import app.eventbus.RxBus
import app.log2.AppLogger
import com.zalnevan.weather.event.EventNotificationClick

/** A tapped push (MobPush): the home page, already open, shows the weather as for a tapped weather notification. */
object PushHandler {
    @JvmStatic
    fun handlePushData(extras: Map<String, String>?) {
        AppLogger.d("mobpush", "push data $extras")
        RxBus.post(EventNotificationClick("start_origin_value_weather_notification", null))
    }
}
