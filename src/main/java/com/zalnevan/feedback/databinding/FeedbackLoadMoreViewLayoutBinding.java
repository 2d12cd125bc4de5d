/*
 * Wraps the load-more row: its root view plus one TextView, exposed under two field names that
 * refer to the same view.
 */
package com.zalnevan.feedback.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FeedbackLoadMoreViewLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView feedbackLoadMoreTextView;

  @NonNull
  public final TextView loadMoreTextView;

  public FeedbackLoadMoreViewLayoutBinding(@NonNull View rootView,
      @NonNull TextView feedbackLoadMoreTextView) {
    this.rootView = rootView;
    this.feedbackLoadMoreTextView = feedbackLoadMoreTextView;
    // Both text fields are assigned from the same argument.
    this.loadMoreTextView = feedbackLoadMoreTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
