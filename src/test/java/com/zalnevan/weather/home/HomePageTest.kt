/*
 * Drives the app's home screen under Robolectric against an in-process stub server, checking what
 * each screen shows against data the same server returns. setUp resets shared singletons first:
 * network state, database handle, city list, memory and disk weather caches, and the set of cities
 * being loaded. It then saves two cities with 330106 as the located one, so every test starts with
 * the same page order. Each test opens the home page through openHome and polls with waitFor,
 * which runs the main looper forward while real-time background work finishes, before asserting.
 * serverData asks the server again, so expected values come from its responses rather than being
 * written into the test.
 */
package com.zalnevan.weather.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cache.ObjectCache
import app.prefs.AppPreferences
import app.voice.VoiceBroadcastManager
import app.log.AppUtils
import app.util.CityUtils
import app.ui.AppHelpers
import app.weather.api.WeatherApi
import app.weather.cache.WeatherCache
import app.weather.cache.WeatherRepository
import app.base.AppGlobals
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.core.room.AppDatabase
import com.weather.video.VideoCloudActivity
import com.weather.video.WeatherVideoActivity
import com.zalnevan.weather.home.module.fifteen.FifteenDaysActivity
import com.zalnevan.weather.home.module.main.dialog.LiveIndexPopDialog
import com.zalnevan.weather.home.module.main.dialog.WeatherAlertDialog
import com.zalnevan.weather.home.module.main.widget.AqiSmallCircleView
import com.zalnevan.weather.home.module.main.widget.LiveIndexViewPager
import com.zalnevan.weather.module.cloud.SatelliteCloudActivity
import com.zalnevan.weather.module.voice.resource.VoiceResourceManager
import com.zalnevan.weather.home.module.main.CityWeatherFrag
import com.zalnevan.weather.home.module.main.HomeFragment
import com.zalnevan.weather.home.module.main.adapter.WeatherAdapter
import com.zalnevan.weather.home.module.news.ChannelNewsFragment
import com.zalnevan.weather.home.module.news.NewsChannelFragment
import com.zalnevan.weather.home.module.news.NewsFlowFragment
import dranerel.weather.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.util.DataSource
import synoptic.SynopticBackgroundManager
import stubserver.StubServer
import app.telledex.SavedLocationUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zalnevan.weather.home.module.main.location.TelleDexActivity
import com.zalnevan.weather.home.widget.TelleDexResetConfirmDialog
import com.zalnevan.weather.module.share.ShareImageActivity
import org.robolectric.shadows.ShadowToast

/** The home page as the splash opens it, on two saved cities (one located) and the stub server's weather. */
@RunWith(RobolectricTestRunner::class)
// The app's base URL is https: with Robolectric's Conscrypt, the in-JVM stub server never completes a TLS handshake.
class HomePageTest {

    /**
     * Starts the stub server once for the class, before any test or activity asks it for data.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    /**
     * A getter rather than a stored value, so each read returns the application Robolectric set up
     * for the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Started again before every test, so a test that stopped the server does not leave the
        // next one without it.
        StubServer.start()
        core.ListUtils.application = app
        // The active network is given a Wi-Fi transport, so code that checks connectivity sees the
        // device as online.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        // Dropping the held database handle makes the next getInstance open one for this test's
        // application.
        AppDatabase.instance = null
        citydata.ListUtils.ensureLoaded(app)
        CityUtils.reloadCities()
        // Clears the in-memory weather so no page is filled from an earlier test's result.
        WeatherCache.cache.clear()
        // A request still in flight when the last test ended never comes back (its looper is reset), and the city
        // would stay marked as loading, so this test's requests for it would be dropped.
        WeatherRepository.loadingCityIds.clear()
        // Deletes both saved cities' disk-cached weather from the Paper book, so each page's first
        // load has to come from the server.
        listOf("110100", "330106").forEach { io.paperdb.Paper.book("paper_db_objects").delete(WeatherCache().diskCacheKey(it)) }
        val china = AppDatabase.getInstance().getChinaCityDao()
        // Beijing is added as an ordinary city; the located city saved after it is put first, so
        // Beijing ends up on the second page.
        AppGlobals.cityManager.addCity(china.findByCityId("110100"))
        // What the home page's locator does with a match: the located city goes first and is selected.
        val c = china.findByCityId("330106")!!
        AppGlobals.cityManager.saveLocatedCity(DBMenuCity(c.cityId, c.cityName, c.shortName, c.leader, c.province, c.lon, c.lat))
    }

    /**
     * Runs up to 200 rounds: each moves the main looper's clock 100 ms and runs what is due,
     * checks the condition, then sleeps 50 ms of real time so network and download threads can
     * post back. After about 20 s of looper time it returns silently, leaving the following
     * assertion to report the failure; waitFor { false } thus just lets that whole span pass.
     */
    fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** A finger drags the page down from its top (or up from its bottom) and lets go. */
    private fun pull(v: View, up: Boolean = false) {
        // One stroke of 32 events using MotionEvent action codes 0 (down), 2 (move) and 1 (up),
        // moves 16 ms apart and the lift at 500 ms. Going down, y runs 50, 80 … 950 in steps of
        // 30; with up it runs from 950 back to 50, always at x 100.
        val t = android.os.SystemClock.uptimeMillis()
        fun y(i: Int) = if (up) 950f - i * 30 else 50f + i * 30
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, 100f, y(0), 0))
        for (i in 1..30) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, 2, 100f, y(i), 0))
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, 1, 100f, y(30), 0))
    }

    fun openHome(): HomePageActivity {
        // Starting the activity under Robolectric only records the intent; it is read back and
        // driven through create, start and resume by setup.
        HomePageActivity.startWithOrigin(app, "start_origin_value_splash")
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(HomePageActivity::class.java, intent).setup().get()
    }

    /**
     * The cast throws if nothing, or something of another type, sits under that tag.
     */
    fun home(a: HomePageActivity) = a.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment

    /**
     * Finds a city's page among the home fragment's children by its menu city id; first throws if
     * that page has not been created yet.
     */
    fun page(a: HomePageActivity, cityId: String) = home(a).childFragmentManager.fragments
        .filterIsInstance<CityWeatherFrag>().first { it.getMenuCity()?.cityId == cityId }

    fun adapter(f: CityWeatherFrag) = f.binding.cityWeatherFragRecyclerView.adapter as WeatherAdapter

    /**
     * Yields an empty string while the three-day card is unbound or lacks the view, so waitFor can
     * poll it before the weather arrives.
     */
    private fun shown(f: CityWeatherFrag, id: Int) =
        adapter(f).threeDaysCard?.findViewById<TextView>(id)?.text?.toString() ?: ""

    private fun shownTemperature(f: CityWeatherFrag) = shown(f, R.id.condition_temperature_view)

    private fun serverWeather(id: String, lonLat: String) = serverData(id, lonLat).conditions!!

    /**
     * A blocking request to the same server, sending location as "lon,lat", returns the payload
     * the page was built from, which the tests use as expected values.
     */
    private fun serverData(id: String, lonLat: String) = WeatherApi.getInstance()
        .getWeather(mapOf("city_id" to id, "city_type" to "0", "location" to lonLat)).blockingFirst()

    private fun serverData(f: CityWeatherFrag) = f.getMenuCity()!!.let { serverData(it.cityId!!, "${it.lon},${it.lat}") }

    /** The card of [viewType] scrolled into the list and laid out. */
    private fun <T : View> scrollTo(f: CityWeatherFrag, viewType: Int, card: () -> T?): T {
        // findPositionOfType gives the adapter row for the card type. The method scrolls there and
        // waits for the card to be attached, since the adapter's card fields are only usable once
        // those rows are bound; the final !! throws if the card never appears.
        f.binding.cityWeatherFragRecyclerView.scrollToPosition(adapter(f).findPositionOfType(viewType))
        waitFor { card()?.isAttachedToWindow == true }
        return card()!!
    }

    /**
     * The located city sits first, so its page and title show first with the located marker.
     * Selecting item 1 moves to Beijing, whose title drops the marker. The last assertion makes
     * sure the two pages do not both show the same weather.
     */
    @Test
    fun eachCityShowsItsWeatherAndSwipingChangesTheTitle() {
        val a = openHome()
        val title = home(a).binding.homeWeatherTitleView.binding
        val hz = page(a, "330106")
        waitFor { shownTemperature(hz).isNotEmpty() }
        val hzServer = serverWeather("330106", "${hz.getMenuCity()!!.lon},${hz.getMenuCity()!!.lat}")
        assertEquals(hzServer.temperature, shownTemperature(hz))
        assertEquals(hzServer.condition, shown(hz, R.id.condition_weather_condition))
        // The located title may hold more than the district name, so only its start is checked.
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

    /**
     * With the server down when the home page opens, the first request fails and the page shows
     * its retry layout; a retry after restarting the server loads the weather.
     */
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
        // The cached object's identity shows whether a new response has replaced it.
        val loaded = WeatherCache.cache["330106"]!!
        // Back on the page within five minutes: the cached weather, no request.
        val pager = home(a).binding.homeWeatherViewPager
        // Each waitFor { false } moves the looper about 20 s, so leaving the page and coming back
        // spends some 40 s, well inside five minutes, and must not reload.
        pager.currentItem = 1
        waitFor { false }
        pager.currentItem = 0
        waitFor { false }
        assertSame(loaded, WeatherCache.cache["330106"])
        // Within that window a pull is what replaces the entry.
        pull(hz.binding.pullRefreshLayout)
        waitFor { WeatherCache.cache["330106"] !== loaded }
        assertNotSame(loaded, WeatherCache.cache["330106"])
    }

    /**
     * Checks that the bottom tab strip follows the stored tab config and that tapping each tab
     * shows its screen.
     */
    @Test
    fun tappingTheBottomTabsSwitchesTheScreens() {
        // The tabs the server's switch config names, which the app has by the time the start reaches the home page.
        waitFor { AppPreferences.getString("sp_bottom_tab_config_key", null) != null }
        val a = openHome()
        val bar = (a.binding as com.zalnevan.weather.databinding.ActivityHomePageBinding).homePageTabContainer
        val config = org.json.JSONArray(AppPreferences.getString("sp_bottom_tab_config_key", null))
        // The first four tab entries must carry the config's types in order; list equality also
        // requires the config to hold exactly four entries.
        assertEquals((0 until config.length()).map { config.getJSONObject(it).getString("type") }, (0 until 4).map { bar.getTabEntity(it)!!.tabType })
        val tabs = bar.getChildAt(0) as ViewGroup
        val shown = listOf("FortyFragment", "AirQualityFragment", "NewsFragment", "HomeFragment")
        for ((i, name) in shown.withIndex()) {
            // Child (i + 1) % 4 taps tabs 1, 2, 3 and then 0, so every tap leaves the screen shown
            // before it and the last one returns home.
            tabs.getChildAt((i + 1) % 4).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // After each tap exactly one of the four screens must be visible, the one named for
            // that tab.
            val visible = a.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass.simpleName }
            assertEquals(name, visible.firstOrNull { it in shown })
            assertEquals(1, visible.count { it in shown })
        }
    }

    /**
     * Checks that a day row of the fifteen-day card opens the fifteen-day screen on that day, and
     * what that screen's pages show.
     */
    @Test
    fun tappingADayOfTheFifteenDayCardOpensThatDay() {
        val a = openHome()
        val hz = page(a, "330106")
        waitFor { shownTemperature(hz).isNotEmpty() }
        val card = adapter(hz).fifteenDayCard!!
        // The fifteen-day card is the adapter's row of type 4.
        hz.binding.cityWeatherFragRecyclerView.scrollToPosition(adapter(hz).findPositionOfType(4))
        waitFor { card.binding.dailyForecastDailyRecyclerView.findViewHolderForAdapterPosition(3) != null }
        // Rows start with yesterday; the 15-day screen starts with today.
        card.binding.dailyForecastDailyRecyclerView.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // Row 3 is two days after today because row 0 is yesterday, so the fifteen-day screen,
        // which starts with today, must open on page 2.
        val intent = shadowOf(a).nextStartedActivity
        val fifteen = Robolectric.buildActivity(FifteenDaysActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, fifteen.binding.viewPager.currentItem)
        // A swipe to the left shows the next day: its tab is highlighted and its page shows its weather.
        val pager = fifteen.binding.viewPager
        val t = android.os.SystemClock.uptimeMillis()
        // A quick left swipe: down at x 300, then ten moves of 28 px, 10 ms apart, to x 20, and
        // the lift at 110 ms, which is fast and long enough to page forward.
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, 300f, 200f, 0))
        for (i in 1..10) pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, 2, 300f - i * 28, 200f, 0))
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, 1, 20f, 200f, 0))
        waitFor { pager.currentItem == 3 }
        assertEquals(3, pager.currentItem)
        val tabs = fifteen.binding.tabLayout.getChildAt(0) as ViewGroup
        // Only the fourth tab, the selected one, has the #333333 text colour.
        assertEquals(listOf(false, false, false, true), (0..3).map {
            tabs.getChildAt(it).findViewById<TextView>(R.id.sliding_tab_text_view)!!.currentTextColor == android.graphics.Color.parseColor("#333333")
        })
        val days = WeatherRepository.getCachedWeather(fifteen.getCurrentCity()!!.cityId)!!.daily!!
        // The index of the first day that is not before today, plus 3, is the day on page 3, since
        // the screen's page 0 is today.
        val i = days.indexOfFirst { AppUtils.daysBetween(System.currentTimeMillis(), it.time) >= 0 } + 3
        val day = days[i]
        val page = (pager.adapter as androidx.fragment.app.FragmentStatePagerAdapter).getItem(3) as com.zalnevan.weather.home.module.fifteen.FifteenDailyFragment
        assertEquals("${day.tempNight}~${day.tempDay}°", page.binding.fifteenDailyWeatherTemperature.text.toString())
        // The row under it tells how far the high and the low moved from the day before.
        assertEquals("最高温较昨日", page.binding.fifteenDailyTvMaxTempName.text.toString())
        // Both differences are absolute: a high of 22 after 25 the day before shows "3℃", the same
        // as a rise of 3.
        assertEquals("${Math.abs(day.tempDay!!.toInt() - days[i - 1].tempDay!!.toInt())}℃", page.binding.fifteenDailyTvMaxTemp.text.toString())
        assertEquals("${Math.abs(day.tempNight!!.toInt() - days[i - 1].tempNight!!.toInt())}℃", page.binding.fifteenDailyTvMinTemp.text.toString())
        val details = page.binding.fifteenDailyDetailCardView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.fifteen_daily_cond_recycler_view)!!
        val pressure = details.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.forty_life_index_title_view)!!.text.toString()
        // The pressure is the third detail cell; without " hPa" its text must parse as an integer
        // from 950 to 1050, and the assertion message is the text itself.
        assertTrue(pressure, pressure.removeSuffix(" hPa").toInt() in 950..1050)
    }

    private fun openNews(a: HomePageActivity): NewsFlowFragment {
        // The channels come with the switch config the app asks for at start.
        waitFor { ObjectCache.readCache("sp_news_config_storage_key", null) != null }
        ((a.binding as com.zalnevan.weather.databinding.ActivityHomePageBinding).homePageTabContainer.getChildAt(0) as ViewGroup).getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Child 3 of the bottom tab strip, tapped above, leads to NewsFragment; single() throws
        // unless it holds exactly one NewsFlowFragment.
        val news = a.supportFragmentManager.findFragmentByTag("NewsFragment")!!
        val flow = news.childFragmentManager.fragments.filterIsInstance<NewsFlowFragment>().single()
        return flow
    }

    /**
     * Picks the channel page whose CHANNEL_CODE argument is 1; single throws if no page or more
     * than one matches.
     */
    private fun firstChannel(flow: NewsFlowFragment) = flow.childFragmentManager.fragments.filterIsInstance<NewsChannelFragment>()
        .single { it.requireArguments().getInt("CHANNEL_CODE") == 1 }

    /**
     * Null until row i is bound, so waitFor can poll for the first rows.
     */
    private fun newsTitle(list: androidx.recyclerview.widget.RecyclerView, i: Int) =
        list.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<TextView>(R.id.top_text_view)?.text?.toString()

    /**
     * Checks that the news tab shows the server's two channels and the first page of the first
     * channel's feed.
     */
    @Test
    fun theNewsTabShowsTheServersChannelsAndTheFirstChannelsFeed() {
        val flow = openNews(openHome())
        val tabs = flow.binding.fragmentNewsFlowTabLayout
        assertEquals(listOf("推荐", "天气"), (0 until tabs.tabCount).map { tabs.getTitleView(it).text.toString() })
        val list = firstChannel(flow).binding.recyclerView
        waitFor { newsTitle(list, 0) != null }
        // The server's titles name channel, page and item, and a page holds ten items.
        assertEquals("频道 1 · 第 1 页 · 第 1 条", newsTitle(list, 0))
        assertEquals(10, list.adapter!!.itemCount)
    }

    /**
     * Checks the wind, humidity and AQI shown on the condition, and that the city's last alert
     * opens a dialog with its full title and content.
     */
    @Test
    fun theConditionShowsWindHumidityAndAqiAndTheCitysAlertOpensItsDialog() {
        val a = openHome()
        val hz = page(a, "330106")
        waitFor { shownTemperature(hz).isNotEmpty() }
        val server = serverData(hz)
        val now = server.conditions!!
        val extra = shown(hz, R.id.condition_weather_extra)
        // The assertion message is the shown text, so a failure prints what the card held.
        assertTrue(extra, extra.contains("${now.windDirection} ${now.windLevelDesc}") && extra.contains("湿度 ${now.humidity}%"))
        val aqi = adapter(hz).threeDaysCard!!.findViewById<AqiSmallCircleView>(R.id.condition_air_quality_view)!!
        assertEquals(View.VISIBLE, aqi.visibility)
        assertEquals(server.airQuality!!.base!!.aqi!!.toInt(), aqi.aqiNumber)

        // The data file gives 杭州 a gale alert, after any the server derives from the weather.
        val alerts = adapter(hz).conditionCard!!.binding.conditionPreAlertRecyclerView
        // The last index in the server's alert list is the gale alert the data file adds.
        val last = server.alert!!.size - 1
        waitFor { alerts.findViewHolderForAdapterPosition(last) != null }
        assertEquals("大风预警", alerts.findViewHolderForAdapterPosition(last)!!.itemView.findViewById<TextView>(R.id.tvAlert)!!.text.toString())
        alerts.findViewHolderForAdapterPosition(last)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the row shows a dialog under the tag "alert"; its title is longer than the row's
        // label, and its body is that alert's content.
        val dialog = a.supportFragmentManager.findFragmentByTag("alert") as WeatherAlertDialog
        assertEquals("大风黄色预警", dialog.binding.weatherAlertDialogTitleView.text.toString())
        assertEquals(server.alert!![last].content, dialog.binding.weatherAlertDialogContentView.text.toString())
    }

    /**
     * Checks the 24-hour card's entries and where each part of the three-day card leads.
     */
    @Test
    fun theHourlyCardGetsTheNext24HoursAndTheThreeDayCardJumps() {
        val a = openHome()
        val hz = page(a, "330106")
        waitFor { shownTemperature(hz).isNotEmpty() }
        val server = serverData(hz)
        // The 24-hour card is the adapter's row of type 2.
        val hourly = scrollTo(hz, 2) { adapter(hz).latest24HCard }
        assertEquals(View.VISIBLE, hourly.visibility)
        val hours = hourly.binding.trendView.list
        assertEquals(24, hours.size)
        // The first entry is the current hour and equals the temperature shown on top; the 24th
        // equals the server's hourly[23].
        assertTrue(hours[0].isNow)
        assertEquals(shownTemperature(hz).toInt(), hours[0].temperature)
        assertEquals(server.hourly!![23].temperature!!.toInt(), hours[23].temperature)

        val three = adapter(hz).threeDaysCard!!
        three.findViewById<View>(R.id.condition_air_quality_view)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(a.supportFragmentManager.findFragmentByTag("AirQualityFragment")!!.isVisible)
        // Clears recorded starts, so the next read returns the intent from this tap and not an
        // earlier one.
        shadowOf(app).clearNextStartedActivities()
        three.findViewById<View>(R.id.condition_precipitation_desc)!!.performClick()
        assertEquals(SatelliteCloudActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        three.findViewById<View>(R.id.weather_tt_tomorrow_container)!!.performClick()
        val fifteen = shadowOf(a).nextStartedActivity
        assertEquals(FifteenDaysActivity::class.java.name, fifteen.component!!.className)
        // Tomorrow's container passes that forecast's time so the fifteen-day screen can open on
        // that day; 0 is read if the extra is absent.
        assertEquals(server.tomorrowForecast!!.time, fifteen.getLongExtra("extra_set_show_position_time", 0))
    }

    /**
     * Checks the life index dialog, the video card's two buttons and the forty-day card's link.
     */
    @Test
    fun theLifeIndexFortyDayAndVideoCardsOpenTheirScreens() {
        // The video card is listed when the switch config the app loads at start turns it on.
        waitFor { AppPreferences.getBoolean("extra_home_video_satellite_switch_key", false) }
        val a = openHome()
        val hz = page(a, "330106")
        waitFor { shownTemperature(hz).isNotEmpty() }
        val server = serverData(hz)
        // The life index card is row type 6, and its pager's first page is a grid RecyclerView.
        val life = scrollTo(hz, 6) { adapter(hz).liveIndexCard }
        val grid = life.findViewById<LiveIndexViewPager>(R.id.weather_live_index_view_pager)!!.pagerAdapter!!.pages[0] as androidx.recyclerview.widget.RecyclerView
        waitFor { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pop = a.supportFragmentManager.findFragmentByTag("live_index_pop") as LiveIndexPopDialog
        // The first grid cell must open the index entry whose type is "2"; first throws if the
        // server sent no such entry.
        val uv = server.todayForecast!!.liveIndexData!!.first { it!!.type == "2" }!!
        assertEquals("${uv.name}: ${uv.status}", pop.binding.liveIndexPopTvTitle.text.toString())
        assertEquals(uv.desc, pop.binding.liveIndexPopTvDesc.text.toString())
        // dismissNow removes the dialog at once, so later taps reach the page underneath.
        pop.dismissNow()

        // The video card is row type 7.
        val video = scrollTo(hz, 7) { adapter(hz).videoInfoCard }
        shadowOf(app).clearNextStartedActivities()
        video.findViewById<View>(R.id.ivSateLiteCloud)!!.performClick()
        val cloud = shadowOf(a).nextStartedActivity
        // The satellite button hands over the frame URLs in the server's order.
        assertEquals(server.extra!!.sateliteInfo!!.map { it.url }, cloud.getStringArrayListExtra("frame_images"))
        // Building the cloud screen from that intent checks that it starts with those extras.
        Robolectric.buildActivity(VideoCloudActivity::class.java, cloud).setup()
        Thread.sleep(700) // the card's double-tap guard
        video.findViewById<View>(R.id.ivWeatherVideoForecast)!!.performClick()
        val play = shadowOf(app).nextStartedActivity
        // The forecast button passes the server's video source URL.
        assertEquals(server.extra!!.videoInfo!!.srcUrl, play.getStringExtra("video_url"))
        Robolectric.buildActivity(WeatherVideoActivity::class.java, play).setup()

        // The forty-day card is row type 5; its see-more link switches the bottom tab to
        // FortyFragment.
        val forty = scrollTo(hz, 5) { adapter(hz).fortyDaysCard }
        forty.findViewById<View>(R.id.forty_forecast_see_more_view)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(a.supportFragmentManager.findFragmentByTag("FortyFragment")!!.isVisible)
    }

    /**
     * Checks that the background follows the weather of each city as its page is shown.
     */
    @Test
    fun theBackgroundFollowsTheWeatherOfTheCityShown() {
        val a = openHome()
        for ((i, id) in listOf("330106", "110100").withIndex()) {
            home(a).binding.homeWeatherViewPager.currentItem = i
            val f = page(a, id)
            waitFor { shownTemperature(f).isNotEmpty() }
            // Each page's background code comes from the server's conditions for that city, and
            // the manager's cached background must reach it.
            val code = serverData(f).conditions!!.background!!.code
            waitFor { SynopticBackgroundManager.cachedBackground?.code == code }
            assertEquals(code, SynopticBackgroundManager.cachedBackground?.code)
            // The running animation must be attached to the home fragment's background view
            // itself.
            assertTrue(SynopticBackgroundManager.currentAnimation!!.parent === home(a).binding.homeWeatherBackgroundView)
        }
    }

    /**
     * Checks that tapping the voice button downloads the voice pack and then starts the broadcast
     * with its opening file.
     */
    @Test
    fun tappingTheVoiceDownloadsThePackThenPlaysTheBroadcast() {
        val players = ArrayList<android.media.MediaPlayer>()
        // Every MediaPlayer source reports 60 s of length and no preparation delay, so the players
        // can start.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // Each created player is recorded so the test can look for the one playing a given path.
        ShadowMediaPlayer.setCreateListener { p, _ -> players.add(p) }
        // Deleting the voice directory means the pack has to be downloaded again.
        VoiceResourceManager.getVoiceDir()?.deleteRecursively()
        val a = openHome()
        // The pack's download URL arrives with the switch config, so the tap waits for it.
        waitFor { AppPreferences.getString("sp_voice_resource_download_url_key", null) != null }
        val hz = page(a, "330106")
        waitFor { shownTemperature(hz).isNotEmpty() }
        adapter(hz).threeDaysCard!!.findViewById<View>(R.id.condition_weather_voice_view)!!.performClick()
        // A player matches when its data source is that file and it is playing.
        fun playing(path: String) = players.any { shadowOf(it).dataSource == DataSource.toDataSource(path) && it.isPlaying }
        waitFor { VoiceResourceManager.hasChuanlianVoices() && playing(VoiceResourceManager.getOpeningVoicePath()) }
        assertTrue(playing(VoiceResourceManager.getOpeningVoicePath()))
        assertTrue(VoiceBroadcastManager.isPlaying())
        // Stops the broadcast so it does not run on past this test.
        VoiceBroadcastManager.stopVoice()
    }

    /** Taps a view after the app's double-tap guard (real time). */
    private fun tap(v: View) {
        // 700 ms of real time outlasts the app's guard between taps; idle then runs what the click
        // posted.
        Thread.sleep(700)
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Taps the positive button of the dialog the home fragment shows under the tag
     * "loc_mod_dialog".
     */
    private fun confirmLocationDialog(a: HomePageActivity) =
        tap((home(a).childFragmentManager.findFragmentByTag("loc_mod_dialog") as TelleDexResetConfirmDialog).binding.modLocDialogProtocolPositiveView)

    /**
     * Checks that a spot picked on the map gives the located page that place's city and weather,
     * and that reset restores the page's own city.
     */
    @Test
    fun aSpotPickedOnTheMapFeedsTheLocatedCitysPageUntilReset() {
        val a = openHome()
        val hz = page(a, "330106")
        waitFor { shownTemperature(hz).isNotEmpty() }
        val title = home(a).binding.homeWeatherTitleView.binding
        tap(title.titleLocationView)
        confirmLocationDialog(a)
        // The map screen is started for a result; its request intent is read back and used to
        // build it.
        val request = shadowOf(a).nextStartedActivityForResult
        val pick = Robolectric.buildActivity(TelleDexActivity::class.java, request.intent).setup().get()
        // A finger on the map moves it to 萧山; the places around the spot fill the list, the nearest chosen.
        val t = android.os.SystemClock.uptimeMillis()
        // A touch down on the map comes before the camera move, as it would with a finger.
        pick.binding.actLocModMapView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, 10f, 10f, 0))
        pick.binding.actLocModMapView.map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(30.181, 120.262)))
        shadowOf(Looper.getMainLooper()).idle()
        tap(pick.binding.actLocModTitleTvConfirm)
        // The result code and intent the map screen set are handed back to the home page.
        shadowOf(a).receiveResult(request.intent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        // Done once weather for 330109 is cached and the in-memory location is cleared.
        waitFor { WeatherCache.cache.containsKey("330109") && SavedLocationUtils.cachedLocation == null }
        // The located page shows the weather the server gives for 330109 at the picked spot, sent
        // as "120.262,30.181".
        assertEquals(serverWeather("330109", "120.262,30.181").temperature, shownTemperature(hz))
        assertEquals("萧山区 萧山区人民政府", title.titleCityView.text.toString())
        assertEquals(View.VISIBLE, title.titleResetView.visibility)

        tap(title.titleResetView)
        confirmLocationDialog(a)
        // Resetting clears the saved location, and the page returns to its own city's weather.
        waitFor { SavedLocationUtils.loadSavedLocation() == null }
        assertNull(SavedLocationUtils.loadSavedLocation())
        assertEquals(serverWeather("330106", "${hz.getMenuCity()!!.lon},${hz.getMenuCity()!!.lat}").temperature, shownTemperature(hz))
    }

    /**
     * Checks that a picked spot whose city id is not in the city table ends the refresh with a
     * failure toast and leaves the weather as it was.
     */
    @Test
    fun aSpotWhoseCityIsNotInTheTableEndsTheRefreshAsFailed() {
        HomePageActivity.startWithOrigin(app, "start_origin_value_splash")
        // The controller is kept so the home page's lifecycle can be driven around the result.
        val home = Robolectric.buildActivity(HomePageActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val a = home.get()
        val hz = page(a, "330106")
        waitFor { shownTemperature(hz).isNotEmpty() }
        tap(home(a).binding.homeWeatherTitleView.binding.titleLocationView)
        confirmLocationDialog(a)
        val request = shadowOf(a).nextStartedActivityForResult
        // City id 999999 is not in the city table.
        val spot = com.zalnevan.weather.home.module.main.bean.LocModBean().apply {
            cityId = "999999"; cityName = "无此城"; poiName = "无此地"; locLon = 120.262; locLat = 30.181
        }
        // The map screen covers the home page, hands back its spot, and the home page comes back.
        home.pause().stop()
        shadowOf(a).receiveResult(request.intent, 63022, android.content.Intent().putExtra("intent_loc_mod_key", spot))
        home.restart().start().resume()
        // The failure must still clear the in-memory location, show the toast and keep the city's
        // own weather.
        waitFor { SavedLocationUtils.cachedLocation == null }
        assertNull(SavedLocationUtils.cachedLocation)
        assertEquals("定位修改失败，请稍后重试", ShadowToast.getTextOfLatestToast())
        assertEquals(serverWeather("330106", "${hz.getMenuCity()!!.lon},${hz.getMenuCity()!!.lat}").temperature, shownTemperature(hz))
    }

    /**
     * Checks that sharing needs WeChat, and that once it is installed each share item reports its
     * own platform as done.
     */
    @Test
    fun sharingTheWeatherNeedsWeChatThenReportsDoneForThePlatformAsked() {
        val a = openHome()
        waitFor { shownTemperature(page(a, "330106")).isNotEmpty() }
        fun share(item: Int): ShareImageActivity {
            tap(home(a).binding.homeWeatherTitleShareView)
            val s = Robolectric.buildActivity(ShareImageActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
            tap(s.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.view_share_rv)!!.getChildAt(item))
            return s
        }
        // Cleared so a value left from before this test cannot satisfy the check.
        ShareAction.lastDone = null
        // WeChat is not marked installed yet, so the first item only shows a toast, shares nothing
        // and leaves the screen open.
        val notInstalled = share(0)
        assertEquals(app.getString(R.string.toast_is_install_weixin), ShadowToast.getTextOfLatestToast())
        assertFalse(notInstalled.isFinishing)
        assertNull(ShareAction.lastDone)
        notInstalled.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null) // the user leaves the screen
        assertTrue(notInstalled.isFinishing)

        // Marked installed only inside the try; finally turns it off again so later tests do not
        // see it installed.
        UMShareAPI.setInstalledForTest(SHARE_MEDIA.WEIXIN, true)
        try {
            // Item 0 shares to WEIXIN and item 1 to WEIXIN_CIRCLE; each finished share closes its
            // screen.
            for ((item, platform) in listOf(0 to SHARE_MEDIA.WEIXIN, 1 to SHARE_MEDIA.WEIXIN_CIRCLE)) {
                val s = share(item)
                assertEquals(platform, ShareAction.lastDone)
                assertTrue(s.isFinishing)
            }
        } finally {
            UMShareAPI.setInstalledForTest(SHARE_MEDIA.WEIXIN, false)
        }
    }

    /**
     * Checks the news feed's pull to refresh, its load of the next page, and removing an item the
     * user dislikes.
     */
    @Test
    fun theNewsFeedRefreshesLoadsMoreAndDropsADislikedItem() {
        val channel = firstChannel(openNews(openHome()))
        val b = channel.binding
        waitFor { newsTitle(b.recyclerView, 0) != null }
        // Pulling the list down reloads the first page and tells how many items came.
        waitFor { b.flowToastView.visibility == View.GONE }
        // The wait above makes sure the toast seen next comes from this pull and not from the
        // first load.
        pull(b.refreshLayout)
        waitFor { b.flowToastView.visibility == View.VISIBLE }
        assertEquals("已为您推荐10条新内容", b.flowToastView.text.toString())
        // Pulling it up at its end appends the next page.
        b.recyclerView.scrollToPosition(9)
        shadowOf(Looper.getMainLooper()).idle()
        pull(b.refreshLayout, up = true)
        // A second page of ten brings the count to 20, and row 10 is page 2's first item.
        waitFor { b.recyclerView.adapter!!.itemCount == 20 }
        assertEquals(20, b.recyclerView.adapter!!.itemCount)
        b.recyclerView.scrollToPosition(10)
        waitFor { newsTitle(b.recyclerView, 10) != null }
        assertEquals("频道 1 · 第 2 页 · 第 1 条", newsTitle(b.recyclerView, 10))
        // "Not interested" on an item takes it out of the list.
        b.recyclerView.scrollToPosition(0)
        waitFor { newsTitle(b.recyclerView, 0) != null }
        // Disliking row 0 moves the old second item to the top and drops the count to 19.
        b.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.dislike_icon)!!.performClick()
        waitFor { newsTitle(b.recyclerView, 0) == "频道 1 · 第 1 页 · 第 2 条" }
        assertEquals("频道 1 · 第 1 页 · 第 2 条", newsTitle(b.recyclerView, 0))
        assertEquals(19, b.recyclerView.adapter!!.itemCount)
    }

    /**
     * Checks that tapping a news item opens its page.
     */
    @Test
    fun aTappedNewsItemOpensItsPage() {
        val list = firstChannel(openNews(openHome())).binding.recyclerView
        waitFor { newsTitle(list, 0) != null }
        Thread.sleep(700) // the rows' double-tap guard
        // Clears recorded starts so the intent read next comes from this tap.
        shadowOf(app).clearNextStartedActivities()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, page.action)
        // The opened URL is fetched from the stub server, and its page heading must name the
        // tapped item.
        assertTrue(java.net.URL(page.dataString).readText().contains("<h1>频道 1 · 第 1 页 · 第 1 条</h1>"))
    }

    /**
     * Checks that a pull on the first load replaces the cached weather.
     */
    @Test
    fun aPullOnTheFirstLoadRefreshesTheCityPage() {
        val a = openHome()
        val hz = page(a, "330106")
        // the page's ad slots are on, as the switch config the app loads at start turns them on
        waitFor { shownTemperature(hz).isNotEmpty() && AppPreferences.getBoolean("enable_advertise_block_key", false) }
        val loaded = WeatherCache.cache["330106"]!!
        pull(hz.binding.pullRefreshLayout)
        // A new cache entry means the pull sent a request despite the fresh first load.
        waitFor { WeatherCache.cache["330106"] !== loaded }
        assertNotSame(loaded, WeatherCache.cache["330106"])
    }

    /**
     * Checks that the weather page's news card shows the feed's items and no retry or placeholder
     * text.
     */
    @Test
    fun theWeatherPagesNewsCardShowsItsItemsOnly() {
        val a = openHome()
        val hz = page(a, "330106")
        waitFor { shownTemperature(hz).isNotEmpty() && ObjectCache.readCache("sp_news_config_storage_key", null) != null }
        // The news card is row type 9; its list belongs to the first ChannelNewsFragment among the
        // page's children.
        val card = scrollTo(hz, 9) { adapter(hz).newsFlowCard }
        val list = hz.childFragmentManager.fragments.filterIsInstance<ChannelNewsFragment>().first().binding.fragmentNewsChannelRecyclerView
        waitFor { newsTitle(list, 0) != null }
        // Collects the text of every shown TextView in the card's tree, depth first; views that
        // are not shown are skipped along with all their children.
        fun shown(v: View): List<String> = if (!v.isShown) emptyList() else if (v is TextView) listOf(v.text.toString())
            else (0 until ((v as? ViewGroup)?.childCount ?: 0)).flatMap { shown((v as ViewGroup).getChildAt(it)) }
        val texts = shown(card)
        assertTrue(texts.toString(), texts.contains("频道 1 · 第 1 页 · 第 1 条"))
        // The assertion messages print every collected text, so a failure shows what the card
        // held.
        assertFalse(texts.toString(), texts.any { it == "点击重试" || it.startsWith("The content view") })
    }

    /**
     * Checks the location dialog's texts, and that the map's first nearby place lists its name and
     * address once.
     */
    @Test
    fun theSpotDialogAsksItsQuestionAndTheMapGivesEachPlacesAddressOnce() {
        val a = openHome()
        waitFor { shownTemperature(page(a, "330106")).isNotEmpty() }
        tap(home(a).binding.homeWeatherTitleView.binding.titleLocationView)
        val dialog = (home(a).childFragmentManager.findFragmentByTag("loc_mod_dialog") as TelleDexResetConfirmDialog).binding
        assertEquals("修改定位", dialog.modLocDialogTitleView.text.toString())
        assertEquals("确定将定位修改到该地点吗？", dialog.modLocDialogContentView.text.toString())
        confirmLocationDialog(a)
        val pick = Robolectric.buildActivity(TelleDexActivity::class.java, shadowOf(a).nextStartedActivityForResult.intent).setup().get()
        val t = android.os.SystemClock.uptimeMillis()
        pick.binding.actLocModMapView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, 10f, 10f, 0))
        pick.binding.actLocModMapView.map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(30.181, 120.262)))
        val rows = pick.binding.actLocModRvPoiResult
        waitFor { rows.findViewHolderForAdapterPosition(0) != null }
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("萧山区人民政府", row.findViewById<TextView>(R.id.item_loc_mod_poi_tv_name)!!.text.toString())
        // The row's address holds province, city and district without the place's name.
        assertEquals("浙江杭州萧山区", row.findViewById<TextView>(R.id.item_loc_mod_poi_tv_address)!!.text.toString())
    }

    /**
     * Checks that opening the home page shows the update dialog once the update interval is set.
     */
    @Test
    fun theUpdateCheckRunsWhenTheHomePageOpens() {
        // By the time the start reaches the home page the switch config (with its update interval) is in.
        waitFor { AppPreferences.getInt("extra_upgrade_check_interval_key", 0) > 0 }
        AppHelpers.updateOffered = false // a fresh process has shown no offer yet
        val a = openHome()
        // The presenter holds the update dialog; the test waits until it reports itself active.
        waitFor { a.presenter.updateDialog?.isDialogActive() == true }
        assertTrue(a.presenter.updateDialog!!.isDialogActive())
    }
}
