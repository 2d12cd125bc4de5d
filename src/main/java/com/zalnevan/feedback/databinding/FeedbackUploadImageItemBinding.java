/*
 * Wraps one upload-image slot, a FrameLayout that must contain a close image, the picture image
 * and a ProgressLoadingView. bind checks those three children in turn, and the binding stores only
 * the root.
 */
package com.zalnevan.feedback.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.feedback.R;
import com.zalnevan.feedback.widget.ProgressLoadingView;

public final class FeedbackUploadImageItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FeedbackUploadImageItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  // Checks that every required child view exists before wrapping the root.
  @NonNull
  public static FeedbackUploadImageItemBinding bind(@NonNull View rootView) {
    // Always holds the last ID tried, so after a break it names the missing child.
    int id;
    // Every failed lookup breaks out to the shared throw below; only full success returns from
    // inside.
    missingId: {
      id = R.id.feedback_upload_image_close;
      ImageView feedbackUploadImageClose = ViewBindings.findChildViewById(rootView, id);
      if (feedbackUploadImageClose == null) {
        break missingId;
      }

      id = R.id.feedback_upload_image_image;
      ImageView feedbackUploadImageImage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackUploadImageImage == null) {
        break missingId;
      }

      id = R.id.feedback_upload_image_progress;
      ProgressLoadingView feedbackUploadImageProgress = ViewBindings.findChildViewById(rootView, id);
      if (feedbackUploadImageProgress == null) {
        break missingId;
      }

      // Casting a root that is not a FrameLayout throws ClassCastException.
      return new FeedbackUploadImageItemBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
