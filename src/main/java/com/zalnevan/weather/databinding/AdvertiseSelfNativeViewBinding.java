package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.weather.common.widget.RoundImageView;

/**
 * Binds the ConstraintLayout root, the RoundImageView cover and the title text.
 */
public final class AdvertiseSelfNativeViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView coverImage;

  @NonNull
  public final TextView titleText;

  // backgroundImage is accepted but not kept
  public AdvertiseSelfNativeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull RoundImageView coverImage,
      @NonNull TextView titleText) {
    // The background image is still the second argument, so the cover image must come third.
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
