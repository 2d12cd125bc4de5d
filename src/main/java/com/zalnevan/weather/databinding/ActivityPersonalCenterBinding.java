/*
 * Binds the activity_personal_center layout, whose ConstraintLayout root holds five row layouts, a
 * back ImageView, two TextViews for a version name and a new-version tag, and two plain views.
 * inflate hands the new root to bind. bind looks up the ten children one by one and returns a
 * filled instance only when all are present. Once built, every view is reached through a final
 * field, and getRoot returns the root ConstraintLayout.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;

public final class ActivityPersonalCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout personalCenterAboutUsLayout;

  @NonNull
  public final ConstraintLayout personalCenterFeedbackLayout;

  @NonNull
  public final ImageView personalCenterIvBack;

  @NonNull
  public final ConstraintLayout personalCenterMoreSettingLayout;

  /**
   * Typed only as View, so the lookup accepts any widget class under this id.
   */
  @NonNull
  public final View personalCenterStatusView;

  @NonNull
  public final ConstraintLayout personalCenterVersionLayout;

  @NonNull
  public final TextView personalCenterVersionName;

  @NonNull
  public final TextView personalCenterWidgetNewVersionTag;

  @NonNull
  public final ConstraintLayout personalCenterWidgetSettingLayout;

  /**
   * Also a plain View; any view class with the red-point id is accepted.
   */
  @NonNull
  public final View personalCenterWidgetSettingRedPoint;

  /**
   * Six ConstraintLayout, two TextView and two View parameters repeat in this list. A swapped pair
   * of the same type compiles but binds the wrong view, so callers other than bind must follow
   * this exact order.
   */
  public ActivityPersonalCenterBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout personalCenterAboutUsLayout, @NonNull ConstraintLayout personalCenterFeedbackLayout, @NonNull ImageView personalCenterIvBack, @NonNull ConstraintLayout personalCenterMoreSettingLayout, @NonNull View personalCenterStatusView, @NonNull ConstraintLayout personalCenterVersionLayout, @NonNull TextView personalCenterVersionName, @NonNull TextView personalCenterWidgetNewVersionTag, @NonNull ConstraintLayout personalCenterWidgetSettingLayout, @NonNull View personalCenterWidgetSettingRedPoint) {
    this.rootLayout = rootLayout;
    this.personalCenterAboutUsLayout = personalCenterAboutUsLayout;
    this.personalCenterFeedbackLayout = personalCenterFeedbackLayout;
    this.personalCenterIvBack = personalCenterIvBack;
    this.personalCenterMoreSettingLayout = personalCenterMoreSettingLayout;
    this.personalCenterStatusView = personalCenterStatusView;
    this.personalCenterVersionLayout = personalCenterVersionLayout;
    this.personalCenterVersionName = personalCenterVersionName;
    this.personalCenterWidgetNewVersionTag = personalCenterWidgetNewVersionTag;
    this.personalCenterWidgetSettingLayout = personalCenterWidgetSettingLayout;
    this.personalCenterWidgetSettingRedPoint = personalCenterWidgetSettingRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; a given parent is used only
    // to build layout params.
    View root = inflater.inflate(R.layout.activity_personal_center, parent, false);
    // Callers must supply a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalCenterBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in a fixed order, and each break leaves id holding the id that failed. For
    // example, if only personal_center_widget_new_version_tag is absent, the first seven succeed,
    // the eighth breaks, and the message ends with that resource name.
    missingId: {
      id = R.id.personal_center_about_us_layout;
      // findChildViewById searches the children of rootView and below, and its generic result is
      // cast to ConstraintLayout at this assignment.
      ConstraintLayout personalCenterAboutUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterAboutUsLayout == null) {
        break missingId;
      }
      id = R.id.personal_center_feedback_layout;
      ConstraintLayout personalCenterFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterFeedbackLayout == null) {
        break missingId;
      }
      id = R.id.personal_center_iv_back;
      // A view of another class under this id throws ClassCastException here rather than returning
      // null.
      ImageView personalCenterIvBack = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterIvBack == null) {
        break missingId;
      }
      id = R.id.personal_center_more_setting_layout;
      ConstraintLayout personalCenterMoreSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterMoreSettingLayout == null) {
        break missingId;
      }
      id = R.id.personal_center_status_view;
      // Declared as View, so this lookup succeeds for any view class carrying the status id.
      View personalCenterStatusView = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterStatusView == null) {
        break missingId;
      }
      id = R.id.personal_center_version_layout;
      ConstraintLayout personalCenterVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterVersionLayout == null) {
        break missingId;
      }
      id = R.id.personal_center_version_name;
      TextView personalCenterVersionName = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterVersionName == null) {
        break missingId;
      }
      id = R.id.personal_center_widget_new_version_tag;
      TextView personalCenterWidgetNewVersionTag = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterWidgetNewVersionTag == null) {
        break missingId;
      }
      id = R.id.personal_center_widget_setting_layout;
      ConstraintLayout personalCenterWidgetSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterWidgetSettingLayout == null) {
        break missingId;
      }
      id = R.id.personal_center_widget_setting_red_point;
      View personalCenterWidgetSettingRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterWidgetSettingRedPoint == null) {
        break missingId;
      }
      // The arguments follow the constructor's order; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityPersonalCenterBinding((ConstraintLayout) rootView, personalCenterAboutUsLayout, personalCenterFeedbackLayout, personalCenterIvBack, personalCenterMoreSettingLayout, personalCenterStatusView, personalCenterVersionLayout, personalCenterVersionName, personalCenterWidgetNewVersionTag, personalCenterWidgetSettingLayout, personalCenterWidgetSettingRedPoint);
    }
    // Reached only through a break, with id holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
