/*
 * Draws a loading indicator of two circles that slide past each other along the vertical middle of
 * the view. As progress runs from 0 to 1, the first circle moves left to right and the second
 * right to left. Meanwhile the first swells toward maxScale, the second shrinks toward minScale,
 * and the area where they overlap is painted on top in overlapColor. The constructor reads and
 * checks the styled attributes, then configures animator, whose update and lifecycle listeners
 * both receive this view. onDraw reads only progress and leftFirst, and attaching to or detaching
 * from a window starts or cancels the animator.
 */
package com.zalnevan.weather.home.module.news.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator

import app.animation2.AnimUpdateListener
import app.animation2.CircleBallAnimatorListener
import app.ui.DisplayUtils
import com.zalnevan.weather.R

import kotlin.math.max

class CircleBallAnimView : View {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Built-in defaults, used when an attribute is absent or fails the checks in the constructor;
     * sizes are converted from dp to pixels.
     */
    private val defaultRadius = DisplayUtils.dpToPx(6f)
    private val defaultSpacing = DisplayUtils.dpToPx(0.8f)
    private val defaultMinScale = 0.7f
    private val defaultMaxScale = 1.3f
    private val defaultDuration = 350
    private val defaultStartDelay = 80
    private val defaultThresholdLow = 0.2f
    private val defaultThresholdHigh = 0.8f
    /**
     * Extra room added to the wrap-content width and height in onMeasure.
     */
    private val padding = DisplayUtils.dpToPx(1f)
    // attr
    private var leftRadius = defaultRadius
    private var rightRadius = defaultRadius
    private var spacing = defaultSpacing
    private var minScale = defaultMinScale
    private var maxScale = defaultMaxScale
    private var leftColor = Color.parseColor("#FF4040")
    private var rightColor = Color.parseColor("#00EEEE")
    private var overlapColor = Color.parseColor("#000000")
    private var duration = defaultDuration
    private var startDelay = defaultStartDelay
    private var thresholdLow = defaultThresholdLow
    private var thresholdHigh = defaultThresholdHigh

    private val leftPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = leftColor }
    private val rightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = rightColor }
    private val overlapPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = overlapColor }
    private val leftPath = Path()
    private val rightPath = Path()
    private val overlapPath = Path()
    /**
     * Distance each circle centre travels over one cycle; set once in the constructor.
     */
    private var totalWidth = 0.0f
    /**
     * Runs from 0 to 1; its timing, repeat mode and listeners are set at the end of the
     * constructor.
     */
    val animator = ValueAnimator.ofFloat(0f, 1f)

    /**
     * Position in the cycle, 0 to 1, read by onDraw; nothing in this class writes it.
     */
    var progress = 0.0f
    /**
     * Decides which colour and radius pair plays the first, left-to-right circle in onDraw.
     */
    var leftFirst = true
    var animating = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        attrs?.run {
            try {
                // Attributes are read by index into the CircleBallAnimView styleable, so each
                // index must match that styleable's order. If anything throws, values read so far
                // are kept and the rest keep their defaults.
                val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleBallAnimView)
                leftRadius = typedArray.getDimension(7, leftRadius)
                rightRadius = typedArray.getDimension(8, rightRadius)
                spacing = typedArray.getDimension(3, spacing)
                minScale = typedArray.getFloat(9, minScale)
                maxScale = typedArray.getFloat(4, maxScale)
                leftColor = typedArray.getColor(1, leftColor)
                rightColor = typedArray.getColor(2, rightColor)
                overlapColor = typedArray.getColor(5, overlapColor)
                duration = typedArray.getInt(0, duration)
                startDelay = typedArray.getInt(6, startDelay)
                thresholdLow = typedArray.getFloat(11, thresholdLow)
                thresholdHigh = typedArray.getFloat(10, thresholdHigh)
                typedArray.recycle()
            } catch (ignored: Throwable) { }
        }
        // The negated comparisons also catch NaN, which fails every comparison. Radii must be
        // positive and spacing and scales non-negative; otherwise the default is used.
        if (!(leftRadius > 0.0f)) {
            leftRadius = defaultRadius
        }
        if (!(rightRadius > 0.0f)) {
            rightRadius = defaultRadius
        }
        if (!(spacing >= 0.0f)) {
            spacing = defaultSpacing
        }
        if (!(minScale >= 0.0f)) {
            minScale = defaultMinScale
        }
        if (!(maxScale >= 0.0f)) {
            maxScale = defaultMaxScale
        }
        // duration must be positive and startDelay non-negative. thresholdLow must lie in [0, 0.5]
        // and thresholdHigh in [0.5, 1], so the grow phase ends no later than the shrink-back
        // phase begins.
        if (duration <= 0) {
            duration = defaultDuration
        }
        if (startDelay < 0) {
            startDelay = defaultStartDelay
        }
        if (thresholdLow < 0.0f || thresholdLow > 0.5f) {
            thresholdLow = defaultThresholdLow
        }
        if (thresholdHigh < 0.5 || thresholdHigh > 1.0f) {
            thresholdHigh = defaultThresholdHigh
        }

        // With defaults, 6 + 6 + 0.8 = 12.8 dp.
        totalWidth = leftRadius + rightRadius + spacing
        // Property initializers ran before this body, so the paints still hold the default colours
        // and must pick up any colours read from attributes.
        leftPaint.color = leftColor
        rightPaint.color = rightColor
        overlapPaint.color = overlapColor

        animator.duration = duration.toLong()
        // With a positive delay (80 ms by default) the animator plays once with ease-in-out. With
        // a delay of 0 it loops forever at constant speed.
        if (startDelay > 0) {
            animator.startDelay = startDelay.toLong()
            animator.interpolator = AccelerateDecelerateInterpolator()
        } else {
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
            animator.interpolator = LinearInterpolator()
        }
        animator.addUpdateListener(AnimUpdateListener(this, 0))
        animator.addListener(CircleBallAnimatorListener(this))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // This local scale is at least 1, so the wrap size fits the largest circle; it shadows the
        // field. Any mode other than EXACTLY gets the computed size. With defaults (radii 6 dp,
        // scale 1.3): width = 24 × 1.3 + 0.8 + 1 = 33 dp and height = 12 × 1.3 + 1 = 16.6 dp,
        // before truncation to whole pixels.
        val maxScale = max(max(minScale, maxScale), 1.0f)
        val targetWidth = if (widthMode == MeasureSpec.EXACTLY) width else {
            ((leftRadius * 2 + rightRadius * 2) * maxScale + spacing + padding).toInt()
        }
        val targetHeight = if (heightMode == MeasureSpec.EXACTLY) height else {
            (max(leftRadius, rightRadius) * 2 * maxScale + padding).toInt()
        }
        setMeasuredDimension(targetWidth, targetHeight)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancels any run left from before, then starts again on the next pass of the message loop
        // via post.
        if (animator.isRunning) {
            animator.cancel()
        }
        post { animator.start() }
    }

    override fun onDetachedFromWindow() {
        // Stops the animator while the view is off-window; the next attach starts it again.
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val y = measuredHeight / 2f
        var firstRadius = 0f
        var secondRadius = 0f
        var firstPaint: Paint? = null
        var secondPaint: Paint? = null
        if (leftFirst) {
            firstRadius = leftRadius
            secondRadius = rightRadius
            firstPaint = leftPaint
            secondPaint = rightPaint
        } else {
            firstRadius = rightRadius
            secondRadius = leftRadius
            firstPaint = rightPaint
            secondPaint = leftPaint
        }
        // x is the first centre and y1 the second; they mirror around the view's horizontal
        // middle. Example: with totalWidth 12.8 dp and progress 0.25, x = middle − 3.2 dp and y1 =
        // middle + 3.2 dp; at progress 0.5 the two centres coincide.
        val x = (0.5f * measuredWidth) + (progress * totalWidth - 0.5f * totalWidth)
        val y1 = (0.5f * measuredWidth) + (0.5f * totalWidth - progress * totalWidth)
        var firstR = 0.0f
        var secondR = 0.0f
        // Scale ramps linearly from 1 to its extreme over [0, thresholdLow], holds through the
        // middle, and ramps back to 1 over [thresholdHigh, 1]. With defaults at progress 0.1, p =
        // 0.5, so the first radius is 1.15 × 6 = 6.9 dp and the second 0.85 × 6 = 5.1 dp. Progress
        // 0.9 gives p = (0.9 − 1)/(0.8 − 1) = 0.5, the same sizes.
        if (progress <= thresholdLow) {
            val p = progress * (1 / thresholdLow)
            firstR = (1 + (maxScale - 1f) * p) * firstRadius
            secondR = (1 + (minScale - 1f) * p) * secondRadius
        } else if (progress >= thresholdHigh) {
            val p = (progress - 1f) / (thresholdHigh - 1f)
            firstR = (1 + (maxScale - 1f) * p) * firstRadius
            secondR = (1 + (minScale - 1f) * p) * secondRadius
        } else {
            firstR = maxScale * firstRadius
            secondR = minScale * secondRadius
        }
        leftPath.reset()
        leftPath.addCircle(x, y, firstR, Path.Direction.CW)
        rightPath.reset()
        rightPath.addCircle(y1, y, secondR, Path.Direction.CW)
        // overlapPath is replaced by the intersection of both circles; drawing it last paints the
        // shared area in overlapColor over both.
        overlapPath.op(leftPath, rightPath, Path.Op.INTERSECT)
        canvas.drawPath(leftPath, firstPaint!!)
        canvas.drawPath(rightPath, secondPaint!!)
        canvas.drawPath(overlapPath, overlapPaint)
    }

}
