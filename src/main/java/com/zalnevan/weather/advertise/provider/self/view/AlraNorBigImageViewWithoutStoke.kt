/*
 * Inflates a borderless big-image self ad layout as the single child of this FrameLayout and binds
 * it. Its close button hides this view and then calls dismiss on dislikeListener, which is read at
 * click time; with no listener the view is only hidden. advertiseNameKey is stored but not read
 * here.
 */
package com.zalnevan.weather.advertise.provider.self.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zalnevan.weather.databinding.AdvertiseSelfBigImageViewWithoutStokeBinding
import dranerel.weather.R
import app.alranor.AdDismissListener

class AlraNorBigImageViewWithoutStoke @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Bound to the inflated child layout, not to this FrameLayout.
     */
    internal val binding: AdvertiseSelfBigImageViewWithoutStokeBinding

    var advertiseNameKey: String? = null

    var dislikeListener: AdDismissListener? = null

    init {
        val layoutView = LayoutInflater.from(context)
            .inflate(R.layout.advertise_self_big_image_view_without_stoke, this, false)

        addView(layoutView)

        binding = AdvertiseSelfBigImageViewWithoutStokeBinding.bind(layoutView)

        binding.advertiseCommonCloseView.setOnClickListener {
            this@AlraNorBigImageViewWithoutStoke.visibility = GONE
            dislikeListener?.dismiss()
        }
    }

    companion object{
        internal const val DEFAULT_VALUE = 0
    }
}
