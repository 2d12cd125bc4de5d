/*
 * Handles interaction callbacks for a self-rendered lower-left ad. Only a click reaches the
 * AdEventListener. Exposure, exposure failure, status change and union click are only logged under
 * one tag.
 */
package ad.baidu

import app.advertise.callback.AdEventListener
import app.log2.AppLogger
import com.baidu.mobads.sdk.api.NativeResponse

/**
 * 左下角自渲染广告交互回调
 */
class SelfRenderInteractionListener(private val listener: AdEventListener?) : NativeResponse.AdInteractionListener {
    /**
     * 信息流广告点击回调
     */
    override fun onAdClick() {
        // The listener is notified before the click is logged.
        listener?.onAdClick()

        AppLogger.errorWithTag("BaiduSelfRenderGenerator", "onAdClick")
    }

    override fun onADExposed() {
        AppLogger.errorWithTag("BaiduSelfRenderGenerator", "onADExposed")
    }

    /**
     * @param reason 曝光失败原因
     */
    override fun onADExposureFailed(reason: Int) {
        AppLogger.errorWithTag("BaiduSelfRenderGenerator", "onADExposureFailed:$reason")
    }

    override fun onADStatusChanged() {
        AppLogger.errorWithTag("BaiduSelfRenderGenerator", "onADStatusChanged")
    }

    override fun onAdUnionClick() {
        AppLogger.errorWithTag("BaiduSelfRenderGenerator", "onAdUnionClick")
    }

}
