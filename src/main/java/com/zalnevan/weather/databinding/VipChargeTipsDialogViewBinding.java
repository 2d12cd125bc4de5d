/*
 * Binds the vip_charge_tips_dialog_view layout, a ConstraintLayout with confirm, content and title
 * text views. bind fetches each child by id in that order and throws as soon as one is absent,
 * using the private missing helper to build the exception. On success it casts the root and stores
 * all three views. The two-argument inflate has no nullability annotation on parent; addView needs
 * parent to be non-null when attachToParent is true.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dranerel.weather.R;

/** Binding of layout/vip_charge_tips_dialog_view.xml. */
public final class VipChargeTipsDialogViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView vipChargeTipsConfirmView;

  @NonNull
  public final TextView vipChargeTipsContentView;

  @NonNull
  public final TextView vipChargeTipsTitleView;

  public VipChargeTipsDialogViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView vipChargeTipsConfirmView, @NonNull TextView vipChargeTipsContentView, @NonNull TextView vipChargeTipsTitleView) {
    this.rootView = rootView;
    this.vipChargeTipsConfirmView = vipChargeTipsConfirmView;
    this.vipChargeTipsContentView = vipChargeTipsContentView;
    this.vipChargeTipsTitleView = vipChargeTipsTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipChargeTipsDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipChargeTipsDialogViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; inflation never attaches, and addView below
    // does it when asked.
    View root = inflater.inflate(R.layout.vip_charge_tips_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipChargeTipsDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup is followed directly by its own throw, so the reported id is the first missing
    // child in confirm, content, title order.
    TextView vipChargeTipsConfirmView = ViewBindings.findChildViewById(rootView, R.id.vip_charge_tips_confirm_view);
    if (vipChargeTipsConfirmView == null) {
      throw missing(rootView, R.id.vip_charge_tips_confirm_view);
    }
    TextView vipChargeTipsContentView = ViewBindings.findChildViewById(rootView, R.id.vip_charge_tips_content_view);
    if (vipChargeTipsContentView == null) {
      throw missing(rootView, R.id.vip_charge_tips_content_view);
    }
    TextView vipChargeTipsTitleView = ViewBindings.findChildViewById(rootView, R.id.vip_charge_tips_title_view);
    if (vipChargeTipsTitleView == null) {
      throw missing(rootView, R.id.vip_charge_tips_title_view);
    }
    return new VipChargeTipsDialogViewBinding((ConstraintLayout) rootView, vipChargeTipsConfirmView, vipChargeTipsContentView, vipChargeTipsTitleView);
  }

  /**
   * Builds the exception without throwing it, so bind writes throw missing(...) and the compiler
   * sees each null branch end there.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
