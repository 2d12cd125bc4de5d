/*
 * Binds the app_baping_dialog_view layout, a FrameLayout root with an advertise container and a
 * close ImageView. inflate creates the tree and passes its root to bind. bind finds both children
 * by id and builds the binding, or throws a NullPointerException with the missing view's resource
 * name. Unlike several other bindings here, the root field is private and reachable only through
 * getRoot.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dranerel.weather.R;

/** Binding for layout/app_baping_dialog_view.xml. */
public final class AppBapingDialogViewBinding implements ViewBinding {
  /**
   * Private, unlike the two child fields; callers reach it through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout appBapingAdvertiseContainer;

  @NonNull
  public final ImageView appBapingCloseView;

  public AppBapingDialogViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout appBapingAdvertiseContainer, @NonNull ImageView appBapingCloseView) {
    this.rootView = rootView;
    this.appBapingAdvertiseContainer = appBapingAdvertiseContainer;
    this.appBapingCloseView = appBapingCloseView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBapingDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBapingDialogViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false, so the FrameLayout itself is what bind receives; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.app_baping_dialog_view, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBapingDialogViewBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported.
    int id;
    missingId: {
      id = R.id.app_baping_advertise_container;
      FrameLayout appBapingAdvertiseContainer = ViewBindings.findChildViewById(rootView, id);
      if (appBapingAdvertiseContainer == null) {
        break missingId;
      }
      id = R.id.app_baping_close_view;
      ImageView appBapingCloseView = ViewBindings.findChildViewById(rootView, id);
      if (appBapingCloseView == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout root is ever changed away from
      // FrameLayout.
      return new AppBapingDialogViewBinding((FrameLayout) rootView, appBapingAdvertiseContainer, appBapingCloseView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
