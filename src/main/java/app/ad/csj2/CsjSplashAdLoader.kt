/*
 * Loads a splash ad through TTAdSdk and shows it inside the given container, as an AdvertiseNode.
 * tryShow hides the optional skip button, looks codeId up in CityCodeTable and starts an
 * asynchronous load. Results arrive through loadListener. On a rendered ad it puts the ad's view
 * into the container and attaches showListener. Its failure paths call advanceOrFinish, and
 * closing the ad calls notifyListener. Each stage sends an analytics event through ChartUtils.
 */
package app.ad.csj2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.callezo.CityCodeTable
import app.log2.AppLogger
import ad.splash.AdvertiseNode
import ad.splash.ReflectionInstantiator
import app.ui.DisplayUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.dordenia.common.utils.ChartUtils

internal class CsjSplashAdLoader(
    private val appContext: Context,
    private val container: ViewGroup,
    private val codeId: String,
    private val skipButton: ReflectionInstantiator?,
    private val timeoutMs: Long
): AdvertiseNode() {

    /**
     * Returns false without any SDK request when the code has no mapped id or no ad client can be
     * made. True only means the request was sent; the outcome comes later through loadListener.
     */
    override fun tryShow(): Boolean {
        // 显示
        AppLogger.debugWithTag("Splash", "csj: processSplashAction")
        // Any Throwable from ChartUtils is caught and logged here and in every listener, so
        // reporting can never stop the ad flow.
        try {
            ChartUtils.onEvent("kp_csj_qq", "")
            ChartUtils.reportEvent("kp_csj_qq", "")
        } catch (e: Throwable) {
            AppLogger.errorWithTag("Utils.runSafety", e)
        }
        // 设置开屏按钮隐藏
        if (skipButton != null) {
            (skipButton.target as View).visibility = View.INVISIBLE
            (skipButton.target as View).setOnClickListener(null)
        }
        // 设置广告Id
        if (CityCodeTable.findId(codeId).isNullOrEmpty()) {
            // A null or empty id ends here. findId is called a second time below to fill the
            // slot's code id.
            return false
        }
        // For example, a 1080 by 2400 screen where dpToPx(120) returns 360 asks for images of 1080
        // by 2040 pixels.
        val width = DisplayUtils.screenWidth()
        // Both accepted sizes use this width and height, where height is DisplayUtils.screenHeight() minus DisplayUtils.dpToPx(120).
        // The express size passes each value through DisplayUtils.pxToDp first.
        val height = DisplayUtils.screenHeight() - DisplayUtils.dpToPx(120).toInt()
        // 请求广告
        val adNative: TTAdNative? = TTAdSdk.getAdManager()?.createAdNative(appContext)
        // A null ad manager makes the safe call yield null, so tryShow reports failure.
        if (adNative == null) {
            return false
        }
        // timeoutMs is narrowed with toInt, so a value above Int.MAX_VALUE wraps instead of being
        // clamped.
        adNative.loadSplashAd(
            AdSlot.Builder()
                .setCodeId(CityCodeTable.findId(codeId))
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(
                    DisplayUtils.pxToDp(width).toFloat(),
                    DisplayUtils.pxToDp(height).toFloat()
                )
                .setImageAcceptedSize(
                    width,
                    height
                )
                .build(),
            loadListener,
            timeoutMs.toInt()
        )
        return true
    }

    /**
     * Property initializers run in the constructor, so this is set before tryShow can hand it to
     * loadSplashAd, even though it is declared later.
     */
    private val loadListener = object: TTAdNative.CSJSplashAdListener {
        override fun onSplashLoadFail(err: CSJAdError?) {
            AppLogger.debugWithTag("Splash", "csj: onError " + err.toString())
            try {
                ChartUtils.onEvent("kp_csj_qqsb", "")
                ChartUtils.reportEvent("kp_csj_qqsb", "")
            } catch (e: Throwable) {
                AppLogger.errorWithTag("Utils.runSafety", e)
            }
            // A failed load takes the same exit as a failed render or a rendered ad with no view.
            advanceOrFinish()
        }

        // Nothing happens here; the ad is placed only when onSplashRenderSuccess delivers a
        // rendered view.
        override fun onSplashLoadSuccess(ad: CSJSplashAd?) {}

        override fun onSplashRenderFail(ad: CSJSplashAd?, err: CSJAdError?) {
            AppLogger.debugWithTag("Splash", "csj: onError " + ad.toString())
            try {
                ChartUtils.onEvent("kp_csj_qqsb", "")
                ChartUtils.reportEvent("kp_csj_qqsb", "")
            } catch (e: Throwable) {
                AppLogger.errorWithTag("Utils.runSafety", e)
            }
            advanceOrFinish()
        }

        override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
            AppLogger.debugWithTag("Splash", "csj: onSplashAdLoad")
            try {
                ChartUtils.onEvent("kp_csj_qqcg", "")
                ChartUtils.reportEvent("kp_csj_qqcg", "")
            } catch (e: Throwable) {
                AppLogger.errorWithTag("Utils.runSafety", e)
            }
            val view: View? = ad?.splashView
            // A null ad or view is treated as a failure, although the success event was already
            // reported above.
            if (ad == null || view == null) {
                advanceOrFinish()
                return
            }
            // 设置内容
            container.removeAllViews()
            // The container's old children were just removed, so it holds only this splash view.
            container.addView(view)
            // 设置监听器
            ad.setSplashAdListener(showListener)
        }

    }

    /**
     * Attached only after a successful render. onSplashAdClose is the one callback here that ends
     * this node, and it does so whatever the close reason.
     */
    private val showListener = object : CSJSplashAd.SplashAdListener {
        override fun onSplashAdClick(ad: CSJSplashAd?) {
            AppLogger.debugWithTag("Splash", "csj: onAdClicked")
            try {
                ChartUtils.onEvent("kp_csj_dj", "")
                ChartUtils.reportEvent("kp_csj_dj", "")
            } catch (e: Throwable) {
                AppLogger.errorWithTag("Utils.runSafety", e)
            }
        }

        override fun onSplashAdClose(ad: CSJSplashAd?, reason: Int) {
            AppLogger.debugWithTag("Splash", "csj: onAdClose")
            notifyListener()
        }

        override fun onSplashAdShow(ad: CSJSplashAd?) {
            AppLogger.debugWithTag("Splash", "csj: onAdShow")
            try {
                ChartUtils.onEvent("kp_csj_zx", "")
                ChartUtils.reportEvent("kp_csj_zx", "")
            } catch (e: Throwable) {
                AppLogger.errorWithTag("Utils.runSafety", e)
            }
        }

    }
}
