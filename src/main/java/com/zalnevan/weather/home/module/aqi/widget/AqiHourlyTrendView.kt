/*
 * Draws a horizontally scrollable hourly AQI bar chart with a cursor line and a colored badge for
 * the point under the cursor. setWeatherAqiData turns timestamp and count entries into TrendPoint
 * objects, records the clamped min and max, builds a smooth path through the slot positions and
 * wraps it in a PathMeasure, then scrolls to the start and invalidates. onDraw maps the current
 * scroll onto that path to get the cursor x and turns that into a bar index. It then draws the
 * cursor line, one rounded bar per point, every sixth time label and the badge. getContentWidth
 * and getViewHeight size the scrollable area from the point count and fixed dimensions.
 */
package com.zalnevan.weather.home.module.aqi.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import app.weather.ui.AqiHelper
import app.ui.DisplayUtils
import com.zalnevan.weather.common.widget.ScrollableView
import com.dordenia.common.utils.ChartUtils
import app.log.AppUtils
import dranerel.weather.R
import app.counter.TimestampCount
import app.resource.util.ResourceUtils
import java.util.Calendar
import java.util.Locale
import kotlin.math.floor

/**
 * AQI 逐小时趋势视图
 */

class AqiHourlyTrendView: ScrollableView {
    /**
     * Left inset of the plot: slot i starts at paddingStart + i * (barWidth + barSpacing) on the
     * trend path and in the cursor index math.
     */
    private var paddingStart = DisplayUtils.dpToPx(5f)
    private var paddingEnd = DisplayUtils.dpToPx(9f)
    /**
     * Height of the badge strip at the top; the badge fills y 0 to this value and its text is
     * centered inside it.
     */
    private val labelAreaHeight = DisplayUtils.dpToPx(23.5f)
    private val badgePaddingX = DisplayUtils.dpToPx(8f)
    /**
     * Index of the bar under the cursor, refreshed on every draw.
     */
    private var cursorIndex: Int = 0
    /**
     * AQI units per pixel of bar height, recomputed in onDraw so the chart height spans 300, or
     * 500 once the max exceeds 300; with a 252 px chart and max 120, the scale is 300 / 252 ≈ 1.19
     * and a value of 150 draws 126 px, half the chart.
     */
    private var valueScale: Float =  0f
    /**
     * Stays null until a data set yields a path; while null, onDraw uses the raw scroll distance
     * as the cursor x.
     */
    private var trendPathMeasure: PathMeasure? = null

    // data
    inner class TrendPoint {
        var value: Int = 0
        var label: String? = null
        var levelText: String? = null
        /**
         * Position among the points kept, the same slot that the trend path and the cursor use.
         */
        var index: Int = 0
        /**
         * Default green that setWeatherAqiData replaces with the AQI color of the value.
         */
        var color: Int = Color.parseColor("#7ACC7A")
        var timeText: String = ""

        // 绘制时按需计算的横坐标
        var xPosition: Float = -1f
    }

    private val cursorPaint: Paint
    private val labelPaint: Paint

    private val indicatorTextPaint: Paint
    private val barPaint: Paint
    /**
     * With 5 dp bars and 2 dp gaps each slot advances 7 dp, the step used in every x and index
     * calculation.
     */
    private val barWidth: Float = DisplayUtils.dpToPx(5f)
    private val barSpacing: Float = DisplayUtils.dpToPx(2f)
    private val indicatorColor = Color.parseColor("#4791FF")
    private val labelRect = RectF()
    /**
     * The cursor line runs from topMargin to topMargin + 2 * lineBottom, that is from 22 dp to 92
     * dp.
     */
    private val topMargin = DisplayUtils.dpToPx(22f)
    private val barRect = RectF()
    private val barPath = Path()
    private var chartHeight = DisplayUtils.dpToPx(84f)

    // data
    private val dataPoints: ArrayList<TrendPoint>
    /**
     * These are reset when new data is set, so they hold the extremes of the current data set.
     */
    private var minValue = Int.MAX_VALUE
    private var maxValue = Int.MIN_VALUE
    private val lineBottom = DisplayUtils.dpToPx(35f)
    private var labelBaseline: Float

    // view
    private var timeLabelWidth: Float

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        val spaceWidth = DisplayUtils.dpToPx(30f)
        val spaceHeight = DisplayUtils.dpToPx(10f)

        val _strokeWidth = DisplayUtils.dpToPx(1f)
        val cursorShader = SweepGradient(0f, 0f, intArrayOf(
            Color.parseColor("#C1D7F7"),
            Color.parseColor("#E8F1FF")
        ), null)
        cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = DisplayUtils.spToPx(1f)
            color = Color.parseColor("#C1D7F7")
            style = Paint.Style.FILL
            shader = cursorShader
        }

        val hliteLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = DisplayUtils.dpToPx(0.5f)
            color = Color.parseColor("#DDDDDD")
            style = Paint.Style.STROKE
            pathEffect = DashPathEffect(floatArrayOf((2 * _strokeWidth), (2 * _strokeWidth)), 0f)
        }

        val centerLabelPaint = Paint().apply {
            this.isFakeBoldText = false
            this.isAntiAlias = true
            this.textSize = DisplayUtils.spToPx(12f)
            this.color = Color.parseColor("#666666")
            this.style = Paint.Style.FILL
            this.textAlign = Paint.Align.CENTER
        }

        labelPaint = Paint().apply {
            this.color = Color.parseColor("#666666")
            this.textSize = DisplayUtils.spToPx(12f)
            this.style = Paint.Style.FILL
            this.isAntiAlias = true
            this.isFakeBoldText = false
            this.textAlign = Paint.Align.LEFT
        }

        indicatorTextPaint = Paint().apply {
            this.isFakeBoldText = false
            this.isAntiAlias = true
            this.textSize = DisplayUtils.spToPx(13f)

            this.color = Color.parseColor("#479eff")
            this.style = Paint.Style.FILL
            this.textAlign = Paint.Align.CENTER
        }
        barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#7ACC7A")
            style = Paint.Style.FILL
        }
        // Without this flag cleared the framework may skip onDraw for this view.
        setWillNotDraw(false)

        // data
        dataPoints = ArrayList()

        val indicatorBitmap = ResourceUtils.getBitmap(R.mipmap.icon_aqi_trend_indicator_good)
        val _trendPointLabelHeight = Math.abs(centerLabelPaint.ascent() - centerLabelPaint.descent())
        val _indicatorHeight = DisplayUtils.dpToPx(20f)
        // Time labels sit below the chart: their baseline is chartHeight + 20 dp gap + 6 dp margin
        // + the text ascent, so the glyph tops land 26 dp under chartHeight.
        val labelGapHeight = DisplayUtils.dpToPx(20f)
        val _trendBitmapHeight = chartHeight + labelGapHeight
        val _trendPointLabelMargin = DisplayUtils.dpToPx(6f)
        val _trendPointLabelY = _trendBitmapHeight + _trendPointLabelMargin

        // 底部的labels baseline
        labelBaseline = _trendPointLabelY + Math.abs(labelPaint.ascent())
        // 底部label文案长度宽度
        timeLabelWidth = labelPaint.measureText("06:00")
    }

    // == compute ==
    /**
     * 获取指示线滑动的距离
     */
    private fun getScrollDistance(): Float {
        val offsetX = scrollX
        val contentWidth = getContentWidth()
        val screenWidth = measuredWidth

        // When the content is wider than the view, scrollX runs from 0 to contentWidth -
        // screenWidth and is stretched to 0 to contentWidth so the cursor crosses the whole chart:
        // content 1000 px, view 400 px and scrollX 300 give 300 * 1000 / 600 = 500.
        if (contentWidth <= screenWidth) {
            return offsetX.toFloat()
        } else {
            // 内容宽度大于屏幕可视区域宽度
            return (offsetX * contentWidth).toFloat() / (contentWidth - screenWidth)
        }
    }

    private fun getPointValue(index: Int) : Int {
        // Out-of-range indexes read as 0.
        return if (index < 0 || index >= dataPoints.size) 0 else dataPoints[index].value
    }

    override fun getContentWidth(): Int {
        if (dataPoints.isEmpty()) {
            return 0
        }

        val labelHalfWidth = timeLabelWidth / 2f // 第一个文字label位置，目前选值是左边中心位置
        val barsWidth = barWidth * dataPoints.size // 柱子占位
        val gapsWidth = if (dataPoints.size < 1) 0f else barSpacing * (dataPoints.size - 1) // 柱子之间的 padding 占位
        // Example with 24 points: 24 * 5 + 23 * 2 = 166 dp of bars and gaps, plus 14 dp of padding
        // and half the width of "06:00".
        val contentWidth = paddingStart + labelHalfWidth + barsWidth + gapsWidth + paddingEnd
        return contentWidth.toInt()
    }

    override fun getViewHeight(): Int {
        // 底部标签
        val _trendPointLabelMaxHeight = DisplayUtils.dpToPx(16f)
        val _trendPointGap = DisplayUtils.dpToPx(12f)
        // With the default sizes this is 84 + 23.5 + 16 + 12 = 135.5 dp, truncated after
        // conversion to pixels.
        return (chartHeight + labelAreaHeight + _trendPointLabelMaxHeight + _trendPointGap).toInt()
    }
    // == draw ==
    override fun onDraw(canvas: Canvas) {
        if (null == canvas) {
            return
        }

        valueScale = if (maxValue > 300) {
            (500 / chartHeight) * 1.0f
        }
        else {
            (300 / chartHeight) * 1.0f
        }
        // 游标坐标，按趋势路径上的位置计算
        val scrollDistance = getScrollDistance()
        var cursorPoint: PointF? = null
        trendPathMeasure?.let {
            val contentWidth = getContentWidth() - (paddingStart + paddingEnd)
            val pos = FloatArray(2)
            val tan = FloatArray(2)
            val lengthPx = it.length
            // The inner content width is mapped linearly onto the path length; PathMeasure pins
            // distances outside 0 to length, so a scroll before paddingStart or past the end holds
            // the cursor at a path end.
            val dst = (scrollDistance - paddingStart) * lengthPx / (contentWidth)
            it.getPosTan(dst, pos, tan)
            cursorPoint = PointF(pos[0], pos[1])
        }

        // 绘制"游标线"
        val cursorX = cursorPoint?.x ?: scrollDistance
        // Example: with cursorX - paddingStart = 20 dp and a 7 dp step, floor gives index 2, the
        // third bar; a negative offset gives a negative index that matches no bar.
        cursorIndex = floor((cursorX - paddingStart) / (barWidth + barSpacing)).toInt()
        val _paddingStart = timeLabelWidth / 2f
        var top = topMargin
        var bottom = top + 2 * lineBottom
        // The cursor line and the bars share the x origin timeLabelWidth / 2, so the line runs
        // through the center of the bar at cursorIndex.
        var curPos = _paddingStart + barWidth / 2f
        for (it in dataPoints.indices) {
            if (it == cursorIndex) {
                canvas.drawLine(curPos, top, curPos, bottom, cursorPaint)
            }
            curPos += barWidth + barSpacing
        }

        barRect.bottom = chartHeight + DisplayUtils.dpToPx(15f)
        val _barRadius = DisplayUtils.dpToPx(4f)
        var barLeft: Float
        var barRight: Float

        // 绘制"柱子（趋势）"
        dataPoints.forEach {
            val barHeight = it.value / valueScale
            barRect.top = barRect.bottom - barHeight
            // A new TrendPoint starts at -1, so xPosition is computed once per data set from the
            // point's slot and reused on later draws.
            if (it.xPosition < 0) {
                it.xPosition = paddingStart + it.index * (barWidth + barSpacing) + barWidth / 2f
            }
            // Swaps the paddingStart origin for timeLabelWidth / 2, aligning each bar with the
            // cursor line.
            val _xPosition = it.xPosition - paddingStart + timeLabelWidth / 2f
            barLeft = _xPosition - barWidth / 2f
            barRight = _xPosition + barWidth / 2f

            barRect.left = barLeft
            barRect.right = barRight

            barPaint.color = it.color

            barPath.reset()
            // The first four radii round the top-left and top-right corners; the bottom corners
            // stay square.
            barPath.addRoundRect(barRect, floatArrayOf(_barRadius, _barRadius, _barRadius, _barRadius, 0f, 0f, 0f, 0f), Path.Direction.CW);

            barPaint.color = AqiHelper.aqiColor(it.value)
            canvas.drawPath(barPath, barPaint)
        }

        // 绘制“底部label”文字
        dataPoints.forEachIndexed { index, item ->
            // 只显示每6个数据的label
            if (index >= 0 && index < dataPoints.size && index % 6 == 0) {
                val text = item.label
                // The left-aligned label starts at the slot offset index * step, measured from x
                // 0.
                val xPosition = index * (barWidth + barSpacing)

                if (null != text) {
                    canvas.drawText(text, xPosition, labelBaseline, labelPaint)
                }
            }
        }

        // 绘制"游标点文字 Label"
        val _curIndex = floor((cursorX - paddingStart) / (barWidth + barSpacing)).toInt()
        val curData = if (_curIndex < 0 || _curIndex >= dataPoints.size) null else dataPoints[_curIndex]
        val curLevelText = curData?.levelText
        if (null != curData && null != curLevelText) {
            indicatorTextPaint.color = AqiHelper.aqiColor(curData.value)
            val text = "${curData.timeText} ${curLevelText} ${curData.value}"
            // 例如 "14点 优 36"
            val textHeight = Math.abs(indicatorTextPaint.descent() - indicatorTextPaint.ascent())
            val textWidth = if (!text.isNullOrEmpty()) indicatorTextPaint.measureText(text) else 0f
            val labelWidth = textWidth + (badgePaddingX * 2)
            // Centers the text vertically: the text box top sits (labelAreaHeight - textHeight) /
            // 2 down, and adding the ascent turns that into the baseline.
            val centerY = (labelAreaHeight - textHeight) / 2 + Math.abs(indicatorTextPaint.ascent())
            labelRect.top = 0f
            labelRect.bottom = labelAreaHeight
            var _labelRectX = (getContentWidth().toFloat() - paddingStart - paddingEnd)
            val _lastTrendX = _labelRectX
            // Slides the badge at a reduced rate so that at full cursor offset its right edge
            // meets the inner width: inner width 700, badge 100 and offset 350 give a left of 600
            // * 350 / 700 = 300 past paddingStart.
            _labelRectX = (_lastTrendX - labelWidth) * (cursorX - paddingStart) / (_lastTrendX)  + paddingStart
            labelRect.left = _labelRectX + timeLabelWidth / 2f - DisplayUtils.dpToPx(3f)
            labelRect.right = labelRect.left + labelWidth

            indicatorTextPaint.color = indicatorColor
            val level = AqiHelper.aqiLevel(curData.value)
            // Levels 1 to 5 from AqiHelper pick their own background image; any other level uses
            // the last one.
            val icon: Bitmap? = ResourceUtils.getBitmap(when(level) {
                1 -> R.mipmap.icon_aqi_trend_indicator_good
                2 -> R.mipmap.icon_aqi_trend_indicator_liang
                3 -> R.mipmap.icon_aqi_trend_indicator_light
                4 -> R.mipmap.icon_aqi_trend_indicator_middle
                5 -> R.mipmap.icon_aqi_trend_indicator_heavy
                else -> R.mipmap.icon_aqi_trend_indicator_heavyest
            })
            if (null != icon) {
                canvas.drawBitmap(icon, null, labelRect, indicatorTextPaint)
            }
            // The text is drawn white over the icon, centered horizontally in the badge.
            indicatorTextPaint.color = Color.WHITE
            canvas.drawText(text, labelRect.left + labelWidth / 2, centerY, indicatorTextPaint)
        }
    }

    fun setWeatherAqiData(data: List<TimestampCount?>?) {
        // Null or empty input returns at once and keeps the current points, extremes and path.
        if (data.isNullOrEmpty()) {
            return
        }
        dataPoints.clear()
        minValue = Int.MAX_VALUE
        maxValue = Int.MIN_VALUE
        // Null entries are skipped, and later points move up into their slots.
        data.forEachIndexed { index, item ->
            var trendPoint: TrendPoint? = null
            item?.apply {
                trendPoint = TrendPoint()
                trendPoint!!.index = dataPoints.size

                // 索引标签
                val timestamp = item.timestamp
                val curValue = item.count
                val cal = Calendar.getInstance()
                cal.timeInMillis = timestamp
                // The hour comes from Calendar in the device's default time zone.
                val hour = cal.get(Calendar.HOUR_OF_DAY)
                // 小时
                trendPoint!!.value = curValue
                val hourLabel = String.format(Locale.getDefault(), "%02d:00", hour)
                // Midnight points show month and day as their label instead of the hour.
                if ("00:00" == hourLabel) {
                    trendPoint!!.label = AppUtils.formatDate(timestamp, "MM.dd") // 00点时，显示日期
                    Color.parseColor("#333333")
                } else {
                    trendPoint!!.label = hourLabel
                    Color.parseColor("#999999")
                }

                trendPoint!!.timeText = "${hour}点"

                trendPoint!!.color = AqiHelper.aqiColor(curValue)
                trendPoint!!.levelText = AqiHelper.aqiLevelText(curValue, true)
            }

            trendPoint?.apply {
                this@AqiHourlyTrendView.minValue = Math.min(this@apply.value, this@AqiHourlyTrendView.minValue)
                this@AqiHourlyTrendView.maxValue = Math.max(this@apply.value, this@AqiHourlyTrendView.maxValue)
                dataPoints.add(this@apply)
            }
        }

        // 最大值上限 500，最小值下限 0
        if (maxValue > 500) {
            maxValue = 500
        }
        if (minValue < 0) {
            minValue = 0
        }

        val minValue = this.minValue
        val maxValue = this.maxValue
        // 高度缩放为 0，所有趋势点纵坐标均为 trendMaxYOffset
        val heightScale = 0f

        // When max equals min the division is skipped and the factor is 0.
        val heightValueScale = if (maxValue - minValue > 0) {
            heightScale / (maxValue - minValue)
        } else {
            0f
        }

        // 计算趋势
        // 趋势点
        val trendMaxYOffset = DisplayUtils.dpToPx(28f)
        // One more point than there are bars: each bar gives the left x of its slot, and the extra
        // point closes the path at the right edge of the last bar.
        val trendPoints = Array(getTrendViewDataSize() + 1) { FloatArray(2) }
        for (i in 0 until getTrendViewDataSize()) {
            val point = dataPoints[i]
            val pointValue = getPointValue(i)
            val pointX = paddingStart + (barWidth + barSpacing) * i
            val pointY = maxValue * heightValueScale - pointValue * heightValueScale + trendMaxYOffset
            trendPoints[i][0] = pointX
            trendPoints[i][1] = pointY
        }

        // 最后一个趋势点
        val lastPoint = dataPoints[getTrendViewDataSize() - 1]
        val lastValue = getPointValue(getTrendViewDataSize() - 1)
        val pointX =
            paddingStart + (barWidth + barSpacing) * getTrendViewDataSize() - barSpacing /* 减掉最后一个空白的barSpacing */
        val pointY = maxValue * heightValueScale - lastValue * heightValueScale
        trendPoints[getTrendViewDataSize()][0] = pointX
        trendPoints[getTrendViewDataSize()][1] = pointY + trendMaxYOffset
        val trendPath = ChartUtils.createSmoothPath(trendPoints)
        // When no path is returned, the previous PathMeasure stays in place.
        if (trendPath != null) {
            trendPathMeasure = PathMeasure(trendPath, false)
        }
        // New data always starts scrolled to the left end and is redrawn.
        scrollTo(0, 0)
        invalidate()
    }


    private fun getTrendViewDataSize() = this.dataPoints.size
}
