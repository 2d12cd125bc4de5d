/*
 * Inflates the inline player layout, binds its views and drives them with a Handler loop. Message
 * 0x1001 re-sends itself every second to call updateProgress. showControls sends 0x1002 after a
 * delay, and it hides the controls if playback is still running. hideControls cancels both
 * messages. The CustomVideoView reports events through onPlayerError, which pauses, releases,
 * hides loading, shows controls or marks the player ready. Fullscreen goes from setFullscreen
 * through applyFullscreenLayout to an AnimationRunnable posted on the video view. release nulls
 * the handler, after which every timer-related call is skipped.
 */
package app.video

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Message
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import core.ListUtils
import app.ui.AppHelpers
import app.ui.DisplayUtils
import com.selbera.video.R
import com.weather.video.widget.CustomVideoView

import java.util.Locale

class VideoPlayerController(@JvmField val context: Context) :
    CustomVideoView.PlayerStateListener {
    @JvmField
    var pluginLayout: View? = null

    @JvmField
    var pluginLoadingBar: ProgressBar? = null
    @JvmField
    var rootView: View? = null

    @JvmField
    var topControls: View? = null
    @JvmField
    var bottomControls: View? = null
    @JvmField
    var videoView: CustomVideoView? = null

    @JvmField
    var loadingBar: View? = null
    @JvmField
    var playPauseButton: ImageView? = null

    @JvmField
    var currentTimeView: TextView? = null
    @JvmField
    var totalTimeView: TextView? = null
    @JvmField
    var progressBar: SeekBar? = null

    @JvmField
    var fullscreenButton: ImageView? = null
    @JvmField
    var fullscreenLayout: View? = null

    /**
     * Screen width minus 20 dp, rounded. For example, 1080 px at density 3 gives 1080 −
     * (60.5).toInt() = 1020.
     */
    @JvmField
    var maxWidthPx = 0

    /**
     * 255 dp converted to pixels by DisplayUtils.
     */
    @JvmField
    var minWidthPx = 0
    @JvmField
    var videoUrl: String? = null

    /**
     * Entering fullscreen is ignored while this is null, but leaving fullscreen never checks it.
     */
    @JvmField
    var fullscreenContainer: ViewGroup? = null

    /**
     * Set only when onPlayerError receives code 4.
     */
    @JvmField
    var isReady = false

    @JvmField
    var audioManager: AudioManager? = null
    @JvmField
    var handler: Handler? = null
    @JvmField
    var isPaused = false
    /**
     * Written by ProgressSeekListener, and updateProgress skips all work while it is true.
     */
    @JvmField
    var isSeeking = false
    /**
     * Read by the tap handlers to choose between hiding and showing the controls.
     */
    var isControlsVisible: Boolean = false

    @JvmField
    var isFullscreen: Boolean = false

    @JvmField
    var callback: PlayerCallback? = null

    interface PlayerCallback {
        fun onExit()
        fun onRetry()
    }

    /**
     * Each code has a fixed reaction. 0 leaves fullscreen, pauses, refreshes the button and
     * progress, and records the pause. 1 shows a failure toast and releases. 2 hides loading. 3
     * shows the controls for 5 s. 4 does the same as 3, also hides loading and marks the player
     * ready. Any other value is ignored.
     */
    override fun onPlayerError(i: Int) {
        when (i) {
            0 -> {
                if (this.isFullscreen) {
                    this.setFullscreen(false)
                }
                videoView?.pause()
                this.updatePlayPauseButton()
                this.updateProgress()
                this.isPaused = true
            }

            1 -> {
                AppHelpers.showToast("视频播放失败!")
                this.release()
            }

            2 -> {
                this.hideLoading()
            }

            3 -> {
                this.showControlsBriefly()
            }

            4 -> {
                this.showControlsBriefly()
                this.hideLoading()
                isReady = true
            }
        }
    }

    /**
     * When entry is refused because fullscreenContainer is null, isFullscreen and the icon keep
     * their old state, but the controls are still shown.
     */
    fun setFullscreen(z: Boolean) {
        if (!z) {
            this.applyFullscreenLayout(false)
            this.isFullscreen = false
            if (fullscreenButton != null) {
                fullscreenButton!!.setImageResource(R.mipmap.icon_video_fullscreen)
            }
        } else if (this.fullscreenContainer != null) {
            this.applyFullscreenLayout(true)
            this.isFullscreen = true
            if (this.fullscreenButton != null) {
                fullscreenButton!!.setImageResource(R.mipmap.icon_video_no_fullscreen)
            }
        }
        // The 100 ms delay runs after the AnimationRunnable queued by applyFullscreenLayout has
        // been posted. It is skipped once release has nulled the handler.
        handler?.postDelayed({ showControlsBriefly() }, 100L)
    }

    fun applyFullscreenLayout(z: Boolean) {
        if (this.videoView != null) {
            // View.post defers the layout work to the UI thread's queue, so it runs after the
            // current event has finished.
            this.videoView!!.post(AnimationRunnable(z, this, 1))
        }
    }

    /**
     * The URL is cleared before the view is released. Removing all handler messages ends the
     * one-second progress loop, and nulling audioManager makes the next ensureAudioManager fetch
     * it again. An exception is only printed, and the steps already done stay done.
     */
    fun release() {
        if (this.videoView != null) {
            try {
                this.videoView!!.setVideoUrl(null)
                if (this.videoView != null) {
                    this.videoView!!.release()
                }
                if (this.handler != null) {
                    this.handler!!.removeCallbacksAndMessages(null)
                    this.handler = null
                }
                if (this.audioManager != null) {
                    this.audioManager = null
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Converts milliseconds to a clock string and truncates partial seconds. 3725000 ms is 3725 s,
     * which gives "1:02:05". 65000 ms has no hours, so it gives "01:05".
     */
    fun formatTime(j: Long): String {
        val j2 = j / 1000
        val j3 = j2 % 60
        val j4 = (j2 / 60) % 60
        val j5 = j2 / 3600
        return if (j5 > 0) {
            String.format(Locale.getDefault(), "%d:%02d:%02d", *arrayOf(j5, j4, j3))
        } else {
            String.format(Locale.getDefault(), "%02d:%02d", *arrayOf(j4, j3))
        }
    }

    /**
     * Fetches the audio service lazily through the application context and reports whether it is
     * available, which lets the focus calls be skipped when the lookup failed.
     */
    fun ensureAudioManager(): Boolean {
        if (this.audioManager == null) {
            try {
                this.audioManager = ListUtils.application.applicationContext.getSystemService(
                    Context.AUDIO_SERVICE
                ) as AudioManager
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return this.audioManager != null
    }

    /**
     * Removing 0x1001 stops the progress refresh while the bar is hidden, and removing 0x1002
     * drops any pending auto-hide.
     */
    fun hideControls() {
        if (this.topControls != null) {
            this.topControls!!.visibility = View.INVISIBLE
        }
        if (this.bottomControls != null) {
            this.bottomControls!!.visibility = View.INVISIBLE
        }
        if (this.handler != null) {
            this.handler!!.removeMessages(0x1001)
            this.handler!!.removeMessages(0x1002)
        }
        this.isControlsVisible = false
        this.updatePlayPauseButton()
    }

    fun hideLoading() {
        if (this.loadingBar != null) {
            this.loadingBar!!.visibility = View.INVISIBLE
        }
    }

    /**
     * j is the delay in ms before auto-hide. It is 60000 while seeking and 5000 from
     * showControlsBriefly.
     */
    fun showControls(j: Long) {
        if (this.topControls != null) {
            this.topControls!!.visibility = View.VISIBLE
        }
        if (this.bottomControls != null) {
            this.bottomControls!!.visibility = View.VISIBLE
        }
        if (this.handler != null) {
            // Removing before sending keeps a single 0x1001 loop, so repeated calls do not stack
            // extra one-second refreshes.
            this.handler!!.removeMessages(0x1001)
            this.handler!!.sendEmptyMessage(0x1001)
            this.handler!!.removeMessages(0x1002)
            this.handler!!.sendEmptyMessageDelayed(0x1002, j)
        }
        this.isControlsVisible = true
        this.updatePlayPauseButton()
    }

    fun showControlsBriefly() {
        this.showControls(5000L)
    }

    /**
     * The focus state follows the view's actual playing state. Playing requests audio focus, hides
     * loading and shows the pause icon. Otherwise focus is abandoned and the play icon is shown.
     * Nothing happens while the button or the view is null.
     */
    fun updatePlayPauseButton() {
        if (this.playPauseButton != null) {
            if (this.videoView != null) {
                if (this.videoView!!.isPlaying) {
                    if (this.audioManager != null || this.ensureAudioManager()) {
                        try {
                            this.audioManager!!.requestAudioFocus(null, 3, 2)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    this.hideLoading()
                    this.playPauseButton!!.setBackgroundResource(R.mipmap.icon_cloud_pause)
                } else {
                    if ((this.videoView == null || !this.videoView!!.isPlaying) &&
                        (this.audioManager != null || this.ensureAudioManager())
                    ) {
                        try {
                            this.audioManager!!.abandonAudioFocus(null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    this.playPauseButton!!.setBackgroundResource(R.mipmap.icon_cloud_play)
                }
            }
        }
    }

    /**
     * The bar uses the same 0..1000 scale as the seek listener. Position 30000 of 120000 ms gives
     * 250. A non-positive duration gives 0 instead of dividing by zero.
     */
    fun updateProgress() {
        if (this.videoView != null) {
            if (!this.isSeeking) {
                val currentPosition = this.videoView!!.currentPosition.toLong()
                val duration = this.videoView!!.duration.toLong()
                if (this.progressBar != null) {
                    if (duration > 0) {
                        this.progressBar!!.progress = (currentPosition * 1000 / duration).toInt()
                    } else {
                        this.progressBar!!.progress = 0
                    }
                    // The buffer percentage is scaled ×10 to the same range, so 40 % buffered
                    // becomes 400.
                    this.progressBar!!.secondaryProgress =
                        this.videoView!!.getBufferPercentage() * 10
                }

                if (this.currentTimeView != null) {
                    this.currentTimeView!!.text = this.formatTime(currentPosition)
                }
                if (this.totalTimeView != null) {
                    this.totalTimeView!!.text = this.formatTime(duration)
                }
            }
        }
    }

    init {
        val from = LayoutInflater.from(context)
        // Inflated with no parent, so the caller must attach rootView to its own container.
        this.rootView = from.inflate(R.layout.video_view_video_player, null) as View
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        this.maxWidthPx =
            displayMetrics.widthPixels - (displayMetrics.density * 20 + 0.5f).toInt()
        this.minWidthPx = DisplayUtils.dpToPx(255.0f).toInt()

        val view = this.rootView
        if (view != null) {
            this.videoView = view.findViewById(R.id.lib_video_view_frame)
            this.topControls = view.findViewById(R.id.weather_video_top_control)
            this.bottomControls = view.findViewById(R.id.weather_video_bottom_control)
            val findViewById = view.findViewById<View?>(R.id.weather_video_back_button)
            // Forwards to the callback's onRetry, and a click does nothing while callback is null.
            findViewById?.setOnClickListener { callback?.onRetry() }
            // A tap on the blank area hides the visible controls.
            view.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP && isControlsVisible) { hideControls(); true } else false
            }
            this.pluginLayout = view.findViewById(R.id.plugin_layout)
            view.findViewById<TextView?>(R.id.plugin_tip_textview)
            this.pluginLoadingBar = view.findViewById(R.id.plugin_loading_progress)
            view.findViewById<TextView?>(R.id.plugin_loading_text)
            if (this.pluginLoadingBar != null) {
                this.pluginLoadingBar!!.max = 100
            }
            if (this.pluginLayout != null) {
                this.pluginLayout!!.visibility = View.GONE
            }
            this.loadingBar = view.findViewById(R.id.weather_video_loading_bar)
            this.playPauseButton = view.findViewById(R.id.weather_video_play_pause_button)
            this.currentTimeView = view.findViewById(R.id.weather_video_time_current)
            this.totalTimeView = view.findViewById(R.id.weather_video_time_all)
            this.progressBar = view.findViewById<SeekBar>(R.id.weather_video_seek_bar)
            this.fullscreenButton = view.findViewById<ImageView>(R.id.weather_video_fullscreen)
            this.fullscreenLayout = view.findViewById<View?>(R.id.rlFullScreen)
            if (this.progressBar != null) {
                // 1000 matches the per-mille scale used by updateProgress and
                // ProgressSeekListener.
                this.progressBar!!.max = 1000
            }
            if (this.videoView != null) {
                this.videoView!!.setVideoPlayerStateListener(this)
                // A tap on the video toggles the controls. Showing them also restarts the progress
                // loop.
                this.videoView!!.setOnClickListener { if (isControlsVisible) hideControls() else showControlsBriefly() }
            }
            if (this.playPauseButton != null) {
                this.playPauseButton!!.setOnClickListener {
                    // isPaused is read back from the view after the toggle, not simply inverted.
                    videoView?.let { v -> if (v.isPlaying) v.pause() else v.start(); isPaused = !v.isPlaying }
                    updatePlayPauseButton()
                    showControlsBriefly()
                }
            }
            if (this.fullscreenLayout != null) {
                // The fullscreen area forwards clicks to the callback's onExit.
                this.fullscreenLayout!!.setOnClickListener { callback?.onExit() }
            }
            if (this.progressBar != null) {
                this.progressBar!!.setOnSeekBarChangeListener(ProgressSeekListener(this))
            }
        }

        // 0x1001: refresh progress every second; 0x1002: auto-hide controls while playing
        this.handler = object : Handler() {
            // A Handler built without a Looper binds to the thread running init, so handleMessage
            // runs on that thread.
            @SuppressLint("HandlerLeak")
            override fun handleMessage(message: Message) {
                when (message.what) {
                    0x1001 -> {
                        this@VideoPlayerController.updateProgress()
                        // The loop only ends when hideControls or release removes 0x1001.
                        sendEmptyMessageDelayed(0x1001, 1000)
                    }

                    0x1002 -> {
                        // If playback is paused when the timeout fires, the controls stay visible
                        // and nothing re-arms the timer until the next showControls.
                        if (this@VideoPlayerController.videoView != null &&
                            this@VideoPlayerController.videoView!!.isPlaying
                        ) {
                            this@VideoPlayerController.hideControls()
                        }
                    }
                }
            }
        }
    }
}
