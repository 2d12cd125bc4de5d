/*
 * Binds the weather_card_view_bottom_ad layout, whose root is an AdHomeBottomView. bind performs
 * no id lookups and stores the root in both fields, so getRoot and secondAdView return the same
 * view.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.home.module.main.advertise.AdHomeBottomView;
import dranerel.weather.R;

/** Binding for layout/weather_card_view_bottom_ad.xml. */
public final class WeatherCardViewBottomAdBinding implements ViewBinding {
  @NonNull
  private final AdHomeBottomView rootView;

  /**
   * Alias of the private rootView, reachable publicly as a field.
   */
  @NonNull
  public final AdHomeBottomView secondAdView;

  public WeatherCardViewBottomAdBinding(@NonNull AdHomeBottomView rootView, @NonNull AdHomeBottomView secondAdView) {
    this.rootView = rootView;
    this.secondAdView = secondAdView;
  }

  @Override
  @NonNull
  public AdHomeBottomView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCardViewBottomAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCardViewBottomAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is asked not to attach, leaving attachment to the explicit addView call.
    View root = inflater.inflate(R.layout.weather_card_view_bottom_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not an AdHomeBottomView fails the cast with ClassCastException; no
   * resource-name lookup happens here.
   */
  @NonNull
  public static WeatherCardViewBottomAdBinding bind(@NonNull View rootView) {
    // The root is the only view, so nothing can be missing.
    return new WeatherCardViewBottomAdBinding((AdHomeBottomView) rootView, (AdHomeBottomView) rootView);
  }
}
