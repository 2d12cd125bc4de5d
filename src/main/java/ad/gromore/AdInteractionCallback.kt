/*
 * Relays the interstitial express ad's lifecycle events to the app-level listener. After a
 * successful render it shows the ad on the activity, posts an ExpressAdRunnable with the cache and
 * the ad this one replaced, then calls onAdSkip with the cache's platform name. A failed render
 * destroys the replaced ad instead.
 */
package ad.gromore

import android.app.Activity
import android.view.View
import app.advertise.callback.AdEventListener
import app.log2.AppLogger
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class AdInteractionCallback(
        private val listener: AdEventListener?,
        private val activity: Activity?,
        private val cache: GromoreAdCache,
        private val ad: TTNativeExpressAd,
        private val previousAd: TTNativeExpressAd?
) : TTNativeExpressAd.AdInteractionListener {

    override fun onAdDismiss() {
        listener?.onAdClose()
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        AppLogger.d("CSJProviderManager", "onRenderFail[interaction]: " +
                "code=$code, msg=$msg")
        // previousAd is the ad that was cached under the same code ID before this one, so a failed
        // render still releases it.
        previousAd?.destroy()
        listener?.onAdShow()
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        AppLogger.d("CSJProviderManager", "onRenderSuccess[interaction]: " +
                "width=$width, height=$height")

        // 注意：每次点击获取广告都调用手动显示
        activity?.run {
            ad.showInteractionExpressAd(this)
        }

        view?.run {
            // post queues the runnable on the rendered view, so it runs after this callback
            // returns; nothing is queued when the view is null.
            post(ExpressAdRunnable(cache, previousAd, 0))
        }

        listener?.onAdSkip(cache.platformName)
    }

    override fun onAdClicked(view: View?, index: Int) {
        listener?.onAdClick()
    }

    override fun onAdShow(view: View?, index: Int) {
    }
}
