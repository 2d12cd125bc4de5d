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
import com.amap.api.col._3l.w6_2
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.database.core.room.AppDatabase
import com.zalnevan.weather.module.weather.objects.menu.MenuResponse
import core.ListUtils
import http.HttpConfig
import io.paperdb.Paper
import net.jaltavia.MediaTypeCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        ListUtils.application = app
        Paper.init(app)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        // What the Application does at start: the base URL and the signing salts of getCustomParams().
        HttpConfig.baseUrl = StubServer.baseUrl()
        MediaTypeCache.customTypes.putAll(StubServer.signKeys)
        AppDatabase.instance = null
        citydata.ListUtils.ensureLoaded(app)
        CityUtils.reloadCities()
        MenuWeatherCache.menuWeatherByCity.clear()
    }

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
        w6_2.e.e(chinaCities.findByCityId("330100"))
        w6_2.e.e(chinaCities.findByCityId("110100"))
        // As the side menu asks: every saved city as "id,lon,lat,type#...".
        WeatherApi.getInstance().getMenuList(mapOf("locations" to MenuWeatherCache.buildCitiesParam()!!))
            .subscribeOn(app.scheduler.IoScheduler.scheduler)
            .observeOn(app.scheduler.MainThreadSchedulers.getMainThreadScheduler())
            .subscribe(MenuResponseCallback())
        waitFor { MenuWeatherCache.menuWeatherByCity.size == 2 }
        val hz = MenuWeatherCache.menuWeatherByCity["330100"]!!
        val bj = MenuWeatherCache.menuWeatherByCity["110100"]!!
        assertTrue(hz.tempDay!!.toInt() >= hz.tempNight!!.toInt())
        assertNotEquals(hz.tempDay + hz.condition, bj.tempDay + bj.condition)

    }

    @Test
    fun wrongSignatureReachesTheErrorPath() {
        MediaTypeCache.customTypes["api.weather.example"] = "not-the-salt"
        var error: BaseHttpException? = null
        var type: HttpExceptionType? = null
        WeatherApi.getInstance().getMenuList(mapOf("locations" to "110100,116.41,39.90,0"))
            .subscribe(object : DownloadObserver<MenuResponse>() {
                override fun onSuccess(response: MenuResponse) {}
                override fun onHttpError(baseHttpException: BaseHttpException, errorType: HttpExceptionType) {
                    error = baseHttpException
                    type = errorType
                }
            })
        MediaTypeCache.customTypes.putAll(StubServer.signKeys)
        assertEquals(HttpExceptionType.EX_STD_HTTP_TYPE, type)
        assertEquals(403, error!!.code)
    }
}
