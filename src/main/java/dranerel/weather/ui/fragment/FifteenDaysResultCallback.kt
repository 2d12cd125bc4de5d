/*
 * Handles a fifteen-day result by casting it to a list, parsing it with ForecastParser, showing
 * the parsed result on the fragment, then storing the value a_2.a returns for it in the fragment's
 * cache under a per-city key.
 */
package dranerel.weather.ui.fragment

import a.a.d.f
import com.c.a.a.d.a_2
import dranerel.weather.j.ForecastParser

internal class FifteenDaysResultCallback(private val fragment: CityWeatherFragment) : f<Any?> {
    override fun a(o: Any?) {
        val forecasts = o as List<*>?
        if (!fragment.isAdded || forecasts == null) {
            return
        }
        // A null parse result ends the call before the view or cache is touched.
        val daysResult = ForecastParser.parseFifteenForecasts(forecasts) ?: return
        CityWeatherFragment.updateFifteenDays(fragment, daysResult)
        val cacheJson = a_2.a(daysResult)
        // The key is "15Day" followed by the city id, e.g. "15Day42" for id 42.
        CityWeatherFragment.getCache(fragment)?.put("15Day${CityWeatherFragment.getCityId(fragment)}", cacheJson)
    }
}
