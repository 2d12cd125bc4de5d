package app.advertise.callback

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

/**
 * 作用：<p>广告提供者接口</p>
 */
interface AdProvider {

    /**
     * 获取供应商名称
     */
    fun getProviderName(): String

    /**
     * 显示横幅广告
     */
    fun showBannerAd(
        activity: Context?,
        adUnitId: String?,
        adContainer: ViewGroup?,
        widthHeightRatio: Float,
        eventListener: AdEventListener?
    )

    /**
     * 显示插屏广告
     */
    fun showInterstitialAd(activity: Activity?, adUnitId: String?, eventListener: AdEventListener?)

    /**
     * 销毁广告实例
     */
    fun destroyAd(adUnitId: String?)
}
