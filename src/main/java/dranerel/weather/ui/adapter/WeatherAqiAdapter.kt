/*
 * Shows air-quality entries as rows, each with a name, value, description and unit. The adapter
 * starts with no items. Rows appear only after setAqiItems stores a list in the shared items field
 * and calls notifyDataSetChanged.
 */
package dranerel.weather.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dranerel.weather.R
import dranerel.weather.base.BaseRVAdapter

class WeatherAqiAdapter(context: Context) : BaseRVAdapter(context, null) {

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val v = inflater.inflate(R.layout.weather_aqi_item, parent, false)
        return WeatherAqiHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val weatherAqiHolder = holder as WeatherAqiHolder
        super.onBindViewHolder(weatherAqiHolder, i)
        // The local items shadows the base field, and it is null when that field is not a list.
        val items = items as? List<AqiItem>
        // getOrNull gives null for a negative or too-large index. So does a null list, through the
        // safe call, and then the row keeps whatever the base adapter bound.
        val aqiItem = items?.getOrNull(i) ?: return
        weatherAqiHolder.nameView?.text = aqiItem.itemName
        weatherAqiHolder.valueView?.text = aqiItem.itemValue
        weatherAqiHolder.descView?.text = aqiItem.itemDesc
        weatherAqiHolder.unitView?.text = aqiItem.itemUnit
    }

    fun setAqiItems(items: List<AqiItem>?) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Four nullable strings shown as they are. A null field clears its TextView.
     */
    class AqiItem {
        var itemName: String? = null
        var itemValue: String? = null
        var itemDesc: String? = null
        var itemUnit: String? = null
    }

    class WeatherAqiHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView? = itemView.findViewById(R.id.aqi_item_name)
        val valueView: TextView? = itemView.findViewById(R.id.aqi_item_value)
        val descView: TextView? = itemView.findViewById(R.id.aqi_item_desc)
        val unitView: TextView? = itemView.findViewById(R.id.aqi_item_unit)
    }

}
