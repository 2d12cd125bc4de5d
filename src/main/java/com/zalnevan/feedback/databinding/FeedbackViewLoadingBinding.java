/*
 * Wraps the loading view's RelativeLayout root; bind checks no children and only casts the view it
 * is given.
 */
package com.zalnevan.feedback.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FeedbackViewLoadingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public FeedbackViewLoadingBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackViewLoadingBinding bind(@NonNull View rootView) {
    // A root of any other class throws ClassCastException here.
    return new FeedbackViewLoadingBinding((RelativeLayout) rootView);
  }
}
