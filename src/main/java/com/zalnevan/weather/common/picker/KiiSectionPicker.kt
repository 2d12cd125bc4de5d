/*
 * A vertical wheel picker that draws five rows of labels around a selected integer value, runs its
 * own scrolling from touch input and two Scrollers, and reports value changes to listeners.
 * setMinValue, setMaxValue and setDisplayedValues set the range and labels, and
 * updateVisibleValues fills visibleIndices around value and caches each row's text in labelCache,
 * which onDraw paints shifted by scrollOffset. Drags, flings and taps all end in scrollBy, which
 * moves the rows by whole items and calls changeValue with the middle slot, and settleScroll then
 * animates scrollOffset back onto baseOffset. onLayout must run before any scrolling, because
 * itemHeight, itemGap and baseOffset are computed there.
 */
package com.zalnevan.weather.common.picker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.Scroller
import android.widget.TextView

import app.ui.DisplayUtils
import com.zalnevan.weather.R.styleable

import app.model.NamedCount
import util.parseIntOrDefault

import java.util.Locale

import dranerel.weather.R

import kotlin.math.abs

/**
 * Values are integer positions in minValue..maxValue; when displayedValues is set, value v shows
 * the label of displayedValues[v - minValue], otherwise the number itself formatted with at least
 * two digits.
 */
@SuppressLint("ClickableViewAccessibility")
class KiiSectionPicker<T : NamedCount> : LinearLayout {

    constructor(context: Context) : this(context, null)

    /**
     * Uses R.attr.KiiSectionPickerStyle as the default style attribute, so theme-level styling
     * applies when the view is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.KiiSectionPickerStyle)

    /**
     * Baseline y of the top drawn row; scrollBy shifts it, and it stays within about itemGap of
     * baseOffset because every crossing swaps in a new row and moves it back by itemHeight.
     */
    private var scrollOffset: Float = 0f
    /**
     * Only a request: updateLooping turns on real looping only when the range is wider than the
     * five visible rows.
     */
    private var wrapSelectorWheel: Boolean = true
    /**
     * Last currY read from the active scroller; 0 means none read yet, and computeScroll then
     * starts from the scroller's startY.
     */
    private var lastScrollY: Int = 0
    private var lastTouchY: Float = 0f
    /**
     * touchDownY and touchDownTime let ACTION_UP tell a tap from a drag.
     */
    private var touchDownY: Float = 0f
    private var touchDownTime: Long = 0L

    private var valueChangeListener: OnValueChangeListener<T>? = null
    private var scrollListener: OnScrollListener<T>? = null

    private var displayedValues: List<T>? = null

    /**
     * Inclusive range; changeValue clamps or wraps every new value into it.
     */
    private var minValue: Int = 0
    private var maxValue: Int = 0
    private var value: Int = 0

    /**
     * -1 means no limit for each of these four sizes.
     */
    private var minHeight: Int = 0
    private var maxHeight: Int = 0
    private var minWidth: Int = 0
    private var maxWidth: Int = 0
    /**
     * True when no maximum width attribute was given; only then does updateInputWidth derive
     * maxWidth from label widths.
     */
    private var widthUnbounded: Boolean = false

    /**
     * Label text keyed by value, filled lazily by cacheLabel and cleared by updateVisibleValues.
     */
    private val labelCache: SparseArray<String> = SparseArray()
    private var isLooping: Boolean = false
    private var dividerDrawable: Drawable? = null
    private var dividerHeight: Int = 0
    private lateinit var inputView: TextView
    private var velocityTracker: VelocityTracker? = null
    private var touchSlop: Int = 0
    private var minFlingVelocity: Int = 0
    private var maxFlingVelocity: Int = 0
    private var scrollState: Int = NumberPicker.OnScrollListener.SCROLL_STATE_IDLE
    /**
     * Values of the five rows from top to bottom; slot 2 is the middle row and always holds the
     * selected value.
     */
    private val visibleIndices: IntArray = IntArray(5)
    private lateinit var textPaint: Paint
    private lateinit var selectedPaint: Paint
    /**
     * flingScroller drives flings and one-item tap steps; snapScroller drives the settle animation
     * after them.
     */
    private lateinit var flingScroller: Scroller
    private lateinit var snapScroller: Scroller
    private var itemGap: Int = 0
    private var itemHeight: Int = 0
    /**
     * Resting value of scrollOffset, set in onLayout; until then it holds Float.MIN_VALUE.
     */
    private var baseOffset = Float.MIN_VALUE
    private var textSize: Float = 0f
    private var selectedTextSize: Float = 0f
    /**
     * selectorTop and selectorBottom bound the middle band drawn with dividers and used as the
     * centre for row scaling.
     */
    private var selectorTop: Int = 0
    private var selectorBottom: Int = 0

    /**
     * Reads the attributes by raw index into the KiiSectionPicker styleable, inflates the layout
     * holding inputView, then builds touch thresholds, paints and scrollers.
     */
    constructor(context: Context, attrs: AttributeSet?, defAttr: Int) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, styleable.KiiSectionPicker, defAttr, 0)
        // Default divider height is 2dp in pixels; the 48dp default goes to a read whose result is
        // not kept.
        val defDimen = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2F, resources.displayMetrics)
        val defDimen2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48F, resources.displayMetrics)

        val drawable = typedArray.getDrawable(4)
        // The callback lets the divider invalidate this view, and copying the drawable state keeps
        // a stateful divider in step with the view.
        drawable?.apply {
            setCallback(this@KiiSectionPicker)
            if (isStateful) {
                setState(drawableState)
            }
        }
        dividerDrawable = drawable

        dividerHeight = typedArray.getDimensionPixelSize(5, defDimen.toInt())
        typedArray.getDimensionPixelSize(6, defDimen2.toInt())

        minHeight = typedArray.getDimensionPixelSize(2, -1)
        maxHeight = typedArray.getDimensionPixelSize(0, -1)
        if (minHeight != -1 && maxHeight != -1 && minHeight > maxHeight) {
            throw IllegalArgumentException("minHeight > maxHeight")
        }

        minWidth = typedArray.getDimensionPixelSize(3, -1)
        maxWidth = typedArray.getDimensionPixelSize(1, -1)
        if (minWidth != -1 && maxWidth != -1 && minWidth > maxWidth) {
            throw IllegalArgumentException("minWidth > maxWidth")
        }

        this.widthUnbounded = maxWidth == -1

        typedArray.recycle()

        // LinearLayout skips onDraw by default; without this the rows and dividers would never be
        // painted.
        setWillNotDraw(false)

        val layoutInflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.kii_section_picker, this, true)

        // The !! throws at construction if the inflated layout lacks this id.
        inputView = findViewById<TextView>(R.id.kii_section_picker_input)!!

        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        minFlingVelocity = configuration.scaledMinimumFlingVelocity
        // Caps flings at an eighth of the system maximum; for example a system maximum of 8000
        // px/s becomes 1000.
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity / 2 / 4

        textSize = inputView.textSize
        selectedTextSize = DisplayUtils.spToPx(14F).toFloat()

        // textPaint is used to measure label widths in updateInputWidth, while onDraw paints every
        // row with selectedPaint.
        var paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            textSize = this@KiiSectionPicker.textSize
            this.typeface = this@KiiSectionPicker.inputView.typeface
            val colors = this@KiiSectionPicker.inputView.textColors
            val color = colors.getColorForState(View.ENABLED_STATE_SET, Color.WHITE)
            this.color = color
        }
        textPaint = paint

        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            textSize = this@KiiSectionPicker.selectedTextSize
            this.typeface = this@KiiSectionPicker.inputView.typeface
            val colors = this@KiiSectionPicker.inputView.textColors
            val color = colors.getColorForState(View.ENABLED_STATE_SET, Color.WHITE)
            this.color = color
        }
        selectedPaint = paint

        // The fling scroller is created with flywheel on; the snap scroller eases out with a 2.5
        // deceleration factor.
        flingScroller = Scroller(getContext(), null, true)
        snapScroller = Scroller(getContext(), DecelerateInterpolator(2.5f))

        syncInputText()
        // Only an AUTO setting is promoted to YES, so an explicit choice made in XML is kept.
        if (getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        }
    }

    /**
     * Stops any running animation by jumping to its end and snapping to a row, then starts a 300
     * ms scroll of one item on flingScroller, which computeScroll drives through scrollBy. isUp
     * true gives a negative dy, which moves the rows up and advances to the next value.
     */
    private fun scrollByOneItem(isUp: Boolean) {
        inputView.visibility = View.INVISIBLE
        val needsSettle = finishScrollerAndSnap(flingScroller)
        if (!needsSettle) finishScrollerAndSnap(snapScroller)

        this.lastScrollY = 0
        if (isUp) {
            flingScroller.startScroll(0, 0, 0, -itemHeight, 300)
        } else {
            flingScroller.startScroll(0, 0, 0, itemHeight, 300)
        }
        invalidate()
    }

    /**
     * Builds a value's label at most once per cache fill. Values outside the range get an empty
     * label, so with minValue 0 and value 0 the two rows above the middle (-2 and -1) draw blank.
     */
    private fun cacheLabel(which: Int) {
        val labelCache = this.labelCache

        val current = labelCache[which]
        if (current != null) return

        var formatLabel = ""
        if (which in minValue..maxValue) {
            formatLabel = displayedValues?.get(which - minValue)?.label ?: TWO_DIGIT_FORMATTER.format2(which)
        }

        labelCache.put(which, formatLabel)
    }

    /**
     * Animates over 800 ms toward the nearest row. With itemHeight 100 and baseOffset -
     * scrollOffset = 70, the distance is more than half a row, so it becomes 70 - 100 = -30 and
     * the rows move on by 30 px into the next slot instead of back by 70. Returns true only if an
     * animation started.
     */
    private fun settleScroll(): Boolean {
        val distance = (baseOffset - scrollOffset).toInt()
        if (distance != 0) {
            this.lastScrollY = 0

            // Only collapse the distance if > 50% lies in the other direction
            val steps = if (abs(distance) > itemHeight / 2) {
                distance + if (distance > 0) -itemHeight else itemHeight
            } else {
                distance
            }
            snapScroller.startScroll(0, 0, 0, steps, 800)
            invalidate()
            return true
        }
        return false
    }

    /**
     * Runs on each redraw while an animation is active, and the fling scroller takes priority over
     * the snap scroller. The change in currY since the last frame is passed to scrollBy, so the
     * values change as the rows pass.
     */
    override fun computeScroll() {
        var scroller = flingScroller
        if (scroller.isFinished) {
            scroller = snapScroller
            if (scroller.isFinished) return
        }
        scroller.computeScrollOffset()
        val currentY = scroller.currY
        // Upward flings start at Int.MAX_VALUE, so seeding from startY keeps the first frame from
        // adding a jump of the whole start position.
        if (this.lastScrollY == 0) {
            this.lastScrollY = scroller.startY
        }
        this.scrollBy(0, currentY - this.lastScrollY)
        this.lastScrollY = currentY
        // A finished fling either starts the settle or, if already on a row, syncs, and then
        // reports idle; a finished settle syncs unless a finger is dragging.
        if (scroller.isFinished) {
            if (scroller === flingScroller) {
                if (!settleScroll()) {
                    this.syncInputText()
                }
                onScrollStateChange(NumberPicker.OnScrollListener.SCROLL_STATE_IDLE)
            } else {
                if (this.scrollState != NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    this.syncInputText()
                }
            }
        } else {
            invalidate()
        }
    }

    /**
     * Wraps a value that lies outside the range back into it. With min 0 and max 9 (10 values), 11
     * gives 0 + (11 - 9 - 1) % 10 = 1, and -2 gives 9 - (0 + 2 - 1) % 10 = 8.
     */
    private fun wrapIndex(i: Int): Int {
        return when {
            i > this.maxValue -> this.minValue + (i - this.maxValue - 1) % (this.maxValue - this.minValue + 1)
            i < this.minValue -> this.maxValue - (minValue - i - 1) % (this.maxValue - this.minValue + 1)
            else -> i
        }
    }

    /**
     * Rebuilds the five-row window from value: slot i gets value - (2 - i), so value 5 gives 3, 4,
     * 5, 6, 7. When looping, each slot is wrapped into the range. The cache is cleared first so
     * labels from an earlier range or list are not reused.
     */
    private fun updateVisibleValues() {
        labelCache.clear()
        val where = this.visibleIndices
        val current = this.value

        for (i in visibleIndices.indices) {
            where[i] = current - ((this.visibleIndices.size / 2) - i)
            if (isLooping) {
                where[i] = wrapIndex(where[i])
            }
            cacheLabel(where[i])
        }
    }

    /**
     * Limits a measure spec to maxSpec. With AT_MOST 300 and a limit of 200 the result is EXACTLY
     * 200, UNSPECIFIED becomes EXACTLY at the limit, and EXACTLY passes through unchanged.
     */
    private fun resolveMeasureSpec(measureSpec: Int, maxSpec: Int): Int {
        return if (maxSpec == -1) {
            // No limit
            measureSpec
        } else {
            val maxSize = View.MeasureSpec.getSize(measureSpec)
            val maxMode = View.MeasureSpec.getMode(measureSpec)
            when (maxMode) {
                View.MeasureSpec.AT_MOST -> View.MeasureSpec.makeMeasureSpec(
                        Math.min(maxSize, maxSpec), View.MeasureSpec.EXACTLY)
                View.MeasureSpec.UNSPECIFIED -> View.MeasureSpec.makeMeasureSpec(maxSpec,
                        View.MeasureSpec.EXACTLY)
                View.MeasureSpec.EXACTLY -> measureSpec
                else -> throw IllegalArgumentException("Unknown measure mode: $maxMode")
            }
        }
    }

    /**
     * Stops the scroller at once, then computes how far the rows are from a row boundary once the
     * unplayed distance (finalY - currY) is added. That gap is rounded to the nearer row in the
     * same way as settleScroll. The jump by delta plus the adjustment happens only when the
     * adjustment is non-zero, and the return value tells whether it happened.
     */
    private fun finishScrollerAndSnap(scroller: Scroller?): Boolean {
        if (scroller == null) return false
        scroller.forceFinished(true)

        val delta = scroller.finalY - scroller.currY

        val remainder = (this.scrollOffset + delta) % itemHeight
        var adjust = (this.baseOffset - remainder).toInt()
        if (adjust != 0) {
            if (abs(adjust) > itemHeight / 2) {
                adjust += if (adjust > 0) -itemHeight else itemHeight
            }
            scrollBy(0, delta + adjust)
            return true
        }

        return false
    }

    //////////////////////////////////////////////////////////////////////////// PUBLIC
    fun getCurrentValue(): T? {
        // Returns null in numeric mode or when value - minValue falls outside the list.
        val displayedValues = this.displayedValues ?: return null
        val index = this.value - this.minValue
        return if (index >= 0 && index < displayedValues.size) displayedValues[index] else null
    }

    /**
     * Listeners hear only real transitions, and the callback carries no state.
     */
    fun onScrollStateChange(scrollState: Int) {
        if (this.scrollState == scrollState) return

        this.scrollState = scrollState
        scrollListener?.onScrollStateChanged()
    }

    /**
     * The equality check runs before clamping or wrapping. A non-looping range 0..9 turns 12 into
     * 9. The listener is called only when sendChange is set and labels exist, and it receives the
     * old and new items. Any exception from the lookup or the listener is caught and printed, so
     * scrolling goes on. The final updateVisibleValues rebuilds the window from the new value.
     */
    fun changeValue(newValue: Int, sendChange: Boolean) {
        if (value == newValue) return
        val current = if (isLooping) wrapIndex(newValue) else
            Math.min(Math.max(newValue, this.minValue), this.maxValue)
        val previous = this.value
        this.value = current

        syncInputText()

        if (sendChange && valueChangeListener != null) {
            val displayedValues = this.displayedValues
            if(displayedValues != null) {
                try {
                    val oldVal = displayedValues[previous - this.minValue]
                    val value = displayedValues[this.value - this.minValue]
                    valueChangeListener!!.onValueChange(this, oldVal, value)
                } catch (exp: Exception) {
                    exp.printStackTrace()
                }
            }
        }

        updateVisibleValues()
        invalidate()
    }

    /**
     * In numeric mode the width is the widest of "00".."09" times the number of digits in
     * maxValue, so maxValue 120 gives 3 of those widths and maxValue 0 gives none. In label mode
     * it is the widest label. Either result plus inputView padding becomes maxWidth, but never
     * less than minWidth, and onMeasure then uses it as a cap.
     */
    private fun updateInputWidth() {
        if (!this.widthUnbounded) return

        val values = this.displayedValues
        val maxTextWidth: Int
        if (values == null) {
            // Get the widest of the labels 00..09
            var largestNumberWidth = 0f
            for (i in 0..9) {
                val w = textPaint.measureText(TWO_DIGIT_FORMATTER.format2(i))
                if (w > largestNumberWidth) {
                    largestNumberWidth = w
                }
            }
            // Figure out how many digits the max number has
            var maxNumberDigits = 0
            var i = this.maxValue
            while (i > 0) {
                maxNumberDigits++
                i /= 10
            }
            maxTextWidth = (maxNumberDigits * largestNumberWidth).toInt()
        } else {
            var len = 0;
            values.forEach {
                val w = textPaint.measureText(it.label)
                if (w > len) {
                    len = w.toInt()
                }
            }

            maxTextWidth = len
        }
        val newWidthMax = inputView.paddingLeft + inputView.paddingRight + maxTextWidth
        if (this.maxWidth != newWidthMax) {
            this.maxWidth = if (newWidthMax > this.minWidth) {
                newWidthMax
            } else {
                this.minWidth
            }
            invalidate()
        }
    }

    // returns true if the current label is not empty and differs from the input text
    private fun syncInputText(): Boolean {
        // Label mode indexes displayedValues[value - minValue], which throws if the list is
        // shorter than the range. Callers ignore the result, and inputView is only read here.
        val dv = displayedValues

        val text = if (dv == null) {
            TWO_DIGIT_FORMATTER.format2(this.value)
        } else {
            dv[this.value - this.minValue].label
        }

        if (!TextUtils.isEmpty(text) && text != inputView.text.toString()) {
            return true
        }

        return false
    }

    /**
     * Five slots need maxValue - minValue >= 5, which is at least six values: 0..4 never loops,
     * and 0..5 can.
     */
    private fun updateLooping() {
        isLooping = maxValue - minValue >= visibleIndices.size && wrapSelectorWheel
    }

    /**
     * Draws rows from scrollOffset down in steps of itemHeight, centred horizontally. A row's
     * scale grows in step with how close its baseline is to the selector centre, within one
     * itemHeight. With textSize 40 and selectedTextSize 30 the factor is 0.25, so a centred row
     * draws at 1.25, a row half an item away at 1.125, and farther rows at 1.
     */
    override fun onDraw(canvas: Canvas) {
        var x = (this.right - this.left) / 2f
        var y = this.scrollOffset

        val where = this.visibleIndices
        var scale = 1f

        val selectedY = this.selectorTop + (this.selectorBottom - this.selectorTop) / 2f

        selectedPaint.textSize = selectedTextSize
        selectedPaint.color = Color.parseColor("#555555")

        for (i in where) {
            val relativeY = Math.abs(selectedY - y)
            if (relativeY <= itemHeight) {
                // enlarge the items close to the selector centre
                scale += (textSize - selectedTextSize) / textSize * ((itemHeight - relativeY) / itemHeight)
            }
            // Translating by width*(1-scale)/2 and height*(1-scale)/2 before scaling keeps the
            // scaling centred on the view.
            val dw = width * (1 - scale) / 2f
            canvas.save()
            canvas.translate(dw, height * (1 - scale) / 2f)
            canvas.scale(scale, scale)
            canvas.drawText(labelCache[i], x, y, selectedPaint)
            y += itemHeight
            canvas.restore()
            scale = 1f
        }

        // draw the dividers
        val dd = this.dividerDrawable
        // Two strips of dividerHeight each: one at the top of the selector band and one ending at
        // its bottom.
        if (dd != null) {
            var top = this.selectorTop
            var bottom = top + this.dividerHeight
            dd.setBounds(0, top, this.right, bottom)
            dd.draw(canvas)

            bottom = this.selectorBottom
            top = bottom - this.dividerHeight
            dd.setBounds(0, top, this.right, bottom)
            dd.draw(canvas)
        }
    }

    /**
     * Intercepting every ACTION_DOWN sends the whole gesture to onTouchEvent, so inputView gets no
     * touches. It records the start point and time, hides inputView, stops parents from stealing
     * the drag, and halts any animation where it stands; only a halted fling reports idle.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            inputView.visibility = View.INVISIBLE
            touchDownY = event.y
            lastTouchY = touchDownY
            touchDownTime = event.eventTime

            // always interested in the whole drag
            parent.requestDisallowInterceptTouchEvent(true)
            if (!flingScroller.isFinished) {
                flingScroller.forceFinished(true)
                snapScroller.forceFinished(true)
                onScrollStateChange(NumberPicker.OnScrollListener.SCROLL_STATE_IDLE)
            } else if (!snapScroller.isFinished) {
                flingScroller.forceFinished(true)
                snapScroller.forceFinished(true)
            }
            return true
        }
        return false
    }

    /**
     * Centres inputView every pass; the row geometry is recomputed only when the bounds change.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val msrdWdth = measuredWidth
        val msrdHght = measuredHeight

        val inptTxtMsrdWdth = inputView.measuredWidth
        val inptTxtMsrdHght = inputView.measuredHeight

        val inptTxtLeft = (msrdWdth - inptTxtMsrdWdth) / 2
        val inptTxtTop = (msrdHght - inptTxtMsrdHght) / 2
        val inptTxtRight = inptTxtLeft + inptTxtMsrdWdth
        val inptTxtBottom = inptTxtTop + inptTxtMsrdHght
        inputView.layout(inptTxtLeft, inptTxtTop, inptTxtRight, inptTxtBottom)

        if (changed) {
            updateVisibleValues()
            // Height 500 with textSize 40 leaves 300 px of gap, so itemGap is 60 and itemHeight is
            // 100. The baseline is placed two rows above inputView's baseline (less 2dp), so slot
            // 2 lines up with it.
            val totalTextHeight = this.textSize * this.visibleIndices.size
            val totalTextGapHeight = this.bottom - this.top - totalTextHeight
            itemGap = (totalTextGapHeight / this.visibleIndices.size + 0.5f).toInt()
            itemHeight = (this.textSize + itemGap).toInt()
            val baseLine = inputView.baseline + inputView.top - DisplayUtils.dpToPx(2F) - itemHeight * 2
            scrollOffset = baseLine.toFloat()
            baseOffset = scrollOffset

            syncInputText()

            setVerticalFadingEdgeEnabled(true)
            setFadingEdgeLength(((this.bottom - this.top - this.textSize) / 2).toInt())

            // The selector band covers the middle fifth: for height 500 it runs from 200 -
            // dividerHeight to 300.
            selectorTop = height / 5 * 2 - dividerHeight
            selectorBottom = height / 5 * 3
        }
    }

    /**
     * Caps each dimension at its maximum first, then raises it to its minimum; resolveSizeAndState
     * still respects the parent's spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(resolveMeasureSpec(widthMeasureSpec, this.maxWidth),
                resolveMeasureSpec(heightMeasureSpec, this.maxHeight))

        var newWidth = measuredWidth
        if (this.minWidth != -1) {
            newWidth = View.resolveSizeAndState(Math.max(this.minWidth, measuredWidth), widthMeasureSpec, 0)
        }

        var newHeight = measuredHeight
        if (this.minHeight != -1) {
            newHeight = View.resolveSizeAndState(Math.max(this.minHeight, measuredHeight), heightMeasureSpec, 0)
        }

        this.setMeasuredDimension(newWidth, newHeight)
    }

    /**
     * A MOVE only changes state once the finger passes touchSlop, and the rows follow the finger
     * after that. On UP a fast release flings, a short quick touch steps one row, and anything
     * else settles to the nearest row. The tracker is recycled after every gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!this.isEnabled) {
            return false
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(event)

        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val currentMoveY = event.y
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    val deltaMoveY = (currentMoveY - lastTouchY).toInt()
                    this.scrollBy(0, deltaMoveY)
                    this.invalidate()
                } else if (Math.abs(currentMoveY - touchDownY).toInt() > this.touchSlop) {
                    this.onScrollStateChange(NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                }
                lastTouchY = currentMoveY
            }
            MotionEvent.ACTION_UP -> {
                // Velocity is in px/s, capped at maxFlingVelocity.
                velocityTracker!!.computeCurrentVelocity(1000, this.maxFlingVelocity.toFloat())
                val initialVelocity = velocityTracker!!.yVelocity.toInt()

                if (Math.abs(initialVelocity) > this.minFlingVelocity) {
                    this.lastScrollY = 0
                    if (initialVelocity > 0) {
                        // A downward fling runs from 0 toward Int.MAX_VALUE. An upward one starts
                        // at Int.MAX_VALUE so that currY can decrease while staying within the
                        // 0..Int.MAX_VALUE bounds.
                        this.flingScroller.fling(0, 0, 0, initialVelocity, 0, 0, 0, Int.MAX_VALUE)
                    } else {
                        this.flingScroller.fling(0, Int.MAX_VALUE, 0, initialVelocity, 0, 0, 0, Int.MAX_VALUE)
                    }
                    this.invalidate()
                    onScrollStateChange(NumberPicker.OnScrollListener.SCROLL_STATE_FLING)
                } else {
                    val eventY = event.y.toInt()
                    val deltaMoveY = Math.abs(eventY - this.touchDownY).toInt()
                    val deltaTime = event.eventTime - this.touchDownTime
                    if (deltaMoveY <= this.touchSlop && deltaTime < ViewConfiguration.getTapTimeout()) {
                        // Gives the tapped row's offset from the middle row. With itemHeight 100,
                        // a tap at y 350 gives 1 and steps to the next value, a tap at y 250 gives
                        // 0 and does nothing, and a tap at y 50 gives -2 and steps back.
                        val where = (eventY / this.itemHeight - 2)
                        if (where > 0) {
                            // up
                            scrollByOneItem(true)
                        } else if (where < 0) {
                            // down
                            scrollByOneItem(false)
                        }
                    } else {
                        settleScroll()
                    }
                    onScrollStateChange(NumberPicker.OnScrollListener.SCROLL_STATE_IDLE)
                }
                velocityTracker!!.recycle()
                velocityTracker = null
            }
        }

        return true
    }

    /**
     * Overrides View.scrollBy, so the view's own scroll position never changes and only
     * scrollOffset and the value window move. Without looping, movement past either end resets to
     * baseOffset. Each time the offset passes itemGap, the window shifts by one row and brings in
     * the next value, wrapping only by one step. changeValue then fires the listener with the new
     * middle value.
     */
    override fun scrollBy(x: Int, y: Int) {
        val where = this.visibleIndices
        if (!this.isLooping && y > 0 && where[2] <= minValue) {
            scrollOffset = baseOffset
            return
        } else if (!this.isLooping && y < 0 && where[2] >= maxValue) {
            this.scrollOffset = this.baseOffset
            return
        }

        //move up -> bottom;
        this.scrollOffset += y.toFloat()
        while (this.scrollOffset - this.baseOffset > this.itemGap) {
            this.scrollOffset -= this.itemHeight
            if (where == null) {
                continue
            }
            for (i in where.size - 1 downTo 1) {
                where[i] = where[i - 1]
            }
            var newLabel = where[1] - 1
            if (isLooping && newLabel < minValue) {
                newLabel = maxValue
            }
            where[0] = newLabel
            cacheLabel(newLabel)

            this.changeValue(where[2], true)
            if (!this.isLooping && where[2] <= minValue) {
                this.scrollOffset = this.baseOffset
            }
        }
        //move bottom up;
        while (this.scrollOffset - this.baseOffset < -this.itemGap) {
            this.scrollOffset += this.itemHeight
            if (where == null) {
                continue
            }
            for (i in 0 until where.size - 1) {
                where[i] = where[i + 1]
            }
            var newLabel = where[where.size - 2] + 1
            if (isLooping && newLabel > maxValue) {
                newLabel = minValue
            }
            where[where.size - 1] = newLabel
            cacheLabel(newLabel)

            changeValue(where[2], true)
            if (!this.isLooping && where[2] >= maxValue) {
                this.scrollOffset = this.baseOffset
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////// OVERRIDE
    override fun computeVerticalScrollExtent(): Int {
        return this.height
    }

    override fun computeVerticalScrollOffset(): Int {
        return this.scrollOffset.toInt()
    }

    override fun computeVerticalScrollRange(): Int {
        return (this.maxValue - this.minValue + 1) * this.itemHeight
    }


    //////////////////////////////////////////////////////////////////////////// SET INNER
    fun setOnScrollListener(scrollListener: OnScrollListener<T>) {
        this.scrollListener = scrollListener
    }


    fun setOnValueChangedListener(valueChangedListener: OnValueChangeListener<T>) {
        this.valueChangeListener = valueChangedListener
    }


    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        inputView.isEnabled = enabled
    }


    /**
     * Rejects negative values and pulls value down into the new range. Like setMinValue, it then
     * refreshes looping, the window and the width, and notifies no listener.
     */
    fun setMaxValue(maxValue: Int) {
        if (this.maxValue == maxValue) {
            return
        }

        if (maxValue < 0) {
            throw IllegalArgumentException("maxValue must be >= 0")
        }
        this.maxValue = maxValue
        if (this.maxValue < this.value) {
            this.value = this.maxValue
        }
        updateLooping()
        updateVisibleValues()
        syncInputText()
        updateInputWidth()
        invalidate()
    }


    fun setMinValue(minValue: Int) {
        if (this.minValue == minValue) {
            return
        }

        if (minValue < 0) {
            throw IllegalArgumentException("minValue must be >= 0")
        }
        this.minValue = minValue
        if (this.minValue > this.value) {
            this.value = this.minValue
        }
        updateLooping()
        updateVisibleValues()
        syncInputText()
        updateInputWidth()
        invalidate()
    }


    fun getValue(): Int {
        return this.value
    }

    /**
     * Never notifies the value listener.
     */
    fun setValue(value: Int) {
        this.changeValue(value, false)
    }

    /**
     * In label mode the first label whose lowercase form starts with the lowercase input wins, and
     * the value becomes its index + minValue. With labels North and South and minValue 0, "so"
     * gives 1. When there is no match, no labels, or empty input, the text is parsed as a number
     * by parseIntOrDefault with minValue as the default.
     */
    fun setValue(labelOrValue: String?) {
        changeValue(
                displayedValues?.let {
                    var find = -1
                    labelOrValue?.lowercase(Locale.getDefault())
                            ?.takeIf { s -> s.isNotEmpty() }?.let { str ->
                                run out@{
                                    it.forEachIndexed { index, namedCount ->
                                        if (namedCount.label
                                                        .lowercase(Locale.getDefault())
                                                        .startsWith(str, false)) {
                                            find = index + minValue
                                            return@out
                                        }
                                    }
                                }
                            }
                    if (find != -1) find else labelOrValue.parseIntOrDefault(minValue)
                } ?: run {
                    labelOrValue.parseIntOrDefault(minValue)
                }, false)
    }

    fun getDisplayedValues(): List<T>? {
        return displayedValues
    }

    /**
     * The identity check means passing the same list again, even after changing its contents,
     * refreshes nothing.
     */
    fun setDisplayedValues(displayed: List<T>) {
        if (displayedValues === displayed) {
            return
        }
        displayedValues = displayed
        inputView.setRawInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_CLASS_TEXT)
        syncInputText()
        updateVisibleValues()
        updateInputWidth()
    }


    /**
     * The window is not rebuilt here, so the change shows on the next rebuild or scroll step.
     */
    fun setWrapSelectorWheel(wrap: Boolean) {
        this.wrapSelectorWheel = wrap
        updateLooping()
    }

    interface OnScrollListener<T: NamedCount> {
        fun onScrollStateChanged()
    }

    /**
     * Called only in label mode, with items rather than integer values.
     */
    interface OnValueChangeListener<T: NamedCount> {
        fun onValueChange(picker: KiiSectionPicker<T>, oldVal: T, newVal: T)
    }

    companion object {
        private val TWO_DIGIT_FORMATTER: TwoDigitFormatter = TwoDigitFormatter()
    }

    private class TwoDigitFormatter {
        /**
         * Pads to at least two digits in the default locale: 5 gives "05", while 123 and -3 stay
         * as they are.
         */
        internal fun format2(value: Int): String {
            return java.lang.String.format(Locale.getDefault(), "%02d", value)
        }
    }
}
