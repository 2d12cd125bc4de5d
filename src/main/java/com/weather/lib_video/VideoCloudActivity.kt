/*
 * Shows a gallery of remote frame images inside a CloudVideoPlayer attached to the layout
 * container, and switches that view between portrait and landscape fullscreen. initData builds the
 * player, fills its imageUrls from the "frame_images" extra and adds one frame per URL. It then
 * reads the current orientation into isLandscape and enables a CloudOrientationListener.
 * onFullscreenClick uses isLandscape to choose the direction of each switch, then updates it. The
 * lifecycle callbacks forward pause, resume and release to the player.
 */
package com.weather.lib_video

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.OrientationEventListener
import android.view.View
import com.dordenia.common.app.KiiBaseActivity
import kotlinx.android.synthetic.main.activity_video_cloud.*
import lib.core.common.base.helper.ActivityHelper
import lib.video.player.CloudOrientationListener
import lib.video.player.CloudVideoPlayer
import lib.video.player.LayoutTask

class VideoCloudActivity : KiiBaseActivity(), CloudVideoPlayer.FullscreenListener {

    private var player: CloudVideoPlayer? = null
    private var orientationListener: OrientationEventListener? = null
    /**
     * Holds the orientation found at start or last forced by onFullscreenClick, and decides which
     * way the next click rotates, so every switch must update it.
     */
    private var isLandscape: Boolean = false

    private var userToggled: Boolean = false

    private var portraitLocked: Boolean = true
    private var landscapeLocked: Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.activity_video_cloud
    }

    override fun initData() {
        // An activity that is already finishing gets no player and no orientation listener.
        if(isFinishing) {
            return
        }

        val frameImages = intent
            ?.getStringArrayListExtra("frame_images")

        // A failure here, Error included, is only printed; player then stays null and every later
        // player?. block is skipped.
        try {
            player = CloudVideoPlayer(this)
            player?.listener = this
            player?.attachTo(rlContainer)
        } catch (t : Exception) {
            t.printStackTrace()
        } catch (e : Error) {
            e.printStackTrace()
        }

        // 加载远程的图集
        player?.apply {
            // Both lists are cleared before filling, so they hold only the URLs from this intent.
            imageUrls.clear()
            frameViews.clear()

            if (!frameImages.isNullOrEmpty()) {
                imageUrls.addAll(frameImages)
            }

            // Frames are added only when at least one URL arrived and the player has a view; three
            // URLs, for example, give addFrame calls with indices 0, 1 and 2.
            if(!imageUrls.isNullOrEmpty()) {
                try {
                    if (playerView != null) {
                        // Inside apply this call binds to the player's own setFullscreen, because
                        // the apply receiver comes before the activity, so the button icon is not
                        // changed here.
                        setFullscreen(false)

                        loadingView?.visibility = View.GONE
                        emptyView?.visibility = View.VISIBLE

                        val count = imageUrls.size
                        for (i in 0 until count) {
                            addFrame(imageUrls[i], i)
                        }
                    }
                } catch (t : Exception) {
                    t.printStackTrace()
                }
            }
        }

        // 初始化屏幕旋转监听器
        isLandscape = resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The listener is kept in a field so onDestroy can disable it.
        CloudOrientationListener(this, this)
            .also { orientationListener = it }
            .enable()
    }

    /**
     * Sets the player's fullscreen flag and button icon, then posts a LayoutTask for the player
     * 100 ms later; enabling changes nothing while playerView is null, but disabling has no such
     * check.
     */
    fun setFullscreen(enable: Boolean) {
        player?.apply {
            if (enable){
                playerView?.also {
                    player?.setFullscreen(true)
                    isFullscreen = true
                    fullscreenButton?.setImageResource(R.mipmap.icon_video_no_fullscreen)
                }
            } else {
                player?.setFullscreen(false)
                isFullscreen = false
                fullscreenButton?.setImageResource(R.mipmap.icon_video_fullscreen)
            }

            handler?.postDelayed(LayoutTask(this), 100)
        }
    }

    override fun onBackAction() {
        ActivityHelper.finish(this)
    }

    /**
     * super.onDestroy runs first, then the listener is disabled and dropped before the player is
     * released; an Exception in any step is printed and the steps after it are skipped.
     */
    override fun onDestroy() {
        try {
            super.onDestroy()
            orientationListener?.disable()
            orientationListener = null
            player?.release()
        } catch (t : Exception) {
            t.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        player?.resume()
    }

    /**
     * Called by the player when its fullscreen button is tapped; starting in portrait, the first
     * tap forces LANDSCAPE with fullscreen on, and the second forces PORTRAIT with fullscreen off.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onFullscreenClick() {
        userToggled = true

        if (!isLandscape) {
            // 当前是竖屏，切换到横屏
            // 强制进入横屏模式
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            setFullscreen(true)
            isLandscape = true

            portraitLocked = false
        } else {
            // 当前是强制横屏模式，切换到竖屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            setFullscreen(false)
            isLandscape = false

            landscapeLocked = false
        }
    }
}
