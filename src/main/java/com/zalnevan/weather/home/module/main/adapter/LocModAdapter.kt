/*
 * Lists LocModBean places in item_loc_mod_poi rows with single selection. selectedPosition marks
 * the chosen row, selectPosition changes it and redraws the list, and getSelectedItem reads the
 * chosen item back. Binding shows the place name, shows the snippet line only when there is one,
 * and shows a check mark only on the selected row. Errors thrown during selection or binding are
 * caught and logged rather than rethrown.
 */
package com.zalnevan.weather.home.module.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.home.module.main.bean.LocModBean

import app.log2.AppLogger

import dranerel.weather.R

class LocModAdapter(context: Context, list: MutableList<Any>?) : BaseRecyclerAdapter(context, list) {
    /**
     * -1 means no row has been selected yet.
     */
    var selectedPosition = -1

    fun selectPosition(position: Int) {
        try {
            // Re-selecting the current row, or selecting a position whose item is null, changes
            // nothing; otherwise notifyDataSetChanged rebinds every row, so the old check mark is
            // hidden and the new one is shown.
            if (getItem(position) != null && position != selectedPosition) {
                selectedPosition = position
                notifyDataSetChanged()
            }
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LocModViewHolder
        super.onBindViewHolder(holder, position)
        val item = getItem(position) as LocModBean? ?: return
        try {
            holder.nameView?.text = item.poiName
            // GONE removes the address line's space when the snippet is null or empty; the other
            // branch makes the line visible again for recycled rows.
            if (item.poiSnippet.isNullOrEmpty()) {
                holder.addressView?.visibility = View.GONE
            } else {
                holder.addressView?.visibility = View.VISIBLE
                holder.addressView?.text = item.poiSnippet
            }

            if (selectedPosition == position) {
                holder.checkView?.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the check mark's space, so selected and unselected rows line up
                // the same way.
                holder.checkView?.visibility = View.INVISIBLE
            }
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val contentView = LayoutInflater.from(context).inflate(R.layout.item_loc_mod_poi, container, false)
        return LocModViewHolder(contentView)
    }

    fun getSelectedItem(): LocModBean? {
        // Before any selection this reads index -1, so the result then depends on how
        // BaseRecyclerAdapter.getItem handles that index.
        return getItem(selectedPosition) as LocModBean?
    }

    class LocModViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView? = null
        var addressView: TextView? = null
        var checkView: ImageView? = null

        init {
            nameView = itemView.findViewById(R.id.item_loc_mod_poi_tv_name)
            addressView = itemView.findViewById(R.id.item_loc_mod_poi_tv_address)
            checkView = itemView.findViewById(R.id.item_loc_mod_poi_iv_check)
        }
    }
}
