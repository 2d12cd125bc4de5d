/*
 * Holds one forecast and the fragment; onMultiClick sends that same forecast to
 * fragment.onFifteenForecastClick, matching what ForecastClickListener does.
 */
package dranerel.weather.ui.fragment

import android.view.View
import dranerel.weather.bean.FifteenDaysBean
import dranerel.weather.k.MultiClickListener

class ForecastItemClickListener(
        private val forecast: FifteenDaysBean.FifteenForecast, private val fragment: CityWeatherFragment) : MultiClickListener() {

    override fun onMultiClick(v: View?) {
        fragment.onFifteenForecastClick(forecast)
    }
}
