/*
 * Checks the settings area from taps to stored results: the personal centre rows and the
 * widget-setting red dot, the switches that store preferences and post or remove the resident
 * notification, and the push times picked on the time picker wheels. The push test reuses the
 * notification test's reminded city, picks times with touch drags, then checks three results of
 * the same choice: the stored preferences, the armed tip alarm, and the registration the stub
 * server received. Server state is read by reflection from the stub server's static data field and
 * polled, as registrations arrive off the main thread.
 */
package com.zalnevan.weather.module.setting

import alarm.AlarmHelper
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.prefs.AppPreferences
import com.google.gson.JsonObject
import com.mob.MobSDK
import com.zalnevan.feedback.activity.FeedbackMainActivity
import com.zalnevan.weather.common.picker.TimeSelectPicker
import com.zalnevan.weather.databinding.TimeSelectPickerBinding
import com.zalnevan.weather.home.module.aqi.AqiRankActivityTest
import com.zalnevan.weather.module.about.AboutUsActivity
import com.zalnevan.weather.module.notification.NotificationAndWidgetTest
import com.zalnevan.weather.module.widget.setting.WidgetSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The personal centre's rows, the settings switches with the resident notification, and the push times picked, stored, armed and registered. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    /**
     * A getter, so each use reads the application of the running test's environment rather than
     * one captured earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun personalCentreRowsOpenTheirScreens() {
        val activity = Robolectric.buildActivity(PersonalCenterActivity::class.java, Intent(app, PersonalCenterActivity::class.java)).setup().get()
        val b = activity.binding
        // Clicks a row and takes the next started activity's class name; the shadow's queue is
        // consumed, so each call sees only the start caused by its own row.
        fun opens(row: View): String = row.performClick().let { shadowOf(activity).nextStartedActivity.component!!.className }
        // The red dot shows until the widget setting row is first opened; opening it hides the dot
        // and stores false under the first-enter key, whose default is true.
        assertEquals(View.VISIBLE, b.personalCenterWidgetSettingRedPoint.visibility)
        assertEquals(WidgetSettingActivity::class.java.name, opens(b.personalCenterWidgetSettingLayout))
        assertEquals(View.GONE, b.personalCenterWidgetSettingRedPoint.visibility)
        assertFalse(AppPreferences.getBoolean("sp_widget_setting_first_enter_key", true))
        assertEquals(SettingActivity::class.java.name, opens(b.personalCenterMoreSettingLayout))
        assertEquals(FeedbackMainActivity::class.java.name, opens(b.personalCenterFeedbackLayout))
        assertEquals(AboutUsActivity::class.java.name, opens(b.personalCenterAboutUsLayout))
    }

    @Test
    fun settingSwitchesAreStoredAndDriveTheResidentNotification() {
        NotificationAndWidgetTest.remindedCityWithWeather()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val b = Robolectric.buildActivity(SettingActivity::class.java).setup().get().binding
        // The setup above already posted notification 10001, so the resident notification row
        // starts out as on.
        assertNotNull(notifications.getNotification(10001))
        assertEquals("已开启", b.versionView.text.toString())

        // The sound switch drives the resident notification setting: turning it off stores false,
        // cancels notification 10001 and changes the status text.
        b.soundSwitch.performClick()
        assertFalse(AppPreferences.getBoolean("sp_resident_notification_setting_key", true))
        assertNull(notifications.getNotification(10001))
        assertEquals("已关闭", b.versionView.text.toString())
        // On again while the system blocks the app's notifications: nothing shows, the row says why.
        notifications.setNotificationsEnabled(false)
        b.soundSwitch.performClick()
        assertNull(notifications.getNotification(10001))
        assertEquals("请在设置中开启系统通知", b.versionView.text.toString())

        // The push switch stores the personalized recommendation flag, default true, as false.
        b.pushSwitch.performClick()
        assertFalse(AppPreferences.getBoolean("sp_personalized_recommend_setting_key", true))
    }

    /** The wheels are dragged as a finger drags them, on the default 320x470 screen. */
    @Test(timeout = 120_000)
    fun pickedPushTimeIsStoredArmedAndRegistered() {
        NotificationAndWidgetTest.remindedCityWithWeather()
        MobSDK.submitPolicyGrantResult(true, null)
        val activity = Robolectric.buildActivity(PushTimeActivity::class.java).setup().get()
        // Taps a time row, idles so the picker fragment is shown and can be found by its tag,
        // drags the chosen wheel up by the given rows and confirms.
        fun pick(row: View, tag: String, rows: Int, wheel: (TimeSelectPickerBinding) -> View) {
            row.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val picker = (activity.supportFragmentManager.findFragmentByTag(tag) as TimeSelectPicker).binding
            drag(wheel(picker), rows)
            picker.selectRemindTimeConfirmView.performClick()
        }
        // A drag of two rows on the hour wheel moves 07 to 09; the evening drag of fifteen rows on
        // the minute wheel moves 30 to 45, one minute per row.
        pick(activity.binding.morningLayout, "select_remind_am_time", 2) { it.timeSelectContentWheelHour } // 07:30 -> 09:30
        pick(activity.binding.eveningLayout, "select_remind_pm_time", 15) { it.timeSelectContentWheelMinute } // 17:30 -> 17:45
        // The stored value is epoch milliseconds; only its hour and minute, formatted in the JVM's
        // default time zone, are compared.
        fun stored(side: String) = java.text.SimpleDateFormat("HH:mm").format(AppPreferences.getLong("sp_reminder_time_${side}_key", -1L))
        assertEquals(listOf("09:30", "17:45"), listOf(stored("am"), stored("pm")))
        assertEquals(listOf("09:30", "17:45"), listOf(activity.binding.morningTimeView.text.toString(), activity.binding.eveningTimeView.text.toString()))
        // Returns the trigger time of the first scheduled alarm whose saved intent carries
        // ACTION_TIP; alarms with any other action are passed over.
        fun alarm() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .first { shadowOf(it.operation).savedIntent.action == AlarmHelper.ACTION_TIP }.triggerAtTime
        // The armed time must equal what AlarmHelper computes as the next push from now, and that
        // must fall on one of the two picked times.
        assertEquals(AlarmHelper.nextPushTime(System.currentTimeMillis()), alarm())
        assertTrue(java.text.SimpleDateFormat("HH:mm").format(alarm()) in setOf("09:30", "17:45"))
        // The stub server keeps what it received in a static field named data; reflection opens it
        // so the test can read posted registrations.
        val data = StubServer::class.java.getDeclaredField("data").apply { isAccessible = true }
        // The newest entry of push_regs, or null while none has arrived.
        fun registration() = (data.get(null) as JsonObject).getAsJsonArray("push_regs")?.lastOrNull()?.asJsonObject
        // 17:45 is set only by the second pick, so a registration carrying it was sent after both
        // picks.
        AqiRankActivityTest.waitFor { registration()?.get("push_time_pm")?.asString == "17:45" }
        assertEquals("330100", registration()!!.get("city_id").asString)
        // A fresh settings screen must show the morning and evening times joined by a slash.
        assertEquals("09:30/17:45", Robolectric.buildActivity(SettingActivity::class.java).setup().get().binding.itemTitleView.text.toString())
        // Turning the morning off stores false, leaves the alarm armed for 17:45 only, and the
        // next registration sends enable_am as "0".
        activity.binding.morningSwitch.performClick()
        assertFalse(AppPreferences.getBoolean("sp_push_time_enable_am_key", true))
        assertEquals("17:45", java.text.SimpleDateFormat("HH:mm").format(alarm()))
        AqiRankActivityTest.waitFor { registration()?.get("enable_am")?.asString == "0" }
        assertEquals("0", registration()!!.get("enable_am").asString)
    }

    /** Drags [wheel] up by [rows] rows (a fifth of its height each): down, past the touch slop, on, and a still release. */
    private fun drag(wheel: View, rows: Int) {
        val t = SystemClock.uptimeMillis()
        // The first move ends one pixel past the touch slop from the down point, so the wheel
        // starts scrolling; with height 200 and slop 8, y = 191.
        val y = wheel.height - ViewConfiguration.get(wheel.context).scaledTouchSlop - 1f
        fun touch(action: Int, at: Float, dt: Long) = wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, action, 1f, at, 0))
        touch(MotionEvent.ACTION_DOWN, wheel.height.toFloat(), 0)
        touch(MotionEvent.ACTION_MOVE, y, 10)
        // Each row is a fifth of the wheel's height: with height 200, two rows move the finger 80
        // px up.
        touch(MotionEvent.ACTION_MOVE, y - rows * wheel.height / 5f, 20)
        // The release comes 980 ms after the last move at the same spot, so the drag carries no
        // fling velocity and the wheel settles on the dragged row.
        touch(MotionEvent.ACTION_UP, y - rows * wheel.height / 5f, 1000)
    }
}
