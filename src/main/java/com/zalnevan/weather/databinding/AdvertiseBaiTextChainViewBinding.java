package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the icon, the text container and the TextSwitcher of a text-chain ad row.
 */
public final class AdvertiseBaiTextChainViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextSwitcher textSwitcher;

  /**
   * rootView and textLayout are both LinearLayout. Keep them first and third, or they swap without
   * any compile error.
   */
  public AdvertiseBaiTextChainViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImage, @NonNull LinearLayout textLayout,
      @NonNull TextSwitcher textSwitcher) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.textLayout = textLayout;
    this.textSwitcher = textSwitcher;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
