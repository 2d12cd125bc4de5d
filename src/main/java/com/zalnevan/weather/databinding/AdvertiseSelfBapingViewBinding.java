/*
 * A minimal ViewBinding whose root is the mutable contentView field; getRoot returns whatever was
 * last assigned there.
 */
package com.zalnevan.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdvertiseSelfBapingViewBinding implements ViewBinding {
  public @NonNull View contentView;

  @NonNull
  @Override
  public final View getRoot() {
    return contentView;
  }
}
