/*
 * Builds rounded-corner backgrounds from layout attributes and keeps a clip path that matches the
 * drawn shape. RoundDrawableFactory reads the JBUIRoundBaseView attributes and sets fill or
 * gradient colors, stroke and corner radii. It also decides through adjustBoundsRadius whether the
 * radius follows the bounds. On every bounds change, onBoundsChange recomputes the radii and
 * rebuilds clipPath inset by the stroke width, so clipPath exists only after bounds are first set.
 */
package app.ui.roundbg

import android.content.Context
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.zalnevan.jbui.R

class RoundDrawable : GradientDrawable() {
    /**
     * Rounded-rect outline inside the stroke, rebuilt on each bounds change. It is null when
     * bounds mode is off and neither per-corner radii nor a positive uniform radius are cached.
     */
    var clipPath: Path? = null

    var gradientEnabled: Boolean = false

    /**
     * Copy of the width passed to setStroke, used here to inset clipPath.
     */
    var strokeWidth: Int = 0

    var clipToChild = true

    var adjustBoundsRadius = true

    /**
     * Uniform radius last passed to setCornerRadius. Bounds mode overwrites it.
     */
    @JvmField
    var cornerRadius: Float? = null

    /**
     * Per-corner radii last passed to setCornerRadii. When present, they take precedence over
     * cornerRadius.
     */
    @JvmField
    var cornerRadii: FloatArray? = null

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        // Bounds mode takes half the shorter side. For example, 300x100 bounds give radius 50, so
        // the short ends become full semicircles. The value is reapplied to the drawable on every
        // resize.
        if (adjustBoundsRadius && bounds != null) {
            cornerRadius = minOf(bounds.width(), bounds.height()) / 2f
            setCornerRadius(cornerRadius!!)
        }

        // A path needs eight values, an x and y pair for each corner in the order top-left,
        // top-right, bottom-right, bottom-left.
        val refRadius = if (adjustBoundsRadius) {
            val radius = cornerRadius ?: 0f
            floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        } else {
            // The path receives a clone of the cached radii, not the cached array itself.
            cornerRadii?.let { it.clone() } ?: let {
                val radius = cornerRadius
                // A missing or zero uniform radius yields null, which leaves clipPath null.
                if (radius != null && radius > 0) {
                    floatArrayOf(
                        cornerRadius ?: 0f, cornerRadius ?: 0f,
                        cornerRadius ?: 0f, cornerRadius ?: 0f,
                        cornerRadius ?: 0f, cornerRadius ?: 0f,
                        cornerRadius ?: 0f, cornerRadius ?: 0f
                    )
                } else {
                    null
                }
            }
        }

        val bounds = getBounds()
        val rectF = RectF(bounds)
        // Each side is inset by the full stroke width. For example, a 4px stroke on a 100x40 rect
        // leaves 92x32.
        if (strokeWidth > 0) {
            // 按描边宽度向内收缩
            rectF.left += strokeWidth
            rectF.right -= strokeWidth
            rectF.top += strokeWidth
            rectF.bottom -= strokeWidth
        }
        if (refRadius != null) {
            clipPath = Path().apply {
                addRoundRect(rectF, refRadius, Path.Direction.CW)
            }
        } else {
            clipPath = null
        }
    }


    /**
     * 圆角形状背景的工厂类
     */
    class RoundDrawableFactory {

        /**
         * Returns null when context is null. Any Throwable raised while reading attributes or
         * configuring the drawable is swallowed, and null is returned.
         */
        fun create(context: Context?, attrs: AttributeSet?, defStyle: Int): RoundDrawable? {
            context ?: return null
            try {
                val typedArray = context.obtainStyledAttributes(
                    attrs, R.styleable.JBUIRoundBaseView, defStyle, 0
                )
                // 背景颜色
                val colorStateList = typedArray.getColorStateList(R.styleable.JBUIRoundBaseView_jbui_backgroundColor)
                val strokeStateList = typedArray.getColorStateList(R.styleable.JBUIRoundBaseView_jbui_borderColor)
                var strokeWidth = typedArray.getDimensionPixelSize(R.styleable.JBUIRoundBaseView_jbui_borderWidth, 0)

                // radius 是否随着bounds的尺寸进行调整，仅在未设置其它圆角时生效
                var isAdjustBoundsRadius = typedArray.getBoolean(R.styleable.JBUIRoundBaseView_jbui_isRadiusAdjustBounds, false)
                // 统一的圆角半径
                var radiusAll = typedArray.getDimensionPixelSize(R.styleable.JBUIRoundBaseView_jbui_radius, 0)

                // 针对四个角，分别设置的圆角半径。设置了任意一个角时优先于统一的圆角半径
                val leftTopRadius = typedArray.getDimensionPixelSize(R.styleable.JBUIRoundBaseView_jbui_radiusTopLeft, 0)
                val rightTopRadius =
                    typedArray.getDimensionPixelSize(R.styleable.JBUIRoundBaseView_jbui_radiusTopRight, 0)
                val leftBottomRadius =
                    typedArray.getDimensionPixelSize(R.styleable.JBUIRoundBaseView_jbui_radiusBottomLeft, 0)
                val rightBottomRadius =
                    typedArray.getDimensionPixelSize(R.styleable.JBUIRoundBaseView_jbui_radiusBottomRight, 0)

                val gradientEnable = typedArray.getBoolean(R.styleable.JBUIRoundBaseView_jbui_gradient_enable, false)
                val clipToChild = typedArray.getBoolean(R.styleable.JBUIRoundBaseView_jbui_clip_to_child, true)
                val startColor = typedArray.getColor(R.styleable.JBUIRoundBaseView_jbui_gradient_startColor, 0)
                val centerColorRes =
                    R.styleable.JBUIRoundBaseView_jbui_gradient_centerColor
                val hasCenterColor = typedArray.hasValue(centerColorRes)
                val centerColor = typedArray.getColor(centerColorRes, 0)
                val endColor = typedArray.getColor(R.styleable.JBUIRoundBaseView_jbui_gradient_endColor, 0)
                val gradientAngle = typedArray.getInt(R.styleable.JBUIRoundBaseView_jbui_gradient_angle, 0)

                // Passed straight to GradientDrawable.shape, so the attribute's integer must match
                // GradientDrawable's shape constants. The default 0 is RECTANGLE.
                val shape = typedArray.getInt(R.styleable.JBUIRoundBaseView_jbui_gradient_shape, 0)

                // All values are read before recycle, because the TypedArray must not be used
                // after it is recycled.
                typedArray.recycle()

                val drawable = RoundDrawable()
                drawable.gradientEnabled = gradientEnable
                drawable.clipToChild = clipToChild
                // With a gradient, the color state list is ignored. A center color makes it a
                // three-stop gradient.
                if (gradientEnable) {
                    var gradientColors = intArrayOf(startColor, endColor)
                    if (hasCenterColor) {
                        gradientColors = intArrayOf(startColor, centerColor, endColor)
                    }
                    drawable.setColors(gradientColors)

                    // 渐变角度
                    val angle = modColor360(gradientAngle)
                    // Only exact multiples of 45 choose a direction. 0 and any other angle fall
                    // back to LEFT_RIGHT, so 30 draws left to right.
                    val orientation = when (angle) {
                        45 -> GradientDrawable.Orientation.BL_TR
                        90 -> GradientDrawable.Orientation.BOTTOM_TOP
                        135 -> GradientDrawable.Orientation.BR_TL
                        180 -> GradientDrawable.Orientation.RIGHT_LEFT
                        225 -> GradientDrawable.Orientation.TR_BL
                        270 -> GradientDrawable.Orientation.TOP_BOTTOM
                        315 -> GradientDrawable.Orientation.TL_BR
                        else -> GradientDrawable.Orientation.LEFT_RIGHT
                    }
                    drawable.orientation = orientation
                } else {
                    drawable.setColor(colorStateList)
                }

                drawable.shape = shape

                // 描边的宽度和颜色
                drawable.strokeWidth = strokeWidth
                drawable.setStroke(strokeWidth, strokeStateList)

                // 四个角的圆角半径
                if (leftTopRadius > 0 || rightTopRadius > 0 || leftBottomRadius > 0 || rightBottomRadius > 0) {
                    // Any positive corner attribute turns on per-corner mode, and unset corners
                    // stay 0. For example, only top-left 8px gives 8,8,0,0,0,0,0,0.
                    val radii = floatArrayOf(
                        leftTopRadius.toFloat(), leftTopRadius.toFloat(),
                        rightTopRadius.toFloat(), rightTopRadius.toFloat(),
                        rightBottomRadius.toFloat(), rightBottomRadius.toFloat(),
                        leftBottomRadius.toFloat(), leftBottomRadius.toFloat()
                    )
                    // 缓存，当前显示用
                    drawable.cornerRadii = radii
                    // 设置
                    drawable.setCornerRadii(radii)
                    isAdjustBoundsRadius = false // 关闭动态调整圆角的适配
                } else {
                    // 缓存，当前显示用
                    drawable.cornerRadius = radiusAll.toFloat()
                    drawable.setCornerRadius(radiusAll.toFloat())
                    // A positive uniform radius also turns bounds mode off. The pill radius
                    // therefore applies only when no radius attribute is set at all.
                    if (radiusAll > 0) {
                        // 关闭动态调整圆角的适配
                        isAdjustBoundsRadius = false
                    }
                }
                // Read by onBoundsChange, which overwrites cornerRadius whenever this is true.
                drawable.adjustBoundsRadius = isAdjustBoundsRadius
                return drawable
            } catch (ignore: Throwable) {
            }
            return null
        }

        /**
         * In Kotlin, % keeps the sign of the dividend, so 360 is added before the second %. For
         * example, -45 % 360 = -45, then 315 % 360 = 315, and 450 maps to 90.
         */
        private fun modColor360(fixColor: Int): Int {
            return (fixColor % 360 + 360) % 360
        }

    }

    companion object {
        /**
         * One shared factory. create keeps no state between calls.
         */
        val FACTORY = RoundDrawableFactory()
    }


}
