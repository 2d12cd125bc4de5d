/*
 * Turns a weather type code into a vertical gradient background, a background drawable resource
 * and a mipmap icon id. Each method reads the code with parseIntOrDefault and -1 as the fallback,
 * so null or non-numeric input lands in the default branch. The gradient and the background
 * resource follow AppUtils.isDaytime at call time, while the icon takes day or night from its
 * caller. The two background mappings group codes alike except 16, which shares the heavy-rain
 * gradient but has its own thunder resource.
 */
package app.weather.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import app.animation.VerticalGradientDrawable
import app.log.AppUtils
import app.log2.AppLogger
import app.report.ArrayUtils
import core.ListUtils
import dranerel.weather.R

object WeatherBackground {
    fun createBackgroundDrawable(weatherType: String?): Drawable {
        // This is read once per call, so a drawable built earlier keeps its day or night stops
        // until it is created again.
        val isDay = AppUtils.isDaytime()
        val type = ArrayUtils.parseIntOrDefault(weatherType, -1)
        // Each entry lists color stops joined by dashes for the parsing below; known codes give
        // five stops and the fallback gives two.
        val colorStops = when (type) {
            1 -> {
                if (isDay) {
                    "#65ABFF-#B9DEFF-#FAFFFF-#FFFFFF-#FFFFFF"
                } else {
                    "#0068B9-#66A5DA-#CAF2FF-#FFFFFF-#FFFFFF"
                }
            }

            // Code 15 shares the overcast gradient here, though its icon is a separate wind image.
            2, 15 -> {
                if (isDay) {
                    "#508EB8-#C2E3F9-#FFFFFF-#FFFFFF-#FFFFFF"
                } else {
                    "#3D6D8D-#76A6CC-#FFFFFF-#FFFFFF-#FFFFFF"
                }
            }

            3 -> {
                if (isDay) {
                    "#71C8F3-#C3E7FF-#FFFFFF-#FFFFFF-#FFFFFF"
                } else {
                    "#326D98-#81AECB-#FFFFFF-#FFFFFF-#FFFFFF"
                }
            }

            // Dust, floating dust, blowing sand and haze codes (4, 21, 22, 5) share one gradient,
            // matching the icon names below.
            4, 21, 22, 5 -> {
                if (isDay) {
                    "#8DB8C4-#DADAD4-#FFFFFF-#FFFFFF-#FFFFFF"
                } else {
                    "#49677C-#91918C-#B9B9B9-#FFFFFF-#FFFFFF"
                }
            }

            0 -> {
                if (isDay) {
                    "#5EB6FF-#D0EBFD-#FFFFFF-#FFFFFF-#FFFFFF"
                } else {
                    "#166BDA-#79ADE7-#EAFAFF-#FFFFFF-#FFFFFF"
                }
            }

            6, 7 -> {
                if (isDay) {
                    "#4FACD5-#C2E3F9-#FFFFFF-#FFFFFF-#FFFFFF"
                } else {
                    "#386583-#77ACD0-#E5F4FF-#FFFFFF-#FFFFFF"
                }
            }

            // The condition here is negated, so the night stops come first; the day and night
            // choice works as in the other branches.
            8, 18, 9, 17, 10, 16 -> {
                if (!isDay) {
                    "#3B5E75-#7BA6C4-#E5F4FF-#FFFFFF-#FFFFFF"
                } else {
                    "#6091A7-#C4E2F7-#FFFFFF-#FFFFFF-#FFFFFF"
                }
            }

            12, 13, 19, 11 -> {
                if (isDay) {
                    "#52AFDF-#D4EEFF-#FFFFFF-#FFFFFF-#FFFFFF"
                } else {
                    "#3F71AE-#84AEDB-#FFFFF9-#FFFFFF-#FFFFFF"
                }
            }

            14, 20 -> {
                if (isDay) {
                    "#4F92B5-#C0E6FF-#FFFFFF-#FFFFFF-#FFFFFF"
                } else {
                    "#2E589B-#7A9CCC-#FFFFFF-#FFFFFF-#FFFFFF"
                }
            }

            else -> {
                "#43A0FD-#AAD4FF"
            }
        }

        // A stop that Color.parseColor rejects throws, and the catch turns that into null so the
        // elvis falls back to a transparent ColorDrawable rather than crashing.
        return try {
            // For example, the fallback splits into two stops, giving a two-color gradient.
            val linearStops = colorStops.split("-")
            val colors = mutableListOf<Int>()
            for (item in linearStops) {
                // Stops are added in string order, so the first entry becomes the gradient's first
                // color.
                colors.add(Color.parseColor(item))
            }
            VerticalGradientDrawable(colors)
        } catch (e: Throwable) {
            null
        } ?: ColorDrawable(Color.TRANSPARENT)
    }

    @DrawableRes
    fun backgroundRes(weatherType: String?): Int {
        val isDay = AppUtils.isDaytime()
        val type = ArrayUtils.parseIntOrDefault(weatherType, -1)
        return when (type) {
            1 -> {
                if (isDay) R.drawable.weather_bg_cloudy_day else R.drawable.weather_bg_cloudy_night
            }

            2, 15 -> {
                if (isDay) R.drawable.weather_bg_overcast_day else R.drawable.weather_bg_overcast_night
            }

            3 -> {
                if (isDay) R.drawable.weather_bg_foggy_day else R.drawable.weather_bg_foggy_night
            }

            4, 21, 22, 5 -> {
                if (isDay) R.drawable.weather_bg_haze_day else R.drawable.weather_bg_haze_night
            }

            0 -> {
                if (isDay) R.drawable.weather_bg_sunny_day else R.drawable.weather_bg_sunny_night
            }

            6, 7 -> {
                if (isDay) R.drawable.weather_bg_light_rain_day else R.drawable.weather_bg_light_rain_night
            }

            8, 18, 9, 17, 10 -> {
                if (isDay) R.drawable.weather_bg_heavy_rain_day else R.drawable.weather_bg_heavy_rain_night
            }

            16 -> {
                if (isDay) R.drawable.weather_bg_thunder_rain_day else R.drawable.weather_bg_thunder_rain_night
            }

            12, 13, 19, 11 -> {
                if (isDay) R.drawable.weather_bg_light_snow_day else R.drawable.weather_bg_light_snow_night
            }

            14, 20 -> {
                if (isDay) R.drawable.weather_bg_heavy_snow_day else R.drawable.weather_bg_heavy_snow_night
            }

            else -> {
                // Unknown codes, -1 included, get a color resource rather than a drawable, so
                // callers get a transparent background.
                R.color.transparent
            }
        }
    }

    /** iconRes as its callers write it: bit 2 of mask takes the default hasBgBg, bit 4 the default isDayTime. */
    @JvmStatic
    fun iconResWithDefaults(weatherType: String?, hasBgBg: Boolean, isDayTime: Boolean, mask: Int = 0): Int =
        iconRes(weatherType, hasBgBg && mask and 2 == 0, isDayTime || mask and 4 != 0)

    /**
     * Builds a mipmap name from a fixed style, an optional big_ part and a condition word, then
     * resolves it to an id. For example, code "18" with hasBgBg true and isDayTime false builds
     * weather_icon_blue_big_shower_night.
     */
    fun iconRes(weatherType: String?, hasBgBg: Boolean = false, isDayTime: Boolean = true): Int {
        val type = ArrayUtils.parseIntOrDefault(weatherType, -1)
        // The style is fixed to blue, so every name starts with weather_icon_blue_.
        val colorStyle = "blue"
        val name = StringBuilder().run {
            append("weather_icon_")
            append(colorStyle)
            append("_")
            if (hasBgBg) {
                append("big_")
            }
            // Only sunny, cloudy, shower and snow shower take a _night suffix; the other
            // conditions use one icon at any hour.
            when (type) {
                0 -> {
                    append("sunny")
                    if (!isDayTime) {
                        append("_night")
                    }
                }

                1 -> {
                    append("cloudy")
                    if (!isDayTime) {
                        append("_night")
                    }
                }

                2 -> {
                    append("overcast")
                }

                3 -> {
                    append("foggy")
                }

                4 -> {
                    append("sand_dust")
                }

                21 -> {
                    append("floating_dust")
                }

                22 -> {
                    append("blowing_sand")
                }

                5 -> {
                    append("haze")
                }

                6 -> {
                    append("light_rain")
                }

                7 -> {
                    append("moderate_rain")
                }

                8 -> {
                    append("heavy_rain")
                }

                18 -> {
                    append("shower")
                    if (!isDayTime) {
                        append("_night")
                    }
                }

                9 -> {
                    append("storm_rain")
                }

                16 -> {
                    append("thunder_shower")
                }

                10 -> {
                    append("hail")
                }

                17 -> {
                    append("freezing_rain")
                }

                11 -> {
                    append("sleet")
                }

                12 -> {
                    append("light_snow")
                }

                13 -> {
                    append("moderate_snow")
                }

                14 -> {
                    append("heavy_snow")
                }

                19 -> {
                    append("snow_shower")
                    if (!isDayTime) {
                        append("_night")
                    }
                }

                20 -> {
                    append("snow_storm")
                }

                15 -> {
                    append("wind")
                }

                -1 -> {
                    // -1, from a null or unparsable code, and any unlisted code both build a name
                    // ending in null.
                    append("null")
                }

                else -> {
                    append("null")
                }
            }
            toString()
        }

        // Resolve the icon by name among the mipmap resources
        val iconId = try {
            // getIdentifier returns 0 when no mipmap has the name, so an unmatched name also
            // yields 0.
            val context = ListUtils.application.applicationContext
            context.resources?.getIdentifier(
                name,
                "mipmap",
                context.packageName
            )
        } catch (e: Throwable) {
            // A failure getting the context or resources is logged and turned into 0, the same as
            // a missing name.
            AppLogger.e("Utils.runSafety", e)
            null
        }
        return iconId ?: 0
    }
}
