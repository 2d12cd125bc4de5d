/*
 * Pushes each frame of a ValueAnimator into a JBUIProgressView. On every update the animated value
 * is written into the view's currentValue, and invalidate() then makes the view redraw with that
 * value.
 */
package app.animation3;

import android.animation.ValueAnimator;

import com.zalnevan.jbui.widget.JBUIProgressView;

import app.utils.Intrinsics;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final JBUIProgressView progressView;

    public ProgressAnimatorListener(JBUIProgressView jBUIProgressView) {
        this.progressView = jBUIProgressView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        JBUIProgressView jBUIProgressView = this.progressView;
        int i = JBUIProgressView.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(jBUIProgressView, "this$0");
        Object animatedValue = valueAnimator.getAnimatedValue();
        // Only Integer values are applied. A null value is skipped, and so is any other type, such
        // as a Float from a float animator.
        if (animatedValue != null && (animatedValue instanceof Integer)) {
            jBUIProgressView.currentValue = ((Number) animatedValue).intValue();
            jBUIProgressView.invalidate();
        }
    }
}
