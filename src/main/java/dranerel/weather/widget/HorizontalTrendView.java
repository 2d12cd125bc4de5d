/*
 * Draws a horizontally scrollable strip of hourly weather columns with touch dragging and
 * flinging; each column shows a time label, a condition icon and text, a temperature point on a
 * smoothed curve, and a colored AQI tag. setWeatherData turns each hourly bean into a
 * TrendViewData, scales the temperatures into pixels and rebuilds the curve path; onDraw then only
 * paints the stored items, path and points in content coordinates, and the view's scroll offset
 * moves them. Gestures start in onInterceptTouchEvent, which stops any running scroller and claims
 * the touch from the parent. onTouchEvent then either returns a mostly vertical drag to the
 * parent, scrolls with the finger, starts a fling, or treats a short, still touch as a click.
 * computeScroll advances flings frame by frame, and every scroll passes through scrollTo, which
 * clamps the offset to the content width.
 */
package dranerel.weather.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import dranerel.weather.bean.WeatherDetailBean;
import dranerel.weather.helper.AirQualityUtil;
import dranerel.weather.helper.WeatherIconMapper;
import dranerel.weather.util.DensityUtils;

/**
 * A ViewGroup with no children that paints everything itself; its height is fixed and its width
 * comes from the parent.
 */
public class HorizontalTrendView extends ViewGroup {

    /**
     * Listeners hear a state only when it differs from the previous one, because
     * onScrollStateChange drops repeats.
     */
    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChange(HorizontalTrendView view, int scrollState);
    }

    private OnScrollListener mOnScrollListener;
    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    /**
     * The system maximum fling speed is divided by this, so flings here top out at a quarter of
     * the platform limit.
     */
    private static final int SELECTOR_MAX_FLING_VELOCITY_ADJUSTMENT = 4;
    private int mTouchSlop;
    private int mMinimumFlingVelocity;
    private int mMaximumFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private Scroller mFlingScroller;
    private Scroller mAdjustScroller;
    /**
     * Set once a drag turns out mostly vertical; onTouchEvent then passes the rest of the gesture
     * to default View handling. Cleared on each ACTION_DOWN.
     */
    private boolean mAllowInterceptTouchEvent;
    private boolean mPerformClickOnTap;
    /**
     * Last scroller x already applied by computeScroll; 0 means the fling has not produced a frame
     * yet and the scroller's start x should be used.
     */
    private int mPreviousScrollerX;
    private long mLastDownEventTime;
    private float mLastDownEventX;
    private float mLastDownEventY;
    /**
     * X of the last down or move event, so each move scrolls only by the distance since the
     * previous event.
     */
    private float mLastDownOrMoveEventX;

    private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;

    /**
     * Static and filled only while still 0, so every instance shares the density read from the
     * system display metrics.
     */
    private static float mDensity;

    /**
     * Sizes in dp; initializeTrendView multiplies each by the density once per instance to get
     * pixels.
     */
    private float TREND_VIEW_HEIGHT = 180.0f;
    private float TIME_SIZE = 14.0f;
    private float COND_SIZE = 14.0f;
    private float TEMP_SIZE = 14.0f;
    private float AQI_SIZE = 10.0f;

    private Paint mTimePaint;

    private Paint mCondPaint;

    private Paint mTempPaint;

    private Paint mPointPaint;

    private Paint mTrendPaint;

    private float mAqiBaselineY;

    private Paint mAqiPaint;

    private Paint mAqiTagPaint;

    private float mTimeBaselineY;

    private float mCondBaselineY;

    /**
     * Column width in pixels, a sixth of the screen width, so six columns fill the screen; e.g.
     * 1080 px gives 180 px per column.
     */
    private float ONE_ITEM_WIDTH;

    private Rect mIconRect = new Rect();

    private RectF mAqiTagRect = new RectF();

    private List<TrendViewData> mData = new ArrayList<>();

    public HorizontalTrendView(Context context) {
        this(context, null);
    }

    public HorizontalTrendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Initialization must come first, because calculateAllYPosition reads the scaled sizes and the
     * paints' font metrics.
     */
    public HorizontalTrendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeTrendView(context);
        calculateAllYPosition();
    }

    /**
     * Pixels between the top of the trend area and 10dp above the AQI tag; the whole temperature
     * range is spread over this height.
     */
    private float mTrendAreaHeight;

    /**
     * Gap from a trend point up to its temperature label's baseline.
     */
    private float mTrendInterval;

    /**
     * Y of the point for the highest temperature; lower temperatures sit further down.
     */
    private float mTrendStartY;

    /**
     * Pixels per degree, set in setWeatherData; 0 when every temperature is the same.
     */
    private float mOneTempHeight;

    private Path mTrendPath;

    /**
     * 初始化View
     */
    private void initializeTrendView(Context context) {
        // A ViewGroup skips onDraw by default, so drawing has to be turned on here.
        setWillNotDraw(false);

        if (mDensity == 0.0f) {
            mDensity = Resources.getSystem().getDisplayMetrics().density;
        }

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        // Velocities reported by VelocityTracker are capped at this reduced value in ACTION_UP.
        mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity() /
                SELECTOR_MAX_FLING_VELOCITY_ADJUSTMENT;

        ONE_ITEM_WIDTH = DensityUtils.getScreenWidth(context) / 6.0f;
        TREND_VIEW_HEIGHT *= mDensity;
        TIME_SIZE *= mDensity;
        COND_SIZE *= mDensity;
        TEMP_SIZE *= mDensity;
        AQI_SIZE *= mDensity;

        mTimePaint = new Paint();
        mTimePaint.setFakeBoldText(false);
        mTimePaint.setAntiAlias(true);
        mTimePaint.setTextSize(TIME_SIZE);
        mTimePaint.setColor(Color.parseColor("#333333"));
        mTimePaint.setStyle(Paint.Style.FILL);
        mTimePaint.setTextAlign(Paint.Align.CENTER);

        mCondPaint = new Paint();
        mCondPaint.setFakeBoldText(false);
        mCondPaint.setAntiAlias(true);
        mCondPaint.setTextSize(COND_SIZE);
        mCondPaint.setColor(Color.parseColor("#333333"));
        mCondPaint.setStyle(Paint.Style.FILL);
        mCondPaint.setTextAlign(Paint.Align.CENTER);

        mTempPaint = new Paint();
        mTempPaint.setFakeBoldText(false);
        mTempPaint.setAntiAlias(true);
        mTempPaint.setTextSize(TEMP_SIZE);
        mTempPaint.setColor(Color.parseColor("#333333"));
        mTempPaint.setStyle(Paint.Style.FILL);
        mTempPaint.setTextAlign(Paint.Align.CENTER);

        mPointPaint = new Paint();
        mPointPaint.setFakeBoldText(false);
        mPointPaint.setAntiAlias(true);
        mPointPaint.setColor(Color.parseColor("#66CCFF"));
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);

        mTrendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTrendPaint.setStrokeWidth(mDensity);
        mTrendPaint.setStyle(Paint.Style.STROKE);
        mTrendPaint.setColor(Color.parseColor("#66CCFF"));
        mTrendPaint.setAlpha(102);

        mAqiPaint = new Paint();
        mAqiPaint.setFakeBoldText(false);
        mAqiPaint.setAntiAlias(true);
        mAqiPaint.setTextSize(AQI_SIZE);
        mAqiPaint.setColor(Color.WHITE);
        mAqiPaint.setStyle(Paint.Style.FILL);
        mAqiPaint.setTextAlign(Paint.Align.CENTER);

        mAqiTagPaint = new Paint();
        mAqiTagPaint.setAntiAlias(true);
        mAqiTagPaint.setStyle(Paint.Style.FILL);

        mFlingScroller = new Scroller(context);
        mAdjustScroller = new Scroller(context);
        mVelocityTracker = VelocityTracker.obtain();

        // The descent below the baseline plus 8dp puts the bottom of a temperature label about 8dp
        // above its point.
        Paint.FontMetrics fontMetrics = mTempPaint.getFontMetrics();
        mTrendInterval = fontMetrics.bottom + 8 * mDensity;
        mTrendPath = new Path();
    }

    /**
     * Lays rows out top to bottom: 10dp padding, time text, a 10dp gap, a 20dp icon, condition
     * text starting 25dp below the icon top, and 35dp more before the trend area. The 14dp AQI tag
     * ends 12dp above the view bottom. Each baseline is a row's top minus fontMetrics.top, since
     * top is negative.
     */
    private void calculateAllYPosition() {
        float paddingTop = 10 * mDensity;
        Paint.FontMetrics fontMetrics = mTimePaint.getFontMetrics();
        float timeHeight = fontMetrics.bottom - fontMetrics.top;
        mTimeBaselineY = paddingTop - fontMetrics.top;

        float iconTop = paddingTop + timeHeight + 10 * mDensity;
        mIconRect.top = (int) iconTop;
        mIconRect.bottom = (int) (iconTop + 20 * mDensity);

        float condTop = iconTop + 25 * mDensity;

        fontMetrics = mCondPaint.getFontMetrics();
        float condHeight = fontMetrics.bottom - fontMetrics.top;
        mCondBaselineY = condTop - fontMetrics.top;
        mTrendStartY = condTop + condHeight + 35 * mDensity;

        // E.g. at density 2 the view is 360 px, so the tag spans 308 to 336 px.
        float aqiTop = TREND_VIEW_HEIGHT - 12 * mDensity - 14 * mDensity;
        mAqiTagRect.top = aqiTop;
        mAqiTagRect.bottom = aqiTop + 14 * mDensity;
        fontMetrics = mAqiPaint.getFontMetrics();
        float aqiHeight = fontMetrics.bottom - fontMetrics.top;
        // Centers the AQI text vertically inside the 14dp tag.
        mAqiBaselineY = aqiTop + (14 * mDensity - aqiHeight) / 2 - fontMetrics.top;

        mTrendAreaHeight = aqiTop - 10 * mDensity - mTrendStartY;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // No child views to lay out
    }

    private void onScrollStateChange(int scrollState) {
        if (mScrollState == scrollState) {
            return;
        }
        mScrollState = scrollState;
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChange(this, mScrollState);
        }
    }

    /**
     * Columns are placed at i * ONE_ITEM_WIDTH in content coordinates; the path and points are
     * drawn after the columns so they sit on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mData.size(); i++) {
            drawOneItemView(canvas, i * ONE_ITEM_WIDTH, mData.get(i));
        }
        drawTrendPath(canvas);
        drawTrendTextAndPoint(canvas);
    }

    /**
     * The icon's width follows its intrinsic aspect ratio at the fixed icon height, e.g. a square
     * icon becomes 20dp wide centered on the column. Without an intrinsic height it falls back to
     * 25dp wide. Only the horizontal bounds of the shared rect change per item.
     */
    private void drawOneItemView(Canvas canvas, float current, TrendViewData currentData) {
        if (currentData == null) {
            return;
        }
        float current_width_half = current + ONE_ITEM_WIDTH / 2.0f;
        if (currentData.drawTime != null) {
            canvas.drawText(currentData.drawTime, current_width_half, mTimeBaselineY, mTimePaint);
        }
        if (currentData.drawIcon != null) {
            float radio_half;
            if (currentData.drawIcon.getIntrinsicHeight() > 0) {
                radio_half = currentData.drawIcon.getIntrinsicWidth() * 1.0f /
                        currentData.drawIcon.getIntrinsicHeight() * mIconRect.height() / 2.0f;
            } else {
                radio_half = 12.5f * mDensity;
            }
            mIconRect.left = (int) (current_width_half - radio_half);
            mIconRect.right = (int) (current_width_half + radio_half);
            currentData.drawIcon.setBounds(mIconRect);
            currentData.drawIcon.draw(canvas);
        }
        if (currentData.drawCond != null) {
            canvas.drawText(currentData.drawCond, current_width_half, mCondBaselineY, mCondPaint);
        }
        // The tag is always drawn in the item's AQI color, 30dp wide with 7dp corners, even when
        // there is no AQI text.
        mAqiTagPaint.setColor(currentData.AQIColor);
        mAqiTagRect.left = current_width_half - 15 * mDensity;
        mAqiTagRect.right = current_width_half + 15 * mDensity;
        canvas.drawRoundRect(mAqiTagRect, 7 * mDensity, 7 * mDensity, mAqiTagPaint);
        if (currentData.drawAQI != null) {
            canvas.drawText(currentData.drawAQI, current_width_half, mAqiBaselineY, mAqiPaint);
        }
    }

    /**
     * Width is whatever size the spec offers, whatever its mode; height is always the scaled fixed
     * height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),(int) TREND_VIEW_HEIGHT);
    }

    /**
     * Only ACTION_DOWN is intercepted, which routes the whole gesture to onTouchEvent. The parent
     * is told not to intercept until a vertical drag hands control back. Touching during a fling
     * stops it and reports idle; stopping only the adjust scroller leaves the state unchanged.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mAllowInterceptTouchEvent = false;
                mLastDownOrMoveEventX = mLastDownEventX = ev.getX();
                mLastDownEventY = ev.getY();
                mLastDownEventTime = ev.getEventTime();
                mPerformClickOnTap = true;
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
            }
        }
        return false;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        if (mAllowInterceptTouchEvent) {
            return super.onTouchEvent(ev);
        }

        // The tracker is recycled at the end of each gesture, so it is obtained again on the first
        // event of the next one.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float eventX = ev.getX();
                float eventY = ev.getY();
                // Before scrolling starts, movement is measured from the down point. Vertical wins
                // ties once it passes the slop; otherwise horizontal movement past the slop starts
                // touch scrolling. That first move does not scroll, so the slop distance is never
                // applied.
                if (mScrollState != OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    int deltaX = (int) Math.abs(eventX - mLastDownEventX);
                    int deltaY = (int) Math.abs(eventY - mLastDownEventY);
                    if (deltaY > mTouchSlop && deltaY >= deltaX) {
                        // Mostly vertical drag: let the parent take over the gesture
                        getParent().requestDisallowInterceptTouchEvent(false);
                        mAllowInterceptTouchEvent = true;
                        return super.onTouchEvent(ev);
                    } else if (deltaX > mTouchSlop) {
                        onScrollStateChange(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                    }
                } else {
                    // Negated because dragging right should reveal earlier columns, which lowers
                    // the scroll x; scrollBy goes through the clamped scrollTo.
                    scrollBy((int) -(eventX - mLastDownOrMoveEventX), 0);
                    invalidate();
                }
                mLastDownOrMoveEventX = eventX;
                break;
            }
            case MotionEvent.ACTION_UP: {
                VelocityTracker velocityTracker = mVelocityTracker;
                // Units of 1000 give pixels per second, capped at the reduced maximum.
                velocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
                int initialVelocity = (int) velocityTracker.getXVelocity();
                if (Math.abs(initialVelocity) > mMinimumFlingVelocity) {
                    fling(initialVelocity);
                    onScrollStateChange(OnScrollListener.SCROLL_STATE_FLING);
                } else {
                    // A release counts as a tap only if it stayed within the horizontal slop and
                    // ended within the tap timeout; vertical movement is not checked here.
                    int eventX = (int) ev.getX();
                    int deltaMoveX = (int) Math.abs(eventX - mLastDownEventX);
                    long deltaTime = ev.getEventTime() - mLastDownEventTime;
                    if (deltaMoveX <= mTouchSlop && deltaTime < ViewConfiguration.getTapTimeout()
                            && mPerformClickOnTap) {
                        mPerformClickOnTap = false;
                        performClick();
                    }
                    onScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            }
            // Cancel only resets the state and the tracker; it leaves any scroller as it is.
            case MotionEvent.ACTION_CANCEL: {
                onScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            }
        }
        return true;
    }

    /**
     * computeScroll scrolls by the previous x minus the current x. A positive velocity therefore
     * starts at 0 and grows, and a negative one starts at Integer.MAX_VALUE and shrinks, so each
     * stays inside the 0 to MAX_VALUE bounds. Resetting mPreviousScrollerX makes the first frame
     * use the start x.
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

    /**
     * Advances the fling scroller while it runs, otherwise the adjust scroller, and does nothing
     * once both have finished.
     */
    @Override
    public void computeScroll() {
        Scroller scroller = mFlingScroller;
        if (scroller.isFinished()) {
            scroller = mAdjustScroller;
            if (scroller.isFinished()) {
                return;
            }
        }
        scroller.computeScrollOffset();
        int currentScrollerX = scroller.getCurrX();
        // Without this, a negative fling's first frame would scroll by nearly Integer.MAX_VALUE.
        // E.g. start MAX, current MAX-50 gives scrollBy(50), moving the content left as the finger
        // did.
        if (mPreviousScrollerX == 0) {
            mPreviousScrollerX = scroller.getStartX();
        }
        scrollBy(-currentScrollerX + mPreviousScrollerX, 0);
        mPreviousScrollerX = currentScrollerX;
        // Only a finished fling reports idle; while a scroller runs, invalidate schedules the next
        // frame.
        if (scroller.isFinished()) {
            onScrollerFinished(scroller);
        } else {
            invalidate();
        }
    }

    /**
     * E.g. 24 columns of 180 px give 4320 px, truncated to int.
     */
    private int getContentWidth() {
        if (mData == null || mData.isEmpty()) {
            return 0;
        }
        return (int)(ONE_ITEM_WIDTH * mData.size());
    }

    /**
     * Every scroll, including scrollBy and fling frames, ends here, and x is clamped to 0..content
     * width minus view width. E.g. 4320 px of content in a 1080 px view allows 0..3240. Content
     * narrower than the view pins x at 0; y passes through unchanged.
     */
    @Override
    public void scrollTo(int x, int y) {
        int viewWidth = getWidth();
        int contentWidth = getContentWidth();
        int max = contentWidth - viewWidth;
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

    private void appendToTrendViewData(TrendViewData trendViewData) {
        if (mData != null && trendViewData != null) {
            mData.add(trendViewData);
        }
    }

    private int getTrendViewDataSize() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Out-of-range positions give 0 rather than throwing.
     */
    private int getTemperatureByPosition(int position) {
        if (mData != null && position >= 0 && position < mData.size()) {
            return mData.get(position).drawTemp;
        }
        return 0;
    }

    /**
     * 设置数据
     * @param weatherData 可以保留为null;如果有数据且数量大于0,则进行绘图
     */
    public void setWeatherData(List<WeatherDetailBean.HourWeatherCondition> weatherData) {
        // Null or empty input returns before clearing, so the previous data stays on screen.
        if (weatherData == null || weatherData.size() <= 0) {
            return;
        }
        clearTrendViewData();
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        // Null beans are skipped, and min and max track only the items kept.
        for (WeatherDetailBean.HourWeatherCondition weatherCondition : weatherData) {
            TrendViewData trendViewData = analyseOneTrendData(weatherCondition);
            if (trendViewData != null) {
                int drawTemp = trendViewData.drawTemp;
                min = Math.min(drawTemp, min);
                max = Math.max(drawTemp, max);
                appendToTrendViewData(trendViewData);
            }
        }
        int temperatureSpread = max - min;
        // E.g. temperatures 20 to 28 over a 200 px area give 25 px per degree; equal temperatures
        // give 0, so every point sits at mTrendStartY.
        mOneTempHeight =  temperatureSpread > 0 ? mTrendAreaHeight / temperatureSpread : 0;
        generateControlPoints(max);
        invalidate();
    }

    private float calculateDistance(float one_x, float one_y, float two_x, float two_y) {
        return (float) Math.sqrt(Math.pow(two_x - one_x, 2) + Math.pow(two_y - one_y, 2));
    }

    /**
     * Share of the first segment in the total length of the path one-two-three; e.g. lengths 3 and
     * 1 give 0.75. Three equal points divide 0 by 0 and give NaN.
     */
    private float calculatePercent(float[] one, float[] two, float[] three) {
        float distanceOne = calculateDistance(one[0], one[1], two[0], two[1]);
        float distanceTwo = calculateDistance(two[0], two[1], three[0], three[1]);
        return distanceOne / (distanceOne + distanceTwo);
    }

    /**
     * Per item, the column center x and the scaled y; null until data is first set.
     */
    private float[][] mTrendPoints;

    /**
     * Point y is mTrendStartY + mOneTempHeight * (max - temp), so warmer hours sit higher. Each
     * interior point gets two control points at that point minus and plus a quarter of the vector
     * from its left neighbor to its right neighbor. With 180 px columns, they fall 90 px to each
     * side.
     */
    private void generateControlPoints(int max) {
        final int length = getTrendViewDataSize();
        mTrendPoints = new float[length][2];
        for (int i = 0; i < length; i++) {
            final int temp = getTemperatureByPosition(i);
            mTrendPoints[i][0] = i * ONE_ITEM_WIDTH + ONE_ITEM_WIDTH / 2.0f;
            mTrendPoints[i][1] = mTrendStartY + mOneTempHeight * (max - temp);
        }

        float[][] m = new float[length][2];
        float[][] mct1ct2 = new float[length * 2][2];
        for (int i = 0; i < length - 1; i++) {
            m[i][0] = (mTrendPoints[i][0] + mTrendPoints[i + 1][0]) / 2.0f;
            m[i][1] = (mTrendPoints[i][1] + mTrendPoints[i + 1][1]) / 2.0f;
        }
        // Index 2i holds the incoming control of point i+1 and index 2i+1 its outgoing one.
        for (int i = 0; i < length - 2; i++) {
            mct1ct2[i * 2][0] = mTrendPoints[i + 1][0] - 0.5f * (m[i + 1][0] - m[i][0]);
            mct1ct2[i * 2][1] = mTrendPoints[i + 1][1] - 0.5f * (m[i + 1][1] - m[i][1]);
            mct1ct2[i * 2 + 1][0] = mTrendPoints[i + 1][0] + 0.5f * (m[i + 1][0] - m[i][0]);
            mct1ct2[i * 2 + 1][1] = mTrendPoints[i + 1][1] + 0.5f * (m[i + 1][1] - m[i][1]);
        }

        if (length == 2) {
            // With no interior point, the midpoint keeps the single segment straight.
            mct1ct2[0][0] = m[0][0];
            mct1ct2[0][1] = m[0][1];
        }
        mTrendPath.reset();
        mTrendPath.moveTo(mTrendPoints[0][0], mTrendPoints[0][1]);
        // The first segment is a quadratic using the incoming control of point 1; middle segments
        // are cubics joining point i's outgoing control with point i+1's incoming one; the last is
        // a quadratic using the outgoing control of the second-to-last point. With one item no
        // segment is added, so only the point and label show.
        for (int i = 0; i < length - 1; i++) {
            if (i == 0) {
                mTrendPath.quadTo(mct1ct2[i][0], mct1ct2[i][1], mTrendPoints[i + 1][0], mTrendPoints[i + 1][1]);
            } else if (i < length - 2) {
                mTrendPath.cubicTo(mct1ct2[2 * i - 1][0], mct1ct2[2 * i - 1][1], mct1ct2[2 * i][0], mct1ct2[2 * i][1], mTrendPoints[i + 1][0], mTrendPoints[i + 1][1]);
            } else if (i == length - 2) {
                mTrendPath.moveTo(mTrendPoints[i][0], mTrendPoints[i][1]);
                mTrendPath.quadTo(mct1ct2[2 * (length - 2) - 1][0], mct1ct2[2 * (length - 2) - 1][1],
                        mTrendPoints[i + 1][0], mTrendPoints[i + 1][1]);
            }
        }
    }

    private void drawTrendPath(Canvas canvas) {
        canvas.drawPath(mTrendPath, mTrendPaint);
    }

    /**
     * Each label is centered mTrendInterval above its point, and the dot has a 3dp radius; nothing
     * is drawn before data has been set.
     */
    private void drawTrendTextAndPoint(Canvas canvas) {
        if (mTrendPoints == null) {
            return;
        }
        for (int i = 0; i < mTrendPoints.length; i++) {
            int position = i;
            canvas.drawText(getTemperatureByPosition(position) + "°",
                    mTrendPoints[i][0], mTrendPoints[i][1] - mTrendInterval, mTempPaint);
            canvas.drawCircle(mTrendPoints[i][0], mTrendPoints[i][1], 3 * mDensity, mPointPaint);
        }
    }

    /**
     * Labels the current hour of today with "现在" and other hours as zero-padded "HH:00", e.g. 9
     * gives "09:00". The icon, AQI text and AQI color come from the helper utilities, and the icon
     * call always passes true.
     */
    private TrendViewData analyseOneTrendData(WeatherDetailBean.HourWeatherCondition weatherCondition) {
        if (weatherCondition == null) {
            return null;
        }
        TrendViewData trendViewData = new TrendViewData();
        long weatherDataTime = weatherCondition.getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(weatherDataTime);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int conditionId = weatherCondition.getConditionId();
        String condition = weatherCondition.getCondition();
        int aqi = weatherCondition.getAqi();
        int temperature = weatherCondition.getTemperature();
        if (isTodayCurHour(weatherDataTime)) {
            trendViewData.drawTime = "现在";
        } else {
            trendViewData.drawTime = String.format(Locale.getDefault(),"%02d:00", hour);
        }
        trendViewData.drawCond = condition;
        int dayIconResource = WeatherIconMapper.getIconResId(conditionId, true);
        trendViewData.drawIcon = getResources().getDrawable(dayIconResource);
        trendViewData.drawTemp = temperature;
        trendViewData.drawAQI = AirQualityUtil.getAqiText(aqi, true);
        trendViewData.AQIColor = AirQualityUtil.getAqiColor(aqi);
        return trendViewData;
    }

    /**
     * The current date fields must be read before the same Calendar is overwritten with dataTime.
     * Both times are compared to the hour in the default time zone.
     */
    private boolean isTodayCurHour(long dataTime) {
        Calendar currentTime = Calendar.getInstance();
        int year = currentTime.get(Calendar.YEAR);
        int month = currentTime.get(Calendar.MONTH);
        int day = currentTime.get(Calendar.DAY_OF_MONTH);
        int hour = currentTime.get(Calendar.HOUR_OF_DAY);
        currentTime.setTimeInMillis(dataTime);
        return year == currentTime.get(Calendar.YEAR) &&
                month == currentTime.get(Calendar.MONTH) &&
                day == currentTime.get(Calendar.DAY_OF_MONTH) &&
                hour == currentTime.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * One column's display values; drawTemp sets both the curve scale and the temperature label.
     */
    public static class TrendViewData {
        String drawTime;
        String drawCond;
        Drawable drawIcon;
        int drawTemp;
        String drawAQI;
        int AQIColor;
    }
}
