/*
 * Lists plain strings, one per item_leader row in the tvCity view, the same layout CityAdapter
 * uses. setLeaders swaps the base adapter's items and redraws all rows. getLeaders returns that
 * list by cast, and binding reads it as a list of strings.
 */
package dranerel.weather.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import dranerel.weather.R
import dranerel.weather.base.BaseRVAdapter

class LeaderAdapter(context: Context?, list: List<*>?) : BaseRVAdapter(context, list) {

    class ProvinceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val provinceText: TextView? = itemView.findViewById(R.id.tvCity)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val provinceViewHolder = holder as ProvinceViewHolder?
        super.onBindViewHolder(holder, position)
        // A null or empty list, or a position outside it, returns without touching the row, so a
        // reused holder keeps its previous text.
        val items = items as List<String>?
        if (items == null || items.isEmpty() || position < 0 || items.size <= position) {
            return
        }
        val province = items[position]
        provinceViewHolder?.provinceText?.text = province
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = inflater.inflate(R.layout.item_leader, parent, false)
        return ProvinceViewHolder(inflate)
    }

    fun setLeaders(list: List<String>?) {
        items = list
        notifyDataSetChanged()
    }

    fun getLeaders(): List<String>? {
        return items as List<String>?
    }
}
