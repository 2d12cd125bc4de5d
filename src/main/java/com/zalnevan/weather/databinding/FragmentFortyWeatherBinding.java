package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.weather.common.widget.CustomScrollView;
import com.zalnevan.weather.home.module.forty.advertise.AdFortyBottomView;
import com.zalnevan.weather.home.module.forty.advertise.AdFortyMiddleView;
import com.zalnevan.weather.home.module.forty.widget.FortyForecastRainView;
import com.zalnevan.weather.home.module.forty.widget.FortyForecastTempView;
import com.zalnevan.weather.home.module.forty.widget.FortyWeatherDetailCardView;
import com.zalnevan.weather.home.module.forty.widget.FortyWeatherViewPager;
import com.zalnevan.weather.home.module.main.widget.CirclePageIndicator;

/**
 * Holds the views of the forty-day weather fragment layout. Every field is final and set once in
 * the constructor. The fields declared after getRoot are also assigned there.
 */
public final class FragmentFortyWeatherBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FortyWeatherDetailCardView weatherDetailCard;

  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CirclePageIndicator pageIndicator;

  @NonNull
  public final FortyWeatherViewPager forecastViewPager;

  @NonNull
  public final AdFortyBottomView bottomAdView;

  @NonNull
  public final AdFortyMiddleView middleAdView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final FortyForecastRainView forecastRainView;

  @NonNull
  public final TextView temperatureText;

  @NonNull
  public final FortyForecastTempView forecastTempView;

  @NonNull
  public final ViewNetworkErrorBinding networkErrorView;

  /**
   * The parameter order differs from the field order, and callers pass arguments by position.
   * Several parameters share a type: locationIcon, refreshIcon, arrowIcon and closeIcon are all
   * ImageView, and dividerBottom and dividerTop are both View. Swapping two of these still
   * compiles but binds the wrong view, so keep the order exactly in step with every caller.
   */
  public FragmentFortyWeatherBinding(@NonNull RelativeLayout rootView,
      @NonNull FortyForecastRainView forecastRainView, @NonNull FortyForecastTempView forecastTempView,
      @NonNull ImageView backgroundImage, @NonNull CirclePageIndicator pageIndicator,
      @NonNull FortyWeatherViewPager forecastViewPager, @NonNull CustomScrollView scrollView,
      @NonNull FortyWeatherDetailCardView weatherDetailCard,
      @NonNull ViewNetworkErrorBinding networkErrorView, @NonNull ImageView locationIcon,
      @NonNull ImageView refreshIcon, @NonNull TextView temperatureText,
      @NonNull LinearLayout contentLayout, @NonNull AdFortyMiddleView middleAdView,
      @NonNull RelativeLayout headerLayout, @NonNull View dividerBottom, @NonNull ImageView arrowIcon,
      @NonNull TextView titleText, @NonNull View dividerTop, @NonNull ImageView closeIcon,
      @NonNull AdFortyBottomView bottomAdView) {
    this.rootView = rootView;
    this.weatherDetailCard = weatherDetailCard;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.pageIndicator = pageIndicator;
    this.forecastViewPager = forecastViewPager;
    this.bottomAdView = bottomAdView;
    this.middleAdView = middleAdView;
    this.backgroundImage = backgroundImage;
    this.headerLayout = headerLayout;
    this.forecastRainView = forecastRainView;
    this.temperatureText = temperatureText;
    this.forecastTempView = forecastTempView;
    // This is a nested binding, not a View. Its own root holds the error view.
    this.networkErrorView = networkErrorView;
    this.locationIcon = locationIcon;
    this.refreshIcon = refreshIcon;
    this.arrowIcon = arrowIcon;
    this.titleText = titleText;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.closeIcon = closeIcon;
  }

  /**
   * Returns the RelativeLayout passed as the first constructor argument.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
  @NonNull
  public final ImageView locationIcon;
  @NonNull
  public final ImageView refreshIcon;
  @NonNull
  public final ImageView arrowIcon;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final View dividerBottom;
  @NonNull
  public final View dividerTop;
  @NonNull
  public final ImageView closeIcon;
}
