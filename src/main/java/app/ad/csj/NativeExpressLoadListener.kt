/*
 * Handles the result of an interaction express ad load. The first returned ad replaces the one
 * cached under adKey, and listeners are attached, plus a custom dislike dialog when possible. Then
 * render() is started, and the render outcome arrives later at ExpressInteractionListener, which
 * also gets the replaced ad. onAdResponse is reported right after render is started, whatever
 * render does.
 */
package app.ad.csj

import android.app.Activity
import app.advertise.callback.AdEventListener
import app.log2.AppLogger
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zalnevan.weather.advertise.provider.AdResponseType

class NativeExpressLoadListener(private val callback: AdEventListener?,
                                private val generator: ExpressAdCache,
                                private val adKey : String,
                                private val activity: Activity?,
                                private val dislikeKey : String?)
    : TTAdNative.NativeExpressAdListener {

    override fun onNativeExpressAdLoad(ttNativeExpressAds: MutableList<TTNativeExpressAd>?) {
        // Only the first ad is used; a null or empty list reports code 0.
        val ad = ttNativeExpressAds?.firstOrNull()
        if (ad == null) {
            AppLogger.errorWithTag("CSJProviderManager", "loadAdvertise[interaction] Error: No advertise")
            callback?.onAdError(generator.platform, 0, "No advertise return!")
        } else {
            // only one advertise
            val previousAd = generator.adCache.remove(adKey)
            generator.adCache[adKey] = ad

            // 解析广告服务返回的广告类型 and set listener (5/15: 视频广告)
            val renderType = if (ad.imageMode == 5 || ad.imageMode == 15)
                AdResponseType.AD_TYPE_VIDEO else AdResponseType.AD_TYPE_IMAGE
            try {
                ad.setExpressInteractionListener(ExpressInteractionListener(callback, generator, activity, ad, previousAd))
                if (renderType == AdResponseType.AD_TYPE_VIDEO) {
                    ad.setVideoAdListener(ExpressVideoListener(callback, generator))
                }
                // A dialog is installed only when there is an activity, a non-empty dislike key
                // and at least one filter word.
                if (activity != null && dislikeKey.isNullOrEmpty().not()) {
                    ad.dislikeInfo?.filterWords?.apply {
                        if (isNotEmpty()) {
                            val dislikeDialog = DislikeDialog(activity)
                            dislikeDialog.setFilterWords(this)
                            dislikeDialog.dismissListener = DislikeClickListener(dislikeKey, callback, generator)
                            ad.setDislikeDialog(dislikeDialog)
                        }
                    }
                }
                ad.render()
            } catch (e: Throwable) {
                // A failure while attaching listeners or rendering is only logged, and
                // onAdResponse below is still sent.
                AppLogger.error("Utils.runSafety", e)
            }

            callback?.onAdResponse(generator.platform, renderType)
        }
    }

    override fun onError(code: Int, message: String?) {
        AppLogger.errorWithTag("CSJProviderManager", "loadAdvertise[interaction] Error: $code, $message")
        callback?.onAdError(generator.platform, code, message)
    }
}
