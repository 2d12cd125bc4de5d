/*
 * Drives the app's ad slots in Robolectric against a stub server's switches and ad policy, with
 * the ad SDK initialised and the network reported as Wi-Fi. Each test starts from a freshly loaded
 * policy and a plain FragmentActivity, then checks one path: switch and policy gating, the splash
 * chain's fallback order, the exit ad's interval, and the load, click, dislike and next-day return
 * of the bottom slots. Waiting mixes real sleeps for background loads with draining or advancing
 * the main looper for posted and delayed work.
 */
package ad

import ad.config.AdConfigManager
import ad.splash.AdvertiseNode
import ad.splash.ReflectionInstantiator
import ad.splash.SplashAdvertiseSet
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.ad.csj.DislikeDialog
import app.prefs.AppPreferences
import app.switches.SwitchConfigLoader
import app.ui.AppHelpers
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView
import com.zalnevan.weather.home.module.aqi.advertise.AdAqiBottomView
import com.zalnevan.weather.home.module.main.advertise.AdHomeBottomView
import com.zalnevan.weather.home.widget.BaPingAdDialog
import com.zalnevan.weather.home.widget.HomeExitDialog
import adlistener.AdvertiseListener
import core.ListUtils
import io.paperdb.Paper
import net.jaltavia.MediaTypeCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The ad places with the stub server's policy and switches, through the SDK stand-ins. */
@RunWith(RobolectricTestRunner::class)
// a plain Application: the app's own start (city table, switch and ad config loads) would race this test
@Config(application = android.app.Application::class)
class AdPlacesTest {

    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ListUtils.application = app
        Paper.init(app)
        // The stub server must be running before its sign keys are copied and before any policy or
        // switch request.
        stubserver.StubServer.start()
        MediaTypeCache.customTypes.putAll(stubserver.StubServer.signKeys)
        TTAdSdk.init(app, TTAdConfig.Builder().appId("test").build())
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Reports the active network as Wi-Fi, so code that checks the transport type sees a Wi-Fi
        // connection.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        // AppPreferences keeps one store for the JVM: the keys these tests write start empty
        listOf("sp_advertise_click_dislike_exit_dialog", "sp_advertise_click_dislike_index_bottom", "sp_ad_key_exit_dialog",
            "sp_advertise_click_dislike_air_bottom")
            .forEach { AppPreferences.remove(it) }
        // Clearing the policy first makes idleUntil wait for this test's own load instead of
        // passing on one left by an earlier test.
        AdConfigManager.adConfigs = null
        AdConfigManager.requestAdvertiseConfig()
        idleUntil { !AdConfigManager.adConfigs.isNullOrEmpty() }
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /** The server time these requests synced stays in the JVM-wide preference store: later tests sync their own. */
    @After
    fun tearDown() {
        listOf("common_server_time_saved_in_local_key", "common_last_get_server_time_success_key").forEach { AppPreferences.remove(it) }
    }

    /**
     * Polls done ten times a second for up to the given seconds (100 rounds by default). Each
     * round sleeps 100 ms of real time so background loads can finish, then runs the main looper's
     * pending work. The final assert fails with "timed out" if done never held.
     */
    private fun idleUntil(seconds: Int = 10, done: () -> Boolean) {
        repeat(seconds * 10) {
            if (done()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("timed out", done())
    }

    /**
     * Advances the main looper's clock by millis and runs the tasks that fall due, so ad timeouts
     * pass without real waiting.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Returns every TextView's text under the view, depth-first with children in index order;
     * other leaf views add nothing.
     */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun switchesAndPolicyGateTheAds() {
        SwitchConfigLoader().load()
        // A carousel distance of 5 shows that the switch response has been stored. The exit switch
        // is read with default false and the left switch with default true, so each result comes
        // from the store.
        idleUntil { AppPreferences.getInt("sp_page_ad_carousel_distance_key", 0) == 5 }
        assertTrue(AppPreferences.getBoolean("enable_advertise_exit_dialog_key", false))
        assertFalse(AppPreferences.getBoolean("enable_advertise_left_key", true))

        // No policy for the slot: the interstitial dialog asks for nothing.
        AdConfigManager.adConfigs = AdConfigManager.adConfigs!!.filter { it.key != "baping" }
        // Removing the baping entry leaves the interstitial with no policy, so its request returns
        // false.
        assertFalse(BaPingAdDialog().requestAdvertiseAndShow(activity))

        // Closed today: the slot stays away.
        AppPreferences.putLong("sp_advertise_click_dislike_exit_dialog", System.currentTimeMillis())
        // A dislike time of now marks the exit slot as closed for today.
        assertFalse(AppHelpers.isAdAllowedToday("exit_dialog"))
        assertFalse(HomeExitDialog().requestAdvertiseAndShow(activity))
    }

    @Test
    fun splashFallsBackInOrderThenFinishes() {
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val shown = ArrayList<String>()
        // Records the texts of each view the splash adds to the container, in the order they are
        // added.
        container.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { shown += texts(child) }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        var finished = false
        SplashAdvertiseSet(activity, container, ReflectionInstantiator(TextView(activity), TextView(activity)), true, true).apply {
            fallbackListener = object : AdvertiseNode.AdListener { override fun onFinished() { finished = true } }
        }.startSplashAdvertise()
        // The idleFor times add up, so the checks fall at 100, 3,200 and 8,300 ms after the start.
        idleFor(100)
        // kaiping: Baidu shows first
        assertEquals(listOf("YOUR_SLOT_ID_3"), shown)
        idleFor(3100)
        // kaiping_2: the self ad has nothing to show, CSJ is next
        assertEquals(listOf("YOUR_SLOT_ID_3", "YOUR_SLOT_ID_2", "×"), shown)
        // The chain has not ended after its second node shows; finished only turns true by the
        // last check.
        assertFalse(finished)
        idleFor(5100)
        assertTrue(finished)
    }

    @Test
    fun exitAdStaysAwayForItsDistance() {
        // Going by the code, isInCooldown is true while no show is recorded and false right after
        // one. It is true again once the stored time is 1,800,001 ms old, just over 30 minutes.
        assertTrue(AdConfigManager.isInCooldown("exit_dialog"))
        assertTrue(HomeExitDialog().requestAdvertiseAndShow(activity))
        assertFalse(AdConfigManager.isInCooldown("exit_dialog"))
        AppPreferences.putLong("sp_ad_key_exit_dialog", System.currentTimeMillis() - 1_800_001)
        assertTrue(AdConfigManager.isInCooldown("exit_dialog"))
    }

    @Test
    fun homeBottomAdLoadsRendersTakesAClickAndCloses() {
        val events = ArrayList<String>()
        val view = AdHomeBottomView(activity)
        activity.setContentView(view)
        view.setAdvertiseListener(object : AdvertiseListener {
            override fun onLoaded() { events += "loaded" }
            override fun onClick() { events += "click" }
            override fun onClose() { events += "close" }
        })
        // loadAdvertise returns true here, but "loaded" is only reported after the looper runs.
        assertTrue(view.loadAdvertise())
        idleFor(100)
        assertEquals(listOf("loaded"), events)
        // The ad's own view is the slot's first child; its second child is the close mark clicked
        // below.
        val ad = view.getChildAt(0) as ViewGroup
        assertTrue(texts(ad).contains("CSJ_CODE_ID_INDEX_BOTTOM"))
        ad.performClick()
        // the close mark opens the app's dislike dialog; picking a reason closes the ad for today
        ad.getChildAt(1).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DislikeDialog
        val list = dialog.findViewById<TTDislikeListView>(dranerel.weather.R.id.lv_dislike_custom)!!
        // Picking the first reason in the dislike list is what reports close, hides the slot and
        // blocks requests for the rest of today.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        assertEquals(listOf("loaded", "click", "close"), events)
        assertEquals(View.GONE, view.visibility)
        assertFalse(AppHelpers.isAdAllowedToday("index_bottom"))
        assertFalse(view.requestAdvertise())
    }
    /** A closed ad stays away for the rest of the day it was closed on, and the slot fills again the next day. */
    @Test
    fun aClosedAdStaysAwayForTheDayThenReturns() {
        val view = AdAqiBottomView(activity)
        activity.setContentView(view)
        assertTrue(view.loadAdvertise())
        idleFor(100)
        // the policy's self ad: its close stores the day
        view.findViewById<View>(dranerel.weather.R.id.advertise_common_close_view)!!.performClick()
        assertEquals(View.GONE, view.visibility)
        assertFalse(view.requestAdvertise())
        // Moving the stored close time back exactly 86,400,000 ms (one day) lets the slot request
        // again.
        AppPreferences.putLong("sp_advertise_click_dislike_air_bottom", System.currentTimeMillis() - 86_400_000)
        assertTrue(view.requestAdvertise())
        idleFor(100)
        // the slot's next provider in turn
        assertTrue(texts(view).contains("CSJ_CODE_ID_AIR_BOTTOM"))
    }
}
