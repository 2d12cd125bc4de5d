/*
 * Chooses one short advice line for the expanded notification by checking weather rules in a fixed
 * priority order and returning the first match. Before 18:00 it compares today's forecast with
 * yesterday's and uses the first text of a pair. From 18:00 on it compares tomorrow with today and
 * uses the second text. Each rule reads tipPairs by position, so reordering that list would pair
 * checks with the wrong text. When no rule matches, defaultTip is returned.
 */
package app.notification

import app.log.AppUtils
import app.report.ArrayUtils
import app.weather.ui.AqiHelper
import com.zalnevan.weather.module.weather.objects.weather.WeatherObject
import java.util.Calendar
import kotlin.math.abs

object WeatherTips {

    /**
     * "#REPS#" in a template is replaced with a number of degrees or an air-quality label before
     * the text is returned.
     */
    private val tipPairs = ArrayUtils.newArrayList<Pair<String, String>>(
            "今天有雨，带伞才能走得更远！" to "明天有雨，雨天路滑走路当心！",
            "今天有雪，穿暖和会元气满满！" to "明天有雪，多穿衣服是王道！",
            "今天很热，多吃瓜果能降暑！" to "明天很热，出门带上遮阳伞！",
            "今天很冷，你穿秋裤了吗？" to "明天很冷，你穿秋裤了吗？",
            "今天降温#REPS#度，穿暖和点不会感冒！" to "明天降温#REPS#度，冷风来袭多添衣！",
            "今天降温#REPS#度，温差变大小心着凉！" to "明天降温#REPS#度，带件外套更放心！",
            "今天升温#REPS#度，可以适当调整衣着！" to "明天升温#REPS#度，外出走走益身心！",
            "今天升温#REPS#度，怕热你就少穿点！" to "明天升温#REPS#度，怕热你就少穿点！",
            "今天风大，出门游玩要小心！" to "明天风大，出门游玩要小心！",
            "今天空气#REPS#，注意防护带口罩！" to "明天空气#REPS#，注意防护带口罩！",
            "今天有雾，出门要小心看路！" to "明天有雾，出门要小心看路！")

    private val defaultTip = "今天天气变化平稳，可放心出行~" to "明天天气变化平稳，可放心出行~"

    /**
     * Condition ids that count as rain (list) and snow (next list); either the day or the night id
     * may match.
     */
    private val rainConditionCodes = ArrayUtils.newArrayList(6, 7, 8, 18, 9, 16, 17, 11, 10)
    private val snowConditionCodes = ArrayUtils.newArrayList(12, 13, 14, 19, 20)

    fun buildTip(weatherObject: WeatherObject?): String {
        val today = Calendar.getInstance()
        // Start of the current day with the hour set to 18, giving the cutoff between the today
        // and tomorrow views.
        val twoPm = AppUtils.startOfDay(System.currentTimeMillis()).apply {
            set(Calendar.HOUR_OF_DAY, 18)
        }
        // At exactly 18:00 or later, before() is false and the tomorrow data is used.
        return today.before(twoPm).let { isBeforeEightPm ->
            val yesterdayWeather = weatherObject?.yesterdayForecast
            val todayWeather = weatherObject?.todayForecast
            val tomorrowWeather = weatherObject?.tomorrowForecast
            // 18点前取今天的数据，其他取明天的数据
            val realTodayWeather = if (isBeforeEightPm) todayWeather else tomorrowWeather
            val realYesterdayWeather = if (isBeforeEightPm) yesterdayWeather else todayWeather

            // A -1 fallback means a missing condition id matches no rain, snow or fog code.
            val conditionCodeDay = ArrayUtils.parseInt(realTodayWeather?.conditionIdDay, -1)
            val conditionCodeNight = ArrayUtils.parseInt(realTodayWeather?.conditionIdNight, -1)

            // 1. 降雨提示 2. 降雪提示
            tipPairs.getOrNull(0)?.takeIf {
                rainConditionCodes.contains(conditionCodeDay) || rainConditionCodes.contains(conditionCodeNight)
            }?.let {
                return if (isBeforeEightPm) it.first else it.second
            }
            tipPairs.getOrNull(1)?.takeIf {
                snowConditionCodes.contains(conditionCodeDay) || snowConditionCodes.contains(conditionCodeNight)
            }?.let {
                return if (isBeforeEightPm) it.first else it.second
            }

            // 3. 气温高于35°
            // 4. 气温低于0°
            val tempDayInt = ArrayUtils.parseInt(realTodayWeather?.tempDay, 0)
            // Missing or unparsable temperatures count as 0 in every check below.
            val tempNightInt = ArrayUtils.parseInt(realTodayWeather?.tempNight, 0)
            // Heat uses the day temperature at 35 or above; cold uses the night temperature at 0
            // or below.
            tipPairs.getOrNull(2)?.takeIf {
                realTodayWeather != null && tempDayInt >= 35
            }?.let {
                return if (isBeforeEightPm) it.first else it.second
            }
            tipPairs.getOrNull(3)?.takeIf {
                realTodayWeather != null && tempNightInt <= 0
            }?.let {
                return if (isBeforeEightPm) it.first else it.second
            }

            // 5. 降温且平均气温低于15°
            // 6. 降温且平均气温高于15°
            // 7. 升温且平均气温低于15°
            // 8. 升温且平均气温高于15°
            val yesterdayTempDayInt = ArrayUtils.parseInt(realYesterdayWeather?.tempDay, 0)
            val yesterdayTempNightInt = ArrayUtils.parseInt(realYesterdayWeather?.tempNight, 0)

            // Positive values mean warmer than the day before; cooling is judged on night
            // temperatures and warming on day temperatures.
            val tDayOffset = tempDayInt - yesterdayTempDayInt
            val tNightOffset = tempNightInt - yesterdayTempNightInt
            // Integer division truncates, so day 13 and night 4 give 8.
            val dayTempValue = (tempDayInt + tempNightInt) / 2
            // Example: yesterday's night 10, today's night 4, day 12 gives an offset of -6 and an
            // average of 8, so this template is returned with "6".
            tipPairs.getOrNull(4)?.takeIf {
                realTodayWeather != null && realYesterdayWeather != null && tNightOffset < 0
                        && abs(tNightOffset) >= 5 && dayTempValue < 15
            }?.let {
                return (if (isBeforeEightPm) it.first else it.second)
                        .replace("#REPS#", "${abs(tNightOffset)}")
            }
            tipPairs.getOrNull(5)?.takeIf {
                realTodayWeather != null && realYesterdayWeather != null && tNightOffset < 0
                        && abs(tNightOffset) >= 5 && dayTempValue > 15
            }?.let {
                return (if (isBeforeEightPm) it.first else it.second)
                        .replace("#REPS#", "${abs(tNightOffset)}")
            }
            // Example: yesterday's day 20, today's day 27, night 18 gives an offset of 7 and an
            // average of 22, so rule 7 fails its check under 15 and rule 8 returns with "7".
            tipPairs.getOrNull(6)?.takeIf {
                realTodayWeather != null && realYesterdayWeather != null && tDayOffset > 0
                        && abs(tDayOffset) >= 5 && dayTempValue < 15
            }?.let {
                return (if (isBeforeEightPm) it.first else it.second)
                        .replace("#REPS#", "${abs(tDayOffset)}")
            }
            tipPairs.getOrNull(7)?.takeIf {
                realTodayWeather != null && realYesterdayWeather != null && tDayOffset > 0
                        && abs(tDayOffset) >= 5 && dayTempValue > 15
            }?.let {
                return (if (isBeforeEightPm) it.first else it.second)
                        .replace("#REPS#", "${abs(tDayOffset)}")
            }

            // 9. 风大提示
            tipPairs.getOrNull(8)?.takeIf {
                // Windy when either the day or the night level reaches 5 or more.
                realTodayWeather != null
                        && (!isMildTemperature(realTodayWeather.windLevelDay) || !isMildTemperature(realTodayWeather.windLevelNight))
            }?.let {
                return if (isBeforeEightPm) it.first else it.second
            }

            // 10. 污染提示
            tipPairs.getOrNull(9)?.takeIf {
                // AQI levels 3 and up produce the pollution tip, with the level text put in place
                // of #REPS#.
                val todayAqi = ArrayUtils.parseInt(realTodayWeather?.aqi, 0)
                realTodayWeather != null && AqiHelper.aqiLevel(todayAqi) >= 3
            }?.let {
                return (if (isBeforeEightPm) it.first else it.second)
                        .replace("#REPS#", AqiHelper.aqiLevelText(
                                ArrayUtils.parseInt(realTodayWeather?.aqi, 0), false))
            }

            // 11. 雾霾提示
            tipPairs.getOrNull(10)?.takeIf {
                // Condition code 3 for day or night selects the fog tip.
                realTodayWeather != null && (conditionCodeDay == 3 || conditionCodeNight == 3)
            }?.let {
                return if (isBeforeEightPm) it.first else it.second
            }

            // 默认
            return if (isBeforeEightPm) defaultTip.first else defaultTip.second
        }
    }

    /**
     * Checks whether the given wind level text stays below level 5.
     *
     * @param windLevels wind level range, e.g. "1" or "2-3"
     * @return true if the text is empty or all wind levels are less than 5, false otherwise
     */
    fun isMildTemperature(windLevels: String?): Boolean = when {
        // A missing wind level counts as mild, so it never triggers the wind tip.
        windLevels.isNullOrEmpty() -> true
        // The highest number in a range decides: "3-5" has a maximum of 5 and is not mild, while
        // "2-3" is mild; each part is parsed with -1 as the default.
        windLevels.contains("-") -> windLevels.split("-")
                .map { windSpeedInt ->
                    ArrayUtils.parseInt(windSpeedInt, -1)
                }
                .maxOrNull()?.let { it < 5 } ?: false
        else -> ArrayUtils.parseInt(windLevels, -1) < 5
    }
}
