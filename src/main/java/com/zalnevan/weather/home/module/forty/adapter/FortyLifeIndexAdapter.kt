/*
 * A RecyclerView adapter that shows one row per LifeIndexItem, each with a title, an icon resource
 * and a description. The base adapter holds the items; onCreateViewHolder inflates the row layout,
 * and onBindViewHolder casts the holder, calls the base bind, then fills the views. Any other
 * holder type fails at the cast.
 */
package com.zalnevan.weather.home.module.forty.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.font.AppFonts
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import dranerel.weather.R

class FortyLifeIndexAdapter(context: Context)
    : BaseRecyclerAdapter(context, null) {

    /**
     * 生活指数
     */
    class LifeIndexItem {
        var title: String? = null

        /**
         * 0 means no drawable was chosen; it is still passed to setImageResource.
         */
        var iconRes: Int = 0

        var desc: String? = null
    }


    /**
     * 生活指数
     */
    class LifeIndexHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are found once per holder; a null result makes the safe calls in the bind skip
         * that view.
         */
        var titleView: TextView? = itemView.findViewById(R.id.forty_life_index_title_view)
        var iconView: ImageView? = itemView.findViewById(R.id.forty_life_index_icon_view)
        var descView: TextView? = itemView.findViewById(R.id.forty_life_index_desc_view)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val castHolder = holder as LifeIndexHolder
        super.onBindViewHolder(castHolder, position)

        // When the item is null, the recycled row keeps whatever a previous bind wrote into it.
        val item = getItem(position) as LifeIndexItem?
        if (item != null) {
            castHolder.titleView?.run {
                // The typeface is set on every bind, so recycled rows always use the card title
                // font.
                typeface = AppFonts.cardTitleTypeface
            }
            castHolder.titleView?.text = item.title
            castHolder.iconView?.setImageResource(item.iconRes)
            castHolder.descView?.text = item.desc

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.forty_life_index_view, parent, false)
        return LifeIndexHolder(view)
    }

}
