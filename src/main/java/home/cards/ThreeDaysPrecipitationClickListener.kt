/*
 * Throttled click handler for the precipitation area of the three-day card. When the current
 * weather data has precipitation info, a native entry opens SatelliteCloudActivity and any other
 * opens its h5Url in WebViewActivity; in both cases an "index_fzjjy_dj" event is then counted,
 * with failures logged. Without precipitation info the click does nothing.
 */
package home.cards

import android.content.Context
import android.view.View
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.home.module.main.card.impl.ThreeDaysViewCard
import com.zalnevan.weather.module.cloud.SatelliteCloudActivity
import com.zalnevan.weather.module.web.WebViewActivity
import com.dordenia.common.utils.AppUtils
import core.ListUtils
import app.telledex.SavedLocationUtils
import app.log2.AppLogger

class ThreeDaysPrecipitationClickListener(
    private val card: ThreeDaysViewCard,
    private val context: Context
) : ThrottledClickListener() {
    override fun onThrottledClick(view: View?) {
        val control = card.mViewCardControl
        val weatherData = control?.weatherData
        val conditions = weatherData?.conditions
        val precipitation = conditions?.precipitation
        if (precipitation != null) {
            if (precipitation.isNative) {
                AppUtils.startActivityWithExtras(context, SatelliteCloudActivity::class.java, null)
            } else {
                // The web page title is the saved location text plus a fixed suffix or, when that
                // text is null or empty, the city's roadInfo (empty if missing) plus the same
                // suffix.
                val cityName = SavedLocationUtils.getSavedLocationText()
                var navTitle: String
                if (cityName.isNullOrEmpty()) {
                    val control = card.mViewCardControl
                    navTitle = "${control?.weatherCity?.roadInfo ?: ""}天气"
                } else {
                    navTitle = "${cityName}天气"
                }
                WebViewActivity.start(context, precipitation.h5Url, navTitle, 0, true)
            }
            try {
                ListUtils.countEvent("index_fzjjy_dj", "")
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        }
    }

}
