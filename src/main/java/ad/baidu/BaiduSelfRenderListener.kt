/*
 * Takes the result of a feed ad load for self-rendered lower-left slots. It fills a
 * BaiAdLowerLeftView with the image and title of the last response and registers the content area
 * of that view. It then puts the view into the container and registers the container as well,
 * reporting onAdResponse followed by onAdSkip. Only the keys "index_lowerLeft", "air_left" and
 * "fifteen_left" produce a view. Load failures and missing titles send code 0, and a missing view
 * or container sends code 3.
 */
package ad.baidu

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.advertise.callback.AdEventListener
import app.log2.AppLogger
import app.utils.DefaultInteractionListener
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.XAdNativeResponse
import com.zalnevan.weather.advertise.provider.AdResponseType
import com.zalnevan.weather.advertise.provider.bai.view.BaiAdLowerLeftView
import com.dordenia.common.utils.ChartUtils
import dranerel.weather.R

/**
 * 模板信息流广告加载接口
 */
class BaiduSelfRenderListener(
    private val listener: AdEventListener?,
    private val generator: ChartUtils,
    private val context: Context,
    private val advertiseNameKey: String?,
    private val container: ViewGroup?
) : BaiduNativeManager.FeedAdListener {
    /**
     * Only the error code is logged. The listener always receives code 0 with the text "failed".
     */
    override fun onNativeFail(errorCode: Int, message: String?) {
        AppLogger.errorWithTag("BaiduSelfRenderGenerator", "loadAdvertise Error: $errorCode")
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
        if (nativeResponse != null && nativeResponse is XAdNativeResponse) {
            // A response without a title counts as no fill.
            if (nativeResponse.title.isNullOrEmpty()) {
                AppLogger.errorWithTag("BaiduSelfRenderGenerator", "loadAdvertise Error: No advertise")
                listener?.onAdError("baidu", 0, "No advertise return!")
                return
            }

            var createdView: View? = null
            // BaiduAdProvider sends only "index_lowerLeft" here. Any other key leaves createdView
            // null.
            when (advertiseNameKey) {
                "index_lowerLeft", "air_left", "fifteen_left" -> {
                    val lowerLeftView = BaiAdLowerLeftView(context).apply {
                        this.advertiseNameKey = this@BaiduSelfRenderListener.advertiseNameKey
                        this.advertiseListener = this@BaiduSelfRenderListener.listener
                    }
                    // The image is chosen in order: imageUrl first, then the last entry of
                    // multiPicUrls, then the default resource.
                    if (!nativeResponse.imageUrl.isNullOrEmpty()) {
                        ChartUtils.loadImage(lowerLeftView.binding.advertiseNativeImageView, nativeResponse.imageUrl, R.mipmap.advertise_image_default, R.mipmap.advertise_image_default)
                    } else if (!nativeResponse.multiPicUrls.isNullOrEmpty()) {
                        ChartUtils.loadImage(lowerLeftView.binding.advertiseNativeImageView, nativeResponse.multiPicUrls?.last(), R.mipmap.advertise_image_default, R.mipmap.advertise_image_default)
                    } else {
                        lowerLeftView.binding.advertiseNativeImageView.setImageResource(R.mipmap.advertise_image_default)
                    }

                    lowerLeftView.binding.advertiseNativeTitleView.text = nativeResponse.title

                    val clickViews = arrayListOf<View>(lowerLeftView.binding.advertiseNativeContentView)
                    // This first registration covers only the content view and uses
                    // DefaultInteractionListener. The container is registered again below with
                    // SelfRenderInteractionListener.
                    nativeResponse.registerViewForInteraction(lowerLeftView.binding.advertiseNativeContentView, clickViews, arrayListOf<View>(), DefaultInteractionListener())

                    createdView = lowerLeftView
                }
            }
            // An unknown key or a null container both end in code 3.
            if (createdView == null || container == null) {
                listener?.onAdError("baidu", 3, "generate ad view failed")
                return
            }
            container.visibility = View.VISIBLE
            container.removeAllViews()
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the view fills the width of the
            // container and wraps its height.
            container.addView(createdView, ViewGroup.LayoutParams(-1, -2))

            val containerViews = arrayListOf<View>(container)
            val other = arrayListOf<View>()
            nativeResponse.registerViewForInteraction(container, containerViews, other, SelfRenderInteractionListener(listener))
            // This path always reports AD_TYPE_IMAGE and does not check the style type.
            listener?.onAdResponse("baidu", AdResponseType.AD_TYPE_IMAGE)
            listener?.onAdSkip("baidu")
        } else {
            AppLogger.errorWithTag("BaiduSelfRenderGenerator", "loadAdvertise Error: No advertise")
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
     */
    override fun onNoAd(errorCode: Int, message: String?) {
        // Only the error code is logged, and the listener receives code 0.
        AppLogger.errorWithTag("BaiduSelfRenderGenerator", "loadAdvertise onNoAd: $errorCode")
        listener?.onAdError("baidu", 0, "onNoAd")
    }
}
