/*
 * Picks the dressing index out of a list of live indexes and maps each index's numeric type to its
 * icon. Both methods read the type through parseIntOrDefault with 0 as the fallback, so an
 * unparsable type never matches a known code.
 */
package app.weather.ui

import androidx.annotation.DrawableRes
import app.report.ArrayUtils
import com.zalnevan.weather.module.weather.objects.weather.LiveIndex
import dranerel.weather.R

object LiveIndexHelper {
    /**
     * Returns the first non-null entry whose type is 1, and null for a null or empty list or when
     * none matches; later type-1 entries are ignored.
     */
    fun findClothesIndex(indexes: List<LiveIndex?>?): LiveIndex? {
        if (indexes.isNullOrEmpty()) {
            return null
        }
        for (index in indexes) {
            if (index != null && ArrayUtils.parseIntOrDefault(index.type, 0) == 1) {
                return index
            }
        }
        return null
    }

    @DrawableRes
    fun liveIndexIcon(index: LiveIndex): Int {
        val type = ArrayUtils.parseIntOrDefault(index.type, 0)
        // Codes 1 to 25 each have an icon, type 1 being the one findClothesIndex looks for;
        // anything else returns 0, which no resource uses.
        return when (type) {
            1 -> R.mipmap.live_index_icon_clothes_blue
            2 -> R.mipmap.live_index_icon_ultraviolet_rays
            3 -> R.mipmap.live_index_icon_travel
            4 -> R.mipmap.live_index_icon_traffic
            5 -> R.mipmap.live_index_icon_allergy
            6 -> R.mipmap.live_index_icon_cold
            7 -> R.mipmap.live_index_icon_make_up
            8 -> R.mipmap.live_index_icon_sport
            9 -> R.mipmap.live_index_icon_fish
            10 -> R.mipmap.live_index_icon_car
            11 -> R.mipmap.live_index_icon_air
            12 -> R.mipmap.live_index_icon_aircondition
            13 -> R.mipmap.live_index_icon_comfort
            14 -> R.mipmap.live_index_icon_date
            15 -> R.mipmap.live_index_icon_wind_chill
            16 -> R.mipmap.live_index_icon_air_drying
            17 -> R.mipmap.live_index_icon_morning_exercise
            18 -> R.mipmap.live_index_icon_road
            19 -> R.mipmap.live_index_icon_shopping
            20 -> R.mipmap.live_index_icon_boat
            21 -> R.mipmap.live_index_icon_beer
            22 -> R.mipmap.live_index_icon_hair
            23 -> R.mipmap.live_index_icon_sunstroke
            24 -> R.mipmap.live_index_icon_umbrella
            25 -> R.mipmap.live_index_icon_washing
            else -> 0
        }
    }
}
