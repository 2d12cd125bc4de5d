/*
 * A ScrollView whose height is capped by maxHeight, which is 240 dp unless android:maxHeight is
 * set. onMeasure rewrites the height spec as AT_MOST before the superclass measures.
 */
package com.zalnevan.weather.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import app.ui.DisplayUtils
import com.zalnevan.weather.R

/**
 * 高度最大限制的ScrollView
 */
class MaxHeightScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    private var maxHeight: Int = DisplayUtils.dpToPx(240f).toInt()

    init {
        attrs?.let { set ->
            val typeArray =
                context.obtainStyledAttributes(set, R.styleable.MaxHeightScrollView)
            // getLayoutDimension can also return the negative match_parent or wrap_content
            // constants. Any value of 0 or below turns the cap off in onMeasure.
            maxHeight =
                typeArray.getLayoutDimension(R.styleable.MaxHeightScrollView_android_maxHeight,
                    maxHeight)
            typeArray.recycle()
        }
    }

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val newHeightSpec = if (maxHeight > 0) {
            // AT_MOST lets shorter content wrap. maxHeight applies even against a larger exact
            // height, and a smaller limit from the parent is kept.
            val parentLimit = MeasureSpec.getSize(heightMeasureSpec)
            // For example, with a max of 240, an exact 500 becomes AT_MOST 240, AT_MOST 100 stays
            // 100, and UNSPECIFIED becomes AT_MOST 240.
            val limited = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && parentLimit < maxHeight
            MeasureSpec.makeMeasureSpec(if (limited) parentLimit else maxHeight, MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, newHeightSpec)
    }
}
