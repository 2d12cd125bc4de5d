/*
 * Wraps the time_select_picker layout. inflate builds the view tree, and bind looks up the cancel
 * and confirm text views and the hour and minute KiiSectionPicker wheels by id. The constructor
 * stores them in final fields. Both inflate overloads end in bind, so every instance passes
 * through the same lookups. A missing child stops construction with a NullPointerException that
 * names its resource id.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;
import com.zalnevan.weather.common.picker.KiiSectionPicker;

public final class TimeSelectPickerBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView selectRemindTimeCancelView;

  @NonNull
  public final TextView selectRemindTimeConfirmView;

  @NonNull
  public final KiiSectionPicker timeSelectContentWheelHour;

  @NonNull
  public final KiiSectionPicker timeSelectContentWheelMinute;

  public TimeSelectPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView selectRemindTimeCancelView, @NonNull TextView selectRemindTimeConfirmView, @NonNull KiiSectionPicker timeSelectContentWheelHour, @NonNull KiiSectionPicker timeSelectContentWheelMinute) {
    this.rootView = rootView;
    this.selectRemindTimeCancelView = selectRemindTimeCancelView;
    this.selectRemindTimeConfirmView = selectRemindTimeConfirmView;
    this.timeSelectContentWheelHour = timeSelectContentWheelHour;
    this.timeSelectContentWheelMinute = timeSelectContentWheelMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given parent layout params.
   */
  @NonNull
  public static TimeSelectPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSelectPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching, when asked, is done by addView below,
    // so parent only supplies layout params here.
    View root = inflater.inflate(R.layout.time_select_picker, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSelectPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break, id still names the view that
    // was not found; e.g. with only the confirm view missing, id is
    // R.id.select_remind_time_confirm_view.
    missingId: {
      id = R.id.select_remind_time_cancel_view;
      TextView selectRemindTimeCancelView = ViewBindings.findChildViewById(rootView, id);
      if (selectRemindTimeCancelView == null) {
        break missingId;
      }
      id = R.id.select_remind_time_confirm_view;
      TextView selectRemindTimeConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (selectRemindTimeConfirmView == null) {
        break missingId;
      }
      id = R.id.time_select_content_wheel_hour;
      KiiSectionPicker timeSelectContentWheelHour = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectContentWheelHour == null) {
        break missingId;
      }
      id = R.id.time_select_content_wheel_minute;
      KiiSectionPicker timeSelectContentWheelMinute = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectContentWheelMinute == null) {
        break missingId;
      }
      return new TimeSelectPickerBinding((LinearLayout) rootView, selectRemindTimeCancelView, selectRemindTimeConfirmView, timeSelectContentWheelHour, timeSelectContentWheelMinute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
