/*
 * Base FrameLayout whose constructor inflates the subclass's layout into itself and then hands the
 * result to onViewInflated.
 */
package com.zalnevan.weather.home.module.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

/**
 * 加载 getLayoutId() 指定的布局，并将其交给 onViewInflated() 处理的 FrameLayout 基类
 */
abstract class BaseFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    init {
        // This runs inside superclass construction, so getLayoutId and onViewInflated execute
        // before any subclass property initializer. Because a root is given, inflate returns this
        // layout.
        val view = LayoutInflater.from(context).inflate(getLayoutId(), this)
        onViewInflated(view)
    }

    abstract fun getLayoutId(): Int

    abstract fun onViewInflated(view: View?)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

}
