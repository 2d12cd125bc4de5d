/*
 * Binds weather alert records (PreAlert) into item_alert rows: each row shows a name from
 * AppHelpers.alertName, an icon image chosen from the alert's type, and an icon background chosen
 * from its level. onCreateViewHolder inflates the row, and AlertViewHolder looks up its two views
 * once. onBindViewHolder then fills those views for each position and skips positions whose item
 * is null. The type is matched by substring in a fixed order, so the order of the checks decides
 * which icon wins when a type contains more than one keyword.
 */
package com.zalnevan.weather.home.module.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.AppHelpers
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.module.weather.objects.weather.PreAlert

import dranerel.weather.R


class AlertAdapter(context: Context, list: MutableList<Any>?) : BaseRecyclerAdapter(context, list) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_alert, parent, false)
        return AlertViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder here only ever creates AlertViewHolder; any
        // other holder type would throw ClassCastException.
        holder as AlertViewHolder
        super.onBindViewHolder(holder, position)
        // A null item ends binding after the base call, so a recycled row keeps whatever text and
        // icon it showed before.
        val alert = getItem(position) as PreAlert? ?: return
        holder.textView?.text = AppHelpers.alertName(alert, true)
        holder.iconView?.apply {
            // The default icon stays when the type is null, empty, or contains none of the
            // keywords checked below.
            var resId = R.mipmap.weather_warning_icon_default
            val alertType = alert.type
            if (!alertType.isNullOrEmpty()) {
                // Checks run top to bottom and the first match wins, so compound names come before
                // the shorter names they contain; for example, a type containing 雷雨大风 is tested
                // before 大风 and gets weather_warning_icon_thunder_wind rather than
                // weather_warning_icon_wind.
                if (alertType.contains("沙尘暴")) {
                    resId = R.mipmap.weather_warning_icon_sand_dust
                } else if (alertType.contains("降温")) {
                    resId = R.mipmap.weather_warning_icon_cooling
                } else if (alertType.contains("道路结冰")) {
                    resId = R.mipmap.weather_warning_icon_road_ice
                } else if (alertType.contains("霜冻")) {
                    resId = R.mipmap.weather_warning_icon_frost
                } else if (alertType.contains("大雾")) {
                    resId = R.mipmap.weather_warning_icon_fog
                } else if (alertType.contains("雷雨大风")) {
                    resId = R.mipmap.weather_warning_icon_thunder_wind
                } else if (alertType.contains("持续低温")) {
                    resId = R.mipmap.weather_warning_icon_constant_low_temperature
                } else if (alertType.contains("高温") && !alertType.contains("持续高温")) {
                    resId = R.mipmap.weather_warning_icon_high_temperature
                } else if (alertType.contains("暴雪")) {
                    resId = R.mipmap.weather_warning_icon_snow_storm
                } else if (alertType.contains("台风")) {
                    resId = R.mipmap.weather_warning_icon_typhoon
                } else if (alertType.contains("干旱")) {
                    resId = R.mipmap.weather_warning_icon_drought
                } else if (alertType.contains("大风")) {
                    resId = R.mipmap.weather_warning_icon_wind
                } else if (alertType.contains("冰雹")) {
                    resId = R.mipmap.weather_warning_icon_hail
                } else if (alertType.contains("雷电")) {
                    resId = R.mipmap.weather_warning_icon_thunder
                } else if (alertType.contains("火险") && !alertType.contains("森林火险")) {
                    resId = R.mipmap.weather_warning_icon_fire
                } else if (alertType.contains("雾霾")) {
                    resId = R.mipmap.weather_warning_icon_haze
                } else if (alertType.contains("暴雨")) {
                    resId = R.mipmap.weather_warning_icon_storm_rain
                } else if (alertType.contains("森林火险")) {
                    resId = R.mipmap.weather_warning_icon_forest_fire
                } else if (alertType.contains("寒潮")) {
                    resId = R.mipmap.weather_warning_icon_cold_wave
                } else if (alertType.contains("持续高温")) {
                    resId = R.mipmap.weather_warning_icon_constant_high_temperature
                }
            }
            setImageResource(resId)
        }
        holder.iconView?.apply {
            // Levels are matched exactly and case-sensitively; null or any other value, such as
            // "Red", falls back to the blue background.
            val bgResId = when (alert.level) {
                "blue" -> R.drawable.shape_alert_icon_bg_blue
                "orange" -> R.drawable.shape_alert_icon_bg_orange
                "yellow" -> R.drawable.shape_alert_icon_bg_yellow
                "red" -> R.drawable.shape_alert_icon_bg_red
                "white" -> R.drawable.shape_alert_icon_bg_white
                else -> R.drawable.shape_alert_icon_bg_blue
            }
            setBackgroundResource(bgResId)
        }
    }

    /**
     * Views are looked up once per holder and are nullable; because binding uses safe calls, a
     * layout that lacks one of these ids leaves that view unset instead of crashing.
     */
    class AlertViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView? = null
        var iconView: ImageView? = null

        init {
            textView = itemView.findViewById(R.id.tvAlert)
            iconView = itemView.findViewById(R.id.ivAlert)
        }
    }
}
