/*
 * A base RecyclerView adapter that counts items from a nullable list, capped by an optional limit.
 * On each bind it attaches a throttled click listener that reports the bound position to the
 * adapter's item-click listener. Subclasses create and fill the view holders.
 */
package com.zalnevan.uc.helper

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ThrottledClickListener

/**
 * RecyclerView Adapter 基类
 */
abstract class JBUCBaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder>(context: Context) :
    RecyclerView.Adapter<VH>() {
    var context: Context = context
    var items: List<T>? = null
    var itemClickListener: OnItemClickListener? = null

    /**
     * A value of zero or less means no cap. For example, 10 items with a limit of 3 give a count
     * of 3, and 2 items with a limit of 3 give 2.
     */
    var limit = -1
    override fun getItemCount(): Int {
        val count = if (items == null) 0 else items!!.size
        if (limit <= 0) {
            return count
        }
        return if (count >= limit) limit else count
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(viewHolder: VH, position: Int) {
        if (itemClickListener != null) {
            // The position is captured at bind time. The listener is attached only when one is set
            // at the moment of binding.
            viewHolder.itemView.setOnClickListener(object : ThrottledClickListener() {
                override fun onThrottledClick(v: View?) {
                    if (v != null) {
                        itemClickListener?.onItemClick(v, position)
                    }
                }
            })
        }
    }

    interface OnItemClickListener {
        fun onItemClick(v: View?, data: Int)
    }
}
