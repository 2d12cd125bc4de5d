package com.zalnevan.weather.home.module.aqi.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.counter.TimestampCount
import app.ui.DisplayUtils
import kotlin.math.max
import kotlin.math.min

class AqiHourlyTrendLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var minValue: Int = Int.MAX_VALUE
    private var maxValue: Int = Int.MIN_VALUE

    private val gridSpacing: Float = DisplayUtils.dpToPx(35F)
    private val paddingX: Float




    private val gridPaint: Paint
    private var gridY: Float = 0F

    private val points: ArrayList<TimestampCount>

    init {
        DisplayUtils.dpToPx(30F)
        // Horizontal inset: the lines run from 18dp (10 + 8) to 10dp short of the right edge.
        paddingX = DisplayUtils.dpToPx(10F)
        val dashWidth = DisplayUtils.dpToPx(1F)
        points = ArrayList()
        gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = DisplayUtils.dpToPx(0.1F)
            this.color = Color.parseColor("#DDDDDD")
            this.style = Paint.Style.STROKE
            // Dashes and gaps are each 2dp long.
            this.pathEffect = DashPathEffect(floatArrayOf(2 * dashWidth, 2 * dashWidth), 0F)
        }

        // Built only to read text metrics that match the coordinate view's label paint; it is not
        // kept.
        val labelPaint = Paint()
        labelPaint.isFakeBoldText = false
        labelPaint.isAntiAlias = true
        labelPaint.textSize = DisplayUtils.spToPx(12F)
        labelPaint.color = Color.parseColor("#666666")
        labelPaint.style = Paint.Style.FILL
        labelPaint.textAlign = Paint.Align.CENTER

        // The same formula as the coordinate view's labelBaseY, so the lines line up with its
        // labels.
        gridY = Math.abs(labelPaint.ascent() - labelPaint.descent()) / 2 + DisplayUtils.dpToPx(20F)
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) {
            return
        }
        super.onDraw(canvas)
        val gridBaseY = gridY
        val startLeft = paddingX + DisplayUtils.dpToPx(8F)
        val endRight = measuredWidth - paddingX
        if (maxValue > 300) {
            val startY = gridBaseY - DisplayUtils.dpToPx(4F)
            // The first line sits 4dp above the top label's baseline; the second repeats it one
            // gridSpacing lower, and the 0 label gets no line.
            canvas.drawLine(startLeft, startY, endRight, startY, gridPaint)
            val secondStartY = gridBaseY + gridSpacing - DisplayUtils.dpToPx(4F)
            canvas.drawLine(startLeft, secondStartY, endRight, secondStartY, gridPaint)
        } else {
            val startY = gridBaseY - DisplayUtils.dpToPx(4F)
            canvas.drawLine(startLeft, startY, endRight, startY, gridPaint)
            val secondStartY = gridBaseY + gridSpacing - DisplayUtils.dpToPx(4F)
            canvas.drawLine(startLeft, secondStartY, endRight, secondStartY, gridPaint)
        }
    }

    fun setWeatherAqiData(data: List<TimestampCount>?) {
        // Null or empty input keeps the previous points and range.
        if (data == null || data.isEmpty()) {
            return
        }

        points.clear()
        minValue = Int.MAX_VALUE
        maxValue = Int.MIN_VALUE

        val count = data.size

        for (i in 0 until count) {
            val timestampCount = data[i] ?: continue
            val value = timestampCount.count
            minValue = min(value, minValue)
            maxValue = max(value, maxValue)
            points?.add(timestampCount)
        }
        // Clamped to 0..500 as in the coordinate view; counts of −5 and 80 give a minimum of 0 and
        // a maximum of 80.
        maxValue = if (maxValue > 500) {
            500
        } else {
            maxValue
        }

        minValue = if (minValue < 0) {
            0
        } else {

            minValue
        }

        invalidate()
    }
}
