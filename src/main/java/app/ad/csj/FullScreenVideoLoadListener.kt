/*
 * Handles the result of a full-screen video load. A failure or an empty result goes to onAdError.
 * A loaded ad gets a FullScreenVideoInteractionListener and is reported as a video response. The
 * ad is shown only later, when the SDK calls onFullScreenVideoCached with the ad, using the
 * activity given at construction.
 */
package app.ad.csj

import android.app.Activity
import app.advertise.callback.AdEventListener
import app.log2.AppLogger
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.zalnevan.weather.advertise.provider.AdResponseType

class FullScreenVideoLoadListener(private val callback: AdEventListener?,
                                 private val generator: FullScreenGenerator,
                                 private val activity: Activity?)
    : TTAdNative.FullScreenVideoAdListener {
    override fun onError(code: Int, msg: String?) {
        AppLogger.errorWithTag("CSJProviderManager", "loadAdvertise[interaction] Error: $code, $msg")
        callback?.onAdError(generator.platform, code, msg)
    }

    override fun onFullScreenVideoCached() {

    }

    override fun onFullScreenVideoAdLoad(videoAd: TTFullScreenVideoAd?) {
        val ad = videoAd
        if (ad == null) {
            AppLogger.errorWithTag("CSJProviderManager", "loadAdvertise[interaction] Error: No advertise")
            // Code 0 marks a load that succeeded but returned no ad.
            callback?.onAdError(generator.platform, 0, "No advertise return!")
        } else {

            // 全屏视频广告类型 and set listener
            val renderType = AdResponseType.AD_TYPE_VIDEO
            ad.setFullScreenVideoAdInteractionListener(FullScreenVideoInteractionListener(callback, generator))

            callback?.onAdResponse(generator.platform, renderType)
        }
    }

    /**
     * The no-argument cached callback above does nothing; this overload is the one that shows the
     * ad.
     */
    override fun onFullScreenVideoCached(videoAd: TTFullScreenVideoAd?) {
        videoAd?.showFullScreenVideoAd(activity)
    }
}
