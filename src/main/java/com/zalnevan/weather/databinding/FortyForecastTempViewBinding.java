/*
 * Binds the forty_forecast_temp_view layout: a LinearLayout root holding a title, a see-more text,
 * a FortyTempTrendView curve and three more TextViews. inflate builds the tree and passes its root
 * to bind. bind looks the six children up by id in a fixed order and builds the binding, or throws
 * a NullPointerException naming the first missing id.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;
import com.zalnevan.weather.home.module.forty.widget.FortyTempTrendView;

public final class FortyForecastTempViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView fortyForecastTempTitleTextView;

  @NonNull
  public final TextView fortyForecastTempSeeMoreView;

  /**
   * Looked up under forty_forecast_temp_curve_view, so the field name and the id name do not line
   * up.
   */
  @NonNull
  public final FortyTempTrendView tempTrendView;

  @NonNull
  public final TextView tempDescView;

  /**
   * Filled from the forty_forecast_temp_tv_date_of_appearance id, not from an id named after a
   * temperature change.
   */
  @NonNull
  public final TextView tempChangeView;

  @NonNull
  public final TextView tempInfoView;

  /**
   * Five of the six children are TextView, so a wrong argument order compiles and silently puts
   * text into the wrong view.
   */
  public FortyForecastTempViewBinding(@NonNull LinearLayout rootView, @NonNull TextView fortyForecastTempTitleTextView, @NonNull TextView fortyForecastTempSeeMoreView, @NonNull FortyTempTrendView tempTrendView, @NonNull TextView tempDescView, @NonNull TextView tempChangeView, @NonNull TextView tempInfoView) {
    this.rootView = rootView;
    this.fortyForecastTempTitleTextView = fortyForecastTempTitleTextView;
    this.fortyForecastTempSeeMoreView = fortyForecastTempSeeMoreView;
    this.tempTrendView = tempTrendView;
    this.tempDescView = tempDescView;
    this.tempChangeView = tempChangeView;
    this.tempInfoView = tempInfoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FortyForecastTempViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FortyForecastTempViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so inflate returns the layout root itself for bind; parent, when given,
    // only sets layout params.
    View root = inflater.inflate(R.layout.forty_forecast_temp_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FortyForecastTempViewBinding bind(@NonNull View rootView) {
    int id;
    // A null at any step breaks out with id set to that step's resource; the constructor runs only
    // after all six lookups pass.
    missingId: {
      id = R.id.forty_forecast_temp_title_text_view;
      TextView fortyForecastTempTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastTempTitleTextView == null) {
        break missingId;
      }
      id = R.id.forty_forecast_temp_see_more_view;
      TextView fortyForecastTempSeeMoreView = ViewBindings.findChildViewById(rootView, id);
      if (fortyForecastTempSeeMoreView == null) {
        break missingId;
      }
      id = R.id.forty_forecast_temp_curve_view;
      FortyTempTrendView tempTrendView = ViewBindings.findChildViewById(rootView, id);
      if (tempTrendView == null) {
        break missingId;
      }
      id = R.id.forty_forecast_temp_description_text_view;
      TextView tempDescView = ViewBindings.findChildViewById(rootView, id);
      if (tempDescView == null) {
        break missingId;
      }
      id = R.id.forty_forecast_temp_tv_date_of_appearance;
      TextView tempChangeView = ViewBindings.findChildViewById(rootView, id);
      if (tempChangeView == null) {
        break missingId;
      }
      id = R.id.forty_forecast_temp_info_view;
      TextView tempInfoView = ViewBindings.findChildViewById(rootView, id);
      if (tempInfoView == null) {
        break missingId;
      }
      return new FortyForecastTempViewBinding((LinearLayout) rootView, fortyForecastTempTitleTextView, fortyForecastTempSeeMoreView, tempTrendView, tempDescView, tempChangeView, tempInfoView);
    }
    // Example: with forty_forecast_temp_info_view missing and the first five found, the message
    // ends with id/forty_forecast_temp_info_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
