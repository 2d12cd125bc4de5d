/*
 * Displays a list of plain strings, one per row inflated from item_leader. Each string is written
 * into the tvCity text view after the base adapter's binding.
 */
package com.zalnevan.weather.module.citys.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter

import dranerel.weather.R

class LeaderAdapter(context: Context, list: List<*>) : BaseRecyclerAdapter(context, list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_leader, parent, false)
        return ProvinceViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ProvinceViewHolder
        super.onBindViewHolder(viewHolder, position)
        val provinceName = getItem(position)
        // The cast requires each item to be a String or null, and a null item leaves the row's
        // text empty.
        viewHolder.cityName?.text = provinceName as String?
    }

    class ProvinceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This stays null if item_leader has no tvCity view, and the safe call in binding allows
         * for that.
         */
        var cityName: TextView? = null

        init {
            cityName = itemView.findViewById(R.id.tvCity)
        }
    }
}
