/*
 * Gives typed access to the views of one layout whose root is a FrameLayout, so callers can reach
 * them without repeated id lookups. Both inflate overloads build the view tree and hand its root
 * to bind. bind finds each required child by id in a fixed order and passes them all to the
 * constructor. The first child it cannot find ends the lookup with a NullPointerException naming
 * that resource. Every field is final, so a binding stays tied to the one tree it was built from
 * and must be rebuilt whenever the layout is inflated again.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.common.widget.FixedViewPager;
import com.zalnevan.weather.home.module.main.widget.WeatherTitleView;
import dranerel.weather.R;

/** Binding for layout/fragment_home.xml. */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to FrameLayout, so the layout's top
   * element must be a FrameLayout or bind throws ClassCastException after all lookups have
   * succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout homeWeatherBackgroundView;

  @NonNull
  public final View homeWeatherStatusView;

  @NonNull
  public final RelativeLayout homeWeatherTitleBar;

  @NonNull
  public final RelativeLayout homeWeatherNormalTitle;

  @NonNull
  public final ImageView homeWeatherMenuView;

  /**
   * Typed as the app's WeatherTitleView, so the layout must declare that class under this id. Any
   * other type makes the assignment in bind throw ClassCastException, because findChildViewById
   * returns a generic type that is cast on assignment.
   */
  @NonNull
  public final WeatherTitleView homeWeatherTitleView;

  @NonNull
  public final ImageView homeWeatherTitleShareView;

  @NonNull
  public final LinearLayout homeWeatherNewsTitle;

  @NonNull
  public final ImageView homeWeatherNewsTitleBackView;

  @NonNull
  public final ImageView homeWeatherNewsTitleLocationView;

  @NonNull
  public final TextView homeWeatherNewsTitleCityView;

  @NonNull
  public final ImageView homeWeatherNewsTitleWeatherView;

  @NonNull
  public final TextView homeWeatherNewsTitleTempView;

  /**
   * The same type rule applies here: the layout must declare a FixedViewPager under this id, or
   * the assignment in bind fails.
   */
  @NonNull
  public final FixedViewPager homeWeatherViewPager;

  public FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout homeWeatherBackgroundView, @NonNull View homeWeatherStatusView, @NonNull RelativeLayout homeWeatherTitleBar, @NonNull RelativeLayout homeWeatherNormalTitle, @NonNull ImageView homeWeatherMenuView, @NonNull WeatherTitleView homeWeatherTitleView, @NonNull ImageView homeWeatherTitleShareView, @NonNull LinearLayout homeWeatherNewsTitle, @NonNull ImageView homeWeatherNewsTitleBackView, @NonNull ImageView homeWeatherNewsTitleLocationView, @NonNull TextView homeWeatherNewsTitleCityView, @NonNull ImageView homeWeatherNewsTitleWeatherView, @NonNull TextView homeWeatherNewsTitleTempView, @NonNull FixedViewPager homeWeatherViewPager) {
    this.rootView = rootView;
    this.homeWeatherBackgroundView = homeWeatherBackgroundView;
    this.homeWeatherStatusView = homeWeatherStatusView;
    this.homeWeatherTitleBar = homeWeatherTitleBar;
    this.homeWeatherNormalTitle = homeWeatherNormalTitle;
    this.homeWeatherMenuView = homeWeatherMenuView;
    this.homeWeatherTitleView = homeWeatherTitleView;
    this.homeWeatherTitleShareView = homeWeatherTitleShareView;
    this.homeWeatherNewsTitle = homeWeatherNewsTitle;
    this.homeWeatherNewsTitleBackView = homeWeatherNewsTitleBackView;
    this.homeWeatherNewsTitleLocationView = homeWeatherNewsTitleLocationView;
    this.homeWeatherNewsTitleCityView = homeWeatherNewsTitleCityView;
    this.homeWeatherNewsTitleWeatherView = homeWeatherNewsTitleWeatherView;
    this.homeWeatherNewsTitleTempView = homeWeatherNewsTitleTempView;
    this.homeWeatherViewPager = homeWeatherViewPager;
  }

  /**
   * Returns the same root instance on every call. When built by bind, this is the view under which
   * every other field was found.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no container, so the root gets no layout params from a parent. The
   * caller must add the root to a parent itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from the parent's type without adding it yet. The returned view is therefore the
    // layout's own top view, not the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a view is missing, the exception is thrown after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Looks up each required id under rootView and never stores a partly filled binding: it either
   * returns a complete instance or throws.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call. id always holds
    // the id of the lookup that just ran, so after a break it names the missing view. For example,
    // if the background view is found but the status view is not, id is
    // R.id.home_weather_status_view when the block exits.
    missingId: {
      id = R.id.home_weather_background_view;
      FrameLayout homeWeatherBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherBackgroundView == null) {
        break missingId;
      }
      id = R.id.home_weather_status_view;
      View homeWeatherStatusView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherStatusView == null) {
        break missingId;
      }
      id = R.id.home_weather_title_bar;
      RelativeLayout homeWeatherTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherTitleBar == null) {
        break missingId;
      }
      id = R.id.home_weather_normal_title;
      RelativeLayout homeWeatherNormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherNormalTitle == null) {
        break missingId;
      }
      id = R.id.home_weather_menu_view;
      ImageView homeWeatherMenuView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherMenuView == null) {
        break missingId;
      }
      id = R.id.home_weather_title_view;
      WeatherTitleView homeWeatherTitleView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherTitleView == null) {
        break missingId;
      }
      id = R.id.home_weather_title_share_view;
      ImageView homeWeatherTitleShareView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherTitleShareView == null) {
        break missingId;
      }
      id = R.id.home_weather_news_title;
      LinearLayout homeWeatherNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherNewsTitle == null) {
        break missingId;
      }
      id = R.id.home_weather_news_title_back_view;
      ImageView homeWeatherNewsTitleBackView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherNewsTitleBackView == null) {
        break missingId;
      }
      id = R.id.home_weather_news_title_location_view;
      ImageView homeWeatherNewsTitleLocationView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherNewsTitleLocationView == null) {
        break missingId;
      }
      id = R.id.home_weather_news_title_city_view;
      TextView homeWeatherNewsTitleCityView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherNewsTitleCityView == null) {
        break missingId;
      }
      id = R.id.home_weather_news_title_weather_view;
      ImageView homeWeatherNewsTitleWeatherView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherNewsTitleWeatherView == null) {
        break missingId;
      }
      id = R.id.home_weather_news_title_temp_view;
      TextView homeWeatherNewsTitleTempView = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherNewsTitleTempView == null) {
        break missingId;
      }
      id = R.id.home_weather_view_pager;
      FixedViewPager homeWeatherViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeWeatherViewPager == null) {
        break missingId;
      }
      // Reached only when all fourteen lookups returned non-null.
      return new FragmentHomeBinding((FrameLayout) rootView, homeWeatherBackgroundView, homeWeatherStatusView, homeWeatherTitleBar, homeWeatherNormalTitle, homeWeatherMenuView, homeWeatherTitleView, homeWeatherTitleShareView, homeWeatherNewsTitle, homeWeatherNewsTitleBackView, homeWeatherNewsTitleLocationView, homeWeatherNewsTitleCityView, homeWeatherNewsTitleWeatherView, homeWeatherNewsTitleTempView, homeWeatherViewPager);
    }
    // getResourceName turns the int id into its full resource name for the message. This runs only
    // on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
