package app.voice

import app.download.DownloadListener2
import com.zalnevan.weather.module.voice.resource.VoiceCityFilesManager
import java.io.File

/**
 * The listener of one city's name-voice download.
 * When it ends, well or not, the city leaves the list of downloads in progress, so a later page may retry.
 */
class CityVoiceDownloadListener(private val cityId: String) : DownloadListener2 {

    override fun onStart() {}

    override fun onProgress(progress: Long, total: Long) {}

    override fun onSuccess(file: File) {
        VoiceCityFilesManager.cityList.remove(cityId)
    }

    override fun onError(errMsg: String) {
        VoiceCityFilesManager.cityList.remove(cityId)
    }
}
