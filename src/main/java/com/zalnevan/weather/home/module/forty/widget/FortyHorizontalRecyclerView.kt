/*
 * A horizontal RecyclerView that snaps one item at a time and reports which page it rests on.
 * onScrolled sums every horizontal dx into scrollOffset, and when scrolling goes idle the total is
 * divided by the screen width to get the page index. This assumes every page is exactly one screen
 * wide.
 */
package com.zalnevan.weather.home.module.forty.widget

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

import app.ui.DisplayUtils

open class FortyHorizontalRecyclerView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = -1)
    : RecyclerView(context, attrs, defStyle) {

    // Read once at construction, so a later change of screen width does not update the page maths.
    private val pageWidth = DisplayUtils.screenWidth()
    private var scrollOffset = 0
    private var pageScrollListener: PageScrollListener? = null

    // Declared before the init block so it is set when registered there
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollOffset += dx
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Integer division rounds down; with a 1080-pixel screen and an offset of 2160
                // this reports page 2.
                val position = scrollOffset / pageWidth
                pageScrollListener?.onPageSelected(position)
            }
        }
    }


    // The smooth scroll fires onScrolled, so scrollOffset and the reported page follow it.
    fun setCurrentPosition(position: Int) {
        smoothScrollToPosition(position)
    }

    init {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        layoutManager = linearLayoutManager
        // The snap helper makes each fling settle on a whole item, which keeps scrollOffset close
        // to a multiple of pageWidth.
        PagerSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(scrollListener)
    }

    fun setOnPageScrollListener(c: PageScrollListener?) {
        this.pageScrollListener = c
    }

    interface PageScrollListener {
        fun onPageSelected(position: Int)
    }
}
