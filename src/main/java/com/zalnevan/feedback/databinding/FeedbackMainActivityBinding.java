/*
 * Holds the main screen's views: a LinearLayout root, a mine text view, the recycler view, a
 * status holder, the back image and the title text. The constructor stores each argument
 * unchanged, and getRoot returns the LinearLayout root.
 */
package com.zalnevan.feedback.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FeedbackMainActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView feedbackMainMineView;

  @NonNull
  public final RecyclerView feedbackMainRecyclerView;

  /**
   * Typed as a plain View, so any view class placed at this ID fits the field.
   */
  @NonNull
  public final View feedbackMainStatusHolder;

  @NonNull
  public final ImageView feedbackMainTitleBack;

  @NonNull
  public final TextView feedbackMainTitleView;

  public FeedbackMainActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedbackMainMineView, @NonNull RecyclerView feedbackMainRecyclerView,
      @NonNull View feedbackMainStatusHolder, @NonNull ImageView feedbackMainTitleBack,
      @NonNull TextView feedbackMainTitleView) {
    this.rootView = rootView;
    this.feedbackMainMineView = feedbackMainMineView;
    this.feedbackMainRecyclerView = feedbackMainRecyclerView;
    this.feedbackMainStatusHolder = feedbackMainStatusHolder;
    this.feedbackMainTitleBack = feedbackMainTitleBack;
    this.feedbackMainTitleView = feedbackMainTitleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returned as View; callers that need LinearLayout methods can read rootView directly.
    return rootView;
  }
}
