/*
 * Shows each DetailItem as one cell with a title, an icon and a description. onCreateViewHolder
 * inflates the cell layout and wraps it in a DailyDetailHolder, which looks up its three views
 * once. onBindViewHolder then reads the item at the position from BaseRecyclerAdapter and copies
 * its fields into those views.
 */
package com.zalnevan.weather.home.module.fifteen.adapter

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

class FifteenDailyDetailAdapter(context: Context) :
    BaseRecyclerAdapter(context, null) {

    /**
     * Holds the data for one cell; iconRes is a drawable resource id that is passed straight to
     * setImageResource.
     */
    class DetailItem {

        var title: String? = null

        var iconRes: Int = 0

        var desc: String? = null

    }

    class DailyDetailHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var titleView: TextView?

        var iconView: ImageView?

        var descView: TextView?

        init {
            this.titleView = itemView.findViewById(R.id.forty_life_index_title_view)
            this.iconView = itemView.findViewById(R.id.forty_life_index_icon_view)
            this.descView = itemView.findViewById(R.id.forty_life_index_desc_view)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.forty_life_index_view, parent, false)
        return DailyDetailHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only DailyDetailHolder instances.
        val holder = viewHolder as DailyDetailHolder
        super.onBindViewHolder(holder, position)
        val item = getItem(position) as DetailItem?
        if (item != null) {
            // The typeface is applied again on every bind; views the layout lacks stay null in the
            // holder and are skipped.
            holder.titleView?.typeface = AppFonts.cardTitleTypeface
            holder.titleView?.text = item.title
            holder.iconView?.setImageResource(item.iconRes)
            holder.descView?.text = item.desc
        }
    }

}
