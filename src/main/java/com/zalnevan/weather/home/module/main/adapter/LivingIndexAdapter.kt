/*
 * Binds LifeIndex entries to rows inflated from item_living_index, each showing a name, an icon
 * and a status. onCreateViewHolder always builds a LivingIndexViewHolder, which is why
 * onBindViewHolder can cast the holder to that type.
 */
package com.zalnevan.weather.home.module.main.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter

import dranerel.weather.R

import core.weather.app.data.weather.resource.LifeIndexIconUtils
import core.weather.app.data.weather.entity.bean.LifeIndex

class LivingIndexAdapter(context: Context, data: List<*>?) : BaseRecyclerAdapter(context, data) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LivingIndexViewHolder
        super.onBindViewHolder(viewHolder, position)
        // A null item leaves the row unchanged, so a recycled row keeps the text and icon it
        // showed before.
        val item = getItem(position) as LifeIndex?
        if (item != null) {
            val index = item
            viewHolder.nameView?.text = index.name
            // The icon resource is chosen by LifeIndexIconUtils from the whole index entry.
            viewHolder.iconView?.setImageResource(LifeIndexIconUtils.iconResource(index))
            viewHolder.descView?.text = index.status
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_living_index, parent, false)
        return LivingIndexViewHolder(view)
    }

    /**
     * Looks up the three child views once, when the holder is created, so binding reuses them
     * instead of searching again.
     */
    class LivingIndexViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The fields are nullable because findViewById returns null when an id is missing from the
         * layout; binding uses safe calls for that case.
         */
        var nameView: TextView?
        var iconView: ImageView?
        var descView: TextView?

        init {
            nameView = itemView.findViewById(R.id.live_index_item_name_view)
            iconView = itemView.findViewById(R.id.live_index_item_image_view)
            descView = itemView.findViewById(R.id.live_index_item_desc_view)
        }
    }
}
