/*
 * Binds the activity_share_image layout, a LinearLayout root holding a status view, an ImageView
 * and the app's ShareWeatherView. inflate creates the root and passes it to bind. bind finds the
 * three children in order and returns the binding, or throws naming the first absent id. The root
 * field is private and is read through getRoot.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.module.share.widget.ShareWeatherView;
import dranerel.weather.R;

/** Binding for layout/activity_share_image.xml. */
public final class ActivityShareImageBinding implements ViewBinding {
  /**
   * Private, so outside code reaches the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View actShareImageStatusView;

  @NonNull
  public final ImageView actShareImageShareBill;

  @NonNull
  public final ShareWeatherView actShareImageShareView;

  /**
   * Parameter types differ apart from the shared View supertype, so argument order is set by this
   * signature and by bind's call.
   */
  public ActivityShareImageBinding(@NonNull LinearLayout rootView, @NonNull View actShareImageStatusView, @NonNull ImageView actShareImageShareBill, @NonNull ShareWeatherView actShareImageShareView) {
    this.rootView = rootView;
    this.actShareImageStatusView = actShareImageStatusView;
    this.actShareImageShareBill = actShareImageShareBill;
    this.actShareImageShareView = actShareImageShareView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the new LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.activity_share_image, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareImageBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported.
    int id;
    // break jumps past the return to the throw, so the exception is raised only when a lookup
    // comes back null.
    missingId: {
      id = R.id.act_share_image_status_view;
      View actShareImageStatusView = ViewBindings.findChildViewById(rootView, id);
      if (actShareImageStatusView == null) {
        break missingId;
      }
      id = R.id.act_share_image_share_bill;
      ImageView actShareImageShareBill = ViewBindings.findChildViewById(rootView, id);
      if (actShareImageShareBill == null) {
        break missingId;
      }
      id = R.id.act_share_image_share_view;
      // The generic result is cast to ShareWeatherView at this assignment, so a view of another
      // class under this id throws ClassCastException.
      ShareWeatherView actShareImageShareView = ViewBindings.findChildViewById(rootView, id);
      if (actShareImageShareView == null) {
        break missingId;
      }
      // Requires the layout's top element to be a LinearLayout.
      return new ActivityShareImageBinding((LinearLayout) rootView, actShareImageStatusView, actShareImageShareBill, actShareImageShareView);
    }
    // getResourceName turns id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
