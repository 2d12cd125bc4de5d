/*
 * Implements ViewBinding with no fields or factories; getRoot, its one method, returns null.
 */
package com.zalnevan.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentFifteenWeatherBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    return null;
  }

}
