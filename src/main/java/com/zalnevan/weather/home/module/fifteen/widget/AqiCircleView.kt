/*
 * Draws an air-quality gauge: a grey arch track, a coloured progress arc over it, the index number
 * at the centre and a level text below it. Setting airQuality maps the value onto a 0..100
 * progress, takes the text and colours from AqiHelper, and invalidates. onSizeChanged fixes the
 * centre and an arc box centred on the origin, and onDraw translates the canvas to that centre
 * before drawing. Without an exact size, the view measures itself to the circle plus its stroke.
 */
package com.zalnevan.weather.home.module.fifteen.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.weather.ui.AqiHelper
import app.ui.DisplayUtils

class AqiCircleView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var sweepProgress = 0f

    private var arcRect = RectF()

    private val trackPaint = Paint()

    private val strokeWidth = DisplayUtils.dpToPx(3.5F)

    private val progressPaint = Paint()

    private var progressColor = Color.parseColor("#6EC46E")

    private val numberPaint = Paint()

    private var numberColor = Color.parseColor("#6EC46E")

    var airQuality: Int = 0
        set(value) {
            field = value
            // Piecewise mapping of the AQI value onto a 0..100 progress scale
            sweepProgress = when {
                // Worked values: 150 gives 50, 250 gives (200+250)/6 = 75, 400 gives 1100/12 ≈
                // 91.7, and anything above 500 gives 100; the pieces meet at 200 (66.7), 300
                // (83.3) and 500 (100).
                field <= 200 -> value / 3f
                field <= 300 -> (200 + value) / 6f
                field > 500 -> 100f
                else -> (700f + value) / 12f
            }
            description = AqiHelper.aqiLevelText(value, false)
            progressColor = AqiHelper.aqiColor(value)
            numberColor = AqiHelper.aqiColor(value)
            descColor = AqiHelper.aqiColor(value)
            invalidate()
        }

    private var description: String? = null

    private val descPaint = Paint()

    private var descOffset = DisplayUtils.dpToPx(14f)

    private var descColor = Color.parseColor("#6EC46E")

    private val radius = DisplayUtils.dpToPx(30f)

    private var centerX: Float = 0f

    private var centerY: Float = 0f

    private fun init(context: Context?) {
        if (null == context) return
        trackPaint.isAntiAlias = true
        trackPaint.color = Color.parseColor("#EFF0F1")
        trackPaint.strokeWidth = strokeWidth
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeCap = Paint.Cap.ROUND

        progressPaint.isAntiAlias = true
        progressPaint.color = progressColor
        progressPaint.strokeWidth = strokeWidth
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.style = Paint.Style.STROKE

        numberPaint.isAntiAlias = true
        numberPaint.color = numberColor
        numberPaint.textSize = DisplayUtils.dpToPx(24f)
        numberPaint.textAlign = Paint.Align.CENTER
        val fontMetrics = numberPaint.fontMetrics

        descPaint.isAntiAlias = true
        descPaint.color = descColor
        descPaint.textSize = descOffset
        descPaint.textAlign = Paint.Align.CENTER
        val fontDescMetrics = descPaint.fontMetrics
        // descPaint.textSize was taken from the 14dp descOffset on the line before, so this
        // overwrite must come after it; from here on, descOffset holds the text's full line height
        // and is used to place the description.
        descOffset = (fontDescMetrics.bottom - fontDescMetrics.top)
    }

    override fun onDraw(canvas: Canvas) {
        if (null == canvas) return
        canvas.save()
        canvas.translate(centerX, centerY)
        // Angles run clockwise from three o'clock, so the 190° track spans 175° to 365°, an arch
        // over the top that dips just below both horizontal ends.
        canvas.rotate(175F)
        canvas.drawArc(arcRect, 0F, 190F, false, trackPaint)
        canvas.restore()
        progressPaint.color = progressColor
        canvas.save()
        canvas.translate(centerX, centerY)
        canvas.rotate(175F)
        // Progress of 0..100 becomes 0..175 degrees; for example, 50 sweeps 87.5°.
        canvas.drawArc(arcRect, 0F, sweepProgress * 1.75F, false, progressPaint)
        canvas.restore()
        numberPaint.color = numberColor
        // The number's baseline sits on the centre line; the description's baseline is 7dp plus
        // one line height lower.
        canvas.drawText(airQuality.toString(), centerX, centerY, numberPaint)

        descPaint.color = descColor
        description?.let {
            val textY = centerY + DisplayUtils.dpToPx(7F) + descOffset
            canvas.drawText(it, centerX, textY, descPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        var heightMode = MeasureSpec.getMode(heightMeasureSpec)

        if (widthMode != MeasureSpec.EXACTLY) {
            // For example, if dpToPx gives a radius of 90 and a stroke of 10.5, the truncations
            // yield 180 + 20 = 200.
            widthSize = ((radius.toInt() * 2) + (strokeWidth.toInt() * 2))
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = ((radius.toInt() * 2) + (strokeWidth.toInt() * 2))
        }
        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        centerX = w / 2.0F
        centerY = h / 2.0F
        // The box is centred on the origin because onDraw translates the canvas to the view centre
        // first.
        arcRect.top = -radius
        arcRect.left = -radius
        arcRect.right = radius
        arcRect.bottom = radius
    }

    init {
        init(context)
    }

}
