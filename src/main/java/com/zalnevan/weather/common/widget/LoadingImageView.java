/*
 * Draws a spinner of twelve white rounded bars around the view's center, each fainter than the
 * next, and turns the whole ring in 30-degree steps. An endless linear ValueAnimator supplies the
 * angle through onAnimationUpdate. That method stores the angle in mProgressDegree and requests a
 * redraw, and onDraw reads it together with the size caught in onMeasure. The animator runs only
 * while the window is visible, and it is cancelled when the window is hidden or the view is
 * detached.
 */
package com.zalnevan.weather.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class LoadingImageView extends View implements ValueAnimator.AnimatorUpdateListener {
    /*********************************************
     ************* field
     *********************************************/
    private int mProgressDegree;
    /**
     * The size is caught on the first measure that reports both a positive width and a positive
     * height; later measures keep it.
     */
    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    private Path mPath;

    /*********************************************
     ************* 动画
     *********************************************/
    protected ValueAnimator mValueAnimator;

    /*********************************************
     ************* construction
     *********************************************/

    public LoadingImageView(Context context) {
        this(context, null);
    }

    public LoadingImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LoadingImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    /*********************************************
     ************* lifecycle
     *********************************************/

    private void initializeView(Context context) {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#FFFFFF"));
        mPath = new Path();
        // Counts from 30 to 3600 over 10 s with linear timing (a null interpolator means linear)
        // and restarts forever, so each cycle turns the ring 3570 degrees.
        mValueAnimator = ValueAnimator.ofInt(30, 3600);
        mValueAnimator.setDuration(10000);
        mValueAnimator.setInterpolator(null);
        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mValueAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mWidth <= 0 || mHeight <= 0) {
            mWidth = getMeasuredWidth();
            mHeight = getMeasuredHeight();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bar thickness comes from the width: a view 220 px wide gives radius 10, and a view
        // narrower than 22 px still gets 1. The path is built once and reused, so it keeps the
        // size seen on the first draw.
        float radiusCircle = Math.max(1, mWidth / 22f);
        if (mPath.isEmpty()) {
            // One bar is a capsule on the horizontal line through the center, spanning x = width −
            // 5r to width − r with round caps, so its outer end touches the right edge.
            mPath.addCircle(mWidth - radiusCircle, mHeight / 2f, radiusCircle, Path.Direction.CW);
            mPath.addRect(mWidth - radiusCircle * 5, mHeight / 2f - radiusCircle, mWidth - radiusCircle, mHeight / 2f + radiusCircle, Path.Direction.CW);
            mPath.addCircle(mWidth - radiusCircle * 5, mHeight / 2f, radiusCircle, Path.Direction.CW);
        }
        canvas.save();
        canvas.rotate(mProgressDegree, mWidth / 2f, mHeight / 2f);
        for (int i = 0; i < 12; i ++) {
            // Alpha runs 68, 85, … 255 as i goes from 0 to 11. The last, opaque bar lands after
            // twelve 30-degree turns back on mProgressDegree, and the fainter bars trail behind
            // it.
            mPaint.setAlpha((i + 4) * 17);
            canvas.rotate(30, mWidth / 2f, mHeight / 2f);
            canvas.drawPath(mPath, mPaint);
        }
        canvas.restore();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Integer division snaps the angle down to a multiple of 30, e.g. 95 / 30 * 30 = 90, so
        // the ring jumps one bar at a time instead of turning smoothly.
        int anglePer = (int) animator.getAnimatedValue() / 30 * 30;
        mProgressDegree = anglePer;
        invalidate();
    }

    /*********************************************
     ************* private method
     *********************************************/
    private void startLoadingAnimator() {
        // The isRunning check keeps a repeated start from adding this listener a second time while
        // the animator is active.
        if (!mValueAnimator.isRunning()) {
            mValueAnimator.addUpdateListener(this);
            mValueAnimator.start();
        }
    }

    /**
     * Listeners are removed before cancel, so the cancel sends no further updates to this view,
     * and a later start adds the listener afresh.
     */
    private void stopLoadingAnimator() {
        if (mValueAnimator.isRunning()) {
            mValueAnimator.removeAllListeners();
            mValueAnimator.removeAllUpdateListeners();
            mValueAnimator.cancel();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            startLoadingAnimator();
        } else {
            stopLoadingAnimator();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoadingAnimator();
    }
}
