/*
 * Fills its whole measured bounds with a pill shape whose corner radius is half the height. The
 * fill uses the color passed to setRoundCornerColor, which stores it and redraws.
 */
package com.zalnevan.weather.home.module.aqi.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class RoundCornerView : View {
    /**
     * Starts at 0, fully transparent, so nothing shows until a color is set.
     */
    private var color: Int = 0
    private val paint = Paint()
    private val rect = RectF()
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        paint.isAntiAlias = true
        paint.color = color
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        rect.left = 0f
        rect.top = 0f
        rect.right = measuredWidth.toFloat()
        rect.bottom = measuredHeight.toFloat()

        paint.color = color
        // Half the height makes both short ends fully round.
        val radius = rect.height() / 2
        canvas?.drawRoundRect(rect, radius, radius, paint)
    }

    fun setRoundCornerColor(color: Int) {
        this.color = color
        invalidate()
    }
}
