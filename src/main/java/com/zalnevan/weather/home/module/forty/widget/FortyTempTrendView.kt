/*
 * Draws a 40-day temperature chart: a left axis with max, middle and min labels, six date labels
 * along the bottom, one vertical grid line per day, three dashed rows, high and low curves, a dot
 * on the selected day and a tooltip above it. setWeatherData maps each DailyWeather into a fixed
 * 40-slot dayList that starts at the current time, computes the temperature range, and builds
 * curve segments that break at days without data. Positions depend on columnWidth, which only
 * onSizeChanged sets; it then applies pendingWeathers or rebuilds the last shown list. Touches
 * move selectedIndex and redraw, and onDraw only reads the state setWeatherData built. The height
 * is fixed by getViewHeight.
 */
package com.zalnevan.weather.home.module.forty.widget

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
import app.log.AppUtils
import app.report.ArrayUtils
import app.resource.util.ResourceUtils
import app.ui.DisplayUtils
import com.zalnevan.weather.module.weather.objects.weather.DailyWeather
import com.dordenia.common.utils.ChartUtils
import java.util.Calendar
import dranerel.weather.R
import kotlin.math.abs

class FortyTempTrendView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val linePath = Path()
    private val gridPaint: Paint
    private val tooltipPaint: Paint
    private val tempTextPaint: Paint
    private val dateTextPaint: Paint
    private val highLinePaint: Paint
    private val lowLinePaint: Paint
    private val dashPaint: Paint

    /**
     * Colour of the selected day's vertical line; every other day's line uses gridColor.
     */
    private val selectedLineColor = Color.parseColor("#8AC3FD")
    private val gridColor = Color.parseColor("#F5F5F5")
    /**
     * Number of day slots; onSizeChanged divides the chart width by it to get columnWidth.
     */
    private val dayCount = 40

    // 左边字体
    private var textCenterX = 0f
    private var topTextY = 0f
    private var dateTextY = 0f

    private val paddingStart = DisplayUtils.dpToPx(10f)
    private val axisWidth = DisplayUtils.dpToPx(30f)
    private val unitPx = DisplayUtils.dpToPx(1f)
    /**
     * Width of one day column, 0 until onSizeChanged runs, so points built before layout all share
     * one x.
     */
    var columnWidth = 0f

    /**
     * Index into dayList and pointList, set by selectTime matching in setWeatherData and by
     * touches.
     */
    private var selectedIndex = 0
    /**
     * Position of ACTION_DOWN, compared with later moves to detect a horizontal drag.
     */
    private var touchDownX: Float = 0f
    private var touchDownY: Float = 0f

    // tooltip
    private val tooltipRect = RectF()
    private val tooltipHeight = DisplayUtils.dpToPx(25.5f)
    private val tooltipPadding = DisplayUtils.dpToPx(8f)
    private val tooltipColor = Color.parseColor("#43A0FD")

    // 选中点
    private val dotRect = RectF()
    private var dotBitmap: Bitmap? = null
    private val dotSize = DisplayUtils.dpToPx(18f)

    // 高低温曲线
    private val topMargin = DisplayUtils.dpToPx(2f)
    private val headerHeight = DisplayUtils.dpToPx(48.5f)
    private val footerHeight = DisplayUtils.dpToPx(29.5f)
    private val rowHeight = DisplayUtils.dpToPx(32f)
    private val bottomPadding = DisplayUtils.dpToPx(20f)

    /**
     * One Path per run of consecutive days with data, so curves show gaps where data is missing.
     */
    private val highPaths = ArrayList<Path>()
    private val lowPaths = ArrayList<Path>()
    /**
     * Per-day point on the high curve, used to place the selection dot; slots without data keep a
     * default PointF.
     */
    private val pointList = ArrayList<PointF>()
    /**
     * Axis bounds from setWeatherData, kept at least 5 degrees apart.
     */
    private var minTemp = Int.MAX_VALUE
    private var maxTemp = Int.MIN_VALUE

    // 滑动临界点
    private var touchSlop = 0f

    /**
     * Always 40 slots after setWeatherData; index 0 is the day the data was applied.
     */
    private val dayList = ArrayList<TrendPoint>()
    /**
     * Six M/d labels drawn along the bottom, eight columns apart.
     */
    private val dateLabels = ArrayList<String>()
    /**
     * The selected day used when data is applied from onSizeChanged; construction time until set.
     */
    var selectTime = System.currentTimeMillis()

    /**
     * Data handed over before layout; onSizeChanged applies it once columnWidth is known and then
     * clears it.
     */
    var pendingWeathers: List<DailyWeather>? = null

    /**
     * Last non-empty list given to setWeatherData, rebuilt on later size changes.
     */
    private var shownWeathers: List<DailyWeather>? = null

    init {
        tooltipPaint = Paint().apply {
            this.isFakeBoldText = false
            this.isAntiAlias = true
            this.textSize = DisplayUtils.spToPx(13f)
            this.color = Color.parseColor("#ffffff")
            this.style = Paint.Style.FILL
            this.textAlign = Paint.Align.CENTER
        }

        tempTextPaint = Paint().apply {
            this.isFakeBoldText = false
            this.isAntiAlias = true
            this.textSize = DisplayUtils.spToPx(14f)
            this.color = Color.parseColor("#333333")
            this.style = Paint.Style.FILL
            this.textAlign = Paint.Align.CENTER
        }

        dateTextPaint = Paint().apply {
            this.isFakeBoldText = false
            this.isAntiAlias = true
            this.textSize = DisplayUtils.spToPx(10f)
            this.color = Color.parseColor("#999999")
            this.style = Paint.Style.FILL
            this.textAlign = Paint.Align.CENTER
        }

        gridPaint = Paint().apply {
            this.isAntiAlias = true
            this.strokeWidth = DisplayUtils.spToPx(1f)
            this.color = Color.parseColor("#F5F5F5")
            this.style = Paint.Style.FILL
        }

        dashPaint = Paint().apply {
            this.isAntiAlias = true
            this.strokeWidth = DisplayUtils.spToPx(1f)
            this.color = Color.parseColor("#E3E3E3")
            this.style = Paint.Style.STROKE
            this.pathEffect = DashPathEffect(floatArrayOf(2 * unitPx, 2 * unitPx), 0f)
        }

        highLinePaint = Paint().apply {
            this.isAntiAlias = true
            this.strokeWidth = DisplayUtils.dpToPx(1.5f)
            this.color = Color.parseColor("#FD8F8F")
            this.style = Paint.Style.STROKE
        }

        lowLinePaint = Paint().apply {
            this.isAntiAlias = true
            this.strokeWidth = DisplayUtils.dpToPx(1.5f)
            this.color = Color.parseColor("#5CCEF3")
            this.style = Paint.Style.STROKE
        }

        // Without a context the dot bitmap stays null, so no dot is drawn, and touchSlop stays 0.
        if (context != null) {
            dotBitmap = ResourceUtils.getBitmap(R.mipmap.forty_curve_temperature_dot)
            touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
        }

        // Baseline for the max label, set so the text's vertical centre sits on the top chart line
        // at headerHeight + topMargin. Example: ascent -13, descent 3 gives 16 / 2 - 3 = 5, so the
        // baseline is 5px below that line.
        topTextY =
            headerHeight + topMargin + ((abs(tempTextPaint.ascent() - tempTextPaint.descent()) / 2) - abs(
                tempTextPaint.descent()
            ))

        // Centre of the axis column, where all three temperature labels are centred.
        textCenterX = (axisWidth / 2) + paddingStart
        // Date baseline sits 2dp plus the descent above the bottom of the fixed view height.
        dateTextY = getViewHeight() - abs(dateTextPaint.descent()) - DisplayUtils.dpToPx(2f)
    }

    /**
     * Sum of header, two rows, footer, bottom padding and 5dp; onMeasure uses it whatever height
     * is offered.
     */
    private fun getViewHeight(): Int {
        return (headerHeight + footerHeight + rowHeight * 2 + bottomPadding + DisplayUtils.dpToPx(5f)).toInt()
    }

    private fun selectByX(x: Float) {
        val startX = paddingStart + axisWidth
        // Takes the column the touch falls in and clamps to the day range, so touches in the
        // axis area or past the right edge select the first or last day. Example: startX 120,
        // columnWidth 23.25, x 170 gives floor(2.15) = 2.
        var index = Math.floor(((x - startX) / columnWidth).toDouble()).toInt()
        // With an empty dayList the second branch gives -1, and getDayAt then returns null.
        if (index < 0) {
            index = 0
        } else if (index >= dayList.size) {
            index = dayList.size - 1
        }
        selectedIndex = index
    }

    /**
     * Null or empty input returns at once and keeps the previous chart. The slot whose day matches
     * selectTime becomes selected; if none matches, selectedIndex keeps its old value, and an
     * exception from daysBetween resets it to 0.
     */
    fun setWeatherData(weatherList: List<DailyWeather>?, selectTime: Long) {
        if (weatherList.isNullOrEmpty()) {
            return
        }
        shownWeathers = weatherList
        dayList.clear()
        pointList.clear()

        // Both calendars start at the current time, and each slot's timeMillis is one day after
        // the previous one.
        val startCalendar = Calendar.getInstance()
        val tempCalendar = Calendar.getInstance()
        for (i in 0 until dayCount) {
            val point = TrendPoint()
            point.hasData = false
            point.timeMillis = tempCalendar.timeInMillis
            // Slots without data still get a date label with a placeholder suffix, so the tooltip
            // shows for every day.
            point.label = formatDateLabel(point.timeMillis, null)
            dayList.add(point)
            pointList.add(PointF())
            tempCalendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        var max = Int.MIN_VALUE
        var min = Int.MAX_VALUE
        for (weather in weatherList) {
            // Entries before the first slot or 40 or more days later are ignored. A second entry
            // for the same day overwrites the slot, but max and min keep the earlier values as
            // well.
            val interval = AppUtils.daysBetween(startCalendar.timeInMillis, weather.time)
            if (interval in 0 until dayList.size) {
                // 确定选择日期
                try {
                    val selDays = AppUtils.daysBetween(weather.time, selectTime)
                    if (selDays == 0L) {
                        selectedIndex = interval.toInt()
                    }
                } catch (ex: Exception) {
                    selectedIndex = 0
                }

                val point = dayList[interval.toInt()]
                point.hasData = true
                point.label = formatDateLabel(point.timeMillis, weather)
                // Values ArrayUtils.parseInt cannot read are passed 0 as the default.
                point.highTemp = ArrayUtils.parseInt(weather.tempDay, 0)
                point.lowTemp = ArrayUtils.parseInt(weather.tempNight, 0)

                // The upper bound comes only from highs and the lower only from lows.
                max = max.coerceAtLeast(point.highTemp)
                min = min.coerceAtMost(point.lowTemp)
            }
        }
        // No entry fell inside the window; use the same 0 default as missing temperatures.
        if (max < min) {
            max = 0
            min = 0
        }
        // 最小显示范围为5
        if ((max - min) < 5) {
            // Example: max 20, min 18 gives min 15, so the curves use only part of the height
            // rather than filling it.
            min = max - 5
        }
        this.maxTemp = max
        this.minTemp = min

        val currentCalendar = Calendar.getInstance()
        dateLabels.clear()
        // Offsets are 0, 8, 16, 24, 32 and 39 days, so the last label marks the final slot, index
        // 39.
        for (i in 0 until 6) {
            val dateString = AppUtils.formatDate(currentCalendar.timeInMillis, "M/d")
                ?: ""
            dateLabels.add(dateString)
            if (i == 4) {
                currentCalendar.add(Calendar.DAY_OF_YEAR, 7)
            } else {
                currentCalendar.add(Calendar.DAY_OF_YEAR, 8)
            }
        }

        val rangeY = max - min
        if (rangeY > 0) {
            val highPaths = ArrayList<PointF>()
            val lowPaths = ArrayList<PointF>()

            // x is the column centre: padding, axis, half a column, then i columns. y maps max to
            // headerHeight + topMargin and min to two rows lower. Example: max 30, min 20, row
            // 32dp gives 6.4dp per degree, so a high of 25 lands 32dp below the top line.
            val colWidthSpan = paddingStart + axisWidth
            val colWidthOffset = columnWidth / 2f + colWidthSpan
            val rowHeightOffset = (headerHeight + topMargin)

            val rowHeightSpan = (rowHeight * 2) / rangeY
            this.highPaths.clear()
            this.lowPaths.clear()
            for (i in dayList.indices) {
                val point = dayList[i]
                // A day without data closes the current run into a Path, so the curve is not
                // joined across missing days.
                if (!point.hasData) {
                    if (!highPaths.isNullOrEmpty()) {
                        ChartUtils.pointsToPath(highPaths)?.let {
                            this.highPaths.add(it)
                        }
                        highPaths.clear()
                    }
                    if (!lowPaths.isNullOrEmpty()) {
                        ChartUtils.pointsToPath(lowPaths)?.let {
                            this.lowPaths.add(it)
                        }
                        lowPaths.clear()
                    }
                } else {
                    var high = point.highTemp
                    // Only the high point is stored in pointList, so the selection dot sits on the
                    // high curve.
                    pointList[i].x = i * columnWidth + colWidthOffset
                    pointList[i].y = ((max - high) * rowHeightSpan) + rowHeightOffset
                    highPaths.add(PointF(pointList[i].x, pointList[i].y))

                    var low = point.lowTemp
                    lowPaths.add(PointF(i * columnWidth + colWidthOffset, ((max - low) * rowHeightSpan) + rowHeightOffset))
                }
            }
            // Flushes the run that reaches the last slot, which no empty day closed.
            if (!highPaths.isNullOrEmpty()) {
                ChartUtils.pointsToPath(highPaths)?.let {
                    this.highPaths.add(it)
                }
                highPaths.clear()
            }
            if (!lowPaths.isNullOrEmpty()) {
                ChartUtils.pointsToPath(lowPaths)?.let {
                    this.lowPaths.add(it)
                }
                lowPaths.clear()
            }
        }

        invalidate()
    }

    private fun formatDateLabel(timeMillis: Long, weather: DailyWeather?): String {
        val dateString = AppUtils.formatDate(timeMillis, "M月d日")
        if (weather == null) {
            return "$dateString - 暂无"
        }
        return "$dateString ${weather.conditionText} ${weather.formatTemperatureWithDefaults("°")}"
    }

    /**
     * Bounds-checked lookup; returns null for any index outside dayList.
     */
    fun getDayAt(index: Int): TrendPoint? {
        return if (index in 0..(dayList.size - 1)) dayList.get(index) else null
    }

    /**
     * Null before any data has been set or when selectedIndex is out of range.
     */
    fun getCurrentSelectTime(): Long? {
        return getDayAt(selectedIndex)?.timeMillis
    }

    /**
     * Nothing is drawn until setWeatherData has filled dayList.
     */
    override fun onDraw(canvas: Canvas) {
        if (canvas == null || dayList.isEmpty()) {
            return
        }

        // 最高气温、中间值和最低气温 字符串
        tempTextPaint.textSize = DisplayUtils.spToPx(14f)

        canvas.drawText("${this.maxTemp}°", textCenterX, topTextY, tempTextPaint)
        // Middle label uses integer division: max 30 and min 17 give 23.
        canvas.drawText("${(maxTemp + minTemp) / 2}°", textCenterX, topTextY + rowHeight, tempTextPaint)
        canvas.drawText("${this.minTemp}°", textCenterX, topTextY + rowHeight * 2, tempTextPaint)

        // 底部日期
        var labelX: Float = paddingStart + axisWidth
        // Labels are eight columns apart to match their eight-day steps; the first is left-aligned
        // at the chart start and the last, 40 columns on, is right-aligned at the chart's right
        // edge.
        val itemWidth = columnWidth * 8
        for (i in 0 until dateLabels.size) {
            if (i == 0) {
                val dateWidth = if (dateLabels[i].isEmpty()) 0f else dateTextPaint.measureText(dateLabels[i])
                canvas.drawText(dateLabels[i], labelX + dateWidth / 2f, dateTextY, dateTextPaint)
            } else if (i == dateLabels.size - 1) {
                var dateWidth = if (dateLabels[i].isEmpty()) 0f else dateTextPaint.measureText(dateLabels[i])
                canvas.drawText(dateLabels[i], labelX - dateWidth / 2f, dateTextY, dateTextPaint)
            } else {
                canvas.drawText(dateLabels[i], labelX, dateTextY, dateTextPaint)
            }
            labelX += itemWidth
        }

        // 竖线网格
        val colStartSpan = paddingStart + axisWidth
        var colOffsetX = columnWidth / 2f + colStartSpan
        val rowOffsetY = topMargin + headerHeight
        val rowOffsetYb = rowHeight * 2 + rowOffsetY + footerHeight
        // One line per day at the column centre, from topMargin down to the bottom of the footer.
        for (i in 0 until dayList.size) {
            if (i == selectedIndex) {
                gridPaint.color = selectedLineColor
            } else {
                gridPaint.color = gridColor
            }
            canvas.drawLine(colOffsetX, topMargin, colOffsetX, rowOffsetYb, gridPaint)
            colOffsetX += columnWidth
        }

        // 横向虚线
        val dashStartX = paddingStart + axisWidth
        var fromX = dashStartX + columnWidth / 2f
        var dashCurrentY = headerHeight + DisplayUtils.dpToPx(2.5f)
        // Because columnWidth was derived from the width minus both paddings and the axis, this
        // equals the centre of the last column.
        val dashEndX = measuredWidth - paddingStart - (columnWidth / 2f)
        // Three dashed lines one row apart, at the levels of the three axis labels.
        for (j in 0..2) {
            linePath.reset()
            linePath.moveTo(fromX, dashCurrentY)
            linePath.lineTo(dashEndX, dashCurrentY)
            canvas.drawPath(linePath, dashPaint)
            dashCurrentY += rowHeight
        }

        // 高温 低温 曲线
        for (path in highPaths) {
            canvas.drawPath(path, highLinePaint)
        }

        for (path in lowPaths) {
            canvas.drawPath(path, lowLinePaint)
        }

        // 选中点
        val point = getDayAt(selectedIndex)
        if (point != null && point.hasData && dotBitmap != null) {
            if (selectedIndex >= 0 && selectedIndex < pointList.size) {
                val dotCenterX = pointList[selectedIndex].x
                val dotCenterY = pointList[selectedIndex].y
                this.dotRect.left = dotCenterX - dotSize / 2f
                this.dotRect.top = dotCenterY - dotSize / 2f
                this.dotRect.right = dotCenterX + dotSize / 2f
                this.dotRect.bottom = dotCenterY + dotSize / 2f
                canvas.drawBitmap(dotBitmap!!, null, dotRect, gridPaint)
            }
        }

        // 浮层tooltip
        val repeat = point?.label
        if (repeat != null) {
            val tooltipTextHeight = Math.abs(tooltipPaint.descent() - tooltipPaint.ascent())
            // tooltipWidth is the text width plus tooltipPadding on each side.
            val governanceTextWidth = if (point!!.label!!.isNotEmpty()) tooltipPaint.measureText(point!!.label) else 0f
            val tooltipWidth = 2 * tooltipPadding + governanceTextWidth

            // 滑动tooltip时的 左右范围
            val dashStartX = paddingStart + axisWidth
            val tooltipDrawX = dashStartX + columnWidth / 2f
            // Baseline that centres the text vertically inside the tooltipHeight bubble.
            val tooltipDrawY = (tooltipHeight - tooltipTextHeight) / 2f + Math.abs(tooltipPaint.ascent())
            val dateCenterXOffset = tooltipDrawX + columnWidth / 2f
            // Unclamped centre is chart start + (selectedIndex + 1) * columnWidth; index 0 gives
            // start + columnWidth.
            val tooltipDrawXOffset = dateCenterXOffset + columnWidth * selectedIndex
            tooltipRect.top = 0f
            tooltipRect.bottom = tooltipHeight
            val tooltipStartX = tooltipDrawX + tooltipWidth / 2f
            val tooltipEndX = measuredWidth - paddingStart - tooltipWidth / 2f - (columnWidth / 2f)
            // Clamped so the bubble's edges stay between the first and last column centres near
            // the chart's ends.
            var tooltipCenterX = if (tooltipDrawXOffset < tooltipStartX) {
                tooltipStartX
            } else if (tooltipDrawXOffset > tooltipEndX) {
                tooltipEndX
            } else {
                tooltipDrawXOffset
            }
            tooltipRect.left =  tooltipCenterX - tooltipWidth / 2f
            tooltipRect.right = tooltipCenterX + tooltipWidth / 2f
            // The same paint fills the bubble in tooltipColor and then draws the label in white.
            tooltipPaint.color = tooltipColor
            canvas.drawRoundRect(tooltipRect, 4 * unitPx, 4 * unitPx, tooltipPaint)
            tooltipPaint.color = Color.WHITE
            canvas.drawText(point.label!!, tooltipCenterX, tooltipDrawY, tooltipPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Example: width 1080, paddingStart 30, axis 90 gives (1080 - 60 - 90) / 40 = 23.25.
        columnWidth = (w - (0f + paddingStart) * 2 - axisWidth) / dayCount
        // The let block returns Unit, so the shownWeathers branch runs only when there are no
        // pending weathers.
        pendingWeathers?.takeIf { it.isNotEmpty() }?.let {
            setWeatherData(it, selectTime)
            pendingWeathers = null
        } ?: shownWeathers?.let {
            // Data already shown is rebuilt for the new width, keeping the selected day.
            val keepIndex = selectedIndex
            setWeatherData(it, selectTime)
            // setWeatherData may reselect the selectTime day; restoring keeps the day the user
            // picked.
            selectedIndex = keepIndex
        }
    }

    /**
     * Always consumes events. Every down and move reselects the column under the finger and
     * redraws.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                selectByX(event.x)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                var differX = event.x - touchDownX
                var differY = event.y - touchDownY
                // Once the drag is mostly horizontal and past the slop, the parent is told not to
                // intercept, so dragging across days is not taken over by a scrolling parent; up
                // or cancel releases this.
                if (Math.abs(differX) > Math.abs(differY) && Math.abs(differX) >= touchSlop) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                }

                selectByX(event.x)
                invalidate()
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    /**
     * Width is taken from the spec size whatever its mode; height is always getViewHeight.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = getViewHeight()
        setMeasuredDimension(widthSize, heightSize)
    }

    /**
     * One day slot; highTemp and lowTemp stay 0 for days without data.
     */
    inner class TrendPoint {
        // 数据对应的绘制时间
        var timeMillis = 0L
        // 是否有天气数据
        var hasData = false
        var label: String? = null
        var highTemp = 0
        var lowTemp = 0
    }
}
