package ad

import ad.config.AdConfigManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.prefs.AppPreferences
import com.zalnevan.weather.home.HomePageActivity
import com.zalnevan.weather.databinding.ActivityHomePageBinding
import com.zalnevan.weather.home.HomePageTest
import com.zalnevan.weather.home.module.aqi.AirQualityFragment
import com.zalnevan.weather.home.module.fifteen.FifteenDaysActivity
import com.zalnevan.weather.home.module.forty.FortyFragment
import com.zalnevan.weather.module.web.WebViewActivity
import dranerel.weather.R
import lifecycle.ForegroundObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ads of the home page as the splash opens it, with the stub server's switches and policy. */
@RunWith(RobolectricTestRunner::class)
class AdHomeTest {

    companion object {
        /** The server runs before the Application starts, which reads its signing salts. */
        @BeforeClass
        @JvmStatic
        fun server() = HomePageTest.server()
    }

    private val home = HomePageTest()

    @Before
    fun setUp() {
        home.setUp()
        listOf("sp_ad_key_interaction_new", "sp_ad_key_exit_dialog", "sp_advertise_click_dislike_baping", "sp_advertise_click_dislike_exit_dialog")
            .forEach { AppPreferences.remove(it) }
    }

    /** The open dialog under a tag; the update offer the start shows is put off ("later") on the way, as a user does. */
    private fun dialog(a: HomePageActivity, tag: String): DialogFragment? {
        (a.supportFragmentManager.findFragmentByTag("update_tips") as DialogFragment?)?.dialog
            ?.findViewById<View>(R.id.update_dialog_button_cancel)?.performClick()
        return (a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.takeIf { it.dialog?.isShowing == true }
    }

    @Test
    fun theLaunchInterstitialShowsTheBapingAdWhenTheSwitchIsOn() {
        val a = home.openHome()
        home.waitFor { dialog(a, "baping_ad_dialog") != null }
        val baping = dialog(a, "baping_ad_dialog")!!.dialog!!
        // the policy's self ad: its title, and a tap opens its page
        val root = baping.window!!.decorView
        assertTrue(texts(root).contains("天气会员"))
        (baping.findViewById<ViewGroup>(R.id.app_baping_advertise_container)!!.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        assertEquals(WebViewActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        baping.findViewById<View>(R.id.app_baping_close_view)!!.performClick()
        home.waitFor { !baping.isShowing }
        assertFalse(baping.isShowing)

        AppPreferences.putBoolean("enable_advertise_interaction_new_key", false)
        assertFalse(a.tryShowInteractionAd(true))
    }

    @Test
    fun backOnTheHomePageShowsTheExitAdAndExitEndsTheApp() {
        val a = home.openHome()
        home.waitFor { AppPreferences.getBoolean("enable_advertise_exit_dialog_key", false) && !AdConfigManager.adConfigs.isNullOrEmpty() }
        a.onBackPressed()
        home.waitFor { dialog(a, "app_exit_dialog") != null }
        val exit = dialog(a, "app_exit_dialog")!!.dialog!!
        assertTrue(texts(exit.window!!.decorView).any { it.startsWith("CSJ_CODE_ID") })
        exit.findViewById<View>(R.id.app_exit_dialog_confirm_view)!!.performClick()
        assertTrue(a.isFinishing)
    }

    /**
     * The screens' own slots that the switches turn on, each filled from its policy: the text chain on the
     * home page's 15-day card (Baidu), the bottoms of the 40-day (CSJ), air quality (the policy's self ad,
     * whose tap opens its page) and 15-day screens (CSJ).
     */
    @Test
    fun theScreensShowTheAdsTheirPoliciesGive() {
        val a = home.openHome()
        home.waitFor { AppPreferences.getBoolean("enable_advertise_aqi_bottom_key", false) && !AdConfigManager.adConfigs.isNullOrEmpty() }
        val hz = home.page(a, "330106")
        home.waitFor { home.adapter(hz).itemCount > 4 }
        hz.binding.cityWeatherFragRecyclerView.scrollToPosition(home.adapter(hz).findPositionOfType(4))

        val tabs = (a.binding as ActivityHomePageBinding).homePageTabContainer.getChildAt(0) as ViewGroup
        tabs.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val forty = (a.supportFragmentManager.findFragmentByTag("FortyFragment") as FortyFragment).binding.fortyWeatherVideoAdvertiseView
        home.waitFor { texts(forty).contains("CSJ_CODE_ID_DETAIL_BOTTOM") }
        assertTrue(texts(forty).contains("CSJ_CODE_ID_DETAIL_BOTTOM"))

        tabs.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val air = (a.supportFragmentManager.findFragmentByTag("AirQualityFragment") as AirQualityFragment).binding.aqiQualityBottomAdView
        home.waitFor { texts(air).contains("天气会员") }
        air.getChildAt(0).performClick()
        assertEquals(WebViewActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

        // back on the weather tab the 15-day card's text chain runs
        tabs.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val chain = home.adapter(hz).fifteenDayCard!!.binding.dailyForecastTitleTextChainView
        home.waitFor { texts(chain).contains("YOUR_BAIDU_APP_ID") }
        assertTrue(texts(chain).contains("YOUR_BAIDU_APP_ID"))

        FifteenDaysActivity.start(a, System.currentTimeMillis())
        val fifteen = Robolectric.buildActivity(FifteenDaysActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        home.waitFor { texts(fifteen.window.decorView).contains("CSJ_CODE_ID_FIFTEEN_BOTTOM") }
        assertTrue(texts(fifteen.window.decorView).contains("CSJ_CODE_ID_FIFTEEN_BOTTOM"))
    }

    @Test
    fun aFirstStartShowsOneBapingDialog() {
        // A new process, whose splash has waited for the ad policy: the home page sets up the foreground observer.
        ForegroundObserver.instance = null
        ForegroundObserver.foreground = false
        ForegroundObserver.started = false
        home.waitFor { !AdConfigManager.adConfigs.isNullOrEmpty() && AppPreferences.getBoolean("enable_advertise_interaction_new_key", false) }
        val a = home.openHome()
        fun shown() = a.supportFragmentManager.fragments.count { it.tag == "baping_ad_dialog" && (it as DialogFragment).dialog?.isShowing == true }
        // a second one would come within this wait
        home.waitFor { dialog(a, "baping_ad_dialog") != null && shown() > 1 }
        assertEquals(1, shown())
    }

    private fun texts(view: View) = AdPlacesTest().texts(view)
}
