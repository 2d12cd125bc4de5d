/*
 * Plays one remote video, named by the "video_url" extra, in a WeatherVideoPlayer, and asks
 * through a WifiTipDialog first when the active network is cellular. initData detects the network
 * type and then either shows the dialog with a WifiDialogCallback or calls initVideoPlayer
 * directly. In both cases it enables a WeatherOrientationListener. initVideoPlayer creates the
 * player, starts playback and schedules the controls to hide. onFullscreenClick toggles
 * requestedOrientation and fullscreen from isFullscreen, and refuses landscape in multi-window
 * mode. The back key, onPause and onDestroy pause or release the player.
 */
package com.weather.lib_video

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.view.KeyEvent
import android.view.OrientationEventListener
import android.view.View
import com.weather.lib_video.widget.WifiTipDialog
import com.dordenia.common.app.KiiBaseActivity
import kotlinx.android.synthetic.main.activity_video_weather.*
import core.ListUtils
import lib.core.common.base.helper.ActivityHelper
import app.ui.AppHelpers
import lib.video.player.WeatherOrientationListener
import lib.video.player.WeatherVideoPlayer
import lib.video.player.WifiDialogCallback

class WeatherVideoActivity : KiiBaseActivity(), WeatherVideoPlayer.FullscreenListener {

    private var player: WeatherVideoPlayer? = null
    private var orientationListener: OrientationEventListener? = null
    /**
     * Only onFullscreenClick changes this; it starts false, so the first click always asks for
     * landscape.
     */
    private var isFullscreen: Boolean = false
    private var userToggled: Boolean = false
    /**
     * Becomes null when the intent has no "video_url" extra, and that null is passed on to the
     * player unchanged.
     */
    private var videoUrl: String? = ""

    private var landscapeLocked: Boolean = true
    private var portraitLocked: Boolean = true

    override fun onBackAction() {
        ActivityHelper.finish(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_weather
    }

    override fun initData() {
        videoUrl = intent?.getStringExtra("video_url")

        // 是否正在使用移动数据网络
        val isMobileConnected = try {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE)
            if (connectivityManager is ConnectivityManager) {
                val activeNetwork: Network?
                var isMobile = false
                // On API 23 and above the cellular check uses the active network's capabilities;
                // older versions use the deprecated NetworkInfo, which must also report
                // isConnected.
                if (Build.VERSION.SDK_INT >= 23) {
                    activeNetwork = connectivityManager.activeNetwork
                    val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                    if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        isMobile = true
                    }
                } else {
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    if (activeNetworkInfo != null &&
                        activeNetworkInfo.isConnected &&
                        activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE
                    ) {
                        isMobile = true
                    }
                }
                isMobile
            } else {
                false
            }
        } catch (t: Throwable) {
            if (ListUtils.debug) {
                t.printStackTrace()
            }
            false
        }

        // On cellular the player is not created here; only the dialog is shown, with outside
        // touches unable to dismiss it.
        if (isMobileConnected) {
            WifiTipDialog().also {
                it.isCanceledOnTouchOutside = false
            }.also {
                it.callback = WifiDialogCallback(this)
            }.show(supportFragmentManager, "wifi_dialog")
        } else {
            initVideoPlayer()
        }

        // 初始化屏幕旋转监听器
        WeatherOrientationListener(this@WeatherVideoActivity, this).also {
            orientationListener = it
        }.enable()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released after super.onDestroy, and the listener is disabled afterwards.
        player?.release()
        orientationListener?.disable()
    }

    /**
     * Back releases the player before finishing and consumes the event by returning true; every
     * other key falls through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            player?.release()
            ActivityHelper.finish(this)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        player?.apply {
            // This return leaves onPause itself when there is no videoView; otherwise the view is
            // paused only while playing, and then the player's own pause runs.
            val view = videoView ?: return
            try {
                if (view.isPlaying) {
                    videoView!!.pause()
                }
                pause()
            } catch (t : Exception) {
                t.printStackTrace()
            }
        }
    }

    /**
     * Creation failures are only printed; a null player skips the whole setup block below.
     */
    fun initVideoPlayer() {
        try {
            player = WeatherVideoPlayer(this)
            player?.listener = this
            player?.attachTo(rl_video_container)
        } catch (t : Exception) {
            t.printStackTrace()
        } catch (e : Error) {
            e.printStackTrace()
        }

        // 加载远程的视频
        player?.apply {
            try {
                if (this.rootView != null) {
                    setControlsVisible(false)
                    // The qualified this is needed because inside apply a bare videoUrl names the
                    // player's own property.
                    this.videoUrl = this@WeatherVideoActivity.videoUrl
                    loadingView?.visibility = View.GONE
                    videoView?.setVideoUrl(this@WeatherVideoActivity.videoUrl)
                    contentView?.visibility = View.VISIBLE
                    videoView?.start()

                    // Playback starts with the controls hidden, and 5_000 is passed on to the
                    // player's own hide scheduling.
                    scheduleControlsHide(5_000)
                }
            } catch (t : Exception) {
                t.printStackTrace()
            }
        }
    }

    /**
     * Forwards to the player and does nothing while player is null, for example while the cellular
     * dialog is open.
     */
    fun setFullscreen(enable: Boolean) {
        player?.setFullscreen(enable)
    }

    /**
     * From windowed mode, API 24+ in multi-window mode shows a toast and forces portrait instead;
     * otherwise it forces landscape and fullscreen. From fullscreen it forces portrait and leaves
     * fullscreen. Exceptions are printed.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onFullscreenClick() {
        try {
            userToggled = true

            if (!isFullscreen) {
                // 强制进入横屏模式
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (isInMultiWindowMode) {
                        // 分屏模式下不支持切换全屏
                        AppHelpers.showToast("分屏模式下，不支持切换全屏")
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        setFullscreen(false)
                        isFullscreen = false

                        portraitLocked = false
                    } else {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        setFullscreen(true)
                        isFullscreen = true

                        landscapeLocked = false
                    }
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    setFullscreen(true)
                    isFullscreen = true

                    landscapeLocked = false
                }
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                setFullscreen(false)
                isFullscreen = false

                portraitLocked = false
            }
        } catch (t : Exception) {
            t.printStackTrace()
        }
    }

}
