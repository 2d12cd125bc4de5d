/*
 * Shows a one-line text ad from the native ad SDK in a title view that rotates to a new ad on a
 * timer. switchRunnable requests one feed ad through nativeManager and sets loading. adListener
 * clears loading, then either shows the ad and re-posts switchRunnable after 5000 ms, or on an
 * empty result, failure or no fill calls scheduleSwitch to retry after 150 ms. The paused and
 * loading flags gate every reschedule, and tapping close sets paused, drops the pending switch and
 * hides the view, which ends the cycle.
 */
package com.zalnevan.weather.advertise.textchain

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout

import app.utils.DefaultInteractionListener
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.RequestParameters
import app.ui.DisplayUtils
import com.zalnevan.weather.databinding.AdvertiseBaiTextChainViewBinding

import app.log2.AppLogger
import app.prefs.AppPreferences
import app.report.ArrayUtils
import app.ui.click.ThrottledClickListener
import weather.ad.factory.TextViewFactory

import core.ListUtils

import dranerel.weather.R

import java.util.ArrayList

class BaiTextChainAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    /**
     * In this class only the close tap sets it; once true, neither scheduleSwitch nor a successful
     * load posts another switch.
     */
    var paused = false

    /**
     * True from the loadFeedAd call until a listener callback clears it; scheduleSwitch posts
     * nothing while it is set.
     */
    var loading = false

    val binding: AdvertiseBaiTextChainViewBinding

    /** 百度广告管理器 */
    var nativeManager: BaiduNativeManager? = null

    var inAnimation: AnimationSet? = null

    var outAnimation: AnimationSet? = null

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.advertise_bai_text_chain_view, this, false)
        addView(view)
        binding = AdvertiseBaiTextChainViewBinding.bind(view)

        // If construction throws, the error is logged and nativeManager stays null.
        try {
            nativeManager =
                BaiduNativeManager(ListUtils.application.applicationContext, "YOUR_BAIDU_APP_ID")
        } catch (e: Throwable) {
            AppLogger.d("BaiTextChainAdView", "createManagerFail: $e")
        }

        binding.adBaiTextChainCloseView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                val key = "index_text_chain"
                if (key.isNotEmpty()) {
                    // Stores the close time in milliseconds since the epoch under
                    // sp_advertise_click_dislike_index_text_chain.
                    AppPreferences.shared.putLong(
                        "sp_advertise_click_dislike_$key",
                        System.currentTimeMillis()
                    )
                }

                // 关闭广告
                this@BaiTextChainAdView.paused = true
                // Removes any queued switchRunnable so no new request starts from a pending post.
                removeCallbacks(switchRunnable)
                AppLogger.d("BaiTextChainAdView", "pauseAdvertise")
                visibility = GONE
            }
        })
        binding.adBaiTextChainTitleView.setFactory(TextViewFactory(context))
        // Vertical travel for both animations: new text rises from 22 dp below into place, and old
        // text rises 22 dp out of view.
        val dimensionPixelSize: Float = DisplayUtils.dpToPx(22.0f)
        // With AnimationSet(true), the fade and the slide share one interpolator and run together
        // for 400 ms.
        this.inAnimation = AnimationSet(true)
        val alphaAnimation1 = AlphaAnimation(0.0f, 1.0f)
        val translateAnimation1 =
            TranslateAnimation(0.0f, 0.0f, dimensionPixelSize, 0.0f)
        val inAnimation: AnimationSet? = this.inAnimation
        if (inAnimation != null) {
            inAnimation.addAnimation(alphaAnimation1)
        }
        val inAnimation2: AnimationSet? = this.inAnimation
        if (inAnimation2 != null) {
            inAnimation2.addAnimation(translateAnimation1)
        }
        val inAnimation3: AnimationSet? = this.inAnimation
        if (inAnimation3 != null) {
            inAnimation3.duration = 400
        }
        this.outAnimation = AnimationSet(true)
        val alphaAnimation2 = AlphaAnimation(1.0f, 0.0f)
        val translateAnimation2 =
            TranslateAnimation(0.0f, 0.0f, 0.0f, -dimensionPixelSize)
        val outAnimation: AnimationSet? = this.outAnimation
        if (outAnimation != null) {
            outAnimation.addAnimation(alphaAnimation2)
        }
        val outAnimation2: AnimationSet? = this.outAnimation
        if (outAnimation2 != null) {
            outAnimation2.addAnimation(translateAnimation2)
        }
        val outAnimation3: AnimationSet? = this.outAnimation
        if (outAnimation3 != null) {
            outAnimation3.duration = 400
        }
        binding.adBaiTextChainTitleView.inAnimation = inAnimation
        binding.adBaiTextChainTitleView.outAnimation = outAnimation
    }


    /** 切换广告的 Runnable */
    val switchRunnable = Runnable {
        // Each run requests the next text ad; its listener schedules the run after. Without a
        // manager there is nothing to load, so it does not re-post itself.
        val manager = nativeManager ?: return@Runnable
        loading = true
        manager.loadFeedAd(RequestParameters.Builder().build(), adListener)
    }

    /** 广告监听器 */
    val adListener: BaiduNativeManager.FeedAdListener =
        object : BaiduNativeManager.FeedAdListener {
            // Only the first ad of the batch is used; a null or empty list is treated like a
            // failure and retried after 150 ms.
            override fun onNativeLoad(ads: MutableList<NativeResponse>?) {
                loading = false
                val ad = ads?.firstOrNull()
                if (ad == null) {
                    scheduleSwitch(this@BaiTextChainAdView)
                    return
                }

                this@BaiTextChainAdView.visibility = VISIBLE
                binding.adBaiTextChainTitleView.setText(ad.title)

                // The container is the only click view and no creative views are passed, so taps
                // anywhere in the container are handed to the ad.
                val clickViews = ArrayUtils.toArrayList<View>(binding.adBaiTextChainContainerView)
                val creativeViews = ArrayList<View>()
                ad.registerViewForInteraction(
                    binding.adBaiTextChainContainerView, clickViews, creativeViews, DefaultInteractionListener()
                )

                // Because loading was cleared above, this posts the next rotation 5000 ms after
                // the ad shows unless the view was closed. Removing first keeps a single pending
                // switch.
                if (!paused && !loading) {
                    removeCallbacks(switchRunnable)
                    postDelayed(switchRunnable, 5000)
                }
            }

            // Both failure callbacks clear loading before scheduleSwitch, because scheduleSwitch
            // does nothing while loading is true.
            override fun onNativeFail(errorCode: Int, message: String?) {
                AppLogger.d("BaiTextChainAdView", "onLoadFail: $errorCode, $message")
                loading = false
                scheduleSwitch(this@BaiTextChainAdView)
            }

            override fun onNoAd(errorCode: Int, message: String?) {
                AppLogger.d("BaiTextChainAdView", "onNoAd: $errorCode, $message")
                loading = false
                scheduleSwitch(this@BaiTextChainAdView)
            }

            override fun onVideoDownloadSuccess() {
            }

            override fun onVideoDownloadFailed() {
            }

            override fun onLpClosed() {
            }
        }

    companion object {

        /**
         * 定时广告切换逻辑
         */
        @JvmStatic
        fun scheduleSwitch(parent: BaiTextChainAdView) {
            // Example: after onNoAd, paused and loading are false, so the next request starts 150
            // ms later; after a close tap, paused is true and nothing is posted.
            if (!parent.paused && !parent.loading) {
                parent.removeCallbacks(parent.switchRunnable)
                parent.postDelayed(parent.switchRunnable, 150)
            }
        }
    }
}
