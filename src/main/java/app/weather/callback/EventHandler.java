/*
 * RxJava consumer that routes an event to a handler chosen by the action number: 0 for a location
 * refresh on CityWeatherFrag, 1 for a city change on HomeFragment, 2 for a notification click on
 * ConditionViewCard, and any other value for a menu refresh on MenuFragment. Both the stored
 * target and the event are cast to the types that branch expects, so a mismatch throws
 * ClassCastException.
 */
package app.weather.callback;

import androidx.fragment.app.Fragment;

import app.log2.AppLogger;
import app.utils.NullChecks;
import com.zalnevan.weather.event.EventCityChanged;
import com.zalnevan.weather.event.EventLocationRefresh;
import com.zalnevan.weather.event.EventNotificationClick;
import com.zalnevan.weather.event.EventRefreshMenu;
import com.zalnevan.weather.home.module.main.CityWeatherFrag;
import com.zalnevan.weather.home.module.main.HomeFragment;
import com.zalnevan.weather.home.module.main.card.impl.ConditionViewCard;
import com.zalnevan.weather.home.module.menu.MenuFragment;
import com.dordenia.common.app.KiiBaseDialog;
import io.reactivex.functions.Consumer;

public final class EventHandler implements Consumer {
    public final int action;
    public final Object target;

    public EventHandler(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override // consumers.Consumer
    public final void accept(Object obj) {
        Fragment fragment;
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                CityWeatherFrag.invokeLocationRefresh((CityWeatherFrag) target, (EventLocationRefresh) obj);
                return;
            case 1:
                HomeFragment.handleCityChanged((HomeFragment) target, (EventCityChanged) obj);
                return;
            case 2:
                ConditionViewCard conditionViewCard = (ConditionViewCard) target;
                // The event is cast but never read; any notification click just closes the card's
                // open dialog.
                EventNotificationClick eventNotificationClick = (EventNotificationClick) obj;
                int defaultValue = ConditionViewCard.defaultValue;
                NullChecks.checkParameter(conditionViewCard, "this$0");
                try {
                    fragment = conditionViewCard.alertDialog;
                    // Dismisses only an attached dialog; dismissAllowingStateLoss avoids an
                    // exception when state was already saved, and clearing the field makes a later
                    // click do nothing. A dialog that exists but is not added keeps its field.
                    if (fragment != null && (!fragment.isAdded() ? 0 : 1) != 0) {
                        KiiBaseDialog kiiBaseDialog = conditionViewCard.alertDialog;
                        if (kiiBaseDialog != null) {
                            kiiBaseDialog.dismissAllowingStateLoss();
                        }
                        conditionViewCard.alertDialog = null;
                    }
                } catch (Throwable t) {
                    AppLogger.errorWithThrowable("Utils.runSafety", t);
                }
                return;
            default:
                MenuFragment.onRefreshMenuEvent((MenuFragment) target, (EventRefreshMenu) obj);
                return;
        }
    }
}
