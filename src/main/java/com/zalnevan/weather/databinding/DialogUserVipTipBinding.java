/*
 * Binds the dialog_user_vip_tip layout: a LinearLayout root with a CheckBox and four TextViews for
 * content, title, negative and positive actions. inflate builds the tree and passes its root to
 * bind. bind checks each child in turn and throws the exception built by missing for the first
 * absent id; otherwise it constructs the binding with all five views.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dranerel.weather.R;

/** Binding of layout/dialog_user_vip_tip.xml. */
public final class DialogUserVipTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox userVipTipCb;

  @NonNull
  public final TextView userVipTipDialogContentView;

  @NonNull
  public final TextView userVipTipDialogTitleView;

  @NonNull
  public final TextView userVipTipNegativeView;

  @NonNull
  public final TextView userVipTipPositiveView;

  public DialogUserVipTipBinding(@NonNull LinearLayout rootView, @NonNull CheckBox userVipTipCb, @NonNull TextView userVipTipDialogContentView, @NonNull TextView userVipTipDialogTitleView, @NonNull TextView userVipTipNegativeView, @NonNull TextView userVipTipPositiveView) {
    this.rootView = rootView;
    this.userVipTipCb = userVipTipCb;
    this.userVipTipDialogContentView = userVipTipDialogContentView;
    this.userVipTipDialogTitleView = userVipTipDialogTitleView;
    this.userVipTipNegativeView = userVipTipNegativeView;
    this.userVipTipPositiveView = userVipTipPositiveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserVipTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserVipTipBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is false, so bind receives the inflated LinearLayout itself rather than parent.
    View root = inflater.inflate(R.layout.dialog_user_vip_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserVipTipBinding bind(@NonNull View rootView) {
    // Each id appears both in the lookup and in the missing call; keep the two in step when
    // renaming, or the message would name the wrong view.
    CheckBox userVipTipCb = ViewBindings.findChildViewById(rootView, R.id.user_vip_tip_cb);
    if (userVipTipCb == null) {
      throw missing(rootView, R.id.user_vip_tip_cb);
    }
    TextView userVipTipDialogContentView = ViewBindings.findChildViewById(rootView, R.id.user_vip_tip_dialog_content_view);
    if (userVipTipDialogContentView == null) {
      throw missing(rootView, R.id.user_vip_tip_dialog_content_view);
    }
    TextView userVipTipDialogTitleView = ViewBindings.findChildViewById(rootView, R.id.user_vip_tip_dialog_title_view);
    if (userVipTipDialogTitleView == null) {
      throw missing(rootView, R.id.user_vip_tip_dialog_title_view);
    }
    TextView userVipTipNegativeView = ViewBindings.findChildViewById(rootView, R.id.user_vip_tip_negative_view);
    if (userVipTipNegativeView == null) {
      throw missing(rootView, R.id.user_vip_tip_negative_view);
    }
    TextView userVipTipPositiveView = ViewBindings.findChildViewById(rootView, R.id.user_vip_tip_positive_view);
    if (userVipTipPositiveView == null) {
      throw missing(rootView, R.id.user_vip_tip_positive_view);
    }
    // Reached only when all five lookups succeed; the cast fails with ClassCastException if the
    // root is not a LinearLayout.
    return new DialogUserVipTipBinding((LinearLayout) rootView, userVipTipCb, userVipTipDialogContentView, userVipTipDialogTitleView, userVipTipNegativeView, userVipTipPositiveView);
  }

  /**
   * Builds the exception but does not throw it, so callers write throw missing(...) and each
   * branch visibly ends; the message is the prefix plus the resource name, for example ending in
   * id/user_vip_tip_cb.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
