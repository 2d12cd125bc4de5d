/*
 * Runs the weather menu, forecast and lunar requests against a local stub server, through the
 * app's real request stack under Robolectric. setUp starts the server and points the HTTP config
 * and signing salts at it. It also gives the network Wi-Fi and resets the database, city list and
 * menu cache, so each test starts from the same state. Results delivered on the main looper are
 * reached through waitFor, which drives that looper until a condition holds. The signature test
 * changes the shared salt map and puts the stub's salts back before asserting.
 */
package app.weather

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.download2.DownloadObserver
import app.util.CityUtils
import app.weather.api.WeatherApi
import app.weather.cache.MenuResponseCallback
import app.weather.cache.MenuWeatherCache
import app.base.AppGlobals
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.database.core.room.AppDatabase
import com.zalnevan.weather.module.weather.objects.menu.MenuResponse
import com.zalnevan.weather.module.lunar.objects.LunarRequestResult
import core.ListUtils
import http.HttpConfig
import io.paperdb.Paper
import lunar.cache.LunarCalendarCache
import net.jaltavia.MediaTypeCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer

/** Weather data from the stub server through the app's own clients, interceptors, envelope and caches. */
@RunWith(RobolectricTestRunner::class)
class WeatherDataTest {

    @Before
    fun setUp() {
        // The server is started first because its base URL and sign keys are read a few lines
        // below.
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        ListUtils.application = app
        Paper.init(app)
        // Gives the active network a Wi-Fi transport; Robolectric's default network is mobile
        // data, so code that checks for Wi-Fi would otherwise find none.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        // What the Application does at start: the base URL and the signing salts of getCustomParams().
        HttpConfig.baseUrl = StubServer.baseUrl()
        MediaTypeCache.customTypes.putAll(StubServer.signKeys)
        // Clearing the held database makes getInstance() in a test open a fresh one rather than
        // reuse one left by an earlier test.
        AppDatabase.instance = null
        citydata.ListUtils.ensureLoaded(app)
        CityUtils.reloadCities()
        // Emptied so that the wait for exactly two entries in cityListTemperatures counts only the
        // cities that test adds.
        MenuWeatherCache.menuWeatherByCity.clear()
    }

    /**
     * Each round runs pending main-looper work, where observeOn results land, and then checks
     * done. After 200 rounds of 50 ms sleep (about 10 s) it returns without failing, so a timeout
     * shows up as the next assertion or !! failing.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun cityListTemperatures() {
        val chinaCities = AppDatabase.getInstance().getChinaCityDao()
        AppGlobals.cityManager.addCity(chinaCities.findByCityId("330100"))
        AppGlobals.cityManager.addCity(chinaCities.findByCityId("110100"))
        // As the side menu asks: every saved city as "id,lon,lat,type#...".
        WeatherApi.getInstance().getMenuList(mapOf("locations" to MenuWeatherCache.buildCitiesParam()!!))
            .subscribeOn(app.scheduler.IoScheduler.scheduler)
            .observeOn(app.scheduler.MainThreadSchedulers.getMainThreadScheduler())
            .subscribe(MenuResponseCallback())
        // Both saved cities must be filled in by MenuResponseCallback before either is read.
        waitFor { MenuWeatherCache.menuWeatherByCity.size == 2 }
        val hz = MenuWeatherCache.menuWeatherByCity["330100"]!!
        val bj = MenuWeatherCache.menuWeatherByCity["110100"]!!
        // For one city the day temperature, parsed from its string, must be at least the night
        // one.
        assertTrue(hz.tempDay!!.toInt() >= hz.tempNight!!.toInt())
        // Joining temperature and condition for each city shows the two cities did not get the
        // same entry.
        assertNotEquals(hz.tempDay + hz.condition, bj.tempDay + bj.condition)

    }

    @Test
    fun cityWeatherParsed() {
        // The request WeatherRepository makes for a saved city (city_id, city_type, "lon,lat").
        fun weather(id: String, location: String) = WeatherApi.getInstance()
            .getWeather(mapOf("city_id" to id, "city_type" to "0", "location" to location)).blockingFirst()
        val hz = weather("330100", "120.15,30.28")
        assertTrue(hz.hasValidData())
        assertTrue(hz.todayForecast!!.conditionText.isNotEmpty())
        // Comparing the daily day-temperature lists of two cities shows the forecast is parsed per
        // request and not shared.
        assertNotEquals(hz.daily!!.map { it.tempDay }, weather("230100", "126.64,45.76").daily!!.map { it.tempDay })
    }

    @Test
    fun lunarDayFromServerIsCached() {
        // The current time is both the day requested and the key later read back from the cache.
        val day = System.currentTimeMillis()
        var result: LunarRequestResult.LunarInfo? = null
        LunarCalendarCache.requestLunarInfo(day, object : LunarCalendarCache.LunarInfoListener {
            override fun getLunarInfoComplete(dateKey: Int, info: LunarRequestResult.LunarInfo?) {
                result = info
            }
        })
        // waitFor idles the main looper until the listener has stored a result.
        waitFor { result != null }
        assertEquals(4, result!!.yi!!.size)
        // Same instance, not just an equal one: the cache holds the object that was handed to the
        // listener.
        assertSame(result, LunarCalendarCache.getCachedInfo(day))
    }

    @Test
    fun wrongSignatureReachesTheErrorPath() {
        // Replacing this host's salt makes the request signature wrong, and the stub answers 403
        // as asserted below.
        MediaTypeCache.customTypes["api.weather.example"] = "not-the-salt"
        var error: BaseHttpException? = null
        var type: HttpExceptionType? = null
        // No schedulers are set and the assertions follow without waiting, so this relies on the
        // error being delivered before subscribe returns.
        WeatherApi.getInstance().getMenuList(mapOf("locations" to "110100,116.41,39.90,0"))
            .subscribe(object : DownloadObserver<MenuResponse>() {
                override fun onSuccess(response: MenuResponse) {}
                override fun onHttpError(baseHttpException: BaseHttpException, errorType: HttpExceptionType) {
                    error = baseHttpException
                    type = errorType
                }
            })
        // The stub's salts go back before the assertions, so a failed assertion cannot leave the
        // wrong salt in the shared map.
        MediaTypeCache.customTypes.putAll(StubServer.signKeys)
        // A signature refusal arrives as the standard HTTP error type carrying the 403 status.
        assertEquals(HttpExceptionType.EX_STD_HTTP_TYPE, type)
        assertEquals(403, error!!.code)
    }
}
