package com.zalnevan.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.weather.home.module.main.advertise.AdBelow24HoursView;

/**
 * The root is itself an AdBelow24HoursView, and adView has the same type. The constructor does not
 * require them to be distinct objects.
 */
public final class WeatherCardViewBelow24AdBinding implements ViewBinding {
  @NonNull
  public final AdBelow24HoursView rootView;

  @NonNull
  public final AdBelow24HoursView adView;

  public WeatherCardViewBelow24AdBinding(@NonNull AdBelow24HoursView rootView,
      @NonNull AdBelow24HoursView adView) {
    this.rootView = rootView;
    this.adView = adView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
