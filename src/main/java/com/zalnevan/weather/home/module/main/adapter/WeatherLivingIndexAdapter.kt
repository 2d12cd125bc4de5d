/*
 * Binds each LiveIndex in the list held by BaseRecyclerAdapter to an inflated item_living_index
 * cell. Each cell shows an icon from LiveIndexHelper, the status cut to four characters, and the
 * name followed by 指数. A click is wired to a LivingIndexClickHandler built from this adapter, the
 * position and the item. The public selectedPosition and clickListener give callers a place to
 * keep the chosen cell and receive clicks.
 */
package com.zalnevan.weather.home.module.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.module.weather.objects.weather.LiveIndex

import app.living.LivingIndexClickHandler
import app.weather.ui.LiveIndexHelper

import dranerel.weather.R

class WeatherLivingIndexAdapter(context: Context, list: List<LiveIndex>) :
    BaseRecyclerAdapter(context, list) {

    class LivingIndexViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * These lookups are nullable, so a layout missing one of the ids leaves that field null
         * and binding skips that view.
         */
        val descView: TextView? = itemView.findViewById<TextView?>(R.id.live_index_item_desc_view)

        val imageView: ImageView? =
            itemView.findViewById<ImageView?>(R.id.live_index_item_image_view)

        val nameView: TextView? = itemView.findViewById<TextView?>(R.id.live_index_item_name_view)
    }

    interface LivingIndexClickListener {
        fun onItemClick(item: LiveIndex, view: View?)
    }

    var selectedPosition: Int = 0

    var clickListener: LivingIndexClickListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val livingHolder = holder as LivingIndexViewHolder
        // The base class binds first; the item-specific views are then set here, and a null item
        // at this position leaves the cell unchanged.
        super.onBindViewHolder(livingHolder, position)
        (getItem(position) as LiveIndex?)?.let { indexItem ->
            livingHolder.itemView.setOnClickListener(
                LivingIndexClickHandler(
                    this,
                    position,
                    indexItem
                )
            )
            livingHolder.imageView?.setImageResource(LiveIndexHelper.liveIndexIcon(indexItem))
            livingHolder.descView?.let {
                var desc = indexItem.status
                // A status longer than four characters is cut; for example a five-character status
                // keeps its first four characters plus "...", while a null status or one of up to
                // four characters is shown as is.
                if (desc?.isNotEmpty() == true && desc.length > 4) {
                    desc = desc.substring(0, 4) + "..."
                }
                it.text = desc
            }
            livingHolder.nameView?.text = indexItem.name + "指数"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_living_index, parent, false)
        return LivingIndexViewHolder(
            view
        )
    }
}
