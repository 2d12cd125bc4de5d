/*
 * A ViewBinding whose only state is a public, non-final LinearLayout field; getRoot returns that
 * field, so it returns null until the field is assigned.
 */
package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WeatherCardViewVideoInfoBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
