/*
 * Throttled click handler for the news flow refresh button: it cancels and restarts the button's
 * rotate animation, then asks NewsFlowViewCard to refresh this card's feed.
 */
package home.cards

import android.view.View
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.home.module.main.card.impl.NewsFlowViewCard

class NewsFlowRefreshClickListener(private val card: NewsFlowViewCard) : ThrottledClickListener() {
    override fun onThrottledClick(view: View?) {
        val refreshView = card.binding.refreshView
        refreshView.cancelRotation()
        refreshView.startAnimation(refreshView.rotateAnimation)
        NewsFlowViewCard.refreshFlow(card)
    }

}
