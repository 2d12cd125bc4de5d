/*
 * An image view that clips its drawing to a rounded rectangle with a separate radius per corner.
 * The radii are read from attributes once in init. onDraw clips the canvas to a path built from
 * them before the image draws. With all radii at 0, or with unreadable attributes, it draws
 * unclipped.
 */
package com.zalnevan.weather.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zalnevan.weather.R
import app.log2.AppLogger

/**
 * 圆角
 */
class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clipPath = Path()
    private var cornerRadii: FloatArray? = null

    init {
        attrs?.let { set ->
            try {
                val typeArray = context.obtainStyledAttributes(set, R.styleable.RoundImageView)
                val radiusLeftTop = typeArray.getDimension(1, 0f)
                val radiusRightTop = typeArray.getDimension(3, 0f)
                val radiusLeftBottom = typeArray.getDimension(0, 0f)
                val radiusRightBottom = typeArray.getDimension(2, 0f)
                if (radiusLeftTop > 0 || radiusRightTop > 0 || radiusRightBottom > 0 || radiusLeftBottom > 0) {
                    // Eight values as x,y pairs clockwise from top-left, the order
                    // Path.addRoundRect expects. Each corner uses the same x and y radius.
                    cornerRadii =
                        floatArrayOf(radiusLeftTop, radiusLeftTop, radiusRightTop, radiusRightTop, radiusRightBottom, radiusRightBottom, radiusLeftBottom, radiusLeftBottom)
                }
                typeArray.recycle()
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        cornerRadii?.let { radii ->
            try {
                clipPath.reset()
                // The path is rebuilt on every draw from the measured size, so size changes need
                // no extra handling. Clipping has to come before super.onDraw to affect the image.
                clipPath.addRoundRect(0f,
                    0f,
                    measuredWidth.toFloat(),
                    measuredHeight.toFloat(),
                    radii,
                    Path.Direction.CW)
                canvas?.clipPath(clipPath)
            } catch (e: Throwable) {
                // a failed clip leaves the image drawn without rounded corners
            }
        }
        super.onDraw(canvas)
    }
}
