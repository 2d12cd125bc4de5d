package com.zalnevan.weather.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cache.ObjectCache
import app.util.CityUtils
import app.weather.api.WeatherApi
import app.weather.cache.WeatherCache
import com.amap.api.col._3l.w6_2
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.core.room.AppDatabase
import com.zalnevan.weather.home.module.fifteen.FifteenDaysActivity
import com.zalnevan.weather.home.module.main.CityWeatherFrag
import com.zalnevan.weather.home.module.main.HomeFragment
import com.zalnevan.weather.home.module.main.adapter.WeatherAdapter
import com.zalnevan.weather.home.module.news.NewsChannelFragment
import com.zalnevan.weather.home.module.news.NewsFlowFragment
import dranerel.weather.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer

/** The home page as the splash opens it, on two saved cities (one located) and the stub server's weather. */
@RunWith(RobolectricTestRunner::class)
// The app's base URL is https: with Robolectric's Conscrypt, the in-JVM stub server never completes a TLS handshake.
@ConscryptMode(ConscryptMode.Mode.OFF)
class HomePageTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.start()
        core.ListUtils.application = app
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        AppDatabase.instance = null
        citydata.ListUtils.ensureLoaded(app)
        CityUtils.reloadCities()
        WeatherCache.cache.clear()
        listOf("110100", "330106").forEach { io.paperdb.Paper.book("paper_db_objects").delete(WeatherCache().diskCacheKey(it)) }
        val china = AppDatabase.getInstance().getChinaCityDao()
        w6_2.e.e(china.findByCityId("110100"))
        // What the home page's locator does with a match: the located city goes first and is selected.
        val c = china.findByCityId("330106")!!
        w6_2.e.u(DBMenuCity(c.cityId, c.cityName, c.shortName, c.leader, c.province, c.lon, c.lat))
    }

    fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** A finger drags the page down from its top and lets go. */
    private fun pull(v: View) {
        val t = android.os.SystemClock.uptimeMillis()
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, 100f, 50f, 0))
        for (i in 1..30) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, 2, 100f, 50f + i * 30, 0))
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, 1, 100f, 950f, 0))
    }

    fun openHome(): HomePageActivity {
        HomePageActivity.startWithOrigin(app, "start_origin_value_splash")
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(HomePageActivity::class.java, intent).setup().get()
    }

    fun home(a: HomePageActivity) = a.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment

    fun page(a: HomePageActivity, cityId: String) = home(a).childFragmentManager.fragments
        .filterIsInstance<CityWeatherFrag>().first { it.getMenuCity()?.cityId == cityId }

    fun adapter(f: CityWeatherFrag) = f.binding.cityWeatherFragRecyclerView.adapter as WeatherAdapter

    private fun shown(f: CityWeatherFrag, id: Int) =
        adapter(f).threeDaysCard?.findViewById<TextView>(id)?.text?.toString() ?: ""

    private fun shownTemperature(f: CityWeatherFrag) = shown(f, R.id.condition_temperature_view)

    private fun serverWeather(id: String, lonLat: String) = WeatherApi.getInstance()
        .getWeather(mapOf("city_id" to id, "city_type" to "0", "location" to lonLat)).blockingFirst().conditions!!

    @Test
    fun eachCityShowsItsWeatherAndSwipingChangesTheTitle() {
        val a = openHome()
        val title = home(a).binding.homeWeatherTitleView.binding
        val hz = page(a, "330106")
        waitFor { shownTemperature(hz).isNotEmpty() }
        val hzServer = serverWeather("330106", "${hz.getMenuCity()!!.lon},${hz.getMenuCity()!!.lat}")
        assertEquals(hzServer.temperature, shownTemperature(hz))
        assertEquals(hzServer.condition, shown(hz, R.id.condition_weather_condition))
        assertTrue(title.titleCityView.text.startsWith("西湖"))
        assertEquals(View.VISIBLE, title.titleLocatedView.visibility)

        home(a).binding.homeWeatherViewPager.currentItem = 1
        val bj = page(a, "110100")
        waitFor { shownTemperature(bj).isNotEmpty() }
        assertEquals("北京", title.titleCityView.text.toString())
        assertEquals(View.GONE, title.titleLocatedView.visibility)
        val bjServer = serverWeather("110100", "${bj.getMenuCity()!!.lon},${bj.getMenuCity()!!.lat}")
        assertEquals(bjServer.temperature, shownTemperature(bj))
        assertNotEquals(hzServer.temperature + hzServer.condition, bjServer.temperature + bjServer.condition)
    }

    @Test
    fun anErrorShowsRetryAndOnlyPullingRefreshesWithinFiveMinutes() {
        StubServer.stop()
        val a = openHome()
        val hz = page(a, "330106")
        val retry = hz.binding.cityWeatherFragNoNetwork
        waitFor { retry.root.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, retry.root.visibility)
        StubServer.start()
        retry.retryButton.performClick()
        waitFor { shownTemperature(hz).isNotEmpty() }
        assertEquals(View.GONE, retry.root.visibility)
        val loaded = WeatherCache.cache["330106"]!!
        // Back on the page within five minutes: the cached weather, no request.
        val pager = home(a).binding.homeWeatherViewPager
        pager.currentItem = 1
        waitFor { false }
        pager.currentItem = 0
        waitFor { false }
        assertSame(loaded, WeatherCache.cache["330106"])
        pull(hz.binding.pullRefreshLayout)
        waitFor { WeatherCache.cache["330106"] !== loaded }
        assertNotSame(loaded, WeatherCache.cache["330106"])
    }

    @Test
    fun tappingTheBottomTabsSwitchesTheScreens() {
        val a = openHome()
        val tabs = ((a.binding as com.zalnevan.weather.databinding.ActivityHomePageBinding).homePageTabContainer.getChildAt(0) as ViewGroup)
        val shown = listOf("FortyFragment", "AirQualityFragment", "NewsFragment", "HomeFragment")
        for ((i, name) in shown.withIndex()) {
            tabs.getChildAt((i + 1) % 4).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val visible = a.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass.simpleName }
            assertEquals(name, visible.firstOrNull { it in shown })
            assertEquals(1, visible.count { it in shown })
        }
    }

    @Test
    fun tappingADayOfTheFifteenDayCardOpensThatDay() {
        val a = openHome()
        val hz = page(a, "330106")
        waitFor { shownTemperature(hz).isNotEmpty() }
        val card = adapter(hz).fifteenDayCard!!
        hz.binding.cityWeatherFragRecyclerView.scrollToPosition(adapter(hz).findPositionOfType(4))
        waitFor { card.binding.dailyForecastDailyRecyclerView.findViewHolderForAdapterPosition(3) != null }
        // Rows start with yesterday; the 15-day screen starts with today.
        card.binding.dailyForecastDailyRecyclerView.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val intent = shadowOf(a).nextStartedActivity
        val fifteen = Robolectric.buildActivity(FifteenDaysActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, fifteen.binding.viewPager.currentItem)
    }

    @Test
    fun theNewsTabShowsTheServersChannelsAndTheFirstChannelsFeed() {
        val a = openHome()
        // The channels come with the switch config the app asks for at start.
        waitFor { ObjectCache.readCache("sp_news_config_storage_key", null) != null }
        ((a.binding as com.zalnevan.weather.databinding.ActivityHomePageBinding).homePageTabContainer.getChildAt(0) as ViewGroup).getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val news = a.supportFragmentManager.findFragmentByTag("NewsFragment")!!
        val flow = news.childFragmentManager.fragments.filterIsInstance<NewsFlowFragment>().single()
        val tabs = flow.binding.fragmentNewsFlowTabLayout
        assertEquals(listOf("推荐", "天气"), (0 until tabs.tabCount).map { tabs.getTitleView(it).text.toString() })
        val first = flow.childFragmentManager.fragments.filterIsInstance<NewsChannelFragment>()
            .single { it.requireArguments().getInt("CHANNEL_CODE") == 1 }
        val list = first.binding.recyclerView
        fun title(i: Int) = list.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<TextView>(R.id.top_text_view)?.text?.toString()
        waitFor { title(0) != null }
        assertEquals("频道 1 · 第 1 页 · 第 1 条", title(0))
        assertEquals(10, list.adapter!!.itemCount)
    }
}
