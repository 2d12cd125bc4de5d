/*
 * Draws a horizontally scrollable hourly chart: a smoothed temperature curve with a tinted area
 * under it, one icon per run of hours with the same weather, a colour strip per hour, a label per
 * run of equal wind level, time labels, and a tooltip for the hour under a marker. setHourlyData
 * must run first. It rebuilds hourItems, dayBands, weatherSegments, the temperature range and the
 * curve and fill paths, then invalidates. onDraw reads only that state and the scroll offset. It
 * maps scrollX to a point on the curve, and that point decides which band, column and segment is
 * highlighted and which hour the tooltip shows. The nested classes work out and cache their x
 * positions from the view's padding and column sizes.
 */
package com.zalnevan.weather.home.module.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import app.ui.DisplayUtils
import com.zalnevan.weather.common.widget.ScrollableView
import com.zalnevan.weather.module.weather.objects.weather.HourWeather
import com.dordenia.common.utils.ChartUtils
import app.report.ArrayUtils
import app.log.AppUtils
import dranerel.weather.R
import app.resource.util.ResourceUtils
import app.weather.ui.AqiHelper
import app.weather.ui.WeatherBackground
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * <p>逐小时温度数据自定义view&lt;br&gt;
 */
class HourlyCurveView : ScrollableView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr)

    // Path
    var curvePath: Path? = null
    /**
     * Built from curvePath in setHourlyData. onDraw uses its length to turn the scroll position
     * into a point on the curve. While it is null, no marker is drawn and the tooltip sits at the
     * top edge.
     */
    var curveMeasure: PathMeasure? = null

    /**
     * Closed outline running along the curve, down to chartBottom + baseGap and back to
     * leftPadding. onDraw clips each band's gradient rectangle to it, so only the area under the
     * curve is tinted.
     */
    var fillPath: Path? = null

    /**
     * The range the curve is scaled to. After setHourlyData, minTemp may be lowered to keep the
     * range at least 5 degrees, so it can differ from the lowest real temperature.
     */
    var maxTemp: Int = 0
    var minTemp: Int = 0

    /**
     * One entry per input hour, in input order. The index of an entry sets its column position.
     */
    val hourItems: MutableList<HourItem> = ArrayList()

    /**
     * Runs of consecutive hours that share a weather condition (and day or night, for condition
     * ids 0 and 1). Each run draws one icon and one gradient slice.
     */
    val dayBands: MutableList<DayBand> = ArrayList()

    /**
     * Runs of consecutive hours that share a windLevel. Each run draws one label box.
     */
    val weatherSegments: MutableList<WeatherSegment> = ArrayList()

    /**
     * 左侧留出5dp，右侧留出屏幕9dp
     */
    var leftPadding: Float = DisplayUtils.dpToPx(5f)
    var rightPadding: Float = DisplayUtils.dpToPx(9f)

    val tooltipHeight = DisplayUtils.dpToPx(23.5f)

    // =============内容区域============
    val trendAreaHeight = DisplayUtils.dpToPx(50f)
    val iconSize = DisplayUtils.dpToPx(20f)
    val baseGap = DisplayUtils.dpToPx(7f)
    val textRowHeight = DisplayUtils.dpToPx(16f)
    /**
     * Each hour takes columnWidth plus columnGap across the view. These two values and leftPadding
     * set every x position used here.
     */
    val columnWidth = DisplayUtils.dpToPx(26f)
    val columnGap = DisplayUtils.dpToPx(1f)
    var markerRect: Rect = Rect()

    val markerSize = DisplayUtils.dpToPx(18f)

    // ============Shader============
    var normalGradient: LinearGradient? = null
    var selectedGradient: LinearGradient? = null

    val curvePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#4791FF")
        strokeWidth = DisplayUtils.dpToPx(1.5f)
        style = Paint.Style.STROKE
    }

    val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#55FF00FF")
        style = Paint.Style.FILL
        shader = normalGradient
    }


    /**
     * Left alignment makes each time label start at its column's left edge rather than centring on
     * it.
     */
    val timeTextPaint: Paint = Paint().apply {
        color = Color.parseColor("#666666")
        textSize = DisplayUtils.spToPx(12f)
        style = Paint.Style.FILL
        isAntiAlias = true
        isFakeBoldText = false
        textAlign = Paint.Align.LEFT
    }

    val tempTextPaint: Paint = Paint().apply {
        color = Color.parseColor("#333333")
        textSize = DisplayUtils.spToPx(12f)
        style = Paint.Style.FILL
        isAntiAlias = true
        isFakeBoldText = false
        textAlign = Paint.Align.CENTER
    }

    val tooltipTextPaint: Paint = Paint().apply {
        color = Color.parseColor("#FFFFFF")
        textSize = DisplayUtils.spToPx(13f)
        style = Paint.Style.FILL
        isAntiAlias = true
        isFakeBoldText = false
        textAlign = Paint.Align.CENTER
    }
    /**
     * Tooltip background colour. It is applied to tooltipTextPaint just for the rounded rectangle,
     * and the paint is then set back to white for the text.
     */
    val tooltipColor = Color.parseColor("#4791FF")
    val tooltipRect: RectF = RectF()

    val bandColor = Color.parseColor("#EEF0F4")
    val selectedBandColor = Color.parseColor("#E6E6E7")
    val bandPaint: Paint = Paint().apply {
        isAntiAlias = true
        color = bandColor
        style = Paint.Style.FILL
    }
    val columnPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#7ACC7A")
        style = Paint.Style.FILL
    }

    /**
     * These rectangles and the path are reused and changed on every onDraw, so no objects are
     * allocated per frame.
     */
    val iconBounds: Rect = Rect()

    val dayRect: RectF = RectF()

    val columnRect: RectF = RectF()

    val columnPath: Path = Path()

    val segmentRect: RectF = RectF()

    // ============Resources============
    var pointIcon: Drawable? = null

    // ============Vertical Position============
    var chartTop = 0f
    var iconTop = 0f
    var chartBottom = 0f
    var textRowTop = 0f
    var tempBaseline = 0f
    var timeBaseline = 0f

    /**
     * Clearing the will-not-draw flag is needed so the framework calls onDraw for this view.
     */
    init {
        setWillNotDraw(false)

        pointIcon = ResourceUtils.getDrawable(R.mipmap.hourly_curve_temperature_dot)

        chartTop = DisplayUtils.dpToPx(28f)
        iconTop = chartTop + trendAreaHeight + DisplayUtils.dpToPx(2.5f)
        // viewHeight comes from getViewHeight below, which gives 161.5dp. So chartBottom = 161.5 -
        // 7 - 16 - 25 = 113.5dp, iconTop is 80.5dp and textRowTop is 126.5dp. The icons (80.5 to
        // 100.5dp) sit inside the tinted area, below the curve's lowest point at 78dp.
        chartBottom = viewHeight - baseGap - textRowHeight - DisplayUtils.dpToPx(25f)
        textRowTop = chartBottom + baseGap + DisplayUtils.dpToPx(6f)
        // Centres the text vertically in the row: row top, plus half the height left over after
        // the text's ascent-to-descent height, plus the ascent.
        tempBaseline = textRowTop + (textRowHeight - abs(tempTextPaint.ascent() - tempTextPaint.descent())) / 2 + abs(tempTextPaint.ascent())
        timeBaseline = textRowTop + textRowHeight + DisplayUtils.dpToPx(4f) + abs(timeTextPaint.ascent())

        var colors = intArrayOf(Color.parseColor("#DCE7FD"), Color.parseColor("#FFFFFF"))
        // Both gradients run from chartTop to chartBottom, the same rows the band rectangles in
        // onDraw cover.
        normalGradient = LinearGradient(0f, chartTop, 0f, chartBottom, colors, null, Shader.TileMode.REPEAT)

        colors = intArrayOf(Color.parseColor("#C7DCFA"), Color.parseColor("#F6F9FF"))
        selectedGradient = LinearGradient(0f, chartTop, 0f, chartBottom, colors, null, Shader.TileMode.REPEAT)

    }

    /**
     * Maps scrollX in 0..(contentWidth - measuredWidth) onto 0..contentWidth, so the marker sweeps
     * the whole content as the viewport scrolls. Example: content 1000, width 400 and scrollX 300
     * give 300*1000/600 = 500. Full scroll (600) gives 1000. When the content fits, scrollX is
     * returned as is.
     */
    private fun getScrollDistance(): Float {
        val offset = scrollX
        val scrollWidth = contentWidth
        if (scrollWidth <= measuredWidth) {
            return offset.toFloat()
        }
        return (offset * scrollWidth).toFloat() / (scrollWidth - measuredWidth)
    }

    /**
     * Width is both paddings, every column, and one gap fewer than columns, truncated to Int.
     * Example in dp: 24 hours gives 5 + 9 + 24*26 + 23*1 = 661. No hours gives 0.
     */
    override fun getContentWidth(): Int {
        if (hourItems.isEmpty()) {
            return 0
        }
        return (leftPadding + rightPadding + columnWidth * hourItems.size + columnGap * (hourItems.size - 1)).toInt()
    }

    /**
     * Sum of the rows plus 45dp: 23.5 + 50 + 20 + 7 + 16 + 45 = 161.5dp.
     */
    override fun getViewHeight(): Int {
        return (tooltipHeight + trendAreaHeight + iconSize + baseGap + textRowHeight + DisplayUtils.dpToPx(45f)).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) {
            return
        }
        // 计算基准点x坐标
        var pointX = getScrollDistance()

        // 计算基准点y坐标
        val pointF: PointF? = curveMeasure?.let {
            // Takes pointX's share of the span between the paddings and takes that share of the
            // curve's arc length. Arc length stands in for x, so on steep stretches the marker's x
            // drifts from pointX. getPosTan pins the distance to 0..length.
            val paddingDp = leftPadding + rightPadding
            var xPosDp = pointX
            xPosDp -= leftPadding
            val curveWidthDp = getContentWidth() - paddingDp
            val totalPathLengthSP = it.length
            val posTan = floatArrayOf(0f, 0f)
            val tan = floatArrayOf(0f, 0f)
            it.getPosTan(totalPathLengthSP * xPosDp / curveWidthDp, posTan, tan)
            PointF(posTan[0], posTan[1])
        }

        pointF?.let {
            // From here on, pointX is the marker's x on the curve, so highlighting and the tooltip
            // follow the marker.
            pointX = it.x
        }

        // 计算icon位置
        iconBounds.top = iconTop.toInt()
        iconBounds.bottom = iconBounds.top + iconSize.toInt()


        dayRect.top = chartTop
        dayRect.bottom = chartBottom
        // 绘制背景颜色
        dayBands.forEach { band ->
            val selected = pointX >= band.getStartX() && pointX <= band.getStartX() + band.getEndX()

            // Save, clip and restore limit the clip to this band's fill. The icon drawn next, and
            // later bands, are not clipped.
            val layerId = canvas.save()
            fillPath?.let {
                canvas.clipPath(it)
            }

            // getEndX returns the band's width, so the rectangle spans the band's columns and the
            // gaps between them.
            dayRect.left = band.getStartX()
            dayRect.right = dayRect.left + band.getEndX()

            fillPaint.shader = if (selected) selectedGradient else normalGradient
            canvas.drawRect(dayRect, fillPaint)
            canvas.restoreToCount(layerId)

            // 绘制icon
            band.icon?.also {
                val offset = scrollX.toFloat()
                // Keeps each icon in view while its band is partly scrolled off, and never lets it
                // go past the band's first or last column centre.
                val iconCX = when {
                    // A one-column band centres on that column. Example in dp: startIndex 2 gives
                    // 13 + 27*2 + 5 = 72.
                    band.count <= 1 -> {
                        (columnGap * (band.count - 1) + columnWidth * band.count) / 2f + (columnWidth + columnGap) * band.startIndex + leftPadding
                    }

                    // The band is almost gone off the left edge: pin the icon to its last column's
                    // centre.
                    band.getStartX() + band.getEndX() - columnWidth < offset -> {
                        band.getStartX() + band.getEndX().toFloat() - columnWidth / 2f
                    }

                    // The band has barely entered from the right edge: pin the icon to its first
                    // column's centre.
                    band.getStartX().toFloat() + columnWidth > offset + measuredWidth -> {
                        band.getStartX().toFloat() + columnWidth / 2f
                    }

                    else -> {
                        // Centres on the visible part of the band, clamped inward by a column
                        // width. Example: a band from 100 to 400 with offset 200 and a wide view
                        // gives sx = min(374, 200) = 200 and ex = 400, so the centre is 300.
                        var sx = if (band.getStartX().toFloat() < offset) min(band.getStartX().toFloat() + band.getEndX() - columnWidth, offset) else band.getStartX().toFloat()
                        var ex = if (band.getStartX().toFloat() + band.getEndX() > measuredWidth + offset) {
                            max(band.getStartX().toFloat() + columnWidth, offset + measuredWidth)
                        } else {
                            band.getStartX().toFloat() + band.getEndX()
                        }
                        (sx + ex) / 2f
                    }
                }
                iconBounds.left = (iconCX - iconSize / 2f).toInt()
                iconBounds.right = (iconCX + iconSize / 2f).toInt()

                it.bounds = iconBounds
                it.draw(canvas)
            }
        }

        curvePath?.let {
            // 绘制曲线
            canvas.drawPath(it, curvePaint)
        }

        pointIcon?.let { icon ->
            pointF?.also {
                // The marker icon is an 18dp square centred on the curve point.
                markerRect.top = ((it.y - markerSize / 2f).toInt())
                markerRect.bottom = ((it.y + markerSize / 2f).toInt())
                markerRect.left = (it.x - markerSize / 2f).toInt()
                markerRect.right = (it.x + markerSize / 2f).toInt()
                icon.bounds = markerRect
                icon.draw(canvas)
            }
        }

        // 绘制每小时的色块
        columnRect.top = chartBottom
        // The hourly strip runs from chartBottom down by baseGap, the same bottom the fill path
        // closes at.
        columnRect.bottom = columnRect.top + baseGap
        val cornerRadius = DisplayUtils.dpToPx(4f)
        hourItems.forEach {
            // centerX starts at -1. It is computed once, at the column's centre, and reused on
            // later draws.
            if (it.centerX < 0) {
                it.centerX = columnWidth / 2f + (columnGap + columnWidth) * it.index + leftPadding
            }
            val cx = it.centerX

            columnRect.left = cx - columnWidth / 2f
            columnRect.right = cx + columnWidth / 2f

            // Each column is coloured from the AQI colour stored in setHourlyData.
            columnPaint.color = it.color

            columnPath.reset()
            // Only the two top corners are rounded; the last four radii (the bottom corners) are
            // zero.
            columnPath.addRoundRect(columnRect, floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f), Path.Direction.CW)

            // The column whose start-to-end range holds the marker's x is drawn fully opaque. The
            // others use alpha 77 of 255.
            val selected = pointX >= it.getStartX() && pointX <= it.getStartX() + columnWidth

            columnPaint.alpha = if (selected) 255 else 77
            // 绘制背景颜色
            canvas.drawPath(columnPath, columnPaint)
        }

        segmentRect.top = textRowTop
        segmentRect.bottom = segmentRect.top + textRowHeight
        // 绘制分段
        weatherSegments.forEach {
            val selected = pointX >= it.getStartX() && pointX <= it.getStartX() + it.getEndX()

            if (it.centerX < 0f) {
                // Centre of the run's columns. Example in dp: count 3 and startIndex 2 give (2 +
                // 78)/2 + 27*2 + 5 = 99.
                it.centerX = (columnGap * (it.count - 1) + columnWidth * it.count) / 2f + (columnWidth + columnGap) * it.startIndex + leftPadding
            }

            val cx = it.centerX

            // The box is as wide as the run's columns and gaps, centred on cx.
            segmentRect.left = cx - it.getEndX() / 2f
            segmentRect.right = cx + it.getEndX() / 2f

            bandPaint.color = if (selected) selectedBandColor else bandColor
            // 绘制背景颜色
            canvas.drawRect(segmentRect, bandPaint)

            // 绘制分段文字
            if (it.text != null) {
                // Segment text shares tempBaseline and tempTextPaint, so it sits centred in the
                // segment row.
                canvas.drawText(it.text!!, cx, tempBaseline, tempTextPaint)
            }
        }

        // 绘制时间
        var index = 0
        // Labels are drawn for even indices only (0, 2, 4, ...), at each column's left edge.
        while (index in hourItems.indices) {
            var time = hourItems[index].timeLabel

            // 绘制时间
            val cx = leftPadding + (columnWidth + columnGap) * index
            if (time != null) {
                canvas.drawText(time, cx, timeBaseline, timeTextPaint)
            }
            index += 2
        }

        // 绘制tooltip
        val selectedIndex = floor(((pointX - leftPadding) / (columnWidth + columnGap)).toDouble()).toInt()
        // The index above is the column holding pointX. Example in dp: pointX 60 gives
        // floor(55/27) = 2. An index outside the list gives no tooltip.
        val hourItem: HourItem? = if (selectedIndex >= 0 && selectedIndex < hourItems.size) hourItems[selectedIndex] else null
        val text = hourItem?.let {
            // The hour is read in the default time zone from timeMillis, not from the formatted
            // timeLabel.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = hourItem.timeMillis
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val builder = StringBuilder()
            // Text is the hour with 时, then windDirection, temperatureText and windPower, each
            // after a space. Null fields are skipped.
            builder.append(hour).append("时")
            it.windDirection?.also { direction ->
                builder.append(" ").append(direction)
            }
            it.temperatureText?.also { temperatureText ->
                builder.append(" ").append(temperatureText)
            }
            it.windPower?.also { power ->
                builder.append(" ").append(power)
            }
            builder.toString()
        }

        if (!(text == null || text.isEmpty())) {
            if (pointF != null) {
                // Places the tooltip 14.5dp above the marker, but never above the view's top edge.
                val top = pointF.y - tooltipHeight - DisplayUtils.dpToPx(14.5f)
                if (top > 0) {
                    tooltipRect.top = top
                } else {
                    tooltipRect.top = 0f
                }
                tooltipRect.bottom = tooltipRect.top + tooltipHeight
            } else {
                tooltipRect.top = 0f
                tooltipRect.bottom = 0f + tooltipHeight
            }
            val horPadding = DisplayUtils.dpToPx(16f)
            // The width is the measured text plus 16dp, split as 8dp on each side because the text
            // is drawn centred.
            val tooltipWidth = horPadding + if (text.isEmpty()) 0f else tooltipTextPaint.measureText(text)

            // Slides the tooltip's left edge from leftPadding to contentWidth - rightPadding -
            // tooltipWidth as pointX crosses the curve span, so the tooltip stays inside. Example:
            // span 270, width 90, halfway gives 5 + 180*0.5 = 95.
            val ctrX = leftPadding + (contentWidth - leftPadding - rightPadding - tooltipWidth) * (pointX - leftPadding) / (contentWidth - leftPadding - rightPadding)
            tooltipRect.left = ctrX
            tooltipRect.right = ctrX + tooltipWidth

            tooltipTextPaint.color = tooltipColor
            canvas.drawRoundRect(tooltipRect, DisplayUtils.dpToPx(4f), DisplayUtils.dpToPx(4f), tooltipTextPaint)

            tooltipTextPaint.color = Color.parseColor("#FFFFFF")
            // Same vertical-centring formula as tempBaseline, applied inside the tooltip
            // rectangle.
            val textBaseline = tooltipRect.top + abs(tooltipTextPaint.ascent()) + (tooltipHeight - abs(tooltipTextPaint.ascent() - tooltipTextPaint.descent())) / 2
            canvas.drawText(text, tooltipRect.left + tooltipWidth / 2f, textBaseline, tooltipTextPaint)
        }
    }

    /**
     * Null or empty input returns at once, leaving the previous chart in place. Otherwise all
     * lists are cleared and rebuilt.
     */
    fun setHourlyData(hourData: List<HourWeather>?) {
        if (hourData == null || hourData.isEmpty()) {
            return
        }
        val first = hourData.first()
        // 天气id
        var lastConditionId = first.conditionId
        var lastWindLevel = first.windLevel

        // These locals hide the fields of the same name. The fields are set only after the range
        // check below.
        var maxTemp: Int = Int.MIN_VALUE
        var minTemp: Int = Int.MAX_VALUE

        hourItems.clear()
        dayBands.clear()
        weatherSegments.clear()

        var pendingBand: DayBand? = null
        var pendingSegment: WeatherSegment? = null
        var lastIsDayTime: Boolean = false

        // 遍历记录
        for (i in hourData.indices) {
            val weather = hourData[i]
            // 记录时间
            val hour = weather.calendar.get(Calendar.HOUR_OF_DAY)

            // 记录是否是日间
            val isDayTime = hour in 6..18

            // The parsed id (0 if it can't be read) only picks the day/night rule. Run breaks
            // compare the raw conditionId values.
            val conditionId = ArrayUtils.toIntOrDefault(weather.conditionId, 0)

            // 沉积Band
            pendingBand?.also {
                // 变天
                if (weather.conditionId != lastConditionId || (conditionId == 0 || conditionId == 1) && isDayTime != lastIsDayTime) {
                    // Ends the pending band before hour i. Example: a band started at 3 with a
                    // change at 7 gets count 4. A new band then starts at i further down.
                    it.count = i - it.startIndex
                    dayBands.add(it)
                    pendingBand = null
                }
            }

            // 沉积Segment
            pendingSegment?.also {
                // 转风
                if (weather.windLevel != lastWindLevel) {
                    // Same closing rule for wind runs, triggered by any change in windLevel.
                    it.count = i - it.startIndex
                    weatherSegments.add(it)
                    pendingSegment = null
                }
            }

            // 记录温度
            val temperature = ArrayUtils.toIntOrDefault(weather.temperature, 0)
            // Unreadable temperatures count as 0 in the range and on the curve.
            maxTemp = max(maxTemp, temperature)
            minTemp = min(minTemp, temperature)

            // 创建itemBean
            val item = HourItem()
            item.index = i
            item.timeMillis = weather.time
            val format = "HH:00"
            item.timeLabel = AppUtils.formatDate(item.timeMillis, format)
            // Each hour's strip colour comes from its AQI, with 0 used when the AQI can't be read.
            item.color = AqiHelper.aqiColor(ArrayUtils.toIntOrDefault(weather.aqi, 0))
            item.windDirection = weather.condition
            item.windPower = weather.windDirection
            item.temperatureText = "${weather?.temperature}°"
            item.temperature = temperature
            hourItems.add(item)

            // 创建Band
            var band = pendingBand
            // A new band starts only when none is pending. lastConditionId and lastIsDayTime are
            // refreshed only at band starts, so later hours are compared with the band's first
            // hour.
            if (band == null) {
                band = DayBand()
                band?.startIndex = i
                band?.icon = ResourceUtils.getDrawable(WeatherBackground.iconRes(weather?.conditionId, false, isDayTime))
                // 刷新weatherId/WindId
                pendingBand = band
                lastConditionId = weather.conditionId
                lastIsDayTime = isDayTime
            }

            // 创建Segment
            var segment = pendingSegment
            if (segment == null) {
                segment = WeatherSegment()
                segment?.startIndex = i
                ArrayUtils.toInt(weather?.windLevel)
                val desc = weather?.windLevelDesc

                segment?.text = desc
                // 刷新weatherId/WindId
                pendingSegment = segment
                lastWindLevel = weather.windLevel
            }
        }

        // 沉积Band
        pendingBand?.also {
            // Closes whichever band and segment are still open at the end, so every hour belongs
            // to exactly one of each.
            it.count = hourData.size - it.startIndex
            dayBands.add(it)
            pendingBand = null
        }

        // 沉积Segment
        pendingSegment?.also {
            it.count = hourData.size - it.startIndex
            weatherSegments.add(it)
            pendingSegment = null
        }

        // 温度差距小于5度时，人为调整最低温度
        if (maxTemp - minTemp < 5) {
            // A range under 5 degrees is widened downward. Example: max 22 and min 20 become 22
            // and 17, which also keeps the divisor below from being zero.
            this.maxTemp = maxTemp
            this.minTemp = maxTemp - 5
        } else {
            this.maxTemp = maxTemp
            this.minTemp = minTemp
        }

        // Pixels per degree. Example: max 30 and min 20 give 50dp/10 = 5dp per degree, so 25° sits
        // 25dp below chartTop.
        val coeff = trendAreaHeight / (this.maxTemp - this.minTemp)

        val hourlySize = getTrendViewDataSize()
        // One point per hour plus one extra point, so the curve covers the last column too.
        val calculate = Array(hourlySize + 1) { FloatArray(2) }

        for (i in 0 until hourlySize) {
            val item = hourItems[i]

            // Each point sits at its column's left edge, the same x that getStartX returns.
            calculate[i][0] = leftPadding + i * (columnWidth + columnGap) // 图表x坐标
            calculate[i][1] = chartTop + coeff * (this.maxTemp - item.temperature) // 图表y坐标
        }

        val item = hourItems[hourlySize - 1]
        // The extra point sits at the last column's right edge, level with the last temperature.
        // For 24 hours: 5 + 24*27 - 1 = 652dp.
        calculate[hourlySize][0] = leftPadding + hourlySize * (columnWidth + columnGap) - columnGap // 图表x坐标
        calculate[hourlySize][1] = chartTop + coeff * (this.maxTemp - item.temperature) // 图表y坐标

        this.curvePath = ChartUtils.createSmoothPath(calculate)

        this.curvePath?.let {
            curveMeasure = PathMeasure(it, false)

            val fillPath = Path(it)
            // contentWidth - rightPadding matches the extra point's x, so the fill closes straight
            // down from the curve's end.
            fillPath.lineTo(contentWidth - rightPadding, chartBottom + baseGap)
            fillPath.lineTo(leftPadding, chartBottom + baseGap)
            fillPath.close()
            this.fillPath = fillPath
        }
        invalidate()
    }

    /**
     * 获取用于绘制趋势的数据长度
     */
    private fun getTrendViewDataSize(): Int {
        return hourItems.size
    }

    /**
     * 获取最高温度
     *
     * @return 最高温度
     */
    fun getMaxTemperature(): Int {
        // Returns the range used for scaling, which may be wider than the data.
        return maxTemp
    }

    /**
     * 获取最低温度
     *
     * @return 最低温度
     */
    fun getMinTemperature(): Int {
        return minTemp
    }

    /**
     * Inner class so its positions can read the view's padding and column sizes.
     */
    inner class HourItem {
        var index = 0
        var timeMillis = 0L
        var timeLabel: String? = null
        var color = Color.parseColor("#7ACC7A")
        var windDirection: String? = null
        var temperatureText: String? = null
        var temperature = 0
        var windPower: String? = null
        var centerX: Float = -1f
        private var startX: Float = -1f

        /**
         * Computed on the first call and cached. Later changes to leftPadding or index don't
         * update an existing item.
         */
        fun getStartX(): Float {
            if (startX < 0) {
                startX = leftPadding + index * (columnWidth + columnGap)
            }
            return startX
        }
    }

    /**
     * One weather run: startIndex and count cover its columns.
     */
    inner class DayBand {
        var startIndex = 0
        var count = 0
        var icon: Drawable? = null

        private var startX = -1f
        private var endX = -1f

        fun getStartX(): Float {
            if (startX < 0) {
                startX = leftPadding + startIndex * (columnWidth + columnGap)
            }
            return startX
        }

        /**
         * Despite the name, this is the run's width, not an x. Example in dp: count 3 gives 3*26 +
         * 2*1 = 80. It is cached once, so count must be final before the first call.
         */
        fun getEndX(): Float {
            if (endX < 0) {
                endX = columnWidth * count + columnGap * (count - 1)
            }
            return endX
        }
    }

    /**
     * Uses the same column geometry as DayBand, plus a centre cached by onDraw.
     */
    inner class WeatherSegment {

        var startIndex = 0
        var count = 0
        var text: String? = null
        var centerX: Float = -1f

        /**
         * x轴坐标
         */
        private var startX: Float = -1f
        private var endX: Float = -1f

        fun getStartX(): Float {
            if (startX < 0) {
                startX = leftPadding + startIndex * (columnWidth + columnGap)
            }
            return startX
        }

        fun getEndX(): Float {
            if (endX < 0) {
                endX = columnWidth * count + columnGap * (count - 1)
            }
            return endX
        }

    }
}
