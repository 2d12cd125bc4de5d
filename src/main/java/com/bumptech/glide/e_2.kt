package com.bumptech.glide

import org.json.JSONObject

/** The app's helpers: the switch config as loaded, and the caller's stack frame for the plugin logger. */
object e_2 : app.ad.csj.DislikeDialog.ClickCallback {

    /** the dislike dialog's click: the dialog has already closed itself and stored the dislike */
    override fun onClick() {}

    /** The whole switch config of this run. */
    @JvmField val d = Switches

    object Switches {
        @Volatile var config: JSONObject? = null

        fun f(result: JSONObject?) {
            config = result
        }

        /** Whether the ad slot is on: as loaded this run, else as last saved. */
        fun d(slot: String?): Boolean {
            val ads = config?.optJSONObject("ads") ?: return !slot.isNullOrEmpty() && app.prefs.AppPreferences.getBoolean("enable_advertise_${slot}_key", false)
            return ads.optInt(slot ?: return false, 0) == 1
        }
    }

    /** The frame of the code that called the ChartUtils log method (null when there is none). */
    @JvmStatic fun e(): StackTraceElement? = Throwable().stackTrace.firstOrNull {
        it.className != e_2::class.java.name && !it.className.startsWith("com.dordenia.common.utils.ChartUtils")
    }
}
