/*
 * Binds a ranked list of cities' air-quality readings into rows, one AqiRankItem per position, and
 * marks the row of the chosen city and the row of the current location. onCreateViewHolder
 * inflates each row, AqiRankViewHolder looks up its views once, and onBindViewHolder fills them.
 * Both public fields are read on every bind, so a change to selectedCityName or currentCity only
 * shows in rows that are bound again.
 */
package com.zalnevan.weather.home.module.aqi.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.weather.ui.AqiHelper
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.home.module.aqi.bean.AqiRankBean
import com.dordenia.database.core.model.DBMenuCity
import dranerel.weather.R

class AqiRankAdapter(context: Context, list: List<*>?) : BaseRecyclerAdapter(context, list) {
    /**
     * Its leader name decides which row shows the location icon, and while it is null no row shows
     * the icon.
     */
    var currentCity: DBMenuCity? = null
    var selectedCityName: String? = ""

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as AqiRankViewHolder
        super.onBindViewHolder(vh, position)

        // A null item returns early, so the row keeps only what the base bind set and gets no rank
        // or city text.
        val cityItem = getItem(position) as AqiRankBean.AqiRankItem? ?: return

        // Rank comes from list order, not from the data: the item at position 0 shows "1" and the
        // item at position 4 shows "5".
        vh.rankCountText?.text = (position + 1).toString()
        vh.cityNameText?.text = cityItem.getCityName() ?: ""
        vh.provinceNameText?.text = cityItem.getProvinceName() ?: ""

        val aqiValue = cityItem.getAqiValue()
        // A missing reading is shown as "0" and gets the colour, label and background that
        // AqiHelper gives for 0, so recycled rows never keep an older city's styling.
        if (aqiValue != null) {
            vh.aqiValueText?.text = aqiValue.toString()
            vh.levelText?.setTextColor(AqiHelper.aqiColor(aqiValue))
            vh.levelText?.text = AqiHelper.aqiLevelText(aqiValue, true)
            vh.levelText?.setBackgroundResource(AqiHelper.aqiRankIcon(aqiValue))
        } else {
            vh.aqiValueText?.text = "0"
            vh.levelText?.setTextColor(AqiHelper.aqiColor(0))
            vh.levelText?.text = AqiHelper.aqiLevelText(0, true)
            vh.levelText?.setBackgroundResource(AqiHelper.aqiRankIcon(0))
        }

        // Check if this is the selected city
        val cityName = cityItem.getCityName()
        // A row matches when its city name equals the selected name or appears inside it, so a
        // selected name "Xcity" highlights a row named "X". An empty or null city name never
        // matches.
        val isSelected = !cityName.isNullOrEmpty() && (cityName == selectedCityName || selectedCityName!!.contains(cityName))
        if (isSelected) {
            vh.itemView.setBackgroundColor(Color.parseColor("#EFF9FF"))
        } else {
            vh.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }

        // Check if this is current location
        val leader = currentCity?.leader
        // The same rule is applied to the current city's leader name, so at most the rows whose
        // names fit inside that name show the icon. Every other row hides it with GONE, which is
        // needed because rows are recycled.
        val isLocation = !cityName.isNullOrEmpty() && leader != null && (cityName == leader || leader.contains(cityName))
        if (isLocation) {
            vh.locationIcon?.visibility = View.VISIBLE
        } else {
            vh.locationIcon?.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_aqi_rank_city, parent, false)
        return AqiRankViewHolder(view)
    }

    class AqiRankViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var rankCountText: TextView? = null
        var locationIcon: ImageView? = null
        var cityNameText: TextView? = null
        var provinceNameText: TextView? = null
        var levelText: TextView? = null
        var aqiValueText: TextView? = null

        init {
            rankCountText = view.findViewById(R.id.item_aqi_rank_tv_rank_count)
            locationIcon = view.findViewById(R.id.item_aqi_rank_iv_location)
            cityNameText = view.findViewById(R.id.item_aqi_rank_tv_city_name)
            provinceNameText = view.findViewById(R.id.item_aqi_rank_tv_province_name)
            levelText = view.findViewById(R.id.item_aqi_rank_tv_level)
            aqiValueText = view.findViewById(R.id.item_aqi_rank_tv_aqi_value)
        }
    }
}
