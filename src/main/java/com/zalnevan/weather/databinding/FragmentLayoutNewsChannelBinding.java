/*
 * Binds the fragment_layout_news_channel layout: inflate creates the view tree and bind resolves
 * five children by id, in order, into final fields, throwing NullPointerException that names the
 * first id it cannot find. The ids behind the fields differ from their names, for example
 * titleText holds the view with id empty_data_retry_button and contentLayout the one with id
 * fragment_news_channel_empty_view.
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

public final class FragmentLayoutNewsChannelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NewsFlowToastView flowToastView;

  /**
   * Assigns references without checks; only bind guarantees they are non-null and of the declared
   * types.
   */
  public FragmentLayoutNewsChannelBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull NewsFlowToastView flowToastView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.flowToastView = flowToastView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutNewsChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true a null parent makes addView throw NullPointerException; otherwise
   * parent only supplies layout params to the root.
   */
  @NonNull
  public static FragmentLayoutNewsChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_layout_news_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported: with the refresh layout and tips view both
   * missing, the message names fragment_news_channel_refresh_layout because it is searched first.
   */
  @NonNull
  public static FragmentLayoutNewsChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_data_retry_button;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.fragment_news_channel_empty_view;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.fragment_news_channel_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.fragment_news_channel_refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.fragment_news_channel_tips_view;
      NewsFlowToastView flowToastView = ViewBindings.findChildViewById(rootView, id);
      if (flowToastView == null) {
        break missingId;
      }
      // The root cast requires a LinearLayout; any other root type throws ClassCastException.
      return new FragmentLayoutNewsChannelBinding((LinearLayout) rootView, titleText, contentLayout, recyclerView, refreshLayout, flowToastView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
