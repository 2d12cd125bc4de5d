/*
 * Forwards full-screen video events to the app callback. Showing is reported as onAdSkip with the
 * platform name, close and completion pass straight through, and bar clicks and skips are ignored.
 */
package app.ad.csj

import app.advertise.callback.AdEventListener
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

class FullScreenVideoInteractionListener(private val callback: AdEventListener?,
                                         private val generator: FullScreenGenerator)
    : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    override fun onAdShow() {
        callback?.onAdSkip(generator.platform)
    }

    override fun onAdVideoBarClick() {

    }

    override fun onAdClose() {
        callback?.onAdClose()
    }

    override fun onVideoComplete() {
        callback?.onVideoComplete()
    }

    override fun onSkippedVideo() {

    }
}
