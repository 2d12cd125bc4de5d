/*
 * Shows air-quality entries in rows, with each row's name, value and description text and a
 * RoundCornerView tinted with the entry's colour. The adapter passes a null list to
 * BaseRecyclerAdapter, so no row appears until entries are supplied through the base class. Each
 * WeatherAqiHolder looks up its views once, and onBindViewHolder fills them from the
 * WeatherAqiItem at that position.
 */
package com.zalnevan.weather.home.module.aqi.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.home.module.aqi.widget.RoundCornerView
import dranerel.weather.R

class WeatherAqiAdapter(context: Context) : BaseRecyclerAdapter(context, null) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as WeatherAqiHolder
        super.onBindViewHolder(vh, position)

        // A null item returns early and leaves the row as the base bind left it.
        val item = getItem(position) as WeatherAqiItem? ?: return

        vh.nameText?.text = item.name
        vh.valueText?.text = item.value
        vh.descText?.text = item.desc
        vh.roundView?.setRoundCornerColor(item.color)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.weather_aqi_item, parent, false)
        return WeatherAqiHolder(view)
    }

    class WeatherAqiHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameText: TextView? = null
        var valueText: TextView? = null
        var descText: TextView? = null
        var roundView: RoundCornerView? = null

        init {
            nameText = view.findViewById(R.id.aqi_item_name)
            valueText = view.findViewById(R.id.aqi_item_value)
            descText = view.findViewById(R.id.aqi_item_desc)
            roundView = view.findViewById(R.id.aqi_item_round_view)
        }
    }

    /**
     * Holds the data for one row. color is a colour int handed straight to setRoundCornerColor and
     * stays 0 unless it is set.
     */
    class WeatherAqiItem {
        var name: String? = null
        var value: String? = null
        var desc: String? = null
        var color: Int = 0
    }
}
