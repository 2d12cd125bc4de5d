/*
 * Receives the callbacks of one ExpressInterstitialAd. Once caching succeeds it reports the
 * response and the skip, then shows the ad on the given activity itself. onNoAd and onAdFailed
 * become onAdError with code 0. A landing-page close becomes onAdClose, and a click is forwarded.
 * Every other callback is only logged or ignored.
 */
package ad.baidu

import android.app.Activity
import app.advertise.callback.AdEventListener
import app.log2.AppLogger
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener
import com.bumptech.glide.BaiduInteractionGenerator
import com.zalnevan.weather.advertise.provider.AdResponseType

class BaiduInteractionListener(
    private val listener: AdEventListener?,
    private val generator: BaiduInteractionGenerator,
    private val ad: ExpressInterstitialAd,
    private val activity: Activity
) : ExpressInterstitialListener {

    /**
     * The caller is told the ad closed when the landing page closes. The SDK's own onAdClose below
     * only logs.
     */
    override fun onLpClosed() {
        AppLogger.errorWithTag("BaiduInteractionAdGenerator", "onLpClosed")
        listener?.onAdClose()
    }

    override fun onNoAd(errorCode : Int, message : String) {
        AppLogger.errorWithTag("BaiduInteractionAdGenerator", "onNoAd Error: $errorCode, $message")
        listener?.onAdError("baidu", 0, "no ad $message")
    }

    /**
     * Success is reported before show(), so the caller has heard onAdResponse and onAdSkip before
     * the ad appears.
     */
    override fun onAdCacheSuccess() {
        AppLogger.errorWithTag("BaiduInteractionAdGenerator", "onAdReady")
        listener?.onAdResponse("baidu", AdResponseType.AD_TYPE_IMAGE)
        listener?.onAdSkip("baidu")
        ad.show(activity)
    }

    override fun onAdClose() {
        AppLogger.errorWithTag("BaiduInteractionAdGenerator", "onAdClose")
    }

    override fun onADLoaded() {
        AppLogger.errorWithTag("BaiduInteractionAdGenerator", "onADLoaded")
    }

    override fun onAdClick() {
        AppLogger.errorWithTag("BaiduInteractionAdGenerator", "onAdClick")
        listener?.onAdClick()
    }

    override fun onADExposed() {
        AppLogger.errorWithTag("BaiduInteractionAdGenerator", "onADExposed")
    }

    override fun onADExposureFailed() {
    }

    override fun onAdFailed(errorCode : Int, message : String) {
        AppLogger.errorWithTag("BaiduInteractionAdGenerator", "onAdFailed Error: $errorCode, ${message}")
        listener?.onAdError("baidu", 0, message)
    }

    /**
     * A cache failure is only logged. It sends no onAdError, so the listener receives no callback
     * from it.
     */
    override fun onAdCacheFailed() {
        AppLogger.errorWithTag("BaiduInteractionAdGenerator", "onAdCacheFailed")
    }

    override fun onVideoDownloadSuccess() {
    }

    override fun onVideoDownloadFailed() {
    }
}
