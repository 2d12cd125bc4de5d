/*
 * Draws a forty-column precipitation strip starting today, with one vertical line per day and a
 * rain icon, snow icon or dot on it. Six date labels run along the bottom, and a rounded bubble
 * above the selected day shows its description. setData rebuilds dayPoints and dateLabels from the
 * day list, and onSizeChanged derives dayWidth from the width and replays pendingData. onDraw
 * reads dayPoints, dateLabels and selectedIndex, while touches move selectedIndex through
 * selectByX and redraw. Every x position scales with dayWidth, which is 0 until the first
 * onSizeChanged.
 */
package com.zalnevan.weather.home.module.forty.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewParent
import app.ui.DisplayUtils
import com.zalnevan.weather.module.weather.objects.weather.DailyWeather
import app.log.AppUtils
import dranerel.weather.R
import util.parseIntOrDefault as toIntOrDefault
import app.resource.util.ResourceUtils
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

/**
 * 40天降水趋势图：每天一条竖线和天气图标，触摸可选中某一天并在顶部显示气泡文案。
 */
class FortyRainTrendView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Holds one day's values. onDraw reads only description and weatherType, and the temperatures
     * are just stored here.
     */
    inner class TrendPoint {
        var time: Long = 0
        var description: String? = null
        var highTemp: Int = 0
        var lowTemp: Int = 0
        var weatherType: Int = 0
    }


    private val dayCount = 40

    /** 左右内边距 */
    private val sidePadding = DisplayUtils.dpToPx(10.0f)
    private val dotSize = DisplayUtils.dpToPx(1.0f)
    private val labelHeight = DisplayUtils.dpToPx(25.5f)
    private val labelPadding = DisplayUtils.dpToPx(8.0f)
    private val highlightColor = Color.parseColor("#43A0FD")
    /**
     * Set by FortyForecastRainView while dayWidth is still 0. onSizeChanged feeds it to setData
     * once and then clears it.
     */
    var pendingData: List<DailyWeather>? = null

    /** 每天占用的宽度 */
    var dayWidth = 0f
    /** 弹框的背景区域 */
    private val bubbleRect = RectF()
    /** 每天竖线的高度 */
    private val curveArea = DisplayUtils.dpToPx(46.0f)
    /** 预留顶部区域 */
    private val topMargin = DisplayUtils.dpToPx(2.0f)

    /** 预留底部区域 */
    private val bottomMargin = DisplayUtils.dpToPx(20.0f)

    private val curvePoints = ArrayList<PointF>()
    private val iconRect = RectF()
    private val iconSize = DisplayUtils.dpToPx(4.0f)
    /**
     * Index into dayPoints of the highlighted day, set by setData from its timestamp and by
     * touches through selectByX.
     */
    private var selectedIndex = 0

    /**
     * Equals the midpoint of each day's line, which starts at topMargin + labelHeight / 2 and runs
     * down by curveArea, so icons sit centered on their lines.
     */
    private val iconCenterY = topMargin + curveArea / 2f + labelHeight / 2f

    /**
     * The day preselected when onSizeChanged replays pendingData through setData.
     */
    var referenceTime: Long = System.currentTimeMillis()

    /** 每一天的天气数据 */
    private val dayPoints = ArrayList<TrendPoint>()
    /** 底部 x 轴的日期文案 */
    private val dateLabels = ArrayList<String>()

    private val selectedColor = Color.parseColor("#8AC3FD")
    private val normalColor = Color.parseColor("#F5F5F5")

    private val tooltipPaint: Paint = Paint().apply {
        isFakeBoldText = false
        isAntiAlias = true
        textSize = DisplayUtils.spToPx(13.0f)
        color = Color.parseColor("#ffffff")
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }

    private val timePaint: Paint = Paint().apply {
        isFakeBoldText = false
        isAntiAlias = true
        textSize = DisplayUtils.spToPx(14.0f)
        color = Color.parseColor("#333333")
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }

    /**
     * 底部 关键天数 的日期文案
     */
    private val axisPaint: Paint = Paint().apply {
        isFakeBoldText = false
        isAntiAlias = true
        textSize = DisplayUtils.spToPx(10.0f)
        color = Color.parseColor("#999999")
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }
    /**
     * 底部x轴的位置
     */
    private val baselineY = getViewHeight() - kotlin.math.abs(axisPaint.descent())

    /**
     * 每天竖线的画笔，颜色按是否选中切换
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = DisplayUtils.spToPx(1.0f)
        color = Color.parseColor("#4791FF")
        style = Paint.Style.FILL
    }

    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#EAEAEA")
        style = Paint.Style.FILL
    }

    private var touchDownX = 0f
    private var touchDownY = 0f
    private var touchSlop = 0f

    //下雨
    private var rainIcon: Bitmap? = null
    //下雪
    private var snowIcon: Bitmap? = null

    init {
        // Without a context no bitmaps load and touchSlop stays 0, so any mostly horizontal move
        // counts as a drag.
        if (context != null) {
            rainIcon = ResourceUtils.getBitmap(R.mipmap.forty_curve_rain_icon)
            snowIcon = ResourceUtils.getBitmap(R.mipmap.forty_curve_snow_icon)
            touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
        }
    }
    /**
     * 整体布局高度：
     * labelHeight/2 + curveArea + bottomMargin
     * 预留5个像素距离底部
     */
    private fun getViewHeight(): Int {
        // Adds the pixel sizes of 12.75 + 46 + 20 + 5 = 83.75 dp and truncates the sum to an Int.
        return (labelHeight / 2 + curveArea + bottomMargin + DisplayUtils.dpToPx(5.0f)).toInt()
    }

    /**
     * 宽度取测量值，高度固定为整体布局高度
     */
    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // The height spec is ignored, so the view keeps this height whatever the parent offers.
        setMeasuredDimension(widthSize, getViewHeight())
    }

    /**
     * 根据 x 坐标选中对应的天
     */
    fun selectByX(x: Float) {
        // Removes the left padding, divides by dayWidth and clamps the result to the list. With
        // dayWidth 25.5 px and sidePadding 30 px, x = 100 gives floor(70 / 25.5) = 2. With
        // dayPoints empty the result is 0 or -1, and getPoint maps both to null.
        val index = Math.floor(((x - sidePadding) / dayWidth).toDouble()).toInt()
        selectedIndex = if (index < 0) {
            0
        } else if (index >= dayPoints.size) {
            dayPoints.size - 1
        } else {
            index
        }
    }

    /**
     * 设置数据：先生成40天的默认数据，再填入有效的天气数据，并刷新
     */
     fun setData(data: List<DailyWeather>?, timestamp: Long) {
        // A null or empty list returns before clearing, so the previously drawn days stay.
        if (data.isNullOrEmpty()) return
        dayPoints.clear()

        curvePoints.clear()
        var minTemp = Int.MAX_VALUE
        var maxTemp = Int.MIN_VALUE

        // Column dates come from the current clock, so column 0 is the day setData runs, whatever
        // the data's first day is.
        val start = Calendar.getInstance()
        val date = Calendar.getInstance()
        //默认的天气数据初始化
        for (i in 0..<dayCount) {
            val tp = TrendPoint()
            tp.time = date.timeInMillis
            // Each column starts as a placeholder "M月d日 - 暂无" with weatherType 0, which onDraw
            // shows as a plain dot.
            tp.description = buildDescription(date.timeInMillis, null)
            dayPoints.add(tp)
            curvePoints.add(PointF())
            date.add(Calendar.DAY_OF_YEAR, 1)
        }

        for (weather in data) {
            // Only entries 0 to 39 days from now get a column, and a later entry for the same day
            // overwrites an earlier one.
            val diff = AppUtils.daysBetween(start.timeInMillis, weather.time)
            if (diff < 0 || diff >= dayPoints.size) {
                continue
            }
            try {
                // The column on the same day as timestamp becomes selected. If none matches,
                // selectedIndex keeps its previous value, and an exception from daysBetween resets
                // it to 0.
                if (AppUtils.daysBetween(weather.time, timestamp) == 0L) {
                    selectedIndex = diff.toInt()
                }
            } catch (ignored: Exception) {
                selectedIndex = 0
            }
            val point: TrendPoint = dayPoints.get(diff.toInt())
            point.description = buildDescription(point.time, weather)
            point.highTemp = weather.tempDay.toIntOrDefault(0)
            point.lowTemp = weather.tempNight.toIntOrDefault(0)
            // onDraw uses rainSnow as the icon code: 2 draws snow, 1 or 3 draws rain, and anything
            // else draws a dot.
            point.weatherType = weather.rainSnow
            maxTemp = max(maxTemp, point.highTemp)
            minTemp = min(minTemp, point.lowTemp)
        }
        //x轴底部的6个日期：第5个之后间隔7天，其余间隔8天
        val day = Calendar.getInstance()
        dateLabels.clear()
        // Steps of 8, 8, 8, 8 and 7 put labels on days 0, 8, 16, 24, 32 and 39 from today. The
        // last 8-day step after the sixth label is never read.
        for (i in 0..<6) {
            val dateText = AppUtils.formatDate(day.timeInMillis, "M/d") ?: ""
            dateLabels.add(dateText)
            if (i == 4) {
                day.add(Calendar.DAY_OF_YEAR, 7)
            } else {
                day.add(Calendar.DAY_OF_YEAR, 8)
            }
        }
        invalidate()
    }

    /**
     * 气泡框的文案描述
     */
    fun buildDescription(millis: Long, weather: DailyWeather?): String {
        val date = AppUtils.formatDate(millis,"M月d日")
        if (weather == null) {
            return "$date - 暂无"
        }
        return "$date ${weather.conditionText}"
    }


    fun getPoint(index: Int): TrendPoint? {
        // Out-of-range indexes, including -1 from selectByX on an empty list, return null instead
        // of throwing.
        return if (index < 0 || index >= dayPoints.size) null else dayPoints.get(index)
    }

    fun getCurrentSelectTime(): Long? {
        // Returns the column's own time, today plus N days at the clock time setData ran, not the
        // time of the weather entry.
        return getPoint(selectedIndex)?.time
    }

    override fun onDraw(canvas: Canvas) {
        if (dayPoints.isEmpty()) {
            // 数据为空时不绘制
            return
        }

        //绘制底部的日期文案
        var xLabel = sidePadding
        // Label i sits at sidePadding + 8 * i * dayWidth, so the sixth lands on the right edge of
        // the last column. The first is shifted right and the last left by half their width, so
        // neither runs past the padding.
        for (i in dateLabels.indices) {
            if(i == 0){
                val labelText: String = dateLabels.get(i)
                var labelWidth = 0f
                if (labelText.isNotEmpty()) {
                    labelWidth = axisPaint.measureText(labelText)
                }
                //如果是第一个数据，给主动往右移动一个距离，保证显示的position 在view的宽度范围内
                val labelX = xLabel + labelWidth/2
                canvas.drawText(dateLabels.get(i), labelX, baselineY, axisPaint)
            }else if(i == dateLabels.size - 1){
                val labelText: String = dateLabels.get(i)
                var labelWidth = 0f
                if (labelText.isNotEmpty()) {
                    labelWidth = axisPaint.measureText(labelText)
                }
                //如果是最后一个数据，给主动往左移动一个距离，保证显示的position 在view的宽度范围内
                val labelX = xLabel - labelWidth/2
                canvas.drawText(dateLabels.get(i), labelX, baselineY, axisPaint)
            } else{
                canvas.drawText(dateLabels.get(i), xLabel, baselineY, axisPaint)
            }
            xLabel += (dayWidth * 8) // 每个日期间隔8天的宽度
        }

        // Lines are drawn at column centers, starting half a dayWidth inside the left padding.
        var x = sidePadding + dayWidth / 2f
        val lineTop = topMargin + labelHeight / 2f
        val lineBottom = lineTop + curveArea
        for (i in 0..<dayPoints.size) {
            // 绘制竖线
            linePaint.setColor(if ((i == selectedIndex)) selectedColor else normalColor)
            canvas.drawLine(x, lineTop, x, lineBottom, linePaint)
            //绘制icon区域
            val weatherType: Int = dayPoints.get(i).weatherType
            // A type 2 day with a null snow bitmap falls through to the plain dot, while type 1 or
            // 3 with a null rain bitmap draws the same dot in its own branch.
            val icon: Bitmap? = if (weatherType == 2) snowIcon else rainIcon
            if(weatherType == 2 && icon != null){
                // A half-size of iconSize - dotSize / 2, or 3.5 dp, makes the snow icon 7 dp
                // square against the rain icon's 8 dp.
                val snowHalf = iconSize - dotSize/2
                iconRect.left = x - snowHalf
                iconRect.right = x + snowHalf
                iconRect.top = iconCenterY - snowHalf
                iconRect.bottom = iconCenterY + snowHalf
                canvas.drawBitmap(icon, null, iconRect, iconPaint)
            } else if (weatherType == 1 || weatherType == 3) {
                if (icon != null) {
                    iconRect.left = x - iconSize
                    iconRect.right = x + iconSize
                    iconRect.top = iconCenterY - iconSize
                    iconRect.bottom = iconCenterY + iconSize
                    canvas.drawBitmap(icon, null, iconRect, iconPaint)
                } else {
                    canvas.drawCircle(x, iconCenterY, dotSize * 2.5f, iconPaint)
                }
            } else {
                //绘制默认的圆点
                canvas.drawCircle(x, iconCenterY, dotSize*2.5f, iconPaint)
            }
            x += dayWidth
        }

        //绘制当前选择的弹框
        val selected = getPoint(selectedIndex)
        val description = if (selected == null) null else selected.description
        if (description != null) {
            // boxTop is the text's top offset inside the labelHeight-tall bubble, and adding
            // |ascent| turns it into a baseline, centering the text vertically.
            val textHeight = kotlin.math.abs(tooltipPaint.descent() - tooltipPaint.ascent())
            val textWidth = if (description.isNotEmpty()) tooltipPaint.measureText(description) else 0f

            val boxWidth = textWidth + labelPadding * 2
            val boxHeight = labelHeight
            val boxTop = (labelHeight - textHeight) / 2f
            val textY = boxTop + kotlin.math.abs(tooltipPaint.ascent())

            // 弹框默认在当前选中位置的中间，并限制在左右边界内
            val leftBorder = sidePadding + dayWidth/2f
            // The center is clamped so the bubble's edges stay between the first and last column
            // centers. On column 0, for example, centerX equals leftBorder, which is below minX,
            // so the bubble shifts right by half its width.
            val minX = leftBorder + boxWidth / 2f
            val rightBorder = measuredWidth - sidePadding - boxWidth/2f - dayWidth/2f
            val centerX = leftBorder + selectedIndex * dayWidth
            val limitX = if (centerX < minX) minX else if (centerX > rightBorder) rightBorder else centerX

            bubbleRect.top = 0f
            bubbleRect.bottom = boxHeight
            bubbleRect.left = limitX - boxWidth / 2f
            bubbleRect.right = limitX + boxWidth / 2f
            // tooltipPaint serves both the box and the text, so its color is switched to highlight
            // before the box and back to white before the text on every draw.
            tooltipPaint.color = highlightColor
            canvas.drawRoundRect(bubbleRect, dotSize * 4, dotSize * 4, tooltipPaint)
            tooltipPaint.color = Color.WHITE
            canvas.drawText(description, limitX, textY, tooltipPaint)
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // pendingData is replayed once and cleared, so later size changes only rescale the
        // existing columns.
        dayWidth = (w - sidePadding * 2) / dayCount
        //如果有待处理的数据，直接渲染
        val data = pendingData
        if (!data.isNullOrEmpty()) {
            setData(data, referenceTime)
            pendingData = null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Down selects the touched column at once and returns true so that the move and up
                // events keep arriving here.
                touchDownX = event.x
                touchDownY = event.y
                selectByX(event.x)
                invalidate()
                return true
            }


            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - touchDownX
                val dy = event.y - touchDownY
                val parent: ViewParent? = getParent()
                // Only a mostly horizontal drag past the touch slop stops the parent from
                // intercepting, so the parent can still scroll vertically. The selection follows
                // the finger either way.
                if (kotlin.math.abs(dx) > kotlin.math.abs(dy) && kotlin.math.abs(dx) >= touchSlop && parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                selectByX(event.x)
                invalidate()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val parent: ViewParent? = getParent()
                if (parent != null) {
                    // Releases the interception lock that a horizontal drag may have set on the
                    // parent.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                return true
            }
        }
        // Every other action is consumed as well.
        return true
    }
}
