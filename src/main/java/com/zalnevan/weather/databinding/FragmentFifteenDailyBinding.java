/*
 * Binds fragment_fifteen_daily, whose LinearLayout root holds a CustomScrollView and twenty other
 * required views: weather icon, temperature, condition and publish time, max and min temperature
 * rows, an AQI block with an AqiCircleView, the FifteenDaysHourlyTrendView, the detail card
 * LinearLayout and FifteenDailyDetailCardView, a FortyWeatherLiveIndexView, and
 * AdFifteenLowerLeftView, AdFifteenMiddleView and AdFifteenBottomView. inflate builds the tree
 * detached, optionally adds it to a parent and calls bind. bind finds each id in the order the
 * fields are declared and throws on the first missing one, so a binding it returns has all
 * twenty-one child fields set.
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
import com.zalnevan.weather.home.module.fifteen.advertise.AdFifteenBottomView;
import com.zalnevan.weather.home.module.fifteen.advertise.AdFifteenLowerLeftView;
import com.zalnevan.weather.home.module.fifteen.advertise.AdFifteenMiddleView;
import com.zalnevan.weather.home.module.fifteen.widget.AqiCircleView;
import com.zalnevan.weather.home.module.fifteen.widget.FifteenDailyDetailCardView;
import com.zalnevan.weather.home.module.fifteen.widget.FifteenDaysHourlyTrendView;
import com.zalnevan.weather.home.module.forty.widget.FortyWeatherLiveIndexView;

public final class FragmentFifteenDailyBinding implements ViewBinding {
  /**
   * Public and also returned by getRoot; it is the view bind was given, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The scroll view is looked up first, so a layout missing it reports that id even if other views
   * are also missing.
   */
  @NonNull
  public final CustomScrollView fifteenDailyScrollView;

  @NonNull
  public final ImageView fifteenDailyWeatherIcon;

  @NonNull
  public final TextView fifteenDailyWeatherTemperature;

  @NonNull
  public final TextView fifteenDailyWeatherCondition;

  @NonNull
  public final TextView fifteenDailyTvPublishTime;

  @NonNull
  public final RelativeLayout fifteenDailyRlTemp;

  @NonNull
  public final TextView fifteenDailyTvMaxTempName;

  @NonNull
  public final TextView fifteenDailyTvMaxTemp;

  @NonNull
  public final TextView fifteenDailyTvMinTempName;

  @NonNull
  public final TextView fifteenDailyTvMinTemp;

  @NonNull
  public final RelativeLayout fifteenDailyRlAqiDesc;

  @NonNull
  public final AqiCircleView fifteenDailyAqiCircleView;

  @NonNull
  public final TextView fifteenDailyTvAqiDesc;

  @NonNull
  public final ImageView fifteenDailyIvAqiDesc;

  @NonNull
  public final AdFifteenLowerLeftView fifteenDailyLeftAdView;

  @NonNull
  public final FifteenDaysHourlyTrendView fifteenItemHourlyWeatherTrend;

  @NonNull
  public final LinearLayout fifteenDetailCardLayout;

  /**
   * FifteenDailyDetailCardView and the fifteenDetailCardLayout LinearLayout are separate lookups;
   * bind does not check whether one sits inside the other.
   */
  @NonNull
  public final FifteenDailyDetailCardView fifteenDailyDetailCardView;

  @NonNull
  public final AdFifteenMiddleView fifteenDailyMiddleAdvertiseView;

  /**
   * Stored as one view of type FortyWeatherLiveIndexView; any children it has are not looked up by
   * this binding.
   */
  @NonNull
  public final FortyWeatherLiveIndexView fifteenDailyLifeIndexView;

  @NonNull
  public final AdFifteenBottomView fifteenDailyBottomAdvertiseView;

  /**
   * Twenty-two positional arguments, many of them TextViews or ImageViews; keep the order aligned
   * with the field list, because a swap between same-typed arguments compiles without error.
   */
  public FragmentFifteenDailyBinding(@NonNull LinearLayout rootView, @NonNull CustomScrollView fifteenDailyScrollView, @NonNull ImageView fifteenDailyWeatherIcon, @NonNull TextView fifteenDailyWeatherTemperature, @NonNull TextView fifteenDailyWeatherCondition, @NonNull TextView fifteenDailyTvPublishTime, @NonNull RelativeLayout fifteenDailyRlTemp, @NonNull TextView fifteenDailyTvMaxTempName, @NonNull TextView fifteenDailyTvMaxTemp, @NonNull TextView fifteenDailyTvMinTempName, @NonNull TextView fifteenDailyTvMinTemp, @NonNull RelativeLayout fifteenDailyRlAqiDesc, @NonNull AqiCircleView fifteenDailyAqiCircleView, @NonNull TextView fifteenDailyTvAqiDesc, @NonNull ImageView fifteenDailyIvAqiDesc, @NonNull AdFifteenLowerLeftView fifteenDailyLeftAdView, @NonNull FifteenDaysHourlyTrendView fifteenItemHourlyWeatherTrend, @NonNull LinearLayout fifteenDetailCardLayout, @NonNull FifteenDailyDetailCardView fifteenDailyDetailCardView, @NonNull AdFifteenMiddleView fifteenDailyMiddleAdvertiseView, @NonNull FortyWeatherLiveIndexView fifteenDailyLifeIndexView, @NonNull AdFifteenBottomView fifteenDailyBottomAdvertiseView) {
    this.rootView = rootView;
    this.fifteenDailyScrollView = fifteenDailyScrollView;
    this.fifteenDailyWeatherIcon = fifteenDailyWeatherIcon;
    this.fifteenDailyWeatherTemperature = fifteenDailyWeatherTemperature;
    this.fifteenDailyWeatherCondition = fifteenDailyWeatherCondition;
    this.fifteenDailyTvPublishTime = fifteenDailyTvPublishTime;
    this.fifteenDailyRlTemp = fifteenDailyRlTemp;
    this.fifteenDailyTvMaxTempName = fifteenDailyTvMaxTempName;
    this.fifteenDailyTvMaxTemp = fifteenDailyTvMaxTemp;
    this.fifteenDailyTvMinTempName = fifteenDailyTvMinTempName;
    this.fifteenDailyTvMinTemp = fifteenDailyTvMinTemp;
    this.fifteenDailyRlAqiDesc = fifteenDailyRlAqiDesc;
    this.fifteenDailyAqiCircleView = fifteenDailyAqiCircleView;
    this.fifteenDailyTvAqiDesc = fifteenDailyTvAqiDesc;
    this.fifteenDailyIvAqiDesc = fifteenDailyIvAqiDesc;
    this.fifteenDailyLeftAdView = fifteenDailyLeftAdView;
    this.fifteenItemHourlyWeatherTrend = fifteenItemHourlyWeatherTrend;
    this.fifteenDetailCardLayout = fifteenDetailCardLayout;
    this.fifteenDailyDetailCardView = fifteenDailyDetailCardView;
    this.fifteenDailyMiddleAdvertiseView = fifteenDailyMiddleAdvertiseView;
    this.fifteenDailyLifeIndexView = fifteenDailyLifeIndexView;
    this.fifteenDailyBottomAdvertiseView = fifteenDailyBottomAdvertiseView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFifteenDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the root is returned detached and built
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFifteenDailyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating the layout runs the constructors of every custom view in it (CustomScrollView, the
    // three Ad views, AqiCircleView, the trend, card and life-index views), so a failure in any of
    // them surfaces here before bind runs.
    View root = inflater.inflate(R.layout.fragment_fifteen_daily, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the root is added after inflation so that
      // the value returned above is the layout root, not parent.
      parent.addView(root);
    }
    // bind receives the layout root, so lookups are confined to the views this call created.
    return bind(root);
  }

  @NonNull
  public static FragmentFifteenDailyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the constant being searched for; a break jumps past the return with that id
    // still set.
    missingId: {
      id = R.id.fifteen_daily_scroll_view;
      CustomScrollView fifteenDailyScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyScrollView == null) {
        break missingId;
      }
      id = R.id.fifteen_daily_weather_icon;
      ImageView fifteenDailyWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyWeatherIcon == null) {
        break missingId;
      }
      id = R.id.fifteen_daily_weather_temperature;
      TextView fifteenDailyWeatherTemperature = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyWeatherTemperature == null) {
        break missingId;
      }
      id = R.id.fifteen_daily_weather_condition;
      TextView fifteenDailyWeatherCondition = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyWeatherCondition == null) {
        break missingId;
      }
      id = R.id.fifteen_daily_tv_publish_time;
      TextView fifteenDailyTvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyTvPublishTime == null) {
        break missingId;
      }
      // Container lookups, this RelativeLayout and the one at fifteen_daily_rl_aqi_desc, are
      // required like any other, so a layout that drops a container but keeps its TextViews still
      // fails here.
      id = R.id.fifteen_daily_rl_temp;
      RelativeLayout fifteenDailyRlTemp = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyRlTemp == null) {
        break missingId;
      }
      id = R.id.fifteen_daily_tv_max_temp_name;
      TextView fifteenDailyTvMaxTempName = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyTvMaxTempName == null) {
        break missingId;
      }
      id = R.id.fifteen_daily_tv_max_temp;
      TextView fifteenDailyTvMaxTemp = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyTvMaxTemp == null) {
        break missingId;
      }
      id = R.id.fifteen_daily_tv_min_temp_name;
      TextView fifteenDailyTvMinTempName = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyTvMinTempName == null) {
        break missingId;
      }
      id = R.id.fifteen_daily_tv_min_temp;
      TextView fifteenDailyTvMinTemp = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyTvMinTemp == null) {
        break missingId;
      }
      id = R.id.fifteen_daily_rl_aqi_desc;
      RelativeLayout fifteenDailyRlAqiDesc = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyRlAqiDesc == null) {
        break missingId;
      }
      // AqiCircleView is a project class; the layout must declare this id on that class or a
      // subclass, or the implicit cast throws ClassCastException instead of the missing-view
      // exception.
      id = R.id.fifteen_daily_aqi_circle_view;
      AqiCircleView fifteenDailyAqiCircleView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyAqiCircleView == null) {
        break missingId;
      }
      id = R.id.fifteen_daily_tv_aqi_desc;
      TextView fifteenDailyTvAqiDesc = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyTvAqiDesc == null) {
        break missingId;
      }
      id = R.id.fifteen_daily_iv_aqi_desc;
      ImageView fifteenDailyIvAqiDesc = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyIvAqiDesc == null) {
        break missingId;
      }
      id = R.id.fifteen_daily_left_ad_view;
      AdFifteenLowerLeftView fifteenDailyLeftAdView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyLeftAdView == null) {
        break missingId;
      }
      // This id uses the fifteen_item prefix, unlike the fifteen_daily ids around it; the field
      // name follows the id.
      id = R.id.fifteen_item_hourly_weather_trend;
      FifteenDaysHourlyTrendView fifteenItemHourlyWeatherTrend = ViewBindings.findChildViewById(rootView, id);
      if (fifteenItemHourlyWeatherTrend == null) {
        break missingId;
      }
      id = R.id.fifteen_detail_card_layout;
      LinearLayout fifteenDetailCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDetailCardLayout == null) {
        break missingId;
      }
      id = R.id.fifteen_daily_detail_card_view;
      FifteenDailyDetailCardView fifteenDailyDetailCardView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyDetailCardView == null) {
        break missingId;
      }
      id = R.id.fifteen_daily_middle_advertise_view;
      AdFifteenMiddleView fifteenDailyMiddleAdvertiseView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyMiddleAdvertiseView == null) {
        break missingId;
      }
      id = R.id.fifteen_daily_life_index_view;
      FortyWeatherLiveIndexView fifteenDailyLifeIndexView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyLifeIndexView == null) {
        break missingId;
      }
      // Last lookup; if the bottom Ad view is absent, the twenty views already found are discarded
      // and the exception below is thrown.
      id = R.id.fifteen_daily_bottom_advertise_view;
      AdFifteenBottomView fifteenDailyBottomAdvertiseView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenDailyBottomAdvertiseView == null) {
        break missingId;
      }
      // Reached only when all twenty-one lookups succeed; the cast needs the layout's root to be a
      // LinearLayout, otherwise ClassCastException is thrown instead.
      return new FragmentFifteenDailyBinding((LinearLayout) rootView, fifteenDailyScrollView, fifteenDailyWeatherIcon, fifteenDailyWeatherTemperature, fifteenDailyWeatherCondition, fifteenDailyTvPublishTime, fifteenDailyRlTemp, fifteenDailyTvMaxTempName, fifteenDailyTvMaxTemp, fifteenDailyTvMinTempName, fifteenDailyTvMinTemp, fifteenDailyRlAqiDesc, fifteenDailyAqiCircleView, fifteenDailyTvAqiDesc, fifteenDailyIvAqiDesc, fifteenDailyLeftAdView, fifteenItemHourlyWeatherTrend, fifteenDetailCardLayout, fifteenDailyDetailCardView, fifteenDailyMiddleAdvertiseView, fifteenDailyLifeIndexView, fifteenDailyBottomAdvertiseView);
    }
    // Converts the failing numeric id into its package:type/entry resource name, so the message
    // names the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, as in the other bindings, so code catching failures of bind
    // must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
