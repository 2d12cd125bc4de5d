/*
 * Throttled click handler for a condition card: it scans the card's current weather alerts for the
 * first one whose type contains the literal "台风" and opens that alert's action in the card's
 * context.
 */
package home.cards

import android.view.View
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.home.module.main.card.impl.ConditionViewCard
import com.zalnevan.weather.module.weather.objects.weather.PreAlert

class AlertClickListener(private val card: ConditionViewCard) : ThrottledClickListener() {
    override fun onThrottledClick(view: View?) {
        val control = card.mViewCardControl
        val weatherData = control?.weatherData
        val alerts = weatherData?.alert
        var typhoonAlert: PreAlert? = null
        // A missing control, weather data or alert list, or an empty list, leaves typhoonAlert
        // null, so the click does nothing.
        if (alerts != null && alerts.isNotEmpty()) {
            for (alert in alerts) {
                val type = alert.type
                if (type != null && type.contains("台风")) {
                    typhoonAlert = alert
                    break
                }
            }
        }
        if (typhoonAlert != null) {
            typhoonAlert.action?.open(card.context)
        }
    }

}
