package app.ui

import com.zalnevan.weather.home.tab.entity.TabEntity
import dranerel.weather.R
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.dordenia.common.widget.LoadingToast
import app.cache.ObjectCache
import app.prefs.AppPreferences
import com.zalnevan.weather.module.weather.objects.weather.PreAlert
import org.json.JSONObject
import core.ListUtils
import java.util.Calendar

/** The app's toast, click-guard, ad-switch and day helpers. */
object AppHelpers {

    /** The bottom tab types the home screen knows. */
    @JvmField val tabTypes: List<String> = listOf("tab_home", "tab_forty", "tab_aqi", "tab_news")

    /** The default bottom tabs, used when no saved tab config applies. */
    @JvmStatic fun defaultTabs(): List<TabEntity> = listOf("tab_home" to "天气", "tab_forty" to "40日", "tab_aqi" to "空气", "tab_news" to "资讯")
        .map { (type, name) -> TabEntity(type, name, tabIcon(type, false), tabIcon(type, true)) }

    /** The icon of a bottom tab, selected or not. */
    @JvmStatic fun tabIcon(tabType: String?, selected: Boolean): Int = when (tabType) {
        "tab_forty" -> if (selected) R.mipmap.main_icon_tab_forty_select else R.mipmap.main_icon_tab_forty_normal
        "tab_aqi" -> if (selected) R.mipmap.main_icon_tab_aqi_select else R.mipmap.main_icon_tab_aqi_normal
        "tab_news" -> if (selected) R.mipmap.main_icon_tab_news_select else R.mipmap.main_icon_tab_news_normal
        else -> if (selected) R.mipmap.main_icon_tab_home_select else R.mipmap.main_icon_tab_home_normal
    }

    /** the time of the last accepted click (500 ms guard of the city lists) */
    @JvmField var lastCityClickTime: Long = 0L

    /** the time of the last active-event report */
    @JvmField var lastActiveReportTime: Long = 0L

    /** whether the update dialog was offered, and when (the automatic check skips a day after it) */
    @JvmField var updateOffered: Boolean = false
    @JvmField var updateOfferedTime: Long = 0L

    /** a short toast of a text (none for a null or empty text) */
    @JvmStatic fun showToast(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        Toast.makeText(ListUtils.application, text, Toast.LENGTH_SHORT).show()
    }

    /** a short toast of a string resource */
    @JvmStatic fun showToast(@StringRes resId: Int) = showToast(ListUtils.application.getString(resId))

    /** An alert's name: short (a list row) is the type with 预警, long (the dialog title) its title or type + level + 预警. */
    @JvmStatic fun alertName(alert: PreAlert?, short: Boolean): String {
        alert ?: return ""
        val type = alert.type.orEmpty()
        return if (short) "${type}预警" else alert.title ?: "${type}${alert.level.orEmpty()}预警"
    }

    /** The loading toast with a text, shown over the activity (null without one). */
    @JvmStatic fun showLoadingToast(activity: FragmentActivity?, text: String?): LoadingToast? {
        if (activity == null || activity.isFinishing) return null
        return LoadingToast().apply {
            setToastTips(text)
            show(activity.supportFragmentManager, "loading_toast")
        }
    }

    /** The sections of the switch config (ads, operations, extra), written to the settings the screens read. */
    @JvmField val switchSections = SwitchSections

    object SwitchSections {
        /** ad slots on/off (enable_advertise_<slot>_key), the interstitial delay (s, kept in ms) and the carousel distance */
        fun applyAds(ads: JSONObject?) {
            ads ?: return
            for (key in ads.keys()) when (key) {
                "baping_delay_seconds" -> AppPreferences.putInt("sp_page_baping_ad_delay_seconds", ads.optInt(key) * 1000)
                "carousel_distance" -> AppPreferences.putInt("sp_page_ad_carousel_distance_key", ads.optInt(key))
                else -> AppPreferences.putBoolean("enable_advertise_${key}_key", ads.optInt(key) == 1)
            }
        }

        /** operation slots on/off (enable_operation_<slot>_key) */
        fun applyOperations(operations: JSONObject?) {
            operations ?: return
            for (key in operations.keys()) AppPreferences.putBoolean("enable_operation_${key}_key", operations.optInt(key) == 1)
        }

        /** update interval, satellite video switch, voice pack, bottom tabs and news channels */
        fun applyExtra(extra: JSONObject?) {
            extra ?: return
            if (extra.has("upgrade_check_interval")) AppPreferences.putInt("extra_upgrade_check_interval_key", extra.optInt("upgrade_check_interval"))
            if (extra.has("home_video_satellite")) AppPreferences.putBoolean("extra_home_video_satellite_switch_key", extra.optInt("home_video_satellite") == 1)
            if (extra.has("voice_download_url")) AppPreferences.putString("sp_voice_resource_download_url_key", extra.optString("voice_download_url"))
            if (extra.has("voice_server_version")) AppPreferences.putString("sp_voice_resource_server_version_key", extra.optString("voice_server_version"))
            extra.optJSONArray("bottom_tabs")?.let { AppPreferences.putString("sp_bottom_tab_config_key", it.toString()) }
            extra.optJSONArray("news")?.let { ObjectCache.writeCache("sp_news_config_storage_key", it.toString()) }
        }
    }

    /**
     * whether the ad slot may show today: false once the user has clicked dislike/close on it today
     * (sp_advertise_click_dislike_<key>); the enable_advertise_* switches are read by the hosts
     */
    @JvmStatic fun isAdAllowedToday(adKey: String?): Boolean =
        !adKey.isNullOrEmpty() && !isSameDay(AppPreferences.getLong("sp_advertise_click_dislike_$adKey", 0L), System.currentTimeMillis())

    /** the ad provider of a policy name (baidu, csj, gromore, zalnevan) */
    @JvmStatic fun adProvider(name: String?): app.advertise.callback.AdProvider? = ad.AdProviders.byName(name)

    /** whether two times fall on the same calendar day */
    @JvmStatic fun isSameDay(time1: Long, time2: Long): Boolean {
        val c1 = startOfDay(time1)
        val c2 = startOfDay(time2)
        return c1.timeInMillis == c2.timeInMillis
    }

    /** the start (00:00:00.000) of the day of a time */
    @JvmStatic fun startOfDay(timeMillis: Long): Calendar = Calendar.getInstance().apply {
        timeInMillis = timeMillis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
