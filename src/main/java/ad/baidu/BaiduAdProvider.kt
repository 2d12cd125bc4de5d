/*
 * Sends ad requests to the Baidu SDK by one of two paths. The interstitial path loads an
 * ExpressInterstitialAd and hands it to BaiduInteractionListener. The banner path loads a native
 * feed and hands it to BaiduSelfRenderListener for the lower-left slot, or to BaiduFeedAdListener
 * for every other slot. Both paths run the same checks in order: the scene must map to a placement
 * key, the renderer must exist, the arguments must be present, and the daily gate in
 * BaiduFeedGenerator must allow the scene. Each failed check is reported once through onAdError.
 * Code 0 means a bad argument or a caught exception, 1 means the daily gate refused, and 3 means
 * the scene does not fit the path.
 */
package ad.baidu

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.advertise.callback.AdEventListener
import app.advertise.callback.AdProvider
import app.log.BaiduDownloadWindowListener
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.RequestParameters
import com.bumptech.glide.BaiduFeedGenerator
import com.bumptech.glide.BaiduInteractionGenerator
import app.ui.DisplayUtils
import com.dordenia.common.utils.ChartUtils
import com.dordenia.common.utils.DeviceInfoUtils

class BaiduAdProvider : AdProvider {

    /**
     * Renderers are created lazily on first use, one per kind of ad, and are then shared by every
     * later request of that kind.
     */
    private var interactionRenderer: BaiduInteractionGenerator? = null
    private var lowerLeftRenderer: ChartUtils? = null
    private var feedRenderer: BaiduFeedGenerator? = null

    override fun getProviderName(): String {
        return "baidu"
    }

    override fun showInterstitialAd(context: Activity?, adScene: String?, listener: AdEventListener?) {
        // An unknown or null scene maps to null, which becomes "" and is rejected with code 0. For
        // example, "baping" yields "BAIDU_AD_ID_BAPING", but "Baping" yields nothing because the
        // match is case-sensitive.
        val codeId: String = getPlacementId(adScene) ?: ""
        if (codeId.isEmpty()) {
            listener?.onAdError(getProviderName(), 0, "Illegal Argument!")
            return
        }

        // Only two scenes may take the interstitial path. A scene that maps to a key but is meant
        // for another path, such as "air_bottom", passes the check above and is rejected here with
        // code 3.
        if (adScene != "interaction" && adScene != "interaction_new") {
            listener?.onAdError(getProviderName(), 3, "Render type error，非插屏广告")
            return
        }

        // The lock keeps two concurrent callers from each creating a generator. The field is then
        // copied to a local so that the null check and the later use see the same reference.
        synchronized(this) {
            if (interactionRenderer == null) {
                interactionRenderer = BaiduInteractionGenerator()
            }
        }

        val interactionRenderer2 = interactionRenderer
        if (interactionRenderer2 == null) {
            listener?.onAdError(getProviderName(), 0, "Render generator create failed")
            return
        }

        // This check runs after the renderer is created, so a request with a null context still
        // leaves a generator cached.
        if (context == null || codeId.isEmpty()) {
            listener?.onAdError(getProviderName(), 0, "Illegal Argument!")
            return
        }

        // The daily gate is keyed by scene name. When it refuses, the request stops with code 1
        // before any SDK call is made.
        if (!BaiduFeedGenerator.canShowToday(adScene)) {
            listener?.onAdError(getProviderName(), 1, "The user has clicked dislike in current day!")
            return
        }

        try {
            // load() only starts the request. BaiduInteractionListener receives this ad instance
            // so it can call show() once caching succeeds. Anything thrown while building or
            // loading the ad is reported as code 0 with the exception message.
            ExpressInterstitialAd(context, codeId).apply {
                setLoadListener(BaiduInteractionListener(listener, interactionRenderer2, this, context))
                setDownloadListener(BaiduDownloadWindowListener())
                setDialogFrame(false)
                load()
            }
        } catch (e: Throwable) {
            listener?.onAdError(getProviderName(), 0, "Cause Exception: ${e.message}")
        }
    }

    override fun showBannerAd(activity: Context?, slotId: String?, container: ViewGroup?, aspectRatio: Float, listener: AdEventListener?) {
        val codeId: String = getPlacementId(slotId) ?: ""
        if (codeId.isEmpty()) {
            listener?.onAdError(getProviderName(), 0, "Illegal Argument!")
            return
        }

        // "index_lowerLeft" takes the self-render path with the ChartUtils renderer. Every other
        // scene that maps to a key, including the interstitial ones, takes the feed template path.
        if (slotId == "index_lowerLeft") {
            if (slotId != "index_lowerLeft") {
                listener?.onAdError(getProviderName(), 3, "render type not match")
                return
            }

            synchronized(this) {
                if (lowerLeftRenderer == null) {
                    lowerLeftRenderer = ChartUtils()
                }
            }

            val lowerLeftRenderer2 = lowerLeftRenderer
            if (lowerLeftRenderer2 == null) {
                listener?.onAdError(getProviderName(), 0, "Render generator create failed")
                return
            }

            // A banner needs a container to draw into, so a null container is treated like a null
            // context.
            if (activity == null || codeId.isEmpty() || container == null) {
                listener?.onAdError(getProviderName(), 0, "Illegal Argument!")
                return
            }

            if (!BaiduFeedGenerator.canShowToday(slotId)) {
                listener?.onAdError(getProviderName(), 1, "The user has clicked dislike in current day!")
                return
            }

            try {
                val nativeAd = BaiduNativeManager(activity, codeId)
                DeviceInfoUtils.getScreenWidth()
                DisplayUtils.screenHeight()
                // BaiduSelfRenderListener takes the slot before the container, while
                // BaiduFeedAdListener takes the container before the slot, so the argument order
                // differs between the two calls.
                nativeAd.loadFeedAd(RequestParameters.Builder().build(), BaiduSelfRenderListener(listener, lowerLeftRenderer2, activity, slotId, container))
            } catch (e: Throwable) {
                listener?.onAdError(getProviderName(), 0, "Cause Exception: ${e.message}")
            }
        } else {
            synchronized(this) {
                if (feedRenderer == null) {
                    feedRenderer = BaiduFeedGenerator()
                }
            }

            val feedRenderer2 = feedRenderer
            if (feedRenderer2 == null) {
                listener?.onAdError(getProviderName(), 0, "Render generator create failed")
                return
            }

            if (activity == null || codeId.isEmpty() || container == null) {
                listener?.onAdError(getProviderName(), 0, "Illegal Argument!")
                return
            }

            if (!BaiduFeedGenerator.canShowToday(slotId)) {
                listener?.onAdError(getProviderName(), 1, "The user has clicked dislike in current day!")
                return
            }

            try {
                val nativeAd = BaiduNativeManager(activity, codeId)
                DeviceInfoUtils.getScreenWidth()
                DisplayUtils.screenHeight()
                nativeAd.loadFeedAd(RequestParameters.Builder().build(), BaiduFeedAdListener(listener, feedRenderer2, activity, container, slotId))
            } catch (e2: Throwable) {
                listener?.onAdError(getProviderName(), 0, "Cause Exception: ${e2.message}")
            }
        }
    }

    override fun destroyAd(slotId: String?) {
    }

    /**
     * Maps each of the 13 known scene names, matched exactly, to a placement key. Every other
     * input returns null, and the callers reject null.
     */
    fun getPlacementId(adScene: String?): String? {
        return when (adScene) {
            "baping" -> "BAIDU_AD_ID_BAPING"
            "interaction" -> "BAIDU_AD_ID_INTERACTION"
            "air_above48hours" -> "BAIDU_AD_ID_AIR_ABOVE48HOURS"
            "interaction_new" -> "BAIDU_AD_ID_INTERACTION_NEW"
            "air_bottom" -> "BAIDU_AD_ID_AIR_BOTTOM"
            "index_bottom" -> "BAIDU_AD_ID_INDEX_BOTTOM"
            "fifteen_bottom" -> "BAIDU_AD_ID_FIFTEEN_BOTTOM"
            "detail_bottom" -> "BAIDU_AD_ID_DETAIL_BOTTOM"
            "index_below24hours" -> "BAIDU_AD_ID_INDEX_BELOW24HOURS"
            "fifteen_above24hours" -> "BAIDU_AD_ID_FIFTEEN_ABOVE24HOURS"
            "detail_above24hours" -> "BAIDU_AD_ID_DETAIL_ABOVE24HOURS"
            "index_lowerLeft" -> "BAIDU_AD_ID_INDEX_LOWERLEFT"
            "exit_dialog" -> "BAIDU_AD_ID_EXIT_DIALOG"
            else -> null
        }
    }
}
