/*
 * Turns one AMap location callback into a LocationResult for the owning AmapLocator. Failures map
 * the AMap error code to result code 2 for network, 3 for permission or 1 otherwise. Successes
 * match the province, city and district names against the province list and the city database to
 * build a DBMenuCity, and a successful fix that matches nothing is reported as code 4. The owner
 * supplies the network error codes and the road text, and receives the result through forward.
 * Each outcome is also logged as an event to both ListUtils and ChartUtils, and a logging throw is
 * only written to AppLogger.
 */
package app.location.amap

import app.location.chain.LocationResult
import app.log2.AppLogger
import app.prefs.AppPreferences
import app.sorting.CollatorComparator
import core.ListUtils
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.dordenia.common.utils.ChartUtils
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.core.room.AppDatabase
import java.text.Collator
import java.util.Collections
import java.util.Locale

class AmapLocationHandler(private val owner: AmapLocator) : AMapLocationListener {

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        // A null location counts as a failure. Its error code is then null, which matches no
        // listed code, so it falls through to the else branch with result 1.
        if (amapLocation == null || amapLocation.errorCode != 0) {
            val resultCode = when(amapLocation?.errorCode) {
                in owner.errorCodes -> {
                    try {
                        ListUtils.logEvent("loc_gao_failure_qttq", "network_error")
                        ChartUtils.logEvent("loc_gao_failure_qttq", "network_error")
                    } catch (e: Throwable) {
                        AppLogger.e("Utils.runSafety", e)
                    }
                    2
                }
                // AMap code 12 is reported as a permission failure, result 3.
                12 -> {
                    try {
                        ListUtils.logEvent("loc_gao_failure_qttq", "permission_error")
                        ChartUtils.logEvent("loc_gao_failure_qttq", "permission_error")
                    } catch (e: Throwable) {
                        AppLogger.e("Utils.runSafety", e)
                    }
                    3
                }
                else -> {
                    try {
                        ListUtils.logEvent("loc_gao_failure_qttq", "other_reason")
                        ChartUtils.logEvent("loc_gao_failure_qttq", "other_reason")
                    } catch (e: Throwable) {
                        AppLogger.e("Utils.runSafety", e)
                    }
                    1
                }
            }
            // Only failures return here; successful fixes go on to city matching.
            owner.forward(LocationResult().apply { this.resultCode = resultCode })
            return
        }

        val provinceName = amapLocation.province
        val cityName = amapLocation.city
        var districtName = amapLocation.district
        if (ListUtils.DEBUG) AppLogger.debug("Amap Location Success! province: $amapLocation")
        var menuCity: DBMenuCity? = null
        // Matching needs both a province and a city name; if either is empty, menuCity stays null
        // and the result is code 4.
        if (!provinceName.isNullOrEmpty() && !cityName.isNullOrEmpty()) {
            // 区县为空时用城市名匹配
            if (districtName.isNullOrEmpty()) {
                districtName = cityName
            }
            // Province matching is a two-way substring test, so "广东省" and "广东" match in either
            // direction. The first list entry that passes wins.
            val matchedProvince = citydata.ListUtils.getProvinces()?.firstOrNull {
                it.contains(provinceName) || provinceName.contains(it)
            }
            if (!matchedProvince.isNullOrEmpty()) {
                // A database throw is logged and treated like an empty result, which leads to a
                // miss.
                val cityNames = try {
                    AppDatabase.getInstance().chinaCityDao().queryCityNamesByProvince(matchedProvince)
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                    null
                }
                if (!cityNames.isNullOrEmpty()) {
                    // Sorting with the Chinese collator fixes the order in which candidates are
                    // tried, and the first two-way substring match with the AMap city name is
                    // taken.
                    Collections.sort(cityNames, Collator.getInstance(Locale.CHINA))
                }
                val matchedCity = cityNames?.firstOrNull {
                    cityName.contains(it) || it.contains(cityName)
                }
                if (!matchedCity.isNullOrEmpty()) {
                    val districts = try {
                        AppDatabase.getInstance().chinaCityDao().queryDistrictsByCity(matchedCity)
                    } catch (e: Throwable) {
                        AppLogger.e("Utils.runSafety", e)
                        null
                    }
                    val sortedDistricts = if (!districts.isNullOrEmpty()) {
                        districts.sortedWith(CollatorComparator(Collator.getInstance(Locale.CHINA)))
                    } else {
                        null
                    }
                    if (sortedDistricts != null) {
                        // A district hit on name or short name takes that entry and stops the
                        // loop. Otherwise every entry whose parent contains the matched city, or
                        // whose city is contained in districtName, overwrites menuCity, so the
                        // last such entry in sorted order is kept as a fallback. For example, when
                        // the district was empty, districtName equals the city name, which usually
                        // contains matchedCity, so the last sorted district is used.
                        for (chinaCity in sortedDistricts) {
                            val name = chinaCity.cityName ?: ""
                            val shortName = chinaCity.shortName ?: ""
                            val parentName = chinaCity.parentName ?: ""
                            // The isNotEmpty guards matter because districtName.contains("") is
                            // always true, so without them an empty name would match every
                            // location.
                            if ((name.isNotEmpty() && (districtName.contains(name) || name.contains(districtName)))
                                || (shortName.isNotEmpty() && (shortName.contains(districtName) || districtName.contains(shortName)))) {
                                menuCity = ChartUtils.convertToMenuCity(chinaCity, true)
                                break
                            }
                            // 区县未命中时记下所属城市命中的结果，继续查找
                            if (parentName.contains(matchedCity) || districtName.contains(matchedCity)) {
                                menuCity = ChartUtils.convertToMenuCity(chinaCity, true)
                            }
                        }
                    }
                }
            }
        }
        // Road text is attached only to a matched city; the safe call skips it on a miss.
        menuCity?.roadInfo = owner.resolveAddress(amapLocation)
        if (menuCity == null) {
            if (ListUtils.DEBUG) AppLogger.debug("Amap Location >>>>> miss match")
            owner.forward(
                LocationResult().apply {
                    this.resultCode = 4
                }
            )
            try {
                ListUtils.logEvent("loc_gao_success_qttq", "miss_matched")
                ChartUtils.logEvent("loc_gao_success_qttq", "miss_matched")
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        } else {
            // Preferences are written only on a match. They store "longitude,latitude" and the raw
            // AMap district, not the city-name fallback used for matching.
            AppPreferences.putString(
                "last_location_lon_lat_key",
                "${amapLocation.longitude},${amapLocation.latitude}"
            )
            AppPreferences.putString(
                "last_location_gps_area_key",
                amapLocation.district
            )
            // Code 0 together with a non-null city is what LocationTimeoutChain treats as success.
            owner.forward(
                LocationResult().apply {
                    this.resultCode = 0
                    this.city = menuCity
                }
            )
            try {
                ListUtils.logEvent("loc_gao_success_qttq", "matched")
                ChartUtils.logEvent("loc_gao_success_qttq", "matched")
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        }

    }

}
