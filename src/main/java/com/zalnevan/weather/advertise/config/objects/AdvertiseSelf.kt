/*
 * A Gson-mapped self-served ad. It holds an image, a title and a description for display, and open
 * acts on a click. open records the ad's code with both event reporters. It then prefers a deep
 * link that AppUtils.isNotHttpUrl accepts, and otherwise routes the url by type to a
 * WebViewActivity, an ACTION_VIEW intent, or AppUtils.openUrl.
 */
package com.zalnevan.weather.advertise.config.objects

import android.content.Context
import android.content.Intent
import android.net.Uri

import core.ListUtils

import com.google.gson.annotations.SerializedName
import com.zalnevan.weather.module.web.WebViewActivity
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ChartUtils

import app.log2.AppLogger

import java.io.Serializable

class AdvertiseSelf : Serializable {

    @SerializedName("type")
    private val type: String? = null

    @SerializedName("code")
    private val code: String? = null

    @SerializedName("url")
    private val url: String? = null

    @SerializedName("deep_link")
    private val deepLink: String? = null

    @SerializedName("image_url")
    val imageUrl: String? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("desc")
    val desc: String? = null

    fun open(context: Context?) {
        // A null context does nothing and records no event. The outer catch logs any failure while
        // opening.
        if (context != null) {
            try {
                try {
                    ListUtils.onEvent(code, "")
                    ChartUtils.onEvent(code, "")
                } catch (e: Throwable) {
                    AppLogger.errorWithTag("Utils.runSafety", e)
                }

                // When the deep link is used, it returns before the type is checked, so url is
                // ignored.
                if (!deepLink.isNullOrEmpty() && AppUtils.isNotHttpUrl(deepLink)) {
                    AppUtils.openUrl(context, deepLink)
                    return
                }

                // Any type other than "web", "download" or "native", null included, opens nothing
                // after the event is recorded.
                when (type) {
                    "web" -> {
                        WebViewActivity.start(context, url)
                    }
                    "download" -> {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        AppUtils.startActivitySafely(context, intent)
                    }
                    "native" -> {
                        AppUtils.openUrl(context, url)
                    }
                }

            } catch (t: Throwable) {
                AppLogger.errorWithTag("Utils.runSafety", t)
            }
        }
    }

    fun isDownload(): Boolean {
        return type == "download"
    }
}
