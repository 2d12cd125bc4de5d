package com.zalnevan.weather.advertise.provider.self.view

import app.callbacks.ViewClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zalnevan.weather.databinding.AdvertiseSelfBigImageViewBinding
import dranerel.weather.R
import app.alranor.AdDismissListener

/**
 * Self ad view with a big image. Its close button hides the view and notifies dislikeListener.
 */
class AlraNorBigImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    internal val binding: AdvertiseSelfBigImageViewBinding

    var advertiseNameKey: String? = null

    var dislikeListener: AdDismissListener? = null

    init {
        val layoutView = LayoutInflater.from(context)
            .inflate(R.layout.advertise_self_big_image_view, this, false)

        addView(layoutView)

        binding = AdvertiseSelfBigImageViewBinding.bind(layoutView)

        // The view is hidden before the close is stored (ViewClickListener case 1: the day's dislike
        // under the name key) and the listener notified. A null listener means it is only hidden.
        binding.advertiseCommonCloseView.setOnClickListener {
            this@AlraNorBigImageView.visibility = GONE
            ViewClickListener(this@AlraNorBigImageView, 1).onClick(it)
        }
    }

    companion object{
        internal const val DEFAULT_VALUE = 0
    }
}
