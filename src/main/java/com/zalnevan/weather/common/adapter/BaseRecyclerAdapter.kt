/*
 * Base RecyclerView adapter that holds an untyped item list, can cap how many rows are shown, and
 * gives each bound row a throttled click handler. getItemCount applies the maxCount cap. getItem
 * and removeItem check bounds against that capped count, so items past the cap can't be read or
 * removed through them.
 */
package com.zalnevan.weather.common.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.ui.click.ThrottledClickListener

abstract class BaseRecyclerAdapter(
    context: Context?,
    list: List<*>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mContext = context

    /**
     * Throws NullPointerException if the adapter was built with a null context.
     */
    val context: Context
        get() = mContext!!

    @Suppress("UNCHECKED_CAST")
    @JvmField
    var items: MutableList<Any?>? = list as MutableList<Any?>?

    /** item 点击回调 */
    var itemClickListener: OnItemClickListener? = null

    /**
     * 最大展示数量
     */
    var maxCount: Int = -1

    /**
     * 移除 item
     *
     * @param position 移除的位置
     * @return 移除的数据
     */
    fun removeItem(position: Int): Any? {
        // With maxCount 3 and five items, removeItem(4) returns null. No notify call is made here,
        // so the caller must report the removal to RecyclerView.
        if (position < 0 || position >= itemCount) {
            return null
        }

        return items?.removeAt(position)
    }

    /**
     * 更新全部数据
     */
    fun setItems(items: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        this.items = items as MutableList<Any?>?
        notifyDataSetChanged()
    }

    /**
     * 获取指定位置数据
     */
    fun getItem(position: Int): Any? {
        if (position < 0 || position >= itemCount) {
            return null
        }

        return items?.get(position)
    }

    final override fun getItemCount(): Int {
        val count = this.items?.size ?: 0
        val maxCount = this.maxCount
        if (maxCount <= 0) {
            return count
        }

        // Example: with maxCount 10, four items give 4 and 25 items give 10. Zero or a negative
        // value, such as the default -1, means no cap.
        if (count >= maxCount) {
            return maxCount
        }
        return count
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The listener is read at bind time, so rows bound before it was set get no click handler.
        // The position reported is the holder's current adapter position at click time.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(object : ThrottledClickListener() {
                override fun onThrottledClick(v: View?) {
                    val currentPosition = holder.adapterPosition
                    if (v != null && currentPosition != RecyclerView.NO_POSITION) {
                        itemClickListener?.onItemClick(v, currentPosition)
                    }
                }
            })
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
