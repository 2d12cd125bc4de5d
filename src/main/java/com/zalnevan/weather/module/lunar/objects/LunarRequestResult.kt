/*
 * Maps a lunar-calendar response, read through Gson field names, into a list of per-day entries.
 * Each entry carries lunar text, a solar term, yi and ji lists, festivals, a timestamp in seconds
 * and an optional Action. Action.open turns an entry's action into navigation: a non-http deep
 * link is tried first, then the type string picks a web page, an app launch or install, or a URL
 * open. Any Throwable raised while dispatching is logged and dropped, so a click never crashes the
 * caller.
 */
package com.zalnevan.weather.module.lunar.objects

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.google.gson.annotations.SerializedName
import com.zalnevan.weather.home.module.main.dialog.CalendarGuideDialog
import com.zalnevan.weather.module.web.WebViewActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ChartUtils
import core.ListUtils
import app.log.AppUtils as CommonUtils
import app.log2.AppLogger
import java.io.File
import java.io.Serializable

class LunarRequestResult : Serializable {

    /**
     * Null when the response has no "infos" key; the setter is private, so only deserialization
     * fills it.
     */
    @SerializedName("infos")
    var lunarInfoList: List<LunarInfo>? = null
        private set

    class LunarInfo : Serializable {
        @SerializedName("lunar")
        private var lunar: String? = null

        @SerializedName("jieqi")
        var solarTerm: String? = null
            private set

        @SerializedName("day")
        internal var time: Long = 0L

        @SerializedName("yi")
        var yi: List<String>? = null
            private set

        @SerializedName("ji")
        var ji: List<String>? = null
            private set

        @SerializedName("jieri")
        var festivals: List<String>? = null
            private set

        @SerializedName("action")
        var action: Action? = null
            private set

        // The server sends seconds, callers expect milliseconds
        fun getTime(): Long {
            // Long arithmetic, so large values do not overflow Int; for example a stored 86400 is
            // returned as 86400000.
            return time * 1000
        }
    }

    class Action : Serializable {
        @SerializedName("title")
        private var title: String? = null

        @SerializedName("type")
        private var type: String? = null

        @SerializedName("url")
        private var url: String? = null

        @SerializedName("code")
        private var code: String? = null

        @SerializedName("package")
        private var packageName: String? = null

        @SerializedName("name")
        private var name: String? = null

        @SerializedName("deep_link")
        private var deepLink: String? = null

        /**
         * A null context returns at once. The branches are checked in order, and only the first
         * match runs; an unknown type does nothing.
         */
        fun open(context: Context?) {
            context ?: return
            try {
                // A non-empty deep link that is not an http URL wins over every type, so type and
                // url are ignored in that case.
                if (!deepLink.isNullOrEmpty() && AppUtils.isNotHttpUrl(deepLink)) {
                    AppUtils.openUrl(context, deepLink)
                } else if (type == "web") {
                    WebViewActivity.startWithDefaults(context, url, title)
                } else if (type == "download") {
                    // An installed package is launched directly, and no download or install step
                    // runs.
                    if (!packageName.isNullOrEmpty() && AppUtils.isPackageInstalled(context, packageName)) {
                        AppUtils.launchApp(context, packageName)
                    } else if ("zalnevan.calendar" == packageName || "com.zalnevan.calendar" == packageName) {
                        if (context is FragmentActivity) {
                            // apkFile stays null when the url is empty or the download directory
                            // is null; both cases lead to the guide dialog.
                            val apkFile: File? = if (url.isNullOrEmpty()) {
                                null
                            } else {
                                val downloadDir = CommonUtils.getDownloadDir(ListUtils.application.applicationContext)
                                downloadDir?.run {
                                    File(this, ChartUtils.getFileNameFromUrl(url!!))
                                }
                            }
                            // A downloaded package is reused only within a week
                            val isDownloadCompleted = if (apkFile?.exists() == true) {
                                val lastModifyTime = apkFile.lastModified()
                                val now = System.currentTimeMillis()
                                val days = CommonUtils.daysBetween(lastModifyTime, now)
                                // The file counts as ready when its age is 0 to 6 whole days:
                                // modified 3 days ago installs directly, 7 days ago shows the
                                // dialog, and a negative value also shows the dialog.
                                days in (0..6)
                            } else false
                            if (isDownloadCompleted) {
                                AppUtils.installApk(context, apkFile)
                            } else {
                                // The dialog gets the url and package name, and
                                // setCancelOutside(false) keeps it open on outside taps; it needs
                                // a FragmentActivity for its fragment manager.
                                val dialog = CalendarGuideDialog()
                                dialog.setDownloadUrl(url)
                                dialog.setPackageName(packageName)
                                dialog.setCancelOutside(false)
                                dialog.show(
                                    (context as FragmentActivity).supportFragmentManager,
                                    "calendar_guide_install"
                                )
                            }
                        } else {
                            // Without a FragmentActivity no dialog can be shown, so the url is
                            // handed to any app that can view it.
                            AppUtils.startActivitySafely(context, Intent().apply {
                                action = Intent.ACTION_VIEW
                                data = Uri.parse(url)
                            })
                        }
                    } else {
                        AppUtils.startActivitySafely(context, Intent().apply {
                            action = Intent.ACTION_VIEW
                            data = Uri.parse(url)
                        })
                    }
                } else if (type == "native") {
                    // The native type sends the url to AppUtils.openUrl, the same helper used for
                    // deep links.
                    AppUtils.openUrl(context, url)
                }
            } catch (ignore: Throwable) {
                AppLogger.e("Utils.runSafety", ignore)
            }
        }
    }
}
