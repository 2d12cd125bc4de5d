package com.zalnevan.feedback.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the mine screen. The empty, no network and loading states are nested bindings, so
 * their views are reached through each binding's rootView.
 */
public final class FeedbackMineActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The state views are held as bindings rather than plain views, and each of their roots is a
   * RelativeLayout.
   */
  @NonNull
  public final FeedbackViewDataEmptyBinding feedbackMineDataEmpty;

  @NonNull
  public final FeedbackViewNoNetworkBinding feedbackMineNoNetwork;

  @NonNull
  public final RecyclerView feedbackMineRecyclerView;

  @NonNull
  public final View feedbackMineStatusHolder;

  @NonNull
  public final ImageView feedbackMineTitleBack;

  @NonNull
  public final TextView feedbackMineTitleView;

  @NonNull
  public final FeedbackViewLoadingBinding feedbackMineViewLoading;

  public FeedbackMineActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FeedbackViewDataEmptyBinding feedbackMineDataEmpty,
      @NonNull FeedbackViewNoNetworkBinding feedbackMineNoNetwork,
      @NonNull RecyclerView feedbackMineRecyclerView, @NonNull View feedbackMineStatusHolder,
      @NonNull ImageView feedbackMineTitleBack, @NonNull TextView feedbackMineTitleView,
      @NonNull FeedbackViewLoadingBinding feedbackMineViewLoading) {
    this.rootView = rootView;
    this.feedbackMineDataEmpty = feedbackMineDataEmpty;
    this.feedbackMineNoNetwork = feedbackMineNoNetwork;
    this.feedbackMineRecyclerView = feedbackMineRecyclerView;
    this.feedbackMineStatusHolder = feedbackMineStatusHolder;
    this.feedbackMineTitleBack = feedbackMineTitleBack;
    this.feedbackMineTitleView = feedbackMineTitleView;
    this.feedbackMineViewLoading = feedbackMineViewLoading;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
