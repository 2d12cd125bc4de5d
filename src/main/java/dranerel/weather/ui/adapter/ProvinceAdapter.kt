/*
 * Shows a plain list of province names, one text row per string, in a RecyclerView. Setting
 * provinces replaces the base adapter's items and redraws every row.
 */
package dranerel.weather.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dranerel.weather.R
import dranerel.weather.base.BaseRVAdapter

class ProvinceAdapter(context: Context?, list: List<String>?) : BaseRVAdapter(context, list) {

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val v = inflater.inflate(R.layout.item_city, parent, false)
        return ProvinceViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val provinceViewHolder = holder as ProvinceViewHolder
        super.onBindViewHolder(provinceViewHolder, i)
        val provinces = items as? List<String> ?: return
        // A null list, an empty list or an out-of-range position leaves the row as the base
        // adapter bound it.
        if (provinces.isEmpty() || i < 0 || provinces.size <= i) return
        provinces[i].let {
            provinceViewHolder.cityNameView?.text = it
        }
    }

    /**
     * The getter returns null if items holds something other than a list.
     */
    var provinces: List<String>?
        get() = items as? List<String>
        set(provinces) {
            items = provinces
            notifyDataSetChanged()
        }

    class ProvinceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The row reuses the city item layout, so a province name goes into the tvCity view.
         */
        val cityNameView: TextView? = itemView.findViewById(R.id.tvCity)
    }

}
