/*
 * Serves each city's weather from memory and then from disk, and fetches fresh data through
 * WeatherApi. requestWeather marks the city as loading and subscribes a callback on the IO
 * scheduler, which receives its result on the main thread. applyResult clears that mark and
 * notifies the city's observers; on success it also writes memory, disk, a timestamp and the menu
 * summary. When the result belongs to the located city, it also refreshes the widget and resident
 * notifications.
 */
package app.weather.cache

import app.download2.DownloadObserver
import app.eventbus.RxBus
import app.log2.AppLogger
import app.notification.WeatherNotificationUtils
import app.prefs.AppPreferences
import app.scheduler.IoScheduler
import app.scheduler.MainThreadSchedulers
import app.cache.ObjectCache
import core.ListUtils
import app.weather.api.WeatherApi
import app.ui.AppHelpers
import com.zalnevan.weather.common.rxevent.MenuWeatherDataChanged
import com.zalnevan.weather.module.weather.objects.menu.MenuWeather
import com.zalnevan.weather.module.weather.objects.weather.WeatherObject
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.core.room.AppDatabase
import kotlin.math.abs

object WeatherRepository : WeatherSource {
    /** The name the notification and widget code reach this object by. */
    val instance: WeatherRepository get() = this
    /**
     * Its map lives in the companion object, so all WeatherCache instances see the same entries.
     */
    private val weatherCache = WeatherCache()
    /**
     * Holds ids with a request in flight; requestWeather adds them and applyResult removes them on
     * both success and failure.
     */
    val loadingCityIds: HashSet<String> = HashSet()
    /**
     * addListener keeps each observer at most once per city, while removeListener drops it from
     * every city.
     */
    private val listenersByCity: HashMap<String, ArrayList<WeatherSource.WeatherObserver>> = HashMap()

    /**
     * Checks the shared memory map first, then the disk object cache; an empty id finds nothing,
     * and read errors are logged and yield null. With updateCache, a found value is put into
     * memory and mirrored into the menu summary, and both steps ignore null or invalid weather.
     */
    override fun getCachedWeather(cityId: String?, updateCache: Boolean): WeatherObject? {
        var weather: WeatherObject? = null
        try {
            if (cityId != null) {
                val memCache = if (cityId.isEmpty()) null else WeatherCache.cache[cityId]
                weather = memCache ?: if (cityId.isEmpty()) null else {
                    ObjectCache.getCachedObject(weatherCache.diskCacheKey(cityId)) as WeatherObject?
                }
            }
        } catch (ex: Throwable) {
            AppLogger.e("Utils.runSafety", ex)
        }
        if (updateCache) {
            weatherCache.putCache(cityId = cityId, weather = weather)
            updateMenuWeather(cityId, weather)
        }
        return weather
    }

    // More than five minutes since the last successful update
    fun isCacheExpired(cityId: String?): Boolean {
        val now = System.currentTimeMillis()
        // The timestamp is kept in preferences under the same key as the disk entry, and
        // applyResult writes it on success; a null id or a missing value reads 0, which always
        // counts as expired.
        val lastUpdate = if (cityId != null) AppPreferences.getLong(weatherCache.diskCacheKey(cityId), 0L) else 0L
        // Because abs is used, a stored time more than 300000 ms in the future also counts as
        // expired, while an update 200000 ms ago is still fresh.
        return abs(now - lastUpdate) > 300000L
    }

    override fun requestWeather(query: CityQuery, showToast: Boolean) {
        if (!query.isValid()) return
        val cityId = query.cityId
        // A second request for a city that is still loading returns without contacting the
        // network.
        if (cityId != null && loadingCityIds.contains(cityId)) return

        val callback = WeatherRequestCallback(query, showToast)
        synchronized(this) {
            if (cityId != null) {
                loadingCityIds.add(cityId)
            }
        }
        val request = WeatherApi.getInstance().getWeather(
            mutableMapOf(
                "city_id" to (cityId ?: ""),
                "city_type" to query.cityType.toString(),
                "location" to (query.location ?: "")
            )
        )
        // The network call runs on the IO scheduler and results arrive on the main thread, so
        // applyResult and the observers run there.
        request.subscribeOn(IoScheduler.scheduler)
            .observeOn(MainThreadSchedulers.getMainThreadScheduler())
            .subscribe(callback)
    }

    fun addListener(cityId: String?, listener: WeatherSource.WeatherObserver?) {
        if (cityId.isNullOrEmpty() || listener == null) return
        val list = listenersByCity[cityId] ?: ArrayList()
        if (list.contains(listener)) return
        list.add(listener)
        listenersByCity[cityId] = list
    }

    fun removeListener(listener: WeatherSource.WeatherObserver?) {
        if (listener == null || listenersByCity.isEmpty()) return
        for (value in listenersByCity.values) {
            if (value.isEmpty()) continue
            value.remove(listener)
        }
    }

    private fun notifyListeners(cityId: String?, weather: WeatherObject?, hasData: Boolean) {
        if (cityId.isNullOrEmpty() || listenersByCity.isEmpty()) return
        val list = listenersByCity[cityId] ?: return
        // The loop walks a copy, so an observer can add or remove listeners inside its callback
        // without changing the loop.
        val snapshot = ArrayList(list)
        for (observer in snapshot) {
            // If hasData is true but weather is null, the observer is still told the weather is
            // unavailable.
            if (hasData && weather != null) {
                observer.onWeatherUpdated(cityId, weather)
            } else {
                observer.onWeatherUnavailable(cityId)
            }
        }
    }

    private fun updateMenuWeather(cityId: String?, weather: WeatherObject?) {
        if (cityId.isNullOrEmpty() || weather == null || !weather.hasValidData()) return
        val menuWeather = MenuWeather()
        val forecast = weather.todayForecast
        val conditions = weather.conditions
        // cityId is set only when conditions exist, so without conditions nothing is stored even
        // if a forecast exists. The current temperature fills both day and night values, and
        // today's forecast, if present, overwrites them.
        if (conditions != null) {
            menuWeather.cityId = cityId
            menuWeather.condition = conditions.condition
            menuWeather.conditionId = conditions.conditionId
            menuWeather.tempDay = conditions.temperature
            menuWeather.tempNight = conditions.temperature
        }
        if (forecast != null) {
            menuWeather.tempDay = forecast.tempDay
            menuWeather.tempNight = forecast.tempNight
        }
        val menuCityId = menuWeather.cityId
        if (!menuCityId.isNullOrEmpty()) {
            MenuWeatherCache.menuWeatherByCity[menuCityId] = menuWeather
            RxBus.post(MenuWeatherDataChanged())
        }
    }

    private fun applyResult(query: CityQuery, weather: WeatherObject?, showToast: Boolean) {
        val cityId = query.cityId
        // The loading mark is cleared first, whatever the outcome, so a later request for this
        // city can start.
        synchronized(this) {
            if (cityId != null) {
                loadingCityIds.remove(cityId)
            }
        }
        // The failure path covers an HTTP error, which arrives as null weather, as well as invalid
        // data and an invalid query.
        if (!query.isValid() || weather == null || !weather.hasValidData()) {
            notifyListeners(cityId, null, hasData = false)
            if (showToast) {
                val context = ListUtils.application.getApplicationContext()
                try {
                    // On failure with showToast, the widget notification is refreshed the same way
                    // as on success before the toast is shown.
                    val instance = WeatherNotificationUtils.alternateInstance
                    if (instance.hasAnyWeatherWidget(context)) {
                        instance.refreshWeatherNotification(context, false)
                    }
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
                AppHelpers.showToast("天气更新失败")
            }
        } else {
            // 更新天气缓存数据 -- 本地
            notifyListeners(cityId, weather, hasData = true)
            // Observers are notified before the cache is written, so a getCachedWeather call made
            // inside an observer still returns the older value.
            weatherCache.putCache(cityId = cityId, weather = weather)
            // 更新天气缓存数据 -- 磁盘
            if (!cityId.isNullOrEmpty() && weather.hasValidData()) {
                try {
                    ObjectCache.writeCache(weatherCache.diskCacheKey(cityId), weather)
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
            }
            // isCacheExpired compares against this timestamp.
            val now = System.currentTimeMillis()
            if (cityId != null) {
                AppPreferences.putLong(weatherCache.diskCacheKey(cityId), now)
            }
            updateMenuWeather(cityId, weather)

            // 是否为定位城市的天气数据
            val menuCity: DBMenuCity? = try {
                AppDatabase.getInstance().menuCityDao().getLocatedCity()
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
                null
            }
            if (menuCity != null && menuCity.cityId == cityId) {
                val context = ListUtils.application.getApplicationContext()
                try {
                    val instance = WeatherNotificationUtils.alternateInstance
                    if (instance.hasAnyWeatherWidget(context)) {
                        instance.refreshWeatherNotification(context, false)
                    }
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
                val notificationContext = ListUtils.application.getApplicationContext()
                WeatherNotificationUtils.instance
                    .showResidentNotification(notificationContext, false)
                if (showToast) {
                    AppHelpers.showToast("已更新至最新天气")
                }
            }
        }
    }

    /**
     * Sends both download outcomes to applyResult, and maps an HTTP error to null weather so it
     * takes the failure path.
     */
    private class WeatherRequestCallback(
        private val query: CityQuery,
        private val showToast: Boolean
    ) : DownloadObserver<WeatherObject>() {
        override fun onSuccess(weather: WeatherObject) {
            applyResult(query, weather, showToast)
        }

        override fun onHttpError(error: BaseHttpException, errorType: HttpExceptionType) {
            applyResult(query, null, showToast)
        }
    }
}
