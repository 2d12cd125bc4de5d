/*
 * Draws a horizontally scrollable strip of hourly weather columns: a time label and condition icon
 * at the top, a smoothed temperature curve with gradient fill, dots and degree text in the middle,
 * and at the bottom a two-part AQI bar with its level text and a wind description. The constructor
 * fixes every vertical position once, from density and font metrics. setHourlyData turns
 * HourWeather entries into HourlyItem columns, computes the curve points and rebuilds the line and
 * fill paths; onDraw only reads that state. Touches are claimed on ACTION_DOWN. Horizontal drags
 * move the content with scrollBy, fast releases start a fling that computeScroll plays back frame
 * by frame, and each scroll passes through the clamping scrollTo. Scroll state changes reach the
 * OnScrollListener through setScrollState.
 */
package com.zalnevan.weather.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import app.report.ArrayUtils;
import app.weather.ui.AqiHelper;
import app.weather.ui.WeatherBackground;
import app.ui.DisplayUtils;
import com.zalnevan.weather.module.weather.objects.weather.HourWeather;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class HourlyTrendView extends ViewGroup {
    /**
     * Shared by all instances and filled from the system display metrics by the first constructor
     * that finds it still zero; every dp value below is multiplied by it.
     */
    public static float density;
    public final int primary_text_color;
    public final int secondary_text_color;
    /**
     * Top and bottom are fixed in the constructor, while left and right are rewritten for each
     * column in onDraw before the icon's bounds are set from it.
     */
    public final Rect ICON_RECT;
    /**
     * Reused for every half-bar: its top and bottom come from the constructor, its left and right
     * are set twice per column in onDraw.
     */
    public final RectF mBar;
    /**
     * computeScroll runs mFlingScroller first and falls back to mScroller; ACTION_DOWN
     * force-finishes both.
     */
    public Scroller mScroller, mFlingScroller;
    public int mMinVelocity;
    /**
     * A quarter of the system maximum, passed as the cap when the release velocity is computed, so
     * flings stay slower than the platform default.
     */
    public int mMaxVelocity;

    /**
     * Display data for one hourly column, built from a HourWeather by setHourlyData and read by
     * onDraw.
     */
    public static final class HourlyItem {

        /**
         * Time text at the top of the column.
         */
        public String label;
        /**
         * Wind description drawn at the bottom of the column.
         */
        public String subtitle;
        /**
         * AQI level text, drawn above whichever half-bar the scroll progress falls in.
         */
        public String extraText;
        public int temperature;
        /**
         * Color of both half-bars and of the AQI text.
         */
        public int extraColor;
        /**
         * True when the item's hour matches the device clock's current hour; it switches the time
         * label to the primary color and enlarges the dot.
         */
        public boolean isNow;

        public Drawable icon;
    }

    /**
     * Columns in data order; entry i matches pointsArr[i].
     */
    public final ArrayList<HourlyItem> list = new ArrayList<>();
    public OnScrollListener mScrollListener;
    /**
     * Holds one of the SCROLL_ constants; setScrollState changes it and notifies the listener when
     * the value differs.
     */
    public int mScrollState = SCROLL_NONE;
    public static final int SCROLL_NONE = 0;
    public static final int SCROLL_DRAGGING = 1;
    public static final int SCROLL_FLING = 2;

    /**
     * In dp until the constructor multiplies by density, then in px: padding at the left and right
     * ends of the content.
     */
    public float mWidthMeasure = 10;
    /**
     * Column width in px. Six columns fill the screen after both paddings and both extra margins
     * are removed, e.g. screen 1080, density 3: (1080 - 2*30 - 2*36) / 6 = 158.
     */
    public float mItemW;
    /**
     * Used only to narrow the column width in the constructor.
     */
    public float mExtraWidthMeasure = 12;
    /**
     * Fixed view height returned by onMeasure, and the base from which the bottom rows are laid
     * out upward.
     */
    public float mHeightMeasure = 190;
    public float mTimeTextSize = 12;
    public float mDegreeTextSize = 16;
    public float mExtraTextSize = 11;
    public float mLabelTextSize = 10;
    // 文字
    public Paint timePaint;
    public Paint labelPaint;
    public Paint degreePaint;
    public Paint extraPaint;
    // 曲线
    public Paint pointPaint;
    public Paint linePaint;
    public Paint fillPaint;
    // 背景
    public Paint barPaint;

    /**
     * Baselines and chart bounds are in view pixels and are computed once in the constructor.
     */
    public float mTimeBaseline;
    public float mLabelBaseline;
    public float mExtraBaseline;
    /**
     * How far above a curve point the temperature text's baseline sits: the font's bottom extent
     * plus 4dp, so the text clears the dot.
     */
    public float mDegreeBaseOffset;
    /**
     * mChartTop is the y of the highest temperature; mChartTop + mChartHeight is the bottom edge
     * of the gradient fill.
     */
    public float mChartTop;
    public float mChartHeight;

    /**
     * Curve through pointsArr; mAreaPath is the closed region under it down to the chart bottom.
     */
    public Path mlinePath;
    public final Path mBarPath = new Path();
    /**
     * Corner radii for Path.addRoundRect as x/y pairs for top-left, top-right, bottom-right and
     * bottom-left: the top corners are rounded 2dp by 4dp and the bottom corners are square.
     */
    public final float[] mBarRadii = new float[]{
            DisplayUtils.dpToPx(2f), DisplayUtils.dpToPx(4f),
            DisplayUtils.dpToPx(2f), DisplayUtils.dpToPx(4f),
            0.0f, 0.0f,
            0.0f, 0.0f
    };

    /**
     * Per column, [0] is the column's center x in content coordinates and [1] is the temperature's
     * y; it is rebuilt by setHourlyData with one row per list entry.
     */
    public float[][] pointsArr;
    public Path mAreaPath;
    /**
     * Pixels per degree; zero when all temperatures are equal, which puts every point on
     * mChartTop.
     */
    public float yScale;
    /**
     * Obtained lazily in onTouchEvent because it is recycled and nulled at the end of each
     * gesture.
     */
    public VelocityTracker mVelocityTracker;
    public int touchSlop;
    /**
     * X of the previous move event, so each drag step scrolls only by the distance since the last
     * event.
     */
    public float lastMoveX;
    /**
     * downX, downY and downEventTime are recorded in onInterceptTouchEvent on ACTION_DOWN and read
     * by onTouchEvent.
     */
    public float downX;
    public float downY;
    public long downEventTime;

    /**
     * Last Scroller x that computeScroll applied; it is reset to zero when a fling starts so the
     * next frame seeds it from the scroller's start x.
     */
    public int mScrollX;

    public HourlyTrendView(Context context) {
        this(context, null);
    }

    public HourlyTrendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Scales the size fields to pixels, builds the paints and scrollers, then lays out the rows:
     * top-down for time, icon and chart top, and bottom-up for wind text, bar, AQI text and chart
     * bottom.
     */
    public HourlyTrendView(Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw by default; without this call nothing would be drawn.
        setWillNotDraw(false);
        primary_text_color = Color.parseColor("#333333");
        secondary_text_color = Color.parseColor("#999999");
        ICON_RECT = new Rect();
        mBar = new RectF();
        if (density == 0) {
            density = Resources.getSystem().getDisplayMetrics().density;
        }
        ViewConfiguration config = ViewConfiguration.get(context);

        touchSlop = config.getScaledTouchSlop();
        mMinVelocity = config.getScaledMinimumFlingVelocity();
        mMaxVelocity = config.getScaledMaximumFlingVelocity() / 4;

        // Each instance scales its own dp defaults exactly once here; mItemW below depends on the
        // scaled values, so the order matters.
        mWidthMeasure = mWidthMeasure * density;
        mExtraWidthMeasure = mExtraWidthMeasure * density;
        mHeightMeasure = mHeightMeasure * density;
        mTimeTextSize = mTimeTextSize * density;
        mDegreeTextSize = mDegreeTextSize * density;
        mExtraTextSize = mExtraTextSize * density;
        mLabelTextSize = mLabelTextSize * density;
        //每个小时区域的宽度
        mItemW = (DisplayUtils.screenWidth() - mWidthMeasure * 2 - mExtraWidthMeasure * 2) / 6;
        //时间绘制创建
        timePaint = new Paint();
        //不设置 字体为粗体
        timePaint.setFakeBoldText(false);
        //设置边缘锯齿
        timePaint.setAntiAlias(true);
        //设置字体大小
        timePaint.setTextSize(mTimeTextSize);
        //设置颜色（十六进制）
        timePaint.setColor(primary_text_color);
        // 设置填充样式为充满
        timePaint.setStyle(Paint.Style.FILL);
        // 设置中心对齐 文字
        timePaint.setTextAlign(Paint.Align.CENTER);

        labelPaint = new Paint();
        labelPaint.setFakeBoldText(false);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(mLabelTextSize);
        labelPaint.setColor(Color.parseColor("#666666"));
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        degreePaint = new Paint();
        degreePaint.setFakeBoldText(false);
        degreePaint.setAntiAlias(true);
        degreePaint.setTextSize(mDegreeTextSize);
        degreePaint.setColor(Color.parseColor("#333333"));
        degreePaint.setStyle(Paint.Style.FILL);
        degreePaint.setTextAlign(Paint.Align.CENTER);

        pointPaint = new Paint();
        pointPaint.setFakeBoldText(false);
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(Color.parseColor("#1C91FF"));
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setTextAlign(Paint.Align.CENTER);
        // A soft glow of the same blue around every dot.
        pointPaint.setShadowLayer(1f * density, 0, 0, Color.parseColor("#801D91FF"));

        // 线条
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(1.5f * density);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#1D91FF"));
        // Its vertical gradient shader is set at the end of the constructor, once the chart bounds
        // are known.
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        extraPaint = new Paint();
        //不设置 字体为粗体
        extraPaint.setFakeBoldText(false);
        //设置边缘锯齿
        extraPaint.setAntiAlias(true);
        //设置字体大小
        extraPaint.setTextSize(mExtraTextSize);
        //设置颜色（十六进制）
        extraPaint.setColor(Color.parseColor("#6EC46E"));
        // 设置填充样式为充满
        extraPaint.setStyle(Paint.Style.FILL);
        // 设置中心对齐 文字
        extraPaint.setTextAlign(Paint.Align.CENTER);

        // Color and alpha are set per half-bar in onDraw; the color goes first because setColor
        // also replaces the alpha.
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);

        mFlingScroller = new Scroller(context);
        mScroller = new Scroller(context);
        mVelocityTracker = VelocityTracker.obtain();

        // Example at density 3: the temperature text baseline sits the font's bottom extent plus
        // 12px above each point.
        Paint.FontMetrics degreeFontMetrics = degreePaint.getFontMetrics();
        mDegreeBaseOffset = (degreeFontMetrics.bottom + 4 * density);
        mlinePath = new Path();
        mAreaPath = new Path();
        // Time text starts 10dp from the top. Subtracting the negative font top turns that edge
        // into a baseline.
        float top = 10 * density;
        Paint.FontMetrics fontMetrics = timePaint.getFontMetrics();
        mTimeBaseline = top - fontMetrics.top;
        float top1 = top + (fontMetrics.bottom - fontMetrics.top);
        // The icon sits 14dp below the time text and is 18dp tall; the chart starts 32dp below the
        // icon.
        float iconTop = top1 + 14 * density;
        ICON_RECT.top = (int) iconTop;

        float iconBottom = iconTop + 18 * density;
        ICON_RECT.bottom = (int) iconBottom;
        mChartTop = iconBottom + 16 * 2 * density;

        Paint.FontMetrics labelFontMetrics = labelPaint.getFontMetrics();
        float labelMeasureHeight = (labelFontMetrics.bottom - labelFontMetrics.top);
        // Top of the wind text, leaving 20dp below it; adding the ascent gives its baseline.
        float bottom = mHeightMeasure - 10 * 2 * density - labelMeasureHeight;
        float baseline = bottom + Math.abs(labelPaint.ascent());
        mLabelBaseline = baseline;
        // The AQI bar is 8dp tall and ends 6dp above the wind text.
        float top2 = bottom - 3 * 2 * density - 4 * 2 * density;
        mBar.top = top2;
        mBar.bottom = top2 + 4 * 2 * density;
        Paint.FontMetrics extraFontMetrics = extraPaint.getFontMetrics();
        float extraMeasureHeight = (extraFontMetrics.bottom - extraFontMetrics.top);
        // AQI text top sits 2dp above the bar, and the chart ends 2dp above that text, so
        // mChartHeight is whatever height remains between the two halves of the layout.
        float extraTop = top2 - 1 * 2 * density - extraMeasureHeight;
        float extralBaseline = extraTop + Math.abs(extraPaint.ascent());
        mExtraBaseline = extralBaseline;
        mChartHeight = extraTop - 1 * 2 * density - mChartTop;
        // Fades from light blue at the chart top to transparent at the chart bottom; CLAMP keeps
        // the end colors beyond that range, and x plays no part, so scrolling does not shift it.
        LinearGradient shader = new LinearGradient(0, mChartTop, 0, mChartTop + mChartHeight, Color.parseColor("#E4EFFF"), Color.parseColor("#00FFFFFF"), Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
    }

    /**
     * Total scrollable width: columns plus both paddings, or 0 when there is no data, e.g. 24
     * columns of 158 with 30 padding give 3792 + 60 = 3852.
     */
    private int getContentWidth() {
        if (this.list == null || this.list.isEmpty()) {
            return 0;
        }
        int count = this.list.size();
        float dw = (this.mItemW * count) + (mWidthMeasure * 2);
        return (int) dw;
    }

    private int getTrendViewDataSize() {
        return this.list != null ? this.list.size() : 0;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.mScrollListener = listener;
    }

    /**
     * Notifies the listener only on a real change, so repeated calls with the same state are
     * silent.
     */
    public final void setScrollState(int scrollState) {
        if (mScrollState == scrollState) {
            return;
        } else {
            mScrollState = scrollState;
        }
        final OnScrollListener listener = mScrollListener;
        if (listener != null) {
            listener.onScrollStateChanged(this, scrollState);
        }
    }

    /**
     * The argument is subtracted from the screen width before dividing by six. Existing points are
     * not recomputed, so call this before setHourlyData.
     */
    public void setItemWidth(int itemWidth) {
        this.mItemW = (DisplayUtils.screenWidth() - itemWidth) / 6f;
    }

    /**
     * Null or empty input returns at once and keeps the previous columns. Otherwise it rebuilds
     * the list, the temperature range, the point coordinates and both paths, then requests a
     * redraw.
     */
    public final void setHourlyData(List<HourWeather> data) {
        if (data == null || data.size() <= 0) {
            return;
        }

        // Old columns are dropped before new ones are added.
        if (list != null) {
            list.clear();
        }
        // 最高、最低温度
        int lowest = Integer.MAX_VALUE;
        int highest = Integer.MIN_VALUE;
        // Null entries are skipped, so later items shift left and columns no longer line up
        // one-to-one with the input indices.
        for (HourWeather item : data) {
            final HourlyItem hourlyItem;
            if (item == null) {
                hourlyItem = null;
            } else {
                hourlyItem = new HourlyItem();
                long time = item.getTime();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int aqi = ArrayUtils.toInt(item.getAqi(), -1);
                int temperature = ArrayUtils.toInt(item.getTemperature(), 0);
                // 与当前时间处于同一小时的显示为"现在"
                Calendar now = Calendar.getInstance();
                int nowYear = now.get(Calendar.YEAR);
                int nowMonth = now.get(Calendar.MONTH);
                int nowDay = now.get(Calendar.DAY_OF_MONTH);
                int nowHour = now.get(Calendar.HOUR_OF_DAY);
                now.setTimeInMillis(time);
                if (nowYear == now.get(Calendar.YEAR) && nowMonth == now.get(Calendar.MONTH)
                        && nowDay == now.get(Calendar.DAY_OF_MONTH) && nowHour == now.get(Calendar.HOUR_OF_DAY)) {
                    hourlyItem.isNow = true;
                    hourlyItem.label = "\u73b0\u5728";
                } else {
                    // Other hours show the two-digit hour followed by a fixed suffix, e.g. 7
                    // becomes "07" plus that suffix.
                    hourlyItem.label = String.format(Locale.getDefault(), "%02d\u65f6", hour);
                }
                // Hours 6 through 18 inclusive use the day icon, e.g. 18:00 is day and 19:00 is
                // night.
                boolean isDay = hour >= 6 && hour <= 18;
                int iconRes = WeatherBackground.INSTANCE.iconRes(item.getConditionId(), false, isDay);
                hourlyItem.icon = getResources().getDrawable(iconRes);
                hourlyItem.temperature = temperature;
                hourlyItem.extraText = AqiHelper.INSTANCE.aqiLevelText(aqi, true);
                hourlyItem.extraColor = AqiHelper.INSTANCE.aqiColor(aqi);
                hourlyItem.subtitle = item.getWindLevelDesc();
            }
            // 记录最高和最低温度
            if (hourlyItem != null) {
                // Range over the kept items only; it drives yScale and each point's offset from
                // the top.
                final int tem = hourlyItem.temperature;
                lowest = Math.min(tem, lowest);
                highest = Math.max(tem, highest);
                if (list != null) {
                    list.add(hourlyItem);
                }
            }
        }

        // Example: temperatures 20 to 26 with a 300px chart give 50px per degree, so 23 degrees
        // lands at mChartTop + (26 - 23) * 50 = mChartTop + 150.
        final int excursion = highest - lowest;
        // 每一度占多少像素，空间高度除以温差
        yScale = excursion > 0 ? mChartHeight / excursion : 0;
        // 计算出实际点的坐标位置

        int n = getTrendViewDataSize();
        pointsArr = new float[n][2];
        // X is the column center, e.g. i = 2, width 158, padding 30 gives 79 + 316 + 30 = 425; y
        // grows downward as the temperature falls below the highest.
        for (int i = 0; i < n; i++) {
            int tem = 0;
            if (list != null && i >= 0 && i < list.size()) {
                tem = list.get(i).temperature;
            }
            // x: 两边留空 + 列宽 * i + 列宽 / 2
            pointsArr[i][0] = mItemW / 2 + (mItemW * i + mWidthMeasure);
            // y: yScale: 每一度占多少像素，最高点 + （最高值 - 当前点）* 每度像素
            pointsArr[i][1] = mChartTop + (highest - tem) * yScale;
        }

        // -------------------------------------------------------------------------
        int l = n;
        // 计算辅助线（控制点），控制点在点中间
        // 中点
        float[][] middlePointArr = new float[l][2];

        // 设置控制点
        float[][] controlPointArr = new float[(l) * 2][2];

        // Midpoint of each neighbouring pair; the last slot stays unused.
        for (int i = 0; i < l - 1; i++) {
            middlePointArr[i][0] = (pointsArr[i][0] + pointsArr[i + 1][0]) / 2;
            middlePointArr[i][1] = (pointsArr[i][1] + pointsArr[i + 1][1]) / 2;
        }

        // 下面是算出控制点坐标
        float co = 0.5f;
        // For each interior point i + 1, two control points are placed on either side of it along
        // the line joining the neighbouring midpoints, at half that distance: [2i] before the
        // point and [2i + 1] after it. Only the first 2*(l - 2) slots are filled.
        for (int i = 0; i < l - 2; i++) {

            controlPointArr[i * 2][0] = pointsArr[i + 1][0] - co * (middlePointArr[i + 1][0] - middlePointArr[i][0]);
            controlPointArr[i * 2][1] = pointsArr[i + 1][1] - co * (middlePointArr[i + 1][1] - middlePointArr[i][1]);
            controlPointArr[i * 2 + 1][0] = pointsArr[i + 1][0] + co * (middlePointArr[i + 1][0] - middlePointArr[i][0]);
            controlPointArr[i * 2 + 1][1] = pointsArr[i + 1][1] + co * (middlePointArr[i + 1][1] - middlePointArr[i][1]);
        }

        mlinePath.reset();
        // With no points both paths stay empty. This happens when every input entry was null.
        if (l == 0) {
            mAreaPath.reset();
            invalidate();
            return;
        }
        // 确定起点
        mlinePath.moveTo(pointsArr[0][0], pointsArr[0][1]);
        // 两点之间画曲线
        for (int i = 0; i < l - 1; i++) {
            // With a single point the loop does not run and the path holds only its start. With
            // two points the segment is straight; from three points up the first and last segments
            // are quadratic and the rest cubic.
            if (l == 2) {
                mlinePath.lineTo(pointsArr[i + 1][0], pointsArr[i + 1][1]);
            } else if (i == 0) {
                mlinePath.quadTo(controlPointArr[i][0], controlPointArr[i][1],
                        pointsArr[i + 1][0], pointsArr[i + 1][1]);
            } else if (i < l - 2) {
                // Each middle segment leaves through the "after" control of its start point and
                // arrives through the "before" control of its end point, so the curve passes
                // smoothly through every point.
                mlinePath.cubicTo(controlPointArr[(i - 1) * 2 + 1][0], controlPointArr[(i - 1) * 2 + 1][1],
                        controlPointArr[i * 2][0], controlPointArr[i * 2][1],
                        pointsArr[i + 1][0], pointsArr[i + 1][1]);
            } else if (i == l - 2) {
                // Example with three points: i = 0 uses control [0], and i = 1 equals l - 2 and
                // uses control [1].
                mlinePath.quadTo((controlPointArr[(i - 1) * 2 + 1][0]), (controlPointArr[(i - 1) * 2 + 1][1]),
                        pointsArr[i + 1][0], pointsArr[i + 1][1]);
            }
        }

        // -------------------------------------------------------------------------
        // 第一个点坐标
        final float fristPointX = pointsArr[0][0];
        final float fristPointY = pointsArr[0][1];
        // 最后一个点坐标
        final float lastPointX = pointsArr[n - 1][0];
        // 底部坐标
        mAreaPath.reset();
        // The fill follows the curve, drops to the chart bottom under the last point, runs back
        // under the first point and closes.
        mAreaPath.moveTo(fristPointX, fristPointY);
        mAreaPath.addPath(mlinePath);
        mAreaPath.lineTo(lastPointX,mChartTop+mChartHeight);
        mAreaPath.lineTo(fristPointX,mChartTop+mChartHeight);
        mAreaPath.close();

        // Requests a redraw with the new paths.
        invalidate();
    }

    /**
     * Runs once per frame while a scroller is active, and each call that leaves it unfinished asks
     * for another frame through invalidate.
     */
    @Override
    public final void computeScroll() {
        Scroller scroller = mFlingScroller;
        if (scroller.isFinished()) {
            scroller = mScroller;
            if (scroller.isFinished()) {
                return;
            }
        }
        // Advances the scroller to its position for the current frame before currX is read.
        scroller.computeScrollOffset();
        final int sourceX = scroller.getStartX();
        final int dataX = scroller.getCurrX();

        // After a reset to zero, the first frame measures from the scroller's start x instead of
        // from zero.
        if (mScrollX == 0) {
            mScrollX = sourceX;
        }
        // Scrolls by the opposite of the scroller's movement. A rightward fling whose x grows from
        // 0 moves back toward earlier hours; a leftward one whose x falls from Integer.MAX_VALUE
        // moves forward.
        scrollBy(-dataX + mScrollX, 0);
        mScrollX = dataX;

        // Only the fling scroller's end resets the state to SCROLL_NONE.
        if (scroller.isFinished()) {
            if (scroller == mFlingScroller) {
                setScrollState(SCROLL_NONE);
            }
        } else {
            invalidate();
        }
    }

    /**
     * The framework has already shifted the canvas by the scroll offset, so everything is drawn at
     * content x positions.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        final int scrollX = getScrollX();
        final int contentWidth = getContentWidth();
        // 进度
        float progress = 0;
        // Progress maps the scroll position to a content x whose column half gets highlighted.
        final int measuredWidth = getMeasuredWidth();
        if (measuredWidth <= 0) {
            progress = 0;
        } else {
            // The divisor is the larger of the scroll range and the view width, and the ratio is
            // capped at 1. The mapped x runs from 3/4 into the first column to 3/4 into the last,
            // e.g. content 3852, width 1080, scroll 1386: 1386 / 2772 = 0.5, and 3634 * 0.5 +
            // 118.5 + 30 = 1965.5, which is the first half of column 12 (1926 to 2005).
            int wV = (contentWidth - measuredWidth) < measuredWidth ? measuredWidth : (contentWidth - measuredWidth);
            progress = scrollX / (float) (wV);
            progress = progress > 1 ? 1 : progress;
            // 根据进度计算出当前（现在）所在的位置
            progress = (contentWidth - mWidthMeasure * 2 - mItemW) * progress + (mItemW * 3 / 4 + mWidthMeasure);
        }
        for (int index = 0; index < list.size(); index++) {
            // 当前列视图开始位置：两边留空距离 + 列index * 列宽
            float itemStartX = mWidthMeasure + (index * mItemW);
            HourlyItem item = list.get(index);
            if (item == null) {
                continue;
            }
            // 当前列视图x方向中间位置：视图开始位置 + 列宽一半
            float itemX = itemStartX + mItemW / 2;
            if (item.label != null) {
                // The current hour's label uses the primary color and the others use the secondary
                // color.
                if (item.isNow) {
                    timePaint.setColor(primary_text_color);
                    canvas.drawText(item.label, itemX, mTimeBaseline, timePaint);
                } else {
                    timePaint.setColor(secondary_text_color);
                    canvas.drawText(item.label, itemX, mTimeBaseline, timePaint);
                }
            }
            if (item.icon != null) {
                // icW is half the icon's drawn width. It keeps the drawable's aspect ratio at the
                // fixed rect height, e.g. a square icon in a 54px-tall rect gets icW 27 and is
                // drawn 54px wide; 12.5dp is used when there is no intrinsic height.
                float icW = 12.5f * density;
                if (item.icon.getIntrinsicHeight() > 0) {
                    icW = (item.icon.getIntrinsicWidth() / (float) item.icon.getIntrinsicHeight()) * (ICON_RECT.height()) / 2;
                }
                ICON_RECT.left = (int) (itemX - icW);
                ICON_RECT.right = (int) (itemX + icW);
                item.icon.setBounds(ICON_RECT);
                item.icon.draw(canvas);
            }
            if (item.subtitle != null) {
                canvas.drawText(item.subtitle, itemX, mLabelBaseline, labelPaint);
            }

            // 绘制背景前半段
            barPaint.setColor(item.extraColor);
            // Each half is mItemW / 2 - 1dp wide, with 0.5dp kept on each side of the center and
            // of the column edge, so every half-bar is separated from the next by 1dp.
            float barWidth = mItemW / 2 - density;
            mBar.left = itemX - (0.5f * density) - barWidth;
            mBar.right = itemX - (0.5f * density);
            // 进度落在前半段时高亮：当前列视图开始位置 < 进度 <= 当前列视图x方向中间位置
            if (item.extraText != null && progress > itemX - mItemW / 2 && progress <= itemX) {
                // Only the half that holds the progress x is drawn fully opaque and gets the AQI
                // text centered over it; every other half uses alpha 76 of 255.
                extraPaint.setColor(item.extraColor);
                canvas.drawText(item.extraText, mBar.centerX(), mExtraBaseline, extraPaint);
                barPaint.setAlpha(255);
            } else {
                barPaint.setAlpha(76);
            }
            // The rounded path is rebuilt for each half because mBar changes between the two.
            mBarPath.reset();
            mBarPath.addRoundRect(mBar, mBarRadii, Path.Direction.CW);
            canvas.drawPath(mBarPath, barPaint);

            // 绘制背景后半段
            mBar.left = itemX + (0.5f * density);
            // The right half uses the color set for the left one, and its alpha is chosen again by
            // the same rule.
            mBar.right = itemX + (0.5f * density) + barWidth;
            // 进度落在后半段时高亮：当前列视图x方向中间位置 < 进度 <=（当前列视图x方向中间位置 + mItemW / 2）
            if (item.extraText != null && progress > itemX && progress <= itemX + mItemW / 2) {
                extraPaint.setColor(item.extraColor);
                canvas.drawText(item.extraText, mBar.centerX(), mExtraBaseline, extraPaint);
                barPaint.setAlpha(255);
            } else {
                barPaint.setAlpha(76);
            }
            mBarPath.reset();
            mBarPath.addRoundRect(mBar, mBarRadii, Path.Direction.CW);
            canvas.drawPath(mBarPath, barPaint);
        }

        // 绘制曲线
        canvas.drawPath(mlinePath,linePaint);

        // 绘制曲线下方的阴影
        canvas.drawPath(mAreaPath,fillPaint);

        // Text and dots are drawn after the line and fill so they sit on top.
        if (pointsArr != null) {
            for (int index = 0; index < pointsArr.length; index++) {
                HourlyItem item = null;
                if (list != null && index >= 0 && index < list.size()) {
                    item = list.get(index);
                }
                final int tem = item != null ? item.temperature : 0;
                //先绘制线，再绘制点
                canvas.drawText(tem + "°", pointsArr[index][0], pointsArr[index][1] - mDegreeBaseOffset, degreePaint);

                // The current hour's dot has a 4dp radius; the others have 2.5dp.
                if (item != null && item.isNow) {
                    canvas.drawCircle(pointsArr[index][0], pointsArr[index][1], 4 * density, pointPaint);
                } else {
                    canvas.drawCircle(pointsArr[index][0], pointsArr[index][1], 2.5f * density, pointPaint);
                }
            }
        }
    }

    /**
     * Nothing is laid out here; the view draws all its content itself.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * Width follows the parent's spec size whatever its mode; height is always the fixed
     * mHeightMeasure.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) mHeightMeasure);
    }

    @Override
    public final boolean performClick() {
        return super.performClick();
    }

    /**
     * Returning true on ACTION_DOWN claims the gesture, so the framework routes the following
     * events straight to onTouchEvent; other actions return false.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        boolean shouldIntercept = false;
        switch (event.getActionMasked()) {
            // Down position and time are stored here; onTouchEvent reads them to measure slop and
            // to decide between tap and scroll.
            case MotionEvent.ACTION_DOWN: {
                isDragging = false;
                final float firstDownX = event.getX();
                final float firstDownY = event.getY();
                downX = firstDownX;
                lastMoveX = firstDownX;
                downY = firstDownY;
                downEventTime = event.getEventTime();

                // Keeps the parent from taking the gesture until onTouchEvent sees a mainly
                // vertical move and releases it.
                getParent().requestDisallowInterceptTouchEvent(true);
                // We are already in the scrolling state.
                final Scroller flingScroller = this.mFlingScroller;
                // A touch stops any running scroll where it is. The state returns to SCROLL_NONE
                // only if the fling was the one running.
                if (!flingScroller.isFinished()) {
                    flingScroller.forceFinished(true);
                    mScroller.forceFinished(true);
                    setScrollState(SCROLL_NONE);
                } else {
                    final Scroller scroller = this.mScroller;
                    if (!scroller.isFinished()) {
                        flingScroller.forceFinished(true);
                        scroller.forceFinished(true);
                    }
                }
                shouldIntercept = true;

                break;
            }
        }

        return shouldIntercept;
    }

    // 纵向拖动标记，为true时事件交给父视图处理
    public boolean isDragging;

    /**
     * Moves that pass the slop decide between a horizontal drag and a vertical hand-off to the
     * parent, and the release starts a fling when it is fast enough. Every branch that continues
     * past the checks returns true.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Once a vertical drag was detected, the rest of the gesture goes to the default handling.
        if (isDragging) {
            return super.onTouchEvent(event);
        }
        // The tracker is recycled at the end of each gesture, so a new gesture needs a fresh one.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                final float currentX = event.getX();
                final float currentY = event.getY();

                // Moving the finger right by 12px calls scrollBy(-12), which shows earlier hours.
                if (mScrollState == SCROLL_DRAGGING) {
                    // We're being dragged so scroll the content to match the move delta.
                    int offsetX = (int) (currentX - lastMoveX);
                    // 执行滑动
                    scrollBy(-offsetX, 0);
                    invalidate();
                } else {
                    // Until a direction is picked, distance is measured from the down point, not
                    // from the previous move.
                    final int deltaX = (int) Math.abs(currentX - downX);
                    final int deltaY = (int) Math.abs(currentY - downY);
                    // A vertical move that is at least as large as the horizontal one hands the
                    // gesture to the parent, e.g. slop 24 with dy 30 and dx 10.
                    if (deltaY > touchSlop && deltaY >= deltaX) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        isDragging = true;
                        return super.onTouchEvent(event);
                    } else if (deltaX > touchSlop) {
                        // The move that crosses the slop only switches state and does not scroll.
                        // lastMoveX is still updated below, so the slop distance is never applied.
                        setScrollState(SCROLL_DRAGGING);
                    }
                }

                // Updated on every move so the next drag step scrolls only by the new distance.
                lastMoveX = currentX;
                break;

            case MotionEvent.ACTION_UP:
                final VelocityTracker velocityTracker = mVelocityTracker;
                //units:The unit to compute the velocity, in number of pixels per second
                velocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
                // Pixels per second, already capped at mMaxVelocity.
                int velocityX = (int) velocityTracker.getXVelocity();

                // Below the minimum fling speed the gesture simply ends with SCROLL_NONE.
                if ((Math.abs(velocityX) > mMinVelocity)) {
                    mScrollX = 0;
                    if (velocityX > 0) {
                        // The start x is chosen so the scroller's range 0..Integer.MAX_VALUE never
                        // clamps: a positive velocity starts at 0 and grows, a negative one starts
                        // at the maximum and shrinks.
                        mFlingScroller.fling(0, 0,
                                velocityX, 0,
                                0, Integer.MAX_VALUE,
                                0, 0
                        );
                    } else {
                        mFlingScroller.fling(Integer.MAX_VALUE, 0,
                                velocityX, 0,
                                0, Integer.MAX_VALUE,
                                0, 0);
                    }
                    invalidate();
                    setScrollState(SCROLL_FLING);
                } else {
                    final int touchSlop = this.touchSlop;
                    final int dx = (int) Math.abs(((int) event.getX() - downX));

                    final long elapsedTime = event.getEventTime() - downEventTime;
                    // Was it a valid click or a scroll?
                    if (dx <= touchSlop && (elapsedTime < ViewConfiguration.getTapTimeout())) {
                        // Taps are not dispatched as clicks.
                    }
                    setScrollState(SCROLL_NONE);
                }
                // The tracker is released at the end of each gesture and nulled so the next
                // gesture obtains a new one.
                velocityTracker.recycle();
                mVelocityTracker = null;

                break;

            // A cancelled gesture ends any drag state and releases the tracker.
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_NONE);
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }

        return true;
    }

    /**
     * Every scroll, including scrollBy from drags and flings, is clamped to 0..contentWidth -
     * width, and to 0 when the content is narrower than the view, e.g. content 3852, width 1080: x
     * = 3000 becomes 2772.
     */
    @Override
    public final void scrollTo(int x, int y) {
        final int width = getWidth();
        final int right = getContentWidth() - width;
        if (x < 0 || right < 0) {
            x = 0;
        } else if (x > right) {
            x = right;
        }
        super.scrollTo(x, y);
    }

    /**
     * Receives SCROLL_NONE, SCROLL_DRAGGING or SCROLL_FLING, and only when the state actually
     * changes.
     */
    public interface OnScrollListener {

        /**
         * Called when the scroll state of the trend view changes.
         */
        void onScrollStateChanged(HourlyTrendView trendView, int scrollState);

    }
}
