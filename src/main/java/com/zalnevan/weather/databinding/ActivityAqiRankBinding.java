/*
 * Holds typed references to the views of layout activity_aqi_rank, whose root is a LinearLayout.
 * inflate creates the tree, and bind resolves twenty children by ID one after another. bind leaves
 * a labeled block at the first null and throws with that ID's resource name, so a returned binding
 * has every field set. Several fields have names unlike their IDs, so the lookup in bind, not the
 * field name, tells which view a field holds.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;

public final class ActivityAqiRankBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the view with ID aqi_rank_rl_title.
   */
  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final LinearLayout airRankContentLayout;

  @NonNull
  public final LinearLayout airRankLoadingLayout;

  /**
   * Must be an androidx RecyclerView in the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView aqiRankCityRv;

  @NonNull
  public final ImageView aqiRankIvSort;

  @NonNull
  public final LinearLayout aqiRankLlRankSort;

  @NonNull
  public final RelativeLayout aqiRankRlBack;

  @NonNull
  public final RelativeLayout aqiRankRlDesc;

  @NonNull
  public final View aqiRankStatusView;

  @NonNull
  public final TextView aqiRankTvPublishTime;

  @NonNull
  public final TextView aqiRankTvSortName;

  /**
   * Holds the view with ID air_rank_title_view.
   */
  @NonNull
  public final TextView titleView;

  /**
   * Holds the view with ID aqi_rank_view, typed only as View, so any view class there is accepted.
   */
  @NonNull
  public final View listView;

  /**
   * Holds the view with ID aqi_rank_tv_rank_desc.
   */
  @NonNull
  public final TextView footerView;

  /**
   * The first fields map to the _good IDs (aqi_rank_iv_aqi_good, aqi_rank_tv_good_city,
   * aqi_rank_tv_good_aqi), and the last fields map to the matching _bad IDs.
   */
  @NonNull
  public final ImageView firstIconView;

  @NonNull
  public final ImageView lastIconView;

  @NonNull
  public final TextView firstCityView;

  @NonNull
  public final TextView lastCityView;

  @NonNull
  public final TextView firstValueView;

  @NonNull
  public final TextView lastValueView;

  /**
   * Assigns fields in a different order from its parameters. The order has no effect, since each
   * final field is set exactly once from its own parameter.
   */
  public ActivityAqiRankBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout headerView, @NonNull LinearLayout airRankContentLayout, @NonNull LinearLayout airRankLoadingLayout, @NonNull RecyclerView aqiRankCityRv, @NonNull ImageView aqiRankIvSort, @NonNull LinearLayout aqiRankLlRankSort, @NonNull RelativeLayout aqiRankRlBack, @NonNull RelativeLayout aqiRankRlDesc, @NonNull View aqiRankStatusView, @NonNull TextView aqiRankTvPublishTime, @NonNull TextView aqiRankTvSortName, @NonNull TextView titleView, @NonNull View listView, @NonNull TextView footerView, @NonNull ImageView firstIconView, @NonNull ImageView lastIconView, @NonNull TextView firstCityView, @NonNull TextView lastCityView, @NonNull TextView firstValueView, @NonNull TextView lastValueView) {
    this.titleView = titleView;
    this.listView = listView;
    this.footerView = footerView;
    this.firstIconView = firstIconView;
    this.lastIconView = lastIconView;
    this.firstCityView = firstCityView;
    this.lastCityView = lastCityView;
    this.firstValueView = firstValueView;
    this.lastValueView = lastValueView;

    this.rootView = rootView;
    this.headerView = headerView;
    this.airRankContentLayout = airRankContentLayout;
    this.airRankLoadingLayout = airRankLoadingLayout;
    this.aqiRankCityRv = aqiRankCityRv;
    this.aqiRankIvSort = aqiRankIvSort;
    this.aqiRankLlRankSort = aqiRankLlRankSort;
    this.aqiRankRlBack = aqiRankRlBack;
    this.aqiRankRlDesc = aqiRankRlDesc;
    this.aqiRankStatusView = aqiRankStatusView;
    this.aqiRankTvPublishTime = aqiRankTvPublishTime;
    this.aqiRankTvSortName = aqiRankTvSortName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAqiRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAqiRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.activity_aqi_rank, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException;
    // the root is attached before bind can fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAqiRankBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the code after the block can name the missing view.
    int id;
    missingId: {
      // The lookup order runs from headerView through aqiRankTvSortName and then from titleView
      // through lastValueView. This order decides which ID is reported when several views are
      // missing.
      id = R.id.aqi_rank_rl_title;
      RelativeLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      id = R.id.air_rank_content_layout;
      LinearLayout airRankContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (airRankContentLayout == null) {
        break missingId;
      }
      id = R.id.air_rank_loading_layout;
      LinearLayout airRankLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (airRankLoadingLayout == null) {
        break missingId;
      }
      id = R.id.aqi_rank_city_rv;
      RecyclerView aqiRankCityRv = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankCityRv == null) {
        break missingId;
      }
      id = R.id.aqi_rank_iv_sort;
      ImageView aqiRankIvSort = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankIvSort == null) {
        break missingId;
      }
      id = R.id.aqi_rank_ll_rank_sort;
      LinearLayout aqiRankLlRankSort = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankLlRankSort == null) {
        break missingId;
      }
      id = R.id.aqi_rank_rl_back;
      RelativeLayout aqiRankRlBack = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankRlBack == null) {
        break missingId;
      }
      id = R.id.aqi_rank_rl_desc;
      RelativeLayout aqiRankRlDesc = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankRlDesc == null) {
        break missingId;
      }
      id = R.id.aqi_rank_status_view;
      View aqiRankStatusView = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankStatusView == null) {
        break missingId;
      }
      id = R.id.aqi_rank_tv_publish_time;
      TextView aqiRankTvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankTvPublishTime == null) {
        break missingId;
      }
      id = R.id.aqi_rank_tv_sort_name;
      TextView aqiRankTvSortName = ViewBindings.findChildViewById(rootView, id);
      if (aqiRankTvSortName == null) {
        break missingId;
      }
      // From here the looked-up IDs differ in form from the field names, so check the ID, not the
      // name, before changing the layout.
      id = R.id.air_rank_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.aqi_rank_view;
      View listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }
      id = R.id.aqi_rank_tv_rank_desc;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      // The good and bad icon, city and value views are checked in alternating pairs, good before
      // bad.
      id = R.id.aqi_rank_iv_aqi_good;
      ImageView firstIconView = ViewBindings.findChildViewById(rootView, id);
      if (firstIconView == null) {
        break missingId;
      }
      id = R.id.aqi_rank_iv_aqi_bad;
      ImageView lastIconView = ViewBindings.findChildViewById(rootView, id);
      if (lastIconView == null) {
        break missingId;
      }
      id = R.id.aqi_rank_tv_good_city;
      TextView firstCityView = ViewBindings.findChildViewById(rootView, id);
      if (firstCityView == null) {
        break missingId;
      }
      id = R.id.aqi_rank_tv_bad_city;
      TextView lastCityView = ViewBindings.findChildViewById(rootView, id);
      if (lastCityView == null) {
        break missingId;
      }
      id = R.id.aqi_rank_tv_good_aqi;
      TextView firstValueView = ViewBindings.findChildViewById(rootView, id);
      if (firstValueView == null) {
        break missingId;
      }
      id = R.id.aqi_rank_tv_bad_aqi;
      TextView lastValueView = ViewBindings.findChildViewById(rootView, id);
      if (lastValueView == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a root of another class throws ClassCastException
      // after all twenty lookups succeed.
      return new ActivityAqiRankBinding((LinearLayout) rootView, headerView, airRankContentLayout, airRankLoadingLayout, aqiRankCityRv, aqiRankIvSort, aqiRankLlRankSort, aqiRankRlBack, aqiRankRlDesc, aqiRankStatusView, aqiRankTvPublishTime, aqiRankTvSortName, titleView, listView, footerView, firstIconView, lastIconView, firstCityView, lastCityView, firstValueView, lastValueView);
    }
    // Reached only after a break; getResourceName turns the failed ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
