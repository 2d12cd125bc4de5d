/*
 * Throttled click handler that passes the click and the activity to the card's operatorAdver,
 * doing nothing when that field is null.
 */
package home.cards

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.home.module.main.card.impl.ConditionViewCard

class AdClickListener(
    private val card: ConditionViewCard,
    private val activity: FragmentActivity
) : ThrottledClickListener() {
    override fun onThrottledClick(view: View?) {
        card.operatorAdver?.handleClick(activity)
    }
}
