package com.zalnevan.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.weather.home.module.main.advertise.AdHomeBottomView;

/**
 * The root is itself an AdHomeBottomView, and adView has the same type. The constructor does not
 * require them to be distinct objects.
 */
public final class WeatherCardViewBottomAdBinding implements ViewBinding {
  @NonNull
  public final AdHomeBottomView rootView;

  @NonNull
  public final AdHomeBottomView adView;

  public WeatherCardViewBottomAdBinding(@NonNull AdHomeBottomView rootView,
      @NonNull AdHomeBottomView adView) {
    this.rootView = rootView;
    this.adView = adView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
