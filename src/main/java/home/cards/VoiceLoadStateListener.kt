/*
 * Handles the result of loading voice resources for the three-day card. When the load succeeds and
 * hasChuanlianVoices is true, it plays the broadcast for the card's city and weather data.
 * Otherwise it shows a toast saying the voice is still loading or that the download failed.
 */
package home.cards

import app.ui.AppHelpers
import com.zalnevan.weather.home.module.main.card.impl.ThreeDaysViewCard
import com.zalnevan.weather.module.voice.resource.VoiceResourceManager
import app.voice.VoiceBroadcastManager

/**
 * 语音资源下载回调
 */
class VoiceLoadStateListener(val card: ThreeDaysViewCard) : VoiceResourceManager.ResultCallback {

    override fun onResult(success: Boolean, isDownloading: Boolean) {
        if (success && VoiceResourceManager.hasChuanlianVoices()) {
            VoiceBroadcastManager.playVoice(card.mViewCardControl?.weatherCity?.cityId, card.mViewCardControl?.weatherData)
        } else if (isDownloading) {
            AppHelpers.showToast("语音加载中，请稍后再试")
        } else {
            AppHelpers.showToast("语音文件下载失败，请稍后再试")
        }
    }

}
