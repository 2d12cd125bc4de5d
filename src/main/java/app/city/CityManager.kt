package app.city

import app.eventbus.RxBus
import app.util.CityUtils
import com.dordenia.database.core.model.DBChinaCity
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.core.room.AppDatabase
import com.zalnevan.weather.event.EventCityChanged
import com.zalnevan.weather.event.EventRefreshMenu

/**
 * 城市管理 (`AppGlobals.cityManager`): writes the saved cities (menu_city), then reloads CityUtils so that its list,
 * selected index and located city stay in step, and tells the home page and the drawer.
 */
class CityManager {

    private val dao get() = AppDatabase.provider.getInstance().getMenuCityDao()

    /** 添加城市: a city already saved is only selected; a new one goes to the end of the list. */
    fun addCity(city: DBChinaCity?) {
        city ?: return
        if (CityUtils.getCities().none { it.cityId == city.cityId }) {
            val sort = (CityUtils.getCities().maxOfOrNull { it.sort } ?: -1) + 1
            dao.insert(DBMenuCity(city.cityId, city.cityName, city.shortName, city.leader, city.province, city.lon, city.lat, sort = sort))
            CityUtils.reloadCities()
        }
        selectCity(city.cityId)
        notifyCitiesChanged(1)
    }

    /** 保存定位城市: it replaces the previous located city (and a saved copy of itself) at the top. */
    fun saveLocatedCity(city: DBMenuCity?) {
        city ?: return
        val old = CityUtils.getCities().filter { it.isLocated || it.cityId == city.cityId }
        old.forEach { dao.deleteByCityId(it.cityId) }
        city.isLocate = true
        city.reminder = old.any { it.isReminded } || city.reminder == true
        city.sort = (CityUtils.getCities().filter { it !in old }.minOfOrNull { it.sort } ?: 1) - 1
        dao.insert(city)
        CityUtils.reloadCities()
        selectCity(city.cityId)
        notifyCitiesChanged(2)
    }

    /** 删除城市: the selection stays on its city, or moves to the neighbour of a deleted selected one. */
    fun deleteCity(city: DBMenuCity?) {
        city ?: return
        val selected = CityUtils.getSelectedCity()?.cityId
        val index = CityUtils.selectedIndex
        dao.deleteByCityId(city.cityId)
        CityUtils.reloadCities()
        if (selected == city.cityId) {
            CityUtils.selectedIndex = index.coerceAtMost(CityUtils.getCities().size - 1).coerceAtLeast(0)
        } else {
            selectCity(selected)
        }
        notifyCitiesChanged(3)
    }

    /** 保存排序: the list's order becomes the saved order; the selection stays on its city. */
    fun saveOrder(cities: List<DBMenuCity>?, unused: Any?) {
        cities ?: return
        val selected = CityUtils.getSelectedCity()?.cityId
        cities.forEachIndexed { index, city -> city.sort = index }
        dao.updateAll(cities)
        CityUtils.reloadCities()
        selectCity(selected)
    }

    /** 选中城市 by id; an unknown id selects the first city. */
    fun selectCity(cityId: String?) {
        CityUtils.getCities()
        CityUtils.selectedIndex = CityUtils.findCityIndex(cityId) ?: 0
    }

    /** 通知城市变化 of the given type to the home page, and to the drawer unless its drag made the order (4). */
    fun notifyCitiesChanged(type: Int) {
        RxBus.post(EventCityChanged(type))
        if (type != 4) RxBus.post(EventRefreshMenu())
    }
}
