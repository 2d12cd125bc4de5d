package com.bumptech.glide

import com.zalnevan.weather.home.tab.entity.TabEntity
import dranerel.weather.R
import android.widget.Toast
import androidx.annotation.StringRes
import app.prefs.AppPreferences
import core.ListUtils
import java.util.Calendar

/** The app's toast, click-guard, ad-switch and day helpers. */
object f_2 {

    /** The bottom tab types the home screen knows. */
    @JvmField val h: List<String> = listOf("tab_home", "tab_forty", "tab_aqi", "tab_news")

    /** The default bottom tabs, used when no saved tab config applies. */
    @JvmStatic fun h(): List<TabEntity> = listOf("tab_home" to "天气", "tab_forty" to "40日", "tab_aqi" to "空气", "tab_news" to "资讯")
        .map { (type, name) -> TabEntity(type, name, j(type, false), j(type, true)) }

    /** The icon of a bottom tab, selected or not. */
    @JvmStatic fun j(tabType: String?, selected: Boolean): Int = when (tabType) {
        "tab_forty" -> if (selected) R.mipmap.main_icon_tab_forty_select else R.mipmap.main_icon_tab_forty_normal
        "tab_aqi" -> if (selected) R.mipmap.main_icon_tab_aqi_select else R.mipmap.main_icon_tab_aqi_normal
        "tab_news" -> if (selected) R.mipmap.main_icon_tab_news_select else R.mipmap.main_icon_tab_news_normal
        else -> if (selected) R.mipmap.main_icon_tab_home_select else R.mipmap.main_icon_tab_home_normal
    }

    /** the time of the last accepted click (500 ms guard of the city lists) */
    @JvmField var e: Long = 0L

    /** the time of the last active-event report */
    @JvmField var a: Long = 0L

    /** Whether an automatic update check already answered in this process, and when (AppUpdateChecker). */
    @JvmField var f: Boolean = false
    @JvmField var g: Long = 0L

    /** short toasts of a text or a string resource */
    @JvmStatic fun q(text: CharSequence?) = toast(text)
    @JvmStatic fun m(text: CharSequence?) = toast(text)
    @JvmStatic fun o(text: CharSequence?) = toast(text)
    @JvmStatic fun p(@StringRes resId: Int) = toast(ListUtils.application.getString(resId))

    @JvmStatic fun show(text: CharSequence?) = toast(text)
    @JvmStatic fun show(@StringRes resId: Int) = p(resId)
    @JvmStatic fun showToast(text: CharSequence?) = toast(text)

    private fun toast(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        Toast.makeText(ListUtils.application, text, Toast.LENGTH_SHORT).show()
    }

    /** whether the ad slot is switched on: the enable_advertise_<key>_key setting */
    @JvmStatic fun a(adKey: String?): Boolean =
        !adKey.isNullOrEmpty() && AppPreferences.getBoolean("enable_advertise_${adKey}_key", false)

    /** whether two times fall on the same calendar day */
    @JvmStatic fun k(time1: Long, time2: Long): Boolean {
        val c1 = g(time1)
        val c2 = g(time2)
        return c1.timeInMillis == c2.timeInMillis
    }

    /** the start (00:00:00.000) of the day of a time */
    @JvmStatic fun g(timeMillis: Long): Calendar = Calendar.getInstance().apply {
        timeInMillis = timeMillis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
