/*
 * Mutable holder that pairs hourly weather entries with one daily weather record; both start as
 * null.
 */
package weather.forecast

import com.zalnevan.weather.module.weather.objects.weather.DailyWeather
import com.zalnevan.weather.module.weather.objects.weather.HourWeather

class WeatherForecast {
    var hourly: MutableList<HourWeather>?=null
    var daily: DailyWeather?=null
}
