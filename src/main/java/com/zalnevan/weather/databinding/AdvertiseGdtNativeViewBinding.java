/*
 * Binds the advertise_gdt_native_view layout, a ConstraintLayout root with a close ImageView and a
 * FrameLayout container. inflate creates the tree and passes its root to bind. bind finds both
 * children by id and either constructs the binding or throws a NullPointerException naming the
 * missing id.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;

public final class AdvertiseGdtNativeViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView advertiseNativeCloseView;

  /**
   * A plain FrameLayout slot; this binding exposes it but puts nothing inside.
   */
  @NonNull
  public final FrameLayout advertiseNativeContainer;

  public AdvertiseGdtNativeViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView advertiseNativeCloseView, @NonNull FrameLayout advertiseNativeContainer) {
    this.rootView = rootView;
    this.advertiseNativeCloseView = advertiseNativeCloseView;
    this.advertiseNativeContainer = advertiseNativeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertiseGdtNativeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertiseGdtNativeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the ConstraintLayout itself, which bind casts; the
    // view is added to parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.advertise_gdt_native_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertiseGdtNativeViewBinding bind(@NonNull View rootView) {
    int id;
    // The close view is checked before the container, so it is the one reported when both are
    // absent.
    missingId: {
      id = R.id.advertise_native_close_view;
      ImageView advertiseNativeCloseView = ViewBindings.findChildViewById(rootView, id);
      if (advertiseNativeCloseView == null) {
        break missingId;
      }
      id = R.id.advertise_native_container;
      FrameLayout advertiseNativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (advertiseNativeContainer == null) {
        break missingId;
      }
      return new AdvertiseGdtNativeViewBinding((ConstraintLayout) rootView, advertiseNativeCloseView, advertiseNativeContainer);
    }
    // The message is the fixed prefix followed by the full resource name, for example one ending
    // in id/advertise_native_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
