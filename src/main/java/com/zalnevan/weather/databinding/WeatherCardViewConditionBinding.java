package com.zalnevan.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.weather.home.module.main.advertise.AdHomeLowerLeftView;
import com.zalnevan.weather.operator.view.ImageAdView;

/**
 * Binding for a condition card with a RecyclerView, an inner contentLayout and two ad views under
 * a ConstraintLayout root.
 */
public final class WeatherCardViewConditionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AdHomeLowerLeftView adView;

  @NonNull
  public final ImageAdView imageAdView;

  /**
   * The first two parameters are both ConstraintLayout, rootView then contentLayout, so a swapped
   * call still compiles.
   */
  public WeatherCardViewConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout contentLayout,
      @NonNull AdHomeLowerLeftView adView, @NonNull ImageAdView imageAdView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.adView = adView;
    this.imageAdView = imageAdView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
