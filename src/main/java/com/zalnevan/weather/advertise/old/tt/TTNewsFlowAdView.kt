/*
 * Loads a single TT native express ad sized to the screen width into a FrameLayout, and wires up
 * the loaded ad's interaction and dislike handling. loadAd stores the activity, code id and side
 * padding in the view and posts loadTask. When loadTask runs it reads those fields, builds an
 * AdSlot and hands the result to FlowAdLoadListener together with this view. bindExpressAd
 * attaches the interaction listener to an ad and, when filter words exist, a dislike dialog. A
 * load that throws is retried after 5 seconds.
 */
package com.zalnevan.weather.advertise.old.tt

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.DisplayUtils
import app.weather.module.advert.AdUserInfo
import app.weather.module.advert.legacy.tt.FlowAdDislikeListener
import app.weather.module.advert.legacy.tt.FlowAdInteractionListener
import app.weather.module.advert.legacy.tt.FlowAdLoadListener
import app.weather.module.advert.legacy.tt.FlowDislikeDialog
import app.weather.module.advert.legacy.tt.TTAdManagerHolder
import app.log.AppUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import kotlin.jvm.internal.Ref

class TTNewsFlowAdView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private var activity: Activity? = null
    private var codeId: String? = null
    /**
     * In pixels: loadTask subtracts it twice from the screen width in pixels.
     */
    private var sidePadding = 0f

    private val loadTask = Runnable {
        // Copies the fields into locals, so a load uses whatever the latest loadAd stored before
        // the task ran.
        val activity = activity
        val codeId = codeId
        val sidePadding = sidePadding
        try {
            // No load is attempted on a day when TTAdManagerHolder recorded no fill for this code
            // id, or when there is no activity; neither case reschedules.
            if (AppUtils.isSameDay(TTAdManagerHolder.getNoFillTime(codeId), System.currentTimeMillis()) || activity == null) {
                return@Runnable
            }

            // Holds the screen width in pixels; e.g. 1080 px with 24 px padding at density 3 gives
            // (1080 − 48) / 3 = 344 dp for the slot width.
            val screenWidthDp = Resources.getSystem().displayMetrics.widthPixels
            val widthPx = screenWidthDp - 2 * sidePadding
            val width = widthPx / DisplayUtils.density()
            val height = 0f
            if (codeId.isNullOrEmpty() || TTAdManagerHolder.getAdManager() == null) return@Runnable

            // If this second lookup yields null, the exception goes to the catch below and the
            // load is retried in 5 s.
            val adManager: TTAdManager = TTAdManagerHolder.getAdManager() ?: throw NullPointerException()
            val agAdNative = adManager.createAdNative(activity)
            val adSlot = AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(width, height) //期望模板广告view的size,单位dp
                    .build()

            // An empty holder passed to FlowAdLoadListener along with the activity, this view, the
            // padding and the code id.
            val container = Ref.ObjectRef<TTNativeExpressAd?>()
            container.element = null
            agAdNative.loadNativeExpressAd(adSlot, FlowAdLoadListener(container, activity, this, sidePadding, codeId, this, null))
        } catch (e: Exception) {
            e.printStackTrace()
            // Replacing any queued copy keeps a single retry pending.
            removeCallbacks(loadTask)
            postDelayed(loadTask, 5000)
        }
    }

    companion object {

        /**
         * 广告
         */
        fun loadAd(scrollView: TTNewsFlowAdView,
                   activity: Activity?,
                   codeId: String?,
                   sidePadding: Float = 0F,
                   userInfo: AdUserInfo? = null,
                   flags: Int = 0) {
            // Flag bit 0x4 replaces the given padding with 8 dp converted to pixels; e.g. flags 5
            // has that bit set, flags 3 does not.
            val sidePaddingK: Float = if (flags and 0x4 != 0) DisplayUtils.dpToPx(8f) else sidePadding
            scrollView.activity = activity
            scrollView.codeId = codeId
            scrollView.sidePadding = sidePaddingK
            // Cancelling first means repeated calls before the task runs cause a single load with
            // the last arguments.
            scrollView.removeCallbacks(scrollView.loadTask)
            scrollView.post(scrollView.loadTask)
        }

        /**
         * 绑定交互监听与不感兴趣弹窗
         */
        fun bindExpressAd(scrollView: TTNewsFlowAdView,
                          ad: TTNativeExpressAd?,
                          container: ViewGroup?,
                          activity: Activity?,
                          tag: String?) {
            // Interaction events go to FlowAdInteractionListener with the container; this is set
            // even when activity is null.
            ad?.setExpressInteractionListener(FlowAdInteractionListener(container))

            activity?.let {
                val list = ad?.filterWords

                // The dislike dialog is attached only when there is an activity and the ad offers
                // at least one filter word.
                if (list != null && list.isNotEmpty()) {
                    val dislikeDialog = FlowDislikeDialog(it, list)
                    dislikeDialog.dislikeListener = FlowAdDislikeListener(ad, container, tag)
                    ad?.setDislikeDialog(dislikeDialog)
                }
            }

            ad?.interactionType
        }
    }
}
