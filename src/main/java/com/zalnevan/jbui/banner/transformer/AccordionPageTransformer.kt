/*
 * Squeezes each moving page horizontally toward the edge it shares with its neighbour.
 */
package com.zalnevan.jbui.banner.transformer

import android.view.View

/**
 * 页面切换动画 - 手风琴效果
 */
class AccordionPageTransformer : JBUIBaseTransformer() {

    override fun resetPage(view: View) {
        // 无需重置
    }

    override fun transformLeftPage(view: View, offset: Float) {
        // Pivot on the right edge, with offset between -1 and 0, so offset -0.5 gives scaleX 0.5.
        view.pivotX = view.width.toFloat()
        view.scaleX = 1 + offset
    }

    override fun transformRightPage(view: View, offset: Float) {
        view.pivotX = 0f
        view.scaleX = 1 - offset
    }
}
