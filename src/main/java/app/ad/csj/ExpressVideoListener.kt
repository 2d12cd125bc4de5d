package app.ad.csj

import app.advertise.callback.AdEventListener
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * Maps SDK video events to callbacks: start goes to onVideoStart, pause to onVideoPause, error to
 * onVideoError and complete to onVideoComplete. All other events are ignored.
 */
class ExpressVideoListener(private val callback: AdEventListener?,
                           private val generator: ExpressAdCache)
    : TTNativeExpressAd.ExpressVideoAdListener {
    override fun onVideoAdContinuePlay() {
        // Not Needed
    }

    override fun onVideoError(errorCode: Int, extraCode: Int) {
        callback?.onVideoError()
    }

    override fun onVideoAdStartPlay() {
        callback?.onVideoStart()
    }

    override fun onVideoLoad() {
        // Not Needed
    }

    override fun onVideoAdPaused() {
        callback?.onVideoPause()
    }

    override fun onVideoAdComplete() {
        callback?.onVideoComplete()
    }

    override fun onClickRetry() {
        // Not Needed
    }

    override fun onProgressUpdate(current: Long, duration: Long) {
        // Not Needed
    }
}
