package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.weather.common.widget.AlignTextView;

/**
 * Binding for an alert dialog with an icon, a title, an AlignTextView body and an action text
 * under a LinearLayout root.
 */
public final class WeatherAlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final AlignTextView contentView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  /**
   * The views are stored as passed; no lookup or check happens here.
   */
  public WeatherAlertDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionView, @NonNull AlignTextView contentView,
      @NonNull ImageView iconView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.contentView = contentView;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
