/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a NewsLoadingView. The layout keeps it
 * fixed in front of the content. It ignores drag progress, primary colours and horizontal drag. It
 * shows the loading view when the refresh state changes to one of three states, and hides it when
 * the refresh finishes.
 */
package com.zalnevan.weather.home.module.news.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.scwang.smart.refresh.layout.constant.RefreshState

import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel

import dranerel.weather.R

class CustomRefreshHeader : LinearLayout, RefreshHeader {

    private val loadingView: NewsLoadingView?

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflates the header layout into this view and keeps the loading view. That view is null
        // if the layout lacks the id, hence the safe calls below.
        loadingView = View.inflate(context, R.layout.view_layout_refresh_header, this).findViewById(R.id.fragment_news_channel_loading_view)
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.FixedFront
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Returning 0 asks the layout for no extra delay before the header closes.
        loadingView?.hideLoading()
        return 0
    }

    /** The layout runs its own open animation (as the library's plain components do). */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // Show the loading animation for these refresh states
        val ordinal = newState.ordinal
        // These are positions in RefreshState's declaration order, so this check follows that
        // enum's ordering. Other states leave the view as it is, and only onFinish hides it.
        // showLoading ignores repeat calls while already loading.
        if (ordinal == 1 || ordinal == 5 || ordinal == 11) {
            loadingView?.showLoading()
        }
    }
}
