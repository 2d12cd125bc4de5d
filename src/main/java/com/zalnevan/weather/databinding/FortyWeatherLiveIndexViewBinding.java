/*
 * Binds forty_weather_live_index_view into a caller-supplied parent and exposes seventeen child
 * views: a card title, lunar text and lunar-more TextViews, the TextViews
 * fortyHourlyLifeIndexViewTvDate, TvYlDate, TvNyDate and TvYWeekday, the CvLunar LinearLayout,
 * TvYi and TvJi, a ConstraintLayout with clothes icon, name, level and tips, and a
 * LiveIndexViewPager with a CirclePageIndicator. inflate checks and fills the parent, then bind
 * searches the parent for each id in declaration order. The first absent id aborts with an
 * exception naming it, so a binding returned by bind has no null fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;
import com.zalnevan.weather.home.module.main.widget.CirclePageIndicator;
import com.zalnevan.weather.home.module.main.widget.LiveIndexViewPager;

public final class FortyWeatherLiveIndexViewBinding implements ViewBinding {
  /**
   * Set from bind's argument; after inflate it is the parent that received the layout, so getRoot
   * does not return a view created from this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView weatherLiveIndexCardTitleView;

  @NonNull
  public final TextView weatherLiveIndexLunarText;

  @NonNull
  public final TextView weatherLiveIndexLunarMore;

  @NonNull
  public final TextView fortyHourlyLifeIndexViewTvDate;

  @NonNull
  public final TextView fortyHourlyLifeIndexViewTvYlDate;

  @NonNull
  public final TextView fortyHourlyLifeIndexViewTvNyDate;

  @NonNull
  public final TextView fortyHourlyLifeIndexViewTvYWeekday;

  /**
   * Typed as LinearLayout; the layout must declare this id on a LinearLayout or subclass,
   * otherwise the assignment in bind throws ClassCastException rather than reporting a missing
   * view.
   */
  @NonNull
  public final LinearLayout fortyHourlyLifeIndexViewCvLunar;

  @NonNull
  public final TextView fortyHourlyLifeIndexViewTvYi;

  @NonNull
  public final TextView fortyHourlyLifeIndexViewTvJi;

  /**
   * Same type rule as above, here with the androidx ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout fortyHourlyLifeIndexViewClClothesPart;

  @NonNull
  public final ImageView fortyHourlyLifeIndexViewIvClothesIndex;

  @NonNull
  public final TextView fortyHourlyLifeIndexViewTvClothesName;

  @NonNull
  public final TextView fortyHourlyLifeIndexViewTvClothesLevel;

  @NonNull
  public final TextView fortyHourlyLifeIndexViewTvClothesTips;

  /**
   * Both this field and the indicator below use project classes; the layout must instantiate those
   * classes or subclasses under the two ids, since bind assigns them with no check beyond the
   * implicit cast.
   */
  @NonNull
  public final LiveIndexViewPager fortyHourlyLifeIndexViewVpIndexPart;

  @NonNull
  public final CirclePageIndicator fortyHourlyLifeIndexViewLpgTips;

  /**
   * Eighteen positional arguments, twelve of them TextViews; a swap between same-typed arguments
   * compiles silently, so keep the order matching the field declarations.
   */
  public FortyWeatherLiveIndexViewBinding(@NonNull View rootView, @NonNull TextView weatherLiveIndexCardTitleView, @NonNull TextView weatherLiveIndexLunarText, @NonNull TextView weatherLiveIndexLunarMore, @NonNull TextView fortyHourlyLifeIndexViewTvDate, @NonNull TextView fortyHourlyLifeIndexViewTvYlDate, @NonNull TextView fortyHourlyLifeIndexViewTvNyDate, @NonNull TextView fortyHourlyLifeIndexViewTvYWeekday, @NonNull LinearLayout fortyHourlyLifeIndexViewCvLunar, @NonNull TextView fortyHourlyLifeIndexViewTvYi, @NonNull TextView fortyHourlyLifeIndexViewTvJi, @NonNull ConstraintLayout fortyHourlyLifeIndexViewClClothesPart, @NonNull ImageView fortyHourlyLifeIndexViewIvClothesIndex, @NonNull TextView fortyHourlyLifeIndexViewTvClothesName, @NonNull TextView fortyHourlyLifeIndexViewTvClothesLevel, @NonNull TextView fortyHourlyLifeIndexViewTvClothesTips, @NonNull LiveIndexViewPager fortyHourlyLifeIndexViewVpIndexPart, @NonNull CirclePageIndicator fortyHourlyLifeIndexViewLpgTips) {
    this.rootView = rootView;
    this.weatherLiveIndexCardTitleView = weatherLiveIndexCardTitleView;
    this.weatherLiveIndexLunarText = weatherLiveIndexLunarText;
    this.weatherLiveIndexLunarMore = weatherLiveIndexLunarMore;
    this.fortyHourlyLifeIndexViewTvDate = fortyHourlyLifeIndexViewTvDate;
    this.fortyHourlyLifeIndexViewTvYlDate = fortyHourlyLifeIndexViewTvYlDate;
    this.fortyHourlyLifeIndexViewTvNyDate = fortyHourlyLifeIndexViewTvNyDate;
    this.fortyHourlyLifeIndexViewTvYWeekday = fortyHourlyLifeIndexViewTvYWeekday;
    this.fortyHourlyLifeIndexViewCvLunar = fortyHourlyLifeIndexViewCvLunar;
    this.fortyHourlyLifeIndexViewTvYi = fortyHourlyLifeIndexViewTvYi;
    this.fortyHourlyLifeIndexViewTvJi = fortyHourlyLifeIndexViewTvJi;
    this.fortyHourlyLifeIndexViewClClothesPart = fortyHourlyLifeIndexViewClClothesPart;
    this.fortyHourlyLifeIndexViewIvClothesIndex = fortyHourlyLifeIndexViewIvClothesIndex;
    this.fortyHourlyLifeIndexViewTvClothesName = fortyHourlyLifeIndexViewTvClothesName;
    this.fortyHourlyLifeIndexViewTvClothesLevel = fortyHourlyLifeIndexViewTvClothesLevel;
    this.fortyHourlyLifeIndexViewTvClothesTips = fortyHourlyLifeIndexViewTvClothesTips;
    this.fortyHourlyLifeIndexViewVpIndexPart = fortyHourlyLifeIndexViewVpIndexPart;
    this.fortyHourlyLifeIndexViewLpgTips = fortyHourlyLifeIndexViewLpgTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the dialog bindings there is no attachToParent flag: the views always go into parent.
   */
  @NonNull
  public static FortyWeatherLiveIndexViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Guards the @NonNull contract at runtime so a null parent fails with the message "parent"
    // before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the layout's views to parent; its
    // return value, which is parent, is not needed.
    inflater.inflate(R.layout.forty_weather_live_index_view, parent);
    // bind receives parent, so all seventeen lookups search parent's whole subtree, not only the
    // views just added.
    return bind(parent);
  }

  @NonNull
  public static FortyWeatherLiveIndexViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned just before its lookup; a break therefore carries the first failing id
    // to the error path, and lookups after it are skipped.
    missingId: {
      // The first three ids use a weather_live_index prefix while the rest use
      // forty_hourly_life_index_view; the field names follow their ids, so the layout must define
      // ids from both sets.
      id = R.id.weather_live_index_card_title_view;
      TextView weatherLiveIndexCardTitleView = ViewBindings.findChildViewById(rootView, id);
      if (weatherLiveIndexCardTitleView == null) {
        break missingId;
      }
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
      id = R.id.forty_hourly_life_index_view_tv_date;
      TextView fortyHourlyLifeIndexViewTvDate = ViewBindings.findChildViewById(rootView, id);
      if (fortyHourlyLifeIndexViewTvDate == null) {
        break missingId;
      }
      id = R.id.forty_hourly_life_index_view_tv_yl_date;
      TextView fortyHourlyLifeIndexViewTvYlDate = ViewBindings.findChildViewById(rootView, id);
      if (fortyHourlyLifeIndexViewTvYlDate == null) {
        break missingId;
      }
      id = R.id.forty_hourly_life_index_view_tv_ny_date;
      TextView fortyHourlyLifeIndexViewTvNyDate = ViewBindings.findChildViewById(rootView, id);
      if (fortyHourlyLifeIndexViewTvNyDate == null) {
        break missingId;
      }
      // The field is fortyHourlyLifeIndexViewTvYWeekday but the id is spelled tv_yweekday with no
      // separator, so searching the layout by the field's name misses it.
      id = R.id.forty_hourly_life_index_view_tv_yweekday;
      TextView fortyHourlyLifeIndexViewTvYWeekday = ViewBindings.findChildViewById(rootView, id);
      if (fortyHourlyLifeIndexViewTvYWeekday == null) {
        break missingId;
      }
      id = R.id.forty_hourly_life_index_view_cv_lunar;
      LinearLayout fortyHourlyLifeIndexViewCvLunar = ViewBindings.findChildViewById(rootView, id);
      if (fortyHourlyLifeIndexViewCvLunar == null) {
        break missingId;
      }
      id = R.id.forty_hourly_life_index_view_tv_yi;
      TextView fortyHourlyLifeIndexViewTvYi = ViewBindings.findChildViewById(rootView, id);
      if (fortyHourlyLifeIndexViewTvYi == null) {
        break missingId;
      }
      id = R.id.forty_hourly_life_index_view_tv_ji;
      TextView fortyHourlyLifeIndexViewTvJi = ViewBindings.findChildViewById(rootView, id);
      if (fortyHourlyLifeIndexViewTvJi == null) {
        break missingId;
      }
      id = R.id.forty_hourly_life_index_view_cl_clothes_part;
      ConstraintLayout fortyHourlyLifeIndexViewClClothesPart = ViewBindings.findChildViewById(rootView, id);
      if (fortyHourlyLifeIndexViewClClothesPart == null) {
        break missingId;
      }
      id = R.id.forty_hourly_life_index_view_iv_clothes_index;
      ImageView fortyHourlyLifeIndexViewIvClothesIndex = ViewBindings.findChildViewById(rootView, id);
      if (fortyHourlyLifeIndexViewIvClothesIndex == null) {
        break missingId;
      }
      id = R.id.forty_hourly_life_index_view_tv_clothes_name;
      TextView fortyHourlyLifeIndexViewTvClothesName = ViewBindings.findChildViewById(rootView, id);
      if (fortyHourlyLifeIndexViewTvClothesName == null) {
        break missingId;
      }
      id = R.id.forty_hourly_life_index_view_tv_clothes_level;
      TextView fortyHourlyLifeIndexViewTvClothesLevel = ViewBindings.findChildViewById(rootView, id);
      if (fortyHourlyLifeIndexViewTvClothesLevel == null) {
        break missingId;
      }
      id = R.id.forty_hourly_life_index_view_tv_clothes_tips;
      TextView fortyHourlyLifeIndexViewTvClothesTips = ViewBindings.findChildViewById(rootView, id);
      if (fortyHourlyLifeIndexViewTvClothesTips == null) {
        break missingId;
      }
      // The pager and the CirclePageIndicator are looked up last; if the layout lacks either,
      // every earlier view has been found but no binding is created.
      id = R.id.forty_hourly_life_index_view_vp_index_part;
      LiveIndexViewPager fortyHourlyLifeIndexViewVpIndexPart = ViewBindings.findChildViewById(rootView, id);
      if (fortyHourlyLifeIndexViewVpIndexPart == null) {
        break missingId;
      }
      id = R.id.forty_hourly_life_index_view_lpg_tips;
      CirclePageIndicator fortyHourlyLifeIndexViewLpgTips = ViewBindings.findChildViewById(rootView, id);
      if (fortyHourlyLifeIndexViewLpgTips == null) {
        break missingId;
      }
      // Reached only when all seventeen lookups returned non-null; rootView is passed through
      // unchanged, the cast to View having no effect.
      return new FortyWeatherLiveIndexViewBinding((View) rootView, weatherLiveIndexCardTitleView, weatherLiveIndexLunarText, weatherLiveIndexLunarMore, fortyHourlyLifeIndexViewTvDate, fortyHourlyLifeIndexViewTvYlDate, fortyHourlyLifeIndexViewTvNyDate, fortyHourlyLifeIndexViewTvYWeekday, fortyHourlyLifeIndexViewCvLunar, fortyHourlyLifeIndexViewTvYi, fortyHourlyLifeIndexViewTvJi, fortyHourlyLifeIndexViewClClothesPart, fortyHourlyLifeIndexViewIvClothesIndex, fortyHourlyLifeIndexViewTvClothesName, fortyHourlyLifeIndexViewTvClothesLevel, fortyHourlyLifeIndexViewTvClothesTips, fortyHourlyLifeIndexViewVpIndexPart, fortyHourlyLifeIndexViewLpgTips);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message;
    // the exception thrown is a NullPointerException, not a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
