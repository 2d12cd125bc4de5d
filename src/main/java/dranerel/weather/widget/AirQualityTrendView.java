/*
 * Draws a horizontally scrolling air-quality chart in which each data entry gets one fixed-width
 * column. Each column shows a time label, a colored pill with a description and a point on a
 * smoothed curve labeled with its AQI. setWeatherAqiData turns AirQuality entries into
 * TrendViewData, scales AQI values into the band between mTrendStartY and the divider, then builds
 * the curve path and its color gradient; onDraw only reads these precomputed fields. Touch
 * handling spans onInterceptTouchEvent (records the down and stops scrolling), onTouchEvent
 * (vertical hand-off, drag, fling or tap) and computeScroll (steps a fling through scrollBy), and
 * scrollTo clamps every move. Scroll state changes go to an optional OnScrollListener.
 */
package dranerel.weather.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import dranerel.weather.bean.WeatherAqiBean;
import dranerel.weather.c.AirQualityUtil;
import dranerel.weather.j.DensityUtils;

public class AirQualityTrendView extends ViewGroup {

    /**
     * The platform's maximum fling velocity is divided by this, so flings start at most a quarter
     * as fast.
     */
    private static final int SELECTOR_MAX_FLING_VELOCITY_ADJUSTMENT = 4;
    private int mTouchSlop;// 触发移动事件的最短距离
    private int mMinimumFlingVelocity;// 运动的最小速度
    private int mMaximumFlingVelocity;// 运动的最大速度

    // 变量
    private float TREND_VIEW_HEIGHT = 140f;// 控件整体的高度
    /**
     * These sizes start in dp and are multiplied by mDensity once per instance in
     * initializeTrendView, so they hold pixels after construction.
     */
    private float TIME_SIZE = 12f;
    private float DESC_SIZE = 10f;
    private float AQI_SIZE = 14f;

    private float PADDING_LEFT_RIGHT = 15f;
    /**
     * Based on screen width rather than view width, so about six columns fit across the screen; on
     * a 1080 px wide screen each column is 180 px.
     */
    private float ONE_ITEM_WIDTH;// 每个段落的宽度
    /**
     * Pixels per AQI unit, set in setWeatherAqiData as mTrendAreaHeight divided by the max-min AQI
     * span.
     */
    private float mOneAQIHeight;// 每点aqi的高度
    /**
     * Static, so it is read from the system display metrics by the first instance and shared by
     * all later ones.
     */
    private static float mDensity;

    private float mAqiBaselineY;// 折线图aqi描述换行之后的baseline
    private float mLineDividerY;// 时间和aqi换行描述之间的分割线
    private float mTrendInterval;// 点和折线图中间的距离
    private float mTrendStartY;// 折线图起点的高
    private float mTrendAreaHeight;// 折线图绘制割剧的高度
    private float mTimeBaselineY;// 折线图的时间
    /**
     * Shared by all columns: top and bottom are fixed in calculateAllYPosition, while left and
     * right are rewritten for each column before it is drawn.
     */
    private RectF mAqiTagRect = new RectF();

    private Paint mHorizontalLinePaint;
    private Paint mVerticalLinePaint;
    private Paint mPointPaint;
    private Paint mAqiTagPaint;// aqi描述的圆角背景
    private Paint mTimePaint;
    private Paint mDescPaint;// 描述文字
    private Paint mTrendPaint;// 折线画笔
    private Paint mAqiPaint;// aqi数字
    private Scroller mFlingScroller;
    private Scroller mAdjustScroller;
    private Path mTrendPath;

    /**
     * The last scroller X that computeScroll has turned into scrolling; 0 marks a fling that has
     * not yet produced a frame, and fling resets it.
     */
    private int mPreviousScrollerX;

    private List<TrendViewData> mData = new ArrayList<>();
    /**
     * One entry per data item, holding the x center and the y of its curve point. Stays null until
     * the first setWeatherAqiData call, which drawTrendTextAndPoint checks for.
     */
    private float[][] mTrendPoints;
    private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private VelocityTracker mVelocityTracker;

    private float mLastDownEventX;
    private float mLastDownEventY;
    private float mLastDownOrMoveEventX;
    private long mLastDownEventTime;
    private boolean mPerformClickOnTap;
    /**
     * Becomes true once a gesture is judged vertical; the rest of that gesture then goes to
     * super.onTouchEvent. It is reset on the next down.
     */
    private boolean mAllowInterceptTouchEvent;
    private SimpleDateFormat mDayDateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());

    private OnScrollListener mOnScrollListener;

    public AirQualityTrendView(Context context) {
        this(context, null);
    }

    public AirQualityTrendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * initializeTrendView must run before calculateAllYPosition, because the latter reads the
     * density-scaled TREND_VIEW_HEIGHT and the font metrics of paints created in the former.
     */
    public AirQualityTrendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeTrendView(context);
        calculateAllYPosition();
    }

    public void setOnScrollListener(
        OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    private void initializeTrendView(Context context) {
        // A ViewGroup skips onDraw by default; without this call nothing in onDraw would appear.
        setWillNotDraw(false);
        if (mDensity == 0) {
            mDensity = Resources.getSystem().getDisplayMetrics().density;
        }
        // Example at density 3: 140 dp becomes a 420 px view height, and text sizes 12/10/14
        // become 36/30/42 px.
        TREND_VIEW_HEIGHT = TREND_VIEW_HEIGHT * mDensity;
        TIME_SIZE = TIME_SIZE * mDensity;
        DESC_SIZE = DESC_SIZE * mDensity;
        AQI_SIZE = AQI_SIZE * mDensity;
        PADDING_LEFT_RIGHT = PADDING_LEFT_RIGHT * mDensity;

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity()
                / SELECTOR_MAX_FLING_VELOCITY_ADJUSTMENT;
        // Column width is taken from the whole screen, not from the measured width of this view.
        ONE_ITEM_WIDTH = (float) DensityUtils.getScreenWidth(context) / 6;

        mAqiPaint = new Paint();
        mAqiPaint.setFakeBoldText(false);
        mAqiPaint.setAntiAlias(true);
        mAqiPaint.setTextSize(AQI_SIZE);
        mAqiPaint.setColor(Color.parseColor("#333333"));
        mAqiPaint.setStyle(Paint.Style.FILL);
        mAqiPaint.setTextAlign(Paint.Align.CENTER);

        mPointPaint = new Paint();
        mPointPaint.setFakeBoldText(false);
        mPointPaint.setAntiAlias(true);
        mPointPaint.setColor(Color.parseColor("#7ACC7A"));
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);

        mTrendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTrendPaint.setStrokeWidth(mDensity);
        mTrendPaint.setStyle(Paint.Style.STROKE);
        mTrendPaint.setColor(Color.parseColor("#7ACC7A"));

        mVerticalLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mVerticalLinePaint.setStrokeWidth(mDensity / 2);
        mVerticalLinePaint.setStyle(Paint.Style.STROKE);
        mVerticalLinePaint.setColor(Color.parseColor("#DDDDDD"));

        mHorizontalLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHorizontalLinePaint.setStrokeWidth(mDensity / 2);
        mHorizontalLinePaint.setStyle(Paint.Style.STROKE);
        mHorizontalLinePaint.setColor(Color.parseColor("#CCCCCC"));
        // Dashed 2 px on, 2 px off; this paint draws the vertical drop lines from each point down
        // to the divider.
        mHorizontalLinePaint.setPathEffect(new DashPathEffect(new float[] {2, 2}, 0));

        mTimePaint = new Paint();
        mTimePaint.setFakeBoldText(false);
        mTimePaint.setAntiAlias(true);
        mTimePaint.setTextSize(TIME_SIZE);
        mTimePaint.setColor(Color.parseColor("#999999"));
        mTimePaint.setStyle(Paint.Style.FILL);
        mTimePaint.setTextAlign(Paint.Align.CENTER);

        mDescPaint = new Paint();
        mDescPaint.setFakeBoldText(false);
        mDescPaint.setAntiAlias(true);
        mDescPaint.setTextSize(DESC_SIZE);
        mDescPaint.setColor(Color.parseColor("#FFFFFF"));
        mDescPaint.setStyle(Paint.Style.FILL);
        mDescPaint.setTextAlign(Paint.Align.CENTER);

        mAqiTagPaint = new Paint();
        mAqiTagPaint.setAntiAlias(true);
        mAqiTagPaint.setStyle(Paint.Style.FILL);

        mFlingScroller = new Scroller(context);
        mAdjustScroller = new Scroller(context);
        mVelocityTracker = VelocityTracker.obtain();
        mTrendPath = new Path();
    }

    /**
     * Fixes every vertical position once, in pixels, from the view top. Divider at 78 dp, with
     * time text below it. Curve area runs from mTrendStartY (one AQI text height plus 15 dp,
     * leaving room for the value label above the highest point) to 10 dp above the divider. A 14
     * dp pill sits with its bottom 15 dp above the view bottom; at density 3 that pill spans 333
     * to 375 px of 420.
     */
    private void calculateAllYPosition() {
        mTrendInterval = 8 * mDensity;
        mLineDividerY = 78 * mDensity;
        // Font metrics top is negative, so subtracting it pushes the baseline down by the ascent
        // and the text starts 6 dp below the divider.
        mTimeBaselineY = mLineDividerY + 6 * mDensity - mTimePaint.getFontMetrics().top;

        Paint.FontMetrics aqiMetrics = mAqiPaint.getFontMetrics();
        float aqiHeight = aqiMetrics.bottom - aqiMetrics.top;
        mTrendStartY = aqiHeight + 15 * mDensity;

        float aqiTagTop = TREND_VIEW_HEIGHT - 15 * mDensity - 14 * mDensity;
        mAqiTagRect.top = aqiTagTop;
        mAqiTagRect.bottom = aqiTagTop + 14 * mDensity;
        Paint.FontMetrics descMetrics = mDescPaint.getFontMetrics();
        float descHeight = descMetrics.bottom - descMetrics.top;
        // Centers the description text vertically inside the 14 dp pill by splitting the spare
        // height evenly, then converting the top edge into a baseline.
        mAqiBaselineY = aqiTagTop + (14 * mDensity - descHeight) / 2 - descMetrics.top;
        mTrendAreaHeight = mLineDividerY - mTrendStartY - 10 * mDensity;
    }

    // 刷新滚动状态，仅当状态需要改变时才调用 {@link OnScrollListener#onScrollStateChange}
    private void onScrollStateChange(int scrollState) {
        // Repeated states are dropped, so the listener hears only actual transitions.
        if (mScrollState == scrollState) {
            return;
        }
        mScrollState = scrollState;
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChange(this, scrollState);
        }
    }

    /**
     * No child views are positioned; all content is painted directly in onDraw.
     */
    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    /**
     * Draws in content coordinates (the canvas is already shifted by scrollX). Order: column
     * labels and pills, the divider, the curve, then value labels and dots, so the dots sit on top
     * of the curve.
     */
    @Override protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mData.size(); i++) {
            drawOneItemView(canvas, i * ONE_ITEM_WIDTH, mData.get(i));
        }
        // The divider spans the full content width, inset by the side padding at both ends, not
        // just the visible width.
        canvas.drawLine(PADDING_LEFT_RIGHT, mLineDividerY, getContentWidth() - PADDING_LEFT_RIGHT,
            mLineDividerY, mVerticalLinePaint);
        drawTrendPath(canvas);
        drawTrendTextAndPoint(canvas);
    }

    /**
     * transX is the column's left edge; text and pill are centered at its midpoint. The pill is 30
     * dp wide with a 7 dp corner radius, half its 14 dp height, which gives rounded ends.
     */
    private void drawOneItemView(Canvas canvas, float transX, TrendViewData data) {
        if (data == null) {
            return;
        }
        float centerX = transX + ONE_ITEM_WIDTH / 2;
        if (data.drawTime != null) {
            // The shared time paint is recolored per column, so the current-time column can use a
            // darker color than the others.
            mTimePaint.setColor(data.timeColor);
            canvas.drawText(data.drawTime, centerX, mTimeBaselineY, mTimePaint);
        }

        mAqiTagPaint.setColor(data.AQIColor);
        mAqiTagRect.left = centerX - 15 * mDensity;
        mAqiTagRect.right = centerX + 15 * mDensity;
        canvas.drawRoundRect(mAqiTagRect,
            7 * mDensity, 7 * mDensity, mAqiTagPaint);

        if (data.drawDesc != null) {
            canvas.drawText(data.drawDesc, centerX, mAqiBaselineY, mDescPaint);
        }
    }

    /**
     * Height is always the fixed TREND_VIEW_HEIGHT, whatever the spec asks; width is the spec's
     * size.
     */
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = (int) TREND_VIEW_HEIGHT;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * 按下时拦截触摸事件并停止正在进行的滚动
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a down does work here, and returning true routes the rest of the gesture to
        // onTouchEvent. The down resets the per-gesture flags, records position and time for the
        // slop and tap checks, and stops any running scroller. Stopping a fling reports IDLE.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mAllowInterceptTouchEvent = false;
                mLastDownOrMoveEventX = mLastDownEventX = ev.getX();
                mLastDownEventY = ev.getY();
                mLastDownEventTime = ev.getEventTime();
                mPerformClickOnTap = true;

                // Keeps the parent from stealing the gesture until onTouchEvent knows its
                // direction; a vertical drag releases this again.
                getParent().requestDisallowInterceptTouchEvent(true);

                if (!mFlingScroller.isFinished()) {
                    mFlingScroller.forceFinished(true);
                    mAdjustScroller.forceFinished(true);
                    onScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
                } else if (!mAdjustScroller.isFinished()) {
                    mFlingScroller.forceFinished(true);
                    mAdjustScroller.forceFinished(true);
                }
                return true;

            case MotionEvent.ACTION_MOVE:

                break;

            case MotionEvent.ACTION_UP:
                break;

            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        // After a vertical drag has been detected, the view stops scrolling for the rest of the
        // gesture.
        if (mAllowInterceptTouchEvent) {
            return super.onTouchEvent(event);
        }

        // The tracker is recycled and nulled on up and cancel, so each new gesture gets a fresh
        // one here.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                //onDown() has already been handled in onInterceptTouchEvent()
                break;

            case MotionEvent.ACTION_MOVE:
                float currentMoveEventX = event.getX();
                float currentMoveEventY = event.getY();

                // Until dragging starts, the direction is decided against the down point. Vertical
                // wins ties once past the slop. Example with slop 24: dx 20 and dy 30 hands off to
                // the parent; dx 30 and dy 10 starts horizontal scrolling. The move that starts
                // scrolling does not scroll by itself.
                if (mScrollState != OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    int xMoveScrollDistance = (int) Math.abs(currentMoveEventX - mLastDownEventX);
                    int yMoveScrollDistance = (int) Math.abs(currentMoveEventY - mLastDownEventY);

                    if (yMoveScrollDistance > mTouchSlop
                            && yMoveScrollDistance >= xMoveScrollDistance) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        mAllowInterceptTouchEvent = true;
                        return super.onTouchEvent(event);
                    }

                    if (xMoveScrollDistance > mTouchSlop) {
                        onScrollStateChange(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                    }
                } else {
                    // The delta is measured from the previous move, not from the down. The sign is
                    // inverted because moving the finger right must lower scrollX to reveal
                    // earlier columns.
                    int moveDistance = (int)(currentMoveEventX - mLastDownOrMoveEventX);
                    scrollBy(-moveDistance, 0);
                    invalidate();
                }
                mLastDownOrMoveEventX = currentMoveEventX;
                break;

            case MotionEvent.ACTION_UP:
                final VelocityTracker velocityTracker = mVelocityTracker;
                // Velocity is in pixels per second, capped at the reduced maximum set in
                // initializeTrendView.
                velocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
                int initialVelocity = (int) velocityTracker.getXVelocity();

                if (Math.abs(initialVelocity) > mMinimumFlingVelocity) {
                    fling(initialVelocity);
                    onScrollStateChange(OnScrollListener.SCROLL_STATE_FLING);
                } else {
                    int eventX = (int) event.getX();
                    int deltaMoveDistance = (int) Math.abs(eventX - mLastDownEventX);
                    long deltaTime = event.getEventTime() - mLastDownEventTime;
                    // when the user only clicks on the trend view and does not scroll it, we
                    // trigger the onClick by ourself rather than relying on the super.onTouchEvent
                    // which won't trigger onClick in some cases (such as when the click finished
                    //  too fast)
                    if (deltaMoveDistance <= mTouchSlop
                            && deltaTime < ViewConfiguration.getTapTimeout()
                            && mPerformClickOnTap) {
                        mPerformClickOnTap = false;
                        performClick();
                    }
                    onScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
                }
                // Released here and on cancel; the null check above obtains a new tracker on the
                // next gesture.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;

            case MotionEvent.ACTION_CANCEL:
                onScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        return true;
    }

    /**
     * Only position differences are used by computeScroll, so the start value just needs room to
     * travel. A positive velocity starts at 0 and grows toward Integer.MAX_VALUE; a negative one
     * starts at Integer.MAX_VALUE so it can decrease.
     */
    private void fling(int velocityX) {
        mPreviousScrollerX = 0;
        if (velocityX > 0) {
            mFlingScroller.fling(0, 0, velocityX, 0, 0, Integer.MAX_VALUE, 0, 0);
        } else {
            mFlingScroller.fling(Integer.MAX_VALUE, 0, velocityX, 0, 0, Integer.MAX_VALUE, 0, 0);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Runs the fling scroller if it is active, otherwise the adjust scroller. The change in
        // scroller X since the last frame is applied with its sign flipped, matching drag
        // direction. Example: scroller X going from 0 to 120 calls scrollBy(-120, 0). invalidate
        // keeps frames coming until the scroller finishes.
        Scroller scroller = mFlingScroller;
        if (scroller.isFinished()) {
            scroller = mAdjustScroller;
            if (scroller.isFinished()) {
                return;
            }
        }
        scroller.computeScrollOffset();
        int currentScrollerX = scroller.getCurrX();
        // On the first frame after fling, the start X becomes the reference, so the first step is
        // the distance from the start.
        if (mPreviousScrollerX == 0) {
            mPreviousScrollerX = scroller.getStartX();
        }
        scrollBy(-(currentScrollerX - mPreviousScrollerX), 0);
        mPreviousScrollerX = currentScrollerX;
        if (scroller.isFinished()) {
            onScrollerFinished(scroller);
        } else {
            invalidate();
        }
    }

    /**
     * Total width of all columns, truncated to int; 0 when there is no data. It limits scrolling
     * in scrollTo.
     */
    private int getContentWidth() {
        if (mData == null || mData.isEmpty()) {
            return 0;
        }
        return (int) (ONE_ITEM_WIDTH * mData.size());
    }

    /**
     * 将scrollX限制在0到内容宽度减去控件宽度之间。
     */
    @Override
    public void scrollTo(int x, int y) {
        // scrollBy ends up here, so drags and flings are all clamped. Example: 7 columns of 180 px
        // give 1260 px; in a 1080 px view the max is 180, so x = 250 becomes 180. When content is
        // narrower than the view, max is negative and x is pinned to 0.
        int viewWidth = getWidth();
        int max = getContentWidth() - viewWidth;
        if (x < 0 || max < 0) {
            x = 0;
        } else if (x > max) {
            x = max;
        }
        super.scrollTo(x, y);
    }

    private void onScrollerFinished(Scroller scroller) {
        if (scroller == mFlingScroller) {
            onScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
        }
    }

    private void clearTrendViewData() {
        if (mData != null) {
            mData.clear();
        }
    }

    /**
     * Null entries are skipped, so list indices match only the entries actually kept.
     */
    private void appendToTrendViewData(TrendViewData data) {
        if (mData != null && data != null) {
            mData.add(data);
        }
    }

    private int getTrendViewDataSize() {
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    /**
     * Out-of-range positions yield 0, as does getAqiColorByPosition below.
     */
    private int getAqiByPosition(int pos) {
        int aqi = 0;
        if (mData != null && pos >= 0 && pos < mData.size()) {
            aqi = mData.get(pos).drawAQI;
        }
        return aqi;
    }

    private int getAqiColorByPosition(int pos) {
        int color = 0;
        if (mData != null && pos >= 0 && pos < mData.size()) {
            color = mData.get(pos).AQIColor;
        }
        return color;
    }

    /**
     * A null or empty list returns early and leaves the previous chart and scroll position
     * untouched. Otherwise the data is rebuilt from scratch, min and max AQI are tracked across
     * kept items, and the scale, curve and gradient are recomputed before a redraw.
     */
    public void setWeatherAqiData(List<WeatherAqiBean.AirQuality> qualityList, boolean isDaily) {
        if (qualityList == null || qualityList.size() <= 0) {
            return;
        }
        clearTrendViewData();

        int minAqi = Integer.MAX_VALUE;
        int maxAqi = Integer.MIN_VALUE;

        for (WeatherAqiBean.AirQuality item : qualityList) {
            TrendViewData trendItem = analyseOneTrendData(item, isDaily);
            if (trendItem != null) {
                int aqi = trendItem.drawAQI;
                minAqi = Math.min(aqi, minAqi);
                maxAqi = Math.max(aqi, maxAqi);
                appendToTrendViewData(trendItem);
            }
        }

        int aqiRange = maxAqi - minAqi;
        // Example: AQI from 40 to 120 with a 150 px area gives 1.875 px per unit. When all values
        // are equal, the scale is 0 and every point sits at mTrendStartY.
        mOneAQIHeight = (aqiRange > 0) ? mTrendAreaHeight / aqiRange : 0;

        // The largest AQI maps to the top of the curve area; smaller values fall proportionally
        // lower.
        generateControlPoints(maxAqi);

        mTrendPaint.setShader(generateLinearGradient());

        invalidate();
    }

    /**
     * Builds one color per point, running horizontally from the first point's center to the last.
     * LinearGradient needs at least two colors, so a single color is duplicated.
     */
    private LinearGradient generateLinearGradient() {
        int length = getTrendViewDataSize();
        int[] color = new int[length];
        for (int i = 0; i < length; i++) {
            color[i] = getAqiColorByPosition(i);
        }
        if (length == 1) {
            color = new int[] {color[0], color[0]};
        }
        return new LinearGradient(ONE_ITEM_WIDTH / 2, mLineDividerY,
            (length - 1) * ONE_ITEM_WIDTH + ONE_ITEM_WIDTH / 2, mLineDividerY, color, null,
            Shader.TileMode.REPEAT);
    }

    /**
     * Places each point at its column center, with y = mTrendStartY + (maxAqi - aqi) *
     * mOneAQIHeight. Example: max 120, AQI 40, 1.875 px per unit puts the point 150 px below
     * mTrendStartY. It then derives smoothing controls and rebuilds mTrendPath.
     */
    private void generateControlPoints(int maxAqi) {
        int allPointsLength = getTrendViewDataSize();
        mTrendPoints = new float[allPointsLength][2];

        for (int i = 0; i < allPointsLength; i++) {
            int drawAqi = getAqiByPosition(i);
            mTrendPoints[i][0] = i * ONE_ITEM_WIDTH + ONE_ITEM_WIDTH / 2;
            mTrendPoints[i][1] = mTrendStartY + (maxAqi - drawAqi) * mOneAQIHeight;
        }

        // 将一个一个点坐标通过三次贝塞尔曲线连起来
        float[][] tempPoints = new float[allPointsLength][2];// 用来保存中间点
        float[][] controlPoints = new float[allPointsLength * 2][2];// 用来保存控制点

        for (int i = 0; i < allPointsLength - 1; i++) {
            // tempPoints[i] is the midpoint between point i and point i+1.
            tempPoints[i][0] = (mTrendPoints[i][0] + mTrendPoints[i + 1][0]) / 2;
            tempPoints[i][1] = (mTrendPoints[i][1] + mTrendPoints[i + 1][1]) / 2;
        }

        // Each interior point i+1 gets two controls on a line through it, parallel to the line
        // joining its neighboring midpoints and offset by half that span. Index 2i holds the
        // control before it and 2i+1 the control after it. Example: x at 90, 270 and 450 give
        // midpoints 180 and 360, so the controls sit at 180 and 360.
        for (int i = 0; i < allPointsLength - 2; i++) {
            controlPoints[i * 2][0] = mTrendPoints[i + 1][0] - (tempPoints[i + 1][0] - tempPoints[i][0]) * 0.5f;
            controlPoints[i * 2][1] = mTrendPoints[i + 1][1] - (tempPoints[i + 1][1] - tempPoints[i][1]) * 0.5f;
            controlPoints[i * 2 + 1][0] = mTrendPoints[i + 1][0] + (tempPoints[i + 1][0] - tempPoints[i][0]) * 0.5f;
            controlPoints[i * 2 + 1][1] = mTrendPoints[i + 1][1] + (tempPoints[i + 1][1] - tempPoints[i][1]) * 0.5f;
        }

        mTrendPath.reset();
        mTrendPath.moveTo(mTrendPoints[0][0], mTrendPoints[0][1]);


        // With two points a straight line joins them. Otherwise the first segment is a quadratic
        // using the control before point 1. Middle segments are
        // cubics from the control after point i to the control before point i+1. The last is a
        // quadratic using the control after the second-last point. With one point nothing is added
        // after the moveTo.
        for (int i = 0; i < allPointsLength - 1; i++) {
            if (allPointsLength == 2) {
                mTrendPath.lineTo(mTrendPoints[i + 1][0], mTrendPoints[i + 1][1]);
            } else if (i == 0) {
                mTrendPath.quadTo(controlPoints[i][0], controlPoints[i][1],
                    mTrendPoints[i + 1][0], mTrendPoints[i + 1][1]);
            } else if (i < allPointsLength - 2) {
                mTrendPath.cubicTo(controlPoints[i * 2 - 1][0], controlPoints[i * 2 - 1][1],
                    controlPoints[i * 2][0], controlPoints[i * 2][1],
                    mTrendPoints[i + 1][0], mTrendPoints[i + 1][1]);
            } else if (i == allPointsLength - 2) {
                // Starts a new contour at point i, where the previous segment ended, so the
                // stroked curve stays continuous.
                mTrendPath.moveTo(mTrendPoints[i][0], mTrendPoints[i][1]);
                mTrendPath.quadTo(controlPoints[i * 2 - 1][0], controlPoints[i * 2 - 1][1],
                    mTrendPoints[i + 1][0], mTrendPoints[i + 1][1]);
            }
        }
    }

    /**
     * The path is in content coordinates and is stroked with the gradient shader set in
     * setWeatherAqiData.
     */
    private void drawTrendPath(Canvas canvas) {
        canvas.drawPath(mTrendPath, mTrendPaint);
    }

    /**
     * For each point, draws the AQI value 8 dp above it, a dashed drop line down to the divider,
     * and a 3 dp dot in that AQI's color.
     */
    private void drawTrendTextAndPoint(Canvas canvas) {
        if (mTrendPoints == null) {
            return;
        }

        for (int i = 0; i < mTrendPoints.length; i++) {
            canvas.drawText(String.valueOf(getAqiByPosition(i)), mTrendPoints[i][0],
                mTrendPoints[i][1] - mTrendInterval, mAqiPaint);
            canvas.drawLine(mTrendPoints[i][0], mTrendPoints[i][1], mTrendPoints[i][0],
                mLineDividerY, mHorizontalLinePaint);
            mPointPaint.setColor(getAqiColorByPosition(i));
            canvas.drawCircle(mTrendPoints[i][0], mTrendPoints[i][1], 3 * mDensity, mPointPaint);
        }
    }

    /**
     * Builds one column's display values; null input gives null, which setWeatherAqiData skips.
     * Daily mode labels the column with a fixed word for today, or MM-dd for other days; hourly
     * mode uses a fixed word for the current hour, or HH:00, so 14:37 shows "14:00". Only the
     * today or current-hour column gets the darker time color.
     */
    private TrendViewData analyseOneTrendData(WeatherAqiBean.AirQuality item, boolean isDaily) {
        if (item == null) {
            return null;
        }

        TrendViewData oneData = new TrendViewData();

        long time = item.getTime();
        int aqi = item.getAirQuality();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        oneData.drawAQI = aqi;
        if (isDaily) {
            if (isToday(time)) {
                oneData.drawTime = "今日";
                oneData.timeColor = Color.parseColor("#333333");
            } else {
                oneData.drawTime = mDayDateFormat.format(calendar.getTime());
                oneData.timeColor = Color.parseColor("#999999");
            }
        } else {
            if (isTodayCurHour(time)) {
                oneData.drawTime = "当前";
                oneData.timeColor = Color.parseColor("#333333");
            } else {
                oneData.drawTime = String.format(Locale.getDefault(), "%02d:00", hour);
                oneData.timeColor = Color.parseColor("#999999");
            }
        }

        oneData.AQIColor = AirQualityUtil.getAqiColor(aqi);
        oneData.drawDesc = AirQualityUtil.getAqiDesc(aqi, true);

        return oneData;
    }

    /**
     * Compares year, month, day and hour against now in the default time zone, so the same hour on
     * another day does not match.
     */
    private boolean isTodayCurHour(long timeMillis) {
        Calendar today = Calendar.getInstance();
        int todayYear = today.get(Calendar.YEAR);
        int todayMonth = today.get(Calendar.MONTH);
        int todayDate = today.get(Calendar.DATE);
        int todayHour = today.get(Calendar.HOUR_OF_DAY);

        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(timeMillis);
        int otherYear = other.get(Calendar.YEAR);
        int otherMonth = other.get(Calendar.MONTH);
        int otherDate = other.get(Calendar.DATE);
        int otherHour = other.get(Calendar.HOUR_OF_DAY);

        return todayYear == otherYear && todayMonth == otherMonth
            && todayDate == otherDate && todayHour == otherHour;
    }

    /**
     * Same comparison as isTodayCurHour, ignoring the hour.
     */
    private boolean isToday(long timeMillis) {
        Calendar today = Calendar.getInstance();
        int todayYear = today.get(Calendar.YEAR);
        int todayMonth = today.get(Calendar.MONTH);
        int todayDate = today.get(Calendar.DATE);

        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(timeMillis);
        int otherYear = other.get(Calendar.YEAR);
        int otherMonth = other.get(Calendar.MONTH);
        int otherDate = other.get(Calendar.DATE);

        return todayYear == otherYear && todayMonth == otherMonth
            && todayDate == otherDate;
    }

    /**
     * Receives the three scroll states; onScrollStateChange calls it only when the state actually
     * changes.
     */
    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChange(AirQualityTrendView view, int scrollState);
    }

    /**
     * Display values for one column, filled by analyseOneTrendData and read during drawing and
     * curve building.
     */
    public static class TrendViewData {
        int AQIColor;// aqi标记的背景色
        int drawAQI;// draw aqi
        String drawTime;
        String drawDesc;// aqi描述
        int timeColor;// 时间的字体颜色
    }
}
