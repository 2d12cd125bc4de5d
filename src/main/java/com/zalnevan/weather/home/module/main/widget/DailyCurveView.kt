/*
 * Draws a horizontally scrolling chart of daily forecast columns, each showing date, weekday, day
 * and night icons, high and low temperature texts, condition, hint and a colored tag, with high
 * and low temperature curves laid over them. Callers fill items and set the four curve paths and
 * the points on each item, then the view paints them. onDraw layers selection, column content,
 * curves and points in that order, so each layer sits above the one before. Row positions are
 * computed once from font heights and the fixed view height. dispatchTouchEvent maps a touch to a
 * column, shows a pressed highlight and reports tapped days through itemClickListener.
 */
package com.zalnevan.weather.home.module.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.Scroller
import app.ui.DisplayUtils
import com.zalnevan.weather.common.widget.ScrollableView
import com.dordenia.common.utils.ChartUtils
import app.log2.AppLogger
import core.ListUtils
import kotlin.math.abs

/**
 * Scroll range comes from getContentWidth, so the chart widens by one column per item in items.
 */
class DailyCurveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScrollableView(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Solid and dashed outlines for each temperature curve; drawCurves skips any that are null.
     */
    var highLinePath: Path? = null
    var lowLinePath: Path? = null
    var highDashedPath: Path? = null
    var lowDashedPath: Path? = null

    /**
     * Touch-down position, compared on move and up against mTouchSlop and reset to 0 on up and
     * cancel.
     */
    var downX2 = 0f
    var downY2 = 0f

    var itemClickListener: ItemClickListener? = null

    /**
     * Gap before the first column and after the last; columnWidth is replaced in init by a sixth
     * of the usable screen width.
     */
    val sidePadding = DisplayUtils.dpToPx(5f)
    var columnWidth = DisplayUtils.dpToPx(60f)
    /**
     * Fixed height reported by getViewHeight; the bottom rows are measured upward from it.
     */
    @JvmField
    val viewHeight = DisplayUtils.dpToPx(426f)
    val iconSize = DisplayUtils.dpToPx(20f)

    val textColorDark = Color.parseColor("#333333")
    val accentColorBlue = Color.parseColor("#4791FF")
    val tempHighColor = Color.parseColor("#FD8F8F")
    val tempLowColor = Color.parseColor("#5CCEF3")

    /**
     * All text paints are center-aligned by configurePaint, so drawText takes the column center as
     * x.
     */
    val dateTextPaint = Paint().apply {
        configurePaint(this, DisplayUtils.spToPx(14f), textColorDark)
    }
    val weekTextPaint = Paint().apply {
        configurePaint(this, DisplayUtils.spToPx(10f), textColorDark)
    }

    /**
     * valueTextPaint switches between these: a temperature string of 4 or more characters uses
     * 13sp, a shorter one 14sp.
     */
    val largeTextSize = DisplayUtils.spToPx(14f)
    val smallTextSize = DisplayUtils.spToPx(13f)

    val valueTextPaint= Paint().apply {
        configurePaint(this, largeTextSize, Color.parseColor("#333333"))
    }

    val temperatureTextPaint = Paint().apply {
        configurePaint(this, DisplayUtils.spToPx(16f), Color.parseColor("#333333"))
    }

    val tagTextPaint = Paint().apply {
        configurePaint(this, DisplayUtils.spToPx(12f), Color.parseColor("#FFFFFF"))
    }

    val tagBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * Only the solid curve paints carry a shadow; the dashed ones are drawn plain and at reduced
     * alpha.
     */
    val highLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.strokeWidth = DisplayUtils.spToPx(1.5f)
        color = tempHighColor
        style = Paint.Style.STROKE
        setShadowLayer(DisplayUtils.dpToPx(1f), 0f, DisplayUtils.dpToPx(1f), Color.parseColor("#66FD8F8F"))
    }
    val highDashedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.strokeWidth = DisplayUtils.spToPx(1.5f)
        color = tempHighColor
        style = Paint.Style.STROKE
    }
    val lowLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.strokeWidth = DisplayUtils.spToPx(1.5f)
        color = tempLowColor
        style = Paint.Style.STROKE
        setShadowLayer(DisplayUtils.dpToPx(1f), 0f, DisplayUtils.dpToPx(1f), Color.parseColor("#6675DBC5"))
    }
    val lowDashedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.strokeWidth = DisplayUtils.spToPx(1.5f)
        color = tempLowColor
        style = Paint.Style.STROKE
    }
    /**
     * Shared by both point colors; drawPoints resets color and alpha before each circle.
     */
    val pointPaint = Paint().apply {
        isAntiAlias = true
        color = tempHighColor
        style = Paint.Style.FILL
    }
    /**
     * Translucent fill spread over the whole height of the pressed column.
     */
    val selectionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#60F2F2F2")
        style = Paint.Style.FILL
    }

    val conditionTextPaint = Paint().apply {
        configurePaint(this, DisplayUtils.spToPx(12f), Color.parseColor("#333333"))
    }

    val hintTextPaint = Paint().apply {
        configurePaint(this, DisplayUtils.spToPx(11f), Color.parseColor("#666666"))
    }

    var headerOffset = DisplayUtils.dpToPx(60f)

    /**
     * Dash pattern of 4dp drawn and 4dp gap, starting at phase 0; drawCurves assigns it to the
     * dashed paints.
     */
    val dashEffect = DashPathEffect(
        floatArrayOf(DisplayUtils.dpToPx(4f), DisplayUtils.dpToPx(4f)),
        0f
    )
    /**
     * Points on highlighted items use the larger radius.
     */
    val pointRadius = DisplayUtils.dpToPx(2.5f)
    val selectedPointRadius = DisplayUtils.dpToPx(4f)
    val tagWidth = DisplayUtils.dpToPx(30f)
    val tagHeight = DisplayUtils.dpToPx(16f)

    /**
     * List position decides the column: item i is drawn starting at sidePadding + i * columnWidth.
     */
    val items = mutableListOf<DayItem>()
    /**
     * Reused on every draw; iconBounds serves both day and night icons, so it is rewritten before
     * each icon draw.
     */
    val iconBounds = Rect()
    val tagRect = RectF()
    val selectionRect = RectF()
    /**
     * Column under the finger, or -1 for none; drawSelection uses getOrNull, so an index past the
     * end draws nothing.
     */
    var selectedIndex = -1
    // Shows the pressed column once the tap timeout has passed.
    val tapRunnable = Runnable { invalidate() }
    /**
     * Used both as the delay before the pressed highlight appears and as the delay before a tap is
     * reported.
     */
    var tapTimeout = 0L

    /**
     * Example of the width computed at the end of this block: a 1080px screen at density 3 gives
     * (1080 - 30 - 72) / 6 = 163px per column.
     */
    init {
        if (context != null) {
            setWillNotDraw(false)
            val configuration = ViewConfiguration.get(ListUtils.application.applicationContext)
            tapTimeout = ViewConfiguration.getTapTimeout().toLong()

            // The fling ceiling is a quarter of the system maximum, so 8000 px/s becomes 2000.
            val velocityMin = configuration?.scaledMinimumFlingVelocity ?: 0
            val velocityMax = (configuration?.scaledMaximumFlingVelocity ?: 0) / 4f
            minFlingVelocity = velocityMin
            maxFlingVelocity = velocityMax.toInt()
            // Six columns fit across the screen.
            columnWidth = (DisplayUtils.screenWidth() - sidePadding * 2 - DisplayUtils.dpToPx(12f) * 2) / 6f
        }
    }

    /**
     * Vertical positions in view pixels, filled by the next init block and read by drawItems and
     * drawSelection.
     */
    var dateBaseline = 0f
    var weekBaseline = 0f
    var highTempBaseline = 0f
    var iconTop = 0f
    var highDegreeBaseline = 0f
    var blockHeight = 0f
    var lowDegreeBaseline = 0f
    var lowIconTop = 0f
    var lowTempBaseline = 0f
    var conditionBaseline = 0f
    var hintBaseline = 0f
    var tagTop = 0f
    var tagTextBaseline = 0f

    // Rows are laid out downward from the top and upward from the bottom; the curves go in between.
    init {
        // Top stack: date row 10dp below the top, weekday row directly under the date's font
        // height.
        val dateGap = DisplayUtils.dpToPx(10f)
        dateBaseline = ChartUtils.getBaselineFromTop(dateGap, dateTextPaint)

        val weekGap = dateGap + ChartUtils.getFontHeight(dateTextPaint)
        weekBaseline = ChartUtils.getBaselineFromTop(weekGap, weekTextPaint)

        // High temperature text starts 10dp below the weekday row, and the day icon 4dp below that
        // text.
        val topGap = weekGap + ChartUtils.getFontHeight(weekTextPaint) + DisplayUtils.dpToPx(10f)
        highTempBaseline = ChartUtils.getBaselineFromTop(topGap, valueTextPaint)
        iconTop = topGap +  ChartUtils.getFontHeight(valueTextPaint) + DisplayUtils.dpToPx(4f)

        // High degree row sits 10dp under the day icon.
        val tempGap = iconTop + iconSize + DisplayUtils.dpToPx(10f)
        highDegreeBaseline = ChartUtils.getBaselineFromTop(tempGap, temperatureTextPaint)

        val tempGap2 = tempGap +  ChartUtils.getFontHeight(temperatureTextPaint) + DisplayUtils.dpToPx(15f)
        // blockHeight marks the bottom of the top stack, including a 15dp margin under the degree
        // row.
        blockHeight = tempGap2

        // Bottom stack: the tag's bottom edge is 25dp above the view's bottom.
        val bottomGap = viewHeight - DisplayUtils.dpToPx(25f) - tagHeight
        tagTop = bottomGap
        // Tag text is vertically centered on the tag's middle line.
        tagTextBaseline = ChartUtils.getTextCenteredBaseline(tagTop + tagHeight / 2f, tagTextPaint)
        // Hint row top lies 10dp above the tag.
        val conditionGap = tagTop - DisplayUtils.dpToPx(10f) - ChartUtils.getFontHeight(hintTextPaint)
        hintBaseline = ChartUtils.getBaselineFromTop(conditionGap, hintTextPaint)

        // Condition row sits directly above the hint row with a 2dp gap.
        val tempGap4 = conditionGap -( ChartUtils.getFontHeight(conditionTextPaint) + DisplayUtils.dpToPx(2f))
        conditionBaseline = ChartUtils.getBaselineFromTop(tempGap4, conditionTextPaint)


        // Low temperature text sits 10dp above the condition row.
        val marginIconTop = tempGap4 - DisplayUtils.dpToPx(10f) -  ChartUtils.getFontHeight(valueTextPaint)
        lowTempBaseline = ChartUtils.getBaselineFromTop(marginIconTop, valueTextPaint)

        // Night icon sits above the low temperature text with a 4dp gap, and the low degree row is
        // 10dp above the icon.
        lowIconTop = marginIconTop - (iconSize + DisplayUtils.dpToPx(4f))
        val marginTempTop =  lowIconTop - ChartUtils.getFontHeight(temperatureTextPaint) - DisplayUtils.dpToPx(10f)

        lowDegreeBaseline = ChartUtils.getBaselineFromTop(marginTempTop, temperatureTextPaint)
        // Height left between the top stack and the low degree row, minus 15dp.
        headerOffset = marginTempTop -  DisplayUtils.dpToPx(15f) - blockHeight

    }


    /**
     * Reports an event each time a scroller finishes; any failure while reporting is logged and
     * swallowed so the scroll state reset below still runs, and only for this view's own scroller.
     */
    override fun onScrollerFinished(scroller: Scroller?) {
        try {
            ListUtils.reportEvent("index_15_zh", null)
            ChartUtils.onUmengEvent("index_15_zh", null)
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
        if (scroller == this.scroller) {
            setScrollState(0)
        }
    }

    /**
     * Dashed outlines go beneath the solid ones, and low curves are drawn after high ones so they
     * sit on top where they cross; 102 of 255 is 40% opacity.
     */
    fun drawCurves(canvas: Canvas) {
        highDashedPath?.let {
            highDashedPaint.pathEffect = dashEffect
            highDashedPaint.alpha = 102
            canvas.drawPath(it, highDashedPaint)
        }
        highLinePath?.let {
            highLinePaint.pathEffect = null
            highLinePaint.alpha = 255
            canvas.drawPath(it, highLinePaint)
        }
        lowDashedPath?.let {
            lowDashedPaint.pathEffect = dashEffect
            lowDashedPaint.alpha = 102
            canvas.drawPath(it, lowDashedPaint)
        }
        lowLinePath?.let {
            lowLinePaint.pathEffect = null
            lowLinePaint.alpha = 255
            canvas.drawPath(it, lowLinePaint)
        }
    }

    /**
     * Past days are drawn at 40% opacity; colors are reset per point because pointPaint is shared.
     */
    fun drawPoints(canvas: Canvas) {
        items.forEach { item ->
            val alpha = if (item.isPast) 102 else 255
            item.highPoint?.let { point ->
                pointPaint.color = tempHighColor
                pointPaint.alpha = alpha
                canvas.drawCircle(point.x, point.y, if (item.highlighted)  selectedPointRadius else pointRadius, pointPaint)
            }
            item.lowPoint?.let { point ->
                pointPaint.color = tempLowColor
                pointPaint.alpha = alpha
                canvas.drawCircle(point.x, point.y, if (item.highlighted) selectedPointRadius else pointRadius, pointPaint)
            }
        }
    }

    /**
     * Past days never get a highlight. Example: index 2 with 163px columns and 15px padding fills
     * x 341 to 504.
     */
    fun drawSelection(canvas: Canvas) {
        if (selectedIndex != -1) {
            items.getOrNull(selectedIndex)?.let { item ->
                if (!item.isPast) {
                    selectionRect.apply {
                        left = sidePadding + columnWidth * selectedIndex
                        right = left + columnWidth
                        top = 0f
                        bottom = getViewHeight().toFloat()
                    }
                    canvas.drawRect(selectionRect, selectionPaint)
                }
            }
        }
    }

    /**
     * Each field is drawn only when non-null, except the two degree rows, which always render and
     * show 0° when unset.
     */
    fun drawItems(canvas: Canvas) {
        for (index in items.indices) {
            val left = sidePadding + columnWidth * index
            val item = items[index]
            val hCenter = left + columnWidth / 2f
            val alpha = if (item.isPast) 102 else 255

            item.dateText?.let {
                // Accented days color their date and weekday blue; color is set before alpha
                // because setting a color also replaces the alpha.
                dateTextPaint.color = if (item.isAccented) accentColorBlue else textColorDark
                dateTextPaint.alpha = alpha
                canvas.drawText(it, hCenter, dateBaseline, dateTextPaint)
            }
            item.weekText?.let {
                weekTextPaint.color = if (item.isAccented) accentColorBlue else textColorDark
                weekTextPaint.alpha = alpha
                canvas.drawText(it, hCenter, weekBaseline, weekTextPaint)
            }
            item.highTemp?.let {
                valueTextPaint.alpha = alpha
                valueTextPaint.textSize = if (it.length >= 4) smallTextSize else largeTextSize
                canvas.drawText(it, hCenter, highTempBaseline, valueTextPaint)
            }
            item.dayIcon?.let {
                // Icon is a square of iconSize centered on the column.
                iconBounds.top = iconTop.toInt()
                iconBounds.bottom = (iconTop + iconSize).toInt()
                iconBounds.left = (hCenter - iconSize / 2f).toInt()
                iconBounds.right =(hCenter + iconSize / 2f).toInt()
                it.bounds = iconBounds
                it.alpha = alpha
                it.draw(canvas)
            }

            temperatureTextPaint.alpha = alpha
            canvas.drawText("${item.highTempValue}°", hCenter, highDegreeBaseline, temperatureTextPaint)
            canvas.drawText("${item.lowTempValue}°", hCenter, lowDegreeBaseline, temperatureTextPaint)
            item.nightIcon?.let {
                iconBounds.top = lowIconTop.toInt()
                iconBounds.bottom = (lowIconTop + iconSize).toInt()
                iconBounds.left = (hCenter - iconSize / 2f).toInt()
                iconBounds.right = (hCenter + iconSize / 2f).toInt()
                it.bounds = iconBounds
                it.alpha = alpha
                it.draw(canvas)
            }
            item.lowTemp?.let {
                valueTextPaint.alpha = alpha
                valueTextPaint.textSize = if (it.length >= 4) smallTextSize else largeTextSize
                canvas.drawText(it, hCenter, lowTempBaseline, valueTextPaint)
            }
            item.conditionText?.let {
                conditionTextPaint.alpha = alpha
                canvas.drawText(it, hCenter, conditionBaseline, conditionTextPaint)
            }
            item.hintText?.let {
                hintTextPaint.alpha = alpha
                canvas.drawText(it, hCenter, hintBaseline, hintTextPaint)
            }
            // Tag background takes the item's color and fade, while the white tag text is not
            // faded.
            item.tagText?.let {
                tagRect.top = tagTop
                tagRect.bottom = tagRect.top + tagHeight
                tagRect.left = hCenter - tagWidth / 2f
                tagRect.right = hCenter + tagWidth / 2f
                tagBackgroundPaint.color = item.tagColor
                tagBackgroundPaint.alpha = alpha
                canvas.drawRoundRect(
                    tagRect,
                    DisplayUtils.dpToPx(4f),
                    DisplayUtils.dpToPx(4f),
                    tagBackgroundPaint
                )
                canvas.drawText(it, hCenter, tagTextBaseline, tagTextPaint)
            }
        }
    }

    /**
     * Drawing errors leave whatever layers were already painted for this frame.
     */
    override fun onDraw(canvas: Canvas) {
        canvas ?: return
        try {
            drawSelection(canvas)
            drawItems(canvas)
            drawCurves(canvas)
            drawPoints(canvas)
        } catch (e: Throwable) {
            // Drawing errors are ignored.
        }
    }

    /**
     * Example: 7 items at 163px plus 2 * 15px padding gives 1171px.
     */
    override fun getContentWidth(): Int {
        return (sidePadding * 2 + items.size * columnWidth).toInt()
    }

    override fun getViewHeight(): Int {
        return this.viewHeight.toInt()
    }

    /**
     * Only records tap state; every event still passes to ScrollableView through super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX2 = ev.x
                    downY2 = ev.y

                    // Adding scrollX converts to content coordinates; toInt truncates toward zero,
                    // so a touch inside the left padding maps to column 0.
                    val index = ((ev.x + scrollX - sidePadding) / columnWidth).toInt()
                    selectedIndex = index
                    // The highlight waits for the tap timeout so a quick drag does not flash it.
                    postDelayed(tapRunnable, tapTimeout)
                }
                MotionEvent.ACTION_MOVE -> {
                    if (selectedIndex != -1) {
                        val dx = abs(ev.x - downX2).toInt()
                        val dy = abs(ev.y - downY2).toInt()
                        // Moving past the touch slop on either axis cancels the pending highlight
                        // and clears the selection.
                        if (dx >= mTouchSlop || dy >= mTouchSlop) {
                            removeCallbacks(tapRunnable)
                            selectedIndex = -1
                            invalidate()
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    val dx = abs(ev.x - downX2).toInt()
                    val dy = abs(ev.y - downY2).toInt()

                    downX2 = 0f
                    downY2 = 0f

                    val index = ((ev.x + scrollX - sidePadding) / columnWidth).toInt()
                    // A tap needs both offsets under the slop and the same column as at
                    // touch-down.
                    if (dx < mTouchSlop && dy < mTouchSlop && index != -1 && this.selectedIndex == index) {
                        // A tap on the pressed column: clear the selection and report the day.
                        postDelayed({
                            selectedIndex = -1
                            invalidate()
                            // The listener gets the day's timestamp after a further tapTimeout;
                            // indices past the list end report nothing.
                            items.getOrNull(index)?.let { itemClickListener?.onItemClick(it.timestamp) }
                        }, tapTimeout)
                    } else {
                        // Anything other than a tap clears the highlight at once.
                        removeCallbacks(tapRunnable)
                        selectedIndex = -1
                        invalidate()
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    downX2 = 0f
                    downY2 = 0f
                    removeCallbacks(tapRunnable)
                    selectedIndex = -1
                    invalidate()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Same as setting itemClickListener; passing null stops reports.
     */
    fun setOnItemClickListener(listener: ItemClickListener?) {
        this.itemClickListener = listener
    }

    /**
     * Center alignment here is what lets every drawText call pass the column center as x.
     */
    fun configurePaint(paint: Paint, size: Float, color: Int) {
        paint.apply {
            isFakeBoldText = false
            isAntiAlias = true
            textSize = size
            this.color = color
            this.style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Data for one column; highPoint and lowPoint are view-space points supplied by the caller,
     * and highlighted enlarges them.
     */
    class DayItem {
        var timestamp: Long = 0L
        var isPast: Boolean = false
        var dateText: String? = null
        var weekText: String? = null
        var isAccented: Boolean = false
        var dayIcon: Drawable? = null
        var nightIcon: Drawable? = null
        var highTemp: String? = null
        var lowTemp: String? = null
        var highTempValue: Int = 0
        var lowTempValue: Int = 0
        var highlighted: Boolean = false
        var highPoint: PointF? = null
        var lowPoint: PointF? = null
        var tagText: String? = null
        var tagColor: Int = 0
        var conditionText: String? = null
        var hintText: String? = null
    }

    /**
     * Receives the tapped DayItem's timestamp.
     */
    interface ItemClickListener {
        fun onItemClick(id: Long)
    }
}
