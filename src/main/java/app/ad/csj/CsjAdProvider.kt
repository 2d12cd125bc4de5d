/*
 * Loads ads through the ByteDance ad SDK (the TTAdSdk classes) for banner, interaction and
 * full-screen video slots, and reports every outcome to an AdEventListener. Each show call follows
 * the same order: it checks its inputs, creates the shared holder object under a lock on the
 * provider, maps the app's ad key to a code id, and checks AppHelpers.isAdAllowedToday. It then
 * gets the SDK ad manager, builds an AdSlot and starts an asynchronous load. From that point the
 * load listener takes over reporting. destroyAd later removes and destroys cached express ads by
 * key from the banner and interaction holders.
 */
package app.ad.csj

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.advertise.AdInsertListener
import app.advertise.callback.AdEventListener
import app.advertise.callback.AdProvider
import app.log2.AppLogger
import app.ui.AppHelpers
import app.ui.DisplayUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.dordenia.common.utils.DeviceInfoUtils

/**
 * 穿山甲广告SDK服务提供者
 */
class CsjAdProvider : AdProvider {

    /**
     * Created on the first banner request and reused after that. It is passed to each banner load
     * listener and is searched by destroyAd.
     */
    private var expressGenerator: CsjAdCache? = null

    override fun getProviderName(): String {
        return "csj"
    }

    /**
     * Maps an app ad key to the SDK code id. Any other key, including null, gives null, which the
     * show methods report as "Illegal Argument!" with code 0.
     */
    private fun getCodeId(adKey: String?): String? {
        when (adKey) {
            "index_below24hours" -> return "CSJ_CODE_ID_INDEX_BELOW24HOURS"
            "detail_above24hours" -> return "CSJ_CODE_ID_DETAIL_ABOVE24HOURS"
            "fifteen_above24hours" -> return "CSJ_CODE_ID_FIFTEEN_ABOVE24HOURS"
            "air_above48hours" -> return "CSJ_CODE_ID_AIR_ABOVE48HOURS"
            "interaction" -> return "CSJ_CODE_ID_INTERACTION"
            "interaction_new" -> return "CSJ_CODE_ID_INTERACTION_NEW"
            "index_bottom" -> return "CSJ_CODE_ID_INDEX_BOTTOM"
            "detail_bottom" -> return "CSJ_CODE_ID_DETAIL_BOTTOM"
            "fifteen_bottom" -> return "CSJ_CODE_ID_FIFTEEN_BOTTOM"
            "baping" -> return "CSJ_CODE_ID_BAPING"
            "air_bottom" -> return "CSJ_CODE_ID_AIR_BOTTOM"
            "exit_dialog" -> return "CSJ_CODE_ID_EXIT_DIALOG"
        }

        return null
    }

    override fun showBannerAd(context: Context?,
                               adKey: String?,
                               adContainer: ViewGroup?,
                               horizontalMargin: Float,
                               callback: AdEventListener?) {
        // This method reports these error codes: 0 for bad input, an unknown key or a thrown
        // exception; 1 when isAdAllowedToday refuses the key; 2 when there is no ad manager.
        if (context == null || adKey.isNullOrEmpty() || adContainer == null) {
            callback?.onAdError(getProviderName(), 0, "context is null or name key is empty")
            return
        }

        // 生成器
        val generator = synchronized(this@CsjAdProvider) {
            // The lock makes concurrent first calls share one holder instead of each creating its
            // own.
            if (expressGenerator == null) {
                expressGenerator = CsjAdCache(getProviderName())
            }
            expressGenerator
        } ?: run {
            callback?.onAdError(getProviderName(), 0, "Render generator create failed")
            return
        }

        // 此 key 对应的 code id
        val codeId: String? = getCodeId(adKey)
        if (codeId.isNullOrEmpty()) {
            callback?.onAdError(generator.getPlatformName(), 0, "Illegal Argument!")
            return
        }

        // This check comes after the code id lookup, so an unknown key reports code 0 even if it
        // would also be refused today.
        if (!AppHelpers.isAdAllowedToday(adKey)) {
            callback?.onAdError(generator.getPlatformName(), 1, "The user has clicked dislike in current day!")
            return
        }


        // 获取TTAdManager对象
        val adManager: TTAdManager? = TTAdSdk.getAdManager()
        // The manager is fetched again on every call rather than kept, so a null result only fails
        // this request.
        if (adManager == null) {
            callback?.onAdError(generator.getPlatformName(), 2, "get csj TTManager error! null")
            return
        }

        try {
            // The margins are in pixels and the result is divided by density. With density 3, the
            // 1020 left over becomes 1020 / 3 = 340 for the accepted width.
            val screenWidth = DeviceInfoUtils.getScreenWidth()
            // Both side margins are removed before dividing by DisplayUtils.density(). For example, a width of
            // 1080 with a margin of 30 leaves 1020 before the division.
            val expectAdWidth : Float = (screenWidth - 2 * horizontalMargin) / DisplayUtils.density()

            //创建TTAdNative对象
            val ttAdNative: TTAdNative = adManager.createAdNative(context)
            // One ad is requested at the computed width with a height of 0. Besides the code id,
            // the listener gets the container and the original key.
            val adSlot: AdSlot = AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(expectAdWidth, 0f)
                    .build()
            //调用广告API进行加载
            ttAdNative.loadNativeExpressAd(adSlot, NativeExpressLoadListener2(callback, generator, codeId, adContainer, context, adKey))
        } catch (e: Throwable) {
            // Any exception thrown while the slot is set up or the load is started becomes an
            // error callback and does not propagate.
            callback?.onAdError(generator.getPlatformName(), 0, "Cause Exception: ${e.message}")
        }
    }

    /**
     * Holder for full-screen video loads. It keeps no ads, so destroyAd never touches it.
     */
    private var fullScreenGenerator: FullScreenGenerator? = null

    /**
     * Holder for "interaction" loads. NativeExpressLoadListener stores the latest ad in its
     * adCache, keyed by the code id passed to it.
     */
    private var interactionGenerator : ExpressAdCache? = null

    /**
     * Every error path reports to the callback, if there is one.
     */
    override fun showInterstitialAd(activity: Activity?, adKey: String?, callback: AdEventListener?) {
        if (activity == null || adKey.isNullOrEmpty()) {
            callback?.onAdError(getProviderName(), 0, "context is null or name key is empty")
            return
        }

        // Only the two interstitial keys are accepted. Any other key reports code 3 before any
        // holder is created.
        if (adKey != "interaction" && adKey != "interaction_new") {
            callback?.onAdError(getProviderName(), 3, "Render type error，非插屏广告")
            return
        }

        // "interaction_new" loads a full-screen video and "interaction" loads an interaction
        // express ad. Both branches use the same check order and error codes as showBannerAd.
        if (adKey == "interaction_new") {
            // 生成器
            val generator = synchronized(this@CsjAdProvider) {
                    if (fullScreenGenerator == null) {
                        fullScreenGenerator = FullScreenGenerator(getProviderName())
                    }
                    fullScreenGenerator
            } ?: run {
                callback?.onAdError(getProviderName(), 0, "Render generator create failed")
                return
            }

            // 此 key 对应的 code id
            val codeId: String? = getCodeId(adKey)
            if (codeId.isNullOrEmpty()) {
                callback?.onAdError(generator.platform, 0, "Illegal Argument!")
                return
            }

            if (!AppHelpers.isAdAllowedToday(adKey)) {
                callback?.onAdError(generator.platform, 1, "The user has clicked dislike in current day!")
                return
            }



            // 获取TTAdManager对象
            val adManager: TTAdManager? = TTAdSdk.getAdManager()
            if (adManager == null) {
                callback?.onAdError(generator.platform, 2, "get csj TTManager error! null")
                return
            }

            try {
                // If dpToPx(20f) returns 60 and density() returns 3, a 1080 screen gives (1080 -
                // 120) / 3 = 320.
                val screenWidth = DeviceInfoUtils.getScreenWidth()
                // The side margin is fixed at DisplayUtils.dpToPx(20f) and does not use a caller value. Width
                // and height are both set to the same value.
                val expectAdWidth : Float = (screenWidth - 2 * DisplayUtils.dpToPx(20f)) / DisplayUtils.density()

                //创建TTAdNative对象
                val ttAdNative  = adManager.createAdNative(activity)
                // This branch does not show the ad. The full-screen listener shows the video
                // itself once it is cached, using this activity.
                val adSlot = AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(expectAdWidth,  expectAdWidth)
                        .setOrientation(2)
                        .build()
                //调用广告API进行加载
                ttAdNative.loadFullScreenVideoAd(adSlot, FullScreenVideoLoadListener(callback, generator, activity))
            } catch (e: Throwable) {
                callback?.onAdError(generator.platform, 0, "Cause Exception: ${e.message}")
            }

        } else {
            // 生成器
            val generator = synchronized(this@CsjAdProvider) {
                if (interactionGenerator == null) {
                    interactionGenerator = ExpressAdCache(getProviderName())
                }
                interactionGenerator
            } ?: run {
                callback?.onAdError(getProviderName(), 0, "Render generator create failed")
                return
            }

            // 此 key 对应的 code id
            val codeId: String? = getCodeId(adKey)
            if (codeId.isNullOrEmpty()) {
                callback?.onAdError(generator.platform, 0, "Illegal Argument!")
                return
            }

            if (!AppHelpers.isAdAllowedToday(adKey)) {
                callback?.onAdError(generator.platform, 1, "The user has clicked dislike in current day!")
                return
            }



            // 获取TTAdManager对象
            val adManager: TTAdManager? = TTAdSdk.getAdManager()
            if (adManager == null) {
                callback?.onAdError(generator.platform, 2, "get csj TTManager error! null")
                return
            }

            try {
                val screenWidth = DeviceInfoUtils.getScreenWidth()
                // The width is the same as in the full-screen branch, but the height is passed as
                // 0.
                val expectAdWidth : Float = (screenWidth - 2 * DisplayUtils.dpToPx(20f)) / DisplayUtils.density()

                //创建TTAdNative对象
                val ttAdNative  = adManager.createAdNative(activity)
                // The code id goes where the listener expects its cache key, and the app key is
                // passed as the dislike key.
                val adSlot = AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(expectAdWidth,  0f)
                        .build()
                //调用广告API进行加载
                ttAdNative.loadInteractionExpressAd(adSlot, NativeExpressLoadListener(callback, generator, codeId, activity, adKey))
            } catch (e: Throwable) {
                callback?.onAdError(generator.platform, 0, "Cause Exception: ${e.message}")
            }

        }



    }

    /**
     * Removes the entry for adKey from the banner and interaction caches and destroys it. A null
     * or empty key does nothing, and destroy failures are logged, not thrown.
     */
    override fun destroyAd(adKey: String?) {
        expressGenerator?.apply {
            for (key in arrayOf(adKey)) {
                if (!key.isNullOrEmpty()) {
                    adCache.remove(key)?.let { ad ->
                        try {
                            ad.destroy()
                        } catch (e: Throwable) {
                            AppLogger.error("Utils.runSafety", e)
                        }
                    }
                }
            }
        }

        interactionGenerator?.apply {
            for (key in arrayOf(adKey)) {
                if (!key.isNullOrEmpty()) {
                    adCache.remove(key)?.let { ad ->
                        try {
                            ad.destroy()
                        } catch (e: Throwable) {
                            AppLogger.error("Utils.runSafety", e)
                        }
                    }
                }
            }
        }
    }
}
