package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.weather.common.picker.KiiSectionPicker;

/**
 * Binding for a LinearLayout root holding title and subtitle texts and two KiiSectionPicker
 * columns, one for hours and one for minutes.
 */
public final class TimeSelectPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final KiiSectionPicker hourPicker;

  @NonNull
  public final KiiSectionPicker minutePicker;

  /**
   * Stores the views exactly as passed; nothing is looked up or checked here.
   */
  public TimeSelectPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subtitleView, @NonNull TextView titleView,
      @NonNull KiiSectionPicker hourPicker, @NonNull KiiSectionPicker minutePicker) {
    this.rootView = rootView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
