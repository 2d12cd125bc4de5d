package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.weather.common.widget.RoundImageView;

/**
 * Exposes three child views and the ConstraintLayout root. No field refers to the background
 * image.
 */
public final class AdvertiseBaiNativeViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RoundImageView coverImage;

  @NonNull
  public final TextView titleText;

  // backgroundImage is accepted but not kept
  public AdvertiseBaiNativeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull LinearLayout infoLayout,
      @NonNull RoundImageView coverImage, @NonNull TextView titleText) {
    // The background image is still the second argument, so callers must supply it between
    // rootView and infoLayout.
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.coverImage = coverImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
