/*
 * Binds a list of city records to rows inflated from item_leader and shows each city's short name
 * in the tvCity text view. Each row's view is inflated in onCreateViewHolder. onBindViewHolder
 * refills that row after the base adapter's own binding has run.
 */
package com.zalnevan.weather.module.citys.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.dordenia.database.core.model.DBChinaCity

import dranerel.weather.R

class CityAdapter(context: Context, list: List<*>) : BaseRecyclerAdapter(context, list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_leader, parent, false)
        return ProvinceViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ProvinceViewHolder
        super.onBindViewHolder(viewHolder, position)
        // Items must be DBChinaCity or null; any other type throws ClassCastException here.
        val item = getItem(position) as DBChinaCity?
        if (item != null) {
            viewHolder.cityName?.text = item.shortName
        } else {
            // Clearing the text keeps a recycled row from still showing the previous city's name.
            viewHolder.cityName?.text = null
        }
    }

    class ProvinceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var cityName: TextView? = null

        init {
            cityName = itemView.findViewById(R.id.tvCity)
        }
    }
}
