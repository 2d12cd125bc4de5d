/*
 * Loads a splash ad through the TTAdSdk CSJ API into the given container as one node of an
 * AdvertiseNode chain. tryShow resolves codeId through CityCodeTable, builds an AdSlot sized to
 * the screen minus a 120 dp bottom strip, and starts an asynchronous load whose result arrives
 * later on loadListener. A successful render puts the ad view into the container and attaches
 * showListener, whose close callback calls notifyListener. Any render or load failure calls
 * advanceOrFinish instead. Each stage reports a named event through both ListUtils and ChartUtils,
 * guarded so that an analytics failure cannot break the flow.
 */
package app.ads

import ad.splash.AdvertiseNode
import ad.splash.ReflectionInstantiator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.callezo.CityCodeTable
import app.log2.AppLogger
import app.ui.DisplayUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.dordenia.common.utils.ChartUtils
import core.ListUtils

class CsjSplashAdLoader(private val context: Context,
                        private val container: ViewGroup,
                        private val codeId: String,
                        private val holder: ReflectionInstantiator?,
                        private val loadTimeOutMs: Long
) : AdvertiseNode() {

    /**
     * Returns true once a load request is issued, not once an ad is shown. Returns false when
     * codeId has no id in CityCodeTable or no TTAdNative could be created, so the caller learns of
     * those two failures at once. Later failures come through loadListener.
     */
    override fun tryShow(): Boolean {
        AppLogger.debugWithTag("Splash", "csj: processSplashAction")
        // Any Throwable from either analytics call is only logged, and the ad request still goes
        // ahead; the callbacks below guard their reports the same way.
        try {
            ListUtils.reportEvent("kp_csj_qq", "")
            ChartUtils.onEvent("kp_csj_qq", "")
        } catch (e: Throwable) {
            AppLogger.errorWithThrowable("Utils.runSafety", e)
        }

        // When a holder is present, its target view is hidden and its click handler removed before
        // loading; the cast requires target to be a View.
        holder?.let {
            (it.target as View).visibility = View.INVISIBLE
            (it.target as View).setOnClickListener(null)
        }

        val adId = CityCodeTable.findId(codeId)
        if (adId.isNullOrEmpty()) {
            return false
        }

        val screenWidth = DisplayUtils.screenWidth()
        val screenHeight = DisplayUtils.screenHeight()
        // Height reserved below the ad. For a 1080 x 2340 px screen where dpToPx(120) gives 360,
        // the slot asks for 1080 x 1980 px images and the same area converted to dp for express
        // views.
        val buttonHeight = DisplayUtils.dpToPx(120).toInt()

        val adm = TTAdSdk.getAdManager()
                ?.createAdNative(context)
        if (adm == null) return false

        val adSlot = AdSlot.Builder()
                .setCodeId(CityCodeTable.findId(codeId))
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(
                        DisplayUtils.pxToDp(screenWidth),
                        DisplayUtils.pxToDp(screenHeight - buttonHeight)
                )
                .setImageAcceptedSize(screenWidth, screenHeight - buttonHeight)
                .build()

        // The load runs asynchronously, and the timeout in milliseconds is passed as an Int.
        adm.loadSplashAd(adSlot, loadListener, loadTimeOutMs.toInt())
        return true
    }

    /**
     * Created at construction, so it already exists when tryShow passes it to loadSplashAd.
     */
    private val loadListener = object : TTAdNative.CSJSplashAdListener {
        override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
            AppLogger.debugWithTag("Splash", "csj: onSplashAdLoad")
            try {
                ListUtils.reportEvent("kp_csj_qqcg", "")
                ChartUtils.onEvent("kp_csj_qqcg", "")
            } catch (e: Throwable) {
                AppLogger.errorWithThrowable("Utils.runSafety", e)
            }
            // A missing ad or splash view is treated like a failure, so the chain moves on instead
            // of leaving an empty container.
            if (ad == null || ad.splashView == null) {
                advanceOrFinish()
                return
            }
            // 获取ad的splashView并添加到容器上
            val splashView = ad.splashView
            // Clearing first makes the ad view the container's only child.
            container.removeAllViews()
            container.addView(splashView)
            // 设置开屏广告的交互
            ad.setSplashAdListener(showListener)
        }

        override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
            AppLogger.debugWithTag("Splash", "csj: onError ${ad?.toString()}")
            try {
                ListUtils.reportEvent("kp_csj_qqsb", "")
                ChartUtils.onEvent("kp_csj_qqsb", "")
            } catch (e: Throwable) {
                AppLogger.errorWithThrowable("Utils.runSafety", e)
            }
            // Render failure and load failure take the same path: the failure event is reported
            // and the chain advances.
            advanceOrFinish()
        }

        override fun onSplashLoadFail(error: CSJAdError?) {
            AppLogger.debugWithTag("Splash", "csj: onError ${error?.toString()}")
            try {
                ListUtils.reportEvent("kp_csj_qqsb", "")
                ChartUtils.onEvent("kp_csj_qqsb", "")
            } catch (e: Throwable) {
                AppLogger.errorWithThrowable("Utils.runSafety", e)
            }
            advanceOrFinish()
        }

        override fun onSplashLoadSuccess(ad: CSJSplashAd?) {

        }
    }

    private val showListener = object : CSJSplashAd.SplashAdListener {
        // Closing the ad ends this node by notifying the listener, whatever the close type; the
        // click and show callbacks below only report events.
        override fun onSplashAdClose(ad: CSJSplashAd?, type: Int) {
            AppLogger.debugWithTag("Splash", "csj: onAdClose")
            notifyListener()
        }

        override fun onSplashAdClick(ad: CSJSplashAd?) {
            AppLogger.debugWithTag("Splash", "csj: onAdClicked")
            try {
                ListUtils.reportEvent("kp_csj_dj", "")
                ChartUtils.onEvent("kp_csj_dj", "")
            } catch (e: Throwable) {
                AppLogger.errorWithThrowable("Utils.runSafety", e)
            }
        }

        override fun onSplashAdShow(ad: CSJSplashAd?) {
            AppLogger.debugWithTag("Splash", "csj: onAdShow")
            try {
                ListUtils.reportEvent("kp_csj_zx", "")
                ChartUtils.onEvent("kp_csj_zx", "")
            } catch (e: Throwable) {
                AppLogger.errorWithThrowable("Utils.runSafety", e)
            }
        }

    }
}
