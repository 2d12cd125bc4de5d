/*
 * Throttled click handler that opens the action of the card's lunarInfo in the given context;
 * nothing happens when lunarInfo or its action is null.
 */
package home.cards

import android.content.Context
import android.view.View
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.home.module.main.card.impl.LiveIndexViewCard

class LiveIndexActionClickListener(
    private val card: LiveIndexViewCard,
    private val context: Context
) : ThrottledClickListener() {
    override fun onThrottledClick(view: View?) {
        card.lunarInfo?.let {
            it.action?.open(context)
        }
    }

}
