/*
 * Binds the weather_card_view_live_circle layout, rooted in a LinearLayout. bind resolves eighteen
 * children by id, in this order: a card title; a clothes container; its image,
 * highest-temperature, tips and description texts; a LiveIndexViewPager and its
 * CirclePageIndicator; a lunar container; date, divider and week views; a second divider; the
 * lunar, more, yi and ji texts; and finally a RecyclerView. Any null lookup stops bind with a
 * NullPointerException naming that id. The two divider Views are required but not stored, so the
 * constructor receives sixteen children plus the root.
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
import com.zalnevan.weather.home.module.main.widget.CirclePageIndicator;
import com.zalnevan.weather.home.module.main.widget.LiveIndexViewPager;
import dranerel.weather.R;

/** Binding for layout/weather_card_view_live_circle.xml. */
public final class WeatherCardViewLiveCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First view bind looks up; if it is missing, its id is the one reported, whatever else is
   * absent.
   */
  @NonNull
  public final TextView weatherLiveIndexCardTitleView;

  /**
   * LinearLayout found under R.id.weather_live_index_clothes_view; the clothes image, temperature,
   * tips and description views are looked up right after it.
   */
  @NonNull
  public final LinearLayout weatherLiveIndexClothesView;

  /**
   * ImageView looked up third, after the title and the clothes container.
   */
  @NonNull
  public final ImageView weatherLiveIndexClothesImage;

  @NonNull
  public final TextView weatherLiveIndexTodayHighestTemp;

  @NonNull
  public final TextView weatherLiveIndexTemperatureTips;

  @NonNull
  public final TextView weatherLiveIndexClothesDesc;

  /**
   * If the view under R.id.weather_live_index_view_pager is not a LiveIndexViewPager, the
   * assignment in bind throws ClassCastException instead of taking the missing-id path.
   */
  @NonNull
  public final LiveIndexViewPager weatherLiveIndexViewPager;

  /**
   * Checked right after the pager, so a missing pager is reported before a missing indicator.
   */
  @NonNull
  public final CirclePageIndicator weatherLiveIndexIndicator;

  /**
   * LinearLayout under R.id.weather_live_index_lunar_view; the date, week and lunar views are
   * looked up after it.
   */
  @NonNull
  public final LinearLayout weatherLiveIndexLunarView;

  @NonNull
  public final TextView weatherLiveIndexDateText;

  @NonNull
  public final TextView weatherLiveIndexWeekText;

  /**
   * Field for R.id.weather_live_index_lunar_text, the fourteenth lookup.
   */
  @NonNull
  public final TextView weatherLiveIndexLunarText;

  @NonNull
  public final TextView weatherLiveIndexLunarMore;

  @NonNull
  public final TextView weatherLiveIndexLunarYi;

  @NonNull
  public final TextView weatherLiveIndexLunarJi;

  /**
   * Last of the eighteen lookups, so it is reported only when every earlier child exists.
   */
  @NonNull
  public final RecyclerView weatherLivingIndexCalculateRv;

  /**
   * Takes the root and sixteen children; the two dividers checked in bind have no parameter here.
   */
  public WeatherCardViewLiveCircleBinding(@NonNull LinearLayout rootView, @NonNull TextView weatherLiveIndexCardTitleView, @NonNull LinearLayout weatherLiveIndexClothesView, @NonNull ImageView weatherLiveIndexClothesImage, @NonNull TextView weatherLiveIndexTodayHighestTemp, @NonNull TextView weatherLiveIndexTemperatureTips, @NonNull TextView weatherLiveIndexClothesDesc, @NonNull LiveIndexViewPager weatherLiveIndexViewPager, @NonNull CirclePageIndicator weatherLiveIndexIndicator, @NonNull LinearLayout weatherLiveIndexLunarView, @NonNull TextView weatherLiveIndexDateText, @NonNull TextView weatherLiveIndexWeekText, @NonNull TextView weatherLiveIndexLunarText, @NonNull TextView weatherLiveIndexLunarMore, @NonNull TextView weatherLiveIndexLunarYi, @NonNull TextView weatherLiveIndexLunarJi, @NonNull RecyclerView weatherLivingIndexCalculateRv) {
    this.rootView = rootView;
    this.weatherLiveIndexCardTitleView = weatherLiveIndexCardTitleView;
    this.weatherLiveIndexClothesView = weatherLiveIndexClothesView;
    this.weatherLiveIndexClothesImage = weatherLiveIndexClothesImage;
    this.weatherLiveIndexTodayHighestTemp = weatherLiveIndexTodayHighestTemp;
    this.weatherLiveIndexTemperatureTips = weatherLiveIndexTemperatureTips;
    this.weatherLiveIndexClothesDesc = weatherLiveIndexClothesDesc;
    this.weatherLiveIndexViewPager = weatherLiveIndexViewPager;
    this.weatherLiveIndexIndicator = weatherLiveIndexIndicator;
    this.weatherLiveIndexLunarView = weatherLiveIndexLunarView;
    this.weatherLiveIndexDateText = weatherLiveIndexDateText;
    this.weatherLiveIndexWeekText = weatherLiveIndexWeekText;
    this.weatherLiveIndexLunarText = weatherLiveIndexLunarText;
    this.weatherLiveIndexLunarMore = weatherLiveIndexLunarMore;
    this.weatherLiveIndexLunarYi = weatherLiveIndexLunarYi;
    this.weatherLiveIndexLunarJi = weatherLiveIndexLunarJi;
    this.weatherLivingIndexCalculateRv = weatherLivingIndexCalculateRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCardViewLiveCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and without parent-generated
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCardViewLiveCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is always false; attachment, when requested, is the addView call that
    // follows, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.weather_card_view_live_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on any existing view tree whose descendants carry these ids, not only on one
   * made by inflate.
   */
  @NonNull
  public static WeatherCardViewLiveCircleBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported.
    int id;
    // Each step assigns id, looks up the view and breaks on null. Example: if only the week text
    // is missing, eleven lookups pass, id becomes R.id.weather_live_index_week_text, and the
    // exception names it.
    missingId: {
      id = R.id.weather_live_index_card_title_view;
      TextView weatherLiveIndexCardTitleView = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexCardTitleView == null) {
        break missingId;
      }
      id = R.id.weather_live_index_clothes_view;
      LinearLayout weatherLiveIndexClothesView = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexClothesView == null) {
        break missingId;
      }
      id = R.id.weather_live_index_clothes_image;
      ImageView weatherLiveIndexClothesImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexClothesImage == null) {
        break missingId;
      }
      id = R.id.weather_live_index_today_highest_temp;
      TextView weatherLiveIndexTodayHighestTemp = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexTodayHighestTemp == null) {
        break missingId;
      }
      id = R.id.weather_live_index_temperature_tips;
      TextView weatherLiveIndexTemperatureTips = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexTemperatureTips == null) {
        break missingId;
      }
      id = R.id.weather_live_index_clothes_desc;
      TextView weatherLiveIndexClothesDesc = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexClothesDesc == null) {
        break missingId;
      }
      id = R.id.weather_live_index_view_pager;
      LiveIndexViewPager weatherLiveIndexViewPager = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexViewPager == null) {
        break missingId;
      }
      id = R.id.weather_live_index_indicator;
      CirclePageIndicator weatherLiveIndexIndicator = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexIndicator == null) {
        break missingId;
      }
      id = R.id.weather_live_index_lunar_view;
      LinearLayout weatherLiveIndexLunarView = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexLunarView == null) {
        break missingId;
      }
      id = R.id.weather_live_index_date_text;
      TextView weatherLiveIndexDateText = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexDateText == null) {
        break missingId;
      }
      // Typed as plain View; it only has to exist, and is dropped after this check.
      id = R.id.weather_live_index_date_week_divider;
      View weatherLiveIndexDateWeekDivider = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexDateWeekDivider == null) {
        break missingId;
      }
      id = R.id.weather_live_index_week_text;
      TextView weatherLiveIndexWeekText = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexWeekText == null) {
        break missingId;
      }
      // Second divider, likewise required but not stored.
      id = R.id.weather_live_index_lunar_divider;
      View weatherLiveIndexLunarDivider = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexLunarDivider == null) {
        break missingId;
      }
      // The lunar texts are checked in text, more, yi, ji order, which decides which id is
      // reported when several are absent.
      id = R.id.weather_live_index_lunar_text;
      TextView weatherLiveIndexLunarText = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexLunarText == null) {
        break missingId;
      }
      id = R.id.weather_live_index_lunar_more;
      TextView weatherLiveIndexLunarMore = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexLunarMore == null) {
        break missingId;
      }
      id = R.id.weather_live_index_lunar_yi;
      TextView weatherLiveIndexLunarYi = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexLunarYi == null) {
        break missingId;
      }
      id = R.id.weather_live_index_lunar_ji;
      TextView weatherLiveIndexLunarJi = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexLunarJi == null) {
        break missingId;
      }
      id = R.id.weather_living_index_calculate_rv;
      RecyclerView weatherLivingIndexCalculateRv = ViewBindings.findChildViewById(rootView, id);
      if (weatherLivingIndexCalculateRv == null) {
        break missingId;
      }
      // All eighteen lookups succeeded; the arguments match the constructor's order, with both
      // dividers left out.
      return new WeatherCardViewLiveCircleBinding((LinearLayout) rootView, weatherLiveIndexCardTitleView, weatherLiveIndexClothesView, weatherLiveIndexClothesImage, weatherLiveIndexTodayHighestTemp, weatherLiveIndexTemperatureTips, weatherLiveIndexClothesDesc, weatherLiveIndexViewPager, weatherLiveIndexIndicator, weatherLiveIndexLunarView, weatherLiveIndexDateText, weatherLiveIndexWeekText, weatherLiveIndexLunarText, weatherLiveIndexLunarMore, weatherLiveIndexLunarYi, weatherLiveIndexLunarJi, weatherLivingIndexCalculateRv);
    }
    // Only the break path reaches here, with id naming the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
