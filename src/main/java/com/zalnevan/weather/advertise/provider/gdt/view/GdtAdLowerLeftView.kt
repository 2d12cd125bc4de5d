/*
 * Native ad container that inflates the GDT native layout into itself, keeps its view binding, and
 * forwards taps on the close view to whichever listener is set when the tap happens, so the
 * listener may be assigned after construction. It also refuses ImageView children, so any
 * ImageView added directly to this container is dropped.
 */
package com.zalnevan.weather.advertise.provider.gdt.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.app.weather.advertise.provider.AdvertiseProviderListener
import com.app.weather.databinding.AdvertiseGdtNativeViewBinding
import com.qq.e.ads.nativ.widget.NativeAdContainer

import dranerel.weather.R

/**
 *
 * Package: com.zalnevan.weather.advertise.provider.gdt.view
 *
 * Description: 广告样式
 */
class GdtAdLowerLeftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NativeAdContainer(context, attrs, defStyleAttr) {

    companion object {
        internal const val DEFAULT_VALUE = 0x0
    }

    var advertiseNameKey: String? = null

    var advertiseListener: AdvertiseProviderListener? = null

    val binding: AdvertiseGdtNativeViewBinding

    init {
        val container = LayoutInflater.from(context).inflate(R.layout.advertise_gdt_native_view, this, false) as ConstraintLayout
        addView(container)
        binding = AdvertiseGdtNativeViewBinding.bind(container).apply {
            advertiseNativeCloseView.setOnClickListener {
                advertiseListener?.onCloseClicked()
            }
        }
    }

    /**
     * The root inflated in init is a ConstraintLayout, so it passes this filter; only direct
     * ImageView children are rejected, not ones nested inside that root.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (child is ImageView) {
            // 忽略添加的 ImageView 子视图
            return
        }
        super.addView(child, index, params)
    }

}
