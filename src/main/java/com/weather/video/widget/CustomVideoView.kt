/*
 * Plays a video URL through MediaPlayer onto this TextureView's surface and exposes the player
 * through MediaPlayerControl for a MediaController. setVideoUrl stores the URL and calls prepare,
 * which does nothing until a SurfaceTexture is known; onSurfaceTextureAvailable stores the texture
 * and calls start, which prepares if needed. The Int state uses 0 idle, 1 preparing, 3 playing, 4
 * paused and -1 error. Within this file only release, prepare, start and pause write state.
 * Nothing here moves it from 1 into a playback state, so that change must come from outside
 * through the public field. Until then every query returns 0 or false and start only re-prepares.
 */
package com.weather.video.widget

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.PowerManager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.widget.MediaController
import app.log2.AppLogger
import app.video2.VideoBufferingListener
import app.video2.VideoCompletionListener
import app.video2.VideoErrorListener
import app.video2.VideoInfoListener
import app.video2.VideoPreparedListener
import app.video2.VideoSizeListener

class CustomVideoView : TextureView, MediaController.MediaPlayerControl,
    TextureView.SurfaceTextureListener {

    private var videoUrl: String? = null
    private var mediaPlayer: MediaPlayer? = null

    private var surface: Surface? = null
    private var surfaceTexture: SurfaceTexture? = null

    /**
     * Public so it can be set outside this class; isInPlaybackState reads it to decide whether
     * player calls are made.
     */
    @JvmField var state: Int = STATE_IDLE
    @JvmField var bufferPercent: Int = 0
    /**
     * Cleared on each prepare; canPause and both seek checks return false until it is set true.
     */
    @JvmField var canSeek = false

    private val videoSizeListener = VideoSizeListener(this)
    private val bufferingListener = VideoBufferingListener(this)
    private var playerStateListener: PlayerStateListener? = null

    private val completionListener = VideoCompletionListener(this)
    private val errorListener = VideoErrorListener(this)
    private val infoListener = VideoInfoListener(this)
    private val preparedListener = VideoPreparedListener(this)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        surfaceTextureListener = this
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
    }

    fun setVideoUrl(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        // A URL equal to the current one is ignored, so repeated calls do not restart playback; an
        // empty or null URL never replaces the stored one.
        if (TextUtils.isEmpty(videoUrl) || url != videoUrl) {
            videoUrl = url
            prepare()
        }
    }

    private fun prepare() {
        if (surfaceTexture == null) {
            return
        }
        // Any previous player is freed before a new one is built, so only one MediaPlayer exists
        // at a time.
        release()

        try {
            mediaPlayer = MediaPlayer()

            mediaPlayer?.setOnPreparedListener(preparedListener)
            mediaPlayer?.setOnVideoSizeChangedListener(videoSizeListener)
            mediaPlayer?.setOnCompletionListener(completionListener)
            mediaPlayer?.setOnErrorListener(errorListener)
            mediaPlayer?.setOnInfoListener(infoListener)
            mediaPlayer?.setOnBufferingUpdateListener(bufferingListener)
            // Reset with each new player so getBufferPercentage does not report the previous
            // video's buffering.
            bufferPercent = 0

            mediaPlayer?.setDataSource(context, Uri.parse(videoUrl))
            canSeek = false

            // The old Surface is released before wrapping the current texture in a new one for the
            // new player.
            surface?.release()
            surface = Surface(surfaceTexture)
            mediaPlayer?.setSurface(surface)
            mediaPlayer?.setWakeMode(context, PowerManager.SCREEN_BRIGHT_WAKE_LOCK)
            mediaPlayer?.setScreenOnWhilePlaying(true)
            mediaPlayer?.prepareAsync()

            state = 1 // preparing
        } catch (ex: Exception) {
            reportError(MediaPlayer.MEDIA_ERROR_UNKNOWN, null)
            return
        }
    }

    fun release() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer?.pause()
                // Failures while pausing or releasing are logged and do not stop the reset below.
                mediaPlayer?.release()
            } catch (th: Throwable) {
                AppLogger.e("Utils.runSafety", th)
            }
        }
        mediaPlayer = null
        state = STATE_IDLE
    }

    override fun start() {
        // After prepare, state is 1, so the check below fails and this call does not start
        // playback until state has moved past preparing.
        if (mediaPlayer == null || surfaceTexture == null) {
            prepare()
        }
        if (isInPlaybackState()) {
            mediaPlayer?.start()
            state = 3 // playing
        }
    }

    override fun pause() {
        if (isInPlaybackState()) {
            mediaPlayer?.pause()
            state = 4 // paused
        }
    }

    /**
     * MediaPlayer reports duration and position only in prepared states, so 0 is returned
     * otherwise.
     */
    override fun getDuration() = if (isInPlaybackState()) {
        mediaPlayer!!.duration
    } else {
        0
    }

    override fun getCurrentPosition() = if (isInPlaybackState()) {
        mediaPlayer!!.currentPosition
    } else {
        0
    }

    override fun seekTo(position: Int) {
        if (isInPlaybackState()) {
            mediaPlayer?.seekTo(position)
        }
    }

    override fun isPlaying(): Boolean {
        return isInPlaybackState() && mediaPlayer!!.isPlaying
    }

    override fun getAudioSessionId(): Int = if (mediaPlayer != null) mediaPlayer!!.audioSessionId else 0

    override fun getBufferPercentage() = if (mediaPlayer != null) {
        bufferPercent
    } else {
        0
    }

    override fun canPause() = mediaPlayer != null && canSeek
    override fun canSeekBackward() = mediaPlayer != null && canSeek
    override fun canSeekForward() = mediaPlayer != null && canSeek

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // Called for each new frame, and keeps the stored texture current.
        this.surfaceTexture = surface
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning true tells TextureView to release the SurfaceTexture itself.
        this.surfaceTexture = null
        return true
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        this.surfaceTexture = surface
        // A player that already exists is moved onto a Surface for the new texture, and the old
        // Surface is released only after the switch.
        if (mediaPlayer != null) {
            val oldSurface = this.surface
            this.surface = Surface(surfaceTexture)
            mediaPlayer?.setSurface(this.surface)
            oldSurface?.release()
        }
        // A video paused before the texture went away stays paused; any other state calls start,
        // which prepares again if needed.
        if (state != 4) { // not paused
            start()
        }
    }

    // -1: error, 1: preparing
    private fun isInPlaybackState(): Boolean {
        return mediaPlayer != null && state != -1
                && state != STATE_IDLE && state != 1
    }

    /**
     * The extra argument is not passed on; with no listener set the error is dropped.
     */
    fun reportError(what: Int, extra: String?) {
        playerStateListener?.onPlayerError(what)
    }

    fun setVideoPlayerStateListener(listener: PlayerStateListener?) {
        playerStateListener = listener
    }

    interface PlayerStateListener {
        /**
         * 播放器异常状态
         *
         * @param errorCode 错误码
         */
        fun onPlayerError(errorCode: Int)
    }


    companion object {
        const val STATE_IDLE = 0
    }
}
