/*
 * Shows a rotating banner ad inside a RelativeLayout; subclasses supply the ad key and the default
 * strategy type. requestAdvertise takes the next AdProvider from an AdRotation and asks it to fill
 * this view, passing the view itself as the AdEventListener. The AdRotation is built lazily from
 * AdConfigManager's policy or from the default type. The provider's callbacks clear the loading
 * flag and advance the rotation index. When carousel is on and the view is not paused, they post
 * carouselRunnable to request again: at once after an error or a finished video, and after
 * carouselDistance seconds for other responses.
 */
package com.zalnevan.weather.advertise

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import core.ListUtils

import app.ui.AppHelpers
import com.zalnevan.weather.advertise.provider.AdResponseType
import com.dordenia.common.utils.ChartUtils
import com.dordenia.common.utils.NetworkUtils
import app.advertise.callback.AdEventListener
import app.advertise.callback.AdProvider
import ad.config.AdConfigManager
import adlistener.AdvertiseListener
import ad.AdRotation
import app.log2.AppLogger
import app.prefs.AppPreferences

abstract class AdvertiseBaseView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(mContext, attrs, defStyleAttr), AdEventListener {

    /**
     * 广告名
     */
    abstract fun getAdvertiseNameKey(): String?

    /**
     * 未下发广告策略时使用的默认策略
     */
    abstract fun getDefaultStrategyType(): String?

    /**
     * 广告策略
     */
    private var strategy: AdRotation? = null

    /**
     * 广告框架
     */
    private var provider: AdProvider? = null

    /**
     * 横幅左右外间距
     */
    private var marginLeftRight = 0f

    private var listener: AdvertiseListener? = null

    /**
     * Providers get this view itself as their container, so hiding the container hides the whole
     * ad view.
     */
    private val advertiseContainer: ViewGroup
        get() = this

    /**
     * 是否轮播, 如果true多少s后再次请求广告
     */
    private var carouselEnabled = false
    /**
     * Seconds between timed reloads, read from preferences with 10 as the fallback; it is
     * multiplied by 1000 when posted, so 10 gives a 10000 ms delay.
     */
    private var carouselDistance =
        AppPreferences.instance.getInt("sp_page_ad_carousel_distance_key", 10)

    /**
     * 是否正在请求广告，防止同一时间多个请求
     */
    private var loading = false

    /**
     * 暂停时不刷新广告
     */
    private var paused = false

    /**
     * Every path that posts this runnable calls removeCallbacks first, so at most one queued
     * request is waiting at any time.
     */
    private val carouselRunnable = Runnable { requestAdvertise() }

    override fun onAdShow() {
        listener?.onShow()
    }

    override fun onAdClose() {
        listener?.onClose()
    }

    override fun onAdReward() {}

    /**
     * On error the view clears loading so a later request is not refused, increments the
     * rotation's index, and hides itself for code 1.
     */
    override fun onAdError(adId: String?, code: Int, msg: String?) {
        if ("interaction_new" == getAdvertiseNameKey() && "csj" == provider?.getProviderName()) {
            reportEvent("bp_csj_qqsb")
        }

        AppLogger.debugWithTag(TAG, "loadAdvertiseFailed [${getAdvertiseNameKey()}] code=" + code + ", msg=" + msg)
        // 重置状态，并通知元素结果
        loading = false
        listener?.onFailed()

        // 轮询加载，增加index下标
        strategy?.let { it.index++ }

        // 如果是1，直接不再展示
        if (code == 1) {
            advertiseContainer.visibility = View.GONE
        }

        // 失败延小点距离
        if (carouselEnabled && !paused
            && code != 2
            && code != 1
        ) {
            removeCallbacks(carouselRunnable)
            post(carouselRunnable)
        }
    }

    override fun onAdClick() {
        listener?.onClick()
    }

    override fun onAdLoad() {}

    override fun onAdResponse(adId: String?, type: AdResponseType?) {
        if ("interaction_new" == getAdvertiseNameKey() && "csj" == provider?.getProviderName()) {
            reportEvent("bp_csj_qqcg")
        }
        AppLogger.debugWithTag(TAG, "loadAdvertiseSuccess [${getAdvertiseNameKey()}], type=$type")
        // 重置状态，并通知元素结果
        loading = false
        listener?.onLoaded()

        strategy?.let { it.index++ }

        // 成功延远点距离
        val providerName = provider?.getProviderName()
        if (carouselEnabled && !paused) {
            // Video responses are rescheduled from onVideoComplete or onVideoError instead, so no
            // timed request is queued for them here.
            if (type == AdResponseType.AD_TYPE_VIDEO) {
                // 视频广告由回调驱动(onVideoComplete/onVideoError)，不使用固定倒计时。
            } else {
                removeCallbacks(carouselRunnable)
                postDelayed(carouselRunnable, carouselDistance * 1000L)
            }
        }
    }

    override fun onAdSkip(adId: String?) {
        if ("interaction_new" == getAdvertiseNameKey() && "csj" == provider?.getProviderName()) {
            reportEvent("bp_csj_zx")
        }
        listener?.onSkip()
    }

    // 记录事件，出错时只打日志
    private fun reportEvent(eventKey: String, value: String = "") {
        // Both reporters share one try block, so if ListUtils throws, ChartUtils is skipped for
        // that event and the error is only logged.
        try {
            ListUtils.onEvent(eventKey, value)
            ChartUtils.onEvent(eventKey, value)
        } catch (e: Throwable) {
            AppLogger.errorWithTag("Utils.runSafety", e)
        }
    }

    /**********************************************************************************************/
    // 各种状态方法
    /**********************************************************************************************/

    fun setAdvertiseListener(listener0: AdvertiseListener?) {
        this.listener = listener0
    }

    fun setAdvertiseStrategy(strategy0: AdRotation?) {
        // A null argument is ignored. A non-null one keeps ensureStrategy from building a strategy
        // from config.
        if (strategy0 != null) {
            this.strategy = strategy0
        }
    }

    fun setMarginLeftRight(marginPixel: Float) {
        this.marginLeftRight = marginPixel
    }

    /** 开启轮播，间隔单位：秒 */
    fun enableCarousel(
        enable: Boolean = true,
        distance: Int = AppPreferences.instance.getInt("sp_page_ad_carousel_distance_key", 10)
    ) {
        // The distance default is read from preferences on every call, so passing only enable
        // replaces any custom distance set before.
        this.carouselEnabled = enable
        this.carouselDistance = distance
    }

    override fun onVideoComplete() {
        if (carouselEnabled && !paused) {
            removeCallbacks(carouselRunnable)
            post(carouselRunnable)
        }
    }

    override fun onVideoError() {
        if (carouselEnabled && !paused) {
            removeCallbacks(carouselRunnable)
            post(carouselRunnable)
        }
    }

    /** 释放广告资源 */
    fun release() {
        // The queued request is cancelled first so none starts after release; removeAllViews then
        // drops whatever the provider added.
        removeCallbacks(carouselRunnable)
        provider?.let {
            it.destroyAd(getAdvertiseNameKey())
            this.provider = null
        }
        removeAllViews()
    }

    @Synchronized
    private fun ensureStrategy() {
        // The strategy is built only once. A config policy with at least one provider wins,
        // otherwise the default type is used alone. With an empty name, or with no usable policy
        // and no default type, strategy stays null and requestAdvertise reports onFailed.
        if (strategy == null) {
            var strategy: AdRotation? = null
            val advertiseName = getAdvertiseNameKey()
            val defaultType = getDefaultStrategyType()
            if (!advertiseName.isNullOrEmpty()) {
                val policy = AdConfigManager.instance.getAdvertisePolicy(advertiseName)
                if (policy != null && policy.hasProvider()) {
                    strategy = AdRotation(policy, defaultType)
                } else if (!defaultType.isNullOrEmpty()) {
                    // 没有可用策略时，使用默认策略兜底
                    strategy = AdRotation(null, defaultType)
                }
            }
            this.strategy = strategy
        }
    }

    /**********************************************************************************************/
    // 公共方法
    /**********************************************************************************************/

    /** Sets carousel on or off, as the views do when they are built. */
    fun initAdvertise(carousel: Boolean) = enableCarousel(carousel)

    /**
     * Like initAdvertise, this goes through enableCarousel's default distance, so it also resets
     * the distance to the preference value.
     */
    fun setupAdvertise(carousel: Boolean) = enableCarousel(carousel)

    /** Requests an ad now; the carousel setting stays unless one is given. */
    fun loadAdvertise(carousel: Boolean = carouselEnabled): Boolean {
        // The default is the current setting, so loadAdvertise() leaves carousel unchanged; it
        // returns requestAdvertise's result.
        carouselEnabled = carousel
        return requestAdvertise()
    }

    fun destroyAdvertise() = release()

    /** A view styles itself for the provider that is about to fill it. */
    open fun applyPlatformStyle(platform: String?) {}

    /** A view hears the ad key its request goes out under. */
    open fun applyAdvertiseKey(key: String?) {}

    fun pauseAdvertise() {
        paused = true
        removeCallbacks(carouselRunnable)
        AppLogger.debugWithTag(TAG, "pauseAdvertise [${getAdvertiseNameKey()}]")
    }

    fun resumeAdvertise() {
        paused = false
        removeCallbacks(carouselRunnable)
        // This posts a request at once even when carousel is off, so every resume can start a
        // fresh load.
        post(carouselRunnable)
        AppLogger.debugWithTag(TAG, "resumeAdvertise [${getAdvertiseNameKey()}]")
    }

    /**
     * Returns true only when a provider was asked to show an ad. The checks run in order: network
     * and daily allowance, then the loading and paused guards, so a refused call leaves the
     * current provider in place.
     */
    fun requestAdvertise(): Boolean {
        try {
            // When offline, or when AppHelpers.isAdAllowedToday returns false, the whole view is hidden rather than only
            // this request skipped.
            if (!NetworkUtils.isNetworkConnected(context) || !AppHelpers.isAdAllowedToday(getAdvertiseNameKey())) {
                this.visibility = View.GONE
                return false
            }

            // 1. 正在loading
            if (loading) return false
            // 2. 暂停中
            if (paused) return false
            // 3. 销毁原有广告框架
            provider?.destroyAd(getAdvertiseNameKey())
            provider = null

            // 4. 根据策略获取下一个广告框架
            ensureStrategy()
            val nextProvider = strategy?.nextAd()
            if (nextProvider == null) {
                listener?.onFailed()
                return false
            }

            if ("interaction_new" == getAdvertiseNameKey() && "csj" == nextProvider.getProviderName()) {
                reportEvent("bp_csj_qq")
            }

            // 5. 加载广告
            applyPlatformStyle(nextProvider.getProviderName())
            applyAdvertiseKey(getAdvertiseNameKey())
            // loading and provider are set before showBannerAd, so any callback it makes, even a
            // synchronous one, clears the flag and sees the new provider's name.
            loading = true
            provider = nextProvider
            AppLogger.debugWithTag(TAG, "requestAdvertise [${getAdvertiseNameKey()}] provider=" + nextProvider.getProviderName())
            nextProvider.showBannerAd(
                context,
                getAdvertiseNameKey(),
                advertiseContainer,
                marginLeftRight,
                this
            )
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception clears loading so that later requests are not blocked.
            loading = false
            return false
        }
    }

    companion object {
        private const val TAG = "AdvertiseBaseView"
        const val DEFAULT_STATE = 0
    }

}
