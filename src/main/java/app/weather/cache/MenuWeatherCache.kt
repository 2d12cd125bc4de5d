/*
 * Keeps a short weather summary per menu city, keyed by city id, and builds the city parameter
 * used to fetch them. A download result replaces the whole map, persists it and posts a change
 * event. WeatherRepository also writes single entries here.
 */
package app.weather.cache

import app.eventbus.RxBus
import app.log2.AppLogger
import app.cache.ObjectCache
import com.zalnevan.weather.common.rxevent.MenuWeatherDataChanged
import com.zalnevan.weather.module.weather.objects.menu.MenuWeather
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.core.room.AppDatabase
import java.util.concurrent.ConcurrentHashMap

object MenuWeatherCache {

    val menuWeatherByCity: ConcurrentHashMap<String, MenuWeather> = ConcurrentHashMap()
    var loading: Boolean = false

    fun cacheMenuWeathers(weathers: List<MenuWeather>?) {
        // Null or empty input keeps the current entries, but the change event below is posted
        // either way.
        if (!weathers.isNullOrEmpty()) {
            menuWeatherByCity.clear()
            for (weather in weathers) {
                val cityId = weather.cityId
                // Entries with no city id are skipped, so they are neither cached nor persisted.
                if (!cityId.isNullOrEmpty()) {
                    menuWeatherByCity[cityId] = weather
                }
            }
            ObjectCache.writeCache("menu_city_weather_cache_key", menuWeatherByCity)
        }
        RxBus.post(MenuWeatherDataChanged())
    }

    fun buildCitiesParam(): String? {
        val cities: List<DBMenuCity>? = try {
            AppDatabase.getInstance().menuCityDao().queryAllMenuCities()
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
            null
        }
        if (cities.isNullOrEmpty()) {
            return null
        }
        // Cities are joined with "#" and fields with ",", so two cities give
        // "id1,lon1,lat1,type1#id2,lon2,lat2,type2"; a null or empty list, or a database error,
        // returns null.
        val sb = StringBuilder()
        for (city in cities) {
            if (sb.isNotEmpty()) {
                sb.append("#")
            }
            sb.append(city.cityId)
            sb.append(",")
            sb.append(city.lon)
            sb.append(",")
            sb.append(city.lat)
            sb.append(",")
            sb.append(city.cityType)
        }
        return sb.toString()
    }

}
