/*
 * Turns touch events into horizontal scrolling for subclasses that draw content wider than the
 * view. A drag moves scrollX directly, while a release above the fling threshold hands off to a
 * Scroller that computeScroll advances frame by frame. Every change of scrollState goes through
 * setScrollState, so the listener hears each transition once. Subclasses supply the content width
 * and the fixed height, and onMeasure takes only the width from the parent. The VelocityTracker
 * lives from the first event of a gesture until its up or cancel.
 */
package com.zalnevan.weather.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * Base of the canvas charts that scroll sideways (15-day curve, 24-hour curve, AQI trends): drags and flings
 * scrollX between 0 and getContentWidth() - width; the height is getViewHeight(). Scroll states
 * are 0 idle, 1 dragging and 2 settling, as RecyclerView's.
 */
public abstract class ScrollableView extends View {

    /**
     * Called only when the state value actually changes.
     */
    public interface OnScrollListener {
        void onScrollStateChanged(ScrollableView view, int newState);
    }

    /**
     * Runs the fling started on release; the next ACTION_DOWN stops it.
     */
    protected final Scroller scroller;
    /**
     * Distance in pixels the finger must travel from downX before a move counts as a drag.
     */
    protected int mTouchSlop;
    /**
     * A release must exceed this speed in pixels per second to start a fling; maxFlingVelocity
     * caps the measured speed.
     */
    protected int minFlingVelocity;
    protected int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    /**
     * lastX is the previous event's x and drives each drag step; downX is where the gesture began
     * and drives the slop test.
     */
    private float lastX;
    private float downX;
    private OnScrollListener scrollListener;
    private int scrollState;

    public ScrollableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ScrollableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableView(Context context) {
        this(context, null, 0);
    }

    public abstract int getContentWidth();

    public abstract int getViewHeight();

    public int getScrollState() {
        return scrollState;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setScrollState(int state) {
        // The early return keeps a tap (down then up with no drag) from telling the listener idle
        // again while it is already idle.
        if (scrollState == state) return;
        scrollState = state;
        if (scrollListener != null) scrollListener.onScrollStateChanged(this, state);
    }

    /** Called when a fling has come to rest. */
    public void onScrollerFinished(Scroller scroller) {
        // Returns the view to idle. An override that skips setScrollState(0) leaves the state at
        // settling until the next release.
        setScrollState(0);
    }

    private int maxScrollX() {
        // Clamped at 0 so content narrower than the view cannot scroll. For example, content 1200
        // and width 1080 give 120, while content 900 gives 0.
        return Math.max(getContentWidth() - getWidth(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored, so a parent's exact or at-most height has no effect.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getViewHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running fling. scrollX keeps the last frame computeScroll applied,
                // because computeScrollOffset reports nothing once the Scroller is finished.
                if (!scroller.isFinished()) scroller.abortAnimation();
                downX = event.getX();
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != 1 && Math.abs(event.getX() - downX) > mTouchSlop) {
                    // Once past the slop, the parent is told not to intercept, so an enclosing
                    // scrolling parent cannot take the rest of the gesture.
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    setScrollState(1);
                }
                if (scrollState == 1) {
                    // The delta is lastX minus x, so a finger moving left raises scrollX. For
                    // example, scrollX 100, lastX 300 and x 260 give 140, which is then clamped to
                    // the range 0 to maxScrollX.
                    int x = getScrollX() + (int) (lastX - event.getX());
                    scrollTo(Math.max(0, Math.min(x, maxScrollX())), 0);
                }
                // This updates even before a drag starts, so the first drag step covers only the
                // latest movement, not the whole slop distance.
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getXVelocity();
                if (scrollState == 1 && Math.abs(velocity) > minFlingVelocity) {
                    // The velocity is negated because a leftward finger has a negative velocity
                    // but must raise scrollX. The bounds 0 and maxScrollX stop the fling at the
                    // content's edges.
                    scroller.fling(getScrollX(), 0, -velocity, 0, 0, maxScrollX(), 0, 0);
                    setScrollState(2);
                    postInvalidateOnAnimation();
                } else {
                    setScrollState(0);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            // The last animated frame reports finished, which ends settling; any earlier frame
            // requests the next one.
            if (scroller.isFinished()) onScrollerFinished(scroller); else postInvalidateOnAnimation();
        }
    }
}
