/*
 * Binds the view_share_weather layout, a LinearLayout root with a RecyclerView and a cancel text
 * view. Both inflate overloads inflate without attaching, optionally add the root to parent, then
 * call bind. bind resolves the two children by id and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dranerel.weather.R;

/** Binding for layout/view_share_weather.xml. */
public final class ViewShareWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * List found under R.id.view_share_rv; bind checks it before the cancel view.
   */
  @NonNull
  public final RecyclerView viewShareRv;

  @NonNull
  public final TextView viewShareCancelView;

  public ViewShareWeatherBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView viewShareRv, @NonNull TextView viewShareCancelView) {
    this.rootView = rootView;
    this.viewShareRv = viewShareRv;
    this.viewShareCancelView = viewShareCancelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated standalone and returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_share_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareWeatherBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported.
    int id;
    missingId: {
      // Order matters for the message: if both children are absent, the RecyclerView id is the one
      // reported.
      id = R.id.view_share_rv;
      RecyclerView viewShareRv = ViewBindings.findChildViewById(rootView, id);
      if (viewShareRv == null) {
        break missingId;
      }
      id = R.id.view_share_cancel_view;
      TextView viewShareCancelView = ViewBindings.findChildViewById(rootView, id);
      if (viewShareCancelView == null) {
        break missingId;
      }
      // The cast runs after both lookups succeed, so a root of another type fails here with
      // ClassCastException.
      return new ViewShareWeatherBinding((LinearLayout) rootView, viewShareRv, viewShareCancelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
