/*
 * Reads the last chosen location, stored as JSON in preferences, and derives a menu city and a
 * display string from it. Every call parses the preference again. getSavedCity looks up the city
 * row by cityId and builds a location city from the saved names and coordinates.
 */
package app.telledex

import app.log2.AppLogger
import app.prefs.AppPreferences
import com.zalnevan.weather.home.module.main.bean.LocModBean
import com.dordenia.common.utils.ChartUtils
import com.dordenia.database.core.model.DBChinaCity
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.core.room.AppDatabase
import util.gson.GsonProvider

object SavedLocationUtils {

    @JvmField
    var cachedLocation: LocModBean? = null

    @JvmStatic
    fun loadSavedLocation(): LocModBean? {
        try {
            val json = AppPreferences.store
                .getString("sp_loc_city_mod_record_key", null)
            // Missing, empty or blank values return null without calling Gson.
            if (json.isNullOrBlank()) {
                return null
            }
            val type = LocModBeanTypeToken().getType()
            return GsonProvider.getGson().fromJson<LocModBean>(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    @JvmStatic
    fun getSavedCity(): DBMenuCity? {
        // Returns null when there is no saved location, cityId is null, the database call throws
        // or no row matches.
        val savedLocation = loadSavedLocation() ?: return null
        val cityId = savedLocation.cityId
        var menuCity: DBChinaCity? = null
        if (cityId != null) {
            try {
                menuCity = AppDatabase.getInstance()
                    .getChinaCityDao().findByCityId(cityId)
            } catch (t: Throwable) {
                AppLogger.errorWithThrowable("Utils.runSafety", t)
            }
        }
        if (menuCity == null) {
            return null
        }
        // The coordinates are passed as text, longitude before latitude.
        val resultCity = ChartUtils.createLocationCity(
            menuCity,
            savedLocation.provinceName,
            savedLocation.leaderName,
            savedLocation.cityName,
            savedLocation.locLon.toString(),
            savedLocation.locLat.toString()
        )
        return resultCity
    }

    @JvmStatic
    fun getSavedLocationText(): String? {
        val location = loadSavedLocation()
        return location?.let {
            // Missing names become empty strings, so cityName "A" with no poiName gives "A ", and
            // neither name gives a single space. No saved location gives null.
            val cityName = location.cityName ?: ""
            val poiName = location.poiName ?: ""
            "$cityName $poiName"
        }
    }
}
