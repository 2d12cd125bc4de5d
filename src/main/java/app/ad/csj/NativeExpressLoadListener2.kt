/*
 * Handles the result of a CSJ express ad load for one slot and takes the ad through to display. On
 * success it caches the first ad under the slot id and classifies it as video or image. It then
 * attaches the interaction, video and dislike listeners and calls render, whose outcome arrives in
 * ExpressAdInteractionHandler. The callback hears of failures through onAdError and of a
 * successful load through onAdResponse.
 */
package app.ad.csj

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.advertise.callback.AdEventListener
import app.log2.AppLogger
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zalnevan.weather.advertise.provider.AdResponseType

class NativeExpressLoadListener2(
    private val callback: AdEventListener?,
    private val provider: CsjAdCache,
    private val adSlotId: String,
    private val container: ViewGroup,
    private val context: Context,
    private val sceneId: String
) : TTAdNative.NativeExpressAdListener {
    override fun onError(code: Int, message: String?) {
        AppLogger.errorWithTag("CSJProviderManager", "loadAdvertise Error: $code, $message")
        callback?.onAdError(provider.getPlatformName(), code, message)
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        // Only the first ad is used. A null or empty list is reported as an error with code 0.
        val advertise = ads?.firstOrNull()
        if (advertise == null) {
            AppLogger.errorWithTag("CSJProviderManager", "loadAdvertise Error: No advertise")
            callback?.onAdError(provider.getPlatformName(), 0, "No advertise return!")
            return
        }

        // Removing before putting hands the slot's previous ad to the interaction handler, which
        // passes it to ExpressAdRunnable once the new ad renders.
        val oldAd = provider.adCache.remove(adSlotId)
        provider.adCache[adSlotId] = advertise
        // IMAGE_MODE_VIDEO_VERTICAL, for example, maps to AD_TYPE_VIDEO. Every mode other than the
        // two video modes counts as an image ad.
        val responseType = when (advertise.imageMode) {
            TTAdConstant.IMAGE_MODE_VIDEO, TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL -> AdResponseType.AD_TYPE_VIDEO
            else -> AdResponseType.AD_TYPE_IMAGE
        }

        val container = this.container
        val provider = this.provider
        val callback = this.callback
        val context = this.context
        try {
            container.visibility = View.VISIBLE
            // Listeners are attached before render() so the render result callbacks reach the
            // handler.
            advertise.setExpressInteractionListener(
                ExpressAdInteractionHandler(callback, provider, container, oldAd)
            )

            // The video listener is added only for the two video image modes.
            if (responseType == AdResponseType.AD_TYPE_VIDEO) {
                advertise.setVideoAdListener(ExpressVideoAdHandler(callback, provider))
            }

            // 绑定dislike监听
            CsjAdCache.attachDislikeDialog(
                provider = provider,
                context = context,
                sceneId = sceneId,
                container = container,
                advertise = advertise,
                callback = callback
            )

            advertise.render()
        } catch (e: Throwable) {
            AppLogger.logThrowable("Utils.runSafety", e)
        }

        // This sits outside the try block, so the response is reported even if attaching listeners
        // or render threw.
        callback?.onAdResponse(provider.getPlatformName(), responseType)
    }
}
