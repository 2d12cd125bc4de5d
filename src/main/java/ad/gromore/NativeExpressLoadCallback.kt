/*
 * Handles the result of an interstitial express ad load. It swaps the new ad into the shared cache
 * and wires up the ad's callbacks before rendering. The first ad returned replaces whatever was
 * cached under the code ID; the replaced ad goes to AdInteractionCallback, which shows the new ad
 * on render success and destroys the old one on render failure. Once setup finishes, the listener
 * gets onAdResponse with the media type.
 */
package ad.gromore

import android.app.Activity
import app.ad.csj.DislikeDialog
import app.advertise.callback.AdEventListener
import app.log2.AppLogger
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zalnevan.weather.advertise.provider.AdResponseType

class NativeExpressLoadCallback(
        private val listener: AdEventListener?,
        private val cache: GromoreAdCache,
        private val placementKey: String,
        private val activity: Activity?,
        private val userKey: String?
) : TTAdNative.NativeExpressAdListener {

    override fun onError(code: Int, msg: String?) {
        AppLogger.d("CSJProviderManager", "loadAdvertise[interaction] Error: $code, $msg")
        listener?.onAdError(cache.platformName, code, msg)
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        // Only the first ad is used; a null or empty list reports code 0.
        val dstAd = ads?.firstOrNull()
        if (dstAd == null) {
            AppLogger.d("CSJProviderManager", "loadAdvertise[interaction] Error: No advertise")
            listener?.onAdError(cache.platformName, 0, "No advertise return!")
            return
        }

        // 取出之前缓存的广告
        val previousAd = cache.ads.remove(placementKey)

        // 缓存新广告
        cache.ads.put(placementKey, dstAd)
        // Image modes 5 and 15 count as video. That choice decides whether ExpressVideoCallback is
        // attached and which type onAdResponse reports.
        val responseType = if (dstAd.imageMode == 5 || dstAd.imageMode == 15) {
            AdResponseType.AD_TYPE_VIDEO
        } else {
            AdResponseType.AD_TYPE_IMAGE
        }

        // 设置广告展示回调监听
        try {
            dstAd.setExpressInteractionListener(AdInteractionCallback(
                    listener, activity, cache, dstAd, previousAd))

            // 设置视频回调监听
            if (responseType == AdResponseType.AD_TYPE_VIDEO) {
                dstAd.setVideoAdListener(ExpressVideoCallback(listener, cache))
            }

            // 设置用户接口事件监听
            if (activity != null && !userKey.isNullOrEmpty()) {
                // userKey is the placement name that DislikeCallback uses for its preference
                // entry; ads without filter words get no dislike dialog.
                val filterWords = dstAd.dislikeInfo?.filterWords
                if (!filterWords.isNullOrEmpty()) {
                    dstAd.setDislikeDialog(DislikeDialog(activity).apply {
                        setFilterWords(filterWords)
                        dismissListener = DislikeCallback(userKey, listener, cache)
                    })
                }
            }

            // 广告展示渲染请求
            dstAd.render()
        } catch (e: Throwable) {
            // The error is only logged. onAdResponse below still fires even if render was skipped,
            // and the new ad stays cached.
            AppLogger.e("Utils.runSafety", e)
        }

        // 广告数据数据回调
        listener?.onAdResponse(cache.platformName, responseType)
    }
}
