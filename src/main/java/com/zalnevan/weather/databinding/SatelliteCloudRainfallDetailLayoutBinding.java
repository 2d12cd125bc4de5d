package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.weather.module.cloud.widget.MinutelyRainfallCurveView;

/**
 * Holds the rainfall curve and its text under a plain View root.
 */
public final class SatelliteCloudRainfallDetailLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MinutelyRainfallCurveView rainfallCurveView;

  @NonNull
  public final TextView rainfallText;

  public SatelliteCloudRainfallDetailLayoutBinding(@NonNull View rootView,
      @NonNull MinutelyRainfallCurveView rainfallCurveView, @NonNull TextView rainfallText) {
    this.rootView = rootView;
    this.rainfallCurveView = rainfallCurveView;
    this.rainfallText = rainfallText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
