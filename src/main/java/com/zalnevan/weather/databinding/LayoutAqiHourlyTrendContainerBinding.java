/*
 * Inflates layout_aqi_hourly_trend_container and binds its two trend views in one step, with no
 * separate bind method. A non-null parent both supplies layout params and receives the root
 * through addView, so passing a parent always attaches the root. Missing views raise
 * NullPointerException with the resource name of the first one absent.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.weather.home.module.aqi.widget.AqiHourlyTrendCoordinateView;
import com.zalnevan.weather.home.module.aqi.widget.AqiHourlyTrendView;

import dranerel.weather.R;

public final class LayoutAqiHourlyTrendContainerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AqiHourlyTrendCoordinateView trendCoordinateView;

  @NonNull
  public final AqiHourlyTrendView trendView;

  /**
   * Parameter order is trendView, then trendCoordinateView, the reverse of the field order, so
   * callers must pass them in parameter order.
   */
  public LayoutAqiHourlyTrendContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull AqiHourlyTrendView trendView,
      @NonNull AqiHourlyTrendCoordinateView trendCoordinateView) {
    this.rootView = rootView;
    this.trendCoordinateView = trendCoordinateView;
    this.trendView = trendView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAqiHourlyTrendContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.layout_aqi_hourly_trend_container, parent, false);
    if (parent != null) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // Here id is set only after a lookup fails, and it is assigned before every break, so it is
      // definitely assigned on each path to the throw.
      AqiHourlyTrendView trendView = ViewBindings.findChildViewById(root, R.id.layout_aqi_hourly_trend_content_view);
      if (trendView == null) {
        id = R.id.layout_aqi_hourly_trend_content_view;
        break missingId;
      }
      AqiHourlyTrendCoordinateView trendCoordinateView = ViewBindings.findChildViewById(root, R.id.layout_aqi_hourly_trend_coordinate_view);
      if (trendCoordinateView == null) {
        id = R.id.layout_aqi_hourly_trend_coordinate_view;
        break missingId;
      }
      return new LayoutAqiHourlyTrendContainerBinding((RelativeLayout) root, trendView,
          trendCoordinateView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
