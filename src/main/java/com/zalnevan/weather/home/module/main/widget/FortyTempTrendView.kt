/*
 * Draws a 40-day temperature chart: a high curve and a low curve over a dashed three-level grid,
 * with max/average/min labels on the left, date labels along the bottom, and a vertical line for
 * each day. setData turns a list of DailyWeather into one TrendPoint per day, starting today, and
 * precomputes the curve paths and the pixel positions of the high points. onDraw only reads that
 * state. Touch input moves selectedIndex, which picks the highlighted line, the dot bitmap and the
 * tooltip text. Pixel positions depend on columnWidth, which is known only after onSizeChanged, so
 * that method runs setData again on the data already shown.
 */
package com.zalnevan.weather.home.module.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import com.app.core.data.weather.daily.model.DailyWeather
import app.log.AppUtils
import com.app.core.utils.graphics.PathUtils
import app.resource.util.ResourceUtils
import app.ui.DisplayUtils
import app.report.ArrayUtils as NumberUtils

import java.util.ArrayList
import java.util.Calendar

import dranerel.weather.R

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The height is fixed by getViewHeight and the width comes from the parent. columnWidth stays 0
 * until the first onSizeChanged, so data set before layout is laid out again there.
 */
class FortyTempTrendView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * This is the fixed number of day columns, used both for the size of points and for dividing
     * the width into columnWidth.
     */
    private val pointCount = 40

    //最前面的格间距离
    val horizontalPadding = DisplayUtils.dpToPx(10F)
    //1dp单位
    private val strokeUnit = DisplayUtils.dpToPx(1F)

    //标签高度
    private val labelBoxHeight = DisplayUtils.dpToPx(25.5F)
    //文本框左右边框距
    private val tooltipPadding = DisplayUtils.dpToPx(8f)

    //标签背景色
    private val tooltipColor = Color.parseColor("#4791FF");
    //标签背景矩阵
    private val labelRect = RectF();

    //选中点图标区域
    var dotRect = RectF()
    val dotSize = DisplayUtils.dpToPx(18F);

    //竖直线顶部偏移
    val lineOffset = DisplayUtils.dpToPx(2f)

    //图表区域顶部
    val chartTop: Float = DisplayUtils.dpToPx(48.5F)
    //曲线下方的浮动线高度
    val chartBottomGap = DisplayUtils.dpToPx(29.5f);
    /**
     * The max-to-min temperature range spans two rows, which gives the three grid and label
     * levels.
     */
    val rowHeight = DisplayUtils.dpToPx(32F)
    val bottomPadding = DisplayUtils.dpToPx(20F)
    val gridPath = Path()

    /**
     * 左边的数字label范围宽度
     */
    val leftLabelWidth = DisplayUtils.dpToPx(30f)

    //两点间的间距
    var columnWidth = 0F
    /**
     * Holds the pixel coordinates of the high-temperature point for each day index. Days without
     * data keep a default PointF that is never drawn, because the dot requires hasData.
     */
    var pixelPoints = ArrayList<PointF>();

    //最大最小值
    var maxTemp = Int.MIN_VALUE
    /**
     * These stay at their sentinel values when no entry fell inside the 40-day window, and onDraw
     * then skips the axis labels.
     */
    var minTemp = Int.MAX_VALUE
    /**
     * This value is used only when onSizeChanged applies pendingData.
     */
    var lastUpdateTime = System.currentTimeMillis();

    //40天
    private val points = arrayListOf<TrendPoint>()

    //底部日期标签
    private val dateLabels = arrayListOf<String>()

    //选中的位置
    var selectedIndex = 0

    //竖直线颜色
    private val selectedLineColor = Color.parseColor("#8AC3FD");
    private val lineColor = Color.parseColor("#F5F5F5")

    private val axisLabelPaint: Paint
    private val dateLabelPaint: Paint
    private val highCurvePaint: Paint
    private val lowCurvePaint: Paint
    private val linePaint: Paint;
    private val tooltipPaint: Paint;
    private val dashPaint: Paint;
    /**
     * Stays null when the view is built without a context, and then no selection dot is drawn.
     */
    private var dotBitmap: Bitmap? = null;

    var downX = 0F
    var downY = 0F
    var touchSlop: Float = 0F

    private fun getViewHeight(): Int {
        // The sum of the fixed parts is 32*2 + 48.5 + 29.5 + 20 + 5 = 167dp, whatever height the
        // parent offers.
        var drawHeight = rowHeight * 2 + (chartTop + chartBottomGap) + bottomPadding
        drawHeight += DisplayUtils.dpToPx(5F);
        return drawHeight.toInt();
    }

    fun updateSelectedIndex(touchX: Float) {
        val index =
            Math.round((touchX - (horizontalPadding + leftLabelWidth) - columnWidth / 2)/ columnWidth);
        if (index < 0) {//点击的位置
            selectedIndex = 0;
        } else if (index >= points.size) {
            selectedIndex = points.size - 1;
        } else {
            selectedIndex = index;
        }
    }

    /**
     * Data held until the view has a size. onSizeChanged applies it with lastUpdateTime and then
     * clears it.
     */
    var pendingData: List<DailyWeather>? = null

    private var shownData: List<DailyWeather>? = null
    private var shownUpdateTime = 0L

    fun setData(data: List<DailyWeather>?, lastUpdateTime: Long) {
        // Null or empty input keeps the previous points, paths and selection untouched.
        if (data.isNullOrEmpty()) return
        shownData = data
        shownUpdateTime = lastUpdateTime

        points.clear()
        pixelPoints.clear();

        //确定首尾并 一一对应
        val maxCal = Calendar. getInstance()

        // Both calendars start at the current moment, so index 0 is today and index i is i days
        // later.
        val tempCal = Calendar. getInstance()
        val size = pointCount;
        for (i in 0 until size) {
            val element = TrendPoint()
            element.hasData = false
            element.time = tempCal.timeInMillis
            element.title = formatTitle(element.time, null)

            points += element
            pixelPoints += PointF()

            tempCal.add(Calendar.DAY_OF_YEAR, 1)
        }
        var maxValue = Int.MIN_VALUE
        var minValue = Int.MAX_VALUE

        for (d in data) {
            // The day offset from today becomes the column index. Entries before today or 40 or
            // more days ahead are ignored.
            val calValue = AppUtils.daysBetween(maxCal.timeInMillis, d.getTimeMillis())
            if (0 <= calValue && points.size > calValue) {
                try {
                    // Selects the column whose entry falls on the same day as lastUpdateTime. If
                    // no entry matches, selectedIndex keeps its previous value. An exception from
                    // the comparison resets it to 0.
                    if (AppUtils.daysBetween(
                            d.getTimeMillis(),
                            lastUpdateTime
                        ) == 0L
                    ) {
                        selectedIndex = calValue.toInt()
                    }
                } catch (e: Exception) {
                    selectedIndex = 0
                }

                val point = points[calValue.toInt()]
                point.hasData = true;
                point.title = formatTitle(point.time, d)
                point.high = NumberUtils.parseInt(d.getHighTemp())
                point.low = NumberUtils.parseInt(d.getLowTemp())

                // The range comes from the highest high and the lowest low, so both curves fit
                // between the top and bottom levels.
                maxValue = max(maxValue, point.high);
                minValue = min(minValue, point.low);
            }
        }

        //设置范围
        if (maxValue >= minValue && maxValue - minValue < 5) {
            // Widens a spread under 5 degrees by lowering the bottom. For example, a high of 24
            // and a low of 22 become a range of 24 to 19, so small swings don't stretch across the
            // full chart height.
            minValue = maxValue - 5;
        }

        maxTemp = maxValue
        minTemp = minValue

        //刷新数据
        val dateCal = Calendar.getInstance();
        dateLabels.clear();
        // Six labels at day offsets 0, 8, 16, 24, 32 and 39. The step is 8 except after the fifth
        // label, where 7 lands the last label on the final day.
        for (i in 0..5) {
            val dateStr = AppUtils.formatDate(dateCal.timeInMillis, "M/d") ?: ""; //2/27
            dateLabels += dateStr;
            if (i == 4) {
                dateCal.add(Calendar.DAY_OF_YEAR, 7);
            } else {
                dateCal.add(Calendar.DAY_OF_YEAR, 8);
            }
        }


        //计算坐标点
        val deltaValue = maxValue - minValue;
        if (deltaValue > 0) {
            val startX = horizontalPadding + leftLabelWidth + (columnWidth / 2);
            val startY = chartTop + lineOffset;
            // Pixels per degree. With a range of 30 to 20 and a row height of 32dp this is 6.4dp,
            // so 25° sits 32dp below the top, on the middle grid level.
            val unitPixel = rowHeight * 2 / (deltaValue * 1.0f);//2行距离

            val list_0 = arrayListOf<PointF>();
            val list_1 = arrayListOf<PointF>();
            highPaths.clear()
            lowPaths.clear()
            for (index in points.indices) {
                val p = points[index]
                // A day without data ends the current run. Each run of consecutive days becomes
                // its own path, so gaps stay open rather than being bridged.
                if (!p.hasData) {
                    if (list_0.isNotEmpty()) {
                        PathUtils.createPath(list_0)?.apply { highPaths += this; };
                        list_0.clear();
                    }
                    if (list_1.isNotEmpty()) {
                        PathUtils.createPath(list_1)?.apply { lowPaths += this; };
                        list_1.clear();
                    }
                } else {
                    val curTemp = p.high
                    pixelPoints[index].also {
                        it.x = startX + columnWidth * index
                        it.y = startY + (maxValue - curTemp) * unitPixel
                    }
                    list_0.add(PointF(pixelPoints[index].x, pixelPoints[index].y))

                    val minTemp = p.low
                    val lowPt = PointF(startX + columnWidth * index, startY + (maxValue - minTemp) * unitPixel);
                    list_1.add(lowPt)
                }
            }
            // Flushes the last run, which is not closed by a gap when the window ends on a day
            // with data.
            if (list_0.isNotEmpty()) {
                PathUtils.createPath(list_0)?.apply { highPaths += this; };
                list_0.clear();
            }
            if (list_1.isNotEmpty()) {
                PathUtils.createPath(list_1)?.apply { lowPaths += this; };
                list_1.clear();
            }
        }

        invalidate();
    }

    val highPaths = arrayListOf<Path>()
    val lowPaths = arrayListOf<Path>()

    /**
     * Produces "M月d日 - 暂无" for days without data, otherwise the date followed by the weather text
     * and the temperature text.
     */
    fun formatTitle(time: Long, it: DailyWeather?): String {
        val sb = StringBuilder().append(AppUtils.formatDate(time, "M月d日"));
        if (it == null) {
            sb.append(" - 暂无");
        } else {
            sb.append(" ").append(it.getWeatherText()).append(" ").append(it.getTemperatureText("°"))
        }
        return sb.toString();
    }

    private fun getPoint(index: Int): TrendPoint? {
        val count = points.size;
        // Returns null for an index outside points, including any index while points is empty.
        if (index < 0 || count <= index) return null;
        return points[index]
    }

    //当前选中日期的时间
    fun getCurrentSelectTime(): Long? {
        // Null when the selection lies outside the current points.
        return getPoint(selectedIndex)?.time
    }

    override fun onDraw(canvas: Canvas?) {
        // Nothing is drawn until setData has filled points.
        if (canvas == null || points.isEmpty()) return

        //最大 最小 平均比重的使用
        axisLabelPaint.textSize = DisplayUtils.spToPx(14F);
        if (maxTemp >= minTemp) {
            var baseY = maxLabelY
            canvas.drawText(maxTemp.toString() + "°", labelX, baseY, axisLabelPaint)
            baseY += rowHeight;
            // Integer division truncates toward zero: 30 and 21 give 25, and -3 and -8 give -5.
            val avgTemp = (maxTemp + minTemp) / 2;
            canvas.drawText(avgTemp.toString() + "°", labelX, baseY, axisLabelPaint)
            baseY += rowHeight;
            canvas.drawText(minTemp.toString() + "°", labelX, baseY, axisLabelPaint)
        }

        //底部日期标签
        var atColumn = horizontalPadding + leftLabelWidth;
        for (index in dateLabels.indices) {
            val curText = dateLabels[index];
            // The first label is shifted right by half its width and the last is shifted left, so
            // the centre-aligned text stays inside the plot edges.
            if (index == 0) {
                val oldWidth = if (curText.isNotEmpty()) dateLabelPaint.measureText(curText) else 0F;
                //起始边距，文字宽度不足
                canvas.drawText(curText, atColumn + oldWidth / 2, dateLabelY, dateLabelPaint);
            } else if (index == dateLabels.size - 1) {
                val oldWidth = if (curText.isNotEmpty()) dateLabelPaint.measureText(curText) else 0F;
                canvas.drawText(curText, atColumn - oldWidth / 2, dateLabelY, dateLabelPaint);
            } else
                canvas.drawText(curText, atColumn, dateLabelY, dateLabelPaint);
            // Six labels eight columns apart put the last one at 40 columns, the right edge of the
            // plot.
            atColumn += columnWidth * 8;//每8列一个日期标签
        }

        //绘制竖直线
        var baseX = horizontalPadding + leftLabelWidth + columnWidth / 2;
        val baseLineY = chartTop + lineOffset;
        // Vertical lines run from lineOffset down past the low level by chartBottomGap, into the
        // date label area.
        val bottom = baseLineY + (rowHeight * 2) + chartBottomGap  //竖直标线为最下方
        val length = points.size;
        for (i in 0 until length) {//标识条目对应
            if (i == selectedIndex) {
                linePaint.color = selectedLineColor;
            } else {
                linePaint.color = lineColor;
            }

            canvas.drawLine(baseX, lineOffset, baseX, bottom, linePaint);
            points[i]

            baseX += columnWidth;
        }

        //绘制水平虚线
        var top_1 = chartTop + DisplayUtils.dpToPx(2.5F);
        var offsetX = horizontalPadding + leftLabelWidth + (columnWidth / 2);
        // This end x equals the centre of the last column, because columnWidth divides the same
        // width into 40 columns.
        val lineWidth = measuredWidth - horizontalPadding - columnWidth / 2;

        for (i in 0 until 3) {
            gridPath.reset();
            gridPath.moveTo(offsetX, top_1)
            gridPath.lineTo(lineWidth, top_1)
            canvas.drawPath(gridPath, dashPaint)
            top_1 += rowHeight;
        }

        //绘制曲线的paint
        for (p in highPaths) {
            canvas.drawPath(p, highCurvePaint)
        }

        for (p in lowPaths) {
            canvas.drawPath(p, lowCurvePaint)
        }

        //绘制选中点图标
        val point = getPoint(selectedIndex)
        // The dot sits on the high curve of the selected day and is drawn only for a day with
        // data.
        if (point?.hasData == true && dotBitmap != null) {
            if (selectedIndex >= 0 && selectedIndex < pixelPoints.size) {
                val atX = pixelPoints[selectedIndex].x
                val atY = pixelPoints[selectedIndex].y
                //draw
                dotRect.also {
                    it.left = atX - dotSize / 2
                    it.top = atY - dotSize / 2
                    it.right = atX + dotSize / 2
                    it.bottom = atY + dotSize / 2
                }
                canvas.drawBitmap(dotBitmap!!, null, dotRect, linePaint)
            }
        }

        //绘制标签
        val textStr = point?.title ?: return
        // This point is reached only when the selected index maps to a point with a title. The
        // tooltip box is as wide as the text plus tooltipPadding on each side.
        val fontHeight = abs(tooltipPaint.descent() - tooltipPaint.ascent());
        val boxWith = (if (textStr.isNotEmpty()) {
            tooltipPaint.measureText(textStr);
        } else 0f) + tooltipPadding * 2;


        // The tooltip centre is placed half a column right of the selected point's x.
        var tx = horizontalPadding + leftLabelWidth + (columnWidth / 2) + (columnWidth / 2) + selectedIndex * columnWidth


        labelRect.top = 0f
        labelRect.bottom = labelBoxHeight
        // Clamps the box between the first and last column centres. With a 120px box, a centre
        // that would fall 20px past the first column is moved to 60px past it, so the box's left
        // edge touches that column.
        if (tx < horizontalPadding + leftLabelWidth + (columnWidth / 2) + boxWith / 2) {
            tx = horizontalPadding + leftLabelWidth + (columnWidth / 2) + boxWith / 2
        } else if (tx > measuredWidth - horizontalPadding - columnWidth / 2 - boxWith / 2) {
            tx = measuredWidth - horizontalPadding - columnWidth / 2 - boxWith / 2
        }

        labelRect.left = tx - boxWith / 2
        labelRect.right = tx + boxWith / 2

        tooltipPaint.color = tooltipColor;//#4791FF
        canvas.drawRoundRect(labelRect, (strokeUnit * 4),
            (strokeUnit * 4), tooltipPaint)

        tooltipPaint.color = Color.WHITE
        // Centres the text vertically: the baseline is placed below the box top by the ascent plus
        // half the spare height.
        val ty = labelRect.top - tooltipPaint.ascent() + (labelBoxHeight - fontHeight)/2
        canvas.drawText(textStr, tx, ty, tooltipPaint);
    }

    private val maxLabelY: Float;
    private val labelX: Float;
    private var dateLabelY: Float;


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // A press selects a column immediately, without waiting for movement.
            MotionEvent.ACTION_DOWN -> {
                downX = event.x;
                downY = event.y;
                updateSelectedIndex(event.x);

                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                val lidX = event.x - downX;
                val lidY = event.y - downY;
                // Once the drag is mostly horizontal and exceeds touchSlop, the parent is asked
                // not to intercept, so a scrolling container does not take the gesture. Selection
                // still follows every move.
                if (abs(lidX) > abs(lidY)) {
                    if (abs(lidX) >= touchSlop) {
                        parent?.apply {
                            requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
                updateSelectedIndex(event.x);
                invalidate()
            }
            // Returns interception control to the parent when the gesture ends.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.apply {
                    requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width comes from the spec and the height from the spec is not used.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getViewHeight());
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // For example, a width of 360dp gives (360 - 20 - 30) / 40 = 7.75dp per day.
        columnWidth = (w - horizontalPadding * 2 - leftLabelWidth) / pointCount; //每个日期间距为
        // Rebuilds the shown data for the new column width. setData may move the selection to the
        // update day, so the user's selection is restored afterwards.
        if (pendingData.isNullOrEmpty()) {
            shownData?.let {
                val keepIndex = selectedIndex
                setData(it, shownUpdateTime)
                selectedIndex = keepIndex
            }
        }
        // Pending data takes priority and is applied once, then dropped.
        pendingData?.let {
            if (it.isNotEmpty()) {
                setData(it, lastUpdateTime)
                pendingData = null;
            }
        }
    }

    /**
     * State for one day column. hasData separates days filled from DailyWeather from placeholders
     * that only carry a date and a "暂无" title.
     */
    inner class TrendPoint {
        var hasData = false
        var time = 0L
        var title: String? = null;
        var high = 0;
        var low = 0;
    }

    init {
        axisLabelPaint = Paint().apply {
            isFakeBoldText = false
            isAntiAlias = true
            textSize = DisplayUtils.spToPx(14F)
            color = Color.parseColor("#333333")
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
        }

        dateLabelPaint = Paint().apply {
            isFakeBoldText = false
            isAntiAlias = true
            textSize = DisplayUtils.spToPx(12F)
            color = Color.parseColor("#666666")
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
        }

        //高温值绘制
        highCurvePaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = DisplayUtils.dpToPx(1.5F)
            color = Color.parseColor("#FFB233")
            style = Paint.Style.STROKE
        }

        lowCurvePaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = DisplayUtils.dpToPx(1.5F)
            color = Color.parseColor("#5AACFF")
            style = Paint.Style.STROKE
        }

        linePaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = DisplayUtils.spToPx(1F)
            color = Color.parseColor("#F5F5F5")
            style = Paint.Style.FILL
        }

        dashPaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = DisplayUtils.spToPx(1F)
            color = Color.parseColor("#E3E3E3")
            style = Paint.Style.STROKE
            // The dashes and gaps are 2dp each.
            pathEffect = DashPathEffect(floatArrayOf(strokeUnit * 2, strokeUnit * 2), 0F)
        }

        tooltipPaint = Paint().apply {
            isFakeBoldText = false
            isAntiAlias = true
            textSize = DisplayUtils.spToPx(13F)
            color = Color.parseColor("#ffffff")
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
        }
        // Without a context, touchSlop stays 0, so any horizontal move blocks parent interception.
        if (context != null) {
            //bitmap
            dotBitmap = ResourceUtils.getBitmap(R.mipmap.forty_curve_temperature_dot);
            val scale = ViewConfiguration.get(context);
            touchSlop = scale.scaledTouchSlop.toFloat();
        }

        // This baseline centres the max label vertically on the top curve level, chartTop +
        // lineOffset. The average and min labels follow one and two rowHeights lower.
        maxLabelY = Math.abs(axisLabelPaint.ascent() - axisLabelPaint.descent()) /
                2 - (Math.abs(axisLabelPaint.descent())) + chartTop + lineOffset;

        // The axis labels are centred within the left label column.
        labelX = leftLabelWidth / 2 + horizontalPadding;

        // The date baseline is placed so that descenders end 2dp above the bottom of the view.
        dateLabelY = getViewHeight() - Math.abs(dateLabelPaint.descent()) - DisplayUtils.dpToPx(2F)
    }
}
