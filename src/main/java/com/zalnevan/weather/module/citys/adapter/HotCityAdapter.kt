/*
 * Shows hot-city entries as rows from item_hot_city, each with a city name and a location icon.
 * The holder looks up both views once when it is created. onBindViewHolder runs the base binding,
 * then sets the name and chooses the icon's visibility from the row's position.
 */
package com.zalnevan.weather.module.citys.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.module.citys.objects.HotCityBean

import dranerel.weather.R

class HotCityAdapter(context: Context, list: List<*>) : BaseRecyclerAdapter(context, list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_hot_city, parent, false)
        return HotCityViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as HotCityViewHolder
        super.onBindViewHolder(viewHolder, position)
        val item = getItem(position) as HotCityBean?
        if (position == 0) {
            viewHolder.locationIcon?.visibility = View.VISIBLE
        } else {
            viewHolder.locationIcon?.visibility = View.GONE
        }
        // A null item sets null text, which leaves the row's name empty.
        viewHolder.cityName?.text = item?.cityName
    }

    class HotCityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var cityName: TextView? = null

        var locationIcon: ImageView? = null

        init {
            cityName = itemView.findViewById(R.id.tvCity)
            locationIcon = itemView.findViewById(R.id.ivLocation)
        }
    }
}
