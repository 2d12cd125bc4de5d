/*
 * Downloads a zipped voice pack, unpacks it into a "weather_voice" folder under the app's voice
 * directory, and maps announcement pieces to mp3 paths inside it. downloadVoiceResource hands the
 * task to DownloadManager2 and reports through ResultCallback. The isDownloading flag turns away
 * new requests until onError or onSuccess clears it. The path getters all resolve files against
 * getVoiceDir and return an empty string instead of null when the folder or file is absent.
 */
package com.zalnevan.weather.module.voice.resource

import core.ListUtils.application
import app.utils.ZipUtils
import com.dordenia.common.storage.StorageDirType
import com.dordenia.common.utils.runAsync
import util.parseIntOrDefault
import app.download.DownloadListener2
import app.download.DownloadTask
import app.download2.DownloadManager2
import app.prefs.AppPreferences
import app.log.AppUtils
import java.io.File
import java.util.Calendar
import kotlin.math.abs

/**
 * Describe: 动态获取语音播报所需资源
 */
object VoiceResourceManager {

    interface ResultCallback {
        /**
         * isCurrentTaskRunning is true only when the request was refused because a download was
         * already in progress.
         */
        fun onResult(success: Boolean, isCurrentTaskRunning: Boolean)
    }


    /**
     * Set just before startDownload and reset in both onError and onSuccess.
     */
    private var isDownloading = false

    fun downloadVoiceResource(versionCode: String?, versionUrl: String?, isAsyncDecompress: Boolean, callback: ResultCallback?) {
        // A missing version or URL reports (false, false) without starting a download.
        if (versionCode.isNullOrEmpty() || versionUrl.isNullOrEmpty()) {
            callback?.onResult(false, false)
            return
        }
        if (isDownloading) {
            callback?.onResult(false, true)
            return
        }
        val downloadRequest = DownloadTask(versionUrl, "weather_voice.zip", object : DownloadListener2 {
            override fun onStart() {
            }

            override fun onError(errorMsg: String) {
                isDownloading = false
                callback?.onResult(false, false)
            }

            override fun onProgress(downloadLength: Long, totalLength: Long) {
            }

            override fun onSuccess(file: File) {
                // When isAsyncDecompress is set, unzip runs on a background task, so the version
                // is saved and onResult(true) fires before extraction ends. Otherwise unzip runs
                // inline inside onSuccess.
                if (isAsyncDecompress) {
                    runAsync {
                        ZipUtils.unzip(file, AppUtils.getVoiceDir(application.applicationContext)?.let { File(it, "weather_voice") })
                    }
                } else {
                    ZipUtils.unzip(file, AppUtils.getVoiceDir(application.applicationContext)?.let { File(it, "weather_voice") })
                }
                // The version key is written only here, so onError keeps the previously stored
                // version.
                AppPreferences.putString("sp_voice_resource_current_version_key", versionCode)
                isDownloading = false
                callback?.onResult(true, false)
            }

        }, StorageDirType.VOICE)
        isDownloading = true
        DownloadManager2.startDownload(downloadRequest)
    }

    /**
     * 根据名称获取语音路径
     */
    fun getVoiceFileByName(keyword: String): String {
        if (keyword.isEmpty()) {
            return ""
        }
        val dir = getVoiceDir()
        if (dir == null) {
            return ""
        }
        val file = File(dir, "$keyword.mp3")
        return if (file.exists()) {
            file.absolutePath
        } else {
            ""
        }
    }

    /**
     * 获取天气语音路径
     */
    fun getTianqiVoicePath(keyword: String?): String {
        if (keyword.isNullOrEmpty()) {
            return ""
        }
        val dir = getVoiceDir()
        if (dir == null) {
            return ""
        }
        val file = File(dir, "tianqi_$keyword.mp3")
        return if (file.exists()) {
            file.absolutePath
        } else {
            ""
        }
    }

    /**
     * 获取零上/零下数值播报语音路径
     */
    fun getVoicePathByCode(status: String?): String {
        if (status.isNullOrEmpty()) {
            return ""
        }
        val dir = getVoiceDir()
        if (dir == null) {
            return ""
        }

        var path = ""
        // 0 is passed as the default, so text that does not parse is treated as zero. For example,
        // "-5" gives lingxia_5.mp3, "12" gives lingshang_12.mp3 and "0" gives lingshang_0.mp3.
        val code = status.parseIntOrDefault(0)
        if (code >= 0) {
            val file = File(dir, "lingshang_" + abs(code) + ".mp3")
            if (file.exists()) {
                path = file.absolutePath
            }
        } else {
            val file = File(dir, "lingxia_" + abs(code) + ".mp3")
            if (file.exists()) {
                path = file.absolutePath
            }
        }
        return path
    }

    /**
     * chuanlian_1 ~ chuanlian_5 语音是否全部存在
     */
    fun hasChuanlianVoices(): Boolean {
        // Checks clips 1, 2, 5, 3 and 4 in that order and stops at the first missing one. The
        // result is true only if all five exist.
        if (getVoiceFileByName("chuanlian_1").isEmpty()) {
            return false
        }
        if (getVoiceFileByName("chuanlian_2").isEmpty()) {
            return false
        }
        if (getVoiceFileByName("chuanlian_5").isEmpty()) {
            return false
        }
        if (getVoiceFileByName("chuanlian_3").isEmpty()) {
            return false
        }
        return getVoiceFileByName("chuanlian_4").isNotEmpty()
    }

    /**
     * 开场语
     */
    fun getOpeningVoicePath(): String {
        val dir = getVoiceDir()
        if (dir == null) {
            return ""
        }

        var path = ""
        // Uses the device's default time zone. For example, hour 14 falls in 13..17 and picks
        // kaichang_5.mp3, and hours 18 to 23 pick kaichang_6.mp3.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val index = when (hour) {
            in 0..4 -> 1
            in 5..8 -> 2
            in 9..10 -> 3
            in 11..12 -> 4
            in 13..17 -> 5
            else -> 6
        }

        val file = File(dir, "kaichang_$index.mp3")
        if (file.exists()) {
            path = file.absolutePath
        }
        return path
    }

    fun getVoiceDir(): File? {
        return AppUtils.getVoiceDir(application.applicationContext)?.let { File(it, "weather_voice") }
    }

}
