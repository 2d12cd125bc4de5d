/*
 * Wraps the views of the weather title layout so callers reach the city title, page indicator,
 * location icons and the refresh state row through typed fields instead of id lookups. inflate
 * adds the layout's views to a given parent and passes that parent to bind. bind looks up every
 * required child by id and builds the binding, with the parent serving as the root. When any
 * required child is absent, bind throws and names the first missing id, so a layout edit that
 * drops or renames one of these ids fails at bind time, not later.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.home.module.main.widget.CirclePageIndicator;
import dranerel.weather.R;

/** Binding for layout/weather_title_view_layout.xml. */
public final class WeatherTitleViewLayoutBinding implements ViewBinding {
  /**
   * This is the view the ids were searched under; after inflate it is the parent that was passed
   * in, not a view the layout created.
   */
  @NonNull
  private final View rootView;

  /**
   * Filled from home_weather_title_city_view.
   */
  @NonNull
  public final AppCompatTextView titleCityView;

  @NonNull
  public final CirclePageIndicator homeWeatherTitleIndicator;

  @NonNull
  public final ImageView titleResetView;

  /**
   * Filled from home_weather_title_location_mod_view, while titleLocatedView below comes from
   * home_weather_title_location_view; the field names do not follow the id names.
   */
  @NonNull
  public final ImageView titleLocationView;

  @NonNull
  public final ImageView titleLocatedView;

  /**
   * Filled from home_weather_title_page_state; refreshTextView and refreshIconView come from the
   * state desc and state image ids.
   */
  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final TextView refreshTextView;

  @NonNull
  public final ImageView refreshIconView;

  public WeatherTitleViewLayoutBinding(@NonNull View rootView, @NonNull AppCompatTextView titleCityView, @NonNull CirclePageIndicator homeWeatherTitleIndicator, @NonNull ImageView titleResetView, @NonNull ImageView titleLocationView, @NonNull ImageView titleLocatedView, @NonNull LinearLayout refreshLayout, @NonNull TextView refreshTextView, @NonNull ImageView refreshIconView) {
    this.rootView = rootView;
    this.titleCityView = titleCityView;
    this.homeWeatherTitleIndicator = homeWeatherTitleIndicator;
    this.titleResetView = titleResetView;
    this.titleLocationView = titleLocationView;
    this.titleLocatedView = titleLocatedView;
    this.refreshLayout = refreshLayout;
    this.refreshTextView = refreshTextView;
    this.refreshIconView = refreshIconView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherTitleViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The inflated views go straight into parent and the return value is not kept, so parent is
    // what bind searches and what getRoot later returns.
    inflater.inflate(R.layout.weather_title_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static WeatherTitleViewLayoutBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported.
    int id;
    // Each check stores its id before the lookup, so breaking out of this block leaves id naming
    // the view that was not found. The return inside the block is the only way to skip the throw
    // below.
    missingId: {
      // The two containers are required like the other views, but only their presence is checked;
      // they are not passed to the constructor.
      id = R.id.home_weather_title_container;
      LinearLayout homeWeatherTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherTitleContainer == null) {
        break missingId;
      }
      id = R.id.home_weather_title_location_view;
      ImageView titleLocatedView = ViewBindings.findChildViewById(rootView, id);
      if (titleLocatedView == null) {
        break missingId;
      }
      id = R.id.home_weather_title_city_view;
      AppCompatTextView titleCityView = ViewBindings.findChildViewById(rootView, id);
      if (titleCityView == null) {
        break missingId;
      }
      id = R.id.home_weather_title_location_mod_container;
      FrameLayout homeWeatherTitleLocationModContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherTitleLocationModContainer == null) {
        break missingId;
      }
      id = R.id.home_weather_title_location_mod_view;
      ImageView titleLocationView = ViewBindings.findChildViewById(rootView, id);
      if (titleLocationView == null) {
        break missingId;
      }
      id = R.id.home_weather_title_location_mod_reset_view;
      ImageView titleResetView = ViewBindings.findChildViewById(rootView, id);
      if (titleResetView == null) {
        break missingId;
      }
      id = R.id.home_weather_title_indicator;
      CirclePageIndicator homeWeatherTitleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherTitleIndicator == null) {
        break missingId;
      }
      id = R.id.home_weather_title_page_state;
      LinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.home_weather_title_state_image;
      ImageView refreshIconView = ViewBindings.findChildViewById(rootView, id);
      if (refreshIconView == null) {
        break missingId;
      }
      id = R.id.home_weather_title_state_desc;
      TextView refreshTextView = ViewBindings.findChildViewById(rootView, id);
      if (refreshTextView == null) {
        break missingId;
      }
      return new WeatherTitleViewLayoutBinding((View) rootView, titleCityView, homeWeatherTitleIndicator, titleResetView, titleLocationView, titleLocatedView, refreshLayout, refreshTextView, refreshIconView);
    }
    // getResourceName gives the full "package:type/entry" name, so a missing state image is
    // reported as its id/home_weather_title_state_image name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
