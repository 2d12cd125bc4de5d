/*
 * Draws the y-axis labels of the hourly AQI chart: three values 35dp apart near the left edge.
 * setWeatherAqiData finds the list's minimum and maximum, clamps them to 0..500 and invalidates,
 * and onDraw picks the scale from the maximum. Before any data maxValue is Int.MIN_VALUE, so the
 * 0..300 scale is drawn.
 */
package com.zalnevan.weather.home.module.aqi.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.counter.TimestampCount
import app.ui.DisplayUtils
import kotlin.math.max
import kotlin.math.min

class AqiHourlyTrendCoordinateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var minValue: Int = Int.MAX_VALUE
    private var maxValue: Int = Int.MIN_VALUE

    private val labelGap: Float = DisplayUtils.dpToPx(35F)

    private val labelPaint: Paint
    private var labelBaseY: Float = 0F
    private var labelX: Float = 0F

    private val points: ArrayList<TimestampCount>


    init {
        val labelWidth = DisplayUtils.dpToPx(30F)
        val labelPaddingRight = DisplayUtils.dpToPx(10F)
        DisplayUtils.dpToPx(1F)
        points = ArrayList()
        labelPaint = Paint()
        labelPaint.isFakeBoldText = false
        labelPaint.isAntiAlias = true
        labelPaint.textSize = DisplayUtils.spToPx(12F)
        labelPaint.color = Color.parseColor("#666666")
        labelPaint.style = Paint.Style.FILL
        labelPaint.textAlign = Paint.Align.CENTER
        // Baseline of the top label: half the text height plus 20dp. AqiHourlyTrendLineView
        // derives its gridY with the same formula, so its lines track these labels.
        labelBaseY = Math.abs(labelPaint.ascent() - labelPaint.descent()) / 2 + DisplayUtils.dpToPx(20F)
        // Centre of a 30dp label column with 10dp beside it: 15 + 10 = 25dp from the left, since
        // the text is centre-aligned.
        labelX = labelWidth / 2 + labelPaddingRight
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) {
            return
        }
        super.onDraw(canvas)
        val labelBaseY = labelBaseY
        val paddingTop = DisplayUtils.dpToPx(8F)
        val contentWidth = measuredWidth
        val paddingLeft = DisplayUtils.dpToPx(5F)

        // Axis labels: 0..500 scale once any value exceeds 300, else 0..300
        if (maxValue > 300) {
            canvas.drawText("500", labelX, labelBaseY, labelPaint)
            canvas.drawText("250", labelX, labelBaseY + labelGap, labelPaint)
            canvas.drawText("0", labelX, labelBaseY + labelGap + labelGap, labelPaint)
        } else {
            canvas.drawText("300", labelX, labelBaseY, labelPaint)
            canvas.drawText("150", labelX, labelBaseY + labelGap, labelPaint)
            canvas.drawText("0", labelX, labelBaseY + labelGap + labelGap, labelPaint)
        }
    }

    fun setWeatherAqiData(data: List<TimestampCount>?) {
        // Null or empty input keeps the previous data and scale.
        if (data == null || data.isEmpty()) {
            return
        }

        points.clear()
        // Reset so the new list's extremes are not mixed with the old ones.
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
        // Clamped to 0..500; counts of 40, 620 and 310 give a maximum of 500, which selects the
        // 0..500 scale.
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
