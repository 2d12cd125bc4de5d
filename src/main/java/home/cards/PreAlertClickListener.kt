/*
 * Throttled click handler that opens the given alert's action in the clicked view's context; a
 * null alert, action or view does nothing.
 */
package home.cards

import android.view.View
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.module.weather.objects.weather.PreAlert

class PreAlertClickListener(private val alert: PreAlert?) : ThrottledClickListener() {
    override fun onThrottledClick(view: View?) {
        alert?.action?.open(view?.context)
    }
}
