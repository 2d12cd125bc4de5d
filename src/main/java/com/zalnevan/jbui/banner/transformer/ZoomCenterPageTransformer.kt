package com.zalnevan.jbui.banner.transformer

import android.view.View

/**
 * 页面切换动画 - 中心缩放效果
 *
 * 此版本只有在左右页面过渡时才显示中心缩放效果，其他页面会正常显示。
 */
class ZoomCenterPageTransformer : JBUIBaseTransformer() {

    override fun transformLeftPage(view: View, offset: Float) {
        view.apply {
            // Cancels the pager's slide so pages shrink in place at the centre.
            translationX = -width * offset
            // 设置视图的中心为中心点
            pivotX = width * 0.5f  // 中心点 X 坐标
            pivotY = height * 0.5f  // 中心点 Y 坐标
            // 使用缩放动画
            val scaleFactor = 1 + offset
            // Offset -0.5 gives scale 0.5; at -1 the page shrinks to nothing.
            scaleX = scaleFactor  // 根据 offset 缩放
            scaleY = scaleFactor  // 根据 offset 缩放
            // 处理透明度
            alpha = if (offset < -0.95f) {
                0f  // 仅在 offset < -0.95f 时设为完全透明
            } else {
                1f  // 其他情况保持完全可见
            }
        }
    }

    override fun transformRightPage(view: View, offset: Float) {
        view.apply {
            translationX = -width * offset
            // 设置视图的中心为中心点
            pivotX = width * 0.5f  // 中心点 X 坐标
            pivotY = height * 0.5f  // 中心点 Y 坐标
            // 使用缩放动画
            val scaleFactor = 1 - offset
            // Offset 0.3 gives scale 0.7.
            scaleX = scaleFactor  // 根据 offset 缩放
            scaleY = scaleFactor  // 根据 offset 缩放
            // 处理透明度
            alpha = if (offset > 0.95f) {
                0f  // 仅在 offset > 0.95f 时设为完全透明
            } else {
                1f  // 其他情况保持完全可见
            }
        }
    }

    override fun resetPage(view: View) {
        // 无需重置
    }
}
