/*
 * Draws one filled circle per page in a row and sizes itself to fit that row exactly. The dot at
 * mCurrentPosition uses the selected size and color, and every other dot uses the normal ones.
 */
package com.zalnevan.jbui.banner.indicator

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import kotlin.math.max

class JBUICircleBannerIndicator @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : JBUIBannerIndicator(context, attr) {
    override fun onDraw(canvas: Canvas) {
        canvas?.let {
            // Nothing is drawn for zero or one dot.
            if (mIndicatorConfig.indicatorCount > 1) {
                var left = 0.0f
                val top = height / 2f
                // Dots are laid out left to right from x 0, centered on half the view height. For
                // example, with 3 dots, 6px sizes and a 6px gap, the centers land at 3, 15 and 27.
                for (i in 0 until mIndicatorConfig.indicatorCount) {
                    var size = 0f
                    mIndicatorPaint.color = when (i) {
                        mCurrentPosition -> {
                            size = mIndicatorConfig.indicatorSelectSize
                            mIndicatorConfig.indicatorSelectColor
                        }

                        else -> {
                            size = mIndicatorConfig.indicatorNormalSize
                            mIndicatorConfig.indicatorNormalColor
                        }
                    }
                    val indicatorRadius = size / 2f
                    canvas.drawCircle(left + indicatorRadius, top, indicatorRadius, mIndicatorPaint)
                    left += size + mIndicatorConfig.indicatorSpace
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With zero or one dot, View's default measuring is used instead of the row size.
        if (mIndicatorConfig.indicatorCount <= 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        var width = 0f
        // The width is the gaps plus one selected dot plus the normal dots. With 3 dots, 6px sizes
        // and a 6px gap, that gives 12 + 6 + 12 = 30, the right edge of the last dot drawn in
        // onDraw.
        width += mIndicatorConfig.indicatorSpace * (mIndicatorConfig.indicatorCount - 1)
        width += mIndicatorConfig.indicatorSelectSize
        width += mIndicatorConfig.indicatorNormalSize * (mIndicatorConfig.indicatorCount - 1)

        // The height fits the larger dot size. Both sizes are truncated to Int and passed as
        // EXACTLY specs, so parent constraints do not change them.
        val height = max(mIndicatorConfig.indicatorNormalSize, mIndicatorConfig.indicatorSelectSize)
        super.onMeasure(MeasureSpec.makeMeasureSpec(width.toInt(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height.toInt(), MeasureSpec.EXACTLY))
    }
}
