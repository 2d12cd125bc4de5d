/*
 * Holds one city's request parameters, meaning its id, type and location string; a null city
 * leaves the id and location null, so isValid fails and the repository drops the query.
 */
package app.weather.cache

import app.prefs.AppPreferences
import com.dordenia.database.core.model.DBMenuCity

class CityQuery {
    var cityId: String? = null
    var cityType: Int = 0
    var location: String? = null

    constructor(city: DBMenuCity?, useLocate: Boolean) {
        if (city == null) return
        cityId = city.cityId
        cityType = city.cityType
        val cachedLocation =
            AppPreferences.getString("last_location_lon_lat_key", null)
        // A located city with a stored location uses its own "lon,lat" (for example "116.4,39.9")
        // when useLocate is true, and the stored string otherwise.
        location = if (city.isLocated && !cachedLocation.isNullOrEmpty()) {
            if (useLocate) {
                "${city.lon},${city.lat}"
            } else {
                cachedLocation
            }
        } else {
            "${city.lon},${city.lat}"
        }
    }

    fun isValid(): Boolean = !cityId.isNullOrEmpty() && !location.isNullOrEmpty()
}
