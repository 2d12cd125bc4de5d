/*
 * Two Robolectric tests drive WebViewActivity through its startWithDefaults helper. Each takes the
 * intent that helper started from the shadow application and builds the activity from it. The
 * first fakes a Wi-Fi network on the shadow ConnectivityManager, then reads the title view, the
 * last URL the shadow WebView loaded and the loading overlay. The second fires the WebView's
 * download listener twice with the same URL and checks that only the first call queues a
 * DownloadManager request.
 */
package com.zalnevan.weather.module.web

import android.app.DownloadManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import core.ListUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The web page opens the url and title its launcher was given, and loads it while online; its download links go to the DownloadManager. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @Test
    fun opensTheUrlExtra() {
        val app = RuntimeEnvironment.getApplication()
        ListUtils.application = app
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The active network gets Wi-Fi capabilities so that connectivity checks made by the
        // activity see a connection.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        val url = "http://cdn.sample-host.example/weather/xieyi/userProtocal.html"

        WebViewActivity.startWithDefaults(app, url, "用户协议")
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        assertEquals("用户协议", activity.binding.webviewTitleView.text.toString())
        assertEquals(url, shadowOf(activity.binding.webviewWebview).lastLoadedUrl)
        assertEquals(View.VISIBLE, activity.binding.webviewDataLoading.root.visibility)
    }

    @Test
    fun downloadLinkIsQueuedOnce() {
        val app = RuntimeEnvironment.getApplication()
        ListUtils.application = app
        WebViewActivity.startWithDefaults(app, "http://cdn.sample-host.example/app.html")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        val url = "http://cdn.sample-host.example/files/calendar.apk"
        val link = shadowOf(activity.binding.webviewWebview).downloadListener
        // The first call with this url shows the start toast and queues one request; user agent
        // and content disposition are blank and the length is a dummy 100 bytes.
        link.onDownloadStart(url, "", "", "application/octet-stream", 100L)
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast())
        assertEquals(1, downloads.requestCount)

        // The same url again is not queued a second time: a different toast appears and the
        // request count stays at 1.
        link.onDownloadStart(url, "", "", "application/octet-stream", 100L)
        assertTrue(ShadowToast.showedToast("已加入下载队列"))
        assertEquals(1, downloads.requestCount)
    }
}
