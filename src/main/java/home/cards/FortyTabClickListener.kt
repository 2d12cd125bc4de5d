/*
 * Throttled click handler that posts EventJumpToPage("tab_forty") with the current millisecond
 * time on RxBus; a throwable from the post is logged and does not propagate.
 */
package home.cards

import android.view.View
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.event.EventJumpToPage
import app.eventbus.RxBus
import app.log2.AppLogger

class FortyTabClickListener : ThrottledClickListener() {
    override fun onThrottledClick(view: View?) {
        try {
            RxBus.post(EventJumpToPage("tab_forty", System.currentTimeMillis()))
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
    }

}
