/*
 * Shows the user's menu cities and switches between a normal list and an edit list. In normal mode
 * a placeholder "fake_location_flag" row can be put at index 0 to offer locating. In edit mode
 * that placeholder is removed, and delete, remind and drag controls appear. setEditMode rebuilds
 * or refreshes the items, and onBindViewHolder then sets each control's visibility from editMode,
 * from whether the row is the placeholder, and from isLocated. Cached weather for each city is
 * read from MenuWeatherCache when the row binds.
 */
package com.zalnevan.weather.home.module.menu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.weather.cache.MenuWeatherCache
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.module.weather.objects.menu.MenuWeather
import com.dordenia.database.core.model.DBMenuCity
import dranerel.weather.R
import listeners.DeleteClickListener
import listeners.RemindClickListener
import listeners.TouchDragListener
import app.weather.ui.WeatherBackground

/**
 * 城市列表
 */
class MenuCityAdapter(context: Context?, menuCities: List<DBMenuCity>?) : BaseRecyclerAdapter(context, menuCities) {

    /**
     * Callbacks from the list; ItemTouchCallback calls onCitiesChanged after each drag move.
     */
    interface MenuCityListener {

        fun onCityDeleted(menuCity: DBMenuCity)

        fun onDragStarted(viewHolder: RecyclerView.ViewHolder)

        fun onCitiesChanged(menuCities: List<DBMenuCity>)

        fun onCityRemindToggled(city: DBMenuCity)
    }

    var listener: MenuCityListener? = null

    /**
     * A plain public field, so assigning it directly does not rebuild the list; setEditMode does.
     */
    @JvmField
    var editMode: Boolean = false

    /**
     * The row whose cityId equals this is drawn with its container selected.
     */
    var selectedCityId: String? = null

    /**
     * Returns a new list; a null input gives an empty list.
     */
    fun filterOutLocation(menuCities: List<DBMenuCity>?): List<DBMenuCity> {
        val filtered = mutableListOf<DBMenuCity>()
        menuCities?.forEach {
            if (it.cityId != "fake_location_flag") {
                filtered.add(it)
            }
        }

        return filtered
    }

    /**
     * Needs a non-null list and always puts a new placeholder at index 0, so calling it twice
     * gives two placeholders.
     */
    fun addLocationItem(menuCities: List<DBMenuCity>?): List<DBMenuCity> {
        val filtered = mutableListOf<DBMenuCity>()
        filtered.addAll(menuCities!!)
        filtered.add(0, DBMenuCity("fake_location_flag", "立即定位", "立即定位", null, null, null, null, isLocate = true))
        return filtered
    }

    /**
     * Returns the first city flagged isLocated, or null for a null or empty list.
     */
    fun findLocatedCity(cities: List<DBMenuCity>?): DBMenuCity? {
        if (cities.isNullOrEmpty()) return null
        cities.forEach {
            if (it.isLocated) {
                return it
            }
        }

        return null
    }

    fun setEditMode(edit: Boolean) {
        editMode = edit

        // With no items the flag is stored but nothing is redrawn.
        @Suppress("UNCHECKED_CAST") val currentCities = (items ?: return) as List<DBMenuCity>

        val locatedCity = findLocatedCity(currentCities)
        if (editMode) {
            // 编辑模式下，要么去掉“立即定位”项，要么刷新列表
            if (locatedCity == null || locatedCity.cityId == "fake_location_flag") {
                setItems(filterOutLocation(currentCities))
            } else {
                notifyDataSetChanged()
            }
        } else {
            // 非编辑模式下，要么显示“立即定位”，要么刷新列表
            if (locatedCity != null) {
                notifyDataSetChanged()
            } else {
                setItems(addLocationItem(currentCities))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_menu_city, parent, false)
        return MenuViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val viewHolder = holder as MenuViewHolder
        super.onBindViewHolder(viewHolder, pos)

        // A null item leaves the views as the recycled holder last drew them, and only the
        // listeners are reset.
        val menuCity: DBMenuCity? = getItem(pos) as DBMenuCity?
        if (menuCity != null) {
            val isFake = (menuCity.cityId == "fake_location_flag")
            viewHolder.container?.isSelected = (menuCity.cityId == selectedCityId)
            // 显示提醒标记：不是定位城市 + 不是编辑状态
            if (!isFake && !editMode && menuCity.isReminded) {
                viewHolder.remindFlag?.visibility = View.VISIBLE
            } else {
                viewHolder.remindFlag?.visibility = View.GONE
            }

            // 缓存的城市天气
            val cityId = menuCity.cityId
            // A city with no cityId, or one missing from the cache, gets null weather, so it shows
            // an empty temperature.
            val menuWeather = if (cityId.isNullOrEmpty()) null else MenuWeatherCache.menuWeatherByCity[cityId]

            // 删除城市：编辑状态 + 不是定位城市
            viewHolder.deleteView?.visibility = if (editMode && !isFake) View.VISIBLE else View.GONE

            // 城市名称
            viewHolder.cityName?.text = menuCity.shortName

            // 定位标记：真实定位城市显示
            viewHolder.locationView?.visibility =
                    if (menuCity!!.isLocated && !isFake) View.VISIBLE else View.GONE

            // 立即定位：定位城市 + 非编辑状态
            viewHolder.locationTag?.visibility = if (isFake) View.VISIBLE else View.GONE

            // 设置提醒城市：编辑状态 + 不是定位城市
            viewHolder.remindButton?.visibility = if (editMode && !isFake) View.VISIBLE else View.GONE

            // 拖拽：编辑状态 + 不是定位城市 + 不是真实定位城市
            viewHolder.sortDragView?.visibility = if (editMode && !isFake && !menuCity.isLocated)
                // INVISIBLE rather than GONE keeps the handle's space, so rows without a handle
                // stay aligned.
                View.VISIBLE
            else
                View.INVISIBLE

            // 图标
            viewHolder.weatherIcon?.visibility = if (editMode || isFake) View.GONE else View.VISIBLE

            // 温度
            viewHolder.weatherTemp?.visibility = if (editMode || isFake) View.GONE else View.VISIBLE

            // Example: a reminded city in edit mode shows a disabled button with the "is remind"
            // text, while in normal mode it shows its temperature and icon instead.
            if (!isFake) {
                if (editMode) {
                    viewHolder.remindButton?.isEnabled = !menuCity.isReminded
                    viewHolder.remindButton?.setText(if (menuCity.isReminded) R.string.menu_city_item_is_remind_city else R.string.menu_city_item_set_remind_city)
                } else {
                    viewHolder.weatherTemp?.setText(if (menuWeather == null) "" else MenuWeather.formatTemperature(menuWeather) ?: "")
                    viewHolder.weatherIcon?.setImageResource(WeatherBackground.iconRes(menuWeather?.conditionId))
                }
            }
        }

        // Listeners are set on every bind; delete and remind read the holder's current position
        // at click time.
        viewHolder.sortDragView?.setOnTouchListener(TouchDragListener(this, viewHolder))
        // Reading adapterPosition at click time, and skipping NO_POSITION, stops a click from
        // acting on a stale or removed row after moves or deletes.
        viewHolder.deleteView?.setOnClickListener { v ->
            val current = viewHolder.adapterPosition
            if (current != RecyclerView.NO_POSITION) DeleteClickListener(this, current).onClick(v)
        }
        viewHolder.remindButton?.setOnClickListener { v ->
            val current = viewHolder.adapterPosition
            if (current != RecyclerView.NO_POSITION) RemindClickListener(this, current).onClick(v)
        }
    }

    /**
     * 城市View持有者
     */
    class MenuViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        /**
         * Each view is looked up once per holder; if a view is not found, its field is null and
         * the bind skips it.
         */
        val container: View? = itemView.findViewById(R.id.menu_city_item_container)

        val cityName: TextView? = itemView.findViewById(R.id.menu_city_item_city_name)

        val locationView: ImageView? = itemView.findViewById(R.id.menu_city_item_location_view)

        val locationTag: ImageView? = itemView.findViewById(R.id.menu_city_item_location_tag)

        val remindFlag: View? = itemView.findViewById(R.id.menu_city_item_remind_city_flag)

        val weatherIcon: ImageView? = itemView.findViewById(R.id.menu_city_item_weather_icon)

        val weatherTemp: TextView? = itemView.findViewById(R.id.menu_city_item_weather_temp)

        val deleteView: View? = itemView.findViewById(R.id.menu_city_item_delete_view)

        val sortDragView: View? = itemView.findViewById(R.id.menu_city_item_sort_drag_view)

        val remindButton: TextView? = itemView.findViewById(R.id.menu_city_item_remind_button)
    }

}
