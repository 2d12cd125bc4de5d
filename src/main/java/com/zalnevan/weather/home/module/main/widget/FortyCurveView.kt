/*
 * Draws a fixed 40-column daily temperature chart on a Canvas. It shows a temperature axis, sparse
 * date labels, and one vertical line per day with a rain, snow or dot marker in a bottom row. It
 * also draws three dashed rows, high and low curves broken at days without data, and a selection
 * dot with a label bubble. Lists enter through setFortyWeatherData, which parks them until
 * onSizeChanged has set columnWidth; buildCurves then fills days, pointPositions, dateLabels and
 * the path lists, which onDraw only reads. Touches move selectedIndex and redraw, and
 * onSizeChanged rebuilds the last list for a new width.
 */
package com.zalnevan.weather.home.module.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.ui.DisplayUtils
import com.zalnevan.weather.module.weather.objects.weather.DailyWeather
import com.dordenia.common.utils.ChartUtils
import app.report.ArrayUtils as NumberUtils
import app.log.AppUtils
import dranerel.weather.R
import app.resource.util.ResourceUtils
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 四十天天气曲线自定义 View
 * 使用纯 Canvas 绘制，包含：
 * - 左侧温度轴
 * - 底部日期轴
 * - 高/低温曲线
 * - 天气图标区域
 * - 垂直分割线与水平虚线
 */
class FortyCurveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    // 数据结构
    class DayEntry(
        var timeMillis: Long = 0L,
        var label: String? = null, // 日期标签
        var weatherCode: Int = 0, // 1、3 雨 / 2 雪
        var highTemp: Int = 0,
        var lowTemp: Int = 0,
        var hasWeather: Boolean = false
    )

    /**
     * After a successful build this holds 40 entries, one per day with today as index 0. It is
     * emptied when no item falls into that range, and that makes onDraw draw nothing.
     */
    private val days = ArrayList<DayEntry>()
    /**
     * Six M/d texts for days 0, 8, 16, 24, 32 and 39, filled by buildCurves and laid out eight
     * columns apart in onDraw.
     */
    private val dateLabels = ArrayList<String>()

    // 布局参数（dp 转像素）
    private val dayCount = 40
    /**
     * Applied on both sides: the columns share the width left after two paddings and the axis.
     */
    private val paddingLeft = DisplayUtils.dpToPx(10f)  // 左边距 10pt
    private val unitSize = DisplayUtils.dpToPx(1f)
    private val bubbleHeight = DisplayUtils.dpToPx(25.5f)
    private val bubblePadding = DisplayUtils.dpToPx(8f)
    private val bubbleColor = Color.parseColor("#4791FF")
    private val bubbleRect = RectF()
    /**
     * Drawn over the selected day's high-temperature point; if it stays null, no dot is drawn.
     */
    private var selectDotBitmap: Bitmap? = null
    private var dotRect = RectF()
    private val selectDotSize = DisplayUtils.dpToPx(18f)
    private val topOffset = DisplayUtils.dpToPx(2f)
    private val chartTopMargin = DisplayUtils.dpToPx(48.5f)  // 图表顶部留白
    private val rowGap = DisplayUtils.dpToPx(29.5f)  // 曲线区域和雨雪行之间的间隙
    private val tempRowHeight = DisplayUtils.dpToPx(32f)  // 每一行温度间隔32pt
    private val bottomPadding = DisplayUtils.dpToPx(20f)
    /**
     * Fixed height reported by onMeasure: 48.5 + 29.5 + 2 × 32 + 20 + 5 = 167 dp, whatever the
     * parent allows.
     */
    private val viewHeight: Int
        get() {
            // 图表区域高度（曲线和分割线）
            val chartHeight = chartTopMargin + rowGap + tempRowHeight * 2
            return (chartHeight + bottomPadding + DisplayUtils.dpToPx(5f)).toInt()
        }

    private val axisWidth = DisplayUtils.dpToPx(30f) // 温度轴宽度 30pt
    /**
     * Zero until onSizeChanged runs, and setFortyWeatherData treats that zero as "not laid out
     * yet". Example at 1 px per dp and w = 400: (400 − 20 − 30) / 40 = 8.75 px.
     */
    private var columnWidth = 0f

    // 画笔
    private val bubblePaint: Paint
    private val gridPath = Path()
    /**
     * One Path per run of consecutive days with data, in pixel coordinates fixed when buildCurves
     * ran.
     */
    private var highPaths: ArrayList<Path> = ArrayList() // 存放多条连接线（遇到空数据断开）
    /**
     * One slot per day holding its high-temperature point; days without data keep (0, 0), so
     * readers check hasWeather first.
     */
    private var pointPositions: ArrayList<PointF> = ArrayList() // 存放所有点坐标
    private var lowPaths: ArrayList<Path> = ArrayList()   // 存放多条连接线（遇到空数据断开）
    private val tempPaint: Paint
    private val datePaint: Paint
    private val highCurvePaint: Paint
    private val lowCurvePaint: Paint

    private val dividerPaint: Paint
    private val dotPaint: Paint
    private val dashPaint: Paint
    private val selectedLineColor = Color.parseColor("#8AC3FD")
    private val lineColor = Color.parseColor("#F5F5F5")

    /**
     * Sentinels until buildCurves sets real extremes; onDraw prints them only when days is filled,
     * which happens only together with those extremes.
     */
    private var maxTemp = Int.MIN_VALUE
    private var minTemp = Int.MAX_VALUE

    // 图标资源
    private var rainBitmap: Bitmap? = null
    private var snowBitmap: Bitmap? = null
    private val iconRadius = DisplayUtils.dpToPx(4f)
    private val iconRect = RectF()

    // 日期文字位置
    private var dateTextY = 0f

    // 文字绘制位置
    private var topTextY = 0f      // 最高温度Y坐标
    private var textCenterX = 0f   // 文字水平居中X坐标

    // 当前选中的天索引
    private var selectedIndex = 0

    // 手势相关
    private var touchSlop = 0f
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * List received before layout, built and cleared in onSizeChanged.
     */
    private var pendingData: List<DailyWeather>? = null
    /**
     * Last list handed to buildCurves, built again whenever the size changes.
     */
    private var lastData: List<DailyWeather>? = null

    init {
        // 初始化画笔设置
        val baseLinePaint = Paint().apply {
            isFakeBoldText = false
            isAntiAlias = true
            textSize = DisplayUtils.spToPx(13f)
            color = Color.parseColor("#ffffff")
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
        }
        // The bubble shares this paint, and onDraw switches its color between the bubble fill and
        // the white text.
        bubblePaint = baseLinePaint

        tempPaint = Paint().apply {
            isFakeBoldText = false
            isAntiAlias = true
            textSize = DisplayUtils.spToPx(14f)
            color = Color.parseColor("#333333")
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
        }

        datePaint = Paint().apply {
            isFakeBoldText = false
            isAntiAlias = true
            textSize = DisplayUtils.spToPx(12f)
            color = Color.parseColor("#666666")
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
        }

        highCurvePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = DisplayUtils.dpToPx(1.5f)
            color = Color.parseColor("#FFB233") // 橙色
            style = Paint.Style.STROKE
        }

        lowCurvePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = DisplayUtils.dpToPx(1.5f)
            color = Color.parseColor("#5AACFF") // 蓝色
            style = Paint.Style.STROKE
        }

        dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = DisplayUtils.spToPx(1f)
            color = Color.parseColor("#F5F5F5")
            style = Paint.Style.FILL
        }

        dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#DDEBFF")
            style = Paint.Style.FILL
        }

        dashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = DisplayUtils.spToPx(1f)
            color = Color.parseColor("#E3E3E3")
            style = Paint.Style.STROKE
            // Dashes and gaps are each 2 dp long.
            pathEffect = DashPathEffect(floatArrayOf(unitSize * 2, unitSize * 2), 0f)
        }

        // 加载图标资源
        if (context != null) {
            // Any of these bitmaps may stay null; onDraw then falls back to circles or skips the
            // selection dot.
            selectDotBitmap = ResourceUtils.getBitmap(R.mipmap.forty_curve_temperature_dot)
            rainBitmap = ResourceUtils.getBitmap(R.mipmap.forty_curve_rain_icon)
            snowBitmap = ResourceUtils.getBitmap(R.mipmap.forty_curve_snow_icon)
            val config = ViewConfiguration.get(context)
            touchSlop = config.scaledTouchSlop.toFloat()
        }

        // 计算文字绘制位置
        // 最高温度Y坐标
        topTextY = abs(tempPaint.ascent() - tempPaint.descent()) / 2 - abs(tempPaint.descent()) + chartTopMargin + topOffset
        // 文字水平居中X坐标
        textCenterX = paddingLeft + (axisWidth) / 2f

        // The baseline sits the descent plus 2 dp above the bottom of the fixed height, so
        // descenders stay inside the view.
        dateTextY = viewHeight - abs(datePaint.descent()) - DisplayUtils.dpToPx(2f)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), viewHeight)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) {
            return
        }
        if (days.isEmpty()) {
            return
        }

        // Reset on every frame because the 雨雪 label below shrinks this shared paint to 12 sp.
        // topTextY places the baseline so the text's vertical center lands on topOffset +
        // chartTopMargin, the y where maxTemp maps; the next labels sit one and two rows lower,
        // where the middle value and minTemp map.
        tempPaint.textSize = DisplayUtils.spToPx(14f)
        // 最高温度
        canvas.drawText("$maxTemp°", textCenterX, topTextY, tempPaint)
        // 中间温度（上下均匀分开：两条分割线之间的中点）
        val middleTemp = (maxTemp + minTemp) / 2
        // Integer division truncates toward zero, e.g. 30 and 21 give 25, and −3 and −8 give −5.
        canvas.drawText("$middleTemp°", textCenterX, topTextY + tempRowHeight, tempPaint)
        // 最低温度
        canvas.drawText("$minTemp°", textCenterX, topTextY + tempRowHeight * 2, tempPaint)

        //雨雪
        tempPaint.textSize = DisplayUtils.spToPx(12f)
        // Labels the marker row, rowGap below the minimum-temperature row, where the icons and
        // dots are drawn.
        canvas.drawText("雨雪", textCenterX, topTextY + tempRowHeight * 2 + rowGap, tempPaint)
        // 横坐标，每8天绘制一次日期

        // 第一个和最后一个标签：从图表左右边线开始对齐
        var xPos = paddingLeft + axisWidth
        // x steps eight columns from the chart's left edge, so the sixth label falls on the right
        // edge of column 40. The first label is shifted right and the last shifted left by half
        // their width so neither spills past the columns.
        for (i in dateLabels.indices) {
            if (i == 0) {
                // 第一个标签：从曲线开始位置左对齐
                val dateText = dateLabels[i]
                val textWidth = datePaint?.measureText(dateText.orEmpty()) ?: 0f
                canvas.drawText(dateLabels[i], xPos + textWidth / 2f, dateTextY, datePaint)
            } else if (i == dateLabels.size - 1) {
                // 最后一个标签：在当前位置右对齐
                val dateText = dateLabels[i]
                val textWidth = datePaint?.measureText(dateText.orEmpty()) ?: 0f
                canvas.drawText(dateLabels[i], xPos - textWidth / 2f, dateTextY, datePaint)
            } else {
                canvas.drawText(dateLabels[i], xPos, dateTextY, datePaint)
            }
            xPos += columnWidth * 8
        }

        // 每一天的垂直分割线及底部雨雪图标
        val firstLineX = paddingLeft + axisWidth
        var x = firstLineX + columnWidth / 2f
        val lineStartY = topOffset
        // The bottom of each line is also the center of the marker row (endCurveY).
        val lineEndY = topOffset + chartTopMargin + tempRowHeight * 2 + rowGap
        val endCurveY = lineEndY
        // Each line and marker goes at a column center, starting half a column in from the axis.
        for (i in 0 until days.size) {
            // 选中的一天使用高亮颜色
            if (i == selectedIndex) {
                // The shared paint is recolored on each iteration, so only the selected column
                // keeps the highlight.
                dividerPaint.color = selectedLineColor
            } else {
                dividerPaint.color = lineColor
            }
            canvas.drawLine(x, lineStartY, x, lineEndY, dividerPaint)

            // 根据天气代码绘制雨雪图标或圆点
            val entry = days[i]
            when {
                // Snow needs its bitmap; without it this case falls through to the default dot.
                // Its box reaches 3.5 dp from the center, half a dp less than the rain icon's 4
                // dp.
                entry.weatherCode == 2 && snowBitmap != null -> {
                    val halfSize = iconRadius - unitSize / 2f
                    iconRect.left = x - halfSize
                    iconRect.right = x + halfSize
                    iconRect.top = endCurveY - halfSize
                    iconRect.bottom = endCurveY + halfSize
                    canvas.drawBitmap(snowBitmap!!, null, iconRect, dotPaint)
                }

                // Codes 1 and 3 draw the rain icon, or a plain dot when that bitmap is missing.
                entry.weatherCode == 1 || entry.weatherCode == 3 -> {
                    if (rainBitmap != null) {
                        iconRect.left = x - iconRadius
                        iconRect.right = x + iconRadius
                        iconRect.top = endCurveY - iconRadius
                        iconRect.bottom = endCurveY + iconRadius
                        canvas.drawBitmap(rainBitmap!!, null, iconRect, dotPaint)
                    } else {
                        canvas.drawCircle(x, endCurveY, 2.5f * unitSize, dotPaint)
                    }
                }

                else -> {
                    // 默认点
                    canvas.drawCircle(x, endCurveY, 2.5f * unitSize, dotPaint)
                }
            }

            x += columnWidth
        }

        // 三条水平虚线：从第一列中心到最后一列中心
        val chartLeft = firstLineX + columnWidth / 2f
        var gridY = DisplayUtils.dpToPx(2.5f) + chartTopMargin
        // Ends at the last column's center, because the left edge plus 40 columns equals
        // measuredWidth minus paddingLeft.
        val dashLineRight = measuredWidth - paddingLeft - columnWidth / 2f
        // Three rows tempRowHeight apart, starting 2.5 dp below chartTopMargin, matching the max,
        // middle and min label rows.
        for (i in 0..2) {
            gridPath.reset()
            gridPath.moveTo(chartLeft, gridY)
            gridPath.lineTo(dashLineRight, gridY)
            canvas.drawPath(gridPath, dashPaint)
            gridY += tempRowHeight
        }

        // 绘制高温曲线和低温曲线
        // 绘制所有已连接的高温曲线路径
        for (path in highPaths) {
            // Only reads paths made in buildCurves; onSizeChanged rebuilds them when the width
            // changes.
            canvas.drawPath(path, highCurvePaint)
        }
        // 绘制所有已连接的低温曲线路径
        for (path in lowPaths) {
            canvas.drawPath(path, lowCurvePaint)
        }

        // 选中日期的高温点上绘制圆点图标
        val entry = getDayAt(selectedIndex)
        val centerX: Float
        // Null only when selectedIndex is outside days. Otherwise every entry has a label from
        // buildCurves, so the bubble also shows for days without data.
        var bubbleText = entry?.label

        // Days without data have no plotted point, so no dot is drawn for them.
        if (entry != null && entry.hasWeather && selectDotBitmap != null) {
            if (selectedIndex >= 0 && selectedIndex < pointPositions.size) {
                centerX = pointPositions[selectedIndex].x
                val midY = pointPositions[selectedIndex].y
                dotRect.left = centerX - selectDotSize / 2f
                dotRect.top = midY - selectDotSize / 2f
                dotRect.right = centerX + selectDotSize / 2f
                dotRect.bottom = midY + selectDotSize / 2f
                canvas.drawBitmap(selectDotBitmap!!, null, dotRect, dividerPaint)
            }
        }

        if (bubbleText != null) {
            //文本高度
            val textHeight = abs(bubblePaint.descent() - bubblePaint.ascent())
            val textWidth = if (bubbleText == null) 0f else (bubblePaint?.measureText(bubbleText)
                ?: 0f)
            val padding = bubblePadding
            val bubbleW = textWidth + padding * 2f
            // Centers the text vertically in the bubble: half the spare height plus the ascent
            // gives the baseline.
            val textBaseLineY = (bubbleHeight - textHeight) / 2 + abs(bubblePaint.ascent())

            val leftBound = paddingLeft + axisWidth + columnWidth / 2f
            // Starts at the selected column's center and is then clamped.
            var curvesX = leftBound + columnWidth * selectedIndex
            bubbleRect.top = 0f
            bubbleRect.bottom = bubbleHeight

            val halfBubbleW = bubbleW / 2f
            val minC2X = leftBound + halfBubbleW
            // Example: text 100 px wide with 8 px padding gives bubbleW 116 and half 58. The
            // bubble center then stays at least 58 px inside the first and last column centers, so
            // the bubble never extends past them.
            val maxC2X =
                measuredWidth - paddingLeft - halfBubbleW - columnWidth / 2f
            // 限制气泡在边界范围内
            if (curvesX < minC2X) curvesX = minC2X
            else if (curvesX > maxC2X) curvesX = maxC2X
            bubbleRect.left = curvesX - halfBubbleW
            bubbleRect.right = curvesX + halfBubbleW
            bubblePaint.color = bubbleColor
            canvas.drawRoundRect(bubbleRect, 4 * unitSize, 4 * unitSize, bubblePaint)
            bubblePaint.color = Color.WHITE
            canvas.drawText(bubbleText, curvesX, textBaseLineY, bubblePaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // 列宽计算一致化
        columnWidth = (w - paddingLeft * 2 - axisWidth) / dayCount
        // Parked data, or else the last built data, is built again for the new width.
        val data = if (pendingData == null || pendingData?.isEmpty() == true) lastData else pendingData
        // Nothing to build before any list has arrived.
        if (data == null || data.isEmpty()) return

        // Cleared before building, so later size changes fall back to lastData, which buildCurves
        // sets.
        pendingData = null
        buildCurves(data)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                // Selection jumps to the touched column at once, before any drag.
                updateSelectedIndex(event.x)
                invalidate()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - touchDownX
                val dy = event.y - touchDownY
                // A mostly horizontal drag past the system touch slop asks the parent to stop
                // intercepting, so a scrolling container does not take the gesture. Selection
                // still follows the finger below the slop.
                if (kotlin.math.abs(dx) > kotlin.math.abs(dy) && kotlin.math.abs(dx) >= touchSlop) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                updateSelectedIndex(event.x)
                invalidate()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Hands interception back to the parent once the gesture ends.
                parent?.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        // Every event is consumed, including ones not matched above.
        return true
    }

    /**
     * 设置四十天天气数据
     * @param weatherList 四十天的天气数据列表
     */
    fun setFortyWeatherData(weatherList: List<DailyWeather>?) {
        // Null or empty input is ignored, and the current chart stays as it is.
        if (weatherList == null || weatherList.isEmpty()) {
            return
        }

        // Before layout there are no column positions, so the list is parked for onSizeChanged; a
        // second call before layout replaces the parked list.
        if (columnWidth <= 0f) {
            pendingData = weatherList
            return
        }

        pendingData = null
        buildCurves(weatherList)

    }

    /**
     * Rebuilds all chart state in place: placeholder days, extremes, date labels, points and
     * paths, then requests a redraw.
     */
    fun buildCurves(items: List<DailyWeather>?) {
        if (items == null || items.isEmpty()) return
        lastData = items

        // 1. 初始化/重置基础数据
        days.clear()
        pointPositions.clear()

        val today = Calendar.getInstance()
        val dayCal = Calendar.getInstance()
        for (i in 0 until dayCount) {
            // 初始化 DayEntry
            val spaceDayEntity = DayEntry()
            // Entries start at the current time, one day apart; their placeholder labels read "-
            // 暂无" until data fills them.
            spaceDayEntity.timeMillis = dayCal.timeInMillis
            spaceDayEntity.label = formatDateLabel(dayCal.timeInMillis, null)

            days.add(spaceDayEntity)

            // 初始化点坐标容器
            pointPositions.add(PointF())
            dayCal.add(Calendar.DAY_OF_YEAR, 1)
        }
        // 2. 填充真实天气数据并计算极值
        var highMax = Int.MIN_VALUE
        var lowMin = Int.MAX_VALUE

        for (daily in items) {
            // Items outside days 0–39 are dropped. Two items on the same day leave the later
            // values in the entry, while both count toward the extremes.
            val dayIndex = AppUtils.daysBetween(today.timeInMillis, daily.time)
            // 确保索引在四十天范围内
            if (dayIndex >= 0 && dayIndex < days.size) {
                val entry = days[dayIndex.toInt()]
                entry.hasWeather = true

                entry.label = formatDateLabel(entry.timeMillis, daily)

                entry.highTemp = NumberUtils.parseInt(daily.tempDay, 0)
                entry.lowTemp = NumberUtils.parseInt(daily.tempNight, 0)
                entry.weatherCode = daily.rainSnow // 直接使用原始数值

                // 实时更新极值
                highMax = max(highMax, entry.highTemp)
                lowMin = min(lowMin, entry.lowTemp)
            }
        }
        //确保温差
        if (highMax == Int.MIN_VALUE) {
            // No item matched; the empty days list makes onDraw return early.
            days.clear()
            invalidate()
            return
        }

        // Keeps at least 5° between the extremes, e.g. high 20 and low 18 become 20 and 15.
        if (highMax - lowMin < 5) lowMin = highMax - 5
        maxTemp = highMax
        minTemp = lowMin

        val pos = Calendar.getInstance()
        dateLabels.clear()

        // The steps are 8, 8, 8, 8 and then 7, giving days 0, 8, 16, 24, 32 and 39. The position
        // after the sixth step is never read.
        for (v in 0 until 6) {
            var dateText: String = AppUtils.formatDate(pos.timeInMillis, "M/d").orEmpty()

            dateLabels.add(dateText)

            if (v == 4) {
                pos.add(Calendar.DAY_OF_YEAR, 7)
            } else {
                pos.add(Calendar.DAY_OF_YEAR, 8)
            }

        }


        // 3. 计算坐标位置 (映射 Y 轴)
        val tempRange = maxTemp - minTemp
        if (tempRange <= 0) {
            invalidate()
            return
        }

        // 预计算基数
        val leftBound = paddingLeft + axisWidth
        val centerX = leftBound + columnWidth / 2f
        val topY = topOffset + chartTopMargin
        // Example: 30° to 20° with 32 px rows gives 6.4 px per degree, so 25° lands 32 px below
        // topY, on the middle row.
        val tempScale = tempRowHeight * 2 / tempRange.toFloat() // 每一度对应的像素

        // 4. 断线逻辑处理容器
        val highPts = ArrayList<PointF>()
        val lowPts = ArrayList<PointF>()

        // 清空之前构建的路径数据
        highPaths.clear()
        lowPaths.clear()
        // Consecutive days with data form one segment, and a day without data closes both
        // segments. Example: data on days 0–9 and 12–39 gives two high and two low paths.
        for (i in days.indices) {
            val entity = days[i]

            if (!entity.hasWeather) {
                // 遇到无数据的一天：当前段落结束，生成 Path 并清空
                if (highPts.isNotEmpty()) {
                    // Only non-null paths from ChartUtils are kept.
                    ChartUtils.createCurvePath(highPts)?.let({
                        highPaths.add(it)
                    })
                    highPts.clear()
                }
                if (lowPts.isNotEmpty()) {
                    ChartUtils.createCurvePath(lowPts)?.let({
                        lowPaths.add(it)
                    })
                    lowPts.clear()
                }
                continue
            }

            // 有数据：计算坐标
            val x = centerX + i * columnWidth

            // 记录点坐标（用于绘制选中圆点）
            val hPt = coorYfromTemp(maxTemp, tempScale, topY, entity.highTemp, x)
            // Only the high point is recorded here, for the selection dot.
            pointPositions[i].set(hPt.x, hPt.y)

            // 加入当前待绘制的曲线段
            highPts.add(hPt)
            lowPts.add(coorYfromTemp(maxTemp, tempScale, topY, entity.lowTemp, x))
        }
        // 5. 兜底：处理循环结束后最后一段剩余的点
        if (highPts.isNotEmpty()) {
            ChartUtils.createCurvePath(highPts)?.let({
                highPaths.add(it)
            })
            highPts.clear()
        }
        if (lowPts.isNotEmpty()) {
            ChartUtils.createCurvePath(lowPts)?.let({
                lowPaths.add(it)
            })
            lowPts.clear()
        }



        invalidate()
    }


    /**
     * Maps a temperature linearly: maxTemp sits at topOffset + chartTopMargin, and each degree
     * below it moves tempScale pixels down. The y origin is recomputed here, not read from topY.
     */
    private fun coorYfromTemp(
        maxTemp: Int,
        tempScale: Float,
        topY: Float,
        temp: Int,
        x: Float
    ): PointF {


        val topCurveY = topOffset + chartTopMargin
        val y = topCurveY + (maxTemp - temp) * tempScale
        val point = PointF(x, y)
        return point

    }

    /**
     * 格式化日期标签（格式：M月d日 天气描述 温度）
     */
    fun formatDateLabel(timeMillis: Long, daily: DailyWeather?): String {
        // Returns "M月d日 condition temperature" when daily is given. Otherwise it returns the date
        // with the "- 暂无" placeholder used for days without data.
        val dateStr = AppUtils.formatDate(timeMillis, "M月d日")

        return if (daily != null) {

            val condition = daily.conditionText


            // 温度格式化
            val tempStr = DailyWeather.formatTemperatureWithDefaults(daily, "°", 2)

            // 格式：月日 天气描述 温度
            "$dateStr $condition $tempStr"
        } else {
            "$dateStr - 暂无"
        }
    }

    // 根据索引获取该天的简易数据（包含时间、描述、温度）
    fun getDayAt(index: Int): DayEntry? {
        // Any index outside days, including a negative one or any index while days is empty, gives
        // null.
        return if (index in days.indices) {
            days[index]
        } else {
            null
        }
    }

    // 获取当前选中日期的时间戳（毫秒）
    val currentSelectTime: Long?
        get() = getDayAt(selectedIndex)?.timeMillis


    // 根据触摸位置更新选中的索引
    fun updateSelectedIndex(x: Float) {
        // 计算曲线起始点：与 onDraw 中的逻辑一致
        val leftBound = paddingLeft + axisWidth
        // Rounds the offset from the first column center to the nearest column. With leftBound 40
        // and columnWidth 8.75, x = 70 gives (70 − 44.375) / 8.75 ≈ 2.93, so index 3.
        val firstCurvePointX = leftBound + columnWidth / 2f // 第一列中心

        // 计算手指位置相对于第一个曲线点的偏移量，四舍五入到最近的一列
        val index = Math.round((x - firstCurvePointX) / columnWidth)

        // 严格限制边界范围，防止数组越界
        selectedIndex = when {
            index < 0 -> 0
            // With days empty, a non-negative index gives −1 here; getDayAt then returns null and
            // onDraw skips the dot.
            index >= days.size -> days.size - 1
            else -> index
        }
    }


}
