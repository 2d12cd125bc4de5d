/*
 * Paints a horizontal strip of fifteen equal-width colour blocks inside the view's padding, in
 * array order from left to right. It keeps no data of its own. onDraw reuses one Rect and one
 * Paint for every block, and onLayout requests a redraw after each layout pass.
 */
package com.zalnevan.weather.module.cloud.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class RainfallIntensityIndicator : View {

    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val colors = intArrayOf(
        Color.parseColor("#5DFBFC"),
        Color.parseColor("#5DC7FA"),
        Color.parseColor("#A7FB68"),
        Color.parseColor("#82D674"),
        Color.parseColor("#71CC67"),
        Color.parseColor("#6DBD6B"),
        Color.parseColor("#FCFF8A"),
        Color.parseColor("#EED090"),
        Color.parseColor("#F8B586"),
        Color.parseColor("#F96B89"),
        Color.parseColor("#E67776"),
        Color.parseColor("#CD6565"),
        Color.parseColor("#F583F5"),
        Color.parseColor("#D178D1"),
        Color.parseColor("#C36CC2"),
    )

    private val rect = Rect()

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn when the padding leaves no positive content width or height.
        val contentWidth = measuredWidth - paddingLeft - paddingRight
        val contentHeight = measuredHeight - paddingTop - paddingBottom
        if (contentWidth <= 0 || contentHeight <= 0) return

        val colorCount = colors.size
        if (colorCount <= 0) return

        // This is integer division, so leftover pixels stay empty on the right. For example, a
        // content width of 100px gives 6px blocks covering 90px.
        val itemWidth = contentWidth / colorCount
        rect.top = paddingTop
        rect.bottom = measuredHeight - paddingBottom
        for (i in colors.indices) {
            val color = colors[i]
            rect.left = paddingLeft + i * itemWidth
            rect.right = rect.left + itemWidth
            fillPaint.color = color
            canvas.drawRect(rect, fillPaint)
        }
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // Redraws after layout so the blocks follow a new size.
        invalidate()
    }
}
