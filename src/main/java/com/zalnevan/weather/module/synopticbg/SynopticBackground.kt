/*
 * Defines the abstract base for weather background views, which fills its parent. It holds the
 * weather data set through setBackground(Background?); subclasses read that data to size, load,
 * fade out, pause and resume themselves. LoadCallback reports the load result, and
 * AnimationListenerAdapter gives empty animation-listener methods to override.
 */
package com.zalnevan.weather.module.synopticbg

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.widget.FrameLayout

import com.zalnevan.weather.module.weather.objects.weather.Background

/**
 * 天气背景视图的基类
 */
abstract class SynopticBackground @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr){

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Subclasses read this data while sizing and loading, so it must be set before setSize and
     * loadBackground run.
     */
    var mBackgroundData: Background? = null

    init {
        // Each instance starts with MATCH_PARENT in both directions, whatever container it is
        // later added to.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    abstract fun setSize(width: Int, height: Int)

    /**
     * 加载背景
     * @param animEntry: 是否显示进入动画
     */
    abstract fun loadBackground(animEntry: Boolean, loadCallback: LoadCallback?)

    abstract fun fadeOut()

    abstract fun resume()

    abstract fun pause()

    /**
     * This overloads View.setBackground(Drawable): passing a Background only stores data, while
     * passing a Drawable still paints the view.
     */
    fun setBackground(background: Background?) {
        mBackgroundData = background
    }

    /**
     * 天气背景图加载回调接口
     */
    interface LoadCallback {
        fun onLoaded()
        fun onFailed()
    }

    open class AnimationListenerAdapter : Animation.AnimationListener{

        override fun onAnimationStart(animation: Animation?) {

        }

        /**
         * Final, so subclasses can override only start and end.
         */
        final override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
        }
    }
}
