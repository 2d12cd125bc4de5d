/*
 * Draws a horizontally scrollable air-quality trend chart with one column per reading. setData
 * turns AqiTrendEntity readings into TrendItem columns, scales each value between the list's
 * minimum and maximum into a point, builds smoothed curve paths, and sets a gradient of the level
 * colors on the line paint. onDraw then paints, in content coordinates, each column's time label
 * and rounded level bar, the axis, the curves, and each point with its value and a dashed line
 * down to the axis. Touch handling sorts a gesture into a horizontal drag (scrollBy), a vertical
 * move handed back to the parent, or a tap. A fling runs the Scroller, computeScroll turns its
 * positions into scrollBy deltas, scrollTo clamps every move to the content width, and state
 * changes reach ScrollStateListener.
 */
package com.zalnevan.weather.home.module.aqi.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import core.app.main.base.graphics.BezierUtil;
import core.app.main.data.aqi.model.trend.AqiTrendEntity;
import core.app.main.module.weather.aqi.AqiLevelHelper;
import core.ui.common.util.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 空气质量趋势图
 *
 */
public class AirQualityTrendView extends ViewGroup {

    /**
     * Shared by every instance: the first constructor call reads it from the system display
     * metrics, and it converts the dp-valued fields and constants into pixels.
     */
    public static float density;

    /**
     * Column model rebuilt by setData; entry i matches points[i] and column i on screen.
     */
    public List<TrendItem> items = new ArrayList<>();

    /**
     * Pixel width of one column: the screen width less the ScreenUtils.dpToPx(16f) inset, divided
     * by six, so six columns fill the visible width.
     */
    public float columnWidth;

    public int touchSlop;

    public int minFlingVelocity;

    /**
     * A quarter of the system maximum, used to cap the measured fling speed in onTouchEvent.
     */
    public int maxFlingVelocity;

    /**
     * downX, downY and downTime hold the ACTION_DOWN position and time; the tap test on ACTION_UP
     * and the drag-direction test on ACTION_MOVE compare against them.
     */
    public float downX;

    public float downY;

    public long downTime;

    /**
     * X of the previous move event; while dragging, the content scrolls by the difference from it.
     */
    public float lastX;

    /**
     * Set on ACTION_DOWN and cleared once a click fires or the gesture is cancelled, so one
     * gesture yields at most one click.
     */
    public boolean clickPending;

    /**
     * Recycled and set to null at the end of each gesture; onTouchEvent obtains a fresh one when
     * it finds null.
     */
    public VelocityTracker velocityTracker;

    /**
     * Drives flings; only when this scroller finishes does computeScroll return the state to
     * SCROLL_STATE_IDLE.
     */
    public Scroller scroller;

    /**
     * computeScroll steps this scroller only while the main one is finished; its end does not
     * change the scroll state.
     */
    public Scroller secondaryScroller;

    /**
     * Previous scroller x seen by computeScroll; 0 means a run has not started yet, so the
     * scroller's start x is used instead.
     */
    public int lastScrollX;

    /**
     * One of the SCROLL_STATE_* constants; change it only through setScrollState so listeners are
     * told.
     */
    public int scrollState = 0;

    /**
     * Set once a gesture is judged vertical; the rest of that gesture goes to the base View
     * handling instead of scrolling.
     */
    public boolean dragging;

    public Paint linePaint;

    public Paint pointPaint;

    public Paint dashPaint;

    public Paint valuePaint;

    public Paint axisPaint;

    public Paint timePaint;

    /**
     * Curve segments rebuilt by setData, each covering up to about 30 points.
     */
    public ArrayList<Path> curvePaths;

    /**
     * Pixels per AQI unit; 0 when every value is equal, which puts every point on valueTopY.
     */
    public float valueScale;

    public float labelOffset;

    /**
     * Y of the horizontal axis (78dp); dashed lines end here and time labels sit just below it.
     */
    public float axisY;

    /**
     * Baseline for time labels; subtracting the negative font top places the text's top 6dp below
     * the axis.
     */
    public float timeBaselineY;

    /**
     * Vertical span between the highest and the lowest value point.
     */
    public float chartHeight;

    /**
     * viewHeight and the text sizes are in dp here and become pixels in the constructor;
     * viewHeight is the measured height.
     */
    public float viewHeight = 140;
    public float timeTextSize = 12;

    public float valueTextSize = 14;
    /**
     * Y of the point for the largest value: one value-text line height plus 15dp, leaving room for
     * its number above.
     */
    public float valueTopY;

    /**
     * Per point, [i][0] is x and [i][1] is y in content coordinates; null until setData runs.
     */
    public float[][] points;

    public ScrollStateListener scrollListener;

    public AirQualityTrendView(Context context) {
        this(context, null);
    }

    public AirQualityTrendView(Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor.
        this(context, attrs, -1);
    }

    public AirQualityTrendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A ViewGroup skips onDraw by default; without this the chart is never painted.
        setWillNotDraw(false);

        if (density == 0) {
            density = Resources.getSystem().getDisplayMetrics().density;
        }

        this.viewHeight *= density;
        this.timeTextSize *= density;
        // barTextSize and horizontalPadding are declared near the end of the class, but their
        // initializers run before this body, so they are scaled here from their dp values.
        this.barTextSize *= density;
        this.valueTextSize *= density;
        this.horizontalPadding *= density;

        final ViewConfiguration vc = ViewConfiguration.get(context);
        this.touchSlop = vc.getScaledTouchSlop();
        this.minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = vc.getScaledMaximumFlingVelocity() / 4;
        // Uses the screen width, not the view width, so column width is fixed before measuring.
        this.columnWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(16f)) / 6f;

        // Center alignment lets every text draw call pass the column center as x.
        this.valuePaint = new Paint();
        this.valuePaint.setFakeBoldText(false);
        this.valuePaint.setAntiAlias(true);
        this.valuePaint.setTextSize(this.valueTextSize);
        this.valuePaint.setColor(Color.parseColor("#333333"));
        this.valuePaint.setStyle(Paint.Style.FILL);
        this.valuePaint.setTextAlign(Paint.Align.CENTER);

        this.pointPaint = new Paint();
        this.pointPaint.setFakeBoldText(false);
        this.pointPaint.setAntiAlias(true);
        // Green default only; onDraw replaces the color per point with that column's level color.
        this.pointPaint.setColor(Color.parseColor("#7ACC7A"));
        this.pointPaint.setStyle(Paint.Style.FILL);
        this.pointPaint.setTextAlign(Paint.Align.CENTER);

        // 1dp stroke for the curves; setData later gives it a gradient shader.
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setStrokeWidth(density);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setColor(Color.parseColor("#7ACC7A"));

        this.axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.axisPaint.setStrokeWidth(density / 2);
        this.axisPaint.setStyle(Paint.Style.STROKE);
        this.axisPaint.setColor(Color.parseColor("#DDDDDD"));

        // 虚线画笔
        this.dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dashPaint.setStrokeWidth(density / 2);
        this.dashPaint.setStyle(Paint.Style.STROKE);
        this.dashPaint.setColor(Color.parseColor("#CCCCCC"));
        // Dash and gap lengths are 2 pixels each, not scaled by density.
        this.dashPaint.setPathEffect(new DashPathEffect(new float[]{2, 2}, 0));

        // 时间画笔
        this.timePaint = new Paint();
        this.timePaint.setFakeBoldText(false);
        this.timePaint.setAntiAlias(true);
        this.timePaint.setTextSize(this.timeTextSize);
        // Default only; onDraw sets each label's color from TrendItem.textColor.
        this.timePaint.setColor(Color.parseColor("#999999"));
        this.timePaint.setStyle(Paint.Style.FILL);
        this.timePaint.setTextAlign(Paint.Align.CENTER);

        // aqi等级画笔
        this.barTextPaint = new Paint();
        this.barTextPaint.setFakeBoldText(false);
        this.barTextPaint.setAntiAlias(true);
        this.barTextPaint.setTextSize(this.barTextSize);
        this.barTextPaint.setColor(Color.parseColor("#FFFFFF"));
        this.barTextPaint.setStyle(Paint.Style.FILL);
        this.barTextPaint.setTextAlign(Paint.Align.CENTER);

        // 底部柱子画笔
        this.barPaint = new Paint();
        this.barPaint.setAntiAlias(true);
        // No fixed color; onDraw sets each bar to its TrendItem.barColor.
        this.barPaint.setStyle(Paint.Style.FILL);

        this.scroller = new Scroller(context);
        this.secondaryScroller = new Scroller(context);
        // Obtained up front so the first gesture has a tracker.
        this.velocityTracker = VelocityTracker.obtain();

        this.curvePaths = new ArrayList<>();

        this.labelOffset = density * 8;
        this.axisY = density * 78;
        this.timeBaselineY = this.axisY + density * 6 - this.timePaint.getFontMetrics().top;

        Paint.FontMetrics fontMetrics = valuePaint.getFontMetrics();
        this.valueTopY = (fontMetrics.bottom - fontMetrics.top) + density * 15;

        // The bar is 14dp tall with its bottom 15dp above the view's bottom; at density 3 and
        // 420px height, top = 420 - 45 - 42 = 333 and bottom = 375.
        this.barRect.top = this.viewHeight - density * 15 - density * 14;
        this.barRect.bottom = this.barRect.top + density * 14;
        fontMetrics = barTextPaint.getFontMetrics();
        // Centers the level text vertically in the bar: bar top plus half the spare height, minus
        // the negative font top to reach the baseline.
        this.barTextBaselineY = (this.barRect.top + (density * 14 - (fontMetrics.bottom - fontMetrics.top)) / 2 - fontMetrics.top);

        // Leaves 10dp between the lowest point and the axis.
        this.chartHeight = this.axisY - this.valueTopY - density * 10;
    }

    public void setOnScrollListener(ScrollStateListener listener) {
        // Holds a single listener; a later call replaces the earlier one.
        this.scrollListener = listener;
    }

    /**
     * Nothing is laid out because the chart has no child views and paints everything in onDraw.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    private int getContentWidth() {
        // 0 with no items, otherwise columns times column width truncated to int; drives the
        // scroll clamp and the axis length.
        return (items == null || items.isEmpty()) ? 0 : (int) (this.columnWidth * items.size());
    }

    private int getTrendViewDataSize() {
        return items != null ? items.size() : 0;
    }

    public final int getValue(int index) {
        // Returns 0 for a null list or an index outside the items.
        return (items != null && index >=0 && index < items.size()) ? items.get(index).value : 0;
    }

    public final int getBarColor(int index) {
        // Returns 0 (transparent) for a null list or an index outside the items.
        return (items != null && index >=0 && index < items.size()) ? items.get(index).barColor : 0;
    }

    public final void setScrollState(int state) {
        // Repeated calls with the same state, such as IDLE from both ACTION_UP and computeScroll,
        // notify the listener only once.
        if (scrollState == state) {
            return;
        }

        scrollState = state;
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(this, state);
        }
    }

    @Override
    public void computeScroll() {
        // Uses the main scroller unless it has finished, then falls back to the secondary one;
        // with both finished there is nothing to animate.
        Scroller scroller = this.scroller;
        boolean finished = scroller.isFinished();
        if (finished && (scroller = secondaryScroller).isFinished()) {
            return;
        }

        scroller.computeScrollOffset();
        int x = scroller.getCurrX();

        if (lastScrollX == 0) {
            lastScrollX = scroller.getStartX();
        }

        // Content moves opposite to the scroller's x: if lastScrollX is 1000 and x drops to 950,
        // scrollBy(50) moves the content 50px toward its end.
        int scrollOffset = -x + lastScrollX;
        scrollBy(scrollOffset, 0);

        lastScrollX = x;

        // Keeps requesting frames until the scroller ends; only the main scroller's end resets the
        // state to idle.
        if (scroller.isFinished()) {
            if (scroller == this.scroller) {
                setScrollState(SCROLL_STATE_IDLE);
            }
        } else {
            invalidate();
        }
    }

    /**
     * 绘制趋势图
     * @param canvas  画布
     */
    @Override public void onDraw(Canvas canvas) {

        // 底部柱状图
        for (int i = 0; i < items.size(); i++) {
            // Columns are laid out from x = 0 in content coordinates; the canvas is already
            // shifted by the current scroll offset.
            float startX = i * columnWidth;
            TrendItem item = items.get(i);
            if (item == null) {
                continue;
            }

            float x = startX + columnWidth / 2;
            // 底部文字
            if (item.label != null) {
                this.timePaint.setColor(item.textColor);
                canvas.drawText(item.label, x, this.timeBaselineY, this.timePaint);
            }

            this.barPaint.setColor(item.barColor);
            // A 30dp-wide bar centered on the column; the 7dp corner radius is half its 14dp
            // height, giving round ends.
            barRect.left = x - density * 15;
            barRect.right = x + density * 15;

            canvas.drawRoundRect(barRect, density * 7, density * 7, barPaint);

            // 等级文字
            if (item.detail != null) {
                canvas.drawText(item.detail, x, this.barTextBaselineY, this.barTextPaint);
            }
        }

        // 绘制底部轴线
        canvas.drawLine(this.horizontalPadding, this.axisY,
                getContentWidth() - this.horizontalPadding, this.axisY, this.axisPaint);

        // 绘制趋势曲线
        if (curvePaths != null && curvePaths.size() > 0) {
            // Each segment uses linePaint, so the color gradient set in setData spans all segments
            // by x position.
            for (Path path : curvePaths) {
                canvas.drawPath(path, linePaint);
            }
        }

        // 绘制数值点
        if (points != null) {
            // For each point: the value number sits labelOffset above it, a dashed line runs down
            // to the axis, and a 3dp dot takes the column's level color.
            for (int i = 0; i < points.length; i++) {
                canvas.drawText(String.valueOf(getValue(i)),
                        points[i][0], points[i][1] - labelOffset, this.valuePaint);

                // 数值点到轴线的虚线
                canvas.drawLine(points[i][0], points[i][1], points[i][0], axisY, this.dashPaint);

                this.pointPaint.setColor(getBarColor(i));
                canvas.drawCircle(points[i][0], points[i][1], 3 * density, this.pointPaint);
            }
        }
    }

    /**
     * On ACTION_DOWN this resets gesture tracking, asks the parent not to intercept, stops any
     * running fling and returns true, so the view's own onTouchEvent takes the gesture.
     */
    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            dragging = false;
            downX = ev.getX();
            downY = ev.getY();
            lastX = downX;
            downTime = ev.getEventTime();
            clickPending = true;

            // Lets the horizontal drag proceed; onTouchEvent reverses this once the gesture turns
            // out to be vertical.
            getParent().requestDisallowInterceptTouchEvent(true);

            // A touch during a fling stops both scrollers; only a main-scroller stop is reported
            // as idle, matching computeScroll.
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
                secondaryScroller.forceFinished(true);

                setScrollState(SCROLL_STATE_IDLE);
            } else if (!secondaryScroller.isFinished()) {
                scroller.forceFinished(true);
                secondaryScroller.forceFinished(true);
            }
            return true;
        }

        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the width from the spec size whatever its mode; the height is the fixed
        // viewHeight.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) this.viewHeight);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        // After a gesture is judged vertical, its remaining events go to the base View handling
        // and no longer scroll the chart.
        if (dragging) {
            return super.onTouchEvent(event);
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();

                if (scrollState != SCROLL_STATE_DRAGGING) {
                    int adx = (int) Math.abs(x - downX);
                    int ady = (int) Math.abs(y - downY);

                    // Until dragging starts, the direction is decided against the down point: with
                    // a slop of 24, adx 10 and ady 30 count as vertical; adx 30 and ady 10 start a
                    // horizontal drag.
                    if (ady > touchSlop && ady >= adx) {
                        getParent().requestDisallowInterceptTouchEvent(false);

                        dragging = true;
                        return super.onTouchEvent(event);
                    } else if (adx > touchSlop) {
                        setScrollState(SCROLL_STATE_DRAGGING);
                    }
                } else {
                    // A finger moving right (positive dx) lowers scrollX, bringing earlier columns
                    // into view; the move that starts dragging does not scroll itself.
                    float dx = x - lastX;
                    scrollBy(-(int) dx, 0);
                    invalidate();
                }

                // Updated on every move, so the first scroll step is measured from the event that
                // began the drag.
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
                VelocityTracker vt = velocityTracker;
                // Velocity in pixels per second, capped at maxFlingVelocity.
                vt.computeCurrentVelocity(1000, maxFlingVelocity);

                int vx = (int) vt.getXVelocity();

                if (Math.abs(vx) > minFlingVelocity) {
                    // Zeroed so computeScroll seeds its first delta from the fling's start x.
                    lastScrollX = 0;
                    if (vx > 0) {
                        int initialY = 0;
                        int minFloat = 0;
                        int scrollRange = Integer.MAX_VALUE;
                        int minFloat1 = 0;
                        int scrollY = 0;
                        // A rightward fling runs x upward from 0; the 0..Integer.MAX_VALUE bounds
                        // only keep the scroller from clamping, while scrollTo does the real
                        // limiting.
                        scroller.fling(0, initialY, vx, 0, minFloat1, scrollRange, minFloat, scrollY);
                    } else {
                        int initialX = Integer.MAX_VALUE;
                        int initialY = 0;
                        int minFloat = 0;
                        int scrollRange = Integer.MAX_VALUE;
                        int minFloat1 = 0;
                        int scrollY = 0;
                        // A leftward fling starts at Integer.MAX_VALUE so the decreasing x stays
                        // inside the 0..MAX range.
                        scroller.fling(initialX, initialY, vx, 0, minFloat1, scrollRange, minFloat, scrollY);
                    }

                    invalidate();
                    setScrollState(SCROLL_STATE_SETTLING);
                } else {
                    int dragDistance = (int) Math.abs((int) event.getX() - downX);
                    long dragDuration = event.getEventTime() - downTime;

                    // A tap needs movement within touch slop, a duration under the tap timeout,
                    // and no earlier click in this gesture.
                    if (dragDistance <= touchSlop && dragDuration < ViewConfiguration.getTapTimeout()
                            && clickPending) {
                        clickPending = false;
                        super.performClick();
                    }

                    setScrollState(SCROLL_STATE_IDLE);
                }

                vt.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                clickPending = false;
                setScrollState(SCROLL_STATE_IDLE);
                // CANCEL ends the gesture like UP, but without fling or click.
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }

        // Consumes every event that reaches this point, including unhandled actions.
        return true;
    }

    @Override public boolean performClick() {
        return super.performClick();
    }

    /**
     * View.scrollBy routes through scrollTo, so drags and flings are clamped here as well.
     */
    @Override public void scrollTo(int x, int y) {
        int width = getWidth();
        // Example: 10 columns of 172px give 1720px of content; with a 1032px view the range is
        // 688, so x = 800 becomes 688, and content narrower than the view gives a negative range
        // and x = 0.
        int range = getContentWidth() - width;

        if (x < 0 || range < 0) {
            x = 0;
        } else if (x > range) {
            x = range;
        }

        super.scrollTo(x, y);
    }

    public void setData(List<AqiTrendEntity> entities, boolean dailyTrend) {
        // Null or empty input leaves the current chart unchanged.
        if (entities == null || entities.size() <= 0) {
            return;
        }

        if (items != null) {
            items.clear();
        }

        // Seeds for the min/max scan; null entities are skipped and add no column.
        int minValue = Integer.MAX_VALUE;
        int maxValue = Integer.MIN_VALUE;

        for (AqiTrendEntity entity : entities) {
            if (entity == null) {
                continue;
            }

            TrendItem item = new TrendItem();
            long time = entity.time;
            int value = entity.value;

            // Hours and days are read in the default time zone.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);

            item.value = value;

            // Daily mode labels a reading from today's date with the today label in dark text, and
            // other days as month-day in grey.
            if (dailyTrend) {
                Calendar nowCal = Calendar.getInstance();
                int nowYear = nowCal.get(Calendar.YEAR);
                int nowMonth = nowCal.get(Calendar.MONTH);
                int nowDay = nowCal.get(Calendar.DAY_OF_MONTH);

                nowCal.setTimeInMillis(time);
                boolean isToday = nowYear == nowCal.get(Calendar.YEAR)
                        && nowMonth == nowCal.get(Calendar.MONTH)
                        && nowDay == nowCal.get(Calendar.DAY_OF_MONTH);

                if (isToday) {
                    item.label = "今日";
                    item.value = value;
                    item.textColor = Color.parseColor("#333333");
                } else {
                    item.label = dateFormat.format(calendar.getTime());
                    item.textColor = Color.parseColor("#999999");
                }
            } else {
                // Hourly mode labels a reading from the current hour with the current label in
                // dark text, and other hours as HH:00 in grey.
                Calendar nowCal = Calendar.getInstance();
                int nowYear = nowCal.get(Calendar.YEAR);
                int nowMonth = nowCal.get(Calendar.MONTH);
                int nowDay = nowCal.get(Calendar.DAY_OF_MONTH);
                int nowHour = nowCal.get(Calendar.HOUR_OF_DAY);

                nowCal.setTimeInMillis(time);
                boolean isNow = nowYear == nowCal.get(Calendar.YEAR)
                        && nowMonth == nowCal.get(Calendar.MONTH)
                        && nowDay == nowCal.get(Calendar.DAY_OF_MONTH)
                        && nowHour == nowCal.get(Calendar.HOUR_OF_DAY);
                if (isNow) {
                    // 当前小时
                    item.label = "当前";
                    item.value = value;
                    item.textColor = Color.parseColor("#333333");
                } else {
                    item.label = String.format(Locale.getDefault(), "%02d:00", hour);
                    item.textColor = Color.parseColor("#999999");
                }
            }

            // The level color feeds the bar, the point and the line gradient; the level text is
            // drawn inside the bar.
            item.barColor = AqiLevelHelper.getAqiColor(value);
            item.detail = AqiLevelHelper.getAqiLevelText(value, true);

            minValue = Math.min(item.value, minValue);
            maxValue = Math.max(item.value, maxValue);

            if (items != null) {
                items.add(item);
            }
        }

        int range = maxValue - minValue;
        // Example: min 40, max 140 and a chartHeight of 150px give a scale of 1.5, so 140 maps to
        // valueTopY and 40 to valueTopY + 150.
        valueScale = range > 0 ? (this.chartHeight) / range : 0;

        int size = getTrendViewDataSize();
        points = new float[size][2];

        List<PointF> allList = new ArrayList<>();
        curvePaths.clear();

        for (int i = 0; i < size; i++) {
            int value = getValue(i);

            // 修改points
            points[i][0] = this.columnWidth / 2 + i * this.columnWidth;
            points[i][1] = this.valueTopY + this.valueScale * (maxValue - value);

            allList.add(new PointF(points[i][0], points[i][1]));

            // 每30个点分段生成曲线
            if (allList.size() >= 30 && size - i > 3) {
                Path path = BezierUtil.generatePointsPath(allList);
                if (path != null) {
                    curvePaths.add(path);
                }
                allList.clear();

                allList.add(new PointF(points[i][0], points[i][1]));
            }
        }

        // Flushes the last segment, or the only one when there are fewer than 30 points.
        if (allList.size() > 0) {
            Path path = BezierUtil.generatePointsPath(allList);
            if (path != null) {
                curvePaths.add(path);
            }

            allList.clear();
        }

        int colorCount = getTrendViewDataSize();
        int[] colors = new int[colorCount];
        for (int i = 0; i < colorCount; i++) {
            colors[i] = getBarColor(i);
        }

        if (colorCount >= 2) {
            // Color stops are evenly spaced from the first to the last point's x; outside that
            // span the gradient repeats.
            this.linePaint.setShader(new LinearGradient(this.columnWidth / 2, this.axisY, this.columnWidth / 2 + (colorCount - 1) * this.columnWidth, this.axisY,
                    colors,
                    null, Shader.TileMode.REPEAT));
        } else {
            this.linePaint.setShader(null);
        }

        // New data starts scrolled to the first column.
        scrollTo(0, 0);
        invalidate();
    }

    /**
     * One chart column: value, label text and color, and the level text and color.
     */
    public static class TrendItem {
        public int value;

        public String label;

        // 等级文字
        public String detail;
        public int textColor;
        /**
         * Level color shared by the column's bar, point dot and the line gradient.
         */
        public int barColor;
    }

    /**
     * Listener notified when the scroll state of the trend view changes.
     */
    public interface ScrollStateListener {

        /**
         * Called when the scroll state of the view changes.
         *
         * @param tabScrollView The view whose scroll state is being reported
         * @param newState The new scroll state.
         */
        void onScrollStateChanged(AirQualityTrendView tabScrollView,
                                  int newState);
    }

    /**
     * The view is currently in an idle state after scrolling has completed.
     */
    public static final int SCROLL_STATE_IDLE = 0;

    /**
     * The view is currently being dragged by outside input such as user touch input.
     */
    public static final int SCROLL_STATE_DRAGGING = 1;

    /**
     * The view is currently settling after a fling.
     */
    public static final int SCROLL_STATE_SETTLING = 2;

    /**
     * Shared by all bars: top and bottom are fixed in the constructor, while onDraw sets left and
     * right per column.
     */
    public RectF barRect = new RectF();

    public float barTextSize = 10;

    public float barTextBaselineY;

    /**
     * Inset of the axis line at both ends of the content, in dp until scaled in the constructor.
     */
    public float horizontalPadding = 15;

    public Paint barTextPaint;

    public Paint barPaint;

    /**
     * Formats daily labels as month-day; the pattern and default locale are fixed when the view is
     * built.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());

}
