/*
 * Throttled click handler for the voice button on the three-day card. Without the voice resources
 * it downloads them, or shows a toast when there is no network; with them it toggles playback,
 * stopping a running broadcast or starting one for the card's city and weather data.
 */
package home.cards

import android.view.View
import app.ui.click.ThrottledClickListener
import app.ui.AppHelpers
import com.zalnevan.weather.home.module.main.card.impl.ThreeDaysViewCard
import com.zalnevan.weather.module.voice.resource.VoiceResourceManager
import com.dordenia.common.utils.NetworkUtils
import app.prefs.AppPreferences
import app.voice.VoiceBroadcastManager

class VoiceResourceClickListener(private val card: ThreeDaysViewCard) : ThrottledClickListener() {
    override fun onThrottledClick(view: View?) {
        val activeChuanlian = VoiceResourceManager.hasChuanlianVoices()
        if (!activeChuanlian) {
            if (!NetworkUtils.isNetworkConnected(card.context)) {
                AppHelpers.showToast("请连接网络")
            } else {
                // Server version and download URL come from app preferences, defaulting to null,
                // and the load state is reported to a VoiceLoadStateListener bound to this card.
                val serverVersion = AppPreferences.getAppString("sp_voice_resource_server_version_key", null)
                val downloadUrl = AppPreferences.getAppString("sp_voice_resource_download_url_key", null)
                val listener = VoiceLoadStateListener(card)
                VoiceResourceManager.downloadVoiceResource(serverVersion, downloadUrl, false, listener)
            }
        } else {
            if (VoiceBroadcastManager.isPlaying()) {
                VoiceBroadcastManager.stopVoice()
                return
            }

            val cityId = card.mViewCardControl?.weatherCity?.cityId
            VoiceBroadcastManager.playVoice(cityId, card.mViewCardControl?.weatherData)
        }
    }

}
