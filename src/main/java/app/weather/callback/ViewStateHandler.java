/*
 * RxJava consumer that applies an event to the screen chosen by the action number: 0 passes
 * voice-state changes to CityWeatherFrag, 1 page changes to MenuFragment, 2 a search result list
 * to ChooseProvinceActivity, and any other value a version-state event to PersonalCenterActivity.
 * The stored target and the event are cast to the types each branch needs, so a mismatch throws
 * ClassCastException. The last two branches set view visibility themselves.
 */
package app.weather.callback;

import android.view.View;

import app.prefs.AppPreferences;
import app.utils.NullChecks;
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter;
import com.zalnevan.weather.common.rxevent.VersionStateChangedEvent;
import com.zalnevan.weather.common.rxevent.WeatherVoiceStateChanged;
import com.zalnevan.weather.event.EventPageChanged;
import com.zalnevan.weather.home.module.main.CityWeatherFrag;
import com.zalnevan.weather.home.module.menu.MenuFragment;
import com.zalnevan.weather.module.citys.ChooseProvinceActivity;
import com.zalnevan.weather.module.setting.PersonalCenterActivity;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class ViewStateHandler implements Consumer {
    public final int action;
    public final Object target;

    public ViewStateHandler(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override // consumers.Consumer
    public final void accept(Object obj) {
        int action = this.action;
        Object target = this.target;
        // Default for the new-version tag; only the last branch reads it.
        int visibility = View.GONE;
        switch (action) {
            case 0:
                CityWeatherFrag.invokeVoiceStateChanged((CityWeatherFrag) target, (WeatherVoiceStateChanged) obj);
                return;
            case 1:
                MenuFragment.onPageChangedEvent((MenuFragment) target, (EventPageChanged) obj);
                return;
            case 2:
                ChooseProvinceActivity chooseProvinceActivity = (ChooseProvinceActivity) target;
                List list = (List) obj;
                ChooseProvinceActivity.Launcher launcher = ChooseProvinceActivity.launcher;
                NullChecks.checkParameter(chooseProvinceActivity, "this$0");
                // 1 means no results; a null list counts the same as an empty one.
                int isEmpty = 1;
                if (!(list == null || list.isEmpty())) {
                    isEmpty = 0;
                }
                // With no results, the no-result layout replaces the list, and the adapter keeps
                // its previous items.
                if (isEmpty != 0) {
                    chooseProvinceActivity.getViews().llSearchNoResult.setVisibility(View.VISIBLE);
                    chooseProvinceActivity.getViews().searchResultRecyclerview.setVisibility(View.GONE);
                    return;
                }
                chooseProvinceActivity.getViews().llSearchNoResult.setVisibility(View.GONE);
                chooseProvinceActivity.getViews().searchResultRecyclerview.setVisibility(View.VISIBLE);
                // If the adapter does not exist yet, the items are dropped, but the list is still
                // shown and scrolled to the top.
                BaseRecyclerAdapter baseRecyclerAdapter = chooseProvinceActivity.searchResultAdapter;
                if (baseRecyclerAdapter != null) {
                    baseRecyclerAdapter.setItems(list);
                }
                // Returns to the first result, so a new search does not open partway down the
                // previous list.
                chooseProvinceActivity.getViews().searchResultRecyclerview.scrollToPosition(0);
                return;
            default:
                PersonalCenterActivity personalCenterActivity = (PersonalCenterActivity) target;
                VersionStateChangedEvent versionStateChangedEvent = (VersionStateChangedEvent) obj;
                PersonalCenterActivity.Companion companion = PersonalCenterActivity.Companion;
                NullChecks.checkParameter(personalCenterActivity, "this$0");
                AppPreferences.Companion appPreferences = AppPreferences.Companion;
                // Only the update flag decides; the event's contents are not read. Without the
                // flag, the new-version tag stays GONE.
                if (appPreferences.getBoolean("sp_app_has_new_update_key", false)) {
                    visibility = View.VISIBLE;
                }
                personalCenterActivity.getBinding().personalCenterWidgetNewVersionTag.setVisibility(visibility);
                return;
        }
    }
}
