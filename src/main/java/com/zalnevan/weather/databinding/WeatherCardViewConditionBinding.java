/*
 * Binds the weather_card_view_condition layout, a FrameLayout holding a typhoon section, a
 * pre-alert RecyclerView and two ad views. bind looks up six children by id in order and returns a
 * binding only when all are found; four of them become fields. The typhoon image and path text are
 * checked for presence and then dropped. inflate always ends in bind, so the same checks apply to
 * inflated and existing views.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.home.module.main.advertise.AdHomeLowerLeftView;
import com.zalnevan.weather.operator.view.ImageAdView;
import dranerel.weather.R;

/** Binding for layout/weather_card_view_condition.xml. */
public final class WeatherCardViewConditionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typhoon section container; bind also verifies its image and path views, but this binding does
   * not expose them.
   */
  @NonNull
  public final LinearLayout conditionTyphoonLayout;

  @NonNull
  public final RecyclerView conditionPreAlertRecyclerView;

  /**
   * Fifth view checked in bind, after the typhoon views and the pre-alert list.
   */
  @NonNull
  public final ImageAdView conditionWeatherRedAdView;

  @NonNull
  public final AdHomeLowerLeftView conditionWeatherLeftAdView;

  public WeatherCardViewConditionBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout conditionTyphoonLayout, @NonNull RecyclerView conditionPreAlertRecyclerView, @NonNull ImageAdView conditionWeatherRedAdView, @NonNull AdHomeLowerLeftView conditionWeatherLeftAdView) {
    this.rootView = rootView;
    this.conditionTyphoonLayout = conditionTyphoonLayout;
    this.conditionPreAlertRecyclerView = conditionPreAlertRecyclerView;
    this.conditionWeatherRedAdView = conditionWeatherRedAdView;
    this.conditionWeatherLeftAdView = conditionWeatherLeftAdView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCardViewConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCardViewConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching; with attachToParent true, addView attaches the root
    // instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.weather_card_view_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherCardViewConditionBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported.
    int id;
    missingId: {
      id = R.id.condition_typhoon_layout;
      LinearLayout conditionTyphoonLayout = ViewBindings.findChildViewById(rootView, id);
      if (conditionTyphoonLayout == null) {
        break missingId;
      }
      // Looked up only to enforce presence; if absent, the message names
      // R.id.condition_typhoon_image even though no field holds this view.
      id = R.id.condition_typhoon_image;
      ImageView conditionTyphoonImage = ViewBindings.findChildViewById(rootView, id);
      if (conditionTyphoonImage == null) {
        break missingId;
      }
      // Like the image: checked, then discarded.
      id = R.id.condition_typhoon_path;
      TextView conditionTyphoonPath = ViewBindings.findChildViewById(rootView, id);
      if (conditionTyphoonPath == null) {
        break missingId;
      }
      id = R.id.condition_pre_alert_recycler_view;
      RecyclerView conditionPreAlertRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (conditionPreAlertRecyclerView == null) {
        break missingId;
      }
      id = R.id.condition_weather_red_ad_view;
      ImageAdView conditionWeatherRedAdView = ViewBindings.findChildViewById(rootView, id);
      if (conditionWeatherRedAdView == null) {
        break missingId;
      }
      id = R.id.condition_weather_left_ad_view;
      AdHomeLowerLeftView conditionWeatherLeftAdView = ViewBindings.findChildViewById(rootView, id);
      if (conditionWeatherLeftAdView == null) {
        break missingId;
      }
      // Six lookups succeeded, but only four children plus the root are passed on.
      return new WeatherCardViewConditionBinding((FrameLayout) rootView, conditionTyphoonLayout, conditionPreAlertRecyclerView, conditionWeatherRedAdView, conditionWeatherLeftAdView);
    }
    // getResourceName turns the id saved just before the failed lookup into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
