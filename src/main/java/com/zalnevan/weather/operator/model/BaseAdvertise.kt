/*
 * Base type for Gson-mapped operation items. handleClick reports an event using the item's code,
 * then opens a non-HTTP deep link if one is present. Otherwise it acts on the type field: open
 * feedback, start a web page, view a download URL, or open a native URL.
 */
package com.zalnevan.weather.operator.model

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import core.ListUtils
import app.base.AppServices
import com.google.gson.annotations.SerializedName
import com.zalnevan.weather.module.web.WebViewActivity
import com.dordenia.common.utils.AppUtils
import app.log2.AppLogger
import java.io.Serializable

open class BaseAdvertise : Serializable {
    @SerializedName("id")
    private var id: String? = null

    @SerializedName("code")
    private var code: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("desc")
    private var desc: String? = null

    @SerializedName("category")
    var category: String? = null

    @SerializedName("url")
    private var url: String? = null

    @SerializedName("deep_link")
    private var deepLink: String? = null

    @SerializedName("type")
    private var type: String? = null

    @SerializedName("icon_url")
    var iconUrl: String? = null

    /**
     * A null context returns before any event is reported. Everything else runs inside a try, so
     * any failure is logged and never reaches the caller.
     */
    fun handleClick(context: Context?) {
        if (context == null) return
        try {
            val code = this.code
            // The event report has its own try, so a failure there is logged and navigation still
            // goes ahead.
            try {
                ListUtils.onEvent(code, "")
            } catch (e: Throwable) {
                AppLogger.errorWithThrowable("Utils.runSafety", e)
            }
            // A deep link wins only if it is non-empty and AppUtils.isNotHttpUrl accepts it; the
            // function then returns before the type switch. An empty deepLink falls through to the
            // type switch.
            deepLink?.let {
                if (it.isNotEmpty() && AppUtils.isNotHttpUrl(it)) {
                    AppUtils.openUrl(context, it)
                    return
                }
            }
            // A null or unlisted type matches no branch, so the click does nothing beyond the
            // event report.
            when (type) {
                "feedback" -> AppServices.openFeedback(context)
                "vip" -> {
                    if (context is FragmentActivity) {

                    }
                }
                "web" -> WebViewActivity.launcher.startWithDefaults(context, url, name)
                "download" -> {
                    // A "download" item hands url to an ACTION_VIEW intent, started through
                    // AppUtils.startActivitySafely.
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    AppUtils.startActivitySafely(context, intent)
                }
                "native" -> AppUtils.openUrl(context, url)
            }
        } catch (e: Throwable) {
            AppLogger.errorWithThrowable("Utils.runSafety", e)
        }

    }

}
