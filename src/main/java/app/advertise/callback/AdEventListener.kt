/*
 * Callback contract for reporting ad load, error, display, click, close, skip, reward, response
 * and video playback events; onVideoStart and onVideoPause have empty defaults, so implementers
 * must override only the remaining methods.
 */
package app.advertise.callback

import com.zalnevan.weather.advertise.provider.AdResponseType

interface AdEventListener {

    /**
     * 广告加载完成
     */
    fun onAdLoad()

    /**
     * 广告加载失败
     */
    fun onAdError(adUnitId: String?, statusCode: Int, message: String?)

    /**
     * 广告开始展示
     */
    fun onAdShow()

    /**
     * 广告被点击
     */
    fun onAdClick()

    /**
     * 广告关闭
     */
    fun onAdClose()

    /**
     * 广告视频播放完成
     */
    fun onVideoComplete()

    /** 广告视频开始播放 */
    fun onVideoStart() {}

    /** 广告视频暂停 */
    fun onVideoPause() {}

    /**
     * 广告视频播放错误
     */
    fun onVideoError()

    /**
     * 激励广告获得奖励
     */
    fun onAdReward()

    /**
     * 广告跳过
     */
    fun onAdSkip(adUnitId: String?)

    /**
     * 请求广告信息
     */
    fun onAdResponse(adUnitId: String?, responseType: AdResponseType?)
}
