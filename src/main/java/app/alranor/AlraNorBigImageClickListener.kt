/*
 * Handles a throttled click on an AlraNorBigImageView ad. It first reports the click to the
 * optional AdEventListener, then opens the AdvertiseSelf target with the ad view's context.
 */
package app.alranor

import android.view.View
import app.advertise.callback.AdEventListener
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.advertise.config.objects.AdvertiseSelf
import com.zalnevan.weather.advertise.provider.self.view.AlraNorBigImageView

class AlraNorBigImageClickListener(
    private val callback: AdEventListener?,
    private val advertise: AdvertiseSelf,
    private val adView: AlraNorBigImageView
) : ThrottledClickListener() {
    override fun onThrottledClick(view: View?) {
        callback?.onAdClick()
        advertise.open(adView.context)
    }
}
