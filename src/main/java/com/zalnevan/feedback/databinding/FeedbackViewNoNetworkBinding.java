/*
 * Wraps the no-network view's RelativeLayout root; bind looks up no children and only casts the
 * view it is given, views[1] from FeedbackMineActivityBinding.bind.
 */
package com.zalnevan.feedback.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FeedbackViewNoNetworkBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public FeedbackViewNoNetworkBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackViewNoNetworkBinding bind(@NonNull View rootView) {
    // A root that is not a RelativeLayout throws ClassCastException.
    return new FeedbackViewNoNetworkBinding((RelativeLayout) rootView);
  }
}
