/*
 * Drives the upgrade check from the personal centre's version row against the stub server, once
 * with a newer version offered and once with the server stopped. In the first test the presenter's
 * update dialog shows the version and notes, confirm starts a download whose progress text reaches
 * 100%, and the finished file is opened with an ACTION_VIEW intent of the package archive type.
 * The second test checks that a failed check keeps the stored new-update flag true and shows no
 * latest-version toast.
 */
package com.zalnevan.weather.module.update

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.prefs.AppPreferences
import com.dordenia.common.utils.Md5Utils
import com.zalnevan.weather.home.module.aqi.AqiRankActivityTest
import com.zalnevan.weather.module.setting.PersonalCenterActivity
import dranerel.weather.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File

/** The personal centre's version row asks /api/apk/check-upgrade, offers the newer version, downloads it with progress and hands it to the installer. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    @Test
    fun newerVersionIsOfferedDownloadedAndInstalled() {
        AqiRankActivityTest.useStubServer()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(PersonalCenterActivity::class.java).setup().get()
        activity.binding.personalCenterVersionLayout.performClick()
        // up to 30 s: the JVM's first https request is slow on a loaded machine
        repeat(3) { AqiRankActivityTest.waitFor { activity.presenter.updateDialog?.isDialogActive() == true } }
        val dialog = activity.presenter.updateDialog!!.requireView()
        fun text(id: Int) = dialog.findViewById<TextView>(id)!!.text.toString()
        assertTrue(text(R.id.update_dialog_content_title_content).startsWith("V 2.0.0"))
        assertEquals("1. 新增40日趋势\n2. 修复若干问题", text(R.id.update_dialog_content_message_content))

        dialog.findViewById<View>(R.id.update_dialog_button_confirm)!!.performClick()
        AqiRankActivityTest.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val install = shadowOf(app).nextStartedActivity
        // By the time the installer is started the progress text already reads 100%.
        assertEquals("100%", text(R.id.update_dialog_progress_value))
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The apk is found by the intent data's last path segment in the app's external update
        // folder; its name must equal its own MD5 plus .apk, so a partial or altered download
        // fails here.
        val apk = File(app.getExternalFilesDir("update"), install.data!!.lastPathSegment!!)
        assertEquals(apk.name, Md5Utils.fileMd5(apk.absolutePath) + ".apk")
    }

    @Test
    fun aCheckThatFailsKeepsTheUpdateMarkAndDoesNotSayTheAppIsLatest() {
        AqiRankActivityTest.useStubServer()
        // Stopping the server after the app was pointed at it makes the check's request fail.
        StubServer.stop()
        AppPreferences.accessor.putBoolean("sp_app_has_new_update_key", true)
        val activity = Robolectric.buildActivity(PersonalCenterActivity::class.java).setup().get()
        activity.binding.personalCenterVersionLayout.performClick()
        // Waits until the presenter no longer reports a check in progress before reading the flag
        // and the toast.
        AqiRankActivityTest.waitFor { !activity.presenter.checking }
        assertTrue(AppPreferences.accessor.getBoolean("sp_app_has_new_update_key", false))
        assertNotEquals(RuntimeEnvironment.getApplication().getString(R.string.app_update_current_is_latest_version),
            ShadowToast.getTextOfLatestToast())
    }
}
