/*
 * Image view with a ready-made spin: one linear turn about its centre every 300 ms, repeated once
 * so it plays twice, then held at its end by fillAfter. Nothing in this class starts the spin.
 * cancelRotation stops it only after it has started and before it has ended, and runs
 * automatically on detach.
 */
package com.zalnevan.weather.home.module.news.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import androidx.appcompat.widget.AppCompatImageView

class FloatingRefreshView : AppCompatImageView {

    internal val rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        interpolator = LinearInterpolator()
        duration = 300
        repeatCount = 1
        fillAfter = true
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun cancelRotation() {
        try {
            if (rotateAnimation.hasStarted() && rotateAnimation.hasEnded().not()) {
                rotateAnimation.cancel()
                clearAnimation()
            }
        } catch (ignored: Throwable) { }
    }

    override fun onDetachedFromWindow() {
        cancelRotation()
        super.onDetachedFromWindow()
    }

}
