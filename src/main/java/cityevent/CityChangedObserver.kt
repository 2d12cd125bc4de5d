package cityevent

import com.zalnevan.weather.event.EventCityChanged
import com.zalnevan.weather.home.HomePageActivity
import io.reactivex.functions.Consumer

/**
 * HomePageActivity's subscriber to city changes: a change of the city list or of the selected city
 * closes the drawer, so the weather page of the new selection is on screen.
 */
class CityChangedObserver(private val activity: HomePageActivity, private val caseId: Int) : Consumer<EventCityChanged> {
    override fun accept(event: EventCityChanged) {
        if (activity.isSideMenuOpen()) activity.closeSideMenu()
    }
}
