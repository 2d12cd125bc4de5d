/*
 * Shows an hourly forecast as a horizontally scrolling row of item columns and draws a line
 * through each item's temperature point on top of them. setList clears the scroll view, builds one
 * WeatherHourlyItemView per bean inside a horizontal LinearLayout, sizes every item to the same
 * width, and invalidates. draw() first lets the children paint, then reads each item's temperature
 * view position plus its marker offset and joins the points with either smoothed cubic segments or
 * straight lines. The paint and path are shared across frames, and the setters change that paint
 * and then invalidate. A line only appears after setList has added items and layout has given them
 * positions.
 */
package dranerel.weather.widget.graph.hourly;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import dranerel.weather.R;
import dranerel.weather.bean.HourlyWeatherBean;
import dranerel.weather.util.DateUtils;

public class GraphWeatherHourlyView extends HorizontalScrollView {

    /**
     * 连线类型－－曲线
     */
    public static final int LINE_TYPE_CURVE = 1;
    /**
     * 连线类型－－折线
     */
    public static final int LINE_TYPE_DISCOUNT = 2;

    /**
     * The last list passed to setList, kept so getList can return it and setColumnNumber can
     * rebuild the row with a new column count.
     */
    private List<HourlyWeatherBean> list;

    /**
     * Selects the branch in draw(): LINE_TYPE_CURVE draws smoothed cubic segments, and any other
     * value falls through to straight segments between neighbours.
     */
    private int lineType = LINE_TYPE_CURVE;
    private float lineWidth = 6;
    private int dayLineColor = 0x66FFFFFF;
    /**
     * How many item columns share the screen width; setList sizes each item at (screen width - 40)
     * / columnNumber, so 6 on a 1080 px screen gives 1040 / 6 = 173 px per item.
     */
    private int columnNumber = 6;
    private List<HourlyWeatherBean> mDayList = new ArrayList<HourlyWeatherBean>();
    private List<HourlyWeatherBean> mNightList = new ArrayList<HourlyWeatherBean>();
    /**
     * Stroke paint used by both line types; init seeds it from lineWidth and dayLineColor, and
     * draw() reads only the paint, so the setters must update it as well as the fields.
     */
    private Paint dayPaint;
    /**
     * 白天路径
     */
    protected Path pathDay;


    public GraphWeatherHourlyView(Context context) {
        this(context, null);
    }


    /**
     * Runs init so dayPaint and pathDay exist before any setter or draw touches them.
     */
    public GraphWeatherHourlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    /**
     * Delegates to the two-argument constructor, so defStyleAttr is not forwarded to the
     * superclass and init runs once.
     */
    public GraphWeatherHourlyView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);

    }

    /**
     * 初始化
     *
     * @param context 上下文对象
     */
    private void init(Context context, AttributeSet attrs) {
        // 白天
        dayPaint = new Paint();
        dayPaint.setColor(dayLineColor);
        dayPaint.setAntiAlias(true);
        dayPaint.setStrokeWidth(lineWidth);
        dayPaint.setStyle(Paint.Style.STROKE);

        pathDay = new Path();

        // ViewGroups skip their own drawing by default; clearing that flag makes the framework
        // call draw() so the line is rendered.
        setWillNotDraw(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first, so the temperature line lands on top of the item views.
        super.draw(canvas);

        // Nothing to connect until setList has added the row; the casts assume child 0 is that
        // LinearLayout and its children are WeatherHourlyItemView items.
        if (this.getChildCount() > 0) {
            ViewGroup viewGroup1 = (ViewGroup) this.getChildAt(0);
            if (viewGroup1.getChildCount() > 0) {
                // 首先绘制起点坐标
                WeatherHourlyItemView itemView1 = (WeatherHourlyItemView) viewGroup1.getChildAt(0);
                int xLocationOnScreen1 = itemView1.getTempX();
                int yLocationOnScreen1 = itemView1.getTempY();
                TemperatureViewHourly ttvTempDay1 = (TemperatureViewHourly) itemView1.findViewById(R.id.ttv_day_hourly);
                ttvTempDay1.setRadius(10);
                // A point is the temperature view's x within its item plus the marker offset the
                // temperature view reports; the first item sits at column 0, so no column offset
                // is added here.
                final int xDay1 = xLocationOnScreen1 + ttvTempDay1.getxPointDay();
                final int yDay1 = yLocationOnScreen1 + ttvTempDay1.getyPointDay();
                pathDay.reset();
                pathDay.moveTo(xDay1, yDay1);

                if (lineType == LINE_TYPE_CURVE) {

                    // The loop below walks a four-point window: p2 before previous, p0 previous,
                    // p1 current, p3 next. NaN marks a slot not yet known.
                    final int size = viewGroup1.getChildCount();
                    float p0x = Float.NaN,
                            p1x = Float.NaN,
                            p2x = Float.NaN,
                            p3x = Float.NaN,
                            p0y = Float.NaN,
                            p1y = Float.NaN,
                            p2y = Float.NaN,
                            p3y = Float.NaN;
                    for (int i = 0; i < size; i++) {
                        // 当前点
                        if (Float.isNaN(p1x)) {
                            final WeatherHourlyItemView itemView = (WeatherHourlyItemView) viewGroup1.getChildAt(i);
                            // Column offset: every item gets the same width in setList, so item i
                            // starts at width * i. With width 173, i = 2 and temp x 20, this gives
                            // 366 before the marker offset is added.
                            int xLocationOnScreen = itemView.getTempX() + itemView.getWidth() * i;
                            int yLocationOnScreen = itemView.getTempY();
                            int xLocationOnScreen2 = itemView.getTempX();
                            int width = itemView.getWidth();
                            int yLocationOnScreen2 = itemView.getTempY();
                            TemperatureViewHourly ttvTempDay = (TemperatureViewHourly) itemView.findViewById(R.id.ttv_day_hourly);
                            ttvTempDay.setRadius(10);
                            final int xDay = xLocationOnScreen + ttvTempDay.getxPointDay();
                            final int yDay = yLocationOnScreen + ttvTempDay.getyPointDay();

                            p1x = xDay;
                            p1y = yDay;
                        }

                        // 获取前一个点
                        if (Float.isNaN(p0x)) {
                            // Like p1, this runs only on the first pass. At i = 0 there is no
                            // previous item, so p0 copies p1.
                            if (i > 0) {
                                final WeatherHourlyItemView itemView = (WeatherHourlyItemView) viewGroup1.getChildAt(Math.max(i - 1, 0));
                                int xLocationOnScreen = itemView.getTempX() + itemView.getWidth() * (i - 1);
                                int yLocationOnScreen = itemView.getTempY();
                                int xLocationOnScreen2 = itemView.getTempX();
                                int width = itemView.getWidth();
                                int yLocationOnScreen2 = itemView.getTempY();
                                TemperatureViewHourly ttvTempDay = (TemperatureViewHourly) itemView.findViewById(R.id.ttv_day_hourly);
                                ttvTempDay.setRadius(10);
                                final int xDay = xLocationOnScreen + ttvTempDay.getxPointDay();
                                final int yDay = yLocationOnScreen + ttvTempDay.getyPointDay();

                                p0x = xDay;
                                p0y = yDay;
                            } else {
                                p0x = p1x;
                                p0y = p1y;
                            }
                        }

                        // 获取再前一个点
                        if (Float.isNaN(p2x)) {
                            // At i = 0 p2 copies p0, which already equals p1. After the shift, the
                            // i = 1 segment then has p2 equal to p0, so its first control point
                            // moves 16% of the way from p0 toward the current point.
                            if (i > 1) {
                                final WeatherHourlyItemView itemView = (WeatherHourlyItemView) viewGroup1.getChildAt(Math.max(i - 2, 0));
                                int xLocationOnScreen = itemView.getTempX() + itemView.getWidth() * (i - 2);
                                int yLocationOnScreen = itemView.getTempY();
                                int xLocationOnScreen2 = itemView.getTempX();
                                int width = itemView.getWidth();
                                int yLocationOnScreen2 = itemView.getTempY();
                                TemperatureViewHourly ttvTempDay = (TemperatureViewHourly) itemView.findViewById(R.id.ttv_day_hourly);
                                ttvTempDay.setRadius(10);
                                final int xDay = xLocationOnScreen + ttvTempDay.getxPointDay();
                                final int yDay = yLocationOnScreen + ttvTempDay.getyPointDay();

                                p2x = xDay;
                                p2y = yDay;
                            } else {
                                p2x = p0x;
                                p2y = p0y;
                            }
                        }

                        // 获取后一个点
                        if (i < size - 1) {
                            final WeatherHourlyItemView itemView = (WeatherHourlyItemView) viewGroup1.getChildAt(Math.min(viewGroup1.getChildCount() - 1, i + 1));
                            int xLocationOnScreen = itemView.getTempX() + itemView.getWidth() * (i + 1);
                            int yLocationOnScreen = itemView.getTempY();
                            int xLocationOnScreen2 = itemView.getTempX();
                            int width = itemView.getWidth();
                            int yLocationOnScreen2 = itemView.getTempY();
                            TemperatureViewHourly ttvTempDay = (TemperatureViewHourly) itemView.findViewById(R.id.ttv_day_hourly);
                            ttvTempDay.setRadius(10);
                            final int xDay = xLocationOnScreen + ttvTempDay.getxPointDay();
                            final int yDay = yLocationOnScreen + ttvTempDay.getyPointDay();

                            p3x = xDay;
                            p3y = yDay;
                        } else {
                            p3x = p1x;
                            p3y = p1y;
                        }

                        {
                            final WeatherHourlyItemView itemView = (WeatherHourlyItemView) viewGroup1.getChildAt(i);
                            ((TemperatureViewHourly) itemView.findViewById(R.id.ttv_day_hourly)).setRadius(10);
                        }
                        if (i > 0) {
                            final WeatherHourlyItemView itemView = (WeatherHourlyItemView) viewGroup1.getChildAt(Math.max(i - 1, 0));
                            ((TemperatureViewHourly) itemView.findViewById(R.id.ttv_day_hourly)).setRadius(10);
                        }
                        if (i > 1) {
                            final WeatherHourlyItemView itemView = (WeatherHourlyItemView) viewGroup1.getChildAt(Math.max(i - 2, 0));
                            ((TemperatureViewHourly) itemView.findViewById(R.id.ttv_day_hourly)).setRadius(10);
                        }
                        if (i < size - 1) {
                            final WeatherHourlyItemView itemView = (WeatherHourlyItemView) viewGroup1.getChildAt(Math.min(viewGroup1.getChildCount() - 1, i + 1));
                            ((TemperatureViewHourly) itemView.findViewById(R.id.ttv_day_hourly)).setRadius(10);
                        }

                        // The first point only starts the path; segments begin from the second
                        // item.
                        if (i == 0) {
                            pathDay.moveTo(p1x, p1y);
                        } else {
                            // Control points: cp1 = p0 + 0.16 * (p1 - p2) and cp2 = p1 - 0.16 *
                            // (p3 - p0). With p2 = (0,100), p0 = (100,80), p1 = (200,60) and p3 =
                            // (300,90), this gives cp1 = (132, 73.6) and cp2 = (168, 58.4).
                            pathDay.cubicTo(p0x + (p1x - p2x) * 0.16f, p0y + (p1y - p2y) * 0.16f, p1x - (p3x - p0x) * 0.16f, p1y - 0.16f * (p3y - p0y), p1x, p1y);
                        }

                        // Slides the window one item to the right: the old p0 becomes p2, the
                        // current point becomes p0, and the next point becomes the new current.
                        // This is why the NaN branches above fire only once.
                        p2x = p0x;
                        p2y = p0y;
                        p0x = p1x;
                        p0y = p1y;
                        p1y = p3y;
                        p1x = p3x;
                    }

                    // 用绘图工具画出曲线
                    canvas.drawPath(pathDay, dayPaint);
                } else {
                    // 循环绘制折线
                    for (int i = 0; i < viewGroup1.getChildCount() - 1; i++) {
                        // Straight segments between each adjacent pair, drawn straight to the
                        // canvas without pathDay. With n items this draws n - 1 lines, and none
                        // for a single item.
                        WeatherHourlyItemView itemView2 = (WeatherHourlyItemView) viewGroup1.getChildAt(i);
                        WeatherHourlyItemView itemView3 = (WeatherHourlyItemView) viewGroup1.getChildAt(i + 1);

                        // Uses the same equal-width column offset as the curve branch: item i at
                        // width * i, item i + 1 at width * (i + 1).
                        int xLocationOnScreen2 = itemView2.getTempX() + itemView2.getWidth() * i;
                        int yLocationOnScreen2 = itemView2.getTempY();
                        int xLocationOnScreen3 = itemView3.getTempX() + itemView3.getWidth() * (i + 1);
                        int yLocationOnScreen3 = itemView3.getTempY();

                        TemperatureViewHourly ttvTempDay2 = (TemperatureViewHourly) itemView2.findViewById(R.id.ttv_day_hourly);
                        TemperatureViewHourly ttvTempDay3 = (TemperatureViewHourly) itemView3.findViewById(R.id.ttv_day_hourly);

                        ttvTempDay2.setRadius(10);
                        ttvTempDay3.setRadius(10);

                        int xDay2 = xLocationOnScreen2 + ttvTempDay2.getxPointDay();
                        int yDay2 = yLocationOnScreen2 + ttvTempDay2.getyPointDay();
                        int xDay3 = xLocationOnScreen3 + ttvTempDay3.getxPointDay();
                        int yDay3 = yLocationOnScreen3 + ttvTempDay3.getyPointDay();

                        canvas.drawLine(xDay2, yDay2, xDay3, yDay3, dayPaint);
                    }

                }
            }

        }
    }

    /**
     * 获取线宽
     *
     * @return 线宽
     */
    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * 设置线宽
     *
     * @param lineWidth 线宽
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        // The paint must be changed too, because draw() never reads the lineWidth field.
        dayPaint.setStrokeWidth(this.lineWidth);
        invalidate();
    }

    /**
     * 设置白天曲线颜色
     *
     * @param dayLineColor 白天曲线颜色
     */
    public void setDayLineColor(int dayLineColor) {
        this.dayLineColor = dayLineColor;
        dayPaint.setColor(this.dayLineColor);
        invalidate();
    }

    /**
     * 设置白天曲线颜色（晚间曲线颜色不使用）
     *
     * @param dayLineColor   白天曲线颜色
     * @param nightLineColor 晚间曲线颜色
     */
    public void setDayAndNightLineColor(int dayLineColor, int nightLineColor) {
        this.dayLineColor = dayLineColor;
        dayPaint.setColor(this.dayLineColor);
        invalidate();
    }


    public List<HourlyWeatherBean> getList() {
        return list;
    }

    /**
     * Rebuilds all content from the list and invalidates so draw() reconnects the new points. A
     * null or empty list leaves an empty row as the only child.
     */
    public void setList(List<HourlyWeatherBean> list) {
        try {
            this.list = list;
            int totalWidth = getScreenWidth() - 40;
            // Every item gets the same max and min so that all temperature views share one scale.
            // Both are 0 when the list is empty or the extreme temperature is missing or
            // unparseable.
            int maxTemp = getMaxTemp(list);
            int minTemp = getMinTemp(list);
            // HorizontalScrollView accepts only one direct child, so the old row must go before
            // addView below.
            removeAllViews();
            LinearLayout linearLayout = new LinearLayout(getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(params);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    HourlyWeatherBean hourlyWeatherBean = list.get(i);
                    WeatherHourlyItemView itemView = new WeatherHourlyItemView(getContext());
                    itemView.setMaxTemp(maxTemp);
                    itemView.setMinTemp(minTemp);
                    String hour = "";
                    String temp = "";
                    String condition = "";
                    // A null bean or null field falls back to an empty string.
                    if (hourlyWeatherBean != null && hourlyWeatherBean.getHour() != null) {
                        hour = hourlyWeatherBean.getHour();
                    }
                    if (hourlyWeatherBean != null && hourlyWeatherBean.getTemp() != null) {
                        temp = hourlyWeatherBean.getTemp();
                    }
                    if (hourlyWeatherBean != null && hourlyWeatherBean.getCondition() != null) {
                        condition = hourlyWeatherBean.getCondition();
                    }
                    // The first entry is labelled "现在" and hour "0" is labelled "明天". Every other
                    // entry shows hour + ":00", so hour "14" becomes "14:00".
                    if (i == 0) {
                        itemView.setDate("现在");
                    } else if ("0".equals(hour)) {
                        itemView.setDate("明天");
                    } else {
                        itemView.setDate(hour + ":00");
                    }
                    // An empty or non-numeric temp makes parseInt throw. The catch below then
                    // skips addView, and since removeAllViews already ran the scroll view is left
                    // empty.
                    itemView.setDayTemp(Integer.parseInt(temp));
                    itemView.setDayWeather(condition);

                    // The condition id is tested against these groups in order, and the first
                    // group that contains it picks the icon. An empty id, or an id found in no
                    // group, leaves setDayImg uncalled.
                    String[] clear = new String[]{"1", "2", "3", "4", "5", "6", "7"};
                    String[] cloudy = new String[]{"8", "9", "10", "11", "12", "80", "81", "82"};
                    String[] overcast = new String[]{"13", "14", "36", "85"};
                    String[] foggy = new String[]{"26", "27", "28", "83", "84"};
                    String[] dustSand = new String[]{"29", "30", "31", "32", "33"};
                    String[] haze = new String[]{"34", "35", "79"};
                    String[] thundershower = new String[]{"15", "16", "17", "18", "19", "20", "21", "22", "23", "86", "37", "38", "39", "40", "41", "42", "43", "87", "88", "89", "90"};
                    String[] hail = new String[]{"44", "45", "46", "47", "48", "64", "65"};
                    String[] sleet = new String[]{"49", "50"};
                    String[] lightRain = new String[]{"51", "52", "53", "66", "67", "78", "91"};
                    String[] heavyRain = new String[]{"54", "55", "56", "57", "68", "69", "70", "92", "93"};
                    String[] lightSnow = new String[]{"58", "59", "60", "61", "71", "72", "73"};
                    String[] heavySnow = new String[]{"24", "25", "62", "63", "74", "75", "76", "77", "94"};

                    if (hourlyWeatherBean != null && !TextUtils.isEmpty(hourlyWeatherBean.getConditionId())) {
                        String conditionId = hourlyWeatherBean.getConditionId();
                        if (Arrays.asList(clear).contains(conditionId)) {
                            // Only these two groups choose a day or night icon, using
                            // DateUtils.isDaytime on the hour string.
                            if (DateUtils.isDaytime(hour)) {
                                itemView.setDayImg(R.mipmap.icon_clear_day);
                            } else {
                                itemView.setDayImg(R.mipmap.icon_clear_night);
                            }
                        } else if (Arrays.asList(cloudy).contains(conditionId)) {
                            if (DateUtils.isDaytime(hour)) {
                                itemView.setDayImg(R.mipmap.icon_duoyun_day);
                            } else {
                                itemView.setDayImg(R.mipmap.icon_duoyun_night);
                            }
                        } else if (Arrays.asList(overcast).contains(conditionId)) {
                            itemView.setDayImg(R.mipmap.icon_overcast);
                        } else if (Arrays.asList(foggy).contains(conditionId)) {
                            itemView.setDayImg(R.mipmap.icon_foggy);
                        } else if (Arrays.asList(dustSand).contains(conditionId)) {
                            itemView.setDayImg(R.mipmap.icon_dust_sand);
                        } else if (Arrays.asList(haze).contains(conditionId)) {
                            itemView.setDayImg(R.mipmap.icon_haze);
                        } else if (Arrays.asList(thundershower).contains(conditionId)) {
                            itemView.setDayImg(R.mipmap.icon_thundershower);
                        } else if (Arrays.asList(hail).contains(conditionId)) {
                            itemView.setDayImg(R.mipmap.icon_hail);
                        } else if (Arrays.asList(sleet).contains(conditionId)) {
                            itemView.setDayImg(R.mipmap.icon_sleet);
                        } else if (Arrays.asList(lightRain).contains(conditionId)) {
                            itemView.setDayImg(R.mipmap.icon_light_rain);
                        } else if (Arrays.asList(heavyRain).contains(conditionId)) {
                            itemView.setDayImg(R.mipmap.icon_heavy_rain);
                        } else if (Arrays.asList(lightSnow).contains(conditionId)) {
                            itemView.setDayImg(R.mipmap.icon_light_snow);
                        } else if (Arrays.asList(heavySnow).contains(conditionId)) {
                            itemView.setDayImg(R.mipmap.icon_heavy_snow);
                        }
                    }


                    // Fixed equal widths are what let draw() place item i at width * i.
                    itemView.setLayoutParams(new LinearLayout.LayoutParams(totalWidth / columnNumber, LinearLayout.LayoutParams.WRAP_CONTENT));
                    itemView.setClickable(true);
                    linearLayout.addView(itemView);
                }
            }

            this.addView(linearLayout);
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /***
     * 设置View的列数
     * @param number 列数
     */
    public void setColumnNumber(int number) throws Exception {
        // Values of 2 or less are rejected before the field changes.
        if (number <= 2) {
            throw new Exception("ColumnNumber should lager than 2");
        }
        this.columnNumber = number;
        // Rebuilds with the stored list so the new item width applies; a null list produces an
        // empty row.
        setList(list);
    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Width of the default display in pixels.
        int width = wm.getDefaultDisplay().getWidth();
        return width;
    }

    /**
     * Returns 0 for a null or empty list, or when the chosen bean has an empty temp or parsing
     * fails.
     */
    private int getMaxTemp(List<HourlyWeatherBean> list) {
        int ret = 0;
        try {
            if (list != null && list.size() > 0) {
                HourlyWeatherBean bean = Collections.max(list, new TempComparator());
                if (bean != null && !TextUtils.isEmpty(bean.getTemp())) {
                    ret = Integer.parseInt(bean.getTemp());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Compares temperatures numerically rather than as strings, so "10" ranks above "9". If either
     * value fails to parse it returns -1, treating lhs as the smaller.
     */
    private static class TempComparator implements Comparator<HourlyWeatherBean> {

        @Override
        public int compare(HourlyWeatherBean lhs, HourlyWeatherBean rhs) {
            try {

                int leftTemp = Integer.parseInt(lhs.getTemp());
                int rightTemp = Integer.parseInt(rhs.getTemp());
                if (leftTemp == rightTemp) {
                    return 0;
                } else if (leftTemp > rightTemp) {
                    return 1;
                } else {
                    return -1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }

        }
    }

    /**
     * Mirror of getMaxTemp using Collections.min, with the same 0 fallback.
     */
    private int getMinTemp(List<HourlyWeatherBean> list) {
        int ret = 0;
        try {
            if (list != null && list.size() > 0) {
                HourlyWeatherBean bean = Collections.min(list, new TempComparator());
                if (bean != null && !TextUtils.isEmpty(bean.getTemp())) {
                    ret = Integer.parseInt(bean.getTemp());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 获取连线类型
     *
     * @return 连线类型
     */
    public int getLineType() {
        return lineType;
    }

    /**
     * 设置连线类型
     *
     * @param lineType 连线类型
     */
    public void setLineType(int lineType) {
        // draw() reads lineType on every frame, so invalidating is enough to switch the style.
        this.lineType = lineType;
        invalidate();
    }
}
