/*
 * Stores in-memory weather per city in a map that every instance shares, and builds the per-city
 * key the repository uses for disk entries and timestamps.
 */
package app.weather.cache

import app.log2.AppLogger
import com.zalnevan.weather.module.weather.objects.weather.WeatherObject

class WeatherCache {

    companion object {
        val cache: HashMap<String, WeatherObject> = HashMap()
    }

    @Synchronized
    fun putCache(cityId: String?, weather: WeatherObject?) {
        // A missing id, null weather or weather that fails hasValidData leaves the map unchanged.
        if (cityId.isNullOrEmpty() || weather == null || !weather.hasValidData()) return
        try {
            cache[cityId] = weather
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
    }

    fun diskCacheKey(cityId: String): String = "disk_weather_cache_key_$cityId"
}
