package app.voice.player

import android.os.Handler
import android.os.Looper
import app.audio.AudioPlayer
import app.eventbus.RxBus
import com.zalnevan.weather.common.rxevent.WeatherVoiceStateChanged

/**
 * The weather broadcast: background music (bgmPlayer, looping) under the speech clips of the playlist,
 * played one after another by voiceRunnable. State events (WeatherVoiceStateChanged) are 0 started,
 * 1 finished and 2 stopped.
 */
internal class VoicePlayer {

    var playlist: ArrayList<String> = ArrayList()
    var fileName: String? = null
    var stopped = false
    var sendStateEvents = false
    var bgmFailed = false
    var bgmPlayer: AudioPlayer? = null
    private var voicePlayer: AudioPlayer? = null
    private var index = 0
    val handler = Handler(Looper.getMainLooper())

    /** Plays the next clip of the playlist; past the last one the broadcast ends. */
    val voiceRunnable: Runnable = Runnable {
        if (stopped) return@Runnable
        while (index < playlist.size) {
            if (voicePlayer?.play(playlist[index++]) == true) return@Runnable
        }
        finish(1)
    }

    fun isPlaying(): Boolean = !stopped && (bgmPlayer?.isPlaying() == true || voicePlayer?.isPlaying() == true)

    fun stop() {
        if (stopped) return
        finish(2)
    }

    /** Builds fresh players for a new broadcast. */
    fun reset() {
        index = 0
        bgmPlayer = AudioPlayer().apply { looping = true }
        voicePlayer = AudioPlayer().apply {
            listener = object : AudioPlayer.PlaybackListener {
                override fun onReset() {}
                override fun onPause() {}
                override fun onStart() {}
                override fun onCompletion2() {
                    handler.post(voiceRunnable)
                }
            }
        }
    }

    fun release() {
        handler.removeCallbacks(voiceRunnable)
        bgmPlayer?.mediaPlayer?.release()
        voicePlayer?.mediaPlayer?.release()
        bgmPlayer = null
        voicePlayer = null
    }

    private fun finish(state: Int) {
        stopped = true
        handler.removeCallbacks(voiceRunnable)
        runCatching { bgmPlayer?.mediaPlayer?.stop() }
        runCatching { voicePlayer?.mediaPlayer?.stop() }
        if (sendStateEvents) {
            RxBus.post(WeatherVoiceStateChanged(state))
        }
    }
}
