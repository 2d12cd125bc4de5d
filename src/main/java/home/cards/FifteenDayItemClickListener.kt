/*
 * Item click handler for the fifteen-day list: it reads the tapped DailyWeather from the card's
 * adapter and opens FifteenDaysActivity at that day's time.
 */
package home.cards

import android.content.Context
import android.view.View
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.home.module.fifteen.FifteenDaysActivity
import com.zalnevan.weather.home.module.main.card.impl.FifteenDayViewCard
import com.zalnevan.weather.module.weather.objects.weather.DailyWeather
import app.log.AppUtils

class FifteenDayItemClickListener(
    private val card: FifteenDayViewCard,
    private val context: Context
) : BaseRecyclerAdapter.OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        val daily = card.adapter?.getItem(position) as DailyWeather?
        daily?.let {
            // Only days for which daysBetween from now returns zero or more open the detail page;
            // taps on earlier days do nothing.
            if (AppUtils.daysBetween(System.currentTimeMillis(), it.time) >= 0) {
                FifteenDaysActivity.start(context, it.time)
            }
        }
    }

}
