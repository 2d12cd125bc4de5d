/*
 * Binds the weather_card_view_latest_24_hours layout, a LinearLayout with a title, sunrise and
 * sunset text views and an HourlyTrendView. inflate builds the tree, and bind resolves the four
 * children by their hourly_forecast ids and stores each one. A missing child makes bind throw a
 * NullPointerException with the resource name of the first absent id.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.common.widget.HourlyTrendView;
import dranerel.weather.R;

/** Binding for layout/weather_card_view_latest_24_hours.xml. */
public final class WeatherCardViewLatest24HoursBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names differ from the layout ids: this one is found under
   * R.id.hourly_forecast_title_view.
   */
  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView sunriseTextView;

  @NonNull
  public final TextView sunsetTextView;

  /**
   * Found under R.id.hourly_forecast_24_hours_trend_view, the last lookup in bind.
   */
  @NonNull
  public final HourlyTrendView trendView;

  public WeatherCardViewLatest24HoursBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTextView, @NonNull TextView sunriseTextView, @NonNull TextView sunsetTextView, @NonNull HourlyTrendView trendView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.sunriseTextView = sunriseTextView;
    this.sunsetTextView = sunsetTextView;
    this.trendView = trendView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCardViewLatest24HoursBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCardViewLatest24HoursBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used here only for layout params; attachment happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.weather_card_view_latest_24_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherCardViewLatest24HoursBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported.
    int id;
    missingId: {
      id = R.id.hourly_forecast_title_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      // Sunrise is checked before sunset, so if both are missing, only the sunrise id is reported.
      id = R.id.hourly_forecast_title_sunrise_text_view;
      TextView sunriseTextView = ViewBindings.findChildViewById(rootView, id);
      if (sunriseTextView == null) {
        break missingId;
      }
      id = R.id.hourly_forecast_title_sunset_text_view;
      TextView sunsetTextView = ViewBindings.findChildViewById(rootView, id);
      if (sunsetTextView == null) {
        break missingId;
      }
      id = R.id.hourly_forecast_24_hours_trend_view;
      HourlyTrendView trendView = ViewBindings.findChildViewById(rootView, id);
      if (trendView == null) {
        break missingId;
      }
      // Root cast to LinearLayout; the four children are passed in lookup order, which matches the
      // constructor.
      return new WeatherCardViewLatest24HoursBinding((LinearLayout) rootView, titleTextView, sunriseTextView, sunsetTextView, trendView);
    }
    // id is not reassigned after the failing lookup, so the name is the missing view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
