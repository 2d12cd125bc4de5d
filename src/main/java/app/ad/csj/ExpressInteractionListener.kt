package app.ad.csj

import android.app.Activity
import android.view.View
import app.advertise.callback.AdEventListener

import app.log2.AppLogger
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class ExpressInteractionListener(private val callback: AdEventListener?,
                                 private val generator: ExpressAdCache,
                                 private val activity: Activity?,
                                 private val expressAd: TTNativeExpressAd?,
                                 private val previousAd: TTNativeExpressAd?)
    : TTNativeExpressAd.AdInteractionListener {
    override fun onAdDismiss() {
        callback?.onAdClose()
    }

    override fun onAdClicked(view: View?, type: Int) {
        // Not needed
    }

    /**
     * The first float is logged as width and the second as height. The ad is shown only when an
     * activity exists. The previous ad is handed to ExpressAdRunnable, posted to run later on the
     * view's thread. onAdSkip is then reported.
     */
    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        AppLogger.errorWithTag("CSJProviderManager", "onRenderSuccess[interaction]: width=$width, height=$height")
        if (activity != null) {
            expressAd?.showInteractionExpressAd(activity)
        }
        view?.post(ad.gromore.ExpressAdRunnable(generator, previousAd, 0))
        callback?.onAdSkip(generator.platform)
    }

    /**
     * Destroy errors are only logged. onAdShow is still reported afterwards.
     */
    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        AppLogger.errorWithTag("CSJProviderManager", "onRenderFail[interaction]: code=$code, msg=$msg")
        // force destroy this ad
        if (expressAd != null) {
            try {
                expressAd.destroy()
            } catch (e: Throwable) {
                AppLogger.error("Utils.runSafety", e)
            }
        }
        previousAd?.destroy()
        callback?.onAdShow()
    }

    override fun onAdShow(view: View?, type: Int) {
        // Not needed
    }
}
