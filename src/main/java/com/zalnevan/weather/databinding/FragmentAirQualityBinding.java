/*
 * Binds the fragment_air_quality layout: a LinearLayout root holding a title bar, loading, empty
 * and content containers, an AQI dashboard, pollutant and ranking rows, hourly and daily trend
 * views, and three custom ad views. inflate creates the tree and passes its root to bind. bind
 * resolves all twenty-three children by id in a fixed order and then calls the constructor. The
 * first null lookup aborts with a NullPointerException naming that id.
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
import com.zalnevan.weather.common.widget.CustomScrollView;
import com.zalnevan.weather.home.module.aqi.advertise.AdAqiBottomView;
import com.zalnevan.weather.home.module.aqi.advertise.AdAqiLowerLeftView;
import com.zalnevan.weather.home.module.aqi.advertise.AdAqiMiddleView;
import com.zalnevan.weather.home.module.aqi.widget.AqiDailyTrendView;
import com.zalnevan.weather.home.module.aqi.widget.AqiDashboardView;
import com.zalnevan.weather.home.module.aqi.widget.AqiHourlyTrendContainer;

public final class FragmentAirQualityBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout; any other root type throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up by air_quality_status_view and held as a plain View, so any view type under that id
   * is accepted.
   */
  @NonNull
  public final View airQualityStatusView;

  @NonNull
  public final RelativeLayout airQualityRlBack;

  @NonNull
  public final TextView airQualityTitleView;

  @NonNull
  public final ImageView airQualityTitleIvLoc;

  /**
   * The loading, empty and content containers are three separate children; this binding only
   * exposes them and changes the visibility of none.
   */
  @NonNull
  public final LinearLayout airQualityLoadingLayout;

  @NonNull
  public final LinearLayout airQualityEmptyLayout;

  @NonNull
  public final TextView airQualityRetryButton;

  /**
   * Held as the app's CustomScrollView; a plain ScrollView under air_quality_content_layout would
   * fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final CustomScrollView airQualityContentLayout;

  /**
   * Named circleView but typed AqiDashboardView, and read from air_quality_circle_view.
   */
  @NonNull
  public final AqiDashboardView airQualityCircleView;

  @NonNull
  public final TextView airQualitySuggestTipsView;

  /**
   * Publish time and suggest tips are both TextViews read from separate ids; the binding sets no
   * text on either.
   */
  @NonNull
  public final TextView airQualityPublishTimeView;

  /**
   * Both this container and its title are found from the root by id, not through each other, since
   * the lookup searches the whole subtree below rootView.
   */
  @NonNull
  public final LinearLayout airQualityMainPollutantLayout;

  @NonNull
  public final TextView airQualityMainPollutantTvTitle;

  @NonNull
  public final RecyclerView airQualityRecyclerView;

  /**
   * Field prefixes mix airQuality, aqiFrag and aqiQuality; each follows its own id, here
   * aqi_frag_rl_rank_enter.
   */
  @NonNull
  public final RelativeLayout aqiFragRlRankEnter;

  @NonNull
  public final TextView aqiFragTvRankDesc;

  /**
   * Each of the three ad fields has its own class (AdAqiLowerLeftView, AdAqiMiddleView,
   * AdAqiBottomView), so they cannot be swapped in the constructor without a compile error.
   */
  @NonNull
  public final AdAqiLowerLeftView airQualityLeftAdView;

  @NonNull
  public final TextView aqiQualityHourlyTrendTitleView;

  @NonNull
  public final AqiHourlyTrendContainer airQualityHourlyTrendView;

  @NonNull
  public final AdAqiMiddleView aqiQualityAbove48hAdView;

  @NonNull
  public final TextView aqiQualityDailyTrendTitleView;

  @NonNull
  public final AqiDailyTrendView airQualityDailyTrendView;

  /**
   * The last field; its id is the last lookup in bind, so it is reported only when every other
   * view is present.
   */
  @NonNull
  public final AdAqiBottomView aqiQualityBottomAdView;

  /**
   * Takes twenty-four parameters, many sharing a type: eight are TextView, so a misordered call
   * compiles and quietly sends text to the wrong view. The order here matches both the field order
   * and the lookup order in bind.
   */
  public FragmentAirQualityBinding(@NonNull LinearLayout rootView, @NonNull View airQualityStatusView, @NonNull RelativeLayout airQualityRlBack, @NonNull TextView airQualityTitleView, @NonNull ImageView airQualityTitleIvLoc, @NonNull LinearLayout airQualityLoadingLayout, @NonNull LinearLayout airQualityEmptyLayout, @NonNull TextView airQualityRetryButton, @NonNull CustomScrollView airQualityContentLayout, @NonNull AqiDashboardView airQualityCircleView, @NonNull TextView airQualitySuggestTipsView, @NonNull TextView airQualityPublishTimeView, @NonNull LinearLayout airQualityMainPollutantLayout, @NonNull TextView airQualityMainPollutantTvTitle, @NonNull RecyclerView airQualityRecyclerView, @NonNull RelativeLayout aqiFragRlRankEnter, @NonNull TextView aqiFragTvRankDesc, @NonNull AdAqiLowerLeftView airQualityLeftAdView, @NonNull TextView aqiQualityHourlyTrendTitleView, @NonNull AqiHourlyTrendContainer airQualityHourlyTrendView, @NonNull AdAqiMiddleView aqiQualityAbove48hAdView, @NonNull TextView aqiQualityDailyTrendTitleView, @NonNull AqiDailyTrendView airQualityDailyTrendView, @NonNull AdAqiBottomView aqiQualityBottomAdView) {
    this.rootView = rootView;
    this.airQualityStatusView = airQualityStatusView;
    this.airQualityRlBack = airQualityRlBack;
    this.airQualityTitleView = airQualityTitleView;
    this.airQualityTitleIvLoc = airQualityTitleIvLoc;
    this.airQualityLoadingLayout = airQualityLoadingLayout;
    this.airQualityEmptyLayout = airQualityEmptyLayout;
    this.airQualityRetryButton = airQualityRetryButton;
    this.airQualityContentLayout = airQualityContentLayout;
    this.airQualityCircleView = airQualityCircleView;
    this.airQualitySuggestTipsView = airQualitySuggestTipsView;
    this.airQualityPublishTimeView = airQualityPublishTimeView;
    this.airQualityMainPollutantLayout = airQualityMainPollutantLayout;
    this.airQualityMainPollutantTvTitle = airQualityMainPollutantTvTitle;
    this.airQualityRecyclerView = airQualityRecyclerView;
    this.aqiFragRlRankEnter = aqiFragRlRankEnter;
    this.aqiFragTvRankDesc = aqiFragTvRankDesc;
    this.airQualityLeftAdView = airQualityLeftAdView;
    this.aqiQualityHourlyTrendTitleView = aqiQualityHourlyTrendTitleView;
    this.airQualityHourlyTrendView = airQualityHourlyTrendView;
    this.aqiQualityAbove48hAdView = aqiQualityAbove48hAdView;
    this.aqiQualityDailyTrendTitleView = aqiQualityDailyTrendTitleView;
    this.airQualityDailyTrendView = airQualityDailyTrendView;
    this.aqiQualityBottomAdView = aqiQualityBottomAdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirQualityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so inflate returns the layout root; bind needs that LinearLayout rather
    // than parent, and attachment happens below only if requested.
    View root = inflater.inflate(R.layout.fragment_air_quality, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids; only the descendants of the root are
   * searched, not the root itself.
   */
  @NonNull
  public static FragmentAirQualityBinding bind(@NonNull View rootView) {
    int id;
    // Checks run top to bottom in field order; the first null breaks out with id holding that
    // resource, and the constructor call is reached only when all twenty-three pass.
    missingId: {
      id = R.id.air_quality_status_view;
      View airQualityStatusView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityStatusView == null) {
        break missingId;
      }
      id = R.id.air_quality_rl_back;
      RelativeLayout airQualityRlBack = ViewBindings.findChildViewById(rootView, id);
      if (airQualityRlBack == null) {
        break missingId;
      }
      id = R.id.air_quality_title_view;
      TextView airQualityTitleView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityTitleView == null) {
        break missingId;
      }
      id = R.id.air_quality_title_iv_loc;
      ImageView airQualityTitleIvLoc = ViewBindings.findChildViewById(rootView, id);
      if (airQualityTitleIvLoc == null) {
        break missingId;
      }
      id = R.id.air_quality_loading_layout;
      LinearLayout airQualityLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (airQualityLoadingLayout == null) {
        break missingId;
      }
      id = R.id.air_quality_empty_layout;
      LinearLayout airQualityEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (airQualityEmptyLayout == null) {
        break missingId;
      }
      // The retry button is held as a TextView, so the element under this id must be a TextView or
      // a subclass of it.
      id = R.id.air_quality_retry_button;
      TextView airQualityRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (airQualityRetryButton == null) {
        break missingId;
      }
      id = R.id.air_quality_content_layout;
      CustomScrollView airQualityContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (airQualityContentLayout == null) {
        break missingId;
      }
      id = R.id.air_quality_circle_view;
      AqiDashboardView airQualityCircleView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityCircleView == null) {
        break missingId;
      }
      id = R.id.air_quality_suggest_tips_view;
      TextView airQualitySuggestTipsView = ViewBindings.findChildViewById(rootView, id);
      if (airQualitySuggestTipsView == null) {
        break missingId;
      }
      id = R.id.air_quality_publish_time_view;
      TextView airQualityPublishTimeView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityPublishTimeView == null) {
        break missingId;
      }
      id = R.id.air_quality_main_pollutant_layout;
      LinearLayout airQualityMainPollutantLayout = ViewBindings.findChildViewById(rootView, id);
      if (airQualityMainPollutantLayout == null) {
        break missingId;
      }
      id = R.id.air_quality_main_pollutant_tv_title;
      TextView airQualityMainPollutantTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (airQualityMainPollutantTvTitle == null) {
        break missingId;
      }
      id = R.id.air_quality_recycler_view;
      RecyclerView airQualityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityRecyclerView == null) {
        break missingId;
      }
      id = R.id.aqi_frag_rl_rank_enter;
      RelativeLayout aqiFragRlRankEnter = ViewBindings.findChildViewById(rootView, id);
      if (aqiFragRlRankEnter == null) {
        break missingId;
      }
      id = R.id.aqi_frag_tv_rank_desc;
      TextView aqiFragTvRankDesc = ViewBindings.findChildViewById(rootView, id);
      if (aqiFragTvRankDesc == null) {
        break missingId;
      }
      // The ad views are custom classes; their ids must point at elements of exactly these types,
      // otherwise assignment throws ClassCastException instead of giving the missing-view message.
      id = R.id.air_quality_left_ad_view;
      AdAqiLowerLeftView airQualityLeftAdView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityLeftAdView == null) {
        break missingId;
      }
      id = R.id.aqi_quality_hourly_trend_title_view;
      TextView aqiQualityHourlyTrendTitleView = ViewBindings.findChildViewById(rootView, id);
      if (aqiQualityHourlyTrendTitleView == null) {
        break missingId;
      }
      id = R.id.air_quality_hourly_trend_view;
      // Held as AqiHourlyTrendContainer, while the daily trend uses AqiDailyTrendView, so the two
      // trend fields have different types.
      AqiHourlyTrendContainer airQualityHourlyTrendView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityHourlyTrendView == null) {
        break missingId;
      }
      id = R.id.aqi_quality_above_48h_ad_view;
      AdAqiMiddleView aqiQualityAbove48hAdView = ViewBindings.findChildViewById(rootView, id);
      if (aqiQualityAbove48hAdView == null) {
        break missingId;
      }
      id = R.id.aqi_quality_daily_trend_title_view;
      TextView aqiQualityDailyTrendTitleView = ViewBindings.findChildViewById(rootView, id);
      if (aqiQualityDailyTrendTitleView == null) {
        break missingId;
      }
      id = R.id.air_quality_daily_trend_view;
      AqiDailyTrendView airQualityDailyTrendView = ViewBindings.findChildViewById(rootView, id);
      if (airQualityDailyTrendView == null) {
        break missingId;
      }
      id = R.id.aqi_quality_bottom_ad_view;
      AdAqiBottomView aqiQualityBottomAdView = ViewBindings.findChildViewById(rootView, id);
      if (aqiQualityBottomAdView == null) {
        break missingId;
      }
      // Arguments are passed in the constructor's declared order; adding a view means changing the
      // field, the constructor, this lookup chain and this call together.
      return new FragmentAirQualityBinding((LinearLayout) rootView, airQualityStatusView, airQualityRlBack, airQualityTitleView, airQualityTitleIvLoc, airQualityLoadingLayout, airQualityEmptyLayout, airQualityRetryButton, airQualityContentLayout, airQualityCircleView, airQualitySuggestTipsView, airQualityPublishTimeView, airQualityMainPollutantLayout, airQualityMainPollutantTvTitle, airQualityRecyclerView, aqiFragRlRankEnter, aqiFragTvRankDesc, airQualityLeftAdView, aqiQualityHourlyTrendTitleView, airQualityHourlyTrendView, aqiQualityAbove48hAdView, aqiQualityDailyTrendTitleView, airQualityDailyTrendView, aqiQualityBottomAdView);
    }
    // Example: if air_quality_retry_button is absent but the six views before it exist, id still
    // holds that resource and the message ends with id/air_quality_retry_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
