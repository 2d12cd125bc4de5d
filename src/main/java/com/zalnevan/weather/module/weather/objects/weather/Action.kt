/*
 * Holds a tap target that Gson fills from JSON, and opens it on request. A non-empty deep link
 * that passes AppUtils.isNotHttpUrl is opened first. Otherwise the type field picks an in-app web
 * view, a launch or download of another app, or opening the URL.
 */
package com.zalnevan.weather.module.weather.objects.weather

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.gson.annotations.SerializedName
import com.zalnevan.weather.module.web.WebViewActivity
import com.dordenia.common.utils.AppUtils
import app.log2.AppLogger
import java.io.Serializable

class Action : Serializable {

    @SerializedName("type")
    private var type: String? = null

    @SerializedName("url")
    private var url: String? = null

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("package")
    private var packageName: String? = null

    @SerializedName("deep_link")
    private var deepLink: String? = null

    @SerializedName("code")
    private var code: String? = null

    /**
     * A null context returns at once. Otherwise at most one target is opened per call.
     */
    fun open(context: Context?) {
        if (context == null) {
            return
        }
        try {
            // This check comes first and returns, so type and url are ignored whenever the deep
            // link is used.
            if (!deepLink.isNullOrEmpty() && AppUtils.isNotHttpUrl(deepLink)) {
                AppUtils.openUrl(context, deepLink)
                return
            }

            // Types other than web, download and native, including a null type, fall through and
            // open nothing.
            if (type == "web") {
                WebViewActivity.startWithDefaults(context, url, title)
            } else if (type == "download") {
                // If the named package is installed, it is launched and url is not used. Otherwise
                // an ACTION_VIEW intent for url is started.
                if (!packageName.isNullOrEmpty() && AppUtils.isPackageInstalled(context, packageName)) {
                    AppUtils.launchApp(context, packageName)
                    return
                }
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                AppUtils.startActivitySafely(context, intent)
            } else if (type == "native") {
                AppUtils.openUrl(context, url)
            }
        } catch (e: Throwable) {
            // Any exception or error from the branches above is logged here and not passed to the
            // caller.
            AppLogger.e("Utils.runSafety", e)
        }
    }
}
