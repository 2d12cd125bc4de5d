/*
 * Base View for banner indicators. It holds a shared fill paint, the selected index and scroll
 * offset that JBUIBannerView writes before invalidating, and the config that subclasses read in
 * onMeasure and onDraw.
 */
package com.zalnevan.jbui.banner.indicator

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * JBUIBannerIndicator
 *
 * 轮播图的样式
 */
abstract class JBUIBannerIndicator @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attr, defStyleAttr) {

    /**paint*/
    var mIndicatorPaint: Paint = Paint().apply {
        isAntiAlias = true
        // Starts transparent; subclasses set the color for each dot before drawing it.
        color = Color.TRANSPARENT
        style = Paint.Style.FILL
    }

    /**ViewPager 当前索引，实时物的*/
    var mCurrentPosition: Int = 0

    /** 当前偏移值*/
    var mCurrentOffset: Float = 0f


    var mIndicatorConfig: JBUIBannerIndConfig = JBUIBannerIndConfig()

    fun getIndicatorConfig(): JBUIBannerIndConfig = mIndicatorConfig
}
