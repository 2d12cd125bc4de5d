package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.weather.home.module.news.widget.NewsFlowToastView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of the news channel layout, with a LinearLayout as root.
 */
public final class FragmentLayoutNewsChannelBinding implements ViewBinding {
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

  /**
   * Arguments are positional, and rootView and contentLayout are both LinearLayout. Swapping them
   * compiles but makes getRoot return the inner layout.
   */
  public FragmentLayoutNewsChannelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull NewsFlowToastView flowToastView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.flowToastView = flowToastView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
