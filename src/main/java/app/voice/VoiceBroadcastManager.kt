/*
 * Plays a spoken weather report for a city. A playlist of audio file paths is built for the
 * opening, the city, today and tomorrow. The manager then takes transient audio focus, starts a
 * background track from the app assets and schedules the voice clips 200 ms later. A single
 * VoicePlayer carries the playlist, the background file name and the state flags, and isPlaying
 * and stopVoice act on that same player.
 */
package app.voice

import android.content.Context
import android.media.AudioManager
import core.ListUtils
import app.eventbus.RxBus
import app.voice.player.VoicePlayer
import app.base.AppServices
import app.ui.AppHelpers
import com.zalnevan.weather.common.rxevent.WeatherVoiceStateChanged
import com.zalnevan.weather.module.voice.resource.VoiceCityFilesManager
import com.zalnevan.weather.module.voice.resource.VoiceResourceManager
import com.zalnevan.weather.module.weather.objects.weather.WeatherObject

/**
 * 天气语音播报管理器
 */

object VoiceBroadcastManager {
    /**
     * Returns false without touching playback when the city name or the weather is missing, or
     * when the playlist comes out empty (that case also shows a toast). Otherwise it returns true
     * even if the background track failed to start; in that case bgmFailed is set and no voice
     * runnable is posted.
     */
    @JvmStatic
    fun playVoice(cityPyName: String?, weatherData: WeatherObject?): Boolean {
        if (cityPyName.isNullOrEmpty()
            || weatherData == null
        ) {
            return false
        }

        // 停止每日报天气
        if (controlReference.isPlaying()) {
            controlReference.stop()
            controlReference.release()
        }

        val voiceList: ArrayList<String> =
            generatePlaylist(cityPyName, weatherData)
        if (voiceList.isEmpty()) {
            AppHelpers.showToast("语音播报异常，请稍后再试")
            return false
        }

        // 自定义播放的音频开启，需要申请焦点
        initAudioManager()
        // A failed focus request is swallowed and playback goes ahead without focus.
        try {
            audioManager?.requestAudioFocus(
                focusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        } catch (ignore: Throwable) {
        }
        controlReference.playlist = voiceList
        controlReference.fileName = "voice_bgm.mp3"
        controlReference.stopped = false
        if (voiceList.isNotEmpty()) {
            controlReference.release()
            controlReference.reset()
            // 先播放背景音乐，成功后延迟播放语音
            val bgmPlayer = controlReference.bgmPlayer
            val bgmFileName = controlReference.fileName
            val bgmStarted = if (bgmPlayer != null && !bgmFileName.isNullOrEmpty()) {
                try {
                    // A MediaPlayer must be reset before it can take a new data source, for
                    // example after an earlier report has played.
                    bgmPlayer.mediaPlayer?.reset()
                    val context = ListUtils.application.applicationContext
                    // openFd opens the asset by name, and use closes the descriptor once the data
                    // source has been set.
                    context.assets.openFd(bgmFileName).use { descriptor ->
                        bgmPlayer.mediaPlayer?.setDataSource(
                            descriptor.fileDescriptor,
                            descriptor.startOffset,
                            descriptor.length
                        )
                    }
                    bgmPlayer.mediaPlayer?.prepare()
                    bgmPlayer.mediaPlayer?.setVolume(1.0f, 1.0f)
                    bgmPlayer.mediaPlayer?.isLooping = bgmPlayer.looping
                    bgmPlayer.mediaPlayer?.start()
                    bgmPlayer.changeState(0)
                    true
                } catch (ignore: Throwable) {
                    false
                }
            } else {
                false
            }
            // Any voice start still pending from an earlier call is removed first, so only one is
            // ever scheduled.
            controlReference.handler.removeCallbacks(controlReference.voiceRunnable)
            if (controlReference.sendStateEvents) {
                RxBus.post(WeatherVoiceStateChanged(0))
            }
            if (bgmStarted) {
                controlReference.bgmFailed = false
                controlReference.handler.postDelayed(controlReference.voiceRunnable, 200L)
            } else {
                controlReference.bgmFailed = true
            }
        }
        val context = ListUtils.application.applicationContext
        try {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            val maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0
            val currentVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: -1
            // The warning fires below 20% of the maximum. With a maximum of 15 the threshold is
            // (15 * 0.2).toInt() = 3, so volumes 0 to 2 show the toast. A missing AudioManager
            // gives -1 and no warning.
            if (currentVolume >= 0 && currentVolume < (maxVolume * 0.2f).toInt()) {
                AppHelpers.showToast("音量过轻，请调大到合适的音量")
            }
        } catch (ignore: Throwable) {
        }
        return true
    }

    /**
     * 获取播放列表
     */
    private fun generatePlaylist(
        cityPyName: String,
        data: WeatherObject
    ): ArrayList<String> {
        try {
            // A missing forecast for either day, or any exception, yields an empty list, which
            // playVoice treats as a failure.
            val today = data.todayForecast ?: return arrayListOf()
            val tomorrow = data.tomorrowForecast ?: return arrayListOf()

            // The order is opening, then the city file if found, then each day's clips preceded by
            // its linking clip; a day with no clips adds no linking clip.
            val playList = ArrayList<String>()
            // 1. 开场
            playList.add(VoiceResourceManager.getOpeningVoicePath())
            // 2. 城市
            VoiceCityFilesManager.getCityFile(cityPyName)?.let {
                if (!it.absolutePath.isNullOrEmpty()) {
                    playList.add(it.absolutePath)
                }
            }
            // 3. 今天
            val todayFiles: List<String>? = AppServices.dayVoiceClips(today)
            if (!todayFiles.isNullOrEmpty()) {
                playList.add(VoiceResourceManager.getVoiceFileByName("chuanlian_1"))
                playList.addAll(todayFiles)
            }

            // 4. 明天
            val tomorrowFiles: List<String>? = AppServices.dayVoiceClips(tomorrow)
            if (!tomorrowFiles.isNullOrEmpty()) {
                playList.add(VoiceResourceManager.getVoiceFileByName("chuanlian_2"))
                playList.addAll(tomorrowFiles)
            }
            return playList
        } catch (th: Throwable) {
            return arrayListOf()
        }
    }

    // ------------------------------------------------- 焦点管理 ---------------------------
    internal var audioManager: AudioManager? = null
    internal val focusListener: AudioFocusListener = AudioFocusListener
    /**
     * Because sendStateEvents is set, playVoice posts WeatherVoiceStateChanged(0) each time it
     * starts the background track.
     */
    private val controlReference: VoicePlayer = VoicePlayer().apply {
        sendStateEvents = true
    }

    init {
        initAudioManager()
    }

    /**
     * The AudioManager is looked up only while the field is null, so a failed lookup is tried
     * again on the next playVoice.
     */
    private fun initAudioManager() {
        if (audioManager == null) {
            try {
                val context = ListUtils.application.applicationContext
                audioManager =
                    context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            } catch (ignore: Throwable) {
            }
        }
    }

    fun isPlaying(): Boolean {
        return controlReference.isPlaying()
    }

    /**
     * Exceptions from stop are swallowed, and the player is not released here.
     */
    fun stopVoice() {
        try {
            controlReference.stop()
        } catch (ignore: Throwable) {
        }
    }
}
