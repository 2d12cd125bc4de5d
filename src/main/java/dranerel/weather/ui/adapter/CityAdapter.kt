/*
 * Shows WeatherCity entries by their cityZhShort name, one per row of item_leader, the same layout
 * LeaderAdapter inflates. setCities swaps the base adapter's items and refreshes every row, and
 * getCities returns that list by cast.
 */
package dranerel.weather.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import dranerel.weather.R
import dranerel.weather.base.BaseRVAdapter
import dranerel.weather.bean.WeatherCity

class CityAdapter(context: Context?, list: List<*>?) : BaseRVAdapter(context, list) {

    class ProvinceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cityText: TextView? = itemView.findViewById(R.id.tvCity)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var provinceViewHolder = holder as ProvinceViewHolder?
        super.onBindViewHolder(holder, position)
        // A null list or entry, or a position outside the list, leaves the row's text untouched,
        // so a recycled row keeps its old city.
        val items = items as List<WeatherCity>?
        if (items == null || items.isEmpty() || position < 0 || items.size <= position) return
        val weatherCity = items[position] ?: return
        provinceViewHolder!!.cityText?.text = weatherCity.cityZhShort
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = inflater.inflate(R.layout.item_leader, parent, false)
        return ProvinceViewHolder(inflate)
    }

    fun setCities(list: List<WeatherCity>?) {
        items = list
        notifyDataSetChanged()
    }

    fun getCities(): List<WeatherCity>? {
        return items as List<WeatherCity>?
    }
}
