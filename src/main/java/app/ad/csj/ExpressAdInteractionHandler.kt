/*
 * Reacts to the render and click events of one CSJ express ad. It swaps the rendered view into the
 * container and forwards events to the app's AdEventListener.
 */
package app.ad.csj

import android.view.View
import android.view.ViewGroup
import app.advertise.callback.AdEventListener
import app.log2.AppLogger
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * Handles one rendered express ad. expressAd is the ad this one replaced in the cache, or null,
 * and is passed to ExpressAdRunnable once rendering succeeds.
 */
class ExpressAdInteractionHandler(
    private val callback: AdEventListener?,
    private val provider: CsjAdCache,
    private val container: ViewGroup,
    private val expressAd: TTNativeExpressAd?
) : TTNativeExpressAd.ExpressAdInteractionListener {

    /**
     * Logs the failure code and message, then notifies the callback through onAdShow. Nothing is
     * added to the container.
     */
    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        AppLogger.errorWithTag("CSJProviderManager", "onRenderFail: code=$code, msg=$msg")
        callback?.onAdShow()
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        AppLogger.errorWithTag("CSJProviderManager", "onRenderSuccess: width=$width, height=$height")
        // The container is cleared first so only the newest ad view is shown. A failure while
        // changing views is logged and does not stop the calls below.
        if (view != null) {
            val container = this.container
            try {
                container.removeAllViews()
                container.addView(view)
            } catch (e: Throwable) {
                AppLogger.logThrowable("Utils.runSafety", e)
            }
        }
        // Posting puts ExpressAdRunnable on the view's message queue, so it runs after this
        // callback returns. When view is null nothing is posted.
        view?.post(ad.gromore.ExpressAdRunnable(provider, expressAd, 0))
        // Runs even when view is null, reporting the platform name to the callback.
        callback?.onAdSkip(provider.getPlatformName())
    }

    override fun onAdShow(view: View?, type: Int) {
    }

    override fun onAdClicked(view: View?, type: Int) {
        callback?.onAdClick()
    }
}
