/*
 * Draws a horizontally scrolling daily AQI chart: setWeatherAqiData turns TimestampCount entries
 * into per-day records, scales values between the smallest and largest AQI, places one point at
 * each column center, builds the curve in chunked paths and gives the line a left-to-right color
 * gradient. onDraw reads that shared state and draws, in order, a gradient band that slides with
 * the scroll position, each day's grid line, labels and level badge, the curve, then each point's
 * value text and dot. All vertical positions are fixed once in the constructor from dp sizes and
 * font heights, so only data and scroll change between frames.
 */
package com.zalnevan.weather.home.module.aqi.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.ViewConfiguration
import app.counter.TimestampCount
import app.log.AppUtils
import app.weather.ui.AqiHelper
import core.ListUtils
import app.ui.DisplayUtils
import com.zalnevan.weather.common.widget.ScrollableView
import com.dordenia.common.utils.ChartUtils
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

/**
 * Paints are shared across days and recolored inside the drawing loops, so their color and alpha
 * at any moment belong to the last day drawn.
 */
class AqiDailyTrendView : ScrollableView {

    /**
     * Pixel position of one day's AQI point, filled by setWeatherAqiData and read by onDraw for
     * the value text and dot.
     */
    private class TrendPoint {
        var x: Float = 0f
        var y: Float = 0f
    }

    /**
     * Display record for one day; only non-null input entries become a DayData, so list index
     * equals column index.
     */
    private class DayData {
        var dayLabel: String? = null// 日期
        var dateText: String? = null// 日期
        /**
         * Raw count from TimestampCount; drives the vertical scale, the printed value and the
         * level color and text.
         */
        var aqi = 0
        var levelText: String? = null
        var levelColor = 0
        var mainColor = 0
        var subColor = 0
        /**
         * Applied to the week, date, badge, value text and dot of the day; setWeatherAqiData sets
         * 77 for past days and 255 otherwise.
         */
        var alpha = 255
    }

    /**
     * 每段贝塞尔曲线关键点个数
     */
    private val pointsPerSegment = 30

    /**
     * 每天的柱子占据水平方向宽度
     */
    private val dayWidth = (DisplayUtils.screenWidth() - DisplayUtils.dpToPx(12f)) / 6.0f

    /**
     * 图表总高度
     */
    private val chartHeight = DisplayUtils.dpToPx(176.5f)

    /**
     * 图表左右留白
     */
    private val horizontalPadding = DisplayUtils.dpToPx(0f)

    /**
     * AQI值画笔
     */
    private val valueTextPaint: Paint = Paint().apply {
        isFakeBoldText = false
        isAntiAlias = true
        textSize = DisplayUtils.dpToPx(15f)
        color = Color.parseColor("#333333")
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }

    /**
     * 圆点画笔
     */
    private val dotPaint: Paint = Paint().apply {
        isFakeBoldText = false
        isAntiAlias = true
        // Placeholder only: onDraw sets the color and alpha of this paint for every point.
        color = Color.parseColor("#7ACC7A")
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }

    /**
     * 连线的画笔
     */
    private val linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = DisplayUtils.dpToPx(1.0f).toFloat()
        style = Paint.Style.STROKE
        // Once setWeatherAqiData installs a shader the gradient supplies the colors; this green
        // applies only while the shader is null.
        color = Color.parseColor("#7ACC7A")
    }

    /**
     * 网格的画笔
     */
    private val gridPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = DisplayUtils.dpToPx(0.5f).toFloat()
        style = Paint.Style.STROKE
        color = Color.parseColor("#DDDDDD")
        // Dash lengths are raw pixels, not dp: 4px drawn, 8px gap.
        pathEffect = DashPathEffect(floatArrayOf(4.0f, 8.0f), 0f)
    }

    /**
     * 日期画笔
     */
    private val dateTextPaint: Paint = Paint().apply {
        isFakeBoldText = false
        isAntiAlias = true
        textSize = DisplayUtils.dpToPx(10f)
        color = Color.parseColor("#999999")
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }

    /**
     * 星期的画笔
     */
    private val weekTextPaint: Paint = Paint().apply {
        isFakeBoldText = false
        isAntiAlias = true
        textSize = DisplayUtils.dpToPx(14f)
        // Color and alpha are overwritten per day in onDraw.
        color = Color.parseColor("#333333")
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }

    /**
     * 柱子上方文字的画笔
     */
    private val labelTextPaint: Paint = Paint().apply {
        isFakeBoldText = false
        isAntiAlias = true
        textSize = DisplayUtils.dpToPx(12f)
        // Alpha is never changed, so level text stays fully opaque even on faded past days.
        color = Color.parseColor("#FFFFFF")
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }

    /**
     * 柱子画笔
     */
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Color and alpha are set per day before each badge is drawn.
        style = Paint.Style.FILL
    }

    /**
     * 柱子渐变背景画笔
     */
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * Rebuilt from scratch on every call to setWeatherAqiData; onDraw strokes each one with
     * linePaint.
     */
    private val segmentPaths = ArrayList<Path>()

    /**
     * 矩形
     */
    private val highlightRect = RectF()

    /**
     * 背景矩形，设置宽度时与滑动位置动态关联
     */
    private val backgroundRect = RectF()

    /**
     * 曲线关键点刻度
     */
    private var trendPoints: Array<TrendPoint>? = null

    /**
     * 中间变量 减小频繁创建开销
     */
    private val tempPath = Path()

    /**
     * AQI趋势值，取值放大系数
     */
    private var valueScale: Float = 0f

    /**
     * AQI 趋势图的数据源
     */
    private val dayDataList = ArrayList<DayData>()

    /**
     * 文本数值上下偏移距离
     */
    private var dotOffset: Float = 0f

    /**
     * 星期基线位置
     */
    private var weekBaseline: Float = 0f

    /**
     * 日期基线位置
     */
    private var dateBaseline: Float = 0f

    /**
     * 项目文字基线位置
     */
    private var labelBaseline: Float = 0f

    /**
     * 网格线上方位置
     */
    private var lineTop: Float = 0f

    /**
     * 网格线下方位置
     */
    private var lineBottom: Float = 0f

    /**
     * AQI趋势曲线上方位置
     */
    private var valueTop: Float = 0f

    /**
     * 图表可用高度
     */
    private var valueHeight: Float = 0f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs,
        defStyleAttr
    ) {
        // Without this, a view flagged as not drawing would skip onDraw entirely.
        this.setWillNotDraw(false)
        // init fling config
        val viewConfiguration = ViewConfiguration.get(context)
        val minFlingVelocity = viewConfiguration?.scaledMinimumFlingVelocity ?: 0
        // The maximum fling speed is cut to a quarter of the system value; a missing configuration
        // falls back to 0 for both limits.
        val maxFlingVelocity = (viewConfiguration?.scaledMaximumFlingVelocity ?: 0) / 4
        this.minFlingVelocity = minFlingVelocity
        this.maxFlingVelocity = maxFlingVelocity
        // init draw data
        backgroundPaint.shader = LinearGradient(
            0f, 0f, 0f, chartHeight,
            intArrayOf(
                Color.parseColor("#33F5F8FE"),
                Color.parseColor("#7FF1F5FF"),
                Color.parseColor("#33F5F8FE")
            ),
            null,
            Shader.TileMode.REPEAT
        )
        // The band spans the full chart height, matching the 0..chartHeight gradient; its left and
        // right are set in onDraw.
        backgroundRect.top = 0f
        backgroundRect.bottom = chartHeight
        dotOffset = DisplayUtils.dpToPx(6f)
        // Week text top sits 10dp below the view top.
        weekBaseline = ChartUtils.getBaselineFromTop(DisplayUtils.dpToPx(10f), weekTextPaint)
        // Date row starts 3dp under the week text.
        dateBaseline = ChartUtils.getBaselineFromTop(
            DisplayUtils.dpToPx(10f) + DisplayUtils.dpToPx(3f) + ChartUtils.getFontHeight(weekTextPaint), dateTextPaint
        )
        // Badge top is 8.5dp under the date row; it is 14dp tall and its horizontal extent is set
        // per day in onDraw.
        highlightRect.top =
            DisplayUtils.dpToPx(10f) + DisplayUtils.dpToPx(3f) + ChartUtils.getFontHeight(weekTextPaint) +
                    DisplayUtils.dpToPx(8.5f) + ChartUtils.getFontHeight(dateTextPaint)

        highlightRect.bottom = highlightRect.top + DisplayUtils.dpToPx(14f)

        // The y passed here is badge top plus 7dp, the vertical middle of the 14dp badge.
        labelBaseline = ChartUtils.getTextCenteredBaseline(
            DisplayUtils.dpToPx(10f) + DisplayUtils.dpToPx(3f) + ChartUtils.getFontHeight(weekTextPaint) +
                    DisplayUtils.dpToPx(8.5f) + ChartUtils.getFontHeight(dateTextPaint) + DisplayUtils.dpToPx(7f),
            labelTextPaint
        )

        // Grid lines start 15dp below the badge bottom and end 15dp above the chart bottom.
        lineTop = (DisplayUtils.dpToPx(10f) + DisplayUtils.dpToPx(3f) + ChartUtils.getFontHeight(weekTextPaint) +
                DisplayUtils.dpToPx(8.5f) + ChartUtils.getFontHeight(dateTextPaint) + DisplayUtils.dpToPx(14f)) + DisplayUtils.dpToPx(15f)
        lineBottom = chartHeight - DisplayUtils.dpToPx(15f)

        // The extra 15dp above the highest point leaves room for its value text, which is drawn
        // dotOffset above the dot.
        valueTop = lineTop + DisplayUtils.dpToPx(15.0f)
        valueHeight = lineBottom - valueTop
    }

    /**
     * Count of accepted days, which is lower than the input size when entries are null.
     */
    private val trendViewDataSize: Int
        get() = dayDataList.size

    /**
     * 设置AQI折线时间段
     */
    fun setWeatherAqiData(data: List<TimestampCount?>?) {
        // Null or empty input returns early, leaving the previous days, points and paths on
        // screen.
        if (data == null || data.isEmpty()) return
        dayDataList.clear()

        var aqiMin = Int.MAX_VALUE // 真实AQI
        var aqiMax = Int.MIN_VALUE // 真实AQI
        for (timestampCount in data) {
            var dayData: DayData? = null
            if (timestampCount != null) {
                dayData = DayData()
                val timestamp = timestampCount.timestamp// 时间戳
                val aqi = timestampCount.count// 质量分值
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = timestamp
                val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
                dayData.aqi = aqi
                // A negative difference means a past day; 77 of 255 is about 30% opacity.
                val dayDiff = AppUtils.daysBetween(System.currentTimeMillis(), timestamp)
                dayData.alpha = if (dayDiff < 0) 77 else 255
                // Days from yesterday to the day after tomorrow get relative names; any other day
                // gets a weekday name.
                dayData.dayLabel = when (dayDiff) {
                    -1L -> "昨天"
                    0L -> "今天"
                    1L -> "明天"
                    2L -> "后天"
                    else -> AppUtils.weekdayName(dayOfWeek, 2)
                }
                dayData.dateText = AppUtils.formatDate(timestamp, "MM/dd")
                dayData.subColor = Color.parseColor("#999999")
                dayData.mainColor = Color.parseColor("#333333")
                dayData.levelColor = AqiHelper.aqiColor(aqi)
                dayData.levelText = AqiHelper.aqiLevelText(aqi, true)
            }
            // Min and max are tracked only over accepted entries, so null entries never affect the
            // scale.
            if (dayData != null) {
                val aqiData = dayData.aqi
                aqiMin = min(aqiData, aqiMin)
                aqiMax = max(aqiData, aqiMax)
                dayDataList.add(dayData)
            }
        }
        val aqiDiff = aqiMax - aqiMin
        // Example: valueHeight 300px, AQI from 50 to 150 gives 3px per unit; when every day has
        // the same AQI the scale is 0 and all points sit at valueTop.
        valueScale = if (aqiDiff > 0) valueHeight / aqiDiff else 0.0f

        // 求取基础AQI数值点坐标
        val dataSize = trendViewDataSize
        val points = Array(dataSize) { TrendPoint() }
        trendPoints = points
        val segmentPoints = ArrayList<PointF>()

        segmentPaths.clear()
        val gradient: LinearGradient? = null
        for (j in 0 until dataSize) {
            val dayData = ListUtils.getOrNull(dayDataList, j)
            val aqi = dayData?.aqi ?: 0

            // Column center; with dayWidth 180px, j = 2 gives 2 * 180 + 90 = 450. dayWidth is the
            // screen width minus 12dp divided by 6.
            points[j].x = (j * dayWidth + horizontalPadding) + dayWidth / 2
            // The largest AQI lands at valueTop and the smallest at valueTop + valueHeight, which
            // equals lineBottom; with the example above, AQI 100 lands 150px below valueTop.
            points[j].y = (aqiMax - aqi) * valueScale + valueTop

            // Only the path copy of the first point is nudged right by 1.5dp plus half a pixel;
            // the dot and text still use points[0].x.
            val x = if (j == 0) {
                points[j].x + DisplayUtils.dpToPx(1.5f) + 0.5f // 首个点向右偏移
            } else {
                points[j].x
            }
            segmentPoints.add(PointF(x, points[j].y))
            // 只有当剩余可用点个数大于三个才单独生成一段，否则全部放入最后一段
            if (segmentPoints.size >= pointsPerSegment && dataSize - j > 3) {
                val segmentPath = ChartUtils.pointsToPath(segmentPoints)
                if (segmentPath != null) {
                    segmentPaths.add(segmentPath)
                }
                segmentPoints.clear()
                // The next segment restarts at the closing point so consecutive paths join without
                // a gap.
                segmentPoints.add(PointF(points[j].x, points[j].y))
            }
        }
        // Flushes the trailing points, including the whole list when no split happened.
        if (segmentPoints.size > 0) {
            val path = ChartUtils.pointsToPath(segmentPoints)
            if (path != null) {
                segmentPaths.add(path)
            }
            segmentPoints.clear()
        }

        // Builds one color per day for the line gradient; fewer than two colors cannot form a
        // LinearGradient, hence the single-day branch.
        try {
            val dataCount = trendViewDataSize
            if (dataCount >= 2) {
                val colors = IntArray(dataCount)
                for (j in 0 until dataCount) {
                    val dayData = ListUtils.getOrNull(this.dayDataList, j)
                    val color: Int = if (dayData != null) {
                        // Past days keep their level color's RGB but take the day's alpha as the
                        // top byte, so 77 gives 0x4D.
                        if (dayData.alpha != 255) {
                            val alpha = min(255, max(0, dayData.alpha))
                            (alpha shl 24) + (dayData.levelColor and 0xffffff)
                        } else {
                            dayData.levelColor
                        }
                    } else {
                        0
                    }
                    colors[j] = color
                }
                val startX = (horizontalPadding + dayWidth / 2)
                val startY = lineBottom
                // Start and end are the first and last column centers at the same y, so the
                // gradient runs horizontally; null positions spread the colors evenly, matching
                // the evenly spaced columns.
                val endX = (horizontalPadding + dayWidth * (dataCount - 1) + dayWidth / 2)
                val endY = lineBottom
                linePaint.shader = LinearGradient(
                    startX,
                    startY,
                    endX,
                    endY,
                    colors,
                    null,
                    Shader.TileMode.REPEAT
                )
            } else {
                // Clears any gradient left from earlier data so the solid line color is used.
                linePaint.shader = gradient
            }
        } catch (e: Throwable) {
            // Any failure while building the gradient also falls back to the solid color.
            linePaint.shader = gradient
        }
        // New data always shows from the first column.
        scrollTo(0, 0)
        invalidate()
    }

    override fun getViewHeight(): Int {
        return chartHeight.toInt()
    }

    override fun getContentWidth(): Int {
        // Example: 7 days at 180px each with zero padding gives 1260px.
        return if (dayDataList.isEmpty()) 0 else ((dayWidth * dayDataList.size) + horizontalPadding * 2).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        val scrollX = scrollX
        val contentWidth = contentWidth
        val maxContentWidth = measuredWidth

        // 计算卡片渐变色背景区域
        if (maxContentWidth > 0) {
            // The band's travel is scaled by scroll progress; the divisor is never smaller than
            // the view width.
            val scrollDiff = contentWidth - maxContentWidth
            val maxScrollableWidth = if (scrollDiff < maxContentWidth) {
                maxContentWidth
            } else {
                scrollDiff
            }
            // Example: width 1080, content 1800, dayWidth 180: difference 720 < 1080 so divisor
            // 1080; scrollX 360 gives ratio 1/3 and left = 180 + 1440/3 = 660.
            var scrollRatio = scrollX * 1.0f / maxScrollableWidth
            // Clamping keeps left at most contentWidth - dayWidth, so the band never passes the
            // last column; at scrollX 0 it covers the second column.
            if (scrollRatio > 1.0f) scrollRatio = 1.0f
            backgroundRect.left =
                (horizontalPadding + dayWidth) + (contentWidth - horizontalPadding * 2 - dayWidth * 2) * scrollRatio
            backgroundRect.right = backgroundRect.left + dayWidth
        }

        // 渐变背景
        canvas.drawRect(backgroundRect, backgroundPaint)

        val dataSize = trendViewDataSize
        // 切割线
        for (i in 0 until dataSize) {
            // Grid, labels and badge are drawn before the curve, so the curve and dots paint over
            // them.
            val dayX = horizontalPadding + (i * dayWidth)
            // 绘制条目内容
            val dayData = ListUtils.getOrNull(dayDataList, i)
            if (dayData != null) {
                // 实际X起始位置
                val realStartX = dayX + dayWidth / 2

                // 网格线
                tempPath.reset()
                // A vertical dashed line through the column center from lineTop to lineBottom.
                tempPath.moveTo(realStartX, lineTop)
                tempPath.lineTo(realStartX, lineBottom)
                canvas.drawPath(tempPath, gridPaint)

                dayData.dayLabel?.let {
                    weekTextPaint.color = dayData.mainColor
                    // Alpha must be set after color, because setting the color also replaces the
                    // alpha.
                    weekTextPaint.alpha = dayData.alpha
                    canvas.drawText(it, realStartX, weekBaseline, weekTextPaint)
                }

                dayData.dateText?.let {
                    dateTextPaint.color = dayData.subColor
                    dateTextPaint.alpha = dayData.alpha
                    canvas.drawText(it, realStartX, dateBaseline, dateTextPaint)
                }

                // 绘制高亮程度条
                barPaint.color = dayData.levelColor
                // Badge is 30dp wide, centered on the column.
                highlightRect.left = realStartX - DisplayUtils.dpToPx(15.0f)
                highlightRect.right = realStartX + DisplayUtils.dpToPx(15f)

                val roundX: Float = DisplayUtils.dpToPx(4f)
                val roundY: Float = DisplayUtils.dpToPx(4f)
                // Set after the color for the same reason as the text paints.
                barPaint.alpha = dayData.alpha
                canvas.drawRoundRect(highlightRect, roundX, roundY, barPaint)

                dayData.levelText?.let {
                    // Level text is centered on the badge with the white label paint.
                    canvas.drawText(it, realStartX, labelBaseline, labelTextPaint)
                }
            }
        }

        // 绘制分段贝塞尔曲线
        val segmentSize = segmentPaths.size
        // Segments are stroked in order; the shared join points are drawn twice.
        if (segmentSize > 0) {
            for (segmentPath in segmentPaths) {
                canvas.drawPath(segmentPath, linePaint)
            }
        }

        // 绘制曲线关键点和文本
        trendPoints?.let {
            // Points and days share indexes because both come from dayDataList.
            val pointsSize = it.size
            for (i in 0 until pointsSize) {
                val dayData = ListUtils.getOrNull(dayDataList, i)
                val valueTxt = dayData?.aqi ?: 0

                // Value text sits dotOffset (6dp) above its dot and fades with the day.
                valueTextPaint.alpha = dayData?.alpha ?: 255
                canvas.drawText(
                    valueTxt.toString(), it[i].x, it[i].y - dotOffset, valueTextPaint
                )

                // 画曲线节点
                dotPaint.color = dayData?.levelColor ?: 0
                // Alpha follows the color set on the line above, as for the text paints.
                dotPaint.alpha = dayData?.alpha ?: 255
                canvas.drawCircle(it[i].x, it[i].y, DisplayUtils.dpToPx(3.0f), dotPaint)
            }
        }
    }
}
