/*
 * Maps an AQI reading to one of six tiers, and from a tier to a color, a Chinese label, a badge
 * drawable and a rank drawable. levelColor and aqiLevelIcon take a tier. aqiColor, aqiLevelText
 * and aqiRankIcon take the raw AQI and convert it through aqiLevel first.
 */
package app.weather.ui

import android.graphics.Color
import androidx.annotation.ColorInt
import dranerel.weather.R

object AqiHelper {
    @ColorInt
    fun levelColor(aqiLevel: Int): Int {
        // Any tier outside 1 to 5, including 0 or 7, falls to the sixth color.
        return when (aqiLevel) {
            1 -> Color.parseColor("#75DBC5")
            2 -> Color.parseColor("#F5C932")
            3 -> Color.parseColor("#EE8537")
            4 -> Color.parseColor("#CF4F3A")
            5 -> Color.parseColor("#9C3244")
            else -> Color.parseColor("#992E52")
        }
    }

    @ColorInt
    fun aqiColor(aqi: Int): Int {
        return levelColor(aqiLevel(aqi))
    }

    /**
     * For example, aqi 120 is tier 3, giving 轻度 when short is true and 轻度污染 otherwise.
     */
    fun aqiLevelText(aqi: Int, short: Boolean): String {
        return when (aqiLevel(aqi)) {
            1 -> {
                if (short) {
                    "优"
                } else {
                    "空气优"
                }
            }

            2 -> {
                if (short) {
                    "良"
                } else {
                    "空气良"
                }
            }

            3 -> {
                if (short) {
                    "轻度"
                } else {
                    "轻度污染"
                }
            }

            4 -> {
                if (short) {
                    "中度"
                } else {
                    "中度污染"
                }
            }

            5 -> {
                if (short) {
                    "重度"
                } else {
                    "重度污染"
                }
            }

            else -> {
                if (short) {
                    "严重"
                } else {
                    "严重污染"
                }
            }
        }
    }

    fun aqiLevelIcon(aqiLevel: Int): Int {
        return when (aqiLevel) {
            1 -> R.drawable.shape_aqi_good
            2 -> R.drawable.shape_aqi_liang
            3 -> R.drawable.shape_aqi_light
            4 -> R.drawable.shape_aqi_middle
            5 -> R.drawable.shape_aqi_heavy
            else -> R.drawable.shape_aqi_heavyest
        }
    }

    fun aqiLevel(aqi: Int): Int {
        // Upper bounds are inclusive and checked in rising order: 100 gives 2, 101 gives 3, and
        // negative readings land in tier 1.
        return when {
            aqi <= 50 -> 1 // 0-50 优
            aqi <= 100 -> 2 // 51-100 良
            aqi <= 150 -> 3 // 101-150 轻度污染
            aqi <= 200 -> 4 // 151-200 中度污染
            aqi <= 300 -> 5 // 201-300 重度污染
            else -> 6 // 大于300 严重污染
        }
    }

    /**
     * Unlike aqiLevelIcon, this takes the raw AQI, not a tier.
     */
    fun aqiRankIcon(aqi: Int): Int {
        return when (aqiLevel(aqi)) {
            1 -> R.drawable.shape_aqi_rank_level_good
            2 -> R.drawable.shape_aqi_rank_level_liang
            3 -> R.drawable.shape_aqi_rank_level_light
            4 -> R.drawable.shape_aqi_rank_level_middle
            5 -> R.drawable.shape_aqi_rank_level_heavy
            else -> R.drawable.shape_aqi_rank_level_heavyest
        }
    }
}
