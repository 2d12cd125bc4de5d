package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.weather.home.module.news.widget.NewsFlowToastView;
import com.zalnevan.weather.home.module.news.widget.NewsLoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Like the news channel layout binding, but it also holds a NewsLoadingView.
 */
public final class FragmentNewsChannelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NewsFlowToastView flowToastView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NewsLoadingView loadingView;

  /**
   * rootView and contentLayout are both LinearLayout. A swapped argument order compiles but
   * changes what getRoot returns.
   */
  public FragmentNewsChannelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull LinearLayout contentLayout,
      @NonNull NewsLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NewsFlowToastView flowToastView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.titleText = titleText;
    this.flowToastView = flowToastView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
