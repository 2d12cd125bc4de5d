/*
 * Draws a fixed-size air quality badge: a pale outer ring, a radial glow, a white centre, a
 * coloured progress arc, the numeric value and a rounded level label at the bottom. Setting
 * aqiNumber is the only input; its setter caches levelColor and arcPercent and calls invalidate,
 * and onDraw reads those cached values on every pass. onMeasure pins the view size so that the
 * glow centre, arcRect and badgeRect, all computed once from circleSize, line up with the drawing
 * centre.
 */
package com.zalnevan.weather.home.module.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View


import app.font.AppFonts
import app.weather.ui.AqiHelper
import app.ui.DisplayUtils
import kotlin.math.abs

/**
 * 空气质量值小圆widget
 */
class AqiSmallCircleView(context: Context,attrs: AttributeSet?,defStyle:Int):View(context, attrs, defStyle) {

    constructor(context: Context):this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?):this(context, attrs, 0)

    private val circleSize = DisplayUtils.dpToPx(68f)
    private val innerRadius = DisplayUtils.dpToPx(26.5f)
    private val arcRadius = DisplayUtils.dpToPx(21.5f)
    private val cornerRadius = DisplayUtils.dpToPx(8f)

    private val ringColor = Color.parseColor("#F4FCFF")
    private val centerColor = Color.parseColor("#FFFFFF")

    private val circlePaint : Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val glowPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        val gradientColor = intArrayOf(
            Color.parseColor("#DDF5FF"),
            Color.parseColor("#DDF5FF"),
            Color.parseColor("#E8F7FF"))
        val gradientPosition = floatArrayOf(0f,0.8f,1.0f)
        // The gradient centre is fixed at circleSize/2, so it lines up with the drawn circles only
        // while the view keeps the size set in onMeasure.
        val shader = RadialGradient(circleSize / 2f,circleSize / 2f,innerRadius,gradientColor,gradientPosition,Shader.TileMode.CLAMP)
        this.shader = shader
    }
    private val arcPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DisplayUtils.dpToPx(5f)
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * An inset of 10dp on each side of the 68dp square gives a 24dp radius; with the 5dp stroke
     * the arc covers 21.5dp to 26.5dp, exactly between arcRadius and innerRadius.
     */
    private val arcRect = RectF().apply {
        left = DisplayUtils.dpToPx(10f)
        right = circleSize - left
        top = left
        bottom = right
    }
    private val numberPaint : Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
        color = Color.parseColor("#333333")
        textSize = DisplayUtils.spToPx(20f)
        typeface = AppFonts.homeTwoDaysNumberTypeface
    }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = DisplayUtils.spToPx(12f)
    }
    private val badgePaint : Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style= Paint.Style.FILL
    }
    private val badgeRect  = RectF().apply {
        // A 36dp by 15dp strip resting on the bottom edge of the circle.
        top = circleSize - DisplayUtils.dpToPx(15f)
        bottom = circleSize
        left = circleSize / 2f - DisplayUtils.dpToPx(18f)
        right = circleSize / 2f + DisplayUtils.dpToPx(18f)
    }

    var aqiNumber = 0
        set(value) {
            field = value
            levelColor = AqiHelper.aqiColor(aqiNumber)
            // Piecewise linear map from AQI to arc percent: 0–200 fills two thirds, 200–300 the
            // next sixth and 300–500 the last sixth, with anything above 500 full. The pieces
            // meet: 200 gives 66.7 from both formulas, 300 gives 83.3 and 500 gives 100; for
            // example, 150 gives 50.
            arcPercent = if (value <= 200) {
                value / 3f
            }else if (value <= 300){
                (200 + value) /6f
            }else if (value <= 500) {
                (700 + value) / 12f
            }else{
                100f
            }
            invalidate()
        }
    /**
     * Seeded from the default aqiNumber, because a property initializer does not run its setter.
     */
    private var levelColor = AqiHelper.aqiColor(aqiNumber)
    private var arcPercent = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // The measure specs are ignored, so the view is always a circleSize square.
        setMeasuredDimension(circleSize.toInt(),circleSize.toInt())
    }


    override fun onDraw(canvas: Canvas) {

        canvas?:return

        val center = Pair(width / 2f,height / 2f)

        val cx = center.first
        val cy = center.second

        circlePaint.color = ringColor
        canvas.drawCircle(cx,cy,circleSize / 2f,circlePaint)
        canvas.drawCircle(cx,cy,innerRadius,glowPaint)
        circlePaint.color = centerColor
        canvas.drawCircle(cx,cy,arcRadius,circlePaint)

        canvas.save()
        // Rotating 110° and sweeping at most 320° leaves a 40° gap from 70° to 110°, centred
        // straight down under the badge; AQI 150 gives a 160° sweep. The save/restore pair keeps
        // the rotation off the text drawn afterwards.
        canvas.rotate(110f,cx,cy)
        arcPaint.color = levelColor
        canvas.drawArc(
            arcRect,
            0f,
            (320f * arcPercent) / 100f,
            false,
            arcPaint
        )
        canvas.restore()

        //文本位置
        canvas.apply {
            // Ascent is negative, so a baseline at cy minus half the text height plus |ascent|
            // puts the middle of the text box on cy. The label below uses the same rule against
            // the badge centre.
            val numberTextHeight = abs(numberPaint.ascent() - numberPaint.descent())
            var offsetY = cy - numberTextHeight / 2f
            offsetY+=abs(numberPaint.ascent())

            drawText(
                aqiNumber.toString(),
                cx,offsetY,
                numberPaint
            )

            badgePaint.color= levelColor
            drawRoundRect(badgeRect,cornerRadius,cornerRadius, badgePaint)

            val centerY = badgeRect.centerY()
            val textHeight = abs(labelPaint.ascent() - labelPaint.descent())
            var offsetY1 = centerY - textHeight / 2f
            offsetY1+= abs(labelPaint.ascent())
            canvas.drawText(AqiHelper.aqiLevelText(aqiNumber, true),badgeRect.centerX(),offsetY1,labelPaint)
        }
    }

}
