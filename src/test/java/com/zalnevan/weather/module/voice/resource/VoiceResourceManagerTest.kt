/*
 * Runs one Robolectric test that starts the stub server once for the class, asks
 * VoiceResourceManager to download and unpack a zip as version "3", and pumps the main looper
 * until the result callback fires or 20 seconds pass. Success is then judged by the stored version
 * preference and by the clip paths the manager resolves afterwards.
 */
package com.zalnevan.weather.module.voice.resource

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import core.ListUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The voice pack the switch config names is downloaded from the stub server and unpacked where the broadcast looks for its clips. */
@RunWith(RobolectricTestRunner::class)
class VoiceResourceManagerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Started in @BeforeClass so the download URL in the test already has a server
            // answering it when the test body runs.
            stubserver.StubServer.start()
        }
    }

    @Test
    fun downloadUnpacksTheVoicePackAndStoresItsVersion() {
        ListUtils.application = ApplicationProvider.getApplicationContext<Application>()
        var result: Boolean? = null
        VoiceResourceManager.downloadVoiceResource("3", "http://cdn.weather.example/files/voice.zip", false,
            object : VoiceResourceManager.ResultCallback {
                override fun onResult(success: Boolean, isCurrentTaskRunning: Boolean) {
                    result = success
                }
            })
        // Idling the main looper lets any work posted to it run, and the 50 ms sleep gives
        // background work real time. If result is still null after 20 seconds, the
        // assertEquals(true, result) below fails.
        val end = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(true, result)
        assertEquals("3", AppPreferences.getString("sp_voice_resource_current_version_key", null))
        assertTrue(VoiceResourceManager.getOpeningVoicePath().endsWith(".mp3"))
        // The test expects code "-3" to resolve to a file ending in lingxia_3.mp3 inside the
        // unpacked pack.
        assertTrue(VoiceResourceManager.getVoicePathByCode("-3").endsWith("lingxia_3.mp3"))
    }
}
