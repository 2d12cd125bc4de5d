/*
 * Behaves the same as VideoClickListener: onMultiClick starts WebViewActivity on the fixed video
 * page, passing an empty string as the name.
 */
package dranerel.weather.ui.fragment

import android.view.View
import dranerel.weather.k.MultiClickListener
import dranerel.weather.ui.activity.WebViewActivity

class VideoPlayClickListener(private val fragment: CityWeatherFragment) : MultiClickListener() {
    override fun onMultiClick(view: View?) {
        WebViewActivity.start(fragment.activity!!, "http://www.weather.example/tianqi/video/index.html", "")
    }
}
