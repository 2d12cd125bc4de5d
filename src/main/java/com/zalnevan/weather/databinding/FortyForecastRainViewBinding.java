/*
 * Binds the forty_forecast_rain_view layout: a LinearLayout root holding a title, a see-more text,
 * a FortyRainTrendView curve and a description text. inflate produces the tree and hands its root
 * to bind. bind resolves the four children by id and constructs the binding, or throws a
 * NullPointerException naming the first absent id.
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
import com.zalnevan.weather.R;
import com.zalnevan.weather.home.module.forty.widget.FortyRainTrendView;

public final class FortyForecastRainViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView fortyForecastRainTitleTextView;

  @NonNull
  public final TextView fortyForecastRainSeeMoreView;

  @NonNull
  public final FortyRainTrendView fortyForecastRainCurveView;

  /**
   * Filled from the forty_forecast_rain_description_text_view id; the field name follows a shorter
   * pattern than the id.
   */
  @NonNull
  public final TextView rainDescView;

  public FortyForecastRainViewBinding(@NonNull LinearLayout rootView, @NonNull TextView fortyForecastRainTitleTextView, @NonNull TextView fortyForecastRainSeeMoreView, @NonNull FortyRainTrendView fortyForecastRainCurveView, @NonNull TextView rainDescView) {
    this.rootView = rootView;
    this.fortyForecastRainTitleTextView = fortyForecastRainTitleTextView;
    this.fortyForecastRainSeeMoreView = fortyForecastRainSeeMoreView;
    this.fortyForecastRainCurveView = fortyForecastRainCurveView;
    this.rainDescView = rainDescView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FortyForecastRainViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FortyForecastRainViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the layout root is the value bind casts; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.forty_forecast_rain_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FortyForecastRainViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run title, see-more, curve, then description; a null breaks out with id left on that
    // view.
    missingId: {
      id = R.id.forty_forecast_rain_title_text_view;
      TextView fortyForecastRainTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastRainTitleTextView == null) {
        break missingId;
      }
      id = R.id.forty_forecast_rain_see_more_view;
      TextView fortyForecastRainSeeMoreView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastRainSeeMoreView == null) {
        break missingId;
      }
      id = R.id.forty_forecast_rain_curve_view;
      // A view under this id that is not a FortyRainTrendView fails with ClassCastException at
      // this assignment, instead of giving the missing-view error.
      FortyRainTrendView fortyForecastRainCurveView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastRainCurveView == null) {
        break missingId;
      }
      id = R.id.forty_forecast_rain_description_text_view;
      TextView rainDescView = ViewBindings.findChildViewById(rootView, id);
      if (rainDescView == null) {
        break missingId;
      }
      return new FortyForecastRainViewBinding((LinearLayout) rootView, fortyForecastRainTitleTextView, fortyForecastRainSeeMoreView, fortyForecastRainCurveView, rainDescView);
    }
    // Example: with forty_forecast_rain_curve_view absent, id holds it and the message ends with
    // id/forty_forecast_rain_curve_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
