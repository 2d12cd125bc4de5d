/*
 * Binds the activity_setting layout: a LinearLayout root with a back ImageView, two app
 * SwitchButtons, a ConstraintLayout row, two TextViews and one plain view. inflate creates the
 * root and hands it to bind. bind looks up seven children by id in a fixed order and builds the
 * binding, or throws naming the first absent id. Most field names differ from the ids they come
 * from, so the bind method shows which view each field holds.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;
import com.zalnevan.weather.common.widget.SwitchButton;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final SwitchButton pushSwitch;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView itemTitleView;

  @NonNull
  public final SwitchButton soundSwitch;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView versionView;

  /**
   * Two SwitchButton and two TextView parameters appear here. Swapping either pair compiles but
   * stores each view under the other's name, so direct callers must keep this order.
   */
  public ActivitySettingBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView backIcon, @NonNull SwitchButton pushSwitch, @NonNull ConstraintLayout itemLayout, @NonNull TextView itemTitleView, @NonNull SwitchButton soundSwitch, @NonNull View divider, @NonNull TextView versionView) {
    this.rootLayout = rootLayout;
    this.backIcon = backIcon;
    this.pushSwitch = pushSwitch;
    this.itemLayout = itemLayout;
    this.itemTitleView = itemTitleView;
    this.soundSwitch = soundSwitch;
    this.divider = divider;
    this.versionView = versionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root is detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root; a given parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id on the lookup that failed, so the message names the first missing view
    // in this order.
    missingId: {
      id = R.id.main_setting_back_view;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }
      // pushSwitch receives the view with id main_setting_personalized_recommend_switch.
      id = R.id.main_setting_personalized_recommend_switch;
      SwitchButton pushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch == null) {
        break missingId;
      }
      // itemLayout and itemTitleView receive the views with ids main_setting_reminder_time_layout
      // and main_setting_reminder_time_view.
      id = R.id.main_setting_reminder_time_layout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }
      id = R.id.main_setting_reminder_time_view;
      TextView itemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleView == null) {
        break missingId;
      }
      // soundSwitch receives the view with id main_setting_resident_notification_switch.
      id = R.id.main_setting_resident_notification_switch;
      SwitchButton soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }
      // divider receives the view with id main_setting_status_view, typed only as View, so any
      // view class there is accepted.
      id = R.id.main_setting_status_view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // versionView receives the view with id main_setting_tv_resident_notification_tip.
      id = R.id.main_setting_tv_resident_notification_tip;
      TextView versionView = ViewBindings.findChildViewById(rootView, id);
      if (versionView == null) {
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, backIcon, pushSwitch, itemLayout, itemTitleView, soundSwitch, divider, versionView);
    }
    // Reached only through a break, with id holding the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
