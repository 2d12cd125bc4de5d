/*
 * Drives a city list in which one row can be highlighted and an edit mode swaps each row's weather
 * display for a delete button. Binding reads the city at each position and shows its name,
 * temperature range, a location marker and a day or night condition icon chosen from the current
 * hour. Every state change, whether new cities, a new selection, edit mode or a removal, ends in
 * notifyDataSetChanged, so all rows are rebound and each delete listener receives a fresh
 * position. A deletion removes the city from the shared items list first, then redraws, then
 * reports the removed city and its old position to deleteListener.
 */
package dranerel.weather.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import dranerel.weather.R
import dranerel.weather.base.BaseRVAdapter
import dranerel.weather.bean.LocalWeatherCity
import dranerel.weather.j.DateUtils
import dranerel.weather.j.ForecastParser
import dranerel.weather.k.MultiClickListener
import java.util.Calendar

class MenuCityAdapter(context: Context?, list: List<LocalWeatherCity>?) : BaseRVAdapter(context, list) {

    /**
     * Called only after a city has been removed and the list redrawn. If it is null, removal still
     * happens silently.
     */
    var deleteListener: CityRemoveListener? = null
    private var editMode = false
    /**
     * The default -1 matches no valid position, so no row is highlighted until updateCities passes
     * a click position.
     */
    var selectedPosition: Int? = -1

    interface CityRemoveListener {
        fun onCityRemoved(city: LocalWeatherCity?, position: Int?)
    }
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val v = inflater.inflate(R.layout.item_menu_city, parent, false)
        return MenuCityViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val menuCityHolder = holder as MenuCityViewHolder
        super.onBindViewHolder(menuCityHolder, i)
        val cities = items as? List<LocalWeatherCity>
        if (cities != null && cities.isNotEmpty() && i >= 0 && cities.size > i) {
            // A null selection or a mismatch gives the clickable white background. Only the row
            // equal to selectedPosition gets the flat grey color.
            if (selectedPosition == null || i != selectedPosition) {
                menuCityHolder.cityLayout?.setBackgroundResource(R.drawable.item_click_white_bg)
            } else {
                menuCityHolder.cityLayout?.setBackgroundResource(R.color.color_f2f2f2)
            }
            val localWeatherCity = cities[i]
            if (localWeatherCity != null) {

                // The marker needs both conditions: cityIndex 0 and cityType exactly "location". A
                // "location" city at any other index hides it.
                if (localWeatherCity.cityIndex == 0 && "location" == localWeatherCity.cityType) {
                    menuCityHolder.locationIcon?.visibility = View.VISIBLE
                } else {
                    menuCityHolder.locationIcon?.visibility = View.GONE
                }

                menuCityHolder.cityNameView?.text = localWeatherCity.cityName
                // With tempNight "12" and tempDay "20", the label reads "12~20℃". If either value
                // is empty or null, the label is cleared.
                if (!TextUtils.isEmpty(localWeatherCity.tempNight) && !TextUtils.isEmpty(localWeatherCity.tempDay)) {
                    menuCityHolder.tempView?.text = localWeatherCity.tempNight + "~" + localWeatherCity.tempDay + "℃"
                } else {
                    menuCityHolder.tempView?.text = ""
                }

                // The hour comes from the device clock each time a row is bound, so rows bound at
                // different times of day can use different icon sets.
                val calendar = Calendar.getInstance()
                val hour = calendar.get(Calendar.HOUR_OF_DAY)

                if (DateUtils.isDaytime(hour.toString())) {
                    ForecastParser.setDayConditionIcon(menuCityHolder.conditionIcon, localWeatherCity.conditionIdDay)
                } else {
                    ForecastParser.setNightConditionIcon(menuCityHolder.conditionIcon, localWeatherCity.conditionIdNight)
                }
            }
        }

        // In edit mode the delete button replaces the weather icon and temperature
        if (editMode) {
            menuCityHolder.deleteLayout?.visibility = View.VISIBLE
            menuCityHolder.conditionIcon?.visibility = View.GONE
            menuCityHolder.tempView?.visibility = View.GONE
        } else {
            menuCityHolder.deleteLayout?.visibility = View.GONE
            menuCityHolder.conditionIcon?.visibility = View.VISIBLE
            menuCityHolder.tempView?.visibility = View.VISIBLE
        }
        // The listener captures the position at bind time. This holds only because every change to
        // the list calls notifyDataSetChanged, which rebinds rows with current positions.
        menuCityHolder.deleteLayout?.setOnClickListener(DeleteClickListener(i))
    }

    fun updateCities(cities: List<LocalWeatherCity>?, itemClickPos: Int?) {
        items = cities
        // A null itemClickPos keeps the earlier selection rather than clearing it.
        if (null != itemClickPos) selectedPosition = itemClickPos
        notifyDataSetChanged()
    }

    fun removeCity(position: Int) {
        try {
            // removeAt needs the list to accept removal. If the runtime list is read-only, the
            // exception is caught below and the listener is not called.
            val cities = items as? MutableList<LocalWeatherCity>
            if (cities.isNullOrEmpty() || position < 0 || cities.size <= position) return
            val localWeatherCity = cities.removeAt(position)
            notifyDataSetChanged()
            // The listener gets the position the city held before removal. The rows have already
            // been redrawn.
            deleteListener?.onCityRemoved(localWeatherCity, position)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    /**
     * Gives read-only access to the same list that removeCity changes. It returns null when items
     * is not a list.
     */
    val cities: List<LocalWeatherCity>?
        get() = items as? List<LocalWeatherCity>


    /**
     * It is an inner class so that it can call removeCity on the adapter that created it.
     */
    inner class DeleteClickListener(private val position: Int) : MultiClickListener() {

        override fun onMultiClick(v: View) {
            removeCity(position)
        }

    }

    class MenuCityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cityNameView: TextView? = itemView.findViewById(R.id.tvCity)
        val conditionIcon: ImageView? = itemView.findViewById(R.id.ivWeatherCondition)
        val tempView: TextView? = itemView.findViewById(R.id.tvTemp)
        val deleteLayout: RelativeLayout? = itemView.findViewById(R.id.rlDelete)
        val locationIcon: ImageView? = itemView.findViewById(R.id.ivLocation)
        val cityLayout: RelativeLayout? = itemView.findViewById(R.id.rlMenuCity)
    }

}
