/*
 * Draws one dashed horizontal line across the view's vertical middle, between the left and right
 * padding. The color and stroke-width setters only invalidate. onDraw copies both values into the
 * shared Paint and rebuilds the Path on every pass, so property or size changes appear on the next
 * draw.
 */
package com.zalnevan.weather.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import app.ui.DisplayUtils

class DashShapeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val path: Path
    private val paint: Paint

    @ColorInt
    var dashColor: Int = Color.parseColor("#EAEAEA")
        set(value) {
            field = value
            invalidate()
        }
    var dashWidth: Float = DisplayUtils.dpToPx(1f)
        set(value) {
            field = value
            invalidate()
        }

    init {
        val dpUnit = DisplayUtils.dpToPx(1f)
        path = Path()
        paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.strokeWidth = dashWidth
            it.color = dashColor
            it.style = Paint.Style.STROKE
            // The dash pattern is 4 dp drawn and 5 dp gap, repeating from phase 0. At density 2
            // that is 8 px on and 10 px off.
            it.pathEffect = DashPathEffect(floatArrayOf(dpUnit * 4, dpUnit * 5), 0f)
        }
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = dashColor
        paint.strokeWidth = dashWidth
        path.reset()
        // set horizontal line from middle left to middle right
        path.moveTo(paddingLeft.toFloat(), measuredHeight / 2f)
        path.lineTo(measuredWidth.toFloat() - paddingRight, measuredHeight / 2f)
        canvas?.drawPath(path, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        invalidate()
    }
}
