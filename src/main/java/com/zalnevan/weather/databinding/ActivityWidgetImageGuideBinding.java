package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Stores the widget image guide views. Every field is final and set once in the constructor.
 */
public final class ActivityWidgetImageGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout stepsLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView descriptionText;

  /**
   * rootView and stepsLayout share a type, as do confirmText and descriptionText, so the compiler
   * cannot catch either pair swapped.
   */
  public ActivityWidgetImageGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout stepsLayout, @NonNull View dividerView,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView confirmText,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.stepsLayout = stepsLayout;
    this.dividerView = dividerView;
    this.bottomLayout = bottomLayout;
    this.confirmText = confirmText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
