/*
 * Shows a list of cities for choosing the remind city and marks one row as selected. The list
 * starts empty. selectedCity decides which row shows the selected icon, and each bind compares
 * that row's cityId with selectedCity's cityId.
 */
package com.zalnevan.weather.home.module.menu.adapter

import android.content.Context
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
 * The list starts empty; selectedCity is the row drawn as selected, matched by cityId.
 */
class RemindCityAdapter(context: Context?, var selectedCity: DBMenuCity?) : BaseRecyclerAdapter(context, null) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.remind_city_select_item, parent, false)
        return RemindCityAdapter.CityViewHolder(view)
    }

    /**
     * If selectedCity is null, every row shows the unselected icon.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val viewHolder = holder as RemindCityAdapter.CityViewHolder
        super.onBindViewHolder(viewHolder, pos)

        val remindCity: DBMenuCity? = getItem(pos) as DBMenuCity?
        if (remindCity != null) {
            // Every bind redraws the icon, so moving selectedCity and notifying moves the highlight.
            viewHolder.selectIcon?.setImageResource(if (remindCity.cityId == selectedCity?.cityId) R.mipmap.icon_selected else R.mipmap.icon_non_select)
            viewHolder.cityName?.text = remindCity.shortName
        }
    }

    /**
     * Fields can be null when the layout lacks a view; each such view is skipped at bind time.
     */
    class CityViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var selectIcon: ImageView? = itemView.findViewById(R.id.remind_city_select_item_image)

        var cityName: TextView? = itemView.findViewById(R.id.remind_city_select_item_text)
    }

}
