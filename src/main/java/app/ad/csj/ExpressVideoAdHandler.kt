/*
 * Forwards the error, start, pause and complete events of an express video ad to the
 * AdEventListener. Load, resume, progress and retry events are ignored.
 */
package app.ad.csj

import app.advertise.callback.AdEventListener
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class ExpressVideoAdHandler(
    private val callback: AdEventListener?,
    private val provider: CsjAdCache
) : TTNativeExpressAd.ExpressVideoAdListener {
    override fun onVideoLoad() {
    }

    /**
     * The SDK's error codes are dropped, so the callback only learns that an error happened.
     */
    override fun onVideoError(errorCode: Int, extraCode: Int) {
        callback?.onVideoError()
    }

    override fun onVideoAdStartPlay() {
        callback?.onVideoStart()
    }

    override fun onVideoAdPaused() {
        callback?.onVideoPause()
    }

    override fun onVideoAdContinuePlay() {
    }

    override fun onProgressUpdate(current: Long, duration: Long) {
    }

    override fun onVideoAdComplete() {
        callback?.onVideoComplete()
    }

    override fun onClickRetry() {
    }
}
