/*
 * Binds the weather_card_view_news_flow layout, a RelativeLayout holding a SlidingTabLayout, a
 * FloatingRefreshView, a divider View and a FixedViewPager. bind looks them up by id in that order
 * and stores all four. The first missing one makes it throw a NullPointerException naming its
 * resource id. inflate always ends in bind.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.flyco.tablayout.SlidingTabLayout;
import com.zalnevan.weather.common.widget.FixedViewPager;
import com.zalnevan.weather.home.module.news.widget.FloatingRefreshView;
import dranerel.weather.R;

/** Binding for layout/weather_card_view_news_flow.xml. */
public final class WeatherCardViewNewsFlowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain View under R.id.weather_card_news_flow_divider, the third lookup in bind.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final FloatingRefreshView refreshView;

  /**
   * SlidingTabLayout from the com.flyco.tablayout library; it is the first view bind checks.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final FixedViewPager viewPager;

  /**
   * Parameter order is divider, refresh, tab, pager, which differs from bind's lookup order of
   * tab, refresh, divider, pager.
   */
  public WeatherCardViewNewsFlowBinding(@NonNull RelativeLayout rootView, @NonNull View dividerView, @NonNull FloatingRefreshView refreshView, @NonNull SlidingTabLayout tabLayout, @NonNull FixedViewPager viewPager) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.refreshView = refreshView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCardViewNewsFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCardViewNewsFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation; the addView below does it only when attachToParent is true.
    View root = inflater.inflate(R.layout.weather_card_view_news_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherCardViewNewsFlowBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported.
    int id;
    missingId: {
      // The tab layout is checked first, so its id is reported whenever it is absent, even if
      // later views are missing too.
      id = R.id.weather_card_news_flow_tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.weather_card_news_flow_refresh_view;
      FloatingRefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }
      id = R.id.weather_card_news_flow_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }
      id = R.id.weather_card_news_flow_view_pager;
      FixedViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // Arguments are reordered to the constructor's parameter order; casting the root to
      // RelativeLayout may throw ClassCastException.
      return new WeatherCardViewNewsFlowBinding((RelativeLayout) rootView, dividerView, refreshView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
