/*
 * Renders city search results as rows from item_search_city_result. Each result's colorMsg string
 * is parsed as HTML, so its markup shows as styled text in tv_search_city_name. Binding runs the
 * base adapter's step, then picks the HTML parsing call that suits the device's API level.
 */
package com.zalnevan.weather.module.citys.adapter

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.module.citys.bean.ChinaColorCity

import dranerel.weather.R

class SearchResultAdapter(context: Context, list: List<*>) : BaseRecyclerAdapter(context, list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_search_city_result, parent, false)
        return SearchResultHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SearchResultHolder
        super.onBindViewHolder(viewHolder, position)
        // A null item or a null colorMsg falls back to an empty string below, which clears the
        // row.
        val item = getItem(position) as ChinaColorCity?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API 24 and up requires an explicit mode, and LEGACY keeps the older parser's
            // block-element spacing.
            viewHolder.searchCityName?.text = Html.fromHtml(item?.colorMsg ?: "", Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            viewHolder.searchCityName?.text = Html.fromHtml(item?.colorMsg ?: "")
        }
    }

    class SearchResultHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var searchCityName: TextView? = null

        init {
            searchCityName = itemView.findViewById(R.id.tv_search_city_name)
        }
    }
}
