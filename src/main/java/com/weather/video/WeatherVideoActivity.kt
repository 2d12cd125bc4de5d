/*
 * Plays one video whose URL comes from the "video_url" argument, using a VideoPlayerController
 * placed in the layout container. On a cellular connection initView shows a Wi-Fi tip dialog
 * instead of starting the player; otherwise it calls initPlayer at once, and in both cases it
 * enables an ActivityOrientationListener. onExit switches between landscape full screen and
 * portrait but keeps portrait in multi-window mode. The back key and onPreDestroy release the
 * player, and onPause pauses playback and refreshes the play/pause button.
 */
package com.weather.video

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.activity.ActivityStackManager
import app.log2.AppLogger
import app.video.ActivityOrientationListener
import app.video.VideoPlayerController
import app.video.WifiTipListener
import app.ui.AppHelpers
import com.selbera.video.databinding.VideoActivityVideoPlayerBinding
import com.weather.video.widget.VideoWifiTipDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.NetworkUtils

class WeatherVideoActivity : KiiBaseActivity<VideoActivityVideoPlayerBinding>(), VideoPlayerController.PlayerCallback {

    var playerHelper: VideoPlayerController? = null
    /**
     * The JVM setter is renamed so that it does not clash with setFullScreen(Boolean), which has
     * the same JVM signature.
     */
    @set:JvmName("setFullScreenState")
    var fullScreen = false
    var orientationChanged = false
    /**
     * onParseArguments overwrites the "" default, and sets null when the argument is missing;
     * initPlayer reads whatever value is present when it runs.
     */
    var videoUrl: String? = ""
    var orientationListener: ActivityOrientationListener? = null

    var autoLandscape = true
    var autoPortrait = true

    override fun initView() {
        // In the cellular branch no player is created here, so playerHelper stays null and onPause
        // and the back key do nothing to it.
        if (NetworkUtils.isCellularConnected(this)) {
            val wifiDialog = VideoWifiTipDialog().apply {
                setCancelOutside(false)
                setOnWifiTipDialogListener(WifiTipListener(this@WeatherVideoActivity))
            }
            wifiDialog.show(supportFragmentManager, "wifi_dialog")
        } else {
            initPlayer()
        }

        orientationListener = ActivityOrientationListener(this)
        orientationListener?.enable()
    }

    fun initPlayer() {
        try {
            // The controller's root view is moved into the layout container at index 0, after
            // being detached from any previous parent, because a View may have only one parent.
            playerHelper = VideoPlayerController(this).apply {
                callback = this@WeatherVideoActivity
            }
            binding.videoVideoPlayerContainer.let {
                playerHelper?.rootView?.let { rootView ->
                    playerHelper?.fullscreenContainer = it
                    (rootView.parent as ViewGroup?)?.removeView(rootView)
                    playerHelper?.fullscreenContainer?.addView(rootView, 0)
                }
            }
        } catch (t: Throwable) {
            AppLogger.errorWithThrowable("Utils.runSafety", t)
        }
        // The URL is read once into a local and used for both the controller and its video view.
        val url = videoUrl
        playerHelper?.let {
            try {
                // Playback is set up only when the container attach above succeeded; if it did
                // not, nothing plays.
                if (it.fullscreenContainer != null) {
                    it.applyFullscreenLayout(false)
                    it.videoUrl = url
                    it.pluginLayout?.visibility = View.GONE
                    it.videoView?.setVideoUrl(url)
                    it.loadingBar?.visibility = View.VISIBLE
                    // The URL is set on the view before start, and the loading bar is shown before
                    // playback begins.
                    it.videoView?.start()
                    it.showControlsBriefly()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onExit() {
        try {
            orientationChanged = true
            if (!fullScreen) {
                // isInMultiWindowMode exists only from API 24 (N), so older devices skip the check
                // and always go to landscape.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (isInMultiWindowMode) {
                        // The toast says that switching to full screen is not supported in
                        // split-screen mode; the activity is then forced to portrait even though
                        // it was not in full screen.
                        AppHelpers.showToast("分屏模式下，不支持切换全屏")
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        setFullScreen(false)
                        fullScreen = false
                        autoPortrait = false
                    } else {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        setFullScreen(true)
                        fullScreen = true
                        autoLandscape = false
                    }
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    setFullScreen(true)
                    fullScreen = true
                    autoLandscape = false
                }
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                setFullScreen(false)
                fullScreen = false
                autoPortrait = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Back releases the player before finishing the activity and returns true, so the default back
     * handling does not also run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            playerHelper?.release()
            ActivityStackManager.finishActivity(this)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        playerHelper?.let {
            it.videoView?.let { videoView ->
                try {
                    // Pauses only a playing video, then updates the button so that it matches the
                    // real state.
                    if (videoView.isPlaying) {
                        videoView.pause()
                    }
                    it.updatePlayPauseButton()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onParseArguments(arguments: Bundle?) {
        videoUrl = arguments?.getString("video_url")
    }

    /**
     * The player is released before the orientation listener is turned off.
     */
    override fun onPreDestroy() {
        playerHelper?.release()
        orientationListener?.disable()
    }

    fun setFullScreen(isFullScreen: Boolean) {
        playerHelper?.setFullscreen(isFullScreen)
    }

    /**
     * Retry does not restart playback; it closes the activity.
     */
    override fun onRetry() {
        ActivityStackManager.finishActivity(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): VideoActivityVideoPlayerBinding {
        return VideoActivityVideoPlayerBinding.inflate(inflater)
    }

    companion object WeatherVideoCompanion {
    }
}
