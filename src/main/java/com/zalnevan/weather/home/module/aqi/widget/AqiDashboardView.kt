/*
 * Draws a circular air-quality gauge: a 270° dial open at the bottom, a gradient progress arc with
 * a pointer at its end, the index number and level text in the middle, and seven scale marks
 * around the edge. setAirQuality turns an index into sweepValue (0..100), a new shader and the
 * text colours, then invalidates, and onDraw reads that state. onSizeChanged fixes the centre, the
 * ring rectangles and the label anchors, which stay zero or null until it runs. The rings are
 * drawn on a canvas translated to the centre, so their rectangles are centred on the origin.
 */
package com.zalnevan.weather.home.module.aqi.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import app.resource.util.ResourceUtils
import app.weather.ui.AqiHelper
import app.ui.DisplayUtils
import dranerel.weather.R
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class AqiDashboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val circlePaint: Paint = Paint()
    private val trackPaint: Paint = Paint()
    private val progressPaint: Paint = Paint()
    private val trackRect = RectF()
    private val progressRect = RectF()

    /**
     * Replaced rather than changed whenever the index or colours change; onDraw puts it back on
     * progressPaint every frame, so a new instance shows on the next draw.
     */
    private var sweepShader: Shader = Shader()

    private var gradientColors = intArrayOf(
        Color.parseColor("#FFFFFF"),
        Color.parseColor("#4EC67B")
    )
    private val knobRect: RectF = RectF()
    private val knobPaint: Paint = Paint()
    private val iconRect: RectF = RectF()

    private var centerX: Float = 0F
    private var centerY: Float = 0F
    /**
     * Radius of the filled centre disc; every ring, the pointer path, the label anchors and the
     * default size are offsets from it.
     */
    private val radius: Float = DisplayUtils.dpToPx(80F)

    private val labelPaint: Paint = Paint()
    private val valuePaint: Paint = Paint()
    private val levelPaint: Paint = Paint()

    private val labelOffset = DisplayUtils.dpToPx(22F)

    /**
     * Top of the scale; the shader's second stop is airQuality divided by this, so an index of 150
     * puts that stop at 0.3 of the circle.
     */
    private val maxAirQuality = 500F
    private var valueColor = Color.parseColor("#75DBC5")
    private var levelColor = Color.parseColor("#666666")

    private var airQuality: Int = 0
    private var aqiText: String? = null
    /**
     * Dial position in 0..100; drawing multiplies it by 2.7 to get degrees, so 100 fills the whole
     * 270° dial.
     */
    private var sweepValue: Float = 0F

    /**
     * Marks fall at 45° steps of the dial: setAirQuality maps 50, 100, 150, 200, 300 and 500 to
     * sweeps of 16.7, 33.3, 50, 66.7, 83.3 and 100, which is 45° through 270°. Each index pairs
     * with levelNames and with labelXs and labelYs.
     */
    private val levelLabels = arrayOf("0", "50", "100", "150", "200", "300", "500")
    private val levelNames = arrayOf("健康", "优", "良", "轻度", "中度", "重度", "严重")
    /**
     * Null until the first onSizeChanged; onDraw skips the scale marks while either array is null.
     */
    private var labelXs: FloatArray? = null
    private var labelYs: FloatArray? = null
    private val boundsRect = RectF()

    private var measuredWidth: Int = 0

    private var descIcon: Bitmap? = null
    private var pointerBitmap: Bitmap? = null
    private var alphaBgBitmap: Bitmap? = null

    init {
        // Centred at 0,0 because it is only used on a canvas already translated to the dial
        // centre; stops 0 and 0.5 spread the two colours over half the circle until setAirQuality
        // replaces it.
        sweepShader = SweepGradient(0F, 0F, gradientColors, floatArrayOf(0F, 0.5f))

        circlePaint.isAntiAlias = true
        circlePaint.color = Color.parseColor("#FFFFFF")
        circlePaint.strokeWidth = DisplayUtils.dpToPx(2F)
        circlePaint.style = Paint.Style.FILL_AND_STROKE
        circlePaint.strokeCap = Paint.Cap.ROUND


        trackPaint.isAntiAlias = true
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = DisplayUtils.dpToPx(16F)
        trackPaint.color = Color.parseColor("#33FFFFFF")

        progressPaint.isAntiAlias = true
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = DisplayUtils.dpToPx(10F)
        progressPaint.shader = sweepShader

        knobPaint.isAntiAlias = true
        knobPaint.strokeCap = Paint.Cap.ROUND
        knobPaint.style = Paint.Style.STROKE
        knobPaint.strokeWidth = DisplayUtils.dpToPx(6F)
        knobPaint.color = Color.parseColor("#FFFFFF")

        labelPaint.isAntiAlias = true
        labelPaint.color = Color.parseColor("#B3FFFFFF")
        labelPaint.style = Paint.Style.FILL
        labelPaint.textAlign = Paint.Align.CENTER
        labelPaint.textSize = DisplayUtils.spToPx(12F)

        valuePaint.isAntiAlias = true
        valuePaint.color = valueColor
        valuePaint.style = Paint.Style.FILL
        valuePaint.textAlign = Paint.Align.CENTER
        valuePaint.textSize = DisplayUtils.spToPx(70F)

        levelPaint.isAntiAlias = true
        levelPaint.color = levelColor
        levelPaint.style = Paint.Style.FILL
        levelPaint.textAlign = Paint.Align.CENTER
        levelPaint.textSize = DisplayUtils.spToPx(16F)

        // Any of these may be null; each draw step that uses one is skipped in that case.
        descIcon = ResourceUtils.getBitmap(R.mipmap.aqi_icon_desc_qs)
        pointerBitmap = ResourceUtils.getBitmap(R.mipmap.icon_aqi_dash_bord_pointer)
        alphaBgBitmap = ResourceUtils.getBitmap(R.mipmap.icon_aqi_dash_board_alpha_bg)
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) {
            return
        }

        canvas.save()
        canvas.translate(centerX, centerY)
        // Background track: starts at 135° (lower left; angles run clockwise from 3 o'clock) and
        // sweeps 270° to 45° (lower right), leaving the bottom quarter open.
        canvas.drawArc(trackRect, 135F, 270F, false, trackPaint)
        canvas.restore()

        canvas.save()
        alphaBgBitmap?.let {
            canvas.drawBitmap(it, null, iconRect, null)
        }
        canvas.restore()

        canvas.save()
        // The filled disc comes after the track and background so it covers their middle, and
        // before the progress arc, which overlaps its edge.
        canvas.drawCircle(centerX, centerY, radius, circlePaint)
        canvas.restore()

        // Reassigned each frame because the setters only swap sweepShader, not the paint's shader.
        progressPaint.shader = sweepShader
        canvas.save()
        canvas.translate(centerX, centerY)
        // Rotating by 135° makes local angle 0 the dial start, both for the arc and for the
        // shader's first stop.
        canvas.rotate(135F)
        // Starts 4° past the dial start and ends at 2.7 × sweepValue, the same angle as the knob
        // arc; sweepValue 50 draws from 4° to 135°.
        canvas.drawArc(progressRect, 4F, 2.7f * sweepValue - 4F, false, progressPaint)
        canvas.restore()


        canvas.save()
        canvas.translate(centerX, centerY)
        canvas.rotate(135F)
        // Outer arc on the ring 16dp larger than the disc, running from the dial start to the
        // current value.
        canvas.drawArc(knobRect, 0F, 2.7f * sweepValue, false, knobPaint)
        canvas.restore()


        // Pointer sits on the outer ring at the end of the progress arc
        canvas.save()
        canvas.translate(centerX, centerY)
        val angle = 2.7f * sweepValue
        canvas.rotate(135F)
        val radian = Math.toRadians(angle.toDouble())
        // Point on the knob ring (radius + 16dp, the same as knobRect) at the current angle, in
        // the rotated frame.
        val curX = (radius + DisplayUtils.dpToPx(16F)) * cos(radian)
        val curY = (radius + DisplayUtils.dpToPx(16F)) * sin(radian)
        if (pointerBitmap != null) {
            val matrix = Matrix()
            val xo = (pointerBitmap!!.width / 2)
            val yo = (pointerBitmap!!.height / 2)
            // Centres the bitmap on that point, then turns it by angle − 135° about it; with the
            // canvas already turned 135°, its net turn on screen equals angle, so at sweep 0 it is
            // drawn unrotated.
            matrix.postTranslate(curX.toFloat() - xo, curY.toFloat() - yo)
            matrix.postRotate(angle - 135F, curX.toFloat(), curY.toFloat())
            canvas.drawBitmap(pointerBitmap!!, matrix, null)
        }
        canvas.restore()

        valuePaint.color = valueColor
        val valueText = airQuality.toString()
        // Sets the number's baseline from a line radius × cos 55° ≈ 0.57 × radius above the
        // centre, adds the ascent so that line is about the glyph tops, then raises it 8dp; with
        // an 80dp radius the tops sit near 54dp above the centre.
        val valueBaseLineY = centerY - radius * cos(Math.toRadians(55.0)).toFloat() + abs(valuePaint.ascent()) - DisplayUtils.dpToPx(8F)
        canvas.drawText(valueText, centerX, valueBaseLineY, valuePaint)

        if (aqiText != null) {
            // The level text goes straight under the number: its baseline is the number's descent
            // plus its own ascent below the number's baseline.
            val levelY = valueBaseLineY + abs(valuePaint.descent()) + abs(levelPaint.ascent())
            canvas.drawText(aqiText!!, centerX, levelY, levelPaint)
            descIcon?.let {
                val textLength = if (aqiText!!.isEmpty()) 0F else levelPaint.measureText(aqiText)
                // The icon starts 4dp right of the centred text's right edge.
                val iconX = centerX + textLength / 2 + DisplayUtils.dpToPx(4F)
                val fontHeight = Math.abs(levelPaint.ascent() - levelPaint.descent()) / 2

                // levelY − ascent is the text top; adding half the text height and taking away
                // half the icon height centres the icon on the text vertically.
                val iconY = fontHeight + levelY - abs(levelPaint.ascent()) - it.height / 2F
                canvas.drawBitmap(it, iconX, iconY, null)
            }

        }
        labelXs?.let { labelsX ->
            labelYs?.let { labelsY ->
                for (i in labelsX.indices) {
                    // Each mark draws its value just above the anchor (baseline raised by the
                    // descent) and its level name just below (baseline lowered by the ascent, so
                    // its top meets the anchor).
                    canvas.drawText(levelLabels[i], labelsX[i], labelsY[i] - abs(labelPaint.descent()), labelPaint)
                    canvas.drawText(levelNames[i], labelsX[i], labelsY[i] + abs(labelPaint.ascent()), labelPaint)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // Any mode other than EXACTLY, AT_MOST included, gets the default size: width (radius +
        // 60dp) × 2, 280dp with an 80dp radius; height uses 50dp instead, giving 260dp.
        val width = if (widthMode == MeasureSpec.EXACTLY) {
            widthSize
        } else {
            ((radius + DisplayUtils.dpToPx(60F)) * 2).toInt()
        }

        measuredWidth = width
        val height = if (heightMode == MeasureSpec.EXACTLY) {
            heightSize
        } else {
            ((radius + DisplayUtils.dpToPx(50F)) * 2).toInt()
        }

        setMeasuredDimension(measuredWidth, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        centerX = w / 2F
        // The centre sits 20dp below the view's middle; the rings, value text, level text and
        // label anchors all follow it.
        centerY = (h / 2F) + DisplayUtils.dpToPx(20F)


        boundsRect.left = -radius
        boundsRect.top = -radius
        boundsRect.right = radius
        boundsRect.bottom = radius

        // Rings centred on the origin for the translated canvas: the track is 8dp outside the
        // disc, progress 3dp inside it, and the knob ring 16dp outside, which is also the
        // pointer's path.
        trackRect.left = -radius - DisplayUtils.dpToPx(8f)
        trackRect.top = -radius - DisplayUtils.dpToPx(8f)
        trackRect.right = radius + DisplayUtils.dpToPx(8f)
        trackRect.bottom = radius + DisplayUtils.dpToPx(8f)

        progressRect.left = -radius + DisplayUtils.dpToPx(3F)
        progressRect.top = -radius + DisplayUtils.dpToPx(3F)
        progressRect.right = radius - DisplayUtils.dpToPx(3F)
        progressRect.bottom = radius - DisplayUtils.dpToPx(3F)

        knobRect.left = -radius - DisplayUtils.dpToPx(16F)
        knobRect.top = -radius - DisplayUtils.dpToPx(16F)
        knobRect.right = radius + DisplayUtils.dpToPx(16F)
        knobRect.bottom = radius + DisplayUtils.dpToPx(16F)

        // A square as wide as the background bitmap, centred on the dial; it falls back to the
        // disc's diameter when there is no bitmap.
        val iconHalf = (alphaBgBitmap?.width?.toFloat() ?: (radius * 2)) / 2
        iconRect.left = centerX - iconHalf
        iconRect.top = centerY - iconHalf
        iconRect.right = centerX + iconHalf
        iconRect.bottom = centerY + iconHalf


        // xo and yo are the horizontal and vertical offsets of the 45° diagonal marks; yu (radius
        // × sin 10°) moves the upper diagonal marks up and inward.
        val xo = radius * sin(Math.toRadians(45.0)).toFloat()
        val yo = radius * cos(Math.toRadians(45.0)).toFloat()
        val yu = radius * sin(Math.toRadians(10.0)).toFloat()

        // Label anchors for the seven scale marks around the dial
        val li = FloatArray(7) {
            // Index order follows the dial: 0 lower left, 1 left, 2 upper left, 3 top, 4 upper
            // right, 5 right, 6 lower right, each pushed outward by labelOffset plus a fixed dp
            // amount.
            when (it) {
                0 -> centerX - xo - 6 * labelOffset / 5F - DisplayUtils.dpToPx(18F)
                1 -> centerX - radius - labelOffset - DisplayUtils.dpToPx(18F)
                2 -> centerX - xo - 6 * labelOffset / 5F + 2F * yu / 3F - DisplayUtils.dpToPx(23F)
                3 -> centerX - 0F
                4 -> centerX + xo + 6 * labelOffset / 5F - 2F * yu / 3F + DisplayUtils.dpToPx(25F)
                5 -> centerX + radius + labelOffset + DisplayUtils.dpToPx(18F)
                6 -> centerX + xo + 6 * labelOffset / 5F + DisplayUtils.dpToPx(18F)
                else -> -1F
            }
        }
        labelXs = li
        // Matching y anchors: 1 and 5 sit level with the centre, and 3 sits above the disc by
        // labelOffset plus 18dp.
        val lii = FloatArray(7) {
            when (it) {
                0 -> centerY + yo + DisplayUtils.dpToPx(18F)
                1 -> centerY + 0F
                2 -> centerY - yo - yu
                3 -> centerY - radius - labelOffset - DisplayUtils.dpToPx(18F)
                4 -> centerY - yo - yu
                5 -> centerY + 0F
                6 -> centerY + yo + DisplayUtils.dpToPx(18F)
                else -> -1F
            }
        }
        labelYs = lii

        val descXO = DisplayUtils.dpToPx(16F)
        val descYO = DisplayUtils.dpToPx(16F)

    }

    fun setAirQuality(value: Int) {
        airQuality = value
        // Piecewise mapping of the AQI onto a 0..100 sweep
        sweepValue = when {
            // 0..200 fills 180° of the dial, 200..300 the next 45° and 300..500 the last 45°. The
            // segments meet at 200 → 66.7 and 300 → 83.3, and 500 gives (500 + 700) / 12 = 100;
            // for example, 250 → 75, drawn at 202.5°.
            value <= 200 -> (airQuality.toFloat() / 3).toFloat()
            value <= 300 -> (airQuality.toFloat() + 200) / 6
            value > 500 -> 100F
            else -> (airQuality.toFloat() + 700) / 12
        }
        // Text and colour both come from AqiHelper for the same value; the colour is used for the
        // level text, the number and the gradient's end.
        aqiText = AqiHelper.aqiLevelText(value,false)
        levelColor = AqiHelper.aqiColor(value)
        levelPaint.color = levelColor
        valueColor = AqiHelper.aqiColor(value)
        gradientColors = intArrayOf(
            Color.parseColor("#FFFFFF"),
            AqiHelper.aqiColor(value)
        )
        // The second stop is the index's share of 500 over the full circle: 100 gives 0.2, so the
        // arc reaches the level colour 72° into the dial and keeps that colour beyond it.
        sweepShader = SweepGradient(0F, 0F, gradientColors, floatArrayOf(0F, airQuality / maxAirQuality))
        invalidate()
    }

    fun setAqiGradientColors(colors: IntArray) {
        gradientColors = colors
        // Null positions spread the given colours evenly round the full circle; a later
        // setAirQuality overwrites them.
        sweepShader = SweepGradient(0F, 0F, gradientColors, null)
        invalidate()
    }
}
