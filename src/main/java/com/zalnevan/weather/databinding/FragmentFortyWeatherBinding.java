/*
 * Holds typed references to the views of the fragment_forty_weather layout, so callers avoid
 * repeated id lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * walks nineteen child ids in a fixed order, wraps the view with id forty_weather_empty_layout in
 * a ViewNetworkErrorBinding, and passes everything to the constructor; getRoot then returns the
 * RelativeLayout root. The first id not found stops the walk and goes into the message of a
 * NullPointerException, so a binding is only built when every reference has been found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;
import com.zalnevan.weather.common.widget.CustomScrollView;
import com.zalnevan.weather.home.module.forty.advertise.AdFortyBottomView;
import com.zalnevan.weather.home.module.forty.advertise.AdFortyMiddleView;
import com.zalnevan.weather.home.module.forty.widget.FortyForecastRainView;
import com.zalnevan.weather.home.module.forty.widget.FortyForecastTempView;
import com.zalnevan.weather.home.module.forty.widget.FortyWeatherDetailCardView;
import com.zalnevan.weather.home.module.forty.widget.FortyWeatherViewPager;
import com.zalnevan.weather.home.module.main.widget.CirclePageIndicator;

public final class FragmentFortyWeatherBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the object getRoot returns; bind gets it by casting the view
   * it was given, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout fortyWeatherRootView;

  /**
   * Found under id forty_weather_status_view and kept as a plain View, so the layout may use any
   * widget class for it.
   */
  @NonNull
  public final View fortyWeatherStatusView;

  @NonNull
  public final ImageView fortyWeatherTopBgView;

  @NonNull
  public final ImageView fortyWeatherTopImageView;

  @NonNull
  public final ImageView fortyWeatherBackView;

  @NonNull
  public final TextView fortyWeatherTitleView;

  @NonNull
  public final ImageView fortyWeatherTitleIvLoc;

  @NonNull
  public final LinearLayout fortyWeatherLoadingLayout;

  /**
   * Not a view but a nested binding, made by ViewNetworkErrorBinding.bind from the view with id
   * forty_weather_empty_layout; that layout's own views are reached through it.
   */
  @NonNull
  public final ViewNetworkErrorBinding fortyWeatherEmptyLayout;

  @NonNull
  public final CustomScrollView fortyWeatherContentLayout;

  @NonNull
  public final ImageView fortyWeatherIndicatorPrevView;

  @NonNull
  public final TextView fortyWeatherIndicatorTextView;

  @NonNull
  public final ImageView fortyWeatherIndicatorNextView;

  /**
   * findChildViewById returns a generic type that is cast at the assignment in bind, so a view of
   * another class under this id fails there with ClassCastException.
   */
  @NonNull
  public final FortyWeatherViewPager fortyWeatherCalendarViewPager;

  @NonNull
  public final CirclePageIndicator fortyWeatherCalendarIndicator;

  @NonNull
  public final FortyWeatherDetailCardView fortyWeatherDetailCardView;

  @NonNull
  public final AdFortyMiddleView fortyWeatherNormalAdvertiseView;

  @NonNull
  public final FortyForecastTempView fortyFragWeatherForecastTempView;

  @NonNull
  public final FortyForecastRainView fortyFragWeatherForecastRainView;

  @NonNull
  public final AdFortyBottomView fortyWeatherVideoAdvertiseView;

  public FragmentFortyWeatherBinding(@NonNull RelativeLayout fortyWeatherRootView, @NonNull View fortyWeatherStatusView, @NonNull ImageView fortyWeatherTopBgView, @NonNull ImageView fortyWeatherTopImageView, @NonNull ImageView fortyWeatherBackView, @NonNull TextView fortyWeatherTitleView, @NonNull ImageView fortyWeatherTitleIvLoc, @NonNull LinearLayout fortyWeatherLoadingLayout, @NonNull ViewNetworkErrorBinding fortyWeatherEmptyLayout, @NonNull CustomScrollView fortyWeatherContentLayout, @NonNull ImageView fortyWeatherIndicatorPrevView, @NonNull TextView fortyWeatherIndicatorTextView, @NonNull ImageView fortyWeatherIndicatorNextView, @NonNull FortyWeatherViewPager fortyWeatherCalendarViewPager, @NonNull CirclePageIndicator fortyWeatherCalendarIndicator, @NonNull FortyWeatherDetailCardView fortyWeatherDetailCardView, @NonNull AdFortyMiddleView fortyWeatherNormalAdvertiseView, @NonNull FortyForecastTempView fortyFragWeatherForecastTempView, @NonNull FortyForecastRainView fortyFragWeatherForecastRainView, @NonNull AdFortyBottomView fortyWeatherVideoAdvertiseView) {
    this.fortyWeatherRootView = fortyWeatherRootView;
    this.fortyWeatherStatusView = fortyWeatherStatusView;
    this.fortyWeatherTopBgView = fortyWeatherTopBgView;
    this.fortyWeatherTopImageView = fortyWeatherTopImageView;
    this.fortyWeatherBackView = fortyWeatherBackView;
    this.fortyWeatherTitleView = fortyWeatherTitleView;
    this.fortyWeatherTitleIvLoc = fortyWeatherTitleIvLoc;
    this.fortyWeatherLoadingLayout = fortyWeatherLoadingLayout;
    this.fortyWeatherEmptyLayout = fortyWeatherEmptyLayout;
    this.fortyWeatherContentLayout = fortyWeatherContentLayout;
    this.fortyWeatherIndicatorPrevView = fortyWeatherIndicatorPrevView;
    this.fortyWeatherIndicatorTextView = fortyWeatherIndicatorTextView;
    this.fortyWeatherIndicatorNextView = fortyWeatherIndicatorNextView;
    this.fortyWeatherCalendarViewPager = fortyWeatherCalendarViewPager;
    this.fortyWeatherCalendarIndicator = fortyWeatherCalendarIndicator;
    this.fortyWeatherDetailCardView = fortyWeatherDetailCardView;
    this.fortyWeatherNormalAdvertiseView = fortyWeatherNormalAdvertiseView;
    this.fortyFragWeatherForecastTempView = fortyFragWeatherForecastTempView;
    this.fortyFragWeatherForecastRainView = fortyFragWeatherForecastRainView;
    this.fortyWeatherVideoAdvertiseView = fortyWeatherVideoAdvertiseView;
  }

  /**
   * Returns the root with its concrete RelativeLayout type, narrowing the View return type
   * declared by ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return fortyWeatherRootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes are not turned into layout params
   * and the root is attached nowhere.
   */
  @NonNull
  public static FragmentFortyWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true: parent still supplies the
   * root's layout params, and inflate returns the layout root rather than parent, which is what
   * bind needs. With attachToParent true, parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentFortyWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forty_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in declaration order; a lookup that yields null breaks out of the
   * labeled block with id still holding the id just searched. Example: if
   * forty_weather_status_view and forty_weather_top_bg_view exist but forty_weather_top_image_view
   * is absent, the walk stops at the third lookup and the exception names
   * forty_weather_top_image_view, even if later views are missing too.
   */
  @NonNull
  public static FragmentFortyWeatherBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives the break and identifies the missing
    // view.
    int id;
    missingId: {
      id = R.id.forty_weather_status_view;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null when rootView is not a ViewGroup.
      View fortyWeatherStatusView = ViewBindings.findChildViewById(rootView, id);
      if (fortyWeatherStatusView == null) {
        break missingId;
      }
      id = R.id.forty_weather_top_bg_view;
      ImageView fortyWeatherTopBgView = ViewBindings.findChildViewById(rootView, id);
      if (fortyWeatherTopBgView == null) {
        break missingId;
      }
      id = R.id.forty_weather_top_image_view;
      ImageView fortyWeatherTopImageView = ViewBindings.findChildViewById(rootView, id);
      if (fortyWeatherTopImageView == null) {
        break missingId;
      }
      id = R.id.forty_weather_back_view;
      ImageView fortyWeatherBackView = ViewBindings.findChildViewById(rootView, id);
      if (fortyWeatherBackView == null) {
        break missingId;
      }
      id = R.id.forty_weather_title_view;
      TextView fortyWeatherTitleView = ViewBindings.findChildViewById(rootView, id);
      if (fortyWeatherTitleView == null) {
        break missingId;
      }
      id = R.id.forty_weather_title_iv_loc;
      ImageView fortyWeatherTitleIvLoc = ViewBindings.findChildViewById(rootView, id);
      if (fortyWeatherTitleIvLoc == null) {
        break missingId;
      }
      id = R.id.forty_weather_loading_layout;
      LinearLayout fortyWeatherLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (fortyWeatherLoadingLayout == null) {
        break missingId;
      }
      id = R.id.forty_weather_empty_layout;
      View fortyWeatherEmptyLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (fortyWeatherEmptyLayoutView == null) {
        break missingId;
      }
      // The nested bind runs only after the container view has been found, so it never receives
      // null.
      ViewNetworkErrorBinding fortyWeatherEmptyLayout = ViewNetworkErrorBinding.bind(fortyWeatherEmptyLayoutView);
      id = R.id.forty_weather_content_layout;
      CustomScrollView fortyWeatherContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fortyWeatherContentLayout == null) {
        break missingId;
      }
      id = R.id.forty_weather_indicator_prev_view;
      ImageView fortyWeatherIndicatorPrevView = ViewBindings.findChildViewById(rootView, id);
      if (fortyWeatherIndicatorPrevView == null) {
        break missingId;
      }
      id = R.id.forty_weather_indicator_text_view;
      TextView fortyWeatherIndicatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (fortyWeatherIndicatorTextView == null) {
        break missingId;
      }
      id = R.id.forty_weather_indicator_next_view;
      ImageView fortyWeatherIndicatorNextView = ViewBindings.findChildViewById(rootView, id);
      if (fortyWeatherIndicatorNextView == null) {
        break missingId;
      }
      id = R.id.forty_weather_calendar_view_pager;
      FortyWeatherViewPager fortyWeatherCalendarViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fortyWeatherCalendarViewPager == null) {
        break missingId;
      }
      id = R.id.forty_weather_calendar_indicator;
      CirclePageIndicator fortyWeatherCalendarIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fortyWeatherCalendarIndicator == null) {
        break missingId;
      }
      id = R.id.forty_weather_detail_card_view;
      FortyWeatherDetailCardView fortyWeatherDetailCardView = ViewBindings.findChildViewById(rootView, id);
      if (fortyWeatherDetailCardView == null) {
        break missingId;
      }
      id = R.id.forty_weather_normal_advertise_view;
      AdFortyMiddleView fortyWeatherNormalAdvertiseView = ViewBindings.findChildViewById(rootView, id);
      if (fortyWeatherNormalAdvertiseView == null) {
        break missingId;
      }
      id = R.id.forty_frag_weather_forecast_temp_view;
      FortyForecastTempView fortyFragWeatherForecastTempView = ViewBindings.findChildViewById(rootView, id);
      if (fortyFragWeatherForecastTempView == null) {
        break missingId;
      }
      id = R.id.forty_frag_weather_forecast_rain_view;
      FortyForecastRainView fortyFragWeatherForecastRainView = ViewBindings.findChildViewById(rootView, id);
      if (fortyFragWeatherForecastRainView == null) {
        break missingId;
      }
      id = R.id.forty_weather_video_advertise_view;
      AdFortyBottomView fortyWeatherVideoAdvertiseView = ViewBindings.findChildViewById(rootView, id);
      if (fortyWeatherVideoAdvertiseView == null) {
        break missingId;
      }
      // Reached only when all nineteen lookups succeeded; the cast throws ClassCastException if
      // the root given to bind is not a RelativeLayout.
      return new FragmentFortyWeatherBinding((RelativeLayout) rootView, fortyWeatherStatusView, fortyWeatherTopBgView, fortyWeatherTopImageView, fortyWeatherBackView, fortyWeatherTitleView, fortyWeatherTitleIvLoc, fortyWeatherLoadingLayout, fortyWeatherEmptyLayout, fortyWeatherContentLayout, fortyWeatherIndicatorPrevView, fortyWeatherIndicatorTextView, fortyWeatherIndicatorNextView, fortyWeatherCalendarViewPager, fortyWeatherCalendarIndicator, fortyWeatherDetailCardView, fortyWeatherNormalAdvertiseView, fortyFragWeatherForecastTempView, fortyFragWeatherForecastRainView, fortyWeatherVideoAdvertiseView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message; it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
