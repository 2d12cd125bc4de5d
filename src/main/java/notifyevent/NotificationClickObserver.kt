package notifyevent

import android.os.Bundle
import com.zalnevan.weather.event.EventNotificationClick
import com.zalnevan.weather.home.HomePageActivity

import io.reactivex.functions.Consumer

/**
 * HomePageActivity's subscriber to notification clicks (posted when a push could not be handled):
 * opens the weather tab with the click's origin and alert, as a start from that origin does.
 */
class NotificationClickObserver(private val activity: HomePageActivity, private val caseId: Int) : Consumer<EventNotificationClick> {
    override fun accept(event: EventNotificationClick) {
        activity.showTab("tab_home", Bundle().apply {
            putString("start_origin_key", event.sourceFrom)
            event.preAlert?.let { putSerializable("start_prealert_key", it) }
        })
    }
}
