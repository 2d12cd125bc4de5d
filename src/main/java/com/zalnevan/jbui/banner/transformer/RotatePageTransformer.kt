/*
 * Swings pages about their bottom centre by an angle proportional to the offset, using the same
 * formula on both sides.
 */
package com.zalnevan.jbui.banner.transformer

import android.view.View

/**
 * 页面切换动画 - 旋转效果
 */
class RotatePageTransformer : JBUIBaseTransformer() {

    /**
     * 最大旋转角度，默认 15
     */
    var maxAngle = 15f

    override fun resetPage(view: View) {
        // Clears rotation on pages more than one slot away so they start out upright.
        view.pivotX = 0.5f * view.measuredWidth
        view.pivotY = view.measuredHeight.toFloat()
        view.rotation = 0f
    }

    override fun transformLeftPage(view: View, offset: Float) {
        view.pivotX = 0.5f * view.measuredWidth
        view.pivotY = view.measuredHeight.toFloat()
        // Offset -1..1 maps to -maxAngle..maxAngle, so offset 0.5 with 15 gives 7.5 degrees.
        view.rotation = maxAngle * offset
    }

    override fun transformRightPage(view: View, offset: Float) {
        transformLeftPage(view, offset)
    }
}
