/*
 * Keeps an in-memory copy of the sorted menu-city list and a selected index into it. getCities
 * fills the cache from the database only while it is empty, and reloadCities clears and refills
 * it. The lookup methods search only the cache, so they find nothing until one of those two has
 * run.
 */
package app.util

import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.core.room.AppDatabase
import app.log2.AppLogger

internal object CityUtils {

    private val cities = mutableListOf<DBMenuCity>()
    var selectedIndex: Int = 0

    fun getCities(): List<DBMenuCity> {
        // An empty or failed query leaves the cache empty, so the next call queries again.
        if (cities.isEmpty()) {
            val tempList = try {
                AppDatabase.provider.getInstance().getMenuCityDao().findAllSorted()
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
                null
            }
            if (!tempList.isNullOrEmpty()) {
                cities.addAll(tempList)
            }
        }
        return cities
    }

    fun getSelectedCity(): DBMenuCity? {
        var city: DBMenuCity? = null
        // An out-of-range index, e.g. 3 with two cities, returns null instead of throwing.
        if (cities.isNotEmpty() && selectedIndex in 0 until cities.size) {
            city = cities[selectedIndex]
        }
        return city
    }

    fun findCityIndex(cityId: String?): Int? {
        if (cityId != null) {
            for (index in cities.indices) {
                val city = cities[index]
                if (cityId == city.cityId) {
                    return index
                }
            }
        }
        return null
    }

    fun findLocatedCityIndex(): Int {
        val city = try {
            AppDatabase.provider.getInstance().getMenuCityDao().findLocationCity()
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
            null
        }
        // Returns -1 when the query fails or finds nothing, the located id is null or empty, or
        // that id is not in the cache.
        if (city == null) return -1
        if (cities.isNotEmpty()) {
            for (i in cities.indices) {
                if (!city.cityId.isNullOrEmpty() && city.cityId == cities[i].cityId) {
                    return i
                }
            }
        }
        return -1
    }

    fun reloadCities() {
        val tempList = try {
            AppDatabase.provider.getInstance().getMenuCityDao().findAllSorted()
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
            null
        }
        // The cache is cleared before the result is checked, so a failed query leaves it empty.
        cities.clear()
        if (!tempList.isNullOrEmpty()) {
            cities.addAll(tempList)
        }
    }
}
