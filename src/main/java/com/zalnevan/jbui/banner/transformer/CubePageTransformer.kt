/*
 * Turns the two transitioning pages about the edge they share, so they rotate like neighbouring
 * faces of a cube.
 */
package com.zalnevan.jbui.banner.transformer

import android.view.View

/**
 * 页面切换动画 - 立方体效果
 */
class CubePageTransformer : JBUIBaseTransformer() {

    /**
     * 旋转角度，默认 90
     */
    var rotationAngle = 90f

    override fun transformLeftPage(view: View, offset: Float) {
        view.pivotX = view.measuredWidth.toFloat()
        view.pivotY = view.measuredHeight * 0.5f
        // Offset -1..0 maps to rotationY -rotationAngle..0, so with 90, offset -0.5 turns 45
        // degrees.
        view.rotationY = rotationAngle * offset
    }

    override fun transformRightPage(view: View, offset: Float) {
        view.pivotX = 0f
        view.pivotY = view.measuredHeight * 0.5f
        view.rotationY = rotationAngle * offset
    }

    override fun resetPage(view: View) {
        // 无需重置
    }
}
