/*
 * Draws one line of text and, when it is wider than the space between the paddings, scrolls it
 * left in an endless loop. A second copy follows one loopWidth behind. Setters and init go through
 * updateMetrics, which stops the animation, reapplies paint settings, remeasures the text, resets
 * the offset and schedules startScroll. The animator drives scrollOffset through
 * onAnimationUpdate, and window visibility and detaching start or stop it.
 */
package com.zalnevan.weather.common.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import app.ui.DisplayUtils
import com.zalnevan.weather.R
import app.log2.AppLogger
import kotlin.math.abs
import kotlin.math.min

class MarqueeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ValueAnimator.AnimatorUpdateListener {

    private var textWidth = 0f
    /**
     * This is the distance one loop travels, textWidth plus spacing, and also the gap between the
     * two drawn copies.
     */
    private var loopWidth = 0f
    /**
     * The x position of the first copy, running from 0 down to -loopWidth.
     */
    private var scrollOffset = 0f

    private var text: String? = null

    @ColorInt
    private var textColor: Int = Color.parseColor("#333333")

    private var textSize: Float = DisplayUtils.spToPx(14f)

    private val fontPaint: Paint
    private val staticPaint: Paint
    private val animator: ValueAnimator
    private val scrollSpeed: Float
    private val spacing: Float

    private var maxWidth = 0

    init {
        fontPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            textAlign = Paint.Align.LEFT
            color = textColor
            textSize = this@MarqueeTextView.textSize
        }
        staticPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            textAlign = Paint.Align.LEFT
            color = textColor
            textSize = this@MarqueeTextView.textSize
        }
        // The animator runs past 1 to 1.2. Because progress is clamped to 1 in onAnimationUpdate,
        // the text holds at the loop point for the last sixth of each cycle.
        animator = ValueAnimator.ofFloat(0f, 1.2f).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        scrollSpeed = DisplayUtils.dpToPx(32f)
        spacing = DisplayUtils.dpToPx(20f)
        // Attribute values replace the defaults here, and read failures are logged while the
        // defaults stay. The paints above hold the defaults until updateMetrics runs below.
        attrs?.let {
            try {
                val typeArray =
                    context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView)
                text = typeArray.getString(R.styleable.MarqueeTextView_text)
                textColor = typeArray.getColor(R.styleable.MarqueeTextView_textColor, textColor)
                textSize = typeArray.getDimension(R.styleable.MarqueeTextView_textSize,
                    textSize)
                maxWidth =
                    typeArray.getDimensionPixelOffset(R.styleable.MarqueeTextView_android_maxWidth,
                        maxWidth)
                typeArray.recycle()
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        }
        isHorizontalFadingEdgeEnabled = true
        updateMetrics()
    }

    fun setText(text: String?) {
        this.text = text
        updateMetrics()
    }

    fun setTextColor(@ColorInt textColor: Int) {
        this.textColor = textColor
        updateMetrics()
    }

    fun setTextSize(textSize: Float) {
        this.textSize = textSize
        updateMetrics()
    }

    /**
     * 更新尺寸量
     */
    private fun updateMetrics() {
        stopScroll()
        fontPaint.color = textColor
        fontPaint.textSize = textSize
        staticPaint.color = textColor
        staticPaint.textSize = textSize
        textWidth = if (text.isNullOrEmpty()) 0f else fontPaint.measureText(text)
        loopWidth = textWidth + spacing
        // The duration is loopWidth * 1200 / scrollSpeed ms, so the 0 to 1 part of the range
        // covers loopWidth at scrollSpeed pixels per second. For example, 320 px at 64 px/s gives
        // 6000 ms, of which 5000 ms are moving.
        animator.duration = (loopWidth * 1200 / scrollSpeed).toLong()
        scrollOffset = 0f
        requestLayout()
        // The delay gives the requested layout time to update measuredWidth before needsScroll
        // reads it. The start is skipped if the view is no longer attached.
        postDelayed({ if (isAttachedToWindow) startScroll() }, 50L)
    }

    /**
     * 需要进行滚动
     */
    private fun needsScroll(): Boolean {
        // Compares the space between the paddings with the truncated text width. For example, a
        // 200 px view with 10 px paddings scrolls only text of 181 px or more.
        return measuredWidth - paddingLeft - paddingRight < textWidth.toInt()
    }

    /**
     * 开始滚动动画
     */
    private fun startScroll() {
        // When no scrolling is needed, or the animation is already running, it only redraws.
        if (!needsScroll() || animator.isRunning) {
            invalidate()
            return
        }
        animator.addUpdateListener(this)
        animator.start()
    }

    /**
     * 停止滚动
     */
    private fun stopScroll() {
        if (animator.isRunning) {
            animator.removeAllListeners()
            animator.removeAllUpdateListeners()
            animator.cancel()
        }
    }

    /**
     * 左侧渐变
     */
    override fun getLeftFadingEdgeStrength(): Float {
        // The left edge fades while the first copy still overlaps the left side. Once
        // |scrollOffset| reaches textWidth, only spacing and the second copy are there, so the
        // fade is dropped.
        return if (!needsScroll()) 0f else if (abs(scrollOffset) >= textWidth) 0f else 1f
    }

    /**
     * 右侧渐变
     */
    override fun getRightFadingEdgeStrength(): Float {
        return if (!needsScroll()) 0f else 1f
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        var progress = animation.animatedValue as Float
        if (progress > 1f) {
            progress = 1f
        }
        // At -loopWidth the second copy sits at x = 0, matching the starting frame, so the restart
        // looks seamless.
        scrollOffset = -loopWidth * progress
        invalidate()
    }

    /**
     * 绘制
     */
    override fun onDraw(canvas: Canvas) {
        canvas ?: return
        val contentY = measuredHeight / 2f
        // This is half the ascent-to-descent height. Subtracting it from the vertical centre gives
        // the top of the text, and adding |ascent| gives the baseline.
        val contentOffsetY = abs(fontPaint.ascent() - fontPaint.descent()) / 2f
        val contentYOffset = contentY - contentOffsetY
        val drawY = contentYOffset + abs(fontPaint.ascent())
        text?.let { textStr ->
            if (!needsScroll()) {
                canvas.drawText(textStr, 0f, drawY, staticPaint)
            } else {
                canvas.drawText(textStr, scrollOffset, drawY, fontPaint)
                val secondX = scrollOffset + loopWidth
                if (secondX < measuredWidth) {
                    canvas.drawText(textStr, secondX, drawY, fontPaint)
                }
            }
        }
    }

    /**
     * 计量控件
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val measureWidth: Int
        val measureHeight: Int
        // Exact widths are still capped by maxWidth, where 0 means no cap. Other modes request
        // text width plus horizontal padding, capped the same way.
        measureWidth = if (widthMode == MeasureSpec.EXACTLY) {
            if (maxWidth > 0) {
                min(maxWidth, widthSize)
            } else {
                widthSize
            }
        } else {
            val textWidth = if (text.isNullOrEmpty()) 0f else fontPaint.measureText(text)
            val requestWidth = textWidth.toInt() + paddingLeft + paddingRight
            if (maxWidth > 0) {
                min(maxWidth, requestWidth)
            } else {
                requestWidth
            }
        }
        measureHeight = if (heightMode == MeasureSpec.EXACTLY) {
            heightSize
        } else {
            val measuredTextHeight =
                abs(fontPaint.ascent() - fontPaint.descent()).toInt() + paddingTop + paddingBottom
            measuredTextHeight
        }
        setMeasuredDimension(measureWidth, measureHeight)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == VISIBLE) {
            startScroll()
        } else {
            stopScroll()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopScroll()
    }

    companion object {
        const val START_OFFSET = 0
    }
}
