package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.zalnevan.weather.common.widget.FixedViewPager;
import com.zalnevan.weather.home.module.news.widget.FloatingRefreshView;

/**
 * Holds the news flow layout: a tab strip, a pager and a floating refresh view.
 */
public final class FragmentNewsFlowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FixedViewPager viewPager;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final View divider;

  /**
   * The parameter order is divider, refreshView, tabLayout, viewPager, which is not the field
   * order.
   */
  public FragmentNewsFlowBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull FloatingRefreshView refreshView,
      @NonNull SlidingTabLayout tabLayout, @NonNull FixedViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.refreshView = refreshView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
  @NonNull
  public final FloatingRefreshView refreshView;
}
