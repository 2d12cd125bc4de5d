/*
 * Gives typed access to nine child views of a card layout whose root is a LinearLayout. The
 * no-argument inflate builds a detached tree; the three-argument form can also add the tree to a
 * parent. Both pass the new root to bind, which looks up the children in declaration order and
 * hands them to the constructor. The first child not found stops the lookup and raises a
 * NullPointerException carrying its resource name. A root that is not a LinearLayout fails a cast
 * that happens only after every lookup has succeeded.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.advertise.textchain.BaiTextChainAdView;
import com.zalnevan.weather.home.module.main.widget.DailyCurveView;
import dranerel.weather.R;

/** Binding for layout/weather_card_view_fifteen_day.xml. */
public final class WeatherCardViewFifteenDayBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dailyForecastTitleTextView;

  /**
   * Typed as BaiTextChainAdView, so the layout must declare that exact class, or a subclass, under
   * this id. Any other type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final BaiTextChainAdView dailyForecastTitleTextChainView;

  @NonNull
  public final TextView dailyForecastTitleModeSwitchView;

  /**
   * The same type rule holds for this custom DailyCurveView: the declared class in the layout must
   * match.
   */
  @NonNull
  public final DailyCurveView dailyForecastDailyCurveView;

  @NonNull
  public final LinearLayout dailyForecastDailyListView;

  /**
   * bind only checks that this view exists. It sets no adapter or layout manager, so the caller
   * must supply both before any items appear.
   */
  @NonNull
  public final RecyclerView dailyForecastDailyRecyclerView;

  @NonNull
  public final LinearLayout dailyForecastDailySeeMoreView;

  @NonNull
  public final TextView dailyForecastDailySeeMoreTextView;

  @NonNull
  public final ImageView dailyForecastDailySeeMoreIvArrowView;

  /**
   * Stores the views as given, without checks. Direct callers must pass non-null views that really
   * belong to one tree.
   */
  public WeatherCardViewFifteenDayBinding(@NonNull LinearLayout rootView, @NonNull TextView dailyForecastTitleTextView, @NonNull BaiTextChainAdView dailyForecastTitleTextChainView, @NonNull TextView dailyForecastTitleModeSwitchView, @NonNull DailyCurveView dailyForecastDailyCurveView, @NonNull LinearLayout dailyForecastDailyListView, @NonNull RecyclerView dailyForecastDailyRecyclerView, @NonNull LinearLayout dailyForecastDailySeeMoreView, @NonNull TextView dailyForecastDailySeeMoreTextView, @NonNull ImageView dailyForecastDailySeeMoreIvArrowView) {
    this.rootView = rootView;
    this.dailyForecastTitleTextView = dailyForecastTitleTextView;
    this.dailyForecastTitleTextChainView = dailyForecastTitleTextChainView;
    this.dailyForecastTitleModeSwitchView = dailyForecastTitleModeSwitchView;
    this.dailyForecastDailyCurveView = dailyForecastDailyCurveView;
    this.dailyForecastDailyListView = dailyForecastDailyListView;
    this.dailyForecastDailyRecyclerView = dailyForecastDailyRecyclerView;
    this.dailyForecastDailySeeMoreView = dailyForecastDailySeeMoreView;
    this.dailyForecastDailySeeMoreTextView = dailyForecastDailySeeMoreTextView;
    this.dailyForecastDailySeeMoreIvArrowView = dailyForecastDailySeeMoreIvArrowView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so the root receives no layout params from a container
   * until the caller adds it somewhere.
   */
  @NonNull
  public static WeatherCardViewFifteenDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCardViewFifteenDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can create layout params for
    // the root from the parent's type while the root stays unattached.
    View root = inflater.inflate(R.layout.weather_card_view_fifteen_day, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach. A missing view therefore throws after the root is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static WeatherCardViewFifteenDayBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported.
    int id;
    // Lookups run in the same order as the fields. For example, if both the title text view and
    // the recycler view are missing, only daily_forecast_title_text_view is reported, because it
    // is tried first and the block is left at once.
    missingId: {
      id = R.id.daily_forecast_title_text_view;
      TextView dailyForecastTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastTitleTextView == null) {
        break missingId;
      }
      id = R.id.daily_forecast_title_text_chain_view;
      BaiTextChainAdView dailyForecastTitleTextChainView = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastTitleTextChainView == null) {
        break missingId;
      }
      id = R.id.daily_forecast_title_mode_switch_view;
      TextView dailyForecastTitleModeSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastTitleModeSwitchView == null) {
        break missingId;
      }
      id = R.id.daily_forecast_daily_curve_view;
      DailyCurveView dailyForecastDailyCurveView = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastDailyCurveView == null) {
        break missingId;
      }
      id = R.id.daily_forecast_daily_list_view;
      LinearLayout dailyForecastDailyListView = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastDailyListView == null) {
        break missingId;
      }
      id = R.id.daily_forecast_daily_recycler_view;
      RecyclerView dailyForecastDailyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastDailyRecyclerView == null) {
        break missingId;
      }
      id = R.id.daily_forecast_daily_see_more_view;
      LinearLayout dailyForecastDailySeeMoreView = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastDailySeeMoreView == null) {
        break missingId;
      }
      id = R.id.daily_forecast_daily_see_more_text_view;
      TextView dailyForecastDailySeeMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastDailySeeMoreTextView == null) {
        break missingId;
      }
      id = R.id.daily_forecast_daily_see_more_iv_arrow_view;
      ImageView dailyForecastDailySeeMoreIvArrowView = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastDailySeeMoreIvArrowView == null) {
        break missingId;
      }
      // Reached only when all nine lookups returned non-null. The cast of the root happens here,
      // after the children are confirmed.
      return new WeatherCardViewFifteenDayBinding((LinearLayout) rootView, dailyForecastTitleTextView, dailyForecastTitleTextChainView, dailyForecastTitleModeSwitchView, dailyForecastDailyCurveView, dailyForecastDailyListView, dailyForecastDailyRecyclerView, dailyForecastDailySeeMoreView, dailyForecastDailySeeMoreTextView, dailyForecastDailySeeMoreIvArrowView);
    }
    // The int id is turned into its full resource name only on this failure path, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
