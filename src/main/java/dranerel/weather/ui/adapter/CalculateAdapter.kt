/*
 * Binds calculation tools to item_calculate rows, each with a name and an image that ImageLoader
 * loads from the bean's pic. setCalculates replaces the base adapter's items and redraws all rows,
 * and getCalculates and onBindViewHolder read them back by cast.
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
import dranerel.weather.bean.CalculateToolBean
import dranerel.weather.util.ImageLoader

class CalculateAdapter(context: Context, list: List<*>?) : BaseRVAdapter(context, list) {

    class CalculateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val calculateText: TextView? = itemView.findViewById(R.id.tvCalculate)
        val calculateIcon: ImageView? = itemView.findViewById(R.id.ivCalculate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val calculateViewHolder = holder as CalculateViewHolder?
        super.onBindViewHolder(holder, position)
        // A null list, an empty list, an out-of-range position or a null bean binds nothing.
        val items = items as List<CalculateToolBean.CalculateBean>?
        if (items == null || items.isEmpty() || position < 0 || items.size <= position) return
        val calculateBean = items[position] ?: return
        // Any exception while setting the text or loading the image is only printed. A failing row
        // is left partly bound, and binding of the rest of the list goes on.
        try {
            calculateViewHolder!!.calculateText?.text = calculateBean.name
            ImageLoader.loadImage(context, calculateBean.pic, calculateViewHolder.calculateIcon)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = inflater.inflate(R.layout.item_calculate, parent, false)
        return CalculateViewHolder(inflate)
    }

    fun setCalculates(list: List<CalculateToolBean.CalculateBean>?) {
        items = list
        notifyDataSetChanged()
    }

    fun getCalculates(): List<CalculateToolBean.CalculateBean>? {
        return items as List<CalculateToolBean.CalculateBean>?
    }
}
