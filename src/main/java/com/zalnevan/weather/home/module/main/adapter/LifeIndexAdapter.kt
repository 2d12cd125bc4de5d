/*
 * Defines a single-type RecyclerView adapter for item_living_index rows. LivingIndexViewHolder
 * holds each row's name, image and description views, and LifeIndexItem is the class the adapter
 * casts its items to. onCreateViewHolder inflates the rows, every position reports view type 0,
 * and binding casts the holder and returns early when the item at a position is null.
 */
package com.zalnevan.weather.home.module.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter

import dranerel.weather.R

/**
 * Both the context and the list handed to the base class are null.
 */
class LifeIndexAdapter protected constructor() : BaseRecyclerAdapter(null, null) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val contentView = LayoutInflater.from(context).inflate(R.layout.item_living_index, parent, false)
        return LivingIndexViewHolder(contentView)
    }

    /**
     * Every position returns 0, so RecyclerView treats all rows as one view type and recycles them
     * interchangeably.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) as LifeIndexItem?
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LivingIndexViewHolder
        super.onBindViewHolder(holder, position)
        val item = getItem(position) as LifeIndexItem? ?: return
    }

    /**
     * The three views are looked up once, when the holder is created.
     */
    class LivingIndexViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView? = null
        var imageView: ImageView? = null
        var descView: TextView? = null

        init {
            this.descView = itemView.findViewById(R.id.live_index_item_desc_view)
            this.imageView = itemView.findViewById(R.id.live_index_item_image_view)
            this.nameView = itemView.findViewById(R.id.live_index_item_name_view)
        }
    }

    class LifeIndexItem {
    }

}
