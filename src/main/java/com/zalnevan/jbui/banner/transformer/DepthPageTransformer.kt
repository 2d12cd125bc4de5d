/*
 * Leaves the outgoing left page at its defaults while the incoming right page fades, stays put
 * behind it and shrinks toward minScale; pages beyond one slot get alpha 0.
 */
package com.zalnevan.jbui.banner.transformer

import android.view.View

/**
 * 页面切换动画 - 景深效果
 */
class DepthPageTransformer : JBUIBaseTransformer() {

    var minScale = 0.75f

    override fun transformLeftPage(view: View, offset: Float) {
        view.apply {
            // Restores defaults so a page that was earlier on the right loses its fade, shift and
            // scale.
            alpha = 1f
            translationX = 0f
            scaleX = 1f
            scaleY = 1f
        }
    }

    override fun transformRightPage(view: View, offset: Float) {
        view.apply {
            alpha = 1 - offset
            // Cancels the pager's scroll so the page stays in place under the left one.
            translationX = -width * offset
            // Offset 0.5 with minScale 0.75 gives 0.875.
            val scaleFactor = minScale + (1 - minScale) * (1 - offset)
            scaleX = scaleFactor
            scaleY = scaleFactor
        }
    }

    override fun resetPage(view: View) {
        view.alpha = 0f
    }
}
