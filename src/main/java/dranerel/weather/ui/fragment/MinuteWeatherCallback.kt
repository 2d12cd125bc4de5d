/*
 * Shows the minute-level forecast text on the fragment's marquee view and caches it per city.
 * Results are dropped when the fragment is not added or the value is null, and the view is hidden
 * when the description is empty or the city is not the first, location-type one.
 */
package dranerel.weather.ui.fragment

import a.a.d.f
import android.text.TextUtils
import android.view.View
import dranerel.weather.R
import dranerel.weather.bean.MinWeatherBean
import dranerel.weather.widget.MarqueeTextView

internal class MinuteWeatherCallback(private val fragment: CityWeatherFragment) : f<Any?> {
    override fun a(o: Any?) {
        val minWeatherBean = o as MinWeatherBean?
        if (!fragment.isAdded || minWeatherBean == null) {
            return
        }
        val description = minWeatherBean.result?.minutely?.description
        // TextUtils.isEmpty covers both a null anywhere in the result chain and an empty string.
        if (TextUtils.isEmpty(description)) {
            fragment.view?.findViewById<MarqueeTextView>(R.id.tvMinWeather)?.visibility = View.INVISIBLE
            return
        }
        // Minute-level forecast is only shown for the first, located city
        if (CityWeatherFragment.getCityIndex(fragment) != 0 || CityWeatherFragment.getCityType(fragment) != "location") {
            fragment.view?.findViewById<MarqueeTextView>(R.id.tvMinWeather)?.visibility = View.INVISIBLE
            return
        }
        fragment.view?.findViewById<MarqueeTextView>(R.id.tvMinWeather)?.visibility = View.VISIBLE
        fragment.view?.findViewById<MarqueeTextView>(R.id.tvMinWeather)?.text = minWeatherBean.result?.minutely?.description
        // The cache key is "MinWeather" plus the city id, and it is written only after the text
        // has been shown.
        CityWeatherFragment.getCache(fragment)?.put("MinWeather${CityWeatherFragment.getCityId(fragment)}", minWeatherBean.result?.minutely?.description)
    }
}
