package com.zalnevan.jbui.banner.transformer

import android.view.View

/**
 * 页面切换动画 - 堆叠缩放效果
 *
 * 此版本只有在左右页面过渡时才显示堆叠缩放效果，其他页面会正常显示。
 */
class ZoomStackPageTransformer : JBUIBaseTransformer() {

    override fun transformLeftPage(view: View, offset: Float) {
        view.apply {
            // Cancels the slide so the page stays in place while it shrinks.
            translationX = -width * offset
            // 设置视图的中心为中心点
            pivotX = width * 0.5f  // 中心点 X 坐标
            pivotY = height * 0.5f  // 中心点 Y 坐标
            // 使用缩放动画
            scaleX = 1 + offset  // 根据 offset 缩放
            scaleY = 1 + offset  // 根据 offset 缩放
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
            scaleX = 1 + offset  // 根据 offset 缩放
            scaleY = 1 + offset  // 根据 offset 缩放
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
