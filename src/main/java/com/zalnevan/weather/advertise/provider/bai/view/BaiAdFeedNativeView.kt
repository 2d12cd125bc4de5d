/*
 * Wraps an inflated layout that holds a Baidu native feed view and a close button, and fills it
 * from an XAdNativeResponse. renderAd does all the work: it hands the response to the feed view,
 * adjusts title and first-picture spacing by the response's style type, adds a card background
 * unless the name key is "exit_dialog", registers the feed view for SDK click and exposure
 * tracking, and wires the close button to onFeedCloseListener. advertiseNameKey must be set before
 * renderAd for the background choice to take effect. The interaction callbacks are empty, so
 * advertiseListener receives none of those events.
 */
package com.zalnevan.weather.advertise.provider.bai.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.advertise.callback.AdEventListener
import app.ui.click.ThrottledClickListener
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.StyleParams
import com.baidu.mobads.sdk.api.XAdNativeResponse
import com.zalnevan.weather.databinding.AdBaiFeedNativeViewBinding
import dranerel.weather.R
import app.log2.AppLogger

class BaiAdFeedNativeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Bound to the inflated child layout, not to this FrameLayout itself.
     */
    internal val binding: AdBaiFeedNativeViewBinding

    var advertiseNameKey: String? = null
        set(value) {
            field = value
        }

    var advertiseListener: AdEventListener? = null

    var onFeedCloseListener: FeedCloseListener? = null

    interface FeedCloseListener {
        fun onClose()
    }

    init {
        val layoutView = LayoutInflater.from(context)
            .inflate(R.layout.ad_bai_feed_native_view, this, false)

        addView(layoutView)

        // The child is inflated with attachToRoot false and then added by hand, so the binding's
        // root is that child.
        binding = AdBaiFeedNativeViewBinding.bind(layoutView)
    }

    fun setAdProvider(provider:String?){
    }

    fun renderAd(response: XAdNativeResponse) {
        binding.baiAdFeedNativeView.setAdData(response)
        AppLogger.errorWithTag("BaiAdFeedNativeView","getStyleType: ${response.styleType}")
        // Style types 28 to 30 and 37 only move the title 35 dp in from the right edge; 33 and 34
        // also place a 138 by 106 dp first picture; any other style keeps the SDK defaults.
        when(response.styleType){
            28,29,30->{
                val mParams = StyleParams.Builder().setTitleRightDp(35).build()//设置title距右边的距离
                binding.baiAdFeedNativeView.changeViewLayoutParams(mParams)
            }

            37->{
                val mParams = StyleParams.Builder().setTitleRightDp(35).build()//设置title距右边的距离
                binding.baiAdFeedNativeView.changeViewLayoutParams(mParams)
            }
            33,34->{
                val mParams = StyleParams.Builder()
                    .setFirstPicWidthDp(138)//设置first标签的宽度
                    .setFirstPicHeightDp(106)//设置first标签的高度
                    .setFirstPicLeftDp(15)//设置first标签距左边的距离
                    .setFirstPicTopDp(18)//设置first标签距上边的距离
                    .setFirstPicRightDp(10)//设置first标签距右边的距离
                    .setFirstPicBottomDp(18)//设置first标签距底部的距离
                    .setTitleRightDp(35).build()//设置title距右边的距离
                binding.baiAdFeedNativeView.changeViewLayoutParams(mParams)
            }
        }
        // Only the "exit_dialog" placement skips the card background; a null key still gets it.
        if ("exit_dialog" != advertiseNameKey) {
            binding.baiAdFeedNativeView.setBackgroundResource(R.drawable.home_common_card_background)
        }
        // The whole feed view is the single clickable area and no creative views are passed, so a
        // tap anywhere on it goes to the SDK.
        val clickViews: List<View> = arrayListOf(binding.baiAdFeedNativeView)
        val creativeViews = ArrayList<View>()
        response.registerViewForInteraction(
            binding.baiAdFeedNativeView,
            clickViews,
            creativeViews,
            InteractionListener()
        )

        // Each renderAd call sets a new close handler, which only forwards to onFeedCloseListener;
        // the view itself is not hidden here, and a null listener makes the tap do nothing.
        binding.baiAdFeedCloseView.setOnClickListener(object :ThrottledClickListener(){
            override fun onThrottledClick(v: View?) {
                onFeedCloseListener?.onClose()
            }
        })
    }

    /**
     * Every callback is empty, so SDK clicks, exposures and status changes are not passed on.
     */
    class InteractionListener : NativeResponse.AdInteractionListener {
        override fun onAdClick() {

        }

        override fun onAdUnionClick() {

        }

        override fun onADExposed() {

        }

        override fun onADExposureFailed(errorCode: Int) {

        }

        override fun onADStatusChanged() {

        }
    }
}
