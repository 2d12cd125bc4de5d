package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.weather.common.widget.HourlyTrendView;

import dranerel.weather.R;

/**
 * Binding for the 24-hour card: a HourlyTrendView plus title, sunrise and sunset texts under a
 * ConstraintLayout root.
 */
public final class WeatherCardViewLatest24HoursBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HourlyTrendView hourlyForecast24HoursTrendView;

  @NonNull
  public final TextView hourlyForecastTitleSunriseTextView;

  @NonNull
  public final TextView hourlyForecastTitleSunsetTextView;

  @NonNull
  public final TextView hourlyForecastTitleView;

  public WeatherCardViewLatest24HoursBinding(@NonNull ConstraintLayout rootView,
      @NonNull HourlyTrendView hourlyForecast24HoursTrendView,
      @NonNull TextView hourlyForecastTitleSunriseTextView,
      @NonNull TextView hourlyForecastTitleSunsetTextView,
      @NonNull TextView hourlyForecastTitleView) {
    this.rootView = rootView;
    this.hourlyForecast24HoursTrendView = hourlyForecast24HoursTrendView;
    this.hourlyForecastTitleSunriseTextView = hourlyForecastTitleSunriseTextView;
    this.hourlyForecastTitleSunsetTextView = hourlyForecastTitleSunsetTextView;
    this.hourlyForecastTitleView = hourlyForecastTitleView;
  }

  @NonNull
  public static WeatherCardViewLatest24HoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, inflate returns the inflated layout's own root and uses parent only
    // for layout params. That is why the result can be cast to ConstraintLayout below.
    View rootView = inflater.inflate(R.layout.weather_card_view_latest_24_hours, parent, false);
    // The view is attached before the child checks run, so it stays in parent even when a missing
    // view causes a throw.
    parent.addView(rootView);
    // Every required child view must be present; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.hourly_forecast_24_hours_trend_view;
      HourlyTrendView hourlyForecast24HoursTrendView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecast24HoursTrendView == null) {
        break missingId;
      }

      id = R.id.hourly_forecast_title_divider_view;
      // The Guideline only has to exist. A layout without it fails to bind, although no field
      // keeps it.
      Guideline hourlyForecastTitleDividerView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastTitleDividerView == null) {
        break missingId;
      }

      id = R.id.hourly_forecast_title_sunrise_text_view;
      TextView hourlyForecastTitleSunriseTextView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastTitleSunriseTextView == null) {
        break missingId;
      }

      id = R.id.hourly_forecast_title_sunset_text_view;
      TextView hourlyForecastTitleSunsetTextView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastTitleSunsetTextView == null) {
        break missingId;
      }

      id = R.id.hourly_forecast_title_view;
      TextView hourlyForecastTitleView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyForecastTitleView == null) {
        break missingId;
      }

      return new WeatherCardViewLatest24HoursBinding((ConstraintLayout) rootView,
          hourlyForecast24HoursTrendView, hourlyForecastTitleSunriseTextView,
          hourlyForecastTitleSunsetTextView, hourlyForecastTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
