/*
 * Lets a weather home screen be told to change its background, show or hide the news title, take
 * refresh state reports and refresh ads.
 */
package app.weather.callback

import com.zalnevan.weather.module.weather.objects.weather.Background

interface WeatherHomeCallback {
    fun changeBackground(background: Background?)

    fun showOrHideNewsTitle(show: Boolean)

    fun notifyRefreshState(
        code: Int,
        failTimes: Int,
        )

    fun refreshAdvertise() // 刷新广告
}
