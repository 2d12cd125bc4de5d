/*
 * Throttled click handler that posts an EventJumpToPage for "tab_aqi" with a null extra on RxBus.
 */
package home.cards

import android.view.View
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.event.EventJumpToPage
import app.eventbus.RxBus

class AqiTabClickListener : ThrottledClickListener() {
    override fun onThrottledClick(view: View?) {
        RxBus.post(EventJumpToPage("tab_aqi", null))
    }
}
