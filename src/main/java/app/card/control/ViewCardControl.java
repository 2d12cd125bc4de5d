package app.card.control;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.dordenia.database.core.model.DBMenuCity;
import com.zalnevan.weather.module.weather.objects.weather.WeatherObject;

/**
 * What a home card reads from the city page that hosts it (CityWeatherFrag): the city, its weather,
 * the card list and a fragment manager for cards that hold fragments.
 */
public interface ViewCardControl {
    @Nullable
    DBMenuCity getWeatherCity();

    @Nullable
    WeatherObject getWeatherData();

    @Nullable
    View getRecyclerView();

    @Nullable
    FragmentManager provideFragmentManager();
}
