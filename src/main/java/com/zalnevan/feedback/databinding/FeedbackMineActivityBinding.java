/*
 * Binds the mine screen: a LinearLayout root with a recycler view, status holder, back image,
 * title and three nested state views. inflate builds the layout without a parent and hands it to
 * bind, which finds each child by ID, throws on the first missing one, and wraps the state views
 * in their own bindings.
 */
package com.zalnevan.feedback.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.feedback.R;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FeedbackMineActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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

  @NonNull
  public static FeedbackMineActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false leaves the root unattached and drops the root's XML layout
    // params, so the caller must add getRoot to a parent itself.
    return bind(inflater.inflate(R.layout.feedback_mine_activity, null, false));
  }

  @NonNull
  public static FeedbackMineActivityBinding bind(@NonNull View rootView) {
    // This order fixes the indexes used below: 0 data empty, 1 no network, 2 recycler, 3 status
    // holder, 4 back, 5 title, 6 loading.
    int[] ids = {R.id.feedback_mine_data_empty, R.id.feedback_mine_no_network, R.id.feedback_mine_recycler_view,
        R.id.feedback_mine_status_holder, R.id.feedback_mine_title_back, R.id.feedback_mine_title_view,
        R.id.feedback_mine_view_loading};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // Stops at the first absent ID; for example, if only feedback_mine_title_view is missing,
        // indexes 0 to 4 pass and index 5 throws.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // Each cast assumes the found view has the matching class, or ClassCastException is thrown;
    // FeedbackViewDataEmptyBinding.bind can still throw for its missing text view.
    return new FeedbackMineActivityBinding((LinearLayout) rootView, FeedbackViewDataEmptyBinding.bind(views[0]),
        FeedbackViewNoNetworkBinding.bind(views[1]), (RecyclerView) views[2], views[3], (ImageView) views[4],
        (TextView) views[5], FeedbackViewLoadingBinding.bind(views[6]));
  }
}
