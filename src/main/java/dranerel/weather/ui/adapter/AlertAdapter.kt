/*
 * Binds weather alerts to rows of item_alert, each showing a shortened alert name and an icon
 * chosen by alert level. The list is stored in the base adapter's items field. setAlerts replaces
 * it and redraws every row, while getAlerts and onBindViewHolder read it back by casting to the
 * alert bean type.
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
import dranerel.weather.bean.WeatherAlertBean

class AlertAdapter(context: Context, list: List<*>?) : BaseRVAdapter(context, list) {

    class AlertViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val alertText: TextView? = itemView.findViewById(R.id.tvAlert)
        val alertIcon: ImageView? = itemView.findViewById(R.id.ivAlert)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val alertViewHolder = holder as AlertViewHolder?
        super.onBindViewHolder(holder, position)
        // A null list, an empty list, an out-of-range position or a null entry returns early, so
        // the holder keeps whatever it showed before.
        val items = items as List<WeatherAlertBean.AlertBean>?
        if (items == null || items.isEmpty() || position < 0 || items.size <= position) return
        val alert = items[position] ?: return
        var text = ""
        // Names of one or two characters get a fixed suffix, and three or four characters are
        // shown as they are. Longer names are cut to four characters plus "...", so a
        // six-character name shows only its first four. A null or empty name leaves the text
        // empty.
        if (!alert.name.isNullOrEmpty()) {
            val length = alert.name.length
            if (length == 1) {
                text = alert.name + "预警"
            } else if (length == 2) {
                text = alert.name + "预警"
            } else if (length == 3 || length == 4) {
                text = alert.name
            } else if (alert.name.length > 4) {
                text = alert.name.substring(0, 4) + "..."
            }
        }
        alertViewHolder!!.alertText?.text = text
        // Each of the five known level strings selects its matching icon, and any other level,
        // null included, falls back to the blue icon.
        val icon = when (alert.level) {
            "蓝色" -> {
                R.mipmap.icon_alert_blue
            }
            "黄色" -> {
                R.mipmap.icon_alert_yellow
            }
            "橙色" -> {
                R.mipmap.icon_alert_orange
            }
            "红色" -> {
                R.mipmap.icon_alert_red
            }
            "白色" -> {
                R.mipmap.icon_alert_white
            }
            else -> R.mipmap.icon_alert_blue
        }
        alertViewHolder.alertIcon?.setBackgroundResource(icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = inflater.inflate(R.layout.item_alert, parent, false)
        return AlertViewHolder(inflate)
    }

    fun setAlerts(list: List<WeatherAlertBean.AlertBean>?) {
        items = list
        notifyDataSetChanged()
    }

    fun getAlerts(): List<WeatherAlertBean.AlertBean>? {
        return items as List<WeatherAlertBean.AlertBean>?
    }
}
