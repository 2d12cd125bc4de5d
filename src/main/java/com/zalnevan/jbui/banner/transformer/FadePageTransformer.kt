/*
 * Cross-fades the two pages around the current position in place instead of sliding them.
 */
package com.zalnevan.jbui.banner.transformer

import android.view.View

/**
 * 页面切换动画 - 淡入淡出效果
 *
 * 此版本只有在左右页面过渡时才显示淡入淡出，其他页面会正常显示。
 */
class FadePageTransformer : JBUIBaseTransformer() {

    override fun transformLeftPage(view: View, offset: Float) {
        view.apply {
            // Offsetting by -width * offset cancels the scroll so both pages stay stacked, and
            // offset -0.25 gives alpha 0.75.
            translationX = -width * offset
            alpha = 1 + offset
        }
    }

    override fun transformRightPage(view: View, offset: Float) {
        view.apply {
            translationX = -width * offset
            alpha = 1 - offset
        }
    }

    override fun resetPage(view: View) {
        // 无需重置
    }
}
