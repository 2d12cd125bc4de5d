package com.zalnevan.weather.home.module.main.card

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import dranerel.weather.R
import app.card.control.ViewCardControl
import app.weather.api.WeatherApi
import com.zalnevan.weather.home.module.main.card.impl.FortyDaysViewCard
import com.zalnevan.weather.home.module.main.card.impl.Latest24HViewCard
import core.ListUtils
import http.HttpConfig
import io.paperdb.Paper
import net.jaltavia.MediaTypeCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer
import java.text.SimpleDateFormat
import java.util.Date

/** The home cards that are in the build show what the stub server computed for a city. */
@RunWith(RobolectricTestRunner::class)
class WeatherCardsTest {

    @Test
    fun cardsShowTheServersWeather() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        ListUtils.application = app
        Paper.init(app)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        HttpConfig.baseUrl = StubServer.baseUrl()
        MediaTypeCache.customTypes.putAll(StubServer.signKeys)

        val weather = WeatherApi.getInstance()
            .getWeather(mapOf("city_id" to "330100", "city_type" to "0", "location" to "120.15,30.28")).blockingFirst()
        val control = object : ViewCardControl {
            override fun getWeatherCity() = null
            override fun getWeatherData() = weather
            override fun getRecyclerView(): View? = null
            override fun provideFragmentManager() = null
        }
        val hours = Latest24HViewCard(app).apply { setViewCardControl(control); refreshData() }
        val sunrise = SimpleDateFormat("HH:mm").format(Date(weather.todayForecast!!.sunrise))
        assertEquals(sunrise, hours.binding.sunriseTextView.text.toString())
        val forty = FortyDaysViewCard(app).apply { setViewCardControl(control); bindTips() }
        val tempTip = forty.findViewById<TextView>(R.id.weather_card_forty_tv_temp_content)
        assertEquals(weather.dailyTips!!.dailyTipsTemp!!.tempTitle, tempTip.text.toString())
    }
}
