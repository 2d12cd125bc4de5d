/*
 * Opens the fifteen-day forecast from a three-day card by starting FifteenDaysActivity with the
 * card's context and the time of the DailyWeather given at construction, so each listener is bound
 * to one day.
 */
package home.cards

import android.view.View
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.home.module.fifteen.FifteenDaysActivity
import com.zalnevan.weather.home.module.main.card.impl.ThreeDaysViewCard
import com.zalnevan.weather.module.weather.objects.weather.DailyWeather

/**
 * 打开15日预测
 */
class ThreeDaysFifteenDaysClickListener(val card: ThreeDaysViewCard, val weather: DailyWeather) : ThrottledClickListener() {

    override fun onThrottledClick(view: View?) {
        FifteenDaysActivity.start(card.context, weather.time)
    }

}
