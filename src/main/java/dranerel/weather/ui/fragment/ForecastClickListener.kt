/*
 * Click listener bound to one fifteen-day forecast; each click that reaches MultiClickListener's
 * onMultiClick hands that forecast to the fragment's onFifteenForecastClick.
 */
package dranerel.weather.ui.fragment

import android.view.View
import dranerel.weather.bean.FifteenDaysBean
import dranerel.weather.k.MultiClickListener

class ForecastClickListener(
        private val forecast: FifteenDaysBean.FifteenForecast, private val fragment: CityWeatherFragment) : MultiClickListener() {

    override fun onMultiClick(v: View?) {
        fragment.onFifteenForecastClick(forecast)
    }
}
