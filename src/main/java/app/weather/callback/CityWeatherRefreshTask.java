/*
 * Runnable that calls one of two CityWeatherFrag static helpers with the held fragment: action 0
 * triggers a weather request from the view, and any other action refreshes the ad views.
 */
package app.weather.callback;

import com.zalnevan.weather.home.module.main.CityWeatherFrag;

public final class CityWeatherRefreshTask implements Runnable {
    public final int action;
    public final CityWeatherFrag fragment;

    public CityWeatherRefreshTask(CityWeatherFrag cityWeatherFrag, int action) {
        this.action = action;
        this.fragment = cityWeatherFrag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                CityWeatherFrag.invokeTriggerRequestWeatherFromView(this.fragment);
                return;
            default:
                CityWeatherFrag.invokeRefreshAdViews(this.fragment);
                return;
        }
    }
}
