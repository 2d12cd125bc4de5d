package app.ad

import com.zalnevan.weather.advertise.AdvertiseBaseView
import com.zalnevan.weather.home.module.main.card.impl.Below24AdViewCard
import com.zalnevan.weather.home.module.main.card.impl.BottomAdsViewCard

/**
 * The posted task of the ad cards and the lower-left ad views: a card shows itself and loads its ad once laid
 * out; a lower-left view reloads its ad. The views only remove theirs on detach.
 */
class AdRefreshTask(private val target: Any) : Runnable {
    override fun run() {
        when (target) {
            is BottomAdsViewCard -> target.updateVisibility()
            is Below24AdViewCard -> target.updateVisibility()
            is AdvertiseBaseView -> target.loadAdvertise()
        }
    }
}
