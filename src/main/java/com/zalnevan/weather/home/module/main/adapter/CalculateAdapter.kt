/*
 * Shows OperatorCesuan items as item_calculate rows, each with the item's name and an icon loaded
 * from its iconUrl. onCreateViewHolder inflates each row, CalculateViewHolder looks up the two
 * views once, and onBindViewHolder fills them for each position.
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
import com.zalnevan.weather.operator.model.OperatorCesuan
import com.dordenia.common.utils.ChartUtils

import dranerel.weather.R

class CalculateAdapter(context: Context, list: MutableList<Any>?) : BaseRecyclerAdapter(context, list) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val contentView = LayoutInflater.from(context).inflate(R.layout.item_calculate, parent, false)
        return CalculateViewHolder(contentView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only because onCreateViewHolder creates nothing but CalculateViewHolder.
        holder as CalculateViewHolder
        super.onBindViewHolder(holder, position)
        // Null items stop binding after the base call, so a recycled row keeps its previous name
        // and image.
        val model = getItem(position) as OperatorCesuan? ?: return
        holder.textView?.text = model.name
        holder.iconView?.let {
            // The image load goes through ChartUtils, which receives the view, the URL and the
            // placeholder mipmap.
            ChartUtils.loadImageWithDefaults(it, model.iconUrl, R.mipmap.icon_placeholder, null, 4)
        }
    }

    class CalculateViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
        var textView: TextView? = null
        var iconView: ImageView? = null

        init {
            textView = contentView.findViewById(R.id.tvCalculate)
            iconView = contentView.findViewById(R.id.ivCalculate)
        }
    }
}
