/*
 * Binds the forty_daily_detail_card_view layout as children of an existing parent rather than as a
 * standalone tree. inflate requires the parent, inflates the layout straight into it, and then
 * runs bind on the parent itself, so the stored rootView and getRoot are that parent. bind looks
 * up eight children (date, icon, temperature, condition, wind, AQI, the life-index LinearLayout
 * and a RecyclerView) and throws naming the first id it cannot find.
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
import com.zalnevan.weather.R;

public final class FortyDailyDetailCardViewBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; when created through inflate this is the caller's parent,
   * not a view created from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView detailCardDateView;

  @NonNull
  public final ImageView detailCardWeatherIconView;

  @NonNull
  public final TextView detailCardTempView;

  @NonNull
  public final TextView detailCardConditionView;

  @NonNull
  public final TextView detailCardWindView;

  @NonNull
  public final TextView detailCardAqiView;

  @NonNull
  public final LinearLayout detailCardLifeIndexView;

  @NonNull
  public final RecyclerView fortyWdcCondRecyclerView;

  /**
   * Several arguments share the TextView type, so swapping two of them still compiles but wires
   * the wrong views; keep the order matching the field list.
   */
  public FortyDailyDetailCardViewBinding(@NonNull View rootView, @NonNull TextView detailCardDateView, @NonNull ImageView detailCardWeatherIconView, @NonNull TextView detailCardTempView, @NonNull TextView detailCardConditionView, @NonNull TextView detailCardWindView, @NonNull TextView detailCardAqiView, @NonNull LinearLayout detailCardLifeIndexView, @NonNull RecyclerView fortyWdcCondRecyclerView) {
    this.rootView = rootView;
    this.detailCardDateView = detailCardDateView;
    this.detailCardWeatherIconView = detailCardWeatherIconView;
    this.detailCardTempView = detailCardTempView;
    this.detailCardConditionView = detailCardConditionView;
    this.detailCardWindView = detailCardWindView;
    this.detailCardAqiView = detailCardAqiView;
    this.detailCardLifeIndexView = detailCardLifeIndexView;
    this.fortyWdcCondRecyclerView = fortyWdcCondRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FortyDailyDetailCardViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Explicit check despite @NonNull, so a null parent fails here with the message "parent"
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent and returns parent, so its
    // result is not kept.
    inflater.inflate(R.layout.forty_daily_detail_card_view, parent);
    // Binding against parent means the lookups search everything in parent, including any views it
    // held before this layout was added.
    return bind(parent);
  }

  @NonNull
  public static FortyDailyDetailCardViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves the first missing id for the message built
    // below.
    missingId: {
      id = R.id.forty_wdc_date_view;
      TextView detailCardDateView = ViewBindings.findChildViewById(rootView, id);
      if (detailCardDateView == null) {
        break missingId;
      }
      id = R.id.forty_wdc_image_view;
      ImageView detailCardWeatherIconView = ViewBindings.findChildViewById(rootView, id);
      if (detailCardWeatherIconView == null) {
        break missingId;
      }
      id = R.id.forty_wdc_temperature_view;
      TextView detailCardTempView = ViewBindings.findChildViewById(rootView, id);
      if (detailCardTempView == null) {
        break missingId;
      }
      id = R.id.forty_wdc_condition_view;
      TextView detailCardConditionView = ViewBindings.findChildViewById(rootView, id);
      if (detailCardConditionView == null) {
        break missingId;
      }
      id = R.id.forty_wdc_wind_view;
      TextView detailCardWindView = ViewBindings.findChildViewById(rootView, id);
      if (detailCardWindView == null) {
        break missingId;
      }
      id = R.id.forty_wdc_aqi_view;
      TextView detailCardAqiView = ViewBindings.findChildViewById(rootView, id);
      if (detailCardAqiView == null) {
        break missingId;
      }
      id = R.id.forty_wdc_life_index_view;
      LinearLayout detailCardLifeIndexView = ViewBindings.findChildViewById(rootView, id);
      if (detailCardLifeIndexView == null) {
        break missingId;
      }
      id = R.id.forty_wdc_cond_recycler_view;
      RecyclerView fortyWdcCondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fortyWdcCondRecyclerView == null) {
        break missingId;
      }
      // The (View) cast changes nothing; any root type is accepted here, unlike the LinearLayout
      // cast in the dialog bindings.
      return new FortyDailyDetailCardViewBinding((View) rootView, detailCardDateView, detailCardWeatherIconView, detailCardTempView, detailCardConditionView, detailCardWindView, detailCardAqiView, detailCardLifeIndexView, fortyWdcCondRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
