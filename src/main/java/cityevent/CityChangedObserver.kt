package cityevent

import com.zalnevan.weather.event.EventCityChanged
import com.zalnevan.weather.home.HomePageActivity
import io.reactivex.functions.Consumer

/**
 * HomePageActivity's subscriber to city changes: a city added (1) or located (2) closes the drawer, so the
 * weather page of the new selection is on screen; a delete (3) or a drag (4) in the drawer leaves it open.
 */
class CityChangedObserver(private val activity: HomePageActivity, private val caseId: Int) : Consumer<EventCityChanged> {
    override fun accept(event: EventCityChanged) {
        if (event.changeType <= 2 && activity.isSideMenuOpen()) activity.closeSideMenu()
    }
}
