/*
 * Throttled click handler that flips the fifteen-day card's expanded flag and then has the card
 * update its see-more button to match.
 */
package home.cards

import android.view.View
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.home.module.main.card.impl.FifteenDayViewCard

class ToggleExpandClickListener(private val card: FifteenDayViewCard) : ThrottledClickListener() {
    override fun onThrottledClick(view: View?) {
        card.expanded = !card.expanded
        card.updateSeeMoreButton()
    }

}
