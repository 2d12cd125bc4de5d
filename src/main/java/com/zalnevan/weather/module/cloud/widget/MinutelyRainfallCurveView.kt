/*
 * Draws a two-hour minutely rainfall chart: three horizontal bands separated by four grid lines,
 * intensity labels on the left, five time labels along the bottom, and a curve with a
 * gradient-filled area beneath it. The constructor fixes all vertical geometry from the fixed view
 * height. updatePath turns rainfallValues into cached Path objects using the current width.
 * onMeasure rebuilds those paths whenever the width changes, and onDraw only paints the cached
 * paths, so callers that replace rainfallValues must call updatePath and then invalidate.
 */
package com.zalnevan.weather.module.cloud.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import app.ui.DisplayUtils
import com.dordenia.common.utils.ChartUtils
import java.util.ArrayList

class MinutelyRainfallCurveView : View {

    private val labelPaint = Paint().apply {
        this.setFakeBoldText(false)
        this.setAntiAlias(true)
        this.setTextSize(DisplayUtils.spToPx(12f))
        this.color = Color.parseColor("#666666")
        this.style = Paint.Style.FILL
        this.textAlign = Paint.Align.CENTER
    }
    private val timeLabelPaint = Paint().apply {
        this.setFakeBoldText(false)
        this.setAntiAlias(true)
        this.setTextSize(DisplayUtils.spToPx(12f))
        this.color = Color.parseColor("#999999")
        this.style = Paint.Style.FILL
        this.textAlign = Paint.Align.CENTER
    }
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        setColor(Color.parseColor("#F6F7F8"))
        strokeWidth = DisplayUtils.dpToPx(1f)
    }
    private val curvePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        setColor(Color.parseColor("#43A0FD"))
        strokeWidth = DisplayUtils.dpToPx(1.5f)
        style = Paint.Style.STROKE
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * Fixed view height. onMeasure forces it exactly, and every vertical position computed in the
     * constructor depends on it.
     */
    private val defaultHeight = DisplayUtils.dpToPx(108f)
    private val rightPadding = DisplayUtils.dpToPx(15f)

    /**
     * Five labels spread from the chart's left edge to its right edge; onDraw pins the first and
     * last to those edges.
     */
    private val timeLabels = arrayOf("现在", "30分钟", "1小时", "90分钟", "2小时")

    private var topPadding = 0.0f
    private var chartHeight = 0f

    private var labelX = 0.0f
    private var leftPadding = 0.0f
    private var largeLabelY = 0.0f
    private var mediumLabelY = 0.0f
    private var smallLabelY = 0.0f
    private var timeLabelY = 0.0f
    private var gridLine0Y = 0.0f
    private var gridLine1Y = 0.0f
    private var gridLine2Y = 0.0f
    private var gridLine3Y = 0.0f

    /**
     * Series sampled evenly across the chart width. Setting it does not redraw anything by itself;
     * updatePath must run afterwards.
     */
    var rainfallValues: List<Float>? = null
    private var linePath: Path? = null
    private var areaPath: Path? = null
    /**
     * Width seen in the last onMeasure. It stays zero until the first measure pass, and then
     * updatePath falls back to measuredWidth.
     */
    private var measuredWidthCache: Int = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        topPadding = DisplayUtils.dpToPx(2f)
        // Plot height is what remains of the fixed height after the time-label text height, a 5dp
        // gap and the top padding.
        chartHeight = defaultHeight - ChartUtils.getFontHeight(timeLabelPaint) - DisplayUtils.dpToPx(5f) - topPadding
        labelX = rightPadding + DisplayUtils.dpToPx(6f)
        // The chart starts 37dp from the left: the 15dp margin plus 22dp reserved for the
        // intensity labels, which are centred at labelX (21dp).
        leftPadding = rightPadding + DisplayUtils.dpToPx(12f) + DisplayUtils.dpToPx(10f)
        val mChartH3 = chartHeight / 3f
        gridLine0Y = topPadding
        gridLine1Y = topPadding + mChartH3
        gridLine2Y = topPadding + mChartH3 * 2
        gridLine3Y = topPadding + mChartH3 * 3
        // Each label sits against the grid line at the lower edge of its band, so the top band is
        // labelled at gridLine1Y.
        largeLabelY = ChartUtils.getTextBottom(gridLine1Y, labelPaint)
        mediumLabelY = ChartUtils.getTextBottom(gridLine2Y, labelPaint)
        smallLabelY = ChartUtils.getTextBottom(gridLine3Y, labelPaint)
        timeLabelY = ChartUtils.getTextBottom(defaultHeight, timeLabelPaint)
        // Vertical gradient in the curve colour, fading from partly transparent at the top of the
        // plot to fully transparent at its bottom. CLAMP keeps the end colours outside that range.
        fillPaint.shader = LinearGradient(
            0f, topPadding,
            0f, topPadding + chartHeight,
            Color.parseColor("#3343A0FD"),
            Color.parseColor("#0043A0FD"),
            Shader.TileMode.CLAMP
        )
    }

    fun updatePath() {
        var w = measuredWidthCache
        if (w <= 0) w = measuredWidth

        val chartLeft = leftPadding
        val chartWidth = w - rightPadding - chartLeft
        val chartTop = topPadding
        val chartHeight = chartHeight

        val values = rainfallValues
        // With zero or one value no slope can be drawn. A flat line along the bottom grid line
        // takes the curve's place, and the area is removed.
        if (values.isNullOrEmpty() || values.size <= 1) {
            areaPath = null

            var nonePath = Path()
            nonePath.moveTo(chartLeft, chartTop + chartHeight)
            nonePath.lineTo(chartLeft + chartWidth, chartTop + chartHeight)
            linePath = nonePath
            return
        }
        val size = values.size
        val points = ArrayList<PointF>()
        // Points are evenly spaced, with the first at chartLeft and the last at the right edge.
        // For example, 121 values over 600px gives 5px steps.
        val dX = chartWidth / (size - 1)
        val mChartH3 = chartHeight / 3f
        for ((index, value) in values.withIndex()) {
            val dX = chartLeft + index * dX
            // Each grid row covers one intensity band: up to 0.25, up to 0.48, above 0.48
            val dY: Float
            // Piecewise-linear mapping measured up from the bottom. A value of 0.125 gives il =
            // H3/2 and dY = 2.5·H3, the middle of the bottom band. A value of 0.365 lands at
            // 1.5·H3, and 1.0 reaches the top grid line at 0. Values above 1 rise above the top
            // line, and negative values fall below the bottom.
            if (value <= 0.25f) {
                val il = (value * mChartH3) / 0.25f
                dY = 3 * mChartH3 - il
            } else if (value <= 0.48) {
                val il = ((value - 0.25f) * mChartH3) / 0.23f
                dY = 2 * mChartH3 - il
            } else {
                val il = ((value - 0.48f) * mChartH3) / 0.52f
                dY = 1 * mChartH3 - il
            }
            points.add(PointF(dX, chartTop + dY))
        }
        // ChartUtils.pointsToPath can yield null, in which case neither the curve nor the fill is
        // drawn.
        val path = ChartUtils.pointsToPath(points)
        linePath = path
        if (path == null) {
            areaPath = null
        } else {
            // The area copies the curve, drops from its last point to the bottom grid line and
            // returns to chartLeft, where the first point lies. It then closes to form the filled
            // region under the curve.
            val lastPoint = points.lastOrNull() ?: PointF(chartLeft + chartWidth, chartTop + chartHeight)
            val mAreaPath = Path()
            mAreaPath.addPath(path)
            val bottomY = chartTop + chartHeight
            mAreaPath.lineTo(lastPoint.x, bottomY)
            mAreaPath.lineTo(chartLeft, bottomY)
            mAreaPath.close()
            areaPath = mAreaPath
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSize = defaultHeight.toInt()
        // Height ignores the parent's request and is always defaultHeight, matching the geometry
        // fixed in the constructor; only the width comes from the parent.
        val heightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)

        super.onMeasure(widthMeasureSpec, heightSpec)

        // Paths are rebuilt only when the width changes, since every point's x position depends on
        // it.
        if (measuredWidthCache == 0 || measuredWidthCache != measuredWidth) {
            measuredWidthCache = measuredWidth
            updatePath()
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val mWidth = measuredWidth
        val rawContentWidth = mWidth - rightPadding

        // Grid lines run from the chart's left edge to rightPadding short of the view's right
        // edge, the same span the curve uses.
        canvas.drawLine(leftPadding, gridLine0Y, rawContentWidth, gridLine0Y, gridPaint)
        canvas.drawLine(leftPadding, gridLine1Y, rawContentWidth, gridLine1Y, gridPaint)
        canvas.drawLine(leftPadding, gridLine2Y, rawContentWidth, gridLine2Y, gridPaint)
        canvas.drawLine(leftPadding, gridLine3Y, rawContentWidth, gridLine3Y, gridPaint)

        canvas.drawText("大", labelX, largeLabelY, labelPaint)
        canvas.drawText("中", labelX, mediumLabelY, labelPaint)
        canvas.drawText("小", labelX, smallLabelY, labelPaint)

        val startX = leftPadding
        val endX = mWidth - rightPadding
        val totalWidth = endX - startX
        // Spacing between label positions. With five labels the span splits into four equal gaps.
        val avgWidth = if (timeLabels.size <= 1) totalWidth else totalWidth / (timeLabels.size - 1)
        var currentX = startX
        timeLabels.forEachIndexed { index, s ->
            if (index == 0) {
                val textWidth = if (s.isNotEmpty()) timeLabelPaint.measureText(s) else 0f
                val saveX = currentX + textWidth / 2f
                canvas.drawText(s, saveX, timeLabelY, timeLabelPaint)
            } else if (index == timeLabels.size - 1) {
                val textWidth = if (s.isNotEmpty()) timeLabelPaint.measureText(s) else 0f
                val saveX = currentX - textWidth / 2f
                canvas.drawText(s, saveX, timeLabelY, timeLabelPaint)
            } else {
                canvas.drawText(s, currentX, timeLabelY, timeLabelPaint)
            }
            currentX += avgWidth
        }

        // The fill is drawn before the curve so the stroke stays visible on top of it.
        areaPath?.let { canvas.drawPath(it, fillPaint) }
        linePath?.let { canvas.drawPath(it, curvePaint) }
    }
}
