/*
 * Runnable that passes the held fragment to one of two CityWeatherFrag static helpers: action 0
 * triggers a request after refresh, and any other value triggers a weather request from the
 * visible state.
 */
package app.weather.callback;

import com.zalnevan.weather.home.module.main.CityWeatherFrag;

public final class CityWeatherTask implements Runnable {
    public final int action;
    public final CityWeatherFrag fragment;

    public CityWeatherTask(CityWeatherFrag cityWeatherFrag, int action) {
        this.action = action;
        this.fragment = cityWeatherFrag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                CityWeatherFrag.invokeTriggerRequestAfterRefresh(this.fragment);
                return;
            default:
                CityWeatherFrag.invokeTriggerRequestWeatherFromVisible(this.fragment);
                return;
        }
    }
}
