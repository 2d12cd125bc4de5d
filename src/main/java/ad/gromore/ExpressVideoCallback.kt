/*
 * Passes an express ad's video start, pause, completion and error events on to the listener. Load,
 * progress, retry and resume events are ignored.
 */
package ad.gromore

import app.advertise.callback.AdEventListener
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class ExpressVideoCallback(
        private val listener: AdEventListener?,
        private val cache: GromoreAdCache
) : TTNativeExpressAd.ExpressVideoAdListener {

    override fun onClickRetry() {
    }

    override fun onVideoLoad() {
    }

    override fun onProgressUpdate(current: Long, duration: Long) {

    }

    override fun onVideoAdComplete() {
        listener?.onVideoComplete()
    }

    override fun onVideoAdContinuePlay() {

    }

    /**
     * errorCode and extraCode are not forwarded; the listener only learns that an error happened.
     */
    override fun onVideoError(errorCode: Int, extraCode: Int) {
        listener?.onVideoError()
    }

    override fun onVideoAdStartPlay() {
        listener?.onVideoStart()
    }

    override fun onVideoAdPaused() {
        listener?.onVideoPause()
    }
}
