/*
 * Shows a row of equal-width tabs built from a list of TabEntity and reports which one the user
 * picks. setTabEntities inflates one common_tab view per entity into an inner horizontal
 * LinearLayout. A click goes to onTabSelect, which finds the tab's position by its child index.
 * updateTabViews then recolours the titles and swaps the icons. currentTab is the state these
 * methods share, and each entity's index in tabEntities must match its child index in
 * tabContainer. The listener gets onTabSelect when the selection changes and onTabReselect when
 * the selected tab is clicked again.
 */
package com.zalnevan.weather.home.tab

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zalnevan.weather.home.tab.entity.TabEntity

import dranerel.weather.R

class CommonTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Entities in display order; entry i belongs to child i of tabContainer, and onTabSelect
     * depends on that match.
     */
    private val tabEntities = ArrayList<TabEntity>()
    private var tabContainer: LinearLayout? = null

    private var tabSelectListener: OnTabSelectListener? = null

    /**
     * Changed only by onTabSelect and setCurrentTabType; setTabEntities keeps the old value, so a
     * new list highlights the same index if it is in range.
     */
    var currentTab = DEFAULT_TAB_INDEX
        private set

    init {
        // Lets the FrameLayout draw, and stops both it and its padding from clipping its children,
        // so tab content may draw outside its bounds.
        setWillNotDraw(false)
        setClipChildren(false)
        setClipToPadding(false)
        tabContainer = LinearLayout(context)
        tabContainer!!.orientation = LinearLayout.HORIZONTAL
        addView(tabContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun getCurrentTabEntity(): TabEntity? = getTabEntity(currentTab)

    /**
     * Any index outside the list, such as -1 or size, gives null instead of throwing.
     */
    fun getTabEntity(position: Int): TabEntity? {
        return if (position in 0 until tabEntities.size) {
            tabEntities[position]
        } else {
            null
        }
    }

    fun setOnTabSelectListener(tabSelectListener: OnTabSelectListener?) {
        this.tabSelectListener = tabSelectListener
    }

    private fun onTabSelect(view: View) {
        // The clicked root's index in tabContainer is its tab position; if tabContainer is null
        // the click is ignored.
        val position: Int = tabContainer?.indexOfChild(view) ?: return
        // Clicking the tab that is already selected leaves the views as they are and fires only
        // the reselect callback.
        if (currentTab == position) {
            tabEntities[position].let { tabSelectListener?.onTabReselect(it) }
        } else {
            currentTab = position
            updateTabViews(position)
            tabEntities[position].let { tabSelectListener?.onTabSelect(it) }
        }
    }

    /**
     * Visits every entity index: the tab at newTabIndex gets #4791ff text and its selectIcon, and
     * every other tab gets #666666 and its normalIcon. An index with no tab, such as -1, leaves
     * all tabs unselected. Children that lack either id are skipped for that view.
     */
    fun updateTabViews(newTabIndex: Int) {
        val tabCount = tabEntities.size
        for (i: Int in 0 until tabCount) {
            val child = tabContainer?.getChildAt(i)
            val tvTabTitle: TextView? = if (child != null) {
                child.findViewById(R.id.common_tab_text_view)
            } else {
                null
            }
            val ivTabIcon: ImageView? = if (child != null) {
                child.findViewById(R.id.common_tab_image_view)
            } else {
                null
            }
            tvTabTitle?.setTextColor(if (i == newTabIndex) Color.parseColor("#4791ff") else Color.parseColor("#666666"))

            getTabEntity(i)?.also {
                if (ivTabIcon != null) ivTabIcon.setImageResource(if (i == newTabIndex) it.selectIcon else it.normalIcon)
            }
        }
    }

    /**
     * Selects the first entity whose tabType equals type and repaints the tabs without calling the
     * listener. If nothing matches, currentTab and the views stay unchanged.
     */
    fun setCurrentTabType(type: String) {
        for (i in tabEntities.indices) {
            if (tabEntities[i].tabType == type) {
                currentTab = i
                updateTabViews(i)
                break
            }
        }
    }

    fun setTabEntities(entities: List<TabEntity>?) {
        // A null or empty list is ignored, so the tabs already shown stay in place.
        if (entities.isNullOrEmpty()) {
            return
        }

        tabEntities.clear()
        tabEntities.addAll(entities)

        tabContainer?.removeAllViews()
        if (tabEntities.isNotEmpty()) {
            for (position in tabEntities.indices) {
                // Inflated with no parent, then added with width 0 and weight 1, so n tabs share
                // the width equally; with 4 tabs each gets a quarter.
                val root = View.inflate(context, R.layout.common_tab, null)
                val entity = tabEntities[position]

                val tvTabTitle = root.findViewById<TextView>(R.id.common_tab_text_view)
                val ivTabIcon = root.findViewById<ImageView>(R.id.common_tab_image_view)
                if (tvTabTitle != null && ivTabIcon != null && entity != null) {
                    tvTabTitle.text = entity.tabName
                    ivTabIcon.setImageResource(entity.normalIcon)
                }

                // The listener receives root, which is the view whose index onTabSelect looks up.
                root.setOnClickListener { v: View -> onTabSelect(v) }
                val lp: LinearLayout.LayoutParams =
                    LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT)
                lp.weight = 1f
                lp.gravity = Gravity.CENTER
                tabContainer?.addView(root, position, lp)
            }
        }

        // Applies the selection colours and icons for currentTab to the newly built tabs.
        updateTabViews(currentTab)
    }

    interface OnTabSelectListener {
        fun onTabSelect(tabEntity: TabEntity)
        fun onTabReselect(tabEntity: TabEntity)
    }

    companion object {
        const val DEFAULT_TAB_INDEX: Int = 0
    }
}
