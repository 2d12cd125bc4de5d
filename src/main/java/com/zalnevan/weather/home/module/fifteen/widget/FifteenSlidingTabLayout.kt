/*
 * Horizontal strip of tabs kept in step with a ViewPager. setViewPager registers the strip as the
 * pager's page listener, and setTabData stores the TabEntity list; both then rebuild the tabs
 * through updateTabs. updateTabs inflates one fixed-width tab per page that has an entry and
 * highlights the stored selection again. setTabData returns early until a pager with an adapter is
 * set, so setViewPager must come first. On each page selection, the strip scrolls toward the
 * chosen tab and recolours all tabs.
 */
package com.zalnevan.weather.home.module.fifteen.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.log2.AppLogger
import app.ui.DisplayUtils
import com.zalnevan.weather.home.module.fifteen.bean.TabEntity
import dranerel.weather.R
import listener.CloseClickListener

class FifteenSlidingTabLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(
    context, attrs, defStyleAttr
), ViewPager.OnPageChangeListener {

    internal var viewPager: ViewPager? = null

    private var tabCount: Int = 0

    /**
     * Last selected page, kept so that a rebuild highlights the same tab again.
     */
    private var selectedIndex: Int = DEFAULT_INDEX

    internal var tabSelectListener: TabSelectListener? = null

    private val tabEntities = ArrayList<TabEntity>()

    private val tabWidth: Int

    internal val tabContainer: LinearLayout

    init {
        isFillViewport = true
        setWillNotDraw(false)
        clipChildren = false
        clipToPadding = false
        // Each tab is DisplayUtils.screenWidth() divided by 5.25. For example, 1080 gives 205 after truncation.
        tabWidth = (DisplayUtils.screenWidth() / 5.25f).toInt()

        tabContainer = LinearLayout(context)
        addView(tabContainer)
    }

    private fun updateTabs() {
        val pageAdapter = viewPager?.adapter
        if (viewPager == null || pageAdapter == null) {
            return
        }
        tabContainer.removeAllViews()
        // The loop bound comes from the adapter; a tab whose layout lacks either text view is also
        // left out.
        tabCount = pageAdapter.count
        for (i in 0 until tabCount) {
            val tabView = View.inflate(context, R.layout.fifteen_sliding_tab, null)
            // Pages without an entry in tabEntities get no tab.
            val tabEntity = tabEntities.getOrNull(i)
            tabEntity?.let {
                val tabText = tabView.findViewById<TextView>(R.id.sliding_tab_text_view)
                val tabSubText = tabView.findViewById<TextView>(R.id.sliding_tab_sub_text)
                if (tabText != null && tabSubText != null) {
                    tabText.text = it.tabTitle
                    tabSubText.text = it.tabSubTitle
                    tabView.setOnClickListener(
                        CloseClickListener(this, 5)
                    )
                    val lp = LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT)
                    tabContainer.addView(tabView, i, lp)
                }
            }
        }
        // Recounted from the container, so tabCount is the number of tabs actually added, which
        // highlightTab and onPageSelected rely on.
        tabCount = tabContainer.childCount
        highlightTab(selectedIndex)
    }

    private fun highlightTab(position: Int) {
        // The selected tab gets a dark title (#333333), a grey subtitle (#666666) and the select
        // background; every other tab gets white text and the normal background.
        for (i in 0 until tabCount) {
            val tabSelectText = tabContainer.getChildAt(i)
            val tabText = tabSelectText.findViewById<TextView>(R.id.sliding_tab_text_view)
            val tabSubText = tabSelectText.findViewById<TextView>(R.id.sliding_tab_sub_text)
            if (tabText != null) {
                tabText.setTextColor(
                    if (i == position) Color.parseColor("#333333") else Color.parseColor(
                        "#ffffff"
                    )
                )
                tabSubText?.setTextColor(
                    if (i == position) Color.parseColor("#666666") else Color.parseColor(
                        "#ffffff"
                    )
                )
            }
            tabSelectText.findViewById<View>(R.id.sliding_tab_indicator)?.setBackgroundResource(
                if (i == position) R.drawable.fifteen_sliding_tab_select_bg else R.drawable.fifteen_sliding_tab_normal_bg
            )
        }
    }

    /***
     *  ViewPager Listener
     * */
    override fun onPageScrollStateChanged(sta: Int) {
    }

    override fun onPageScrolled(position: Int, offset: Float, offsetPx: Int) {
    }

    override fun onPageSelected(position: Int) {
        selectedIndex = position
        val minTabCount = 0
        // The bounds check keeps getChildAt from returning null when there are fewer tabs than
        // pages.
        if (tabCount > minTabCount && position < tabCount) {
            val target = tabContainer.getChildAt(position)
            // Places the target three tab widths from the left edge: with a tabWidth of 205, a tab
            // at left 1025 gives scrollTo(410).
            val offset = tabWidth * 3
            scrollTo(target.left - offset, 0)
        }
        highlightTab(position)
    }

    /***
     * 设置数据，在外部设置ViewPager后调用
     * */
    fun setTabData(list: List<TabEntity>?) {
        // Empty input is only logged, and the current tabs stay.
        if (list.isNullOrEmpty()) {
            AppLogger.errorWithTag(
                "FifteenSlidingTabLayout", "TabEntities can not be null or empty!"
            )
            return
        }
        if (viewPager == null || viewPager?.adapter == null) {
            AppLogger.errorWithTag(
                "FifteenSlidingTabLayout", "ViewPager or ViewPager's adapter can not be NULL!"
            )
            return
        }
        tabEntities.clear()
        tabEntities.addAll(list)
        updateTabs()
    }

    /***
     * 与viewPager联动
     * */
    fun setViewPager(viewPager: ViewPager?) {
        // Logs the problem and keeps any previous pager when given none, or one without an
        // adapter.
        if (viewPager == null || viewPager.adapter == null) {
            AppLogger.errorWithTag(
                "FifteenSlidingTabLayout", "ViewPager or ViewPager's adapter can not be NULL!"
            )
            return
        }
        this.viewPager = viewPager
        // Removing before adding keeps the strip from being registered twice when the same pager
        // is set again.
        this.viewPager?.removeOnPageChangeListener(this)
        this.viewPager?.addOnPageChangeListener(this)
        updateTabs()
    }

    /***
     * SlidingTab 点击事件
     * */
    interface TabSelectListener {
        /**
         * Callbacks for tab selection changes, stored through setOnTabSelectListener.
         */
        fun onTabSelected()

        fun onTabUnselected()
    }

    fun setOnTabSelectListener(listener: TabSelectListener?) {
        this.tabSelectListener = listener
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

}
