/*
 * Behaves exactly like ThreeDaysFifteenDaysClickListener. A click starts FifteenDaysActivity with
 * the card's context and the time of the bound DailyWeather, so the opened screen follows that
 * day.
 */
package home.cards

import android.view.View
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.home.module.fifteen.FifteenDaysActivity
import com.zalnevan.weather.home.module.main.card.impl.ThreeDaysViewCard
import com.zalnevan.weather.module.weather.objects.weather.DailyWeather

/**
 * 1. 实现 ThrottledClickListener 类
 * 2. 打开指定 Activity
 */
class ThreeDaysFifteenDaysListener(val card: ThreeDaysViewCard, val weather: DailyWeather) : ThrottledClickListener() {

    override fun onThrottledClick(view: View?) {
        FifteenDaysActivity.start(card.context, weather.time)
    }

}
