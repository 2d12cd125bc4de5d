/*
 * Binds operator_image_style_view into an existing container rather than a fresh root. inflate
 * lets the inflater attach the layout's views to parent and then binds parent itself, so getRoot
 * returns the caller's ViewGroup and the two image views are found among its descendants.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dranerel.weather.R;

/** Binding for layout/operator_image_style_view.xml. */
public final class OperatorImageStyleViewBinding implements ViewBinding {
  /**
   * Private, unlike the other fields; reached only through getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView operatorImageStyleImageView;

  @NonNull
  public final AppCompatImageView operatorImageStyleCloseView;

  public OperatorImageStyleViewBinding(@NonNull View rootView, @NonNull AppCompatImageView operatorImageStyleImageView, @NonNull AppCompatImageView operatorImageStyleCloseView) {
    this.rootView = rootView;
    this.operatorImageStyleImageView = operatorImageStyleImageView;
    this.operatorImageStyleCloseView = operatorImageStyleCloseView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OperatorImageStyleViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // inflate with a non-null root and no attach flag attaches to parent and returns parent, which
    // is why parent, not the inflated root, is bound.
    inflater.inflate(R.layout.operator_image_style_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OperatorImageStyleViewBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported.
    int id;
    missingId: {
      id = R.id.operator_image_style_image_view;
      AppCompatImageView operatorImageStyleImageView = ViewBindings.findChildViewById(rootView, id);
      if (operatorImageStyleImageView == null) {
        break missingId;
      }
      id = R.id.operator_image_style_close_view;
      AppCompatImageView operatorImageStyleCloseView = ViewBindings.findChildViewById(rootView, id);
      if (operatorImageStyleCloseView == null) {
        break missingId;
      }
      // Both images were found; rootView is stored without narrowing, so any View root is
      // accepted.
      return new OperatorImageStyleViewBinding((View) rootView, operatorImageStyleImageView, operatorImageStyleCloseView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
