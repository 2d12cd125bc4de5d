/*
 * Shrinks pages toward minScale as they leave the centre, optionally fades them toward minAlpha,
 * and nudges them inward to narrow the gap between neighbours; with fading on, farther pages get
 * alpha 0.
 */
package com.zalnevan.jbui.banner.transformer

import android.view.View
import kotlin.math.abs
import kotlin.math.max

/**
 * 页面切换动画 - 中心缩放效果
 */
class ZoomPageTransformer : JBUIBaseTransformer() {

    /**
     * 最小缩放比例，默认 0.85f
     */
    var minScale = 0.85f

    /**
     * 最小透明度，范围 0~1，默认 0.65f
     */
    var minAlpha = 0.65f

    /**
     * 改变透明度
     */
    var fadeEnabled = true

    override fun transformLeftPage(view: View, offset: Float) {
        applyZoom(view, offset)
    }

    override fun transformRightPage(view: View, offset: Float) {
        applyZoom(view, offset)
    }

    /**
     * Touches only alpha, so with fading off, distant pages keep their last transform.
     */
    override fun resetPage(view: View) {
        if (fadeEnabled) {
            view.alpha = 0f
        }
    }

    fun applyZoom(view: View, offset: Float) {
        val width = view.width
        val height = view.height

        // Clamped at minScale, so offset 0.1 gives 0.9 and offset 0.5 gives 0.85.
        val scale = max(minScale, 1 - abs(offset))

        val vertMargin = height * (1 - scale) / 2
        val horzMargin = width * (1 - scale) / 2

        if (offset < 0) {
            // With width 1000, height 500 and scale 0.9, horzMargin is 50 and vertMargin 25, so
            // the page moves 37.5 toward the centre.
            view.translationX = horzMargin - vertMargin / 2
        } else {
            view.translationX = -horzMargin + vertMargin / 2
        }
        view.scaleX = scale
        view.scaleY = scale

        if (fadeEnabled) {
            // Maps scale minScale..1 onto minAlpha..1, so scale 0.9 gives about 0.77.
            view.alpha = (minAlpha + (scale - minScale) / (1 - minScale) * (1 - minAlpha))
        }
    }
}
