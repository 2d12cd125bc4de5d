package androidx.core.widget

import com.zalnevan.weather.advertise.AdvertiseBaseView
import com.zalnevan.weather.home.module.main.card.impl.Below24AdViewCard
import com.zalnevan.weather.home.module.main.card.impl.BottomAdsViewCard

typealias b_2 = a_2
typealias c_2 = a_2
typealias d_2 = a_2

/**
 * The posted tasks of the ad cards and the lower-left ad views (R8 had merged them under these names): a card
 * shows itself and loads its ad once laid out; a lower-left view reloads its ad. The views only remove theirs
 * on detach.
 */
class a_2(private val target: Any, private val caseId: Int) : Runnable {
    override fun run() {
        when (target) {
            is BottomAdsViewCard -> target.updateVisibility()
            is Below24AdViewCard -> target.updateVisibility()
            is AdvertiseBaseView -> target.loadAdvertise()
        }
    }
}
