/*
 * A RecyclerView adapter that shows each LiveIndex as an icon and a title. The icon resource comes
 * from LiveIndexHelper.liveIndexIcon. onCreateViewHolder inflates the row layout using the context
 * held by the base adapter. Binding casts the holder and calls the base bind before reading the
 * item.
 */
package com.zalnevan.weather.home.module.forty.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.module.weather.objects.weather.LiveIndex
import dranerel.weather.R
import app.weather.ui.LiveIndexHelper

class FortyLiveIndexAdapter protected constructor() : BaseRecyclerAdapter(null, null) {

    class LivingIndexViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are nullable and set in init; a view missing from the layout is simply
         * skipped during binding.
         */
        var imageView: ImageView? = null
        var descView: TextView? = null

        init {
            imageView = itemView.findViewById(R.id.live_index_item_image_view)
            descView = itemView.findViewById(R.id.live_index_item_desc_view)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val castHolder = holder as LivingIndexViewHolder
        super.onBindViewHolder(castHolder, position)

        // A null item returns early, leaving the recycled row showing its old content.
        val item = getItem(position) as LiveIndex?
        if (item == null) {
            return
        }
        castHolder.imageView?.setImageResource(LiveIndexHelper.liveIndexIcon(item))
        castHolder.descView?.text = item.title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_living_index_forty, parent, false)
        return LivingIndexViewHolder(view)
    }

}
