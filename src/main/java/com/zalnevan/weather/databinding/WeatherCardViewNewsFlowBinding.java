package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.zalnevan.weather.common.widget.FixedViewPager;
import com.zalnevan.weather.home.module.news.widget.FloatingRefreshView;

/**
 * Binding for the news feed card: a SlidingTabLayout, a FixedViewPager, a divider and a
 * FloatingRefreshView in a RelativeLayout root.
 */
public final class WeatherCardViewNewsFlowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final FloatingRefreshView refreshView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final FixedViewPager viewPager;

  /**
   * The views are stored as passed; nothing is looked up or checked here.
   */
  public WeatherCardViewNewsFlowBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerView, @NonNull FloatingRefreshView refreshView,
      @NonNull SlidingTabLayout tabLayout, @NonNull FixedViewPager viewPager) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.refreshView = refreshView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
