/*
 * Defines cached reads and network requests for city weather; observers learn per city whether new
 * weather arrived or the request failed.
 */
package app.weather.cache

import com.zalnevan.weather.module.weather.objects.weather.WeatherObject

interface WeatherSource {
    fun getCachedWeather(cityId: String?, updateCache: Boolean = false): WeatherObject?

    fun requestWeather(query: CityQuery, showToast: Boolean = false)

    interface WeatherObserver {
        fun onWeatherUpdated(cityId: String?, weather: WeatherObject)

        fun onWeatherUnavailable(cityId: String?)
    }
}
