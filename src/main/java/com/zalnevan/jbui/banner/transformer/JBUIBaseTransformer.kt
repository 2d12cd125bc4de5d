package com.zalnevan.jbui.banner.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * JBUI自带动画基类
 */
abstract class JBUIBaseTransformer : ViewPager2.PageTransformer {

    /**
     * Position 0 is the current page, -1 one page to the left, 1 one page to the right; exactly 0
     * falls in the left branch.
     */
    final override fun transformPage(page: View, position: Float) {
        when {
            // Pages more than a full page away go to resetPage, so each subclass decides what
            // off-screen pages look like.
            position < -1 -> {
                // Page is way off-screen to the left.
                resetPage(page)
            }
            position <= 0 -> {
                // Page is moving out to the left.
                transformLeftPage(page, position)
            }
            position <= 1 -> {
                // Page is moving in from the right.
                transformRightPage(page, position)
            }
            else -> {
                // Page is way off-screen to the right.
                resetPage(page)
            }
        }
    }

    abstract fun resetPage(view: View)

    abstract fun transformLeftPage(view: View, position: Float)

    abstract fun transformRightPage(view: View, position: Float)
}
