/*
 * Binds the activity_push_time layout, a LinearLayout root with two parallel halves. Each half has
 * an app SwitchButton, a ConstraintLayout row and a TextView showing a time, alongside two
 * description TextViews, a back ImageView and a status view. inflate passes the new root to bind.
 * bind finds all ten children by id, in order, and builds the binding or throws naming the first
 * absent id. Several field names differ from the ids they are read from, so the bind method is the
 * reference for which view each field holds.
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

public final class ActivityPushTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final SwitchButton morningSwitch;

  @NonNull
  public final ConstraintLayout morningLayout;

  @NonNull
  public final TextView morningTimeView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView eveningView;

  @NonNull
  public final SwitchButton eveningSwitch;

  @NonNull
  public final ConstraintLayout eveningLayout;

  @NonNull
  public final TextView eveningTimeView;

  @NonNull
  public final View statusView;

  /**
   * Four TextView and two SwitchButton parameters sit close together. Swapping the morning and
   * evening arguments compiles but crosses the two halves, so keep this order when calling
   * directly.
   */
  public ActivityPushTimeBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleView, @NonNull SwitchButton morningSwitch, @NonNull ConstraintLayout morningLayout, @NonNull TextView morningTimeView, @NonNull ImageView arrowView, @NonNull TextView eveningView, @NonNull SwitchButton eveningSwitch, @NonNull ConstraintLayout eveningLayout, @NonNull TextView eveningTimeView, @NonNull View statusView) {
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.morningSwitch = morningSwitch;
    this.morningLayout = morningLayout;
    this.morningTimeView = morningTimeView;
    this.arrowView = arrowView;
    this.eveningView = eveningView;
    this.eveningSwitch = eveningSwitch;
    this.eveningLayout = eveningLayout;
    this.eveningTimeView = eveningTimeView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPushTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root; a given parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_push_time, parent, false);
    // A null parent here throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break leaves id naming the view that was
    // not found.
    missingId: {
      // titleView receives the view with id push_time_setting_am_enable_desc.
      id = R.id.push_time_setting_am_enable_desc;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.push_time_setting_am_enable_switch;
      SwitchButton morningSwitch = ViewBindings.findChildViewById(rootView, id);
      if (morningSwitch == null) {
        break missingId;
      }
      id = R.id.push_time_setting_am_time_layout;
      ConstraintLayout morningLayout = ViewBindings.findChildViewById(rootView, id);
      if (morningLayout == null) {
        break missingId;
      }
      // The morning time text comes from push_time_setting_am_time_view; the evening one is read
      // later from the pm ids.
      id = R.id.push_time_setting_am_time_view;
      TextView morningTimeView = ViewBindings.findChildViewById(rootView, id);
      if (morningTimeView == null) {
        break missingId;
      }
      // arrowView receives the view with id push_time_setting_back_view.
      id = R.id.push_time_setting_back_view;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }
      // eveningView receives the view with id push_time_setting_pm_enable_desc.
      id = R.id.push_time_setting_pm_enable_desc;
      TextView eveningView = ViewBindings.findChildViewById(rootView, id);
      if (eveningView == null) {
        break missingId;
      }
      id = R.id.push_time_setting_pm_enable_switch;
      // findChildViewById's generic result is cast to SwitchButton at this assignment, so another
      // widget class under this id throws ClassCastException.
      SwitchButton eveningSwitch = ViewBindings.findChildViewById(rootView, id);
      if (eveningSwitch == null) {
        break missingId;
      }
      id = R.id.push_time_setting_pm_time_layout;
      ConstraintLayout eveningLayout = ViewBindings.findChildViewById(rootView, id);
      if (eveningLayout == null) {
        break missingId;
      }
      id = R.id.push_time_setting_pm_time_view;
      TextView eveningTimeView = ViewBindings.findChildViewById(rootView, id);
      if (eveningTimeView == null) {
        break missingId;
      }
      id = R.id.push_time_setting_status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }
      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityPushTimeBinding((LinearLayout) rootView, titleView, morningSwitch, morningLayout, morningTimeView, arrowView, eveningView, eveningSwitch, eveningLayout, eveningTimeView, statusView);
    }
    // Reached only after a break; the thrown message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
