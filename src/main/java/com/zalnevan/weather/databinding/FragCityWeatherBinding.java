package com.zalnevan.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.weather.common.widget.FixedRefreshLayout;
import com.zalnevan.weather.home.module.main.widget.NestRecyclerView;

/**
 * rootView and pullRefreshLayout are both FixedRefreshLayout. Nothing here checks whether they are
 * the same instance.
 */
public final class FragCityWeatherBinding implements ViewBinding {
  @NonNull
  public final FixedRefreshLayout rootView;

  @NonNull
  public final ViewNetworkErrorBinding networkErrorView;

  @NonNull
  public final NestRecyclerView forecastList;

  @NonNull
  public final FixedRefreshLayout pullRefreshLayout;

  /**
   * The argument order is root, error view, list, refresh layout. The two FixedRefreshLayout
   * arguments come first and last.
   */
  public FragCityWeatherBinding(@NonNull FixedRefreshLayout rootView,
      @NonNull ViewNetworkErrorBinding networkErrorView, @NonNull NestRecyclerView forecastList,
      @NonNull FixedRefreshLayout pullRefreshLayout) {
    this.rootView = rootView;
    this.networkErrorView = networkErrorView;
    this.forecastList = forecastList;
    this.pullRefreshLayout = pullRefreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
