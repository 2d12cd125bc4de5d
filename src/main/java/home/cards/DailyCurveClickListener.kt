/*
 * Opens FifteenDaysActivity for the id of the item tapped in a DailyCurveView, using the context
 * given at construction.
 */
package home.cards

import android.content.Context
import com.zalnevan.weather.home.module.fifteen.FifteenDaysActivity
import com.zalnevan.weather.home.module.main.widget.DailyCurveView

class DailyCurveClickListener(private val context: Context) : DailyCurveView.ItemClickListener {
    override fun onItemClick(id: Long) {
        FifteenDaysActivity.start(context, id)
    }

}
