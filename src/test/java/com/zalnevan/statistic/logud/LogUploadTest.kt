package com.zalnevan.statistic.logud

import android.os.Looper
import app.log2.AppLogger
import app.log2.LogFiles
import app.prefs.AppPreferences
import com.zalnevan.weather.entry.SplashActivity
import core.ListUtils
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File
import java.net.URL
import java.util.zip.ZipInputStream

/** The server asks for the signed-in user's logs on an activity resume: the log folder goes up as a zip and the server has it. */
@RunWith(RobolectricTestRunner::class)
class LogUploadTest {
    companion object {
        /** Runs before the Application starts, which reads the server's host mapping and signing salts. */
        @BeforeClass @JvmStatic fun server() { StubServer.start() }
    }

    private fun until(check: () -> Boolean) {
        for (i in 0 until 200) { shadowOf(Looper.getMainLooper()).idle(); if (check()) return; Thread.sleep(50) }
    }

    @Test
    fun serverAsksThenLogFileIsUploaded() {
        AppLogger.infoWithTag("LogUploadTest", "marker-line")
        val today = File(LogFiles.logDir(), LogFiles.fileNameFor(System.currentTimeMillis()))
        until { today.exists() && today.readText().contains("marker-line") }
        // user 10001 has a pending log request (id 7) in the stub server's data
        AppPreferences.putString("jb_user_center_current_account_id", "10001")

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        until { ListUtils.lastLogCheckTime > 0 && !ListUtils.isLogUploading }

        val zip = ZipInputStream(URL("http://cdn.weather.example/files/logs/7.zip").openStream())
        val entry = generateSequence { zip.nextEntry }.first { it.name.endsWith(today.name) }
        assertTrue(entry.name, zip.readBytes().toString(Charsets.UTF_8).contains("marker-line"))
    }
}
