package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.weather.home.module.forty.widget.FortyRainTrendView;

/**
 * Binds the rain trend chart plus the title and value texts under a LinearLayout root.
 */
public final class FortyForecastRainViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FortyRainTrendView rainTrendView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  // tagText is accepted but not kept
  public FortyForecastRainViewBinding(@NonNull LinearLayout rootView,
      @NonNull FortyRainTrendView rainTrendView, @NonNull TextView titleText,
      @NonNull TextView valueText, @NonNull TextView tagText) {
    // The tag text is the last argument, after valueText, so the other TextView arguments keep
    // their positions.
    this.rootView = rootView;
    this.rainTrendView = rainTrendView;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
