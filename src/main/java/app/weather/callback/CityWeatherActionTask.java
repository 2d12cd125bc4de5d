/*
 * Runnable that acts on a CityWeatherFrag according to the action number: 0 runs the fragment's
 * visible-to-user action, and any other value requests weather.
 */
package app.weather.callback;

import app.utils.NullChecks;
import com.zalnevan.weather.home.module.main.CityWeatherFrag;

public final class CityWeatherActionTask implements Runnable {
    public final int action;
    public final CityWeatherFrag fragment;

    public CityWeatherActionTask(CityWeatherFrag cityWeatherFrag, int action) {
        this.action = action;
        this.fragment = cityWeatherFrag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                CityWeatherFrag.invokeVisibleToUserAction(this.fragment);
                return;
            // Any action other than 0, negative values included, lands here.
            default:
                CityWeatherFrag cityWeatherFrag = this.fragment;
                NullChecks.checkParameter(cityWeatherFrag, "this$0");
                cityWeatherFrag.triggerRequestWeather();
                return;
        }
    }
}
