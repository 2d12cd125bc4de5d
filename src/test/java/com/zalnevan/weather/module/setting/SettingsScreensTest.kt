package com.zalnevan.weather.module.setting

import alarm.AlarmHelper
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import app.prefs.AppPreferences
import com.google.gson.JsonObject
import com.mob.MobSDK
import com.zalnevan.feedback.activity.FeedbackMainActivity
import com.zalnevan.weather.common.picker.TimeSelectPicker
import com.zalnevan.weather.home.module.aqi.AqiRankActivityTest
import com.zalnevan.weather.module.about.AboutUsActivity
import com.zalnevan.weather.module.notification.NotificationAndWidgetTest
import com.zalnevan.weather.module.widget.setting.WidgetSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun personalCentreRowsOpenTheirScreens() {
        val activity = Robolectric.buildActivity(PersonalCenterActivity::class.java, Intent(app, PersonalCenterActivity::class.java)).setup().get()
        val b = activity.binding
        fun opens(row: View): String = row.performClick().let { shadowOf(activity).nextStartedActivity.component!!.className }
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
        assertNotNull(notifications.getNotification(10001))
        assertEquals("已开启", b.versionView.text.toString())

        b.soundSwitch.performClick()
        assertFalse(AppPreferences.getBoolean("sp_resident_notification_setting_key", true))
        assertNull(notifications.getNotification(10001))
        assertEquals("已关闭", b.versionView.text.toString())
        // On again while the system blocks the app's notifications: nothing shows, the row says why.
        notifications.setNotificationsEnabled(false)
        b.soundSwitch.performClick()
        assertNull(notifications.getNotification(10001))
        assertEquals("请在设置中开启系统通知", b.versionView.text.toString())

        b.pushSwitch.performClick()
        assertFalse(AppPreferences.getBoolean("sp_personalized_recommend_setting_key", true))
    }

    @Test
    fun pickedPushTimeIsStoredArmedAndRegistered() {
        NotificationAndWidgetTest.remindedCityWithWeather()
        MobSDK.submitPolicyGrantResult(true, null)
        val activity = Robolectric.buildActivity(PushTimeActivity::class.java).setup().get()
        activity.binding.eveningLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("select_remind_pm_time") as TimeSelectPicker
        picker.binding.timeSelectContentWheelHour.changeValue(6, true) // the evening wheel runs 12..23
        picker.binding.timeSelectContentWheelMinute.changeValue(45, true)
        picker.binding.selectRemindTimeConfirmView.performClick()
        assertEquals("18:45", activity.binding.eveningTimeView.text.toString())
        val data = StubServer::class.java.getDeclaredField("data").apply { isAccessible = true }
        fun registration() = (data.get(null) as JsonObject).getAsJsonArray("push_regs")?.lastOrNull()?.asJsonObject
        AqiRankActivityTest.waitFor { registration()?.get("push_time_pm")?.asString == "18:45" }
        assertEquals("330100", registration()!!.get("city_id").asString)
        activity.binding.morningSwitch.performClick()
        assertFalse(AppPreferences.getBoolean("sp_push_time_enable_am_key", true))

        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .first { shadowOf(it.operation).savedIntent.action == AlarmHelper.ACTION_TIP }
        assertEquals(AlarmHelper.nextPushTime(System.currentTimeMillis()), alarm.triggerAtTime)
        assertEquals(18, java.util.Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }.get(java.util.Calendar.HOUR_OF_DAY))
        AqiRankActivityTest.waitFor { registration()?.get("enable_am")?.asString == "0" }
        assertEquals("0", registration()!!.get("enable_am").asString)
    }
}
