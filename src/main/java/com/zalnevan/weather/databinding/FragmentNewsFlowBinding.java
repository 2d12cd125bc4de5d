/*
 * Binds fragment_news_flow to a RelativeLayout root plus four children: a SlidingTabLayout, a
 * plain View, a FixedViewPager and a FloatingRefreshView. bind resolves them in declared order and
 * throws NullPointerException with the first missing id's name, so a returned binding has every
 * field set.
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
import com.zalnevan.weather.R;
import com.zalnevan.weather.common.widget.FixedViewPager;
import com.zalnevan.weather.home.module.news.widget.FloatingRefreshView;

public final class FragmentNewsFlowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * SlidingTabLayout comes from the com.flyco.tablayout library; the lookup is cast to it, so a
   * different class under this id throws ClassCastException.
   */
  @NonNull
  public final SlidingTabLayout fragmentNewsFlowTabLayout;

  @NonNull
  public final View fragmentNewsFlowDivider;

  @NonNull
  public final FixedViewPager fragmentNewsFlowViewPager;

  @NonNull
  public final FloatingRefreshView fragmentNewsFlowRefreshView;

  public FragmentNewsFlowBinding(@NonNull RelativeLayout rootView, @NonNull SlidingTabLayout fragmentNewsFlowTabLayout, @NonNull View fragmentNewsFlowDivider, @NonNull FixedViewPager fragmentNewsFlowViewPager, @NonNull FloatingRefreshView fragmentNewsFlowRefreshView) {
    this.rootView = rootView;
    this.fragmentNewsFlowTabLayout = fragmentNewsFlowTabLayout;
    this.fragmentNewsFlowDivider = fragmentNewsFlowDivider;
    this.fragmentNewsFlowViewPager = fragmentNewsFlowViewPager;
    this.fragmentNewsFlowRefreshView = fragmentNewsFlowRefreshView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params unless attachToParent is true, in which case it must be
   * non-null for addView.
   */
  @NonNull
  public static FragmentNewsFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if only fragment_news_flow_refresh_view is missing, the first three lookups succeed
   * and id ends at fragment_news_flow_refresh_view, which the exception reports.
   */
  @NonNull
  public static FragmentNewsFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_news_flow_tab_layout;
      SlidingTabLayout fragmentNewsFlowTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsFlowTabLayout == null) {
        break missingId;
      }
      id = R.id.fragment_news_flow_divider;
      View fragmentNewsFlowDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsFlowDivider == null) {
        break missingId;
      }
      id = R.id.fragment_news_flow_view_pager;
      FixedViewPager fragmentNewsFlowViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsFlowViewPager == null) {
        break missingId;
      }
      id = R.id.fragment_news_flow_refresh_view;
      FloatingRefreshView fragmentNewsFlowRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewsFlowRefreshView == null) {
        break missingId;
      }
      // The root must be a RelativeLayout or the cast throws ClassCastException.
      return new FragmentNewsFlowBinding((RelativeLayout) rootView, fragmentNewsFlowTabLayout, fragmentNewsFlowDivider, fragmentNewsFlowViewPager, fragmentNewsFlowRefreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
