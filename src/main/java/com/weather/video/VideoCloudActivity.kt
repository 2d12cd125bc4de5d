/*
 * Hosts a CloudVideoPlayer that shows a sequence of frames whose URLs arrive in the "frame_images"
 * intent extra. initView builds the player, moves its root view into the layout container, starts
 * frame loading when frames exist, records the current orientation and enables an
 * OrientationListener. onStarted switches between forced landscape full screen and forced
 * portrait, using fullScreen to decide the direction. The player follows the activity: it pauses
 * in onPause, plays in onResume, and is released in onPreDestroy after the listener is disabled.
 */
package com.weather.video

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.activity.ActivityStackManager
import app.log2.AppLogger
import app.video.CloudVideoPlayer
import app.video.OrientationListener
import com.selbera.video.R
import com.selbera.video.databinding.VideoActivityCloudPlayerBinding
import com.dordenia.common.app.KiiBaseActivity

class VideoCloudActivity : KiiBaseActivity<VideoActivityCloudPlayerBinding>(), CloudVideoPlayer.PlayerListener {

    /**
     * Stays null if construction in initView throws; every later use goes through safe calls, so
     * those calls then do nothing.
     */
    var playerHelper: CloudVideoPlayer? = null

    /**
     * The JVM setter is renamed because the default setter name would have the same JVM signature
     * as setFullScreen(Boolean) below.
     */
    @set:JvmName("setFullScreenState")
    var fullScreen = false
    var orientationChanged = false
    var orientationListener: OrientationListener? = null
    /**
     * Set to false when onStarted forces landscape; autoPortrait is set to false when it forces
     * portrait.
     */
    var autoLandscape = true
    var autoPortrait = true

    override fun initView() {
        val frameList = intent?.getStringArrayListExtra("frame_images")

        try {
            playerHelper = CloudVideoPlayer(this).apply {
                listener = this@VideoCloudActivity
            }
            // A View can have only one parent, so the root view is detached from any old parent
            // before it is added; index 0 places it beneath the container's other children.
            binding.videoCloudPlayerContainer.let { container ->
                playerHelper?.rootView?.let { rootView ->
                    playerHelper?.parentView = container
                    (rootView.parent as ViewGroup?)?.removeView(rootView)
                    playerHelper?.parentView?.addView(rootView, 0)
                }
            }
        } catch (e: Throwable) {
            AppLogger.errorWithThrowable("Utils.runSafety", e)
        }

        playerHelper?.apply {
            // Both lists are cleared first so that a repeated initView does not add frames from an
            // earlier intent.
            frameUrls?.clear()
            frameBitmaps?.clear()

            if (!frameList.isNullOrEmpty()) {
                frameUrls?.addAll(frameList)
            }

            // Checked after the copy, so a null frameUrls list or an empty extra both give false
            // and skip loading.
            val hasFrames = !frameUrls.isNullOrEmpty()

            if (hasFrames) {
                try {
                    // Frames load only when parentView was set, which happens only if the
                    // container attach above succeeded.
                    parentView?.let {
                        updateAnimation(false)
                        pluginLayout?.visibility = View.GONE
                        loadingBar?.visibility = View.VISIBLE
                        loadFrames()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val currentOrientation =
            resources?.configuration?.orientation
        // The starting state follows the device: opening in landscape gives true, so the first
        // onStarted then forces portrait.
        fullScreen = Configuration.ORIENTATION_LANDSCAPE == currentOrientation

        orientationListener = OrientationListener(this)
        orientationListener?.enable()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onStarted() {
        // Each call toggles the state; the new orientation is requested before the player's look
        // is switched to match it.
        orientationChanged = true
        if (!fullScreen) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            setFullScreen(true)
            fullScreen = true
            autoLandscape = false
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            setFullScreen(false)
            fullScreen = false
            autoPortrait = false
        }
    }

    override fun onPause() {
        super.onPause()
        playerHelper?.pause()
    }

    override fun onResume() {
        super.onResume()
        playerHelper?.play()
    }

    override fun onPreDestroy() {
        orientationListener?.disable()
        try {
            playerHelper?.release()
        } catch (e: Throwable) {
            AppLogger.errorWithThrowable("Utils.runSafety", e)
        }
    }

    /**
     * Passing true changes the animation, prepared flag and icon only when parentView is set,
     * while passing false applies them without that check; both paths schedule a relayout 100 ms
     * later.
     */
    fun setFullScreen(mFullScreen: Boolean) {
        playerHelper?.apply {
            if (mFullScreen) {
                parentView?.let {
                    updateAnimation(true)
                    prepared = true
                    fullScreenButton?.setImageResource(R.mipmap.icon_video_no_fullscreen)
                }
            } else {
                updateAnimation(false)
                prepared = false
                fullScreenButton?.setImageResource(R.mipmap.icon_video_fullscreen)
            }

            // Re-layout the player once the orientation change has settled
            timerHandler?.postDelayed({
                rootView?.requestLayout()
            }, 100L)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): VideoActivityCloudPlayerBinding {
        return VideoActivityCloudPlayerBinding.inflate(inflater)
    }

    fun onBackClick() {
        ActivityStackManager.finishActivity(this)
    }

    companion object VideoCloudCompanion

}
