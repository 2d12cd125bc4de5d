/*
 * Binds the view_network_error layout. inflate creates the RelativeLayout tree and passes it to
 * bind, which checks three children by id and keeps only the retry text view. rootView is private,
 * so the root is reached through getRoot.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dranerel.weather.R;

/** Binding for layout/view_network_error.xml. */
public final class ViewNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child kept; it is the third view looked up in bind.
   */
  @NonNull
  public final TextView retryButton;

  public ViewNetworkErrorBinding(@NonNull RelativeLayout rootView, @NonNull TextView retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached here even when a parent is given; addView below does that only on request.
    View root = inflater.inflate(R.layout.view_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNetworkErrorBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported.
    int id;
    missingId: {
      // The image and description views are looked up only to confirm they exist. They are not
      // passed to the constructor, yet a missing one still makes bind throw.
      id = R.id.view_network_error_image_view;
      ImageView viewNetworkErrorImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewNetworkErrorImageView == null) {
        break missingId;
      }
      id = R.id.view_network_error_desc_view;
      TextView viewNetworkErrorDescView = ViewBindings.findChildViewById(rootView, id);
      if (viewNetworkErrorDescView == null) {
        break missingId;
      }
      id = R.id.view_network_error_retry_button;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }
      return new ViewNetworkErrorBinding((RelativeLayout) rootView, retryButton);
    }
    // Turns the int id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
