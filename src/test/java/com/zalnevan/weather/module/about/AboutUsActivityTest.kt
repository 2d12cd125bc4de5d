/*
 * Opens the About screen and taps each legal row, checking that a WebViewActivity starts with the
 * expected url and title extras. It then checks the title's tap counter: four taps show no toast,
 * and the fifth shows "official".
 */
package com.zalnevan.weather.module.about

import com.zalnevan.weather.module.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** About us: the legal rows open the web page on their urls; five quick taps on the title show the channel. */
@RunWith(RobolectricTestRunner::class)
class AboutUsActivityTest {

    @Test
    fun legalPagesOpenAndFiveQuickTitleTapsShowTheChannel() {
        val app = RuntimeEnvironment.getApplication()
        val b = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get().binding
        // Each Triple holds a row, the file name placed into the url, and the expected title.
        // Destructuring runs the same three checks for both rows.
        for ((row, url, title) in listOf(Triple(b.rlUserProtocal, "userProtocal", "用户协议"), Triple(b.rlSecretProtocal, "secretProtocal", "隐私政策"))) {
            row.performClick()
            val page = shadowOf(app).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, page.component!!.className)
            assertEquals("http://cdn.weatherapp.example/weather/xieyi/$url.html", page.getStringExtra("webview_data_url"))
            assertEquals(title, page.getStringExtra("webview_data_title"))
        }

        // No toast may appear before the fifth tap; getTextOfLatestToast stays null while none has
        // been shown.
        repeat(4) { b.tvTitle.performClick() }
        assertNull(ShadowToast.getTextOfLatestToast())
        b.tvTitle.performClick()
        assertEquals("official", ShadowToast.getTextOfLatestToast())
    }
}
