/*
 * Inflates an image-and-text self ad layout as the single child of this FrameLayout and keeps its
 * binding for callers in this module. The close button hides the view before calling dismiss on
 * dislikeListener. The listener is read when the button is clicked, so it may be set after
 * construction; a null listener leaves the view hidden with no notice.
 */
package com.zalnevan.weather.advertise.provider.self.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zalnevan.weather.databinding.AdvertiseSelfImageTextViewBinding
import dranerel.weather.R
import app.alranor.AdDismissListener

class AlraNorImageTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    internal val binding: AdvertiseSelfImageTextViewBinding

    var advertiseNameKey: String? = null

    var dislikeListener: AdDismissListener? = null

    init {
        val layoutView = LayoutInflater.from(context)
            .inflate(R.layout.advertise_self_image_text_view, this, false)

        addView(layoutView)

        binding = AdvertiseSelfImageTextViewBinding.bind(layoutView)

        binding.advertiseCommonCloseView.setOnClickListener {
            this@AlraNorImageTextView.visibility = GONE
            dislikeListener?.dismiss()
        }
    }

    companion object{
        internal const val DEFAULT_VALUE = 0
    }
}
