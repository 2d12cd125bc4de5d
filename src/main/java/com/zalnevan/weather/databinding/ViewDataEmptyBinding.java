/*
 * Binds the view_data_empty layout, a RelativeLayout holding an image, a message text view and a
 * retry text view. inflate creates the tree and hands it to bind. bind finds the three children by
 * id in order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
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
import com.zalnevan.weather.R;

public final class ViewDataEmptyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyDataImageView;

  @NonNull
  public final TextView emptyDataTextView;

  @NonNull
  public final TextView emptyDataRetryButton;

  public ViewDataEmptyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView emptyDataImageView, @NonNull TextView emptyDataTextView, @NonNull TextView emptyDataRetryButton) {
    this.rootView = rootView;
    this.emptyDataImageView = emptyDataImageView;
    this.emptyDataTextView = emptyDataTextView;
    this.emptyDataRetryButton = emptyDataRetryButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDataEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDataEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout params from parent
    // without adding it.
    View root = inflater.inflate(R.layout.view_data_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDataEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break at the first null lookup; the return is reached only when all
    // three views exist.
    missingId: {
      id = R.id.empty_data_image_view;
      ImageView emptyDataImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataImageView == null) {
        break missingId;
      }
      id = R.id.empty_data_text_view;
      TextView emptyDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataTextView == null) {
        break missingId;
      }
      id = R.id.empty_data_retry_button;
      TextView emptyDataRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataRetryButton == null) {
        break missingId;
      }
      return new ViewDataEmptyBinding((RelativeLayout) rootView, emptyDataImageView, emptyDataTextView, emptyDataRetryButton);
    }
    // Reached only by break, so id is the last id assigned, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
