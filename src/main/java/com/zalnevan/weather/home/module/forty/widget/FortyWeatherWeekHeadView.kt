/*
 * Draws a row of seven weekday labels, Monday to Sunday, centred in equal columns across the width
 * inside the padding. The last two labels use `weekendPaint` and the rest use `labelPaint`. Both
 * paints have the same size, and `labelPaint`'s metrics set the shared baseline.
 */
package com.zalnevan.weather.home.module.forty.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.ui.DisplayUtils

class FortyWeatherWeekHeadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val weekLabels = arrayOf("一", "二", "三", "四", "五", "六", "日")
    val labelPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = DisplayUtils.spToPx(14f).toFloat()
        color = Color.parseColor("#666666")
    }

    val weekendPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = DisplayUtils.spToPx(14f).toFloat()
        color = Color.parseColor("#43A0FD")
    }

    /**
     * Gives the left edge of column `index`. With a width of 700 and no padding, index 1 gives 100
     * and index 7 gives 700, the right edge.
     */
    fun getColumnX(index: Int): Float {
        return paddingLeft + (width - paddingLeft - paddingRight) * index / 7f
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) {
            return
        }
        val metrics = labelPaint.fontMetrics
        val fontHeight = metrics.bottom - metrics.top
        val contentHeight = (height - paddingTop - paddingBottom).toFloat()
        // Baseline that centres the text vertically inside the padded area
        val textY = paddingTop + contentHeight - metrics.bottom - (contentHeight - fontHeight) / 2

        for (i in weekLabels.indices) {
            // Midpoint of column i; for i = 0 with the 700 width that is 50.
            val x = (getColumnX(i + 1) - getColumnX(i)) / 2f + getColumnX(i)
            // Indices 5 and 6, Saturday and Sunday, fall to the weekend paint.
            if (i < weekLabels.size - 2) {
                canvas.drawText(weekLabels[i], x, textY, labelPaint)
            } else {
                canvas.drawText(weekLabels[i], x, textY, weekendPaint)
            }
        }
    }

}
