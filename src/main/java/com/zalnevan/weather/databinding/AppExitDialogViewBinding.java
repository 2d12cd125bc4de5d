/*
 * Wraps a dialog layout rooted in a LinearLayout, keeping its close icon, a FrameLayout meant to
 * hold an advertisement, and cancel and confirm texts. inflate creates the tree and hands it to
 * bind, which checks the required ids in order and either constructs the binding or throws. The
 * root field is private, so getRoot is the only way to reach it.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dranerel.weather.R;

/** Binding for layout/app_exit_dialog_view.xml. */
public final class AppExitDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appExitCloseView;

  /**
   * The binding only exposes this container; whatever is placed in it is added by the caller.
   */
  @NonNull
  public final FrameLayout appExitDialogAdvertiseContainer;

  @NonNull
  public final TextView appExitDialogCancelView;

  @NonNull
  public final TextView appExitDialogConfirmView;

  /**
   * Assigns the views without validation; bind supplies them only after every lookup has
   * succeeded.
   */
  public AppExitDialogViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView appExitCloseView, @NonNull FrameLayout appExitDialogAdvertiseContainer, @NonNull TextView appExitDialogCancelView, @NonNull TextView appExitDialogConfirmView) {
    this.rootView = rootView;
    this.appExitCloseView = appExitCloseView;
    this.appExitDialogAdvertiseContainer = appExitDialogAdvertiseContainer;
    this.appExitDialogCancelView = appExitDialogCancelView;
    this.appExitDialogConfirmView = appExitDialogConfirmView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppExitDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root itself;
   * attachToParent true with a null parent makes the addView call throw.
   */
  @NonNull
  public static AppExitDialogViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_exit_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppExitDialogViewBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported.
    int id;
    // Any null lookup breaks out of this block to the error path; getting to the return means all
    // lookups succeeded, and rootView must then be a LinearLayout for the cast.
    missingId: {
      id = R.id.app_exit_close_view;
      ImageView appExitCloseView = ViewBindings.findChildViewById(rootView, id);
      if (appExitCloseView == null) {
        break missingId;
      }
      id = R.id.app_exit_dialog_holder_view;
      ImageView appExitDialogHolderView = ViewBindings.findChildViewById(rootView, id);
      if (appExitDialogHolderView == null) {
        break missingId;
      }
      id = R.id.app_exit_dialog_advertise_container;
      FrameLayout appExitDialogAdvertiseContainer = ViewBindings.findChildViewById(rootView, id);
      if (appExitDialogAdvertiseContainer == null) {
        break missingId;
      }
      id = R.id.app_exit_dialog_title;
      TextView appExitDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (appExitDialogTitle == null) {
        break missingId;
      }
      id = R.id.app_exit_dialog_cancel_view;
      TextView appExitDialogCancelView = ViewBindings.findChildViewById(rootView, id);
      if (appExitDialogCancelView == null) {
        break missingId;
      }
      id = R.id.app_exit_dialog_confirm_view;
      TextView appExitDialogConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (appExitDialogConfirmView == null) {
        break missingId;
      }
      return new AppExitDialogViewBinding((LinearLayout) rootView, appExitCloseView, appExitDialogAdvertiseContainer, appExitDialogCancelView, appExitDialogConfirmView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the name from getResourceName, so a layout missing only the confirm view
    // reports a name ending in id/app_exit_dialog_confirm_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
