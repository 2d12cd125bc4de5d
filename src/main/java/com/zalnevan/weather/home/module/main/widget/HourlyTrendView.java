/*
 * Draws a horizontally scrollable strip of hourly forecast columns, each with a time label, a
 * weather or sunrise/sunset icon, and a temperature or event name. setHourlyData turns
 * HourlyWeather entries into TrendItem objects, derives one chart point per item from the
 * temperature range, and builds a smoothed Bezier path through those points. onDraw then paints
 * the items using the paints and baselines fixed in the constructor. Touches are claimed on the
 * first down event: horizontal drags move the content with scrollBy, fast releases start a
 * Scroller fling that computeScroll advances frame by frame, and scrollTo clamps every offset to
 * the content width. setColorMode and setItemWidth should come before setHourlyData, because icon
 * choice and point positions are computed there.
 */
package com.zalnevan.weather.home.module.main.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import dranerel.weather.R;

import kotlin.text.StringsKt;

import core.ListUtils;
import lib.core.base.log.AppLog;
import lib.core.base.utils.DensityUtil;
import lib.core.base.utils.ValueUtils;
import lib.weather.app.common.date.DateUtils;
import com.dordenia.common.utils.ChartUtils;
import lib.weather.app.module.weather.icon.WeatherIconUtils;
import lib.weather.app.module.weather.objects.model.DailyWeatherItem;
import lib.weather.app.module.weather.objects.model.HourlyWeather;

public class HourlyTrendView extends ViewGroup {
    /**
     * Values passed to setScrollState and OnScrollListener: idle at rest, dragging while a finger
     * moves the strip horizontally, settling while a fling runs.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    /**
     * Position and time of the last down event, used in onTouchEvent to measure travel against
     * touchSlop and to recognise a tap.
     */
    public float touchDownX, touchDownY;
    public long touchDownTime;
    /**
     * X of the previous move event; each drag step scrolls by the difference from it.
     */
    public float lastTouchX;
    public int touchSlop;
    public int minFlingVelocity;
    public int maxFlingVelocity;
    /**
     * Drives flings; computeScroll falls back to edgeScroller only when this one is finished.
     */
    public Scroller scroller;
    public Scroller edgeScroller;
    public VelocityTracker velocityTracker;
    /**
     * Set on each down event and cleared after one click, so a single gesture reports at most one
     * click.
     */
    public boolean tapPending;
    /**
     * Shared by all instances and filled from the system display metrics by the first constructor
     * that finds it still zero.
     */
    public static float density;
    public Path trendPath;
    public float yScale;
    /**
     * Y of the highest temperature on the chart; lower temperatures sit further down by yScale
     * pixels per degree.
     */
    public float chartTop;
    public float chartHeight;
    public float labelTextSize;
    public float secondaryTextSize;
    public float temperatureTextSize;
    /**
     * Width of one hourly column; onDraw, getContentWidth and the x values in points all derive
     * from it.
     */
    public float itemWidth;
    public Paint timePaint, subPaint, tempPaint, highlightPaint, strokePaint;
    /**
     * Text baselines for the time row and the temperature row, computed once in the constructor
     * from font metrics and fixed dp gaps.
     */
    public float timeBaseline, temperatureBaseline;
    public Rect iconBounds;
    /**
     * One x,y pair per item, rebuilt by setHourlyData; x is the column centre and is also where
     * onDraw centres the temperature text.
     */
    public float[][] points;
    public List<TrendItem> items;
    /**
     * Current SCROLL_STATE_* value; only setScrollState changes it.
     */
    public int scrollState;

    public OnScrollListener scrollListener;
    /**
     * When true, onDraw paints every time label white and setHourlyData picks icons with the dark
     * flag passed to WeatherIconUtils.
     */
    public boolean darkMode;

    public HourlyTrendView(Context context) {
        this(context, null);
    }

    public HourlyTrendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HourlyTrendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        chartHeight = DensityUtil.dpToPx(130);
        labelTextSize = DensityUtil.dpToPx(15);
        secondaryTextSize = DensityUtil.dpToPx(15);
        temperatureTextSize = DensityUtil.dpToPx(15);
        iconBounds = new Rect();

        items = new ArrayList<>();
        scrollState = SCROLL_STATE_IDLE;

        darkMode = false;

        // by default ViewGroups have drawing disabled
        setWillNotDraw(false);

        if (density == 0) {
            density = Resources.getSystem().getDisplayMetrics().density;
        }
        final ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        // A quarter of the platform maximum, so release velocities, and with them fling distances,
        // are capped well below the platform limit.
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity() / 4;

        // Six columns share the screen width minus 4dp; for example a 1080 px screen at density 3
        // gives (1080 - 12) / 6 = 178 px per column.
        itemWidth = (DensityUtil.getScreenWidth() - DensityUtil.dpToPx(4)) / 6f;
        timePaint = new Paint();
        timePaint.setFakeBoldText(false);
        timePaint.setAntiAlias(true);
        timePaint.setTextSize(labelTextSize);
        timePaint.setColor(Color.parseColor("#b3333333"));
        timePaint.setStyle(Paint.Style.FILL);
        timePaint.setTextAlign(Paint.Align.CENTER);

        subPaint = new Paint();
        subPaint.setFakeBoldText(false);
        subPaint.setAntiAlias(true);
        subPaint.setTextSize(secondaryTextSize);
        subPaint.setColor(Color.parseColor("#333333"));
        subPaint.setStyle(Paint.Style.FILL);
        subPaint.setTextAlign(Paint.Align.CENTER);

        tempPaint = new Paint();
        tempPaint.setFakeBoldText(false);
        tempPaint.setAntiAlias(true);
        tempPaint.setTextSize(temperatureTextSize);
        tempPaint.setColor(Color.parseColor("#333333"));
        tempPaint.setStyle(Paint.Style.FILL);
        tempPaint.setTextAlign(Paint.Align.CENTER);

        highlightPaint = new Paint();
        highlightPaint.setFakeBoldText(false);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(Color.parseColor("#FFBF3E"));
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setTextAlign(Paint.Align.CENTER);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(DensityUtil.dpToPx(1));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#FAA865"));
        strokePaint.setAlpha(102); // 40%

        // The velocity tracker is recycled after each up or cancel and obtained again by
        // onTouchEvent on the next gesture.
        this.scroller = new Scroller(context);
        this.edgeScroller = new Scroller(context);
        velocityTracker = VelocityTracker.obtain();

        // Layout
        Paint.FontMetrics fontMetrics;

        float marginTop = DensityUtil.dpToPx(10);

        fontMetrics = tempPaint.getFontMetrics();

        float marginBottom = DensityUtil.dpToPx(8);

        float ascent = fontMetrics.top - fontMetrics.bottom;

        trendPath = new Path();

        //--------------------------------------------------------------------
        // 绘制时间
        float y = marginTop;
        // The layout is a vertical stack measured from the top: fontMetrics.top is negative, so
        // the time baseline lands far enough below the 10dp margin that the tallest glyphs start
        // at that margin.
        fontMetrics = timePaint.getFontMetrics();
        timeBaseline = y - fontMetrics.top;
        // Advance past the full line height of the time text, bottom minus top.
        y += (fontMetrics.bottom - fontMetrics.top);
        //--------------------------------------------------------------------
        // 绘制图标
        y += DensityUtil.dpToPx(10);
        // Only top and bottom are fixed here, giving a 24dp tall icon box 10dp below the time row;
        // onDraw sets left and right per icon.
        iconBounds.top = (int) y;
        iconBounds.bottom = (int) (DensityUtil.dpToPx(24) + y);

        y += DensityUtil.dpToPx(25);

        //--------------------------------------------------------------------
        // 绘制温度
        temperatureBaseline = DensityUtil.dpToPx(25) + y;

        // The temperature baseline sits 25dp below the icon block and the chart begins 5dp under
        // that baseline.
        chartTop = DensityUtil.dpToPx(30) + y;
    }

    /**
     * Returns 0 for a null list or an index outside it, so callers can ask for any position
     * without a bounds check; sunrise and sunset items also yield 0 because their temperature is
     * never set.
     */
    public final int getTemperature(int index) {
        if(items == null || index < 0 || index >= items.size()) {
            return 0;
        }
        return items.get(index).temperature;
    }

    /**
     * Ignores repeated values so the listener hears each transition once; several idle calls in a
     * row report only the first.
     */
    public final void setScrollState(int state) {
        if (scrollState == state) return;
        scrollState = state;
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(this, state);
        }
    }

    /**
     * Positions no children; all content is painted in onDraw.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * Items times column width; 24 items of 178 px give 4272 px, which scrollTo uses as the scroll
     * limit.
     */
    private int getContentWidth() {
        if(items == null || items.isEmpty()) {
            return 0;
        }
        return (int) (itemWidth * items.size());
    }

    public int lastScrollX;

    /**
     * Each frame takes the scroller's new x and scrolls by the change since the previous frame
     * rather than to an absolute position, because flings start at 0 or Integer.MAX_VALUE instead
     * of the real scroll offset.
     */
    @Override
    public void computeScroll() {
        Scroller myScroller = scroller;
        if (myScroller.isFinished()) {
            myScroller = edgeScroller;
            if (myScroller.isFinished()) {
                return;
            }
        }
        myScroller.computeScrollOffset();
        int currX = myScroller.getCurrX();
        // A zero lastScrollX marks the first frame after a fling starts; seeding it from the start
        // x keeps the first step small, even for a fling started at Integer.MAX_VALUE.
        if (lastScrollX == 0) {
            lastScrollX = myScroller.getStartX();
        }
        // Scroller x and view scroll run in opposite directions: a rightward fling raises currX,
        // so diff is negative and scrollBy moves back toward the start, the same direction a
        // rightward drag moves the content in onTouchEvent.
        int diff = lastScrollX - currX;

        scrollBy(diff, 0);

        lastScrollX = currX;
        // When the animation ends, one analytics event is reported through StatService and through
        // ChartUtils; any Throwable there is caught, so reporting cannot interrupt scrolling.
        if (myScroller.isFinished()) {

            try {
                if (!StringsKt.isBlank("index_24_zh")) {
                    try {
                        if (ListUtils.INSTANCE.getDEBUG()) {
                            AppLog.d("BaiduStatManager", "onEvent->index_24_zh, sub=null");
                        }
                        Context applicationContext = ListUtils.application.getApplicationContext();
                        StatService.onEvent(applicationContext, "index_24_zh", null);
                    } catch (Throwable ignored) {
                        // statistics failures are ignored
                    }
                }
                ChartUtils.onEvent("index_24_zh", null);
            } catch (Throwable t) {
                if (ListUtils.INSTANCE.getDEBUG())
                    t.printStackTrace();
            }

            // the main scroller has finished -> switch to idle
            if (myScroller == this.scroller) {
                // Only the main scroller's end resets the state; edgeScroller finishing leaves it
                // unchanged.
                setScrollState(SCROLL_STATE_IDLE);
            }
        } else {
            // There is more scrolling to be done
            invalidate();
        }
    }

    /**
     * Columns are drawn at x = position * itemWidth in content coordinates; the framework applies
     * scrollX to the canvas, so scrolling needs no change here.
     */
    @Override
    public void onDraw(Canvas canvas) {
        TrendItem item;
        for (int position = 0; position < items.size(); position++) {

            float x = position * itemWidth;
            item = items.get(position);
            if (item == null) continue;

            float baseX = x + itemWidth / 2;
            //-----------------------------绘制时间------------------------------
            if (item.label != null) {
                // Dark mode paints all labels white; otherwise the current-hour label (现在, "now")
                // is darker than other times. Because timePaint is reset for every labelled item,
                // the colour setColorMode gives it is replaced here.
                if(darkMode) {
                    timePaint.setColor(Color.parseColor("#FFFFFF"));
                } else if(item.label.equals("现在")) {
                    timePaint.setColor(Color.parseColor("#333333"));
                } else {
                    timePaint.setColor(Color.parseColor("#b3333333"));
                }
                canvas.drawText(item.label, baseX, timeBaseline, timePaint);
            }
            //-----------------------------绘制图标-----------------------------
            if (item.icon != null) {
                // Icon width follows the drawable's aspect ratio at the fixed box height: a 48x32
                // drawable in a 72 px tall box gets half width 1.5 * 72 / 2 = 54, spanning 108 px
                // around the column centre. Drawables without a positive intrinsic height get a
                // 25dp wide box.
                float hw = 0;
                if (item.icon.getIntrinsicHeight() > 0) {
                    hw = ((float) item.icon.getIntrinsicWidth() / item.icon.getIntrinsicHeight()) * iconBounds.height() / 2;
                } else {
                    hw = DensityUtil.dpToPx(12.5f);
                }
                iconBounds.left = (int) (baseX - hw);
                iconBounds.right = (int) (baseX + hw);
                item.icon.setBounds(iconBounds);
                item.icon.draw(canvas);
            }
        }

        // points stays null until the first setHourlyData call that gets a non-empty list, so
        // nothing is drawn in the temperature row before then.
        if (points != null) {
            try {
                for (int i = 0; i < points.length; i++) {
                    //--------------------------------------------------------------------
                    // 绘制温度
                    if (i < items.size() && items.get(i) != null) {
                        // Sunrise and sunset columns show their description text in place of a
                        // degree value.
                        if (items.get(i).kind == 1) {
                            canvas.drawText(items.get(i).description, points[i][0], temperatureBaseline, tempPaint);
                        } else if (items.get(i).kind == 2) {
                            canvas.drawText(items.get(i).description, points[i][0], temperatureBaseline, tempPaint);
                        } else {
                            canvas.drawText(getTemperature(i) + "°", points[i][0], temperatureBaseline, tempPaint);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returning true on the down event claims the whole gesture, so later events go to
     * onTouchEvent; ancestors are asked not to intercept until onTouchEvent judges the gesture
     * vertical. A touch during a fling stops it at once, but the state only goes idle when the
     * main scroller was moving.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                lastTouchX = touchDownX = ev.getX();
                touchDownY = ev.getY();
                touchDownTime = ev.getEventTime();
                tapPending = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                    edgeScroller.forceFinished(true);
                    setScrollState(SCROLL_STATE_IDLE);
                } else if (!edgeScroller.isFinished()) {
                    scroller.forceFinished(true);
                    edgeScroller.forceFinished(true);
                }
                return true;
        }
        return false;
    }

    public boolean isDragging;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if(!isEnabled()) {
            return false;
        }
        // Once a gesture has been handed to the parent as vertical, the remaining events go to the
        // default View handling and no longer scroll the strip.
        if (isDragging) {
            return super.onTouchEvent(e);
        }
        // The tracker is recycled at the end of every gesture, so the first event of the next
        // gesture obtains a new one.
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(e);

        switch (e.getActionMasked())
        {

            case MotionEvent.ACTION_MOVE:
                float currentTouchX = e.getX();
                float currentTouchY = e.getY();
                // While dragging, content follows the finger one to one; the int cast drops
                // sub-pixel steps, so a 0.7 px move scrolls nothing while lastTouchX still
                // advances.
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    int translateX = (int) (currentTouchX - lastTouchX);
                    scrollBy(-translateX, 0);
                    invalidate();
                } else {
                    // Before dragging starts, a move past touchSlop that is at least as vertical
                    // as horizontal hands the gesture to the parent; only a mainly horizontal move
                    // past touchSlop starts dragging. With slop 24, dx 30 and dy 10 drags; dx 20
                    // and dy 30 hands over.
                    int dx = (int) Math.abs(currentTouchX - touchDownX);
                    int dy = (int) Math.abs(currentTouchY - touchDownY);
                    if (dy > touchSlop && dy >= dx) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        isDragging = true;
                        return super.onTouchEvent(e);
                    }
                    if (dx > touchSlop) {
                        setScrollState(SCROLL_STATE_DRAGGING);
                    }
                }

                lastTouchX = currentTouchX;
                break;
            case MotionEvent.ACTION_UP:
                VelocityTracker vt = velocityTracker;
                // Pixels per second, capped at maxFlingVelocity.
                vt.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityX = (int) vt.getXVelocity();
                if (Math.abs(velocityX) > minFlingVelocity) {
                    // Doing a fling and I hope that velocity is in X !!!
                    lastScrollX = 0;
                    // Fling bounds run from 0 to Integer.MAX_VALUE, so starting at 0 for a
                    // positive velocity and at the maximum for a negative one always leaves room
                    // to move; computeScroll uses only the change in x, and scrollTo clamps the
                    // real offset.
                    if (velocityX > 0) {
                        scroller.fling(0, 0, velocityX, 0, 0, Integer.MAX_VALUE, 0, 0);
                    } else {
                        scroller.fling(Integer.MAX_VALUE, 0, velocityX, 0, 0, Integer.MAX_VALUE, 0, 0);
                    }
                    invalidate();
                    setScrollState(SCROLL_STATE_SETTLING);
                } else {
                    // A release counts as a click only if it stayed within touchSlop horizontally,
                    // lasted less than the tap timeout and no click was sent yet for this gesture;
                    // vertical travel is not checked here.
                    int touchXDelta = (int) Math.abs((int) e.getX() - touchDownX);
                    long tapTime = e.getEventTime() - touchDownTime;
                    if (touchXDelta <= touchSlop && tapTime < ViewConfiguration.getTapTimeout() && tapPending) {
                        tapPending = false;
                        super.performClick();
                    }
                    setScrollState(SCROLL_STATE_IDLE);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        boolean val = super.performClick();
        return val;
    }

    /**
     * Keeps the offset within 0 to contentWidth - width, and drags and flings reach here through
     * scrollBy. For 4272 px of content in a 1068 px view, 5000 becomes 3204 and -10 becomes 0;
     * content narrower than the view always yields 0.
     */
    @Override
    public void scrollTo(int x, int y) {
        int mWidth = getWidth();
        int mContentWidth = getContentWidth();
        if(!(x >= 0 && mContentWidth - mWidth >= 0)) {
            x = 0;
        } else if(x > mContentWidth - mWidth) {
            x = mContentWidth - mWidth;
        }
        super.scrollTo(x, y);
    }

    /**
     * Recolours all five paints at once; icons already loaded keep their variant until
     * setHourlyData runs again, since it chooses icons using darkMode.
     */
    public void setColorMode(boolean darkMode) {
        this.darkMode = darkMode;
        if(darkMode) {
            timePaint.setColor(Color.parseColor("#FFFFFF"));
            subPaint.setColor(Color.parseColor("#FFFFFF"));
            tempPaint.setColor(Color.parseColor("#FFFFFF"));
            highlightPaint.setColor(Color.parseColor("#FFFFFF"));
            strokePaint.setColor(Color.parseColor("#FFFFFF"));
        } else {
            timePaint.setColor(Color.parseColor("#333333"));
            subPaint.setColor(Color.parseColor("#333333"));
            tempPaint.setColor(Color.parseColor("#333333"));
            highlightPaint.setColor(Color.parseColor("#66CCFF"));
            strokePaint.setColor(Color.parseColor("#66CCFF"));
        }
    }

    /**
     * Column drawing and the scroll range use the new width at once, but the temperature x
     * positions in points change only on the next setHourlyData.
     */
    public void setItemWidth(int horizontalMargin) {
        itemWidth = (DensityUtil.getScreenWidth() - horizontalMargin) / 6f;
    }

    /**
     * Replaces the items with one per non-null forecast entry, then computes points and the
     * smoothed path. A null or empty list returns at once and keeps the previous items. Only
     * ordinary hourly items (kind 0) feed the temperature range; sunrise and sunset items carry a
     * description and a highlighted icon instead.
     */
    public void setHourlyData(List<HourlyWeather> forecastd, DailyWeatherItem daily) {
        if(forecastd == null || forecastd.size() <= 0) return;
        if(items != null) items.clear();
        int temperatureMax = Integer.MIN_VALUE;
        int temperatureMin = Integer.MAX_VALUE;
        TrendItem item;
        for(HourlyWeather forecast : forecastd) {
            item = null;
            if(forecast != null) {
                item = new TrendItem();
                long forecastDate = forecast.getTimeMillis();
                Calendar startDate = Calendar.getInstance();
                startDate.setTimeInMillis(forecastDate);
                int hour = startDate.get(Calendar.HOUR_OF_DAY);
                // ValueUtils.toInt is given 0 as its fallback value.
                int forecastTemp = ValueUtils.toInt(forecast.temperature, 0);
                if(forecast.flagSunStatus == 1) {
                    item.label = DateUtils.format(forecastDate, "HH:mm");
                    item.icon = getResources().getDrawable(R.mipmap.icon_sunrise_highlight);
                    item.description = "日出";
                    item.kind = 1;
                } else if(forecast.flagSunStatus == 2) {
                    item.label = DateUtils.format(forecastDate, "HH:mm");
                    item.icon = getResources().getDrawable(R.mipmap.icon_sunset_highlight);
                    item.description = "日落";
                    item.kind = 2;
                } else {

                    // Year, month, day and hour of the current time are read before the calendar
                    // is moved to the forecast time, so only the entry in the current clock hour
                    // is labelled 现在.
                    Calendar nowCalendar = Calendar.getInstance();
                    int year = nowCalendar.get(Calendar.YEAR);
                    int month = nowCalendar.get(Calendar.MONTH);
                    int day = nowCalendar.get(Calendar.DATE);
                    int hourOfDay = nowCalendar.get(Calendar.HOUR_OF_DAY);
                    nowCalendar.setTimeInMillis(forecastDate);
                    boolean isTimeNow = year == nowCalendar.get(Calendar.YEAR) &&
                            month == nowCalendar.get(Calendar.MONTH) &&
                            day == nowCalendar.get(Calendar.DATE) &&
                            hourOfDay == nowCalendar.get(Calendar.HOUR_OF_DAY);
                    if(isTimeNow) {
                        item.label = "现在";
                    } else {
                        item.label = DateUtils.format(forecastDate, "HH:mm");
                    }
                    // Hours 6 to 18 inclusive count as day: an 18:00 entry gets a day icon, a
                    // 19:00 entry a night one.
                    boolean isDay = hour >= 6 && hour <= 18;
                    item.icon = getResources().getDrawable(WeatherIconUtils.getIconResId(forecast.conditionId, false, !darkMode, isDay));
                    item.temperature = forecastTemp;
                    item.kind = 0;
                }
            }
            if(item != null) {
                if (item.kind == 0) {
                    temperatureMin = Math.min(item.temperature, temperatureMin);
                    temperatureMax = Math.max(item.temperature, temperatureMax);
                }
                if (items != null) {
                    items.add(item);
                }
            }
        }

        AppLog.i("HourlyTemp", temperatureMax + " :: " + temperatureMin);
        int tempDelta = temperatureMax - temperatureMin;
        // Pixels per degree over the fixed chart height. At density 3, 130dp is 390 px; max 30 and
        // min 20 give 39 px per degree, so a 25 degree point sits 5 * 39 = 195 px below chartTop.
        // Equal temperatures give 0, a flat line at chartTop.
        this.yScale = tempDelta > 0 ? chartHeight / tempDelta : 0;
        int pointsCount = getTrendViewDataSize();
        this.points = new float[pointsCount][2];
        int temp;
        for (int i = 0; i < pointsCount; ++i) {
            temp = getTemperature(i);
            points[i][0] = itemWidth / 2f + i * itemWidth;
            points[i][1] = chartTop + (temperatureMax - temp) * yScale;
        }
        // Each interior point gets two control points on either side, offset by half the gap
        // between the midpoints of its two segments. With columns 178 px apart, a point at x 267
        // has midpoints at 178 and 356, so its controls fall at 178 and 356.
        float[][] midPoints = new float[pointsCount][2];
        // controls[2k] is the incoming and controls[2k+1] the outgoing control of point k+1.
        float[][] controls = new float[pointsCount * 2][2];
        for (int i = 0; i < pointsCount - 1; ++i) {
            midPoints[i][0] = (points[i][0] + points[i + 1][0]) / 2f;
            midPoints[i][1] = (points[i][1] + points[i + 1][1]) / 2f;
        }
        for (int i = 0; i < pointsCount - 2; ++i) {
            controls[2 * i][0] = points[i + 1][0] - (midPoints[i + 1][0] - midPoints[i][0]) * 0.5f;
            controls[2 * i][1] = points[i + 1][1] - (midPoints[i + 1][1] - midPoints[i][1]) * 0.5f;
            controls[2 * i + 1][0] = (midPoints[i + 1][0] - midPoints[i][0]) * 0.5f + points[i + 1][0];
            controls[2 * i + 1][1] = (midPoints[i + 1][1] - midPoints[i][1]) * 0.5f + points[i + 1][1];
        }

        // The path is reset before the empty check, so a list holding only null entries leaves no
        // stale curve behind.
        trendPath.reset();
        if (pointsCount == 0) {
            invalidate();
            return;
        }
        trendPath.moveTo(points[0][0], points[0][1]);
        for (int i = 0; i < pointsCount - 1; ++i) {
            // The first segment has no outgoing control at point 0, so it is a quadratic toward
            // the incoming control of point 1. Two points are joined by a straight line.
            if (pointsCount == 2) {
                trendPath.lineTo(points[i + 1][0], points[i + 1][1]);
            } else if (i == 0) {
                trendPath.quadTo(controls[i][0], controls[i][1],
                        points[i + 1][0], points[i + 1][1]);
            } else if (i < pointsCount - 2) {
                // Interior segments join the outgoing control of point i to the incoming control
                // of point i+1.
                trendPath.cubicTo(
                        controls[2 * i - 1][0], controls[2 * i - 1][1],
                        controls[2 * i][0], controls[2 * i][1],
                        points[i + 1][0], points[i + 1][1]
                );
            } else if (i == pointsCount - 2) {
                // The last segment restarts at point i and bends only by that point's outgoing
                // control, since no control lies beyond the end point.
                trendPath.moveTo(points[i][0], points[i][1]);
                trendPath.quadTo(controls[2 * (i - 1) + 1][0], controls[2 * (i - 1) + 1][1],
                        points[i + 1][0], points[i + 1][1]);

            }
        }

        invalidate();
    }

    private int getTrendViewDataSize() {
        return items == null ? 0 :items.size();
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Receives each change of SCROLL_STATE_* value from setScrollState.
     */
    public interface OnScrollListener {
        void onScrollStateChanged(HourlyTrendView view, int newState);
    }

    /**
     * One column of the strip; temperature is meaningful only for kind 0, description only for
     * kinds 1 and 2.
     */
    public static class TrendItem {
        public int temperature;
        public String label;
        public Drawable icon;
        public String description;
        public int kind;// 类型:0 温度, 1 日出, 2 日落
    }
}
