/*
 * Hosts an inflated native ad layout as its single child and keeps its binding for callers in this
 * module. The close button hides this whole view and then tells advertiseListener the ad was
 * closed. The handler is set once at construction, but the listener is read at click time, so it
 * can be assigned later.
 */
package com.zalnevan.weather.advertise.provider.bai.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.advertise.callback.AdEventListener
import com.zalnevan.weather.databinding.AdvertiseBaiNativeViewBinding
import dranerel.weather.R

class BaiAdLowerLeftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    internal val binding: AdvertiseBaiNativeViewBinding

    var advertiseNameKey: String? = null
        set(value) {
            field = value
        }

    var advertiseListener: AdEventListener? = null

    init {
        val layoutView = LayoutInflater.from(context)
            .inflate(R.layout.advertise_bai_native_view, this, false)

        addView(layoutView)

        binding = AdvertiseBaiNativeViewBinding.bind(layoutView)

        // Hiding comes first, so the view disappears even when advertiseListener is null.
        binding.advertiseNativeCloseView.setOnClickListener {
            this@BaiAdLowerLeftView.visibility = GONE
            advertiseListener?.onAdClose()
        }
    }

    companion object{
        internal const val DEFAULT_VALUE = 0
    }
}
