/*
 * Draws one row of day cells for a forty-day weather view and reports taps on them. Text and icon
 * positions are computed once in init from paint metrics. onDraw then splits the padded width
 * evenly among drawWeekItem's drawDays and, for each cell, paints a selection box, a date, an icon
 * and two temperature lines. The selection box follows `calendar`, which is set from outside; a
 * tap does not change it. Taps go through the GestureDetector, are mapped to a column index and
 * are passed to the listener given to setSelectListener.
 */
package com.zalnevan.weather.home.module.forty.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import callback.DrawDayItemCallback
import app.ui.DisplayUtils
import com.zalnevan.weather.home.module.forty.objects.DrawDayItem
import com.zalnevan.weather.home.module.forty.objects.DrawWeekItem
import com.dordenia.common.utils.ChartUtils
import app.log.AppUtils
import dranerel.weather.R
import app.resource.util.ResourceUtils
import java.util.Calendar

class FortyWeatherWeekView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), View.OnTouchListener {
    /**
     * Receives the tapped DrawDayItem, or null when the tapped column has no item.
     */
    private var selectListener: DrawDayItemCallback? = null
    /**
     * The day drawn as selected, compared with each item in onDraw. Setting it does not call
     * invalidate here, so the caller must request a redraw.
     */
    var calendar: Calendar? = null

    private val iconSize = DisplayUtils.dpToPx(24f)
    private val horizontalPadding = DisplayUtils.dpToPx(15f)
    private val selectRect = RectF()
    /**
     * Source of the cells for both drawing and hit-testing. If it is null, or its drawDays is
     * null, onDraw draws nothing. Setting it does not trigger a redraw.
     */
    var drawWeekItem: DrawWeekItem? = null
    /**
     * Reused for every icon's bounds, so onDraw allocates no Rect.
     */
    private var iconRect = Rect()
    // Draw Cache
    private val selectedStrokeColor = Color.parseColor("#A1D6FF")
    private val selectedFillColor = Color.parseColor("#EDF9FF")
    /**
     * Shared by the stroke pass and the fill pass of the selection box; onDraw sets the style and
     * color before each pass.
     */
    private val selectPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = DisplayUtils.dpToPx(0.5f)
        color = selectedStrokeColor
        style = Paint.Style.FILL_AND_STROKE
    }
    /**
     * onDraw overwrites its size and color for every date. init leaves it at 13dp after computing
     * normalTextBaseline.
     */
    private val textPaint: Paint = Paint().also {
        it.isFakeBoldText = false
        it.isAntiAlias = true
        it.textSize = DisplayUtils.spToPx(14f)
        it.color = Color.parseColor("#333333")
        it.style = Paint.Style.FILL
        it.textAlign = Paint.Align.CENTER
    }
    private val subTextPaint: Paint = Paint().also {
        it.isFakeBoldText = false
        it.isAntiAlias = true
        it.textSize = DisplayUtils.spToPx(12f)
        it.color = Color.parseColor("#999999")
        it.style = Paint.Style.FILL
        it.textAlign = Paint.Align.CENTER
    }
    /**
     * Width of "°" at the sub-text size. onDraw shifts both temperature texts right by half of it.
     */
    private val degreeWidth: Float

    private lateinit var mGestureDetector: GestureDetector
    /**
     * Used by onMeasure as the view height and by onDraw for the bottom of the selection box.
     */
    private var defaultHeight: Float = ResourceUtils.getDimension2(R.dimen.forty_week_view_default_height)

    // 日期文字基线
    private val selectedTextBaseline: Float
    private val normalTextBaseline: Float

    // 天气图标 Top
    private val iconTop: Float
    // 白天温度文字基线 -- 文字居中对齐
    private val firstTextBaseline: Float
    // 夜间温度文字基线 -- 文字居中对齐
    private val secondTextBaseline: Float

    init {
        // onTouch feeds every event to this detector. It relies on TapGestureListener returning
        // true only from onSingleTapUp.
        mGestureDetector = GestureDetector(context, TapGestureListener())
        isClickable = true
        // The view listens to its own touches, so onTouch runs before the View's own onTouchEvent.
        setOnTouchListener(this)
        degreeWidth = when {
            "°".isEmpty() -> 0f
            else -> subTextPaint.measureText("°")
        }

        // 预先计算 日期文字基线，天气图标 Top，单位温度文字基线
        // 日期文字高度按初始字号计算一次，两种日期基线共用
        val dateTop = DisplayUtils.dpToPx(7f)
        // Measured at the initial 14sp size, before normalTextBaseline changes it. Both date
        // baselines and iconTop therefore share this height.
        val dateTextHeight = ChartUtils.getFontHeight(textPaint)
        selectedTextBaseline = run {
            val centerY = dateTop + dateTextHeight / 2f
            ChartUtils.getTextCenteredBaseline(centerY, textPaint)
        }
        normalTextBaseline = run {
            // This changes textPaint's size as a side effect; onDraw sets the size again for each
            // item.
            textPaint.textSize = DisplayUtils.dpToPx(13f)
            val centerY = dateTop + dateTextHeight / 2f
            ChartUtils.getTextCenteredBaseline(centerY, textPaint)
        }
        iconTop = run {
            // The icon starts 6dp below the date text block.
            val top = dateTop + dateTextHeight + DisplayUtils.dpToPx(6f)
            top
        }
        firstTextBaseline = run {
            // The day-temperature line starts 5dp below the bottom of the icon.
            val top = iconTop + iconSize + DisplayUtils.dpToPx(5f)
            ChartUtils.getBaselineFromTop(top, subTextPaint)
        }
        secondTextBaseline = run {
            // The lower temperature line starts one sub-text height plus DisplayUtils.dpToPx(2f) below the upper
            // baseline.
            val top1 = firstTextBaseline + ChartUtils.getFontHeight(subTextPaint) + DisplayUtils.dpToPx(2f)
            top1
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) {
            return
        }
        val drawWeekItem = this.drawWeekItem ?: return
        val drawDayItems = drawWeekItem.drawDays ?: return
        // Padding is removed on both sides, and each drawDays entry, null ones included, gets an
        // equal share. Example: width 730px with 45px padding on each side leaves 640px, which is
        // about 91.4px per cell for 7 entries.
        val weekContentWidth = width - horizontalPadding - horizontalPadding
        val drawDayItemWidth = weekContentWidth / drawDayItems.size
        if (drawDayItemWidth <= 0) {
            return
        }
        // Center of the first cell. It advances by one cell width at the end of every iteration,
        // even for null items, so the columns stay aligned.
        var dayCenterX = horizontalPadding + drawDayItemWidth / 2f
        for (drawDayItem in drawDayItems) {
            // 绘制选择的样式
            if (drawDayItem != null && !drawDayItem.isEmpty) {
                if (AppUtils.isSameDayOf(drawDayItem.calendar, calendar)) {
                    // 选中 - 描边
                    selectRect.left = dayCenterX - drawDayItemWidth / 2f
                    // The box spans the full cell width and runs from 1dp down to 5dp above
                    // defaultHeight. It does not depend on the measured height.
                    selectRect.top = DisplayUtils.dpToPx(1f)
                    selectRect.right = dayCenterX + drawDayItemWidth / 2f
                    selectRect.bottom = defaultHeight - DisplayUtils.dpToPx(5f)
                    selectPaint.style = Paint.Style.STROKE
                    selectPaint.color = selectedStrokeColor
                    canvas.drawRoundRect(selectRect, DisplayUtils.dpToPx(6f), DisplayUtils.dpToPx(6f), selectPaint)
                    // 选中 - 填充色
                    selectPaint.style = Paint.Style.FILL
                    selectPaint.color = selectedFillColor
                    canvas.drawRoundRect(selectRect, DisplayUtils.dpToPx(6f), DisplayUtils.dpToPx(6f), selectPaint)
                }
            }

            // 绘制日期
            if (drawDayItem != null) {
                drawDayItem.resolveDateString()?.also { drawText ->
                    textPaint.alpha = if (drawDayItem.isEmpty) 128 else 255
                    // Date numbers use 14sp text on selectedTextBaseline; other labels use 13dp
                    // text on normalTextBaseline. Weekend items get a different color.
                    textPaint.textSize =
                        if ((drawDayItem.isDateNumber)) DisplayUtils.spToPx(14f) else DisplayUtils.dpToPx(13f)
                    if (drawDayItem.isWeekEnd) {
                        textPaint.color = Color.parseColor("#43A0FD")
                    } else {
                        textPaint.color = Color.parseColor("#333333")
                    }
                    canvas.drawText(
                        drawText,
                        dayCenterX, if (drawDayItem.isDateNumber) {
                            selectedTextBaseline
                        } else {
                            normalTextBaseline
                        }, textPaint
                    )
                }
            }

            // 绘制天气图标
            if (drawDayItem != null) {
                drawDayItem.iconDrawable?.also { drawable ->
                    iconRect.left = (dayCenterX - iconSize / 2f).toInt()
                    iconRect.top = (iconTop).toInt()
                    iconRect.right = (dayCenterX + iconSize / 2f).toInt()
                    iconRect.bottom = (iconTop + iconSize).toInt()
                    drawable.bounds = iconRect
                    drawable.draw(canvas)
                }
            }

            // Both temperature lines are centered at this x, which sits half a degree-sign width
            // right of the cell center.
            val degreeCenterX = dayCenterX + degreeWidth / 2f
            // 绘制白天温度
            drawDayItem?.drawHighTemp?.also { drawHighTemp ->
                canvas.drawText(drawHighTemp, degreeCenterX, firstTextBaseline, subTextPaint)
            }

            // 绘制夜间温度
            drawDayItem?.drawLowTemp?.also { drawLowTemp ->
                canvas.drawText(drawLowTemp, degreeCenterX, secondTextBaseline, subTextPaint)
            }

            dayCenterX += drawDayItemWidth
        }
    }

    fun setSelectListener(listener: DrawDayItemCallback?) {
        this.selectListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored. Width comes from DisplayUtils.screenWidth() minus DisplayUtils.dpToPx(24f), and height
        // from the dimension resource.
        setMeasuredDimension((DisplayUtils.screenWidth() - DisplayUtils.dpToPx(24f)).toInt(), defaultHeight.toInt())
    }

    /**
     * The detector returns true only for a completed single tap. Any other event returns false
     * here and falls through to the View's normal touch handling.
     */
    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        if (mGestureDetector.onTouchEvent(event)) {
            val X = event.x
            // A tap inside the side padding selects nothing. Otherwise the content width is split
            // into 7 equal slots. Example: measuredWidth 730 and padding 45 give a 640px content
            // width, so X=145 yields 7*100/640 = 1.09, which is index 1.
            var selectIndex = if (X < horizontalPadding || X > measuredWidth - horizontalPadding) {
                null
            } else {
                (7 * (X - horizontalPadding) / (measuredWidth - horizontalPadding - horizontalPadding)).toInt()
            }
            if (selectIndex != null) {
                val day: DrawDayItem?
                val itemSize = drawWeekItem?.drawDays?.size ?: 0
                // If the index is at or beyond the item count, or no week is set, the listener
                // receives null.
                val isValid = selectIndex >= 0 && selectIndex < itemSize
                day = if (isValid) {
                    drawWeekItem?.drawDays?.getOrNull(selectIndex)
                } else null
                selectListener?.accept(day)
            }
            // The tap is consumed even when it lands in the padding and no callback is made.
            return true
        }
        return false
    }

    /**
     * Only onSingleTapUp returns true. This is what makes onTouch act on a completed single tap
     * rather than on down, scroll or fling events.
     */
    class TapGestureListener : GestureDetector.OnGestureListener {

        override fun onDown(e: MotionEvent): Boolean {
            return false
        }

        override fun onShowPress(e: MotionEvent) {}

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            return false
        }

        override fun onLongPress(e: MotionEvent) {}

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            return false
        }
    }

}
