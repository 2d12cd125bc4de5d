/*
 * Opens a fixed video page in WebViewActivity with an empty name argument whenever a click reaches
 * onMultiClick.
 */
package dranerel.weather.ui.fragment

import android.view.View
import dranerel.weather.k.MultiClickListener
import dranerel.weather.ui.activity.WebViewActivity

class VideoClickListener(private val fragment: CityWeatherFragment) : MultiClickListener() {
    override fun onMultiClick(view: View?) {
        WebViewActivity.start(fragment.activity!!, "http://www.weather.example/tianqi/video/index.html", "")
    }
}
