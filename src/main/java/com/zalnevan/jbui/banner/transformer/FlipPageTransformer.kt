/*
 * Flips the two transitioning pages in place about their vertical axis and hides each one once it
 * has turned past edge-on.
 */
package com.zalnevan.jbui.banner.transformer

import android.view.View

/**
 * 页面切换动画 - 翻页效果
 */
class FlipPageTransformer : JBUIBaseTransformer() {

    /**
     * Fixed at 180, so offset ±0.5 is a 90-degree, edge-on turn.
     */
    val flipAngle = 180f

    override fun transformLeftPage(view: View, offset: Float) {
        view.apply {
            translationX = -width * offset
            rotationY = flipAngle * offset
            // Past offset -0.5 the page faces away and is hidden so the incoming page shows.
            visibility = if (offset > -0.5) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun transformRightPage(view: View, offset: Float) {
        view.apply {
            translationX = -width * offset
            rotationY = flipAngle * offset
            visibility = if (offset < 0.5) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun resetPage(view: View) {
        // 无需重置
    }
}
