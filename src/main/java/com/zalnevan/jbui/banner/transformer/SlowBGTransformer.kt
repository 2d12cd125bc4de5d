/*
 * Gives a parallax effect by shifting only the first ImageView child of a page against the swipe
 * by parallaxFactor times the page width; the page itself is not moved.
 */
package com.zalnevan.jbui.banner.transformer

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * 页面切换动画 - 背景缓慢移动效果
 */
class SlowBGTransformer : JBUIBaseTransformer() {

    var parallaxFactor = 0.5f

    /**
     * Searches direct children only; a page that is not a ViewGroup or has no ImageView child is
     * left unchanged.
     */
    fun translateBackground(view: View, offset: Float) {
        var backgroundView: ImageView? = null
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                if (child is ImageView) {
                    backgroundView = child
                    break // 找到后就退出循环
                }
            }
        }
        // With width 1000, offset 0.4 and factor 0.5, the image shifts by -200.
        backgroundView?.translationX = -view.width * offset * parallaxFactor
    }

    override fun transformLeftPage(view: View, offset: Float) {
        translateBackground(view, offset)
    }

    override fun transformRightPage(view: View, offset: Float) {
        translateBackground(view, offset)
    }

    override fun resetPage(view: View) {
        // 无需重置
    }
}
