/*
 * Stores city announcement clips in a "city_voice" folder under the app's voice directory, and
 * empties that folder when a new city version arrives. checkCityVersion compares the incoming
 * version with the one saved in preferences, saves the new version, then deletes the folder's
 * contents on a background task. getCityFile uses the folder from getCityFileDir to turn a city
 * name into an existing mp3.
 */
package com.zalnevan.weather.module.voice.resource

import core.ListUtils.application
import com.dordenia.common.utils.runAsync
import com.dordenia.common.utils.ChartUtils
import app.prefs.AppPreferences
import app.log.AppUtils
import java.io.File

/**
 * Describe: 动态获取城市播报文件
 */
object VoiceCityFilesManager {

    internal val cityList: ArrayList<String> = arrayListOf()

    fun checkCityVersion(version: String?) {
        val versionCache: String? = AppPreferences.getString("sp_voice_city_version_key", null)
        // A null version, or one equal to the saved version, leaves the files alone. The new
        // version is saved before cleanup starts, so a later call with the same version returns
        // here.
        if (version == null || versionCache == version) {
            return
        }

        // 保存新版本
        AppPreferences.putString("sp_voice_city_version_key", version)
        // 异步清理缓存文件
        runAsync {
            val cityFileDir = getCityFileDir()

            if (cityFileDir != null && cityFileDir.exists() && cityFileDir.isDirectory) {
                val files = cityFileDir.listFiles()
                if (!files.isNullOrEmpty()) {
                    files.forEach {
                        ChartUtils.deleteFile(it)
                    }
                }
            }
        }
    }

    fun getCityFile(cityVoice: String?): File? {
        if (cityVoice.isNullOrEmpty()) {
            return null
        }
        val dir = getCityFileDir()
        if (dir != null && dir.exists()) {
            // For "beijing" this looks for city_voice/beijing.mp3; null means the folder or the
            // file is missing.
            val file = File(dir, "$cityVoice.mp3")
            if (file.exists()) {
                return file
            }
        }

        return null
    }

    fun getCityFileDir(): File? {
        return AppUtils.getVoiceDir(application.applicationContext)
            ?.let { File(it, "city_voice") }
    }
}
