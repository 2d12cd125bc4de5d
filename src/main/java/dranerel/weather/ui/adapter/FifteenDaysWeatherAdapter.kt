/*
 * Binds one row per day of a fifteen-day forecast: date, weekday, condition text, temperature
 * range and icon. DateUtils turns predictDate into the date text and colors, and ForecastParser
 * picks icons by condition id. setForecasts replaces the base adapter's items and redraws all
 * rows, while getForecast reads one entry with bounds checks. Each field is set only when its
 * source data is present, so a recycled row can keep values from an earlier day.
 */
package dranerel.weather.ui.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import dranerel.weather.R
import dranerel.weather.base.BaseRVAdapter
import dranerel.weather.bean.FifteenDaysBean
import dranerel.weather.util.DateUtils
import dranerel.weather.util.ForecastParser

import java.util.Calendar

class FifteenDaysWeatherAdapter(context: Context, list: List<*>?) : BaseRVAdapter(context, list) {

    class FifteenDaysViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateText: TextView? = itemView.findViewById(R.id.tvDate)
        val weekText: TextView? = itemView.findViewById(R.id.tvWeek)
        val weatherIcon: ImageView? = itemView.findViewById(R.id.ivWeather)
        val weatherText: TextView? = itemView.findViewById(R.id.tvWeather)
        val tempRangeText: TextView? = itemView.findViewById(R.id.tvTempRange)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val fifteenDaysViewHolder = holder as FifteenDaysViewHolder?
        super.onBindViewHolder(holder, position)
        val items = items as List<FifteenDaysBean.FifteenForecast>?
        if (items == null || items.isEmpty() || position < 0 || items.size <= position) return
        val forecast = items[position] ?: return
        // The date column keeps what follows the first dash of predictDate, so "X-Y-Z" shows as
        // "Y-Z". Without a dash the date text is not set, though the weekday still is.
        forecast.predictDate?.let {
            val indexOf = it.indexOf("-")
            if (indexOf >= 0) {
                fifteenDaysViewHolder?.dateText?.text = it.substring(indexOf + 1)
            }
            fifteenDaysViewHolder?.weekText?.text = DateUtils.getWeekText(it)
            val context = context
            if (context != null) {
                // Both branches set both colors because holders are recycled. If only the weekend
                // case were set, weekday rows could keep the blue color.
                if (DateUtils.isWeekend(it)) {
                    fifteenDaysViewHolder?.dateText?.setTextColor(ContextCompat.getColor(context, R.color.color_4791FF))
                    fifteenDaysViewHolder?.weekText?.setTextColor(ContextCompat.getColor(context, R.color.color_4791FF))
                } else {
                    fifteenDaysViewHolder?.dateText?.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                    fifteenDaysViewHolder?.weekText?.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                }
            }
        }
        // The night value comes first, so tempNight 18 and tempDay 26 show "18~26℃". If either
        // value is empty the range is not set.
        if (!TextUtils.isEmpty(forecast.tempNight) && !TextUtils.isEmpty(forecast.tempDay)) {
            fifteenDaysViewHolder?.tempRangeText?.text = "${forecast.tempNight}~${forecast.tempDay}℃"
        }
        // Equal day and night conditions are shown once. Different ones are joined with a
        // connector character, day first.
        if (!TextUtils.isEmpty(forecast.conditionDay) && !TextUtils.isEmpty(forecast.conditionNight)) {
            if (forecast.conditionDay == forecast.conditionNight) {
                fifteenDaysViewHolder?.weatherText?.text = forecast.conditionDay
            } else {
                fifteenDaysViewHolder?.weatherText?.text = forecast.conditionDay + "转" + forecast.conditionNight
            }
        }
        var hour: String? = null
        val instance = Calendar.getInstance()
        if (instance != null) {
            // The hour of day, 0 to 23, is passed to DateUtils.isDaytime as a string.
            hour = instance.get(Calendar.HOUR_OF_DAY).toString()
        }
        // The first row shows the night icon when it is not daytime now
        if (position == 0 && !DateUtils.isDaytime(hour)) {
            ForecastParser.setNightIcon(fifteenDaysViewHolder?.weatherIcon, forecast.conditionIdNight)
        } else {
            // Every row after the first always uses the day icon, whatever the current time.
            ForecastParser.setDayIcon(fifteenDaysViewHolder?.weatherIcon, forecast.conditionIdDay)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = inflater.inflate(R.layout.item_fifteen_days, parent, false)
        return FifteenDaysViewHolder(inflate)
    }

    fun setForecasts(list: List<FifteenDaysBean.FifteenForecast>?) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * Returns null for a negative index, a null list, or an index at or past the end, rather than
     * throwing.
     */
    fun getForecast(i: Int): FifteenDaysBean.FifteenForecast? {
        if (i < 0 || items == null || i >= (items as List<FifteenDaysBean.FifteenForecast>?)!!.size) return null
        return (items as List<FifteenDaysBean.FifteenForecast>?)!![i]
    }
}
