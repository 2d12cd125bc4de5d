/*
 * Handles item taps from GraphWeatherView by passing the tapped forecast, possibly null, to
 * fragment.onFifteenForecastClick; the item view and position go unused.
 */
package dranerel.weather.ui.fragment

import dranerel.weather.bean.FifteenDaysBean
import dranerel.weather.widget.graph.GraphWeatherView
import dranerel.weather.widget.graph.WeatherItemView

internal class GraphItemClickListener(private val fragment: CityWeatherFragment) : GraphWeatherView.OnWeatherItemClickListener {
    override fun onItemClick(itemView: WeatherItemView?, position: Int, item: FifteenDaysBean.FifteenForecast?) {
        fragment.onFifteenForecastClick(item)
    }
}
