package com.zalnevan.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Has no fields and no declared constructor, only the implicit one.
 */
public final class AdvertiseGdtNativeViewBinding implements ViewBinding {
  // This binding keeps no root view.
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }

}
