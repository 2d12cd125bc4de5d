/*
 * Draws two filled circles that slide past each other along the view's horizontal center line,
 * each growing or shrinking as it moves, with their overlap painted in a third color. Init reads
 * and range-checks attributes, then configures one ValueAnimator from 0 to 1 and registers
 * listeners that receive this view. onDraw turns the current progress into the two centers and
 * radii. isReversed decides which configured ball takes the left-to-right role. Attaching cancels
 * any run and posts a runnable; detaching cancels the animator.
 */
package com.zalnevan.weather.home.module.main.news.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator

import app.ui.DisplayUtils
import com.zalnevan.weather.R

import kotlin.jvm.JvmOverloads

class CircleBallAnimView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    
    private val defaultRadius = DisplayUtils.dpToPx(6f)
    private val defaultGap = DisplayUtils.dpToPx(0.8f)
    private val defaultMinScale = 0.7f
    private val defaultMaxScale = 1.3f
    private val defaultFirstColor = Color.parseColor("#FF4040")
    private val defaultSecondColor = Color.parseColor("#00EEEE")
    private val defaultThirdColor = Color.parseColor("#000000")
    private val defaultDuration = 350
    private val defaultDelay = 80
    private val defaultThresholdLow = 0.2f
    private val defaultThresholdHigh = 0.8f

    private val padding = DisplayUtils.dpToPx(1f)
    private var firstRadius = defaultRadius
    private var secondRadius = defaultRadius
    private var gap = defaultGap
    private var minScale = defaultMinScale
    private var maxScale = defaultMaxScale
    private var firstColor = defaultFirstColor
    private var secondColor = defaultSecondColor
    private var thirdColor = defaultThirdColor
    private var duration = defaultDuration
    private var delay = defaultDelay
    private var thresholdLow = defaultThresholdLow
    private var thresholdHigh = defaultThresholdHigh

    private val firstPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = firstColor }
    private val secondPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = secondColor }
    private val intersectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = thirdColor }

    private val firstPath = Path()
    internal val secondPath = Path()
    private val intersectPath = Path()
    private val animator = ValueAnimator.ofFloat(0f, 1f)

    private var progress = 0f
    private
    var animating = false
    private var isReversed = true
    private var span = 0f

    init {
        if (attrs != null) {
            try {
                // Attributes are read by styleable index. If reading throws, values keep whatever
                // was set so far, and the range checks below still apply.
                val array = context.obtainStyledAttributes(attrs, R.styleable.CircleBallAnimView)
                firstRadius = array.getDimension(7, firstRadius)
                secondRadius = array.getDimension(8, secondRadius)
                gap = array.getDimension(3, gap)
                minScale = array.getFloat(9, minScale)
                maxScale = array.getFloat(4, maxScale)
                firstColor = array.getColor(1, firstColor)
                secondColor = array.getColor(2, secondColor)
                thirdColor = array.getColor(5, thirdColor)
                duration = array.getInt(0, duration)
                delay = array.getInt(6, delay)
                thresholdLow = array.getFloat(11, thresholdLow)
                thresholdHigh = array.getFloat(10, thresholdHigh)
                array.recycle()
            } catch (ignore: Throwable) {
            }
        }
        // Radii and duration must be positive; gap, scales and delay must be non-negative;
        // thresholdLow must lie in [0, 0.5] and thresholdHigh in [0.5, 1]. Anything else falls
        // back to its default, so the low ramp never overlaps the high one.
        firstRadius = if (firstRadius > 0) firstRadius else defaultRadius
        secondRadius = if (secondRadius > 0) secondRadius else defaultRadius
        gap = if (gap >= 0) gap else defaultGap
        minScale = if (minScale >= 0) minScale else defaultMinScale
        maxScale = if (maxScale >= 0) maxScale else defaultMaxScale
        duration = if (duration > 0) duration else defaultDuration
        delay = if (delay >= 0) delay else defaultDelay
        thresholdLow = if (thresholdLow < 0 || thresholdLow > 0.5f) defaultThresholdLow else thresholdLow
        thresholdHigh = if (thresholdHigh < 0.5f || thresholdHigh > 1f) defaultThresholdHigh else thresholdHigh
        // span is also the starting distance between centers: the defaults give 0.8 + 6 + 6 =
        // 12.8dp, so unscaled circles begin 0.8dp apart.
        span = gap + firstRadius + secondRadius //小球中心移动的距离
        //画笔初始化
        firstPaint.color = firstColor
        secondPaint.color = secondColor
        intersectPaint.color = thirdColor
        //动画初始化
        animator.duration = duration.toLong()
        // With the default delay of 80, this one-shot branch is the one taken.
        if (delay > 0) {
            //带有延时，动画仅仅执行一次
            animator.startDelay = delay.toLong()
            animator.interpolator = AccelerateDecelerateInterpolator()
        } else {
            //不带有延时，循环执行
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
            animator.interpolator = LinearInterpolator()
        }
        animator.addUpdateListener(CircleBallUpdateListener(this))
        animator.addListener(CircleBallAnimatorListener(this))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Any run left from earlier is cancelled; the runnable executes later from the UI thread's
        // queue, once attaching has finished.
        if (animator.isRunning) {
            animator.cancel()
        }
        post(CircleBallAttachRunnable(this))
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val radiusOnY = measuredHeight / 2f
        //根据扭转方向决定哪边的半径和颜色为小球重点
        val fitRadius: Float
        val nonfitRadius: Float
        val fitPaint: Paint
        val nonfitPaint: Paint
        // When isReversed is true, the first ball takes the fit role: it starts on the left, moves
        // right and draws with firstPaint.
        if (isReversed) {
            fitRadius = firstRadius
            nonfitRadius = secondRadius
            fitPaint = firstPaint
            nonfitPaint = secondPaint
        } else {
            fitRadius = secondRadius
            nonfitRadius = firstRadius
            fitPaint = secondPaint
            nonfitPaint = firstPaint
        }
        //先计算两个小球的中心位置
        val radiusOnX = measuredWidth / 2f
        // The centers mirror each other about the view center. Progress 0 puts the fit ball at
        // center − span/2 and the other at center + span/2; progress 1 swaps them.
        val fitRadiusX = (radiusOnX - span / 2f) + span * progress
        val nonfitRadiusX = (radiusOnX + span / 2f) - span * progress

        //根据当前动画进度，来计算两个小球的缩放比值
        val fitActRadius: Float
        val nonfitActRadius: Float
        // seed ramps from 0 to 1 over [0, thresholdLow], holds at full between the thresholds, and
        // returns from 1 to 0 over [thresholdHigh, 1]. Example with defaults: progress 0.1 gives
        // seed 0.5, so radii of 1.15×6 = 6.9dp and 0.85×6 = 5.1dp; progress 0.9 gives
        // (−0.1)/(−0.2) = 0.5, the same sizes.
        if (progress <= thresholdLow) {
            val seed = 1f / thresholdLow * progress
            fitActRadius = ((maxScale - 1f) * seed + 1f) * fitRadius
            nonfitActRadius = ((minScale - 1f) * seed + 1f) * nonfitRadius
        } else if (progress >= thresholdHigh) {
            val seed = (progress - 1f) / (thresholdHigh - 1f)
            fitActRadius = ((maxScale - 1f) * seed + 1f) * fitRadius
            nonfitActRadius = ((minScale - 1f) * seed + 1f) * nonfitRadius
        } else {
            fitActRadius = maxScale * fitRadius
            nonfitActRadius = minScale * nonfitRadius
        }

        //将两个小球加入到对应的路径中
        firstPath.reset()
        firstPath.addCircle(fitRadiusX, radiusOnY, fitActRadius, Path.Direction.CW)
        secondPath.reset()
        secondPath.addCircle(nonfitRadiusX, radiusOnY, nonfitActRadius, Path.Direction.CW)
        // The intersection is drawn last, so the overlap shows thirdColor over both balls.
        intersectPath.op(firstPath, secondPath, Path.Op.INTERSECT)
        //开始将小球绘制出来
        canvas.drawPath(firstPath, fitPaint)
        canvas.drawPath(secondPath, nonfitPaint)
        canvas.drawPath(intersectPath, intersectPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val reqWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val modeWidth = View.MeasureSpec.getMode(widthMeasureSpec)
        val reqHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        val modeHeight = View.MeasureSpec.getMode(heightMeasureSpec)
        // The wrap size uses the largest scale, at least 1, so a grown ball stays in bounds;
        // non-EXACTLY modes ignore the offered size. Defaults: width (12 + 12)×1.3 + 0.8 + 1 =
        // 33dp and height 12×1.3 + 1 = 16.6dp, truncated to whole pixels.
        val measuredMaxScale = Math.max(Math.max(minScale, maxScale), 1f)
        val newWidth = if (modeWidth == View.MeasureSpec.EXACTLY) reqWidth else ((firstRadius * 2f + secondRadius * 2f) * measuredMaxScale + gap + padding).toInt()
        val newHeight = if (modeHeight == View.MeasureSpec.EXACTLY) reqHeight else (Math.max(firstRadius, secondRadius) * 2 * measuredMaxScale + padding).toInt()
        setMeasuredDimension(newWidth, newHeight)
    }
}
