package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the forty-days card. Only the root, contentLayout and the two content texts are kept
 * as fields.
 */
public final class WeatherCardViewFortyDaysBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView contentOfFirst;

  @NonNull
  public final TextView contentOfSecond;

  /**
   * Several arguments in a row share a type, so callers must follow this exact order; a swap still
   * compiles.
   */
  public WeatherCardViewFortyDaysBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull RelativeLayout firstLayout,
      @NonNull RelativeLayout secondLayout, @NonNull TextView contentOfFirst,
      @NonNull TextView labelOfFirst, @NonNull TextView contentOfSecond,
      @NonNull TextView labelOfSecond) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.contentOfFirst = contentOfFirst;
    this.contentOfSecond = contentOfSecond;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
