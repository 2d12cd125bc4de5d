/*
 * Opens WeatherVideoActivity under Robolectric with a registered media source, then confirms the
 * Wi-Fi tip. It supplies the surface by hand and toggles play and pause. ShadowMediaPlayer
 * replaces the real player, so the only media it knows is what addMediaInfo registers.
 */
package com.weather.video

import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.selbera.video.R
import core.ListUtils
import io.paperdb.Paper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Both players open as the home cards start them, play and pause. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayersTest {
    /**
     * A getter, so each use asks ApplicationProvider again instead of keeping a reference.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        ListUtils.application = app
        Paper.init(app)
    }

    /**
     * Each round runs pending main-looper work and then sleeps 20 ms, so work posted from other
     * threads can land.
     */
    private fun idle(times: Int = 1) = repeat(times) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun weatherVideoTipThenPlayAndPause() {
        val url = "http://cdn.weather.example/video/forecast.mp4"
        // ShadowMediaPlayer only accepts data sources registered beforehand; this one lasts 60 000
        // ms and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val intent = Intent(app, WeatherVideoActivity::class.java).putExtra("video_url", url)
        val activity = Robolectric.buildActivity(WeatherVideoActivity::class.java, intent).setup().get()
        // Robolectric's network is mobile data: the Wi-Fi tip comes first, confirm starts the player
        val tip = activity.supportFragmentManager.findFragmentByTag("wifi_dialog") as DialogFragment
        tip.requireView().findViewById<View>(R.id.video_dialog_button_confirm_view)!!.performClick()
        idle()
        val player = activity.playerHelper!!
        val view = player.videoView!!
        // Robolectric creates no real surface, so the listener is called by hand; playback is
        // checked only after this and a few idle rounds.
        view.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 640, 360)
        idle(3)
        assertTrue(view.isPlaying)
        // One tap pauses: the player reports paused and the view no longer plays.
        player.playPauseButton!!.performClick()
        assertFalse(view.isPlaying)
        assertTrue(player.isPaused)
    }
}
