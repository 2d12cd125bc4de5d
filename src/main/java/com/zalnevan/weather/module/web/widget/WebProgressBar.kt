/*
 * Shows page-load progress as an ImageView whose stretched image is widened to a share of this
 * layout's width. setProgress clamps and stores the value in progress. updateBarWidth turns
 * progress and containerWidth into a pixel width. onLayout records the width and reapplies it, so
 * progress set before the first layout still takes effect.
 */
package com.zalnevan.weather.module.web.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import dranerel.weather.R

class WebProgressBar : RelativeLayout {

    private val barImage: ImageView
    /**
     * Kept in the range 0..maxProgress by setProgress.
     */
    private var progress: Float = 0f

    //容器的宽度, 必须在onLayout计算后才可用
    private var containerWidth: Int = 0

    private val maxProgress: Float = 100f

    constructor(context: Context) : super(context) {
        // FIT_XY stretches the drawable to whatever width updateBarWidth assigns, instead of
        // cropping or letterboxing it.
        barImage = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
        addView(barImage, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        barImage.setImageResource(R.mipmap.browser_bg_progress)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        barImage = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
        addView(barImage, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        barImage.setImageResource(R.mipmap.browser_bg_progress)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        barImage = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
        addView(barImage, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        barImage.setImageResource(R.mipmap.browser_bg_progress)
    }

    fun setProgress(progress: Float) {
        // Clamps to 0..100, so 150 becomes 100 and -5 becomes 0.
        this.progress = minOf(maxOf(progress, 0f), maxProgress)
        // Before the first layout the width is still 0, so the value is only stored; onLayout
        // applies it later.
        if (containerWidth > 0) {
            updateBarWidth()
        }
    }

    fun getProgress(): Float {
        return this.progress
    }

    private fun updateBarWidth() {
        barImage.apply {
            val params = layoutParams
            params?.let {
                // Multiplies before dividing, in floats: progress 40 with a width of 500 gives 40
                // * 500 / 100 = 200 px.
                params.width = (progress * containerWidth / maxProgress).toInt()
                // Assigning layoutParams back makes the view pick up the new width.
                layoutParams = params
            }
        }
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Refreshed on every layout pass so the bar follows size changes of this container.
        containerWidth = width
        updateBarWidth()
    }
}
