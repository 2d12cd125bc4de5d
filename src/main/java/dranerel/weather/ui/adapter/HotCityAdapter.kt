/*
 * Lists hot cities from HotCityBean entries in item_hot_city rows and marks the first row with a
 * location icon. The list arrives only through the constructor into the base adapter's items,
 * since this class has no setter. getHotCities reads it back by cast.
 */
package dranerel.weather.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import dranerel.weather.R
import dranerel.weather.base.BaseRVAdapter
import dranerel.weather.bean.HotCityBean

class HotCityAdapter(context: Context?, list: List<*>?) : BaseRVAdapter(context, list) {

    class HotCityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cityText: TextView? = itemView.findViewById(R.id.tvCity)
        val locationIcon: ImageView? = itemView.findViewById(R.id.ivLocation)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val hotCityViewHolder = holder as HotCityViewHolder?
        super.onBindViewHolder(holder, position)
        val items = items as List<HotCityBean>?
        if (items == null || items.isEmpty() || position < 0 || items.size <= position) return
        val hotCityBean = items[position]
        // Only position 0 shows the icon. Other rows hide it explicitly because holders are reused
        // and could otherwise keep it visible.
        if (position == 0) {
            hotCityViewHolder?.locationIcon?.visibility = View.VISIBLE
        } else {
            hotCityViewHolder?.locationIcon?.visibility = View.GONE
        }
        // A null bean sets the text to null, which clears the row.
        hotCityViewHolder?.cityText?.text = hotCityBean?.cityName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = inflater.inflate(R.layout.item_hot_city, parent, false)
        return HotCityViewHolder(inflate)
    }

    fun getHotCities(): List<HotCityBean>? {
        return items as List<HotCityBean>?
    }
}
