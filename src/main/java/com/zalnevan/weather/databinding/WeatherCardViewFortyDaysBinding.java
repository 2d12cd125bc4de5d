/*
 * Binds the weather_card_view_forty_days layout: a LinearLayout with a title, a see-more text and
 * two RelativeLayout rows, one for temperature and one for rain. Each row has an image, a
 * description and a content text view. bind resolves the ten children by id, starting with the
 * title, then the temperature row, then the rain row. It throws a NullPointerException naming the
 * first one missing. The two row images are checked but not stored, so the binding carries eight
 * child views.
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
import dranerel.weather.R;

/** Binding for layout/weather_card_view_forty_days.xml. */
public final class WeatherCardViewFortyDaysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fortyForecastTitleTextView;

  @NonNull
  public final TextView fortyForecastSeeMoreView;

  /**
   * Temperature row container; its image, description and content views follow it in bind's lookup
   * order.
   */
  @NonNull
  public final RelativeLayout weatherCardFortyRlTemp;

  @NonNull
  public final TextView weatherCardFortyTvTempDesc;

  @NonNull
  public final TextView weatherCardFortyTvTempContent;

  /**
   * Rain row container, checked after every temperature view, so a broken temperature row is
   * reported before any rain view.
   */
  @NonNull
  public final RelativeLayout weatherCardFortyRlRain;

  @NonNull
  public final TextView weatherCardFortyTvRainDesc;

  @NonNull
  public final TextView weatherCardFortyTvRainContent;

  /**
   * Takes eight child views; the row images found by bind are not parameters.
   */
  public WeatherCardViewFortyDaysBinding(@NonNull LinearLayout rootView, @NonNull TextView fortyForecastTitleTextView, @NonNull TextView fortyForecastSeeMoreView, @NonNull RelativeLayout weatherCardFortyRlTemp, @NonNull TextView weatherCardFortyTvTempDesc, @NonNull TextView weatherCardFortyTvTempContent, @NonNull RelativeLayout weatherCardFortyRlRain, @NonNull TextView weatherCardFortyTvRainDesc, @NonNull TextView weatherCardFortyTvRainContent) {
    this.rootView = rootView;
    this.fortyForecastTitleTextView = fortyForecastTitleTextView;
    this.fortyForecastSeeMoreView = fortyForecastSeeMoreView;
    this.weatherCardFortyRlTemp = weatherCardFortyRlTemp;
    this.weatherCardFortyTvTempDesc = weatherCardFortyTvTempDesc;
    this.weatherCardFortyTvTempContent = weatherCardFortyTvTempContent;
    this.weatherCardFortyRlRain = weatherCardFortyRlRain;
    this.weatherCardFortyTvRainDesc = weatherCardFortyTvRainDesc;
    this.weatherCardFortyTvRainContent = weatherCardFortyTvRainContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCardViewFortyDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCardViewFortyDaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching whatever attachToParent is; the flag only controls the addView
    // call that follows.
    View root = inflater.inflate(R.layout.weather_card_view_forty_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherCardViewFortyDaysBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported.
    int id;
    // Example: if only the rain image is missing, the first seven lookups pass, id becomes
    // R.id.weather_card_forty_iv_rain, and the break leaves the block with that id.
    missingId: {
      id = R.id.forty_forecast_title_text_view;
      TextView fortyForecastTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastTitleTextView == null) {
        break missingId;
      }
      id = R.id.forty_forecast_see_more_view;
      TextView fortyForecastSeeMoreView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastSeeMoreView == null) {
        break missingId;
      }
      id = R.id.weather_card_forty_rl_temp;
      RelativeLayout weatherCardFortyRlTemp = ViewBindings.findChildViewById(rootView, id);
      if (weatherCardFortyRlTemp == null) {
        break missingId;
      }
      // Presence check only; the image is not passed to the constructor.
      id = R.id.weather_card_forty_iv_temp;
      ImageView weatherCardFortyIvTemp = ViewBindings.findChildViewById(rootView, id);
      if (weatherCardFortyIvTemp == null) {
        break missingId;
      }
      id = R.id.weather_card_forty_tv_temp_desc;
      TextView weatherCardFortyTvTempDesc = ViewBindings.findChildViewById(rootView, id);
      if (weatherCardFortyTvTempDesc == null) {
        break missingId;
      }
      id = R.id.weather_card_forty_tv_temp_content;
      TextView weatherCardFortyTvTempContent = ViewBindings.findChildViewById(rootView, id);
      if (weatherCardFortyTvTempContent == null) {
        break missingId;
      }
      id = R.id.weather_card_forty_rl_rain;
      RelativeLayout weatherCardFortyRlRain = ViewBindings.findChildViewById(rootView, id);
      if (weatherCardFortyRlRain == null) {
        break missingId;
      }
      // Same for the rain row image: required for bind to succeed, unavailable afterwards.
      id = R.id.weather_card_forty_iv_rain;
      ImageView weatherCardFortyIvRain = ViewBindings.findChildViewById(rootView, id);
      if (weatherCardFortyIvRain == null) {
        break missingId;
      }
      id = R.id.weather_card_forty_tv_rain_desc;
      TextView weatherCardFortyTvRainDesc = ViewBindings.findChildViewById(rootView, id);
      if (weatherCardFortyTvRainDesc == null) {
        break missingId;
      }
      id = R.id.weather_card_forty_tv_rain_content;
      TextView weatherCardFortyTvRainContent = ViewBindings.findChildViewById(rootView, id);
      if (weatherCardFortyTvRainContent == null) {
        break missingId;
      }
      // Reached only after all ten lookups returned non-null; the cast of the root to LinearLayout
      // can still throw ClassCastException.
      return new WeatherCardViewFortyDaysBinding((LinearLayout) rootView, fortyForecastTitleTextView, fortyForecastSeeMoreView, weatherCardFortyRlTemp, weatherCardFortyTvTempDesc, weatherCardFortyTvTempContent, weatherCardFortyRlRain, weatherCardFortyTvRainDesc, weatherCardFortyTvRainContent);
    }
    // Only reachable through a break, when id holds the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
