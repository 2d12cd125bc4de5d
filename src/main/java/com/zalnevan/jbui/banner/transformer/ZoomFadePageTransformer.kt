/*
 * Keeps the two transitioning pages stacked in place and shrinks and fades each one about its
 * centre as it moves away from the current position.
 */
package com.zalnevan.jbui.banner.transformer

import android.view.View

/**
 * 页面切换动画 - 中心缩放渐变效果
 */
class ZoomFadePageTransformer : JBUIBaseTransformer() {

    override fun transformLeftPage(view: View, offset: Float) {
        view.apply {
            // Cancels the scroll shift so the page stays where it is.
            translationX = -width * offset
            pivotX = width * 0.5f
            pivotY = height * 0.5f
            // Offset -0.3 gives scale and alpha 0.7, and at -1 the page is gone.
            val scaleFactor = 1 + offset
            scaleX = scaleFactor
            scaleY = scaleFactor
            // fade
            alpha = scaleFactor
        }
    }

    override fun transformRightPage(view: View, offset: Float) {
        view.apply {
            translationX = -width * offset
            pivotX = width * 0.5f
            pivotY = height * 0.5f
            // Mirrors the left case, so offset 0.3 also gives 0.7.
            val scaleFactor = 1 - offset
            scaleX = scaleFactor
            scaleY = scaleFactor
            // fade
            alpha = scaleFactor
        }
    }

    override fun resetPage(view: View) {
        // 无需重置
    }
}
