/*
 * Shows a GDT native ad's description as a one-line text link inside an inflated layout and
 * refreshes it every 30 seconds while the view is attached. Attaching posts refreshTask, which
 * removes and destroys the current ad and asks the SDK for one new ad. onADLoaded keeps that ad
 * only when its description is non-empty and passes it to bindAd, which fills the marquee text,
 * binds clicks and schedules the next refresh. No fill, an empty description and the close button
 * all hide the view, and closing also stops the cycle until it is reopened or re-attached.
 */
package com.zalnevan.weather.advertise.old.gdt

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import core.ListUtils
import app.weather.module.advert.legacy.gdt.TextChainAdEventListener
import com.zalnevan.weather.home.module.main.widget.MarqueeTextView
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError
import dranerel.weather.R

class TextChainAdView @JvmOverloads constructor
    (context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : NativeAdContainer(context, attrs, defStyleAttr), NativeADUnifiedListener {

    private var closed = false
    private var loading = false
    private var adData: NativeUnifiedADData? = null

    // Stays null when the view is built without a context; then no layout is inflated and the load
    // call in refreshTask does nothing.
    private var nativeAd: NativeUnifiedAD? = null

    init {
        if (context != null) {
            View.inflate(context, R.layout.layout_ad_text_chain, this)

            // Toggling closed off schedules a refresh 30 s later; the view becomes visible again
            // only when bindAd receives an ad.
            findViewById<ImageView?>(R.id.ivCloseTextChainAd)?.setOnClickListener {
                setCloseStatus(!closed)
                if (closed) {
                    removeCallbacks(refreshTask)
                } else {
                    postDelayed(refreshTask, 30000)
                }
            }

            nativeAd = NativeUnifiedAD(context, "YOUR_GDT_APP_ID", "YOUR_GDT_TEXT_CHAIN_POS_ID", this)
        }
    }

    override fun onADLoaded(ads: List<NativeUnifiedADData>?) {
        loading = false
        // An ad with a null or empty desc counts as no fill, since desc is the only content shown.
        val ad = if (ads == null || ads.isEmpty() || ads[0].desc.isNullOrEmpty()) null else ads[0]
        if (ad != null) {
            // adData is set before posting because bindAd reads the text from adData, not from its
            // argument.
            adData = ad
            post(Runnable {
                bindAd(adData)
            })
        } else {
            // Called directly rather than posted; it hides the view and schedules the next
            // refresh.
            bindAd(null)
        }
    }

    // The view is hidden and the next load is scheduled 30 s later, as on no fill.
    override fun onNoAD(adError: AdError?) {
        loading = false
        this.visibility = View.INVISIBLE
        removeCallbacks(refreshTask)
        postDelayed(refreshTask, 30000)
    }

    private val refreshTask = Runnable {
        try {
            if (closed) {
                this.visibility = View.INVISIBLE
                return@Runnable
            }
            if (loading) return@Runnable

            loading = true

            // The old ad is removed from the layout and destroyed before the new load, so the view
            // holds no ad while loading.
            if (adData != null) {
                for (i in 0 until childCount) {
                    val childView = getChildAt(i)
                    if (childView.id != R.id.llTextChainAd) {
                        removeView(childView)
                        break
                    }
                }
            }

            if (adData != null) {
                adData?.destroy()
                adData = null
            }

            removeCallbacks(refreshTask)
            nativeAd?.loadData(1)
        } catch (e: Throwable) {
            if (ListUtils.isDebug) {
                e.printStackTrace()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(refreshTask)
        post(refreshTask)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(refreshTask)
        adData?.destroy()
        adData = null
        super.onDetachedFromWindow()
    }

    // Only closing changes visibility; false clears the flag and leaves the view hidden.
    fun setCloseStatus(close: Boolean) {
        closed = close
        if (closed) {
            this.visibility = View.INVISIBLE
        }
    }

    fun bindAd(data: NativeUnifiedADData?) {
        if (closed) {
            this.visibility = View.INVISIBLE
            return
        }
        if (data != null) {
            findViewById<MarqueeTextView?>(R.id.tvTextChainAd)?.text = this.adData?.desc

            this.visibility = View.VISIBLE
            // The marquee text is the only click target bound to the ad.
            val clickList = mutableListOf<View>()
            clickList.add(findViewById(R.id.tvTextChainAd))
            findViewById<MarqueeTextView?>(R.id.tvTextChainAd)?.apply {
                context?.let { data.bindAdToView(it, this@TextChainAdView, null, clickList) }
            }
            data.setNativeAdEventListener(TextChainAdEventListener())
        } else {
            this.visibility = View.INVISIBLE
        }
        // Every path that is not closed, including no ad, schedules the next refresh 30 s later.
        removeCallbacks(refreshTask)
        postDelayed(refreshTask, 30000)
    }
}
