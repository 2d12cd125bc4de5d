/*
 * Fades each page linearly from alpha 1 at the centre to minAlpha one page away, and pages farther
 * out get alpha 0.
 */
package com.zalnevan.jbui.banner.transformer

import android.view.View

/**
 * 页面切换动画 - 渐变效果
 */
class AlphaPageTransformer : JBUIBaseTransformer() {

    /**
     * 最小透明度，范围 0~1，默认 0.5f
     */
    var minAlpha = 0.5f

    override fun resetPage(view: View) {
        view.alpha = 0f
    }

    override fun transformLeftPage(view: View, offset: Float) {
        // With minAlpha 0.5, offset -0.5 gives alpha 0.75.
        view.alpha = minAlpha + (1 - minAlpha) * (1 + offset)
    }

    override fun transformRightPage(view: View, offset: Float) {
        view.alpha = minAlpha + (1 - minAlpha) * (1 - offset)
    }
}
