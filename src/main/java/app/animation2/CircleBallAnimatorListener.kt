/*
 * Drives the ball animation's lifecycle, flipping leftFirst on every start and repeat. An end
 * restarts the view's animator only while animating is false. Because Android reports a cancel
 * before the end, setting animating in onAnimationCancel stops the restart.
 */
package app.animation2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zalnevan.weather.home.module.news.widget.CircleBallAnimView

class CircleBallAnimatorListener(val animView: CircleBallAnimView) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        animView.animating = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!animView.animating) {
            animView.animator.start()
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        animView.leftFirst = !animView.leftFirst
    }

    override fun onAnimationStart(animation: Animator) {
        animView.leftFirst = !animView.leftFirst
    }
}
