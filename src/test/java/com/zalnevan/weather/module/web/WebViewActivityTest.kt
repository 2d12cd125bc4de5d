package com.zalnevan.weather.module.web

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import core.ListUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The web page opens the url and title its launcher was given, and loads it while online. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @Test
    fun opensTheUrlExtra() {
        val app = RuntimeEnvironment.getApplication()
        ListUtils.application = app
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        val url = "http://cdn.sample-host.example/weather/xieyi/userProtocal.html"

        WebViewActivity.startWithDefaults(app, url, "用户协议")
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        assertEquals("用户协议", activity.binding.webviewTitleView.text.toString())
        assertEquals(url, shadowOf(activity.binding.webviewWebview).lastLoadedUrl)
        assertEquals(View.VISIBLE, activity.binding.webviewDataLoading.root.visibility)
    }
}
