/*
 * A ViewBinding with no fields and no inflate or bind methods; getRoot returns null rather than a
 * view.
 */
package com.zalnevan.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DailyListItemViewBinding implements ViewBinding {
  // This binding keeps no root view.
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }

}
