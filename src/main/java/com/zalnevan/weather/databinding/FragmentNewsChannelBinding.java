/*
 * Gives typed access to the six required children of fragment_news_channel. inflate creates the
 * layout without having the inflater attach it, optionally adds it to parent, and passes the root
 * to bind. bind looks up the refresh view, recycler view, empty view, retry button, loading view
 * and tips view in that order, and constructs the binding only if all are present. The first
 * missing one ends the search and its resource name goes into a NullPointerException, so later ids
 * are not checked.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalnevan.weather.R;
import com.zalnevan.weather.home.module.news.widget.NewsFlowToastView;
import com.zalnevan.weather.home.module.news.widget.NewsLoadingView;

public final class FragmentNewsChannelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout fragmentNewsChannelRefreshView;

  @NonNull
  public final RecyclerView fragmentNewsChannelRecyclerView;

  @NonNull
  public final LinearLayout fragmentNewsChannelEmptyView;

  /**
   * Looked up from the root rather than from the empty view, so it is found at any depth below the
   * root.
   */
  @NonNull
  public final TextView emptyDataRetryButton;

  @NonNull
  public final NewsLoadingView fragmentNewsChannelLoadingView;

  @NonNull
  public final NewsFlowToastView fragmentNewsChannelTipsView;

  public FragmentNewsChannelBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout fragmentNewsChannelRefreshView, @NonNull RecyclerView fragmentNewsChannelRecyclerView, @NonNull LinearLayout fragmentNewsChannelEmptyView, @NonNull TextView emptyDataRetryButton, @NonNull NewsLoadingView fragmentNewsChannelLoadingView, @NonNull NewsFlowToastView fragmentNewsChannelTipsView) {
    this.rootView = rootView;
    this.fragmentNewsChannelRefreshView = fragmentNewsChannelRefreshView;
    this.fragmentNewsChannelRecyclerView = fragmentNewsChannelRecyclerView;
    this.fragmentNewsChannelEmptyView = fragmentNewsChannelEmptyView;
    this.emptyDataRetryButton = emptyDataRetryButton;
    this.fragmentNewsChannelLoadingView = fragmentNewsChannelLoadingView;
    this.fragmentNewsChannelTipsView = fragmentNewsChannelTipsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the root's layout attributes are
   * then not turned into layout params.
   */
  @NonNull
  public static FragmentNewsChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params only; with attachToParent true it must be non-null, or
   * addView throws NullPointerException.
   */
  @NonNull
  public static FragmentNewsChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with fragment_news_channel_refresh_view and fragment_news_channel_recycler_view
   * present but fragment_news_channel_empty_view absent, the third check breaks out and the
   * message is Missing required view with ID: followed by the resource name of the empty view id.
   */
  @NonNull
  public static FragmentNewsChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_news_channel_refresh_view;
      SmartRefreshLayout fragmentNewsChannelRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsChannelRefreshView == null) {
        break missingId;
      }
      id = R.id.fragment_news_channel_recycler_view;
      RecyclerView fragmentNewsChannelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsChannelRecyclerView == null) {
        break missingId;
      }
      id = R.id.fragment_news_channel_empty_view;
      LinearLayout fragmentNewsChannelEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsChannelEmptyView == null) {
        break missingId;
      }
      id = R.id.empty_data_retry_button;
      TextView emptyDataRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataRetryButton == null) {
        break missingId;
      }
      id = R.id.fragment_news_channel_loading_view;
      NewsLoadingView fragmentNewsChannelLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsChannelLoadingView == null) {
        break missingId;
      }
      id = R.id.fragment_news_channel_tips_view;
      NewsFlowToastView fragmentNewsChannelTipsView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsChannelTipsView == null) {
        break missingId;
      }
      return new FragmentNewsChannelBinding((LinearLayout) rootView, fragmentNewsChannelRefreshView, fragmentNewsChannelRecyclerView, fragmentNewsChannelEmptyView, emptyDataRetryButton, fragmentNewsChannelLoadingView, fragmentNewsChannelTipsView);
    }
    // Runs only after a break; it converts id to its resource name, and that call throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
