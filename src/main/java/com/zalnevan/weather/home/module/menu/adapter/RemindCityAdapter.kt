package com.zalnevan.weather.home.module.menu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.dordenia.database.core.model.DBMenuCity
import dranerel.weather.R

/**
 * The constructor is protected, so only subclasses can create this; it passes null for both base
 * arguments.
 */
class RemindCityAdapter protected constructor() : BaseRecyclerAdapter(null, null) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.remind_city_select_item, parent, false)
        return RemindCityAdapter.CityViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val viewHolder = holder as RemindCityAdapter.CityViewHolder
        super.onBindViewHolder(viewHolder, pos)

        val remindCity: DBMenuCity? = getItem(pos) as DBMenuCity?
        if (remindCity != null) {
            // Every bind resets the row to the unselected icon; this adapter keeps no selection
            // state.
            viewHolder.selectIcon?.setImageResource(R.mipmap.icon_non_select)
            viewHolder.cityName?.text = remindCity.shortName
        }
    }

    class CityViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var selectIcon: ImageView? = itemView.findViewById(R.id.remind_city_select_item_image)

        var cityName: TextView? = itemView.findViewById(R.id.remind_city_select_item_text)
    }

}
