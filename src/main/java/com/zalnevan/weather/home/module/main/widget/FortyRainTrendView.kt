/*
 * Draws a forty-slot daily precipitation strip, one slot per day starting today. Each slot has a
 * vertical line and a rain icon, snow icon or plain dot, with date labels along the bottom and a
 * rounded tag above the selected slot. Slot width comes from onSizeChanged, which also replays any
 * data left in pendingData before the size was known. updateWeatherData rebuilds the slots, picks
 * the selected slot from a timestamp and requests a redraw. Touches move the selection by x
 * position and keep horizontal drags from being taken by the parent.
 */
package com.zalnevan.weather.home.module.main.widget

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
import app.log.AppUtils
import core.app.base.data.model.weather.bean.DailyWeather
import core.util.android.image.ImageHelper
import app.ui.DisplayUtils
import app.report.ArrayUtils as ParseUtils
import java.util.Calendar
import dranerel.weather.R
import kotlin.math.abs
import kotlin.math.floor

class FortyRainTrendView : View {

    /**
     * Slot count: stepWidth divides the inner width by it, and updateWeatherData builds exactly
     * this many TrendPoints.
     */
    private val pointCount: Int = 40
    private val sidePadding: Float = DisplayUtils.dpToPx(10f)
    private val dotSize: Float = DisplayUtils.dpToPx(1f)
    private val tagHeight: Float = DisplayUtils.dpToPx(25.5f)
    private val tagPaddingX: Float = DisplayUtils.dpToPx(8f)
    private val tagColor: Int = Color.parseColor("#4791FF")
    private val tagRect: RectF = RectF()
    private val curveHeight: Float = DisplayUtils.dpToPx(46f)
    private val curveTopOffset: Float = DisplayUtils.dpToPx(2f)
    private val textAreaHeight: Float = DisplayUtils.dpToPx(20f)
    /**
     * Total height in px is half the tag, the curve band, the label band and 5dp of spacing, i.e.
     * 12.75 + 46 + 20 + 5 = 83.75dp, truncated to Int after conversion. onMeasure always reports
     * this height.
     */
    private val viewHeight: Int by lazy { (tagHeight / 2 + curveHeight + textAreaHeight + DisplayUtils.dpToPx(5f)).toInt() }
    private var pointPositions = mutableListOf<PointF>()
    private val iconRect = RectF()
    private val iconRadius = DisplayUtils.dpToPx(4f)

    /**
     * 构建当前日期时间戳
     */
    var currentTime: Long = System.currentTimeMillis()
    /**
     * Index i holds the day i days after today; each slot is filled with a placeholder first, then
     * overwritten by matching data.
     */
    private val points = mutableListOf<TrendPoint>()
    private val dateLabels: MutableList<String> = mutableListOf()

    /**
     * Width of one day slot in px. It is 0 until onSizeChanged runs, which callers check to decide
     * whether to defer data through pendingData.
     */
    var stepWidth = 0f
    private var pointY: Float = 0f
    private var labelBaselineY: Float = 0f
    private val activeColor = Color.parseColor("#8AC3FD")
    private val inactiveColor = Color.parseColor("#F5F5F5")

    private val tagTextPaint: Paint = Paint().apply {
        this.isFakeBoldText = false
        this.isAntiAlias = true
        this.textSize = DisplayUtils.spToPx(13f)
        this.color = Color.parseColor("#ffffff")
        this.style = Paint.Style.FILL
        this.textAlign = Paint.Align.CENTER
    }

    private val labelPaint: Paint = Paint().apply {
        this.isFakeBoldText = false
        this.isAntiAlias = true
        this.textSize = DisplayUtils.spToPx(14f)
        this.color = Color.parseColor("#333333")
        this.style = Paint.Style.FILL
        this.textAlign = Paint.Align.CENTER
    }

    private val subTitlePaint: Paint = Paint().apply {
        this.isFakeBoldText = false
        this.isAntiAlias = true
        this.textSize = DisplayUtils.spToPx(12f)
        this.color = Color.parseColor("#666666")
        this.style = Paint.Style.FILL
        this.textAlign = Paint.Align.CENTER
    }

    private val linePaint: Paint = Paint().apply {
        this.isAntiAlias = true
        this.color = Color.parseColor("#4791FF")
        this.strokeWidth = DisplayUtils.spToPx(1f)
        this.style = Paint.Style.FILL
    }
    private val dotPaint: Paint = Paint().apply {
        this.isAntiAlias = true
        this.color = Color.parseColor("#EAEAEA")
        this.style = Paint.Style.FILL
    }
    private var rainIcon: Bitmap? = null
    private var snowIcon: Bitmap? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        context?.apply {
            // The elvis keeps any bitmap already assigned. A null result makes slots of that kind
            // draw a dot instead of an icon.
            rainIcon = rainIcon ?: ImageHelper.bitmapForId(R.mipmap.forty_curve_rain_icon)
            snowIcon = snowIcon ?: ImageHelper.bitmapForId(R.mipmap.forty_curve_snow_icon)
            touchSlop = ViewConfiguration.get(this).scaledTouchSlop.toFloat()
        }

        // Vertical centre of each slot's line. The line starts at tagHeight / 2 + curveTopOffset
        // and runs down by curveHeight, so its midpoint adds curveHeight / 2.
        pointY = tagHeight / 2 + curveHeight / 2 + curveTopOffset
        // Puts the label baseline just far enough above the bottom that descenders end at the
        // view's edge.
        labelBaselineY = viewHeight - abs(subTitlePaint.descent())
    }

    /**
     * 外部缓存未展示的天气数据，用于视图未计算出尺寸时的占位缓存处理
     */
    var pendingData: List<DailyWeather>? = null

    /**
     * 实际构建需要更新的天气数据
     */
    fun updateWeatherData(data: List<DailyWeather>?, timeStamp: Long) {
        if (data == null || data.isEmpty()) return
        // Both lists are rebuilt from scratch so repeated calls never accumulate slots.
        points.clear()
        pointPositions.clear()

        // today and tomorrow both start at the current moment, so slot 0 is today and each loop
        // step moves tomorrow on by one day.
        val today = Calendar.getInstance()
        val tomorrow = Calendar.getInstance()
        for (index in 0 until pointCount) {
            val point = TrendPoint().apply {
                timeMillis = tomorrow.timeInMillis
                // Every slot first gets its date with placeholder text, so days missing from data
                // still show a label when selected.
                label = formatPointLabel(tomorrow.timeInMillis, null)
            }
            points.add(point)
            pointPositions.add(PointF())
            tomorrow.add(Calendar.DAY_OF_YEAR, 1)
        }

        var maxTempVal = Int.MIN_VALUE
        var minTempVal = Int.MAX_VALUE
        for (item in data) {
            val diffDay = AppUtils.daysBetween(today.timeInMillis, item.dateMillis())
            // Items before today or 40 or more days ahead are dropped; for example, an item 12
            // days ahead fills points[12].
            if (diffDay in 0L until points.size.toLong()) {
                try {
                    // The slot dated on the same day as timeStamp becomes selected; if none
                    // matches, selectedIndex keeps its previous value.
                    if (AppUtils.daysBetween(item.dateMillis(), timeStamp) == 0L) {
                        selectedIndex = diffDay.toInt()
                    }
                } catch (exp: Exception) {
                    // Any exception from the day comparison resets the selection to the first
                    // slot.
                    selectedIndex = 0
                }

                points[diffDay.toInt()].apply {
                    label = formatPointLabel(timeMillis, item)
                    high = ParseUtils.parseInt(item.maxTemp())
                    low = ParseUtils.parseInt(item.minTemp())
                    weatherType = item.rainSnowType()
                    maxTempVal = maxTempVal.coerceAtLeast(high)
                    minTempVal = minTempVal.coerceAtMost(low)
                }
            }
        }

        val calendar = Calendar.getInstance()
        dateLabels.clear()
        // Builds six axis labels at day offsets 0, 8, 16, 24, 32 and 39; the last step is 7 so the
        // final label names slot 39, the last day shown.
        for (index in 0 until 6) {
            val timeMillis = calendar.timeInMillis
            val dateLabel = AppUtils.formatDate(timeMillis, "M/d") ?: ""
            dateLabels.add(dateLabel)

            if (index == 4) {
                calendar.add(Calendar.DAY_OF_YEAR, 7)
            } else {
                calendar.add(Calendar.DAY_OF_YEAR, 8)
            }
        }

        // Only requests a redraw and leaves stepWidth as it is, so before sizing every slot would
        // be drawn at the same x.
        invalidate()
    }

    /**
     * Builds the tag text for a slot: the date followed either by placeholder text when weather is
     * null, or by the weather description and the temperature range with a degree suffix.
     */
    private fun formatPointLabel(timeMillis: Long, weather: DailyWeather?): String {
        val dateText = AppUtils.formatDate(timeMillis, "M月d日")
        if (weather == null) return "$dateText - 暂无"
        return "$dateText ${weather.weatherDesc()} ${weather.tempRange("°")}"
    }

    /**
     * Returns null for any index outside the built slots, which is every index while points is
     * empty.
     */
    private fun getPoint(index: Int): TrendPoint? {
        if (index !in 0 until points.size) return null
        return points[index]
    }

    /**
     * Per-slot values. The defaults (0 temperatures, weatherType 0) remain for days without data,
     * and weatherType 0 draws a plain dot.
     */
    class TrendPoint {
        var timeMillis: Long = 0
        var label: String? = null
        var high: Int = 0
        var low: Int = 0
        var weatherType: Int = 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true for every action keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                updateSelectedIndex(event.x)
                invalidate()
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - touchDownX
                val dy = event.y - touchDownY
                // Only a mostly horizontal drag past the system touch slop stops the parent from
                // intercepting, so a parent can still scroll vertically.
                if (abs(dx) > abs(dy) && abs(dx) >= touchSlop) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                updateSelectedIndex(event.x)
                invalidate()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Lifts the interception block so the parent handles later gestures normally.
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    private fun updateSelectedIndex(touchX: Float) {
        // E.g. touchX 100, sidePadding 30 px, stepWidth 25.5: 70 / 25.5 = 2.75 falls in slot 2. The
        // result is clamped to 0..points.size - 1.
        val index = floor((touchX - sidePadding) / stepWidth).toInt()
        selectedIndex = when {
            index < 0 -> 0
            index >= points.size -> points.size - 1
            else -> index
        }
    }

    /**
     * 选中点时间戳
     */
    fun getCurrentSelectTime(): Long? {
        // Gives the day of the selected slot, or null before any slots exist.
        val point = getPoint(selectedIndex) ?: return null
        return point.timeMillis
    }

    /**
     * Set by touch or by updateWeatherData; updateSelectedIndex clamps touch results to
     * 0..points.size - 1.
     */
    private var selectedIndex = 0
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Read from ViewConfiguration in the constructor; ACTION_MOVE compares horizontal travel
     * against it.
     */
    private var touchSlop: Float = 0f

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) {
            return
        }

        // Nothing is drawn until updateWeatherData has built slots.
        if (points.isEmpty()) {
            return
        }

        // date item
        var dateItemWidth = 0f
        var lastItemWidth = 0f

        var tempItemX = sidePadding
        for (i in dateLabels.indices) {
            // Labels are eight slots apart, so label i sits at sidePadding + 8 * i * stepWidth,
            // and the sixth lands at sidePadding + 40 * stepWidth, the right end of the strip.
            val itemWidth = stepWidth * 8
            if (i == 0) {
                val dateText = dateLabels[i]
                // The first label is shifted right by half its width so its left edge starts at
                // sidePadding instead of centring on it.
                dateItemWidth = if (dateText.isNotEmpty()) subTitlePaint.measureText(dateText) else 0f
                //注意起始点坐标
                canvas.drawText(dateLabels[i], tempItemX + dateItemWidth / 2, labelBaselineY, subTitlePaint)
            } else if (i == dateLabels.size - 1) {
                val dateText = dateLabels[i]
                // The last label is shifted left by half its width so its right edge ends at the
                // strip's end.
                lastItemWidth = if (dateText.isNotEmpty()) subTitlePaint.measureText(dateText) else 0f
                //注意起始点坐标
                canvas.drawText(dateLabels[i], tempItemX - lastItemWidth / 2, labelBaselineY, subTitlePaint)
            } else {
                canvas.drawText(dateLabels[i], tempItemX, labelBaselineY, subTitlePaint)
            }

            tempItemX += itemWidth
        }

        // line dots
        var pointX = stepWidth / 2f + sidePadding
        val pointsSize = points.size
        // Top of every slot's line: half the tag height leaves room for the tag above, plus
        // curveTopOffset.
        val pointStartY = tagHeight / 2 + curveTopOffset

        for (i in 0 until pointsSize) {
            val lineX = pointX
            val lineStartY = pointStartY
            val lineEndY = pointStartY + curveHeight

            // Only the selected slot's line gets activeColor. linePaint is recoloured for every
            // slot so no colour carries over from the previous one.
            val isSelected = i == selectedIndex
            if (isSelected) {
                linePaint.color = activeColor
            } else {
                linePaint.color = inactiveColor
            }

            canvas.drawLine(lineX, lineStartY, lineX, lineEndY, linePaint)

            val point = points[i]
            val weatherType = point.weatherType
            when {
                // weatherType 2 draws the snow icon in a square shrunk by dotSize / 2 on each
                // side, and 1 or 3 draw the rain icon at full iconRadius. Any other type, or a
                // missing bitmap, draws a dot of radius 2.5 * dotSize.
                weatherType == 2 && snowIcon != null -> {
                    iconRect.apply {
                        left = pointX - (iconRadius - dotSize / 2)
                        right = pointX + (iconRadius - dotSize / 2)
                        top = pointY - (iconRadius - dotSize / 2)
                        bottom = pointY + (iconRadius - dotSize / 2)
                    }
                    canvas.drawBitmap(snowIcon!!, null, iconRect, dotPaint)
                }
                (weatherType == 1 || weatherType == 3) && rainIcon != null -> {
                    iconRect.apply {
                        left = pointX - iconRadius
                        right = pointX + iconRadius
                        top = pointY - iconRadius
                        bottom = pointY + iconRadius
                    }
                    canvas.drawBitmap(rainIcon!!, null, iconRect, dotPaint)
                }
                else -> {
                    canvas.drawCircle(pointX, pointY, dotSize * 2.5f, dotPaint)
                }
            }

            pointX += stepWidth
        }

        // selected tag
        getPoint(selectedIndex)?.let { selectedPoint ->
            val tagText = selectedPoint.label ?: return@let
            // Full text height from ascent to descent, used to centre the text vertically in the
            // tag.
            val tagTextHeight = abs(tagTextPaint.descent() - tagTextPaint.ascent())
            val textWidth = if (tagText.isNotEmpty()) tagTextPaint.measureText(tagText) else 0f
            val tagWidth = textWidth + tagPaddingX * 2

            // Centre of the selected slot, matching the x used for its line in the loop above.
            var centerX = sidePadding + stepWidth / 2f + selectedIndex * stepWidth
            val top = 0f
            val bottom = tagHeight
            // ascent is negative, so subtracting it turns the top of a vertically centred text box
            // into its baseline.
            val textLineY = (tagHeight - tagTextHeight) / 2f - tagTextPaint.ascent()

            tagRect.top = top
            tagRect.bottom = bottom
            // Clamping keeps the whole tag inside the strip. For example, with slot 0 selected the
            // centre is pushed right to sidePadding + stepWidth / 2 + tagWidth / 2, so the tag's
            // left edge meets the first slot's line.
            val tagMinX = sidePadding + stepWidth / 2f + tagWidth / 2f
            val tagMaxX = measuredWidth - sidePadding - tagWidth / 2f - stepWidth / 2f
            if (centerX < tagMinX) {
                centerX = tagMinX
            } else if (centerX > tagMaxX) {
                centerX = tagMaxX
            }
            tagRect.left = centerX - tagWidth / 2f
            tagRect.right = centerX + tagWidth / 2f


            // tagTextPaint fills the tag background and then draws the text, so its colour is
            // switched before each draw and set to white last.
            tagTextPaint.color = tagColor
            canvas.drawRoundRect(tagRect, dotSize * 4, dotSize * 4, tagTextPaint)
            tagTextPaint.color = Color.WHITE
            canvas.drawText(tagText, centerX, textLineY, tagTextPaint)
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width follows the parent's spec size in every mode, while height always equals
        // viewHeight and ignores the height spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), viewHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // For example, w 720 with sidePadding 20 px gives 680 / 40 = 17 px per slot.
        stepWidth = (w - sidePadding * 2) / pointCount
        // Data kept before sizing is drawn now with currentTime as the selection time, then
        // cleared so the next size change does not replay it.
        pendingData?.let {
            if (it.isNotEmpty()) {
                updateWeatherData(it, currentTime)
                pendingData = null
            }
        }
    }

}
