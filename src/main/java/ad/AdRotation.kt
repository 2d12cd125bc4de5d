/*
 * Resolves a policy's primary, secondary and tertiary names into an ordered provider list,
 * skipping any that resolve to null. nextAd hands out the provider at index, or fallback when none
 * resolved.
 */
package ad

import app.advertise.callback.AdProvider
import app.ui.AppHelpers
import com.zalnevan.weather.advertise.config.objects.AdvertisePolicy
import core.ListUtils

class AdRotation {
    val adList = ArrayList<AdProvider>()
    val fallback: AdProvider?
    var index: Int = 0

    constructor(priority: AdvertisePolicy?, defaultProvider: String?) {
        this.fallback = AppHelpers.adProvider(defaultProvider)

        val p1: AdProvider? = AppHelpers.adProvider(priority?.getPrimary())
        if (p1 != null) adList.add(p1)

        val p2 = AppHelpers.adProvider(priority?.getSecondary())
        if (p2 != null) adList.add(p2)

        val p3 = AppHelpers.adProvider(priority?.getTertiary())
        if (p3 != null) adList.add(p3)

        this.index = 0
    }

    fun nextAd(): AdProvider? {
        if (adList.isEmpty()) return fallback
        // index is taken modulo the list size, e.g. index 4 with 3 providers picks position 1.
        return ListUtils.elementAt(adList, index % adList.size)
    }

}
