/*
 * Binds the weather_card_view_below_24_ad layout, whose root is itself an AdBelow24HoursView.
 * inflate creates that root, and bind wraps it without any id lookups. As a result, rootView and
 * secondAdView refer to one object.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.home.module.main.advertise.AdBelow24HoursView;
import dranerel.weather.R;

/** Binding for layout/weather_card_view_below_24_ad.xml. */
public final class WeatherCardViewBelow24AdBinding implements ViewBinding {
  @NonNull
  private final AdBelow24HoursView rootView;

  /**
   * Public handle to the same instance held in the private rootView.
   */
  @NonNull
  public final AdBelow24HoursView secondAdView;

  public WeatherCardViewBelow24AdBinding(@NonNull AdBelow24HoursView rootView, @NonNull AdBelow24HoursView secondAdView) {
    this.rootView = rootView;
    this.secondAdView = secondAdView;
  }

  @Override
  @NonNull
  public AdBelow24HoursView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCardViewBelow24AdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCardViewBelow24AdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; addView below attaches the root only when requested.
    View root = inflater.inflate(R.layout.weather_card_view_below_24_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind casts rootView twice; a root of another class throws ClassCastException, not the
   * missing-view NullPointerException used elsewhere.
   */
  @NonNull
  public static WeatherCardViewBelow24AdBinding bind(@NonNull View rootView) {
    // The root is the only view, so nothing can be missing.
    return new WeatherCardViewBelow24AdBinding((AdBelow24HoursView) rootView, (AdBelow24HoursView) rootView);
  }
}
