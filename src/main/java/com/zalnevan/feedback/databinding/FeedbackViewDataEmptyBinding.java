/*
 * Wraps the empty-data view, a RelativeLayout whose text view bind requires; the constructor takes
 * that text view but stores only the root.
 */
package com.zalnevan.feedback.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.zalnevan.feedback.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FeedbackViewDataEmptyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public FeedbackViewDataEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView feedbackEmptyDataTextView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackViewDataEmptyBinding bind(@NonNull View rootView) {
    // Throws NullPointerException naming feedback_empty_data_text_view before the root is ever
    // cast.
    TextView text = ViewBindings.findChildViewById(rootView, R.id.feedback_empty_data_text_view);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.feedback_empty_data_text_view));
    }
    // Casting a root that is not a RelativeLayout throws ClassCastException here.
    return new FeedbackViewDataEmptyBinding((RelativeLayout) rootView, text);
  }
}
