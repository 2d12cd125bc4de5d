/*
 * Drawable that floods its bounds with the first color and then paints a vertical linear gradient
 * over a band as tall as the screen, ending at the bottom edge. The gradient shader and the band
 * rectangle are built lazily by updateShader on the first draw, from the bounds at that moment.
 * They are then reused, because updateShader does nothing once the paint has a shader. Any error
 * while drawing is logged rather than thrown.
 */
package app.animation

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import app.log2.AppLogger
import app.ui.DisplayUtils

/**
 * 垂直方向的渐变色
 *
 * @param colors 颜色
 */
internal class VerticalGradientDrawable(private val colors: List<Int>) : Drawable() {

    // 渐变层高度
    private val gradientHeight = DisplayUtils.screenHeight()
    private val paint = Paint()
    private val rect = Rect()

    init {
        paint.isAntiAlias = true
        paint.isDither = true
    }

    fun updateShader() {
        // LinearGradient needs at least two colors, so a single color is doubled; for example [c]
        // becomes [c, c], which draws a flat band.
        if(paint.shader == null && colors.isNotEmpty()) {
            val realColors =
                if (colors.size < 2) intArrayOf(colors[0], colors[0]) else colors.toIntArray()
            val gradientBottom = bounds.bottom.toFloat()
            val shader = LinearGradient(0f, (bounds.bottom - gradientHeight).toFloat(), 0F,
                gradientBottom, realColors, null, Shader.TileMode.CLAMP)
            paint.shader = shader

            rect.left = bounds.left
            rect.right = bounds.right
            // With a drawable 2000 px tall on a 2400 px screen, top is -400, so the band covers
            // the whole drawable.
            rect.top = bounds.height() - gradientHeight.toInt()
            rect.bottom = bounds.height()
        }
    }

    override fun draw(canvas: Canvas) {
        try {
            colors.firstOrNull()?.let {
                canvas.drawColor(it)
            }
            updateShader()
            canvas.drawRect(rect, paint)
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    /**
     * A null filter leaves the current filter on the paint; it only triggers a redraw.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        colorFilter?.let {
            paint.colorFilter = it
        }
        invalidateSelf()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
