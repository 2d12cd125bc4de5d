/*
 * Three Robolectric tests place widgets through the shadow AppWidgetManager and read their
 * RemoteViews back as real views via getViewFor. The first opens the 4x2 configuration screen for
 * a placed widget, changes skin, transparency and the more-days switch, then checks the
 * preferences and the drawn widgets of both sizes. The second taps widget views, lets
 * DispatcherActivity handle what they start, and checks the next started activity and the refresh
 * state with the stub server running and then stopped. The third walks from the configuration
 * screen into the two guide pages.
 */
package com.zalnevan.weather.module.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.provider.AlarmClock
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import app.prefs.AppPreferences
import app.base.AppGlobals
import com.zalnevan.weather.home.module.aqi.AqiRankActivityTest
import com.zalnevan.weather.module.dispatcher.DispatcherActivity
import com.zalnevan.weather.module.notification.NotificationAndWidgetTest
import com.zalnevan.weather.module.widget.config.AppWidgetConfigure4x2
import com.zalnevan.weather.module.widget.provider.AppWidgetProvider1x1
import com.zalnevan.weather.module.widget.provider.AppWidgetProvider4x1
import com.zalnevan.weather.module.widget.provider.AppWidgetProvider4x2
import com.zalnevan.weather.module.widget.setting.WidgetImageGuideActivity
import com.zalnevan.weather.module.widget.setting.WidgetProblemGuideActivity
import dranerel.weather.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Widget configuration reaching the placed widgets, the widgets' taps through DispatcherActivity, and the widget help pages. */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))
    /**
     * Inflates the widget's current RemoteViews and finds a view by id; the !! makes a missing id
     * fail the test at once.
     */
    private fun view(widget: Int, id: Int): View = widgets.getViewFor(widget).findViewById<View>(id)!!

    /**
     * Pairs the guide page's title text with the number of children in its content container, so
     * one assertEquals checks both.
     */
    private fun shown(page: WidgetImageGuideActivity) =
        page.binding.widgetImageGuideTitleView.text.toString() to page.binding.widgetImageGuideContentContainer.childCount

    /**
     * Builds the 4x2 configuration activity as a launcher would, with the configure action and the
     * widget id extra, and runs it through setup.
     */
    private fun configure(widget: Int) = Robolectric.buildActivity(AppWidgetConfigure4x2::class.java,
        Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, AppWidgetConfigure4x2::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget)).setup().get()

    @Test
    fun configuredSkinTransparencyAndMoreDaysReachThePlacedWidgets() {
        // Seeds the reminded city with its weather so the widgets created next have a city name
        // and weather to draw.
        NotificationAndWidgetTest.remindedCityWithWeather()
        val small = widgets.createWidget(AppWidgetProvider1x1::class.java, R.layout.appwidget_content_layout_1x1)
        val large = widgets.createWidget(AppWidgetProvider4x2::class.java, R.layout.appwidget_content_layout_4x2)
        assertEquals("杭州", (view(small, R.id.appwidget_city_text_view) as TextView).text.toString())
        // Before configuring, the 4x2 widget hides its extra-days block.
        assertEquals(View.GONE, view(large, R.id.appwidget_more_content_container).visibility)

        val activity = configure(large)
        val b = activity.binding
        b.widgetConfigureColorBlueView.performClick()
        // The test expects slider progress 60 to be stored as 40 and drawn as a background alpha
        // of 0.4 (40 / 100).
        b.widgetConfigureAlphaSeekBar.progress = 60
        // Setting progress in code does not call onStopTrackingTouch, so the test calls the
        // listener itself, as the end of a drag would.
        shadowOf(b.widgetConfigureAlphaSeekBar as SeekBar).onSeekBarChangeListener.onStopTrackingTouch(b.widgetConfigureAlphaSeekBar)
        b.widgetConfigureAppwidgetMoreDaySwitch.performClick()
        assertEquals("blue", AppPreferences.getString("sp_widget_setting_skin_color_key", "black"))
        assertEquals(40, AppPreferences.getInt("sp_widget_setting_skin_alpha_key", 70))
        // The 1x1 widget was never configured, yet it gets the same skin and alpha, so the setting
        // reaches widgets beyond the one being configured.
        for (widget in intArrayOf(small, large)) {
            val bg = view(widget, R.id.appwidget_content_bg_view)
            assertEquals(R.drawable.appwidget_skin_bg_blue, shadowOf(bg.background).createdFromResId)
            assertEquals(0.4f, bg.alpha, 0.01f)
        }
        assertEquals(View.VISIBLE, view(large, R.id.appwidget_more_content_container).visibility)
        // Once more days are shown, a real temperature replaces the placeholder text.
        assertNotEquals("--", (view(large, R.id.appwidget_more_temp_view_1) as TextView).text.toString())

        b.widgetConfigureAppwidgetSettingConfirm.performClick()
        // Confirming returns RESULT_OK with the same widget id, which is what a widget
        // configuration activity must hand back for the widget to stay placed.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(large, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }

    @Test
    fun widgetTapsOpenTheAlarmClockAndTheCalendarAndRefresh() {
        // The located city, as the location chain saves it: only its fresh weather redraws the widgets.
        AppGlobals.cityManager.saveLocatedCity(NotificationAndWidgetTest.remindedCityWithWeather())
        val widget = widgets.createWidget(AppWidgetProvider4x1::class.java, R.layout.appwidget_content_layout_4x1)
        // Clicks the widget view, feeds the intent it started to DispatcherActivity, idles the
        // looper, and returns whatever that dispatch started next, or null.
        fun tap(id: Int): Intent? {
            view(widget, id).performClick()
            Robolectric.buildActivity(DispatcherActivity::class.java, shadowOf(app).nextStartedActivity).create()
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(app).nextStartedActivity
        }
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, tap(R.id.appwidget_time_clock_view)!!.action)
        assertEquals("com.android.calendar", tap(R.id.appwidget_date_clock_view)!!.component!!.packageName)
        // Refresh starts no activity; instead it shows the refreshing indicator and later the
        // refreshed one.
        assertNull(tap(R.id.appwidget_condition_refresh_view))
        assertEquals(View.VISIBLE, view(widget, R.id.appwidget_condition_refreshing).visibility)
        // The refresh finishes asynchronously, so the test waits for the success toast before
        // checking the refreshed indicator.
        AqiRankActivityTest.waitFor { ShadowToast.getTextOfLatestToast() == "已更新至最新天气" }
        assertEquals(View.VISIBLE, view(widget, R.id.appwidget_condition_refreshed).visibility)
        // With the server down, a refresh says that it failed.
        StubServer.stop()
        assertNull(tap(R.id.appwidget_condition_refresh_view))
        AqiRankActivityTest.waitFor { ShadowToast.getTextOfLatestToast() == "天气更新失败" }
        // Checked again after the wait, so the test cannot pass unless the failure toast is the
        // latest one.
        assertEquals("天气更新失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun helpPagesShowTheAddGuideAndABrandsFix() {
        AqiRankActivityTest.useStubServer()
        // No widget is placed in this test; id 1 only lets the configuration screen open so its
        // two guide entries can be clicked.
        val b = configure(1).binding
        b.widgetConfigureAppwidgetAddGuideLayout.performClick()
        val add = Robolectric.buildActivity(WidgetImageGuideActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("如何添加桌面组件" to 6, shown(add))

        b.widgetConfigureAppwidgetProblemGuideLayout.performClick()
        val problems = Robolectric.buildActivity(WidgetProblemGuideActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Idling lets the problem page fill its lists before the first list is counted and the
        // second list's first row is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, problems.binding.widgetProblemGuideRecyclerView1.adapter!!.itemCount)
        // The first row of the second list opens an image guide for one brand's fix, expected to
        // have 4 content entries.
        problems.binding.widgetProblemGuideRecyclerView2.getChildAt(0).performClick()
        val fix = Robolectric.buildActivity(WidgetImageGuideActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("解决方案-360手机卫士" to 4, shown(fix))
    }
}
