package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.weather.home.module.forty.widget.FortyTempTrendView;

/**
 * Binds the temperature trend chart, the high and low texts, and the title.
 */
public final class FortyForecastTempViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FortyTempTrendView tempTrendView;

  @NonNull
  public final TextView highTempText;

  @NonNull
  public final TextView lowTempText;

  @NonNull
  public final TextView titleText;

  // tagText is accepted but not kept
  public FortyForecastTempViewBinding(@NonNull LinearLayout rootView,
      @NonNull FortyTempTrendView tempTrendView, @NonNull TextView highTempText,
      @NonNull TextView lowTempText, @NonNull TextView tagText, @NonNull TextView titleText) {
    // The four TextView arguments arrive in the order high, low, tag, title. Tag sits just before
    // title, so swapping those two compiles and stores the wrong view.
    this.rootView = rootView;
    this.tempTrendView = tempTrendView;
    this.highTempText = highTempText;
    this.lowTempText = lowTempText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
