/*
 * Requests a Gromore interstitial express ad for a placement key and hands the load result to
 * NativeExpressLoadCallback. showInterstitialAd checks, in order, the activity and key, the
 * allowed placement names, the resolved code ID, the per-day dislike gate and the SDK ad manager.
 * Each failure goes to onAdError with its own code before any request is sent. One GromoreAdCache,
 * created on first use, is shared with the load callback, which stores the loaded ad under its
 * code ID. destroyAd later removes that entry and destroys the ad.
 */
package ad.gromore

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.advertise.callback.AdEventListener
import app.advertise.callback.AdProvider
import app.callezo.CityCodeTable
import app.log2.AppLogger
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.dordenia.common.utils.DeviceInfoUtils

/**
 * 穿山甲聚合广告
 */
class InteractionAdProvider : AdProvider {

    /**
     * Null until the first call that passes the key checks; before that, destroyAd has nothing to
     * remove.
     */
    var cache: GromoreAdCache? = null

    /**
     * 聚合广告实现
     */
    override fun showInterstitialAd(activity: Activity?, key: String?, listener: AdEventListener?) {
        if (activity == null || key.isNullOrEmpty()) {
            listener?.onAdError("gromore", 0, "context is null or name key is empty")
            return
        }

        // "interaction_new" passes this check, but resolveCodeId maps only "interaction", so that
        // key ends at the "Illegal Argument!" error with code 0.
        if (key != "interaction" && key != "interaction_new") {
            listener?.onAdError("gromore", 3, "The ad is not interaction")
            return
        }

        // Locked so that concurrent first calls create the cache only once.
        synchronized(this) {
            if (cache == null) {
                cache = GromoreAdCache("gromore")
            }
        }

        cache?.let { adCache ->
            // 1、获取广告位 ID
            val codeId = resolveCodeId(key)
            if (codeId.isNullOrEmpty()) {
                listener?.onAdError(adCache.platformName, 0, "Illegal Argument!")
                return
            }

            // 2、判断是否不感兴趣
            if (!app.ui.AppHelpers.isAdAllowedToday(key)) {
                listener?.onAdError(adCache.platformName, 1,
                        "The user has clicked dislike in current day!")
                return
            }

            // 3、获取sdk是否初始化
            val ttManager = TTAdSdk.getAdManager()
            if (ttManager == null) {
                listener?.onAdError(adCache.platformName, 2, "get csj TTManager error! null")
                return
            }

            try {
                // 4、创建广告位请求参数 AdSlot
                val expressViewWidth = (DeviceInfoUtils.getScreenWidth() - app.ui.DisplayUtils.dpToPx(20F) * 2) /
                        app.ui.DisplayUtils.density()
                // Width is in the density-independent units the slot expects, with 20 units of
                // margin on each side. For example, a 1080 screen width, dpToPx(20F) of 60 and
                // density 3 give (1080 − 120) / 3 = 320. A height of 0F leaves the height to the
                // SDK.
                val adSlot = AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(expressViewWidth, 0F)
                        .build()

                // 5、开始请求
                ttManager.createAdNative(activity)
                        .loadInteractionExpressAd(adSlot, NativeExpressLoadCallback(listener,
                                adCache, codeId, activity, key))
            } catch (e: Throwable) {
                listener?.onAdError(adCache.platformName, 0, "Cause Exception: ${e.message}")
            }
        }
    }

    /**
     * Looks the code ID up in CityCodeTable.tertiaryIds; every other placement, including null,
     * yields null.
     */
    fun resolveCodeId(adPlacement: String?): String? {
        if (adPlacement == "interaction" && !adPlacement.isNullOrEmpty()) {
            return CityCodeTable.tertiaryIds[adPlacement]
        }

        return null
    }

    override fun showBannerAd(context: Context?, name: String?, container: ViewGroup?,
                              width: Float, listener: AdEventListener?) {
        listener?.onAdError("gromore", -1, "not imp")
    }

    /**
     * The entry is removed before destroy is called, so a throwing destroy leaves no stale ad in
     * the cache; the throwable is only logged.
     */
    override fun destroyAd(name: String?) {
        cache?.let { adCache ->
            for (codeId in arrayOf<String?>(resolveCodeId(name))) {
                if (!codeId.isNullOrEmpty()) {
                    adCache.ads.remove(codeId)?.run {
                        try {
                            destroy()
                        } catch (e: Throwable) {
                            AppLogger.e("Utils.runSafety", e)
                        }
                    }
                }
            }
        }
    }

    override fun getProviderName(): String {
        return "gromore"
    }
}
