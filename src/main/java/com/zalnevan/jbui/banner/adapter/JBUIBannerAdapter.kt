/*
 * Base adapter for banner pages: subclasses build holders through createItemViewHolder, and the
 * final onCreateViewHolder casts the result unchecked to VH, so a mismatched holder type fails
 * only where VH is later used.
 */
package com.zalnevan.jbui.banner.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * JBUIBannerAdapter
 *
 * 轮播图Adapter
 */
abstract class JBUIBannerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    private val banners: MutableList<T> = mutableListOf<T>()

    abstract fun createItemViewHolder(): RecyclerView.ViewHolder

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createItemViewHolder() as VH
    }

    final override fun getItemCount(): Int {
        return 0
    }
}
