/*
 * Wraps one MediaPlayer created at construction and reports playback events to a listener. play()
 * resets and synchronously prepares the player for a path, starts it, then posts a reset event.
 * MediaPlayer's completion callback posts a completion event. Every event goes through a
 * main-looper Handler, so listener methods run on the main thread whatever thread raised them.
 * Pause and start events are only posted when a caller passes their codes to sendEvent or
 * changeState.
 */
package app.audio

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * 音频播放器实现，封装 MediaPlayer 生命周期并回调播放状态.
 */
internal class AudioPlayer : MediaPlayer.OnCompletionListener {

    /**
     * 音频播放回调监听.
     */
    interface PlaybackListener {
        /** 通知音频已开始播放，在起播成功后回调. */
        fun onReset()

        /** 通知音频已停止播放 */
        fun onPause()

        /** 通知音频已经开始播放 */
        fun onStart()

        /** 通知音频播放结束. */
        fun onCompletion2()
    }

    var mediaPlayer: MediaPlayer? = null
    var listener: PlaybackListener? = null

    /**
     * 是否循环播放.
     */
    var looping: Boolean = false

    /**
     * Maps message codes to listener calls. The listener is read when the message is handled, so a
     * listener set or cleared after sending decides who is notified.
     */
    private val mainHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                WHAT_AUDIO_RESET -> listener?.onReset()
                WHAT_AUDIO_PAUSE -> listener?.onPause()
                WHAT_AUDIO_START -> listener?.onStart()
                WHAT_AUDIO_COMPLETION -> listener?.onCompletion2()
            }
        }
    }

    init {
        mediaPlayer = MediaPlayer().apply { setOnCompletionListener(this@AudioPlayer) }
    }

    /**
     * 播放状态检测.
     *
     * @return 当前是否在播放.
     */
    fun isPlaying(): Boolean {
        // MediaPlayer throws IllegalStateException for isPlaying in some states; any throw is
        // reported as not playing.
        val playing = try {
            mediaPlayer?.isPlaying
        } catch (e: Throwable) {
            null
        }
        return playing ?: false
    }

    /**
     * 根据提供路径触发播放逻辑.
     *
     * @param path 音频路径.
     * @return 起播成功与否.
     */
    fun play(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        return try {
            // reset returns the player to idle so setDataSource is accepted even after an earlier
            // play. prepare blocks until the source is ready, and any throw in the chain makes
            // play return false.
            mediaPlayer?.reset()
            mediaPlayer?.setDataSource(path)
            mediaPlayer?.prepare()
            mediaPlayer?.setVolume(1f, 1f)
            // looping is copied at each play, so changing it affects only the next call.
            mediaPlayer?.isLooping = looping
            mediaPlayer?.start()
            sendEvent(WHAT_AUDIO_RESET)
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 发送一个回调方法.
     *
     * @param what 消息(事件id)
     */
    fun sendEvent(what: Int) {
        mainHandler.sendEmptyMessage(what)
    }

    fun changeState(what: Int) = sendEvent(what)

    /**
     * 播放完成时通知监听器.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        sendEvent(WHAT_AUDIO_COMPLETION)
    }

    companion object {
        private const val WHAT_AUDIO_RESET = 0
        private const val WHAT_AUDIO_PAUSE = 1
        private const val WHAT_AUDIO_START = 2
        private const val WHAT_AUDIO_COMPLETION = 3
    }
}
