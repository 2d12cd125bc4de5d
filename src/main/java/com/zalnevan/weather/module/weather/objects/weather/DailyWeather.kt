/*
 * One day of forecast as Gson fills it, plus helpers that turn it into display text. Timestamps
 * are stored in seconds and returned in milliseconds, and calendar wraps time in a Calendar built
 * on each read. rainSnow is tested against 1, 2 and 3 for rain, snow and mixed. Every temperature
 * formatter returns an empty string unless both tempDay and tempNight are set, and puts the night
 * value first.
 */
package com.zalnevan.weather.module.weather.objects.weather

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Calendar

/**
 * 实况天气单天天气Bean
 */
class DailyWeather : Serializable {
    companion object {
        @JvmStatic
        fun formatTemperatureDegrees(dailyWeather: DailyWeather): String {
            return if (dailyWeather.tempDay.isNullOrEmpty() || dailyWeather.tempNight.isNullOrEmpty()) {
                ""
            } else {
                "${dailyWeather.tempNight}°/${dailyWeather.tempDay}°"
            }
        }

        @JvmStatic
        fun formatTemperatureCelsius(dailyWeather: DailyWeather): String {
            return if (dailyWeather.tempDay.isNullOrEmpty() || dailyWeather.tempNight.isNullOrEmpty()) {
                ""
            } else {
                "${dailyWeather.tempNight}~${dailyWeather.tempDay}℃"
            }
        }

        /** formatTemperature as its callers write it: bit 1 of mask takes the default unit, bit 2 the default separator. */
        @JvmStatic
        fun formatTemperatureWithDefaults(dailyWeather: DailyWeather, temperatureUnit: String?, mask: Int): String =
            dailyWeather.formatTemperature(if (mask and 1 != 0 || temperatureUnit == null) "°" else temperatureUnit)
    }

    @SerializedName("time")
    val time: Long = 0
        get() = field * 1000L

    @SerializedName("publish_time")
    val publishTime: Long = 0
        get() = field * 1000L

    /**
     * Builds a new Calendar on every read, so changing the returned object does not affect time.
     */
    val calendar: Calendar
        get() {
            return Calendar.getInstance().also {
                it.timeInMillis = time
            }
        }

    @SerializedName("condition_day")
    val conditionDay: String? = null

    @SerializedName("condition_id_day")
    val conditionIdDay: String? = null

    @SerializedName("condition_night")
    val conditionNight: String? = null

    @SerializedName("condition_id_night")
    val conditionIdNight: String? = null

    /** 昼夜温度 */
    @SerializedName("temp_day")
    val tempDay: String? = null

    @SerializedName("temp_night")
    val tempNight: String? = null

    /**
     * 气温变化：1增，-1降
     */
    @SerializedName("temp_flag")
    private val tempFlag = 0

    /**
     * True only when temp_flag is -1. A value of 1 means rising, and any other value, including a
     * missing flag, means neither.
     */
    fun isTempFalling(): Boolean {
        return tempFlag == -1
    }

    fun isTempRising(): Boolean {
        return tempFlag == 1
    }

    @SerializedName("wind_dir_day")
    val windDirDay: String? = null

    @SerializedName("wind_dir_night")
    private val windDirNight: String? = null

    /** 风力等级 */
    @SerializedName("wind_level_day")
    val windLevelDay: String? = null

    @SerializedName("wind_level_night")
    val windLevelNight: String? = null

    /** 风力描述 */
    @SerializedName("wind_level_day_desc")
    val windLevelDayDesc: String? = null

    @SerializedName("wind_level_night_desc")
    private val windLevelNightDesc: String? = null

    /** 日出日落（时间戳） */
    @SerializedName("sunrise")
    val sunrise: Long = 0
        get() = field * 1000L

    @SerializedName("sunset")
    val sunset: Long = 0
        get() = field * 1000L

    /**
     * isClear is true for any value outside 1, 2 and 3, so both 0 and an unknown code count as
     * clear.
     */
    @SerializedName("rain_snow")
    val rainSnow = 0

    /**
     * 获取降水等级
     * 0:晴 1:雨 2:雪 3:雨夹雪
     *
     */
    val isClear: Boolean
        get() = rainSnow != 1 && rainSnow != 2 && rainSnow != 3
    val isRainSnowMixed: Boolean
        get() = rainSnow == 3
    val isRain: Boolean
        get() = rainSnow == 1

    val isSnow: Boolean
        get() = rainSnow == 2

    @SerializedName("rain_pop")
    val rainRate: String? = null

    @SerializedName("aqi")
    val aqi: String? = null

    @SerializedName("humidity")
    val humidity: String? = null

    @SerializedName("pressure")
    val pressure: String? = null

    @SerializedName("visibility")
    val weatherVisibility: String? = null

    @SerializedName("max_temp_diff")
    val dayTempDifference = 0

    @SerializedName("min_temp_diff")
    val nightTempDifference = 0

    @SerializedName("live_index")
    val liveIndexData: List<LiveIndex?>? = null

    @SerializedName("dress_tips_rt")
    private val dressTipsTempDesc: String? = null

    /**
     * The initial empty string remains when the key is absent, because Gson keeps initial values
     * for fields it does not find.
     */
    @SerializedName("condition_tips")
    private val conditionTips: String? = ""

    @SerializedName("dress_tips")
    val dressTips: String? = null

    /**
     * 格式化温度
     * 19~24°（默认）
     * 19~24℃
     *
     * @param temperatureUnit  摄氏度添加单位，默认为 °
     * @param separator 温度区间，默认为 ~
     * @return 19~24° or 19~24℃
     */
    fun formatTemperature(temperatureUnit: String = "°", separator: String = "~"): String {
        // With the defaults, tempNight 19 and tempDay 24 give 19~24°. The separator and unit are
        // inserted exactly as given.
        return if (tempDay.isNullOrEmpty() || tempNight.isNullOrEmpty()) {
            ""
        } else {
            val sUnit = temperatureUnit
            "$tempNight$separator$tempDay$sUnit"
        }
    }

    /**
     * Passes only the unit, so the separator stays ~.
     */
    fun formatTemperatureWithDefaults(temperatureUnit: String): String = formatTemperature(temperatureUnit)

    /**
     * 天气状况
     *
     * @return String
     */
    val conditionText: String get() {
        // Empty if either condition is missing. Equal conditions show once; otherwise day value A
        // and night value B give A转B.
        if (conditionDay.isNullOrEmpty() || conditionNight.isNullOrEmpty()) return ""
        // 只显示 白天（默认）
        return if (conditionDay == conditionNight) {
            "$conditionDay"
        } else {
            "$conditionDay" + "转" + "$conditionNight"
        }
    }

    /**
     * True only when the day and night texts and both ids are all non-empty.
     */
    fun hasAllConditions(): Boolean {
        return !(conditionDay.isNullOrEmpty() || conditionIdDay.isNullOrEmpty() || conditionNight.isNullOrEmpty() || conditionIdNight.isNullOrEmpty())
    }
}
