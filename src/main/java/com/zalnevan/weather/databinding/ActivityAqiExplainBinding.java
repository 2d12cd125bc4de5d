/*
 * Binds the activity_aqi_explain layout to a LinearLayout root and two required children, a back
 * container and a status view. inflate produces the root view and hands it to bind. bind checks
 * both ids and either returns a filled instance or throws an exception naming the missing id.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;

public final class ActivityAqiExplainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aqiExplainRlBack;

  @NonNull
  public final View aqiExplainStatusView;

  /**
   * Only assigns fields; the argument order must match the layout, and bind is the path that
   * guarantees it.
   */
  public ActivityAqiExplainBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout aqiExplainRlBack, @NonNull View aqiExplainStatusView) {
    this.rootView = rootView;
    this.aqiExplainRlBack = aqiExplainRlBack;
    this.aqiExplainStatusView = aqiExplainStatusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAqiExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAqiExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root itself, and a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_aqi_explain, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAqiExplainBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id gets reported: if both views are absent, the message names
    // aqi_explain_rl_back because it is tried first and the break skips the second lookup.
    missingId: {
      id = R.id.aqi_explain_rl_back;
      RelativeLayout aqiExplainRlBack = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainRlBack == null) {
        break missingId;
      }
      id = R.id.aqi_explain_status_view;
      View aqiExplainStatusView = ViewBindings.findChildViewById(rootView, id);
      if (aqiExplainStatusView == null) {
        break missingId;
      }
      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ActivityAqiExplainBinding((LinearLayout) rootView, aqiExplainRlBack, aqiExplainStatusView);
    }
    // Reached only through a break, since the block ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
