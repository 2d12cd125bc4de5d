/*
 * Hosts a GDT unified native ad in an inflated layout and keeps it refreshed on a 30-second cycle
 * while the view is attached to a window. Attaching posts refreshTask, which starts a single-ad
 * load unless the view is closed or a load is already running. The SDK callbacks clear the loading
 * flag and post showAd, which binds the ad's image, title and click views and schedules the next
 * refresh, or only schedules a retry when nothing came back. The closed flag is shared by the
 * close button, refreshTask and showAd, and it stops the cycle; detaching cancels the cycle and
 * destroys the current ad.
 */
package com.zalnevan.weather.advertise.old.gdt

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.loader.core.request.util.ImageLoaderUtils
import app.weather.module.advert.legacy.gdt.GdtNativeAdEventListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError
import dranerel.weather.R

class GdtNativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : NativeAdContainer(context, attrs, defStyleAttr), NativeADUnifiedListener {

    /**
     * Created once in init with this view as its listener, so every load result comes back through
     * onADLoaded or onNoAD.
     */
    private val nativeAd: NativeUnifiedAD?
    var adData: NativeUnifiedADData? = null

    private var closed = false
    /**
     * Set by refreshTask before loadData and cleared by both callbacks, so at most one load is in
     * flight; a refresh that fires meanwhile returns without doing anything.
     */
    var loading = false

    init {
        View.inflate(context, R.layout.advertise_gdt_native_view, this)
        nativeAd = NativeUnifiedAD(context, "YOUR_GDT_APP_ID", "YOUR_GDT_NATIVE_POS_ID", this)
        // The close button toggles closed: closing cancels the pending refresh, and reopening
        // schedules one 30 s later; the view stays invisible until showAd makes it visible after
        // that load succeeds.
        findViewById<ImageView>(R.id.advertise_native_close_view)?.setOnClickListener {
            setClosed(!closed)
            if (closed) {
                removeCallbacks(refreshTask)
            } else {
                postDelayed(refreshTask, 30000)
            }
        }
    }

    override fun onADLoaded(ads: MutableList<NativeUnifiedADData>?) {
        loading = false
        // Only the first ad is used; a null or empty list goes to showAd as null, the same as
        // onNoAD.
        val ad = if (ads == null || ads.isEmpty()) null else ads[0]
        // showAd runs later through the view's message queue rather than inside the callback.
        post {
            showAd(this, ad)
        }
    }

    override fun onNoAD(adError: AdError?) {
        loading = false
        post {
            showAd(this, null)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancelling first keeps repeated attach calls from queuing two refreshes.
        removeCallbacks(refreshTask)
        post(refreshTask)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(refreshTask)
        adData?.destroy()
        adData = null
        super.onDetachedFromWindow()
    }

    /**
     * Only closing changes visibility; passing false clears the flag but leaves the view as it is.
     */
    fun setClosed(closed: Boolean) {
        this.closed = closed
        if (closed) {
            this.visibility = View.INVISIBLE
        }
    }

    private val refreshTask = Runnable {
        // A closed view starts no load, and a load in flight is not doubled; neither check
        // reschedules, so once closed the cycle resumes only through the close button or a new
        // attach.
        if (closed) return@Runnable
        if (loading) return@Runnable
        loading = true
        // Drops any other queued copy so the next refresh is scheduled only from showAd.
        removeCallbacks(refreshTask)
        nativeAd?.loadData(1)
    }

    companion object {

        fun showAd(nativeAdView: GdtNativeAdView, ad: NativeUnifiedADData?) {
            // Closed wins over any result: the view is hidden and nothing is scheduled, which ends
            // the refresh cycle.
            if (nativeAdView.closed) {
                nativeAdView.visibility = View.INVISIBLE
                return
            }
            // With no ad, the current content and adData stay as they are and a retry is scheduled
            // 30 s later.
            if (ad == null) {
                nativeAdView.removeCallbacks(nativeAdView.refreshTask)
                nativeAdView.postDelayed(nativeAdView.refreshTask, 30000)
                return
            }

            if (nativeAdView.adData != null) {
                nativeAdView.adData?.destroy()
            }
            nativeAdView.adData = ad

            // Removes at most one child, the first whose id is not advertise_native_container,
            // because of the break.
            for (i in 0 until nativeAdView.childCount) {
                val childView = nativeAdView.getChildAt(i)
                if (childView.id != R.id.advertise_native_container) {
                    nativeAdView.removeView(childView)
                    break
                }
            }
            nativeAdView.visibility = View.VISIBLE

            // 按广告样式类型填充图片和标题
            when (nativeAdView.adData?.adPatternType) {
                // Patterns 1 and 4 take imgUrl and pattern 3 takes the first entry of imgList; any
                // other pattern leaves the previous image and title in place.
                1 -> {
                    nativeAdView.findViewById<ImageView>(R.id.advertise_native_image_view)?.apply {
                        ImageLoaderUtils.load(this, nativeAdView.adData?.imgUrl, R.mipmap.advertise_image_default, R.mipmap.advertise_image_default)
                    }
                    nativeAdView.findViewById<TextView>(R.id.advertise_native_text_view)?.apply {
                        text = nativeAdView.adData?.title
                    }
                }
                3 -> {
                    nativeAdView.findViewById<ImageView>(R.id.advertise_native_image_view)?.apply {
                        ImageLoaderUtils.load(this, nativeAdView.adData?.imgList?.get(0), R.mipmap.advertise_image_default, R.mipmap.advertise_image_default)
                    }
                    nativeAdView.findViewById<TextView>(R.id.advertise_native_text_view)?.apply {
                        text = nativeAdView.adData?.title
                    }
                }
                4 -> {
                    nativeAdView.findViewById<ImageView>(R.id.advertise_native_image_view)?.apply {
                        ImageLoaderUtils.load(this, nativeAdView.adData?.imgUrl, R.mipmap.advertise_image_default, R.mipmap.advertise_image_default)
                    }
                    nativeAdView.findViewById<TextView>(R.id.advertise_native_text_view)?.apply {
                        text = nativeAdView.adData?.title
                    }
                }
            }
            // Image and title are the click targets passed to bindAdToView, with this container as
            // the ad's host view.
            val clickList: MutableList<View> = mutableListOf()
            clickList.add(nativeAdView.findViewById(R.id.advertise_native_image_view))
            clickList.add(nativeAdView.findViewById(R.id.advertise_native_text_view))
            nativeAdView.adData?.bindAdToView(nativeAdView.context, nativeAdView, null, clickList)
            nativeAdView.adData?.setNativeAdEventListener(GdtNativeAdEventListener())

            // A successful bind also schedules the next refresh 30 s later.
            nativeAdView.removeCallbacks(nativeAdView.refreshTask)
            nativeAdView.postDelayed(nativeAdView.refreshTask, 30000)
        }
    }
}
