/*
 * Extends Lottie's LottieAnimationView to expose its drawable's intrinsic width and height. It
 * returns 0 when no drawable is present, and DynamicBackground treats that as a reason to use its
 * default scale type.
 */
package com.zalnevan.weather.module.synopticbg.dynamic

import android.content.Context
import android.util.AttributeSet

import com.airbnb.lottie.LottieAnimationView

/**
 * 扩展LottieAnimationView，提供Lottie原始宽高
 */
class LottieRefactorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr)
{
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * 获取Lottie原始宽度
     */
    fun getLottieWidth(): Int {
        // A drawable with no intrinsic size gives -1, which callers must also treat as invalid.
        return drawable?.intrinsicWidth ?: DEFAULT_VALUE
    }

    /**
     * 获取Lottie原始高度
     */
    fun getLottieHeight(): Int {
        return drawable?.intrinsicHeight ?: DEFAULT_VALUE
    }
}
