/*
 * Plays a video from a URL onto a TextureView and exposes it through the MediaController control
 * interface. The view listens to its own surface, so a player is only built once a SurfaceTexture
 * exists. setVideoUrl or start call openVideo, which creates a MediaPlayer, binds a Surface and
 * prepares it asynchronously; the prepared callback then starts playback. playbackState gates the
 * playback controls through isInPlaybackState, and player callbacks reach one optional
 * VideoPlayerStateListener as EVENT codes.
 */
package com.weather.lib_video.widget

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

class CustomVideoView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null,
                                                defStyle: Int = 0
) : TextureView(context, attrs, defStyle), MediaController.MediaPlayerControl, TextureView.SurfaceTextureListener{
    private var surfaceTexture: SurfaceTexture? = null
    private var mediaPlayer: MediaPlayer? = null
    private var surface: Surface? = null
    /**
     * Set false for each new player and true only in the prepared callback; canPause and both
     * canSeek methods require it.
     */
    private var prepared = false
    /**
     * Latest value from the buffering callback, reset to 0 for each new player.
     */
    private var bufferPercent = 0
    private var stateListener:VideoPlayerStateListener? = null
    private var sizeHolder = SizeHolder()
    /**
     * Holds one of the STATE_ constants, e.g. PREPARING, then PREPARED, then PLAYING on a normal
     * start; releasePlayer returns it to IDLE.
     */
    var playbackState = STATE_IDLE // 视频播放状态
    var url: String? = null   // 要播放的视频地址



    init {
        initTextureVideoView()
    }


    private fun initTextureVideoView() {
        // Listening to its own surface lets onSurfaceTextureAvailable open or rebind the player.
        surfaceTextureListener = this
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
    }

    inner class SizeHolder

    fun setVideoPlayerStateListener(listener: VideoPlayerStateListener?) {
        this.stateListener = listener
    }

    //TextureView.SurfaceTextureListener
    override fun onSurfaceTextureAvailable(surfaceTxture: SurfaceTexture, width: Int, height: Int) {
        surfaceTexture = surfaceTxture
        if (mediaPlayer != null) { // 播放器已存在时重新绑定surface
            // The old Surface wraps the previous texture, so it is released before a new one wraps
            // the fresh texture.
            surface?.release()
            surface = Surface(surfaceTexture)
            mediaPlayer!!.setSurface(surface)
        }
        if (playbackState != STATE_PAUSED && !TextUtils.isEmpty(url)) { // 暂停状态下不自动播放
            start()
        }
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {}
    /**
     * The player and its Surface are released here, and returning true lets the view release the
     * SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        releasePlayer()
        this.surfaceTexture = null
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        this.surfaceTexture = surfaceTexture
    }

    /**
     * Ignores an empty url, which keeps the previous one, and ignores a repeat of the current url,
     * so the same address does not restart loading.
     */
    fun setVideoUrl(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        if (!TextUtils.isEmpty(this.url) && url == this.url) {
            return
        }
        this.url = url
        openVideo()
    }

    private fun openVideo() { //这个方法主要是开始播放
        // With no texture nothing can be rendered; onSurfaceTextureAvailable calls start later,
        // which retries the open.
        if (surfaceTexture == null) {
            return
        }
        // Dropping any previous player and Surface first keeps one player at a time.
        releasePlayer()
        try {
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setOnPreparedListener(preparedListener)
            mediaPlayer?.setOnVideoSizeChangedListener(videoSizeListener)
            mediaPlayer?.setOnCompletionListener(completionListener)
            mediaPlayer?.setOnErrorListener(errorListener)
            mediaPlayer?.setOnInfoListener(infoListener)
            mediaPlayer?.setOnBufferingUpdateListener(bufferingListener)
            bufferPercent = 0
            mediaPlayer?.setDataSource(context, Uri.parse(url))
            prepared = false
            surface = Surface(surfaceTexture)
            mediaPlayer?.setSurface(surface)
            mediaPlayer?.setWakeMode(context, PowerManager.SCREEN_BRIGHT_WAKE_LOCK)
            mediaPlayer?.setScreenOnWhilePlaying(true)
            // prepareAsync returns at once, so playback begins in preparedListener, not here.
            mediaPlayer?.prepareAsync()
            playbackState = STATE_PREPARING // 进入Media prepare状态
        } catch (ex: Exception) {
            // Any failure above is reported as EVENT_ERROR with a null message; playbackState is
            // not set to STATE_ERROR here.
            notifyListener(EVENT_ERROR)
        }
    }

    private val videoSizeListener = MediaPlayer.OnVideoSizeChangedListener { mp, width, height ->
        sizeHolder
    }

    private val bufferingListener = MediaPlayer.OnBufferingUpdateListener { mp, percent -> bufferPercent = percent }
    /**
     * COMPLETED still counts as playable, so a later start call plays again.
     */
    private val completionListener = MediaPlayer.OnCompletionListener { playbackState = STATE_COMPLETED // 播放完成后
        notifyListener(EVENT_COMPLETED)
    }
    /**
     * The STATE_ERROR check means listeners hear only the first error until a new player changes
     * the state.
     */
    private val errorListener = MediaPlayer.OnErrorListener { mp, what, extra ->
        if (playbackState == STATE_ERROR) { // 重复错误回调
            return@OnErrorListener true
        }
        playbackState = STATE_ERROR
        var message = "Impossible to play the video."
        // Each listed what code selects a fixed description; any other code keeps the generic
        // message, and extra is not used.
        if (what == 200) {
            message = "TextureVideoView error. The video is streamed and its container is not valid for progressive playback i.e the video's index (e.g moov atom) is not at the start of the file."
        } else if (what == 1) {
            message = "TextureVideoView error. Unspecified media player error."
        } else if (what == -1004) {
            message = "TextureVideoView error. File or network related operation errors."
        } else if (what == -1007) {
            message = "TextureVideoView error. Bitstream is not conforming to the related coding standard or file spec."
        } else if (what == -1010) {
            message = "TextureVideoView error. Bitstream is conforming to the related coding standard or file spec, but the media framework does not support the feature."
        } else if (what == -110) {
            message = "TextureVideoView error. Some operation takes too long to complete, usually more than 3-5 seconds."
        }
        AppLogger.error("CustomVideoView", message)
        notifyListener(EVENT_ERROR, message)
        // Returning true marks the error handled, which under MediaPlayer's contract stops the
        // completion callback from also firing.
        true // 已经处理这个回掉
    }
    private val infoListener = MediaPlayer.OnInfoListener { _, what, _ ->
        if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
            notifyListener(EVENT_BUFFERING_START) // 开始缓存
        }
        if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {
            notifyListener(EVENT_BUFFERING_END) // 缓存完毕
        }
        false
    }
    private val preparedListener = MediaPlayer.OnPreparedListener { mp ->
        prepared = true
        playbackState = STATE_PREPARED
        // start runs while the state is PREPARED, which isInPlaybackState accepts, so playback
        // begins before listeners get EVENT_PREPARED.
        start()
        notifyListener(EVENT_PREPARED)
    }

    /**
     * Does nothing when no listener is set; within this class msg is non-null only for
     * error-callback messages.
     */
    fun notifyListener(state: Int, msg: String? = null) {
            stateListener?.onStateChanged(state, msg)
    }

    /**
     * Resets and releases the player, sets IDLE only when a player existed, and releases the
     * Surface either way; openVideo and onSurfaceTextureDestroyed rely on it.
     */
    fun releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
            playbackState = STATE_IDLE
        }
        surface?.release()
        surface = null
    }

    override fun start() { // 播放器或surface未就绪时先打开视频
        if (mediaPlayer == null || surfaceTexture == null) {
            openVideo()
        }
        // Right after openVideo the state is PREPARING, so this is skipped and the prepared
        // callback calls start again; a paused or completed player resumes here directly.
        if (isInPlaybackState) {
            mediaPlayer?.start()
            playbackState = STATE_PLAYING
        }
    }

    /**
     * Outside a playable state the call is ignored and the state stays as it was.
     */
    override fun pause() {
        if (isInPlaybackState) {
            mediaPlayer?.pause()
            playbackState = STATE_PAUSED
        }
    }

    /**
     * Returns 0 while the player is missing, idle, preparing or in error, so controllers see 0 ms
     * during loading.
     */
    override fun getDuration(): Int {
        return if (isInPlaybackState) {
            mediaPlayer!!.duration
        } else 0
    }

    override fun getCurrentPosition(): Int {
        return if (isInPlaybackState) {
            mediaPlayer!!.currentPosition
        } else 0
    }

    override fun seekTo(pos: Int) {
        if (isInPlaybackState) {
            mediaPlayer?.seekTo(pos) //时间 当前毫秒
        }
    }

    override fun isPlaying(): Boolean {
        return if (isInPlaybackState) {
            mediaPlayer!!.isPlaying
        } else false
    }

    /**
     * Checks only for a player, not the state, so progress is reported during preparation too.
     */
    override fun getBufferPercentage(): Int {
        return if (mediaPlayer != null) {
            bufferPercent
        } else 0
    }

    /**
     * These three rely on prepared, not playbackState, so they stay true after an error on a
     * prepared player.
     */
    override fun canPause(): Boolean {
        return mediaPlayer != null && prepared
    }

    override fun canSeekBackward(): Boolean {
        return mediaPlayer != null && prepared
    }

    override fun canSeekForward(): Boolean {
        return mediaPlayer != null && prepared
    }

    /**
     * 0 when no player exists.
     */
    override fun getAudioSessionId(): Int {
        return mediaPlayer?.audioSessionId ?:0
    }

    // 播放器已准备好，可以进行播放控制
    private val isInPlaybackState: Boolean
        get() = mediaPlayer != null && (playbackState != STATE_ERROR && playbackState != STATE_IDLE && playbackState != STATE_PREPARING)


    /**
     * Receives EVENT_ constants, with msg set only for error descriptions.
     */
    interface VideoPlayerStateListener {
        fun onStateChanged(state:Int, msg: String?)
    }

    /**
     * These constants are private, so listener code compares against the raw ints, e.g. 0 for
     * completion.
     */
    companion object {

        // 当前mediaPlayer 出错的状态
        private const val STATE_ERROR = -1

        // mediaplayer处于stop,reset的状态 对应error状态的释放，和reset()的处理
        private const val STATE_IDLE = 0

        // 正在加载，mediaPlayer prepareAsync()调用时的状态
        private const val STATE_PREPARING = 1

        // 当前mediaPlayer 调用了start()状态
        private const val STATE_PLAYING = 3

        // 当前mediaPlayer调用了pause()状态
        private const val STATE_PAUSED = 4

        // prepared 但未start时的状态
        private const val STATE_PREPARED = 2
        /**
         * Set by the completion callback; unlike IDLE or ERROR it counts as playable.
         */
        private const val STATE_COMPLETED = 5

        // 回调给监听者的事件
        private const val EVENT_COMPLETED = 0
        private const val EVENT_ERROR = 1
        private const val EVENT_BUFFERING_END = 2
        private const val EVENT_BUFFERING_START = 3
        private const val EVENT_PREPARED = 4
    }
}
