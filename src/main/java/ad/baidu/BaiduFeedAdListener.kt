/*
 * Takes the result of a feed ad load for template slots. It builds a BaiAdFeedNativeView from the
 * last returned response and puts it into the container in place of any earlier child views. It
 * then registers the whole container for clicks and exposure, and finally reports onAdResponse
 * followed by onAdSkip. SDK failures, an empty title, a response of another type and render
 * exceptions all end in onAdError. The nested DislikeListener hides the container, records a
 * dislike timestamp for the slot and calls onAdClose.
 */
package ad.baidu

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.advertise.callback.AdEventListener
import app.log2.AppLogger
import app.prefs.AppPreferences
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.XAdNativeResponse
import com.bumptech.glide.BaiduFeedGenerator
import com.zalnevan.weather.advertise.provider.AdResponseType
import com.zalnevan.weather.advertise.provider.bai.view.BaiAdFeedNativeView

/**
 * 模板信息流广告加载接口
 */
class BaiduFeedAdListener(
    private val listener: AdEventListener?,
    private val feedRenderer: BaiduFeedGenerator,
    private val context: Context,
    private val container: ViewGroup,
    private val advertiseNameKey: String?
) : BaiduNativeManager.FeedAdListener {
    /**
     * The SDK code and message are only logged. The listener always receives code 0 with a fixed
     * text.
     */
    override fun onNativeFail(errorCode: Int, message: String) {
        AppLogger.errorWithTag("BaiduProviderManager", "onLoadFail: $errorCode, $message")
        listener?.onAdError("baidu", 0, "failed")
    }

    /**
     * 信息流广告加载成功回调
     *
     * @param ads 原生广告对象列表
     */
    override fun onNativeLoad(ads: List<NativeResponse>?) {
        // Only the last response is used. Null or an empty list takes the error branch.
        val nativeResponse = ads?.lastOrNull()
        // The type check also rejects null, so a null or empty list goes to the else branch.
        if (nativeResponse != null && nativeResponse is XAdNativeResponse) {
            // A response without a title is treated as no fill, and the view is never built.
            if (nativeResponse.title.isNullOrEmpty()) {
                AppLogger.errorWithTag("BaiduModelRenderGenerator", "loadAdvertise Error: No advertise")
                listener?.onAdError("baidu", 0, "No advertise return!")
                return
            }

            try {
                // The slot key and the listener are set before renderAd, and the close listener is
                // attached after rendering.
                val feedNativeView = BaiAdFeedNativeView(context).apply {
                    this.advertiseNameKey = this@BaiduFeedAdListener.advertiseNameKey
                    this.advertiseListener = this@BaiduFeedAdListener.listener
                    setAdProvider("baidu")
                    renderAd(nativeResponse)
                    onFeedCloseListener = DislikeListener(container, this@BaiduFeedAdListener.advertiseNameKey, listener, feedRenderer)
                }

                // 样式 37 为视频广告
                val isVideoAd = nativeResponse.styleType == 37
                // Style 37 is reported as AD_TYPE_VIDEO_NO_CB, and every other style as
                // AD_TYPE_IMAGE.
                val pAdResponseType = if (isVideoAd) AdResponseType.AD_TYPE_VIDEO_NO_CB else AdResponseType.AD_TYPE_IMAGE
                // A failure while attaching the view is only logged. Registration and the success
                // callbacks still run afterwards.
                try {
                    container.visibility = View.VISIBLE
                    container.removeAllViews()
                    container.addView(feedNativeView)
                } catch (e: Throwable) {
                    AppLogger.logException("Utils.runSafety", e)
                }

                // The container itself is the only click view. No creative views are passed.
                val clickViews = arrayListOf<View>(container)
                val other = arrayListOf<View>()
                nativeResponse.registerViewForInteraction(this.container, clickViews, other, FeedInteractionListener(listener))
                // The order is onAdResponse, then onAdSkip. Any Exception from building or
                // registering the view before this point skips both and yields code 3.
                this.listener?.onAdResponse("baidu", pAdResponseType)
                this.listener?.onAdSkip("baidu")
            } catch (error: Exception) {
                listener?.onAdError("baidu", 3, "Advertise render error!")
            }
        } else {
            AppLogger.errorWithTag("BaiduModelRenderGenerator", "loadAdvertise Error: No advertise")
            listener?.onAdError("baidu", 0, "No advertise return!")
        }
    }

    override fun onLpClosed() {
    }

    override fun onVideoDownloadSuccess() {
    }

    override fun onVideoDownloadFailed() {
    }

    /**
     * 无广告填充时错误回调
     *
     * @param errorCode 请求广告错误码
     * @param message   请求广告错误描述
     */
    override fun onNoAd(errorCode: Int, message: String) {
        // The SDK code and message are only logged. The listener receives code 0 with the fixed
        // text "onNoAd".
        AppLogger.errorWithTag("BaiduProviderManager", "loadAdvertise onNoAd: $errorCode, $message")
        listener?.onAdError("baidu", 0, "onNoAd")
    }

    /**
     * Forwards only clicks to the AdEventListener. Exposure, exposure failure, status change and
     * union click are only logged.
     */
    class FeedInteractionListener(private val listener: AdEventListener?) : NativeResponse.AdInteractionListener {
        /**
         * 信息流广告点击回调
         */
        override fun onAdClick() {
            listener?.onAdClick()
            AppLogger.errorWithTag("BaiduModelRenderGenerator", "onAdClick")
        }

        override fun onADExposed() {
            AppLogger.errorWithTag("BaiduModelRenderGenerator", "onADExposed")
        }

        /**
         * @param reason 曝光失败原因
         */
        override fun onADExposureFailed(reason: Int) {
            AppLogger.errorWithTag("BaiduModelRenderGenerator", "onADExposureFailed:$reason")
        }

        override fun onADStatusChanged() {
            AppLogger.errorWithTag("BaiduModelRenderGenerator", "onADStatusChanged")
        }

        override fun onAdUnionClick() {
            AppLogger.errorWithTag("BaiduModelRenderGenerator", "onAdUnionClick")
        }
    }

    /**
     * 广告关闭Listener
     */
    class DislikeListener(val container: ViewGroup, val advertiseNameKey: String?, val listener: AdEventListener?, val feedRenderer: BaiduFeedGenerator) : BaiAdFeedNativeView.FeedCloseListener {
        /**
         * Empties and hides the container, then stores the current time under the prefix plus the
         * slot key. For example, slot "index_bottom" is stored under
         * "sp_advertise_click_dislike_index_bottom". A null or empty key skips the write. If any
         * step throws, the exception is logged and onAdClose is not called.
         */
        override fun onClose() {
            try {
                container.removeAllViews()
                container.visibility = View.GONE

                if (!advertiseNameKey.isNullOrEmpty()) {
                    AppPreferences.prefs.putLong("sp_advertise_click_dislike_" + advertiseNameKey, System.currentTimeMillis())
                }
                this.listener?.onAdClose()
            } catch (e: Throwable) {
                AppLogger.logException("Utils.runSafety", e)
            }
        }
    }
}
