package ad.gromore

import app.log2.AppLogger
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * Posted once a new express ad has rendered: destroys the ad it replaced in its cache (kind 0).
 * cache is the owning cache (GromoreAdCache or CsjAdCache).
 */
class ExpressAdRunnable(val cache: Any?, private val previousAd: TTNativeExpressAd?, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 0 || previousAd == null) return
        try {
            previousAd.destroy()
        } catch (e: Throwable) {
            AppLogger.errorWithThrowable("Utils.runSafety", e)
        }
    }
}
