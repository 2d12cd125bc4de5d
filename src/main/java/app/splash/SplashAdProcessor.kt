/*
 * Shows a Baidu splash ad in the container as one AdvertiseNode. tryShow hides the skip view, maps
 * slotId through CityCodeTable.secondaryIds and starts loadAndShow. SDK callbacks report events.
 * onAdPresent starts a SplashCountDownTimer and reveals the skip view. Dismissal and landing-page
 * close end the splash with notifyListener, as do the skip click and the timer's finish. A failure
 * destroys the ad and calls advanceOrFinish instead.
 */
package app.splash

import ad.splash.AdvertiseNode
import ad.splash.ReflectionInstantiator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.callezo.CityCodeTable
import app.log2.AppLogger
import core.ListUtils
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener
import com.dordenia.common.utils.ChartUtils

class SplashAdProcessor(
    @JvmField val context: Context,
    @JvmField val container: ViewGroup,
    @JvmField val slotId: String?,
    @JvmField val splashViews: ReflectionInstantiator?,
    @JvmField val timeoutMillis: Long
) : AdvertiseNode(),
    SplashInteractionListener {

    @JvmField
    val logTag = "BaiSplashProcessor"

    @JvmField
    var splashAd: SplashAd? = null

    @JvmField
    var displayMillis: Long = 5 * 1000

    @JvmField
    var countdownInterval: Long = 1000

    @JvmField
    var countDownTimer: SplashCountDownTimer? = null


    override fun tryShow(): Boolean {
        AppLogger.logWithTag("Splash", "baidu: processSplashAction")
        try {
            ListUtils.sendEvent("kp_bd_qq", "")
            ChartUtils.reportEvent("kp_bd_qq", "")
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
        // The skip view stays hidden until onAdPresent, and its clicks go to SplashSkipListener.
        splashViews?.apply {
            (target as View).visibility = View.INVISIBLE
            (target as View).setOnClickListener(SplashSkipListener(this@SplashAdProcessor))
        }
        // A null or empty slotId, or a slot with no mapped key, returns false before any ad object
        // is created.
        val adKey = if (slotId.isNullOrEmpty()) null else CityCodeTable.secondaryIds[slotId]
        if (adKey.isNullOrEmpty()) {
            return false
        }

        val reqParameters = RequestParameters.Builder()
            .addExtra("timeout",timeoutMillis.toString())
            .addExtra("displayDownloadInfo","true")
            .addExtra("use_dialog_frame","true")
            .build()

        splashAd = SplashAd(
            context,
            adKey,
            reqParameters,
            this
        )

        // Reaching this point returns true. Load failures arrive later through onAdFailed.
        splashAd!!.loadAndShow(container)

        return splashAd != null
    }

    /**
     * Can be called repeatedly, because splashAd is nulled after the first destroy.
     */
    fun destroyAd() {
        if (splashAd != null) {
            splashAd!!.destroy()
            splashAd = null
        }

    }

    override fun onADLoaded() {
        AppLogger.debugWithTag(logTag, "onADLoaded")
        try {
            ListUtils.sendEvent("kp_bd_qqcg", "")
            ChartUtils.reportEvent("kp_bd_qqcg", "")
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
    }

    override fun onAdClick() {
        AppLogger.debugWithTag(logTag, "onAdClick")
        try {
            ListUtils.sendEvent("kp_bd_dj", "")
            ChartUtils.reportEvent("kp_bd_dj", "")
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
    }

    override fun onAdDismissed() {
        AppLogger.debugWithTag(logTag, "onAdDismissed")
        // Cancelling first stops the timer's onFinish from calling notifyListener a second time.
        countDownTimer?.cancel()
        destroyAd()
        notifyListener()
    }

    override fun onAdFailed(errorReason: String?) {
        AppLogger.debugWithTag(logTag, "onAdFailed--->$errorReason")
        try {
            ListUtils.sendEvent("kp_bd_qqsb", "")
            ChartUtils.reportEvent("kp_bd_qqsb", "")
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
        // The timer is cleared and advanceOrFinish is called rather than notifyListener, moving on
        // after the failure.
        countDownTimer?.cancel()
        countDownTimer = null
        destroyAd()
        advanceOrFinish()
    }

    override fun onAdPresent() {
        AppLogger.debugWithTag(logTag, "onAdPresent")
        try {
            ListUtils.sendEvent("kp_bd_zx", "")
            ChartUtils.reportEvent("kp_bd_zx", "")
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
        // With the defaults of 5000 ms and 1000 ms, the timer ticks about once a second and then
        // finishes.
        countDownTimer = SplashCountDownTimer(displayMillis, this, countdownInterval)
        countDownTimer?.start()
        (splashViews?.target as View?)?.apply {
            visibility = View.VISIBLE
        }

    }

    /**
     * Cache callbacks only log and do not change the flow.
     */
    override fun onAdCacheFailed() {
        AppLogger.logWithTag(logTag, "baidu: onAdCacheFailed")
    }

    override fun onAdCacheSuccess() {
        AppLogger.logWithTag(logTag, "baidu: onAdCacheSuccess")
    }

    override fun onLpClosed() {
        AppLogger.debugWithTag(logTag, "onLpClosed")
        countDownTimer?.cancel()
        destroyAd()
        notifyListener()
    }
}
