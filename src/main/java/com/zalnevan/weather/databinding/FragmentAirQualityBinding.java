package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.weather.common.widget.CustomScrollView;
import com.zalnevan.weather.home.module.aqi.advertise.AdAqiBottomView;
import com.zalnevan.weather.home.module.aqi.advertise.AdAqiLowerLeftView;
import com.zalnevan.weather.home.module.aqi.advertise.AdAqiMiddleView;
import com.zalnevan.weather.home.module.aqi.widget.AqiDailyTrendView;
import com.zalnevan.weather.home.module.aqi.widget.AqiDashboardView;
import com.zalnevan.weather.home.module.aqi.widget.AqiHourlyTrendContainer;

/**
 * Binds the air quality screen: dashboard, trend views, pollutant list, suggestion block, ad
 * views, and update and source texts, all under a LinearLayout root.
 */
public final class FragmentAirQualityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AqiDashboardView dashboardView;

  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final AqiDailyTrendView dailyTrendView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final AqiHourlyTrendContainer hourlyTrendContainer;

  /**
   * lowerLeftBannerAdView, middleNativeAdView and bottomNativeAdView each have their own type, so
   * they cannot be swapped with each other.
   */
  @NonNull
  public final AdAqiLowerLeftView lowerLeftBannerAdView;

  @NonNull
  public final LinearLayout pollutantLayout;

  @NonNull
  public final LinearLayout suggestionLayout;

  @NonNull
  public final TextView aqiLevelText;

  @NonNull
  public final TextView aqiValueText;

  @NonNull
  public final RecyclerView pollutantList;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RelativeLayout middleContainerLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView suggestionTitleImage;

  @NonNull
  public final TextView suggestionText;

  @NonNull
  public final View separatorView;

  @NonNull
  public final RelativeLayout bottomContainerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AdAqiMiddleView middleNativeAdView;

  @NonNull
  public final AdAqiBottomView bottomNativeAdView;

  @NonNull
  public final TextView updateTimeText;

  @NonNull
  public final TextView sourceText;

  /**
   * Takes twenty-five arguments in field order. Eight are TextView, four LinearLayout, two
   * RelativeLayout and two plain View, so swaps within those groups still compile. Only types used
   * once are checked by the compiler.
   */
  public FragmentAirQualityBinding(@NonNull LinearLayout rootView,
      @NonNull AqiDashboardView dashboardView, @NonNull CustomScrollView scrollView,
      @NonNull AqiDailyTrendView dailyTrendView, @NonNull LinearLayout headerLayout,
      @NonNull AqiHourlyTrendContainer hourlyTrendContainer,
      @NonNull AdAqiLowerLeftView lowerLeftBannerAdView, @NonNull LinearLayout pollutantLayout,
      @NonNull LinearLayout suggestionLayout, @NonNull TextView aqiLevelText,
      @NonNull TextView aqiValueText, @NonNull RecyclerView pollutantList,
      @NonNull TextView descriptionText, @NonNull RelativeLayout middleContainerLayout,
      @NonNull View dividerView, @NonNull TextView footerText,
      @NonNull ImageView suggestionTitleImage, @NonNull TextView suggestionText,
      @NonNull View separatorView, @NonNull RelativeLayout bottomContainerLayout,
      @NonNull TextView titleText, @NonNull AdAqiMiddleView middleNativeAdView,
      @NonNull AdAqiBottomView bottomNativeAdView, @NonNull TextView updateTimeText,
      @NonNull TextView sourceText) {
    this.rootView = rootView;
    this.dashboardView = dashboardView;
    this.scrollView = scrollView;
    this.dailyTrendView = dailyTrendView;
    this.headerLayout = headerLayout;
    this.hourlyTrendContainer = hourlyTrendContainer;
    this.lowerLeftBannerAdView = lowerLeftBannerAdView;
    this.pollutantLayout = pollutantLayout;
    this.suggestionLayout = suggestionLayout;
    // aqiLevelText comes before aqiValueText. Mixing them up would show the level where the value
    // belongs.
    this.aqiLevelText = aqiLevelText;
    this.aqiValueText = aqiValueText;
    this.pollutantList = pollutantList;
    this.descriptionText = descriptionText;
    this.middleContainerLayout = middleContainerLayout;
    // dividerView and separatorView are both plain View and sit far apart in the argument list.
    this.dividerView = dividerView;
    this.footerText = footerText;
    this.suggestionTitleImage = suggestionTitleImage;
    this.suggestionText = suggestionText;
    this.separatorView = separatorView;
    this.bottomContainerLayout = bottomContainerLayout;
    this.titleText = titleText;
    this.middleNativeAdView = middleNativeAdView;
    this.bottomNativeAdView = bottomNativeAdView;
    // updateTimeText and sourceText are the last two arguments, after the ad views.
    this.updateTimeText = updateTimeText;
    this.sourceText = sourceText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
