/*
 * Hosts a ViewPager2 that fills the view and an optional indicator view pinned to the bottom edge,
 * both configured from XML attributes in the constructor. Page callbacks from the pager are folded
 * to a position modulo the adapter's item count, written into the indicator and forwarded to an
 * optional outside callback. Auto-advance is one Runnable posted on this view: it is scheduled on
 * attach, on scroll idle and on adapter data change, and cancelled on drag and detach. The pager
 * is created in the constructor, so the lateinit pager exists before any public setter runs.
 */
package com.zalnevan.jbui.banner

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.ui.DisplayUtils
import com.zalnevan.jbui.R
import com.zalnevan.jbui.banner.adapter.JBUIBannerAdapter
import com.zalnevan.jbui.banner.indicator.JBUIBannerIndicator
import com.zalnevan.jbui.banner.indicator.JBUICircleBannerIndicator

/**
 * JBUIBannerView
 *
 * 轮播图控件
 */
class JBUIBannerView<T, VH : RecyclerView.ViewHolder> : FrameLayout {
    /**
     * ZERO serves both as the first page index and as the item count used when no adapter is set.
     */
    companion object {
        const val ZERO: Int = 0
    }

    /**无限轮播*/
    private var infinite: Boolean = true

    /**自动轮播*/
    private var autoLoop: Boolean = true

    /**轮播间隔时间*/
    private var loopTime: Int = 4000

    /**ViewPager2 实例*/
    private lateinit var mInnerViewPager2: ViewPager2


    /**指示器*/
    private var indicator: JBUIBannerIndicator? = null

    /**是否可用*/
    private var indicatorEnable: Boolean = true

    /**indicator相关属性*/
    private var indicatorSize: Float = DisplayUtils.dpToPx(6f)
    private var indicatorSpace: Float = DisplayUtils.dpToPx(6f)
    private var indicatorSelectColor: Int = Color.WHITE
    private var indicatorNormalColor: Int = Color.parseColor("#99FFFFFF")
    /**
     * 0 maps to start, 1 to center and 2 to end in addIndicator, and any other value falls back to
     * center. The margins below are pixel values truncated to Int when applied.
     */
    private var indicatorGravity: Int = 1
    private var indicatorMarginStart: Float = 0f
    private var indicatorMarginBottom = DisplayUtils.dpToPx(12f)
    private var indicatorMarginEnd: Float = 0f

    /**当前的Adapter*/
    private var adapter: JBUIBannerAdapter<T, VH>? = null

    /**adapter数据变化的时候需要监听*/
    private val innerAdapterDataObserver: RecyclerView.AdapterDataObserver =
        object : RecyclerView.AdapterDataObserver() {
            // On a full data change, jump to the first page without animation, restart the
            // auto-advance countdown, and rebuild the indicator config.
            override fun onChanged() {
                mInnerViewPager2.setCurrentItem(ZERO, false)
                // Removing before posting keeps at most one pending autoLoopRunnable, so the
                // countdown restarts instead of stacking a second advance.
                removeCallbacks(autoLoopRunnable)
                postDelayed(autoLoopRunnable, loopTime.toLong())
                applyIndicatorConfig()
            }
        }

    /**pageChange相关的监听*/
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        // Cancelling on drag keeps auto-advance from moving the page under the user's finger. Idle
        // restarts a full loopTime wait, and each animated advance also ends in idle, which
        // schedules the next one. The outside callback gets the raw state.
        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    /**正在拖动的时候*/
                    removeCallbacks(autoLoopRunnable)
                }

                ViewPager2.SCROLL_STATE_IDLE -> {
                    /**空闲*/
                    removeCallbacks(autoLoopRunnable)
                    postDelayed(autoLoopRunnable, loopTime.toLong())
                }

                else -> {}
            }
            indicator
            onPageChangeCallback?.onPageScrollStateChanged(state)
        }

        // The position is folded by item count. For example, with 3 items, position 4 becomes 1.
        // With no items the raw position passes through, which avoids a modulo by zero. Only the
        // position is remapped; the offset goes to the indicator and the callback unchanged.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            var realPosition = position
            val itemCount = adapter?.itemCount ?: ZERO
            if (itemCount > ZERO) {
                realPosition = position % itemCount
            }
            indicator?.let {
                it.mCurrentOffset = positionOffset
                it.invalidate()
            }
            onPageChangeCallback?.onPageScrolled(realPosition, positionOffset, positionOffsetPixels)
        }

        // The indicator stores the folded index, so it lines up with dot indexes 0 until the dot
        // count, and the outside callback sees the same folded value.
        override fun onPageSelected(position: Int) {
            var realPosition = position
            val itemCount = adapter?.itemCount ?: ZERO
            if (itemCount > ZERO) {
                realPosition = position % itemCount
            }
            indicator?.let {
                it.mCurrentPosition = realPosition
                it.invalidate()
            }
            onPageChangeCallback?.onPageSelected(realPosition)
        }
    }

    private var orientation: Int = ViewPager2.ORIENTATION_HORIZONTAL

    /**PageChangeCallBack*/
    private var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**自动轮播的处理*/
    private val autoLoopRunnable = Runnable {
        // With autoLoop false every run does nothing, even though the attach, idle and data-change
        // paths still post it.
        if (!autoLoop) return@Runnable
        mInnerViewPager2.apply {
            var currentItem = currentItem
            val itemCount = this@JBUIBannerView.adapter?.itemCount ?: ZERO
            // Only a non-infinite banner wraps here. For example, with 5 items on page 4, it jumps
            // to 0 without animation. Otherwise the next index is requested with a smooth scroll.
            // ++ changes only the local copy of currentItem.
            if (currentItem == itemCount - 1 && !infinite) {
                /**自动轮播的时候，如果是非无限轮播在最后一项就setCurrentItem(0)*/
                setCurrentItem(ZERO, false)
            } else {
                setCurrentItem(++currentItem, true)
            }
        }
    }

    /**
     * An empty composite is installed on the pager once; nothing in this class adds transformers
     * to it.
     */
    private val pageTransformer = CompositePageTransformer()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    /**
     * Attributes are read only when an AttributeSet is given; otherwise the field initializers are
     * the defaults. They are read before the pager is built so orientation reaches it. The pager
     * is added before the indicator so the indicator draws on top in the FrameLayout.
     */
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr) {

        if (attr != null) {
            context.obtainStyledAttributes(attr, R.styleable.JBUIBannerView, defStyleAttr, 0).apply {
                infinite =
                    getBoolean(R.styleable.JBUIBannerView_jbui_banner_infinite, infinite)
                autoLoop =
                    getBoolean(R.styleable.JBUIBannerView_jbui_banner_auto_loop, autoLoop)
                loopTime =
                    getInt(R.styleable.JBUIBannerView_jbui_banner_loop_time, loopTime)
                orientation =
                    getInt(R.styleable.JBUIBannerView_jbui_banner_orientation, orientation)

                /**indicator相关*/
                indicatorEnable =
                    getBoolean(R.styleable.JBUIBannerView_jbui_banner_indicator_enable, indicatorEnable)
                indicatorSize =
                    getDimension(R.styleable.JBUIBannerView_jbui_banner_indicator_size, indicatorSize)
                indicatorSpace =
                    getDimension(R.styleable.JBUIBannerView_jbui_banner_indicator_space, indicatorSpace)
                indicatorSelectColor =
                    getColor(R.styleable.JBUIBannerView_jbui_banner_indicator_select_color, indicatorSelectColor)
                indicatorNormalColor =
                    getColor(R.styleable.JBUIBannerView_jbui_banner_indicator_normal_color, indicatorNormalColor)
                indicatorGravity =
                    getInt(R.styleable.JBUIBannerView_jbui_banner_indicator_gravity, indicatorGravity)
                indicatorMarginStart =
                    getDimension(R.styleable.JBUIBannerView_jbui_banner_indicator_margin_start, indicatorMarginStart)
                indicatorMarginBottom =
                    getDimension(R.styleable.JBUIBannerView_jbui_banner_indicator_margin_bottom, indicatorMarginBottom)
                indicatorMarginEnd =
                    getDimension(R.styleable.JBUIBannerView_jbui_banner_indicator_margin_end, indicatorMarginEnd)
                recycle()
            }
        }

        mInnerViewPager2 = ViewPager2(context).apply {
            registerOnPageChangeCallback(pageChangeCallback)
            setPageTransformer(pageTransformer)
            // Keeps two pages on each side of the current one bound to views, ready for the next
            // advance.
            offscreenPageLimit = 2
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            setOrientation(this@JBUIBannerView.orientation)
        }
        addView(mInnerViewPager2)
        // The default circle indicator is created even when the indicator is disabled;
        // addIndicator decides whether it is attached.
        indicator = JBUICircleBannerIndicator(context, null)
        addIndicator()
        applyIndicatorConfig()
    }

    /**
     * The indexOfChild check stops the same view from being added twice, which would fail because
     * it already has a parent. Start and end margins are applied as left and right margins.
     */
    private fun addIndicator() {
        if (!indicatorEnable || indicator == null)
            return
        if (indexOfChild(indicator) != -1)
            return
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = when (indicatorGravity) {
                0 -> Gravity.START or Gravity.BOTTOM
                1 -> Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                2 -> Gravity.END or Gravity.BOTTOM
                else -> Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            }
            leftMargin = indicatorMarginStart.toInt()
            rightMargin = indicatorMarginEnd.toInt()
            bottomMargin = indicatorMarginBottom.toInt()
        }
        addView(indicator, params)
    }

    /**
     * Copies the view-level colors, size and spacing into the indicator's own config, using one
     * size for both normal and selected dots, and resets the count to 0. requestLayout is needed
     * because the dot sizes and count drive the indicator's measured size.
     */
    private fun applyIndicatorConfig() {
        indicator?.let {
            it.getIndicatorConfig().apply {
                resetIndicatorCount()
                indicatorNormalColor = this@JBUIBannerView.indicatorNormalColor
                indicatorSelectColor = this@JBUIBannerView.indicatorSelectColor
                indicatorNormalSize = this@JBUIBannerView.indicatorSize
                indicatorSelectSize = this@JBUIBannerView.indicatorSize
                indicatorSpace = this@JBUIBannerView.indicatorSpace
            }
        }
        indicator?.requestLayout()
        indicator?.invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(autoLoopRunnable)
        // A detached view never keeps a pending advance, because onDetachedFromWindow removes it.
        postDelayed(autoLoopRunnable, loopTime.toLong())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(autoLoopRunnable)
    }


    fun setBannerAdapter(adapter: JBUIBannerAdapter<T, VH>?) {
        // The observer is moved from the old adapter to the new one so that only the current
        // adapter's data changes reset this pager. A null adapter just clears it.
        this.adapter?.unregisterAdapterDataObserver(innerAdapterDataObserver)
        adapter?.registerAdapterDataObserver(innerAdapterDataObserver)
        this.adapter = adapter
        mInnerViewPager2.adapter = adapter
        applyIndicatorConfig()
    }

    fun setBannerIndicator(indicator: JBUIBannerIndicator?) {
        // The old indicator is removed before the new one is stored, and the new one's config is
        // then overwritten with this view's settings. A null indicator leaves the banner without
        // one.
        this.indicator?.let {
            removeView(this.indicator)
        }
        this.indicator = indicator
        addIndicator()
        applyIndicatorConfig()
    }

    /**设置ViewPager2的方向*/
    fun setOrientation(orientation: Int) {
        // The field is kept in sync so it matches what the pager shows.
        this.orientation = orientation
        mInnerViewPager2.setOrientation(orientation)
    }

    /**设置PageChangeCallBack*/
    fun setOnPageChangeCallback(pageChangeCallback: ViewPager2.OnPageChangeCallback?) {
        // The stored callback receives folded positions, not the pager's raw ones.
        onPageChangeCallback = pageChangeCallback
    }
}
