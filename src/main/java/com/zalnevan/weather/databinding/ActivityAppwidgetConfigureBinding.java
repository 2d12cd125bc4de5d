/*
 * Holds typed references to the views of layout activity_appwidget_configure, whose root is a
 * RelativeLayout. These are an alpha seek bar with its value label, labels for city, condition
 * description, condition temperature and temperature range, a weather image, four numbered image,
 * temperature and week views with their container, divider, day container and switch, two guide
 * layouts, cancel and confirm labels, four color image views and a status holder view. inflate
 * builds the tree and passes its root to bind. bind resolves all thirty-three children by ID in a
 * fixed order inside one labeled block and only then calls the constructor. The first lookup that
 * returns null leaves the block, and its ID names the view in the thrown exception.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;
import com.zalnevan.weather.common.widget.SwitchButton;

public final class ActivityAppwidgetConfigureBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot returns it, and bind obtains it by casting the view it
   * was given.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Looked up first in bind, so a layout missing this view reports it before any other.
   */
  @NonNull
  public final AppCompatSeekBar widgetConfigureAlphaSeekBar;

  @NonNull
  public final TextView widgetConfigureAlphaValueView;

  /**
   * One of two ConstraintLayouts held here; the other is
   * widgetConfigureAppwidgetProblemGuideLayout, looked up much later in bind.
   */
  @NonNull
  public final ConstraintLayout widgetConfigureAppwidgetAddGuideLayout;

  @NonNull
  public final TextView widgetConfigureAppwidgetCityTextView;

  @NonNull
  public final TextView widgetConfigureAppwidgetConditionDescView;

  @NonNull
  public final TextView widgetConfigureAppwidgetConditionTemperatureView;

  @NonNull
  public final LinearLayout widgetConfigureAppwidgetContentBgView;

  @NonNull
  public final LinearLayout widgetConfigureAppwidgetMoreContentContainer;

  /**
   * Typed only as View, so any view class declared under its ID satisfies the lookup.
   */
  @NonNull
  public final View widgetConfigureAppwidgetMoreContentDivider;

  @NonNull
  public final ConstraintLayout widgetConfigureAppwidgetMoreDayContainer;

  /**
   * Typed as this app's SwitchButton rather than a platform Switch, so callers can use
   * setCheckedImmediatelyNoEvent through this field.
   */
  @NonNull
  public final SwitchButton widgetConfigureAppwidgetMoreDaySwitch;

  /**
   * First of four image views whose IDs end in _1 to _4. The temperature and week labels below use
   * the same numbering, and bind looks each set up from 1 to 4.
   */
  @NonNull
  public final ImageView widgetConfigureAppwidgetMoreImageView1;

  @NonNull
  public final ImageView widgetConfigureAppwidgetMoreImageView2;

  @NonNull
  public final ImageView widgetConfigureAppwidgetMoreImageView3;

  @NonNull
  public final ImageView widgetConfigureAppwidgetMoreImageView4;

  @NonNull
  public final TextView widgetConfigureAppwidgetMoreTempView1;

  @NonNull
  public final TextView widgetConfigureAppwidgetMoreTempView2;

  @NonNull
  public final TextView widgetConfigureAppwidgetMoreTempView3;

  @NonNull
  public final TextView widgetConfigureAppwidgetMoreTempView4;

  @NonNull
  public final TextView widgetConfigureAppwidgetMoreWeekView1;

  @NonNull
  public final TextView widgetConfigureAppwidgetMoreWeekView2;

  @NonNull
  public final TextView widgetConfigureAppwidgetMoreWeekView3;

  @NonNull
  public final TextView widgetConfigureAppwidgetMoreWeekView4;

  @NonNull
  public final ConstraintLayout widgetConfigureAppwidgetProblemGuideLayout;

  @NonNull
  public final TextView widgetConfigureAppwidgetSettingCancel;

  @NonNull
  public final TextView widgetConfigureAppwidgetSettingConfirm;

  @NonNull
  public final TextView widgetConfigureAppwidgetTemperatureRangeView;

  @NonNull
  public final ImageView widgetConfigureAppwidgetWeatherImageView;

  /**
   * The four color image views are looked up in the order black, blue, green, red.
   */
  @NonNull
  public final ImageView widgetConfigureColorBlackView;

  @NonNull
  public final ImageView widgetConfigureColorBlueView;

  @NonNull
  public final ImageView widgetConfigureColorGreenView;

  @NonNull
  public final ImageView widgetConfigureColorRedView;

  /**
   * Typed only as View, like the divider, and looked up last in bind.
   */
  @NonNull
  public final View widgetConfigureStatusHolderView;

  public ActivityAppwidgetConfigureBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatSeekBar widgetConfigureAlphaSeekBar, @NonNull TextView widgetConfigureAlphaValueView, @NonNull ConstraintLayout widgetConfigureAppwidgetAddGuideLayout, @NonNull TextView widgetConfigureAppwidgetCityTextView, @NonNull TextView widgetConfigureAppwidgetConditionDescView, @NonNull TextView widgetConfigureAppwidgetConditionTemperatureView, @NonNull LinearLayout widgetConfigureAppwidgetContentBgView, @NonNull LinearLayout widgetConfigureAppwidgetMoreContentContainer, @NonNull View widgetConfigureAppwidgetMoreContentDivider, @NonNull ConstraintLayout widgetConfigureAppwidgetMoreDayContainer, @NonNull SwitchButton widgetConfigureAppwidgetMoreDaySwitch, @NonNull ImageView widgetConfigureAppwidgetMoreImageView1, @NonNull ImageView widgetConfigureAppwidgetMoreImageView2, @NonNull ImageView widgetConfigureAppwidgetMoreImageView3, @NonNull ImageView widgetConfigureAppwidgetMoreImageView4, @NonNull TextView widgetConfigureAppwidgetMoreTempView1, @NonNull TextView widgetConfigureAppwidgetMoreTempView2, @NonNull TextView widgetConfigureAppwidgetMoreTempView3, @NonNull TextView widgetConfigureAppwidgetMoreTempView4, @NonNull TextView widgetConfigureAppwidgetMoreWeekView1, @NonNull TextView widgetConfigureAppwidgetMoreWeekView2, @NonNull TextView widgetConfigureAppwidgetMoreWeekView3, @NonNull TextView widgetConfigureAppwidgetMoreWeekView4, @NonNull ConstraintLayout widgetConfigureAppwidgetProblemGuideLayout, @NonNull TextView widgetConfigureAppwidgetSettingCancel, @NonNull TextView widgetConfigureAppwidgetSettingConfirm, @NonNull TextView widgetConfigureAppwidgetTemperatureRangeView, @NonNull ImageView widgetConfigureAppwidgetWeatherImageView, @NonNull ImageView widgetConfigureColorBlackView, @NonNull ImageView widgetConfigureColorBlueView, @NonNull ImageView widgetConfigureColorGreenView, @NonNull ImageView widgetConfigureColorRedView, @NonNull View widgetConfigureStatusHolderView) {
    this.rootView = rootView;
    this.widgetConfigureAlphaSeekBar = widgetConfigureAlphaSeekBar;
    this.widgetConfigureAlphaValueView = widgetConfigureAlphaValueView;
    this.widgetConfigureAppwidgetAddGuideLayout = widgetConfigureAppwidgetAddGuideLayout;
    this.widgetConfigureAppwidgetCityTextView = widgetConfigureAppwidgetCityTextView;
    this.widgetConfigureAppwidgetConditionDescView = widgetConfigureAppwidgetConditionDescView;
    this.widgetConfigureAppwidgetConditionTemperatureView = widgetConfigureAppwidgetConditionTemperatureView;
    this.widgetConfigureAppwidgetContentBgView = widgetConfigureAppwidgetContentBgView;
    this.widgetConfigureAppwidgetMoreContentContainer = widgetConfigureAppwidgetMoreContentContainer;
    this.widgetConfigureAppwidgetMoreContentDivider = widgetConfigureAppwidgetMoreContentDivider;
    this.widgetConfigureAppwidgetMoreDayContainer = widgetConfigureAppwidgetMoreDayContainer;
    this.widgetConfigureAppwidgetMoreDaySwitch = widgetConfigureAppwidgetMoreDaySwitch;
    this.widgetConfigureAppwidgetMoreImageView1 = widgetConfigureAppwidgetMoreImageView1;
    this.widgetConfigureAppwidgetMoreImageView2 = widgetConfigureAppwidgetMoreImageView2;
    this.widgetConfigureAppwidgetMoreImageView3 = widgetConfigureAppwidgetMoreImageView3;
    this.widgetConfigureAppwidgetMoreImageView4 = widgetConfigureAppwidgetMoreImageView4;
    this.widgetConfigureAppwidgetMoreTempView1 = widgetConfigureAppwidgetMoreTempView1;
    this.widgetConfigureAppwidgetMoreTempView2 = widgetConfigureAppwidgetMoreTempView2;
    this.widgetConfigureAppwidgetMoreTempView3 = widgetConfigureAppwidgetMoreTempView3;
    this.widgetConfigureAppwidgetMoreTempView4 = widgetConfigureAppwidgetMoreTempView4;
    this.widgetConfigureAppwidgetMoreWeekView1 = widgetConfigureAppwidgetMoreWeekView1;
    this.widgetConfigureAppwidgetMoreWeekView2 = widgetConfigureAppwidgetMoreWeekView2;
    this.widgetConfigureAppwidgetMoreWeekView3 = widgetConfigureAppwidgetMoreWeekView3;
    this.widgetConfigureAppwidgetMoreWeekView4 = widgetConfigureAppwidgetMoreWeekView4;
    this.widgetConfigureAppwidgetProblemGuideLayout = widgetConfigureAppwidgetProblemGuideLayout;
    this.widgetConfigureAppwidgetSettingCancel = widgetConfigureAppwidgetSettingCancel;
    this.widgetConfigureAppwidgetSettingConfirm = widgetConfigureAppwidgetSettingConfirm;
    this.widgetConfigureAppwidgetTemperatureRangeView = widgetConfigureAppwidgetTemperatureRangeView;
    this.widgetConfigureAppwidgetWeatherImageView = widgetConfigureAppwidgetWeatherImageView;
    this.widgetConfigureColorBlackView = widgetConfigureColorBlackView;
    this.widgetConfigureColorBlueView = widgetConfigureColorBlueView;
    this.widgetConfigureColorGreenView = widgetConfigureColorGreenView;
    this.widgetConfigureColorRedView = widgetConfigureColorRedView;
    this.widgetConfigureStatusHolderView = widgetConfigureStatusHolderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind cast, not a new lookup.
    return rootView;
  }

  @NonNull
  public static ActivityAppwidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false: the root gets no layout params from a parent and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppwidgetConfigureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater never attaches the root; parent, if
    // given, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_appwidget_configure, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after the attach above, so a missing child throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAppwidgetConfigureBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is read only after a break, where it names the
    // view that was not found.
    int id;
    // Every break jumps past the return to the code after this block. Control cannot leave the
    // block any other way, since it ends in a return.
    missingId: {
      id = R.id.widget_configure_alpha_seek_bar;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of an unrelated class under this ID throws ClassCastException instead of being
      // reported as missing.
      AppCompatSeekBar widgetConfigureAlphaSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAlphaSeekBar == null) {
        break missingId;
      }
      id = R.id.widget_configure_alpha_value_view;
      TextView widgetConfigureAlphaValueView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAlphaValueView == null) {
        break missingId;
      }
      // The add-guide layout is checked before the preview labels. If it and the city label are
      // both missing, only widget_configure_appwidget_add_guide_layout appears in the message.
      id = R.id.widget_configure_appwidget_add_guide_layout;
      ConstraintLayout widgetConfigureAppwidgetAddGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetAddGuideLayout == null) {
        break missingId;
      }
      id = R.id.widget_configure_appwidget_city_text_view;
      TextView widgetConfigureAppwidgetCityTextView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetCityTextView == null) {
        break missingId;
      }
      id = R.id.widget_configure_appwidget_condition_desc_view;
      TextView widgetConfigureAppwidgetConditionDescView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetConditionDescView == null) {
        break missingId;
      }
      id = R.id.widget_configure_appwidget_condition_temperature_view;
      TextView widgetConfigureAppwidgetConditionTemperatureView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetConditionTemperatureView == null) {
        break missingId;
      }
      // The content background view must be a LinearLayout, as must the container looked up next.
      id = R.id.widget_configure_appwidget_content_bg_view;
      LinearLayout widgetConfigureAppwidgetContentBgView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetContentBgView == null) {
        break missingId;
      }
      id = R.id.widget_configure_appwidget_more_content_container;
      LinearLayout widgetConfigureAppwidgetMoreContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreContentContainer == null) {
        break missingId;
      }
      id = R.id.widget_configure_appwidget_more_content_divider;
      View widgetConfigureAppwidgetMoreContentDivider = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreContentDivider == null) {
        break missingId;
      }
      id = R.id.widget_configure_appwidget_more_day_container;
      ConstraintLayout widgetConfigureAppwidgetMoreDayContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreDayContainer == null) {
        break missingId;
      }
      id = R.id.widget_configure_appwidget_more_day_switch;
      // This lookup must find a SwitchButton. A plain Switch under this ID fails the cast on
      // assignment rather than reaching the null check.
      SwitchButton widgetConfigureAppwidgetMoreDaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreDaySwitch == null) {
        break missingId;
      }
      // If image views 1 and 2 are both missing, only image view 1's ID is reported, since the
      // lookups stop at the first null.
      id = R.id.widget_configure_appwidget_more_image_view_1;
      ImageView widgetConfigureAppwidgetMoreImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreImageView1 == null) {
        break missingId;
      }
      id = R.id.widget_configure_appwidget_more_image_view_2;
      ImageView widgetConfigureAppwidgetMoreImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreImageView2 == null) {
        break missingId;
      }
      id = R.id.widget_configure_appwidget_more_image_view_3;
      ImageView widgetConfigureAppwidgetMoreImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreImageView3 == null) {
        break missingId;
      }
      id = R.id.widget_configure_appwidget_more_image_view_4;
      ImageView widgetConfigureAppwidgetMoreImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreImageView4 == null) {
        break missingId;
      }
      id = R.id.widget_configure_appwidget_more_temp_view_1;
      TextView widgetConfigureAppwidgetMoreTempView1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreTempView1 == null) {
        break missingId;
      }
      id = R.id.widget_configure_appwidget_more_temp_view_2;
      TextView widgetConfigureAppwidgetMoreTempView2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreTempView2 == null) {
        break missingId;
      }
      id = R.id.widget_configure_appwidget_more_temp_view_3;
      TextView widgetConfigureAppwidgetMoreTempView3 = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreTempView3 == null) {
        break missingId;
      }
      id = R.id.widget_configure_appwidget_more_temp_view_4;
      TextView widgetConfigureAppwidgetMoreTempView4 = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreTempView4 == null) {
        break missingId;
      }
      id = R.id.widget_configure_appwidget_more_week_view_1;
      TextView widgetConfigureAppwidgetMoreWeekView1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreWeekView1 == null) {
        break missingId;
      }
      id = R.id.widget_configure_appwidget_more_week_view_2;
      TextView widgetConfigureAppwidgetMoreWeekView2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreWeekView2 == null) {
        break missingId;
      }
      id = R.id.widget_configure_appwidget_more_week_view_3;
      TextView widgetConfigureAppwidgetMoreWeekView3 = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreWeekView3 == null) {
        break missingId;
      }
      id = R.id.widget_configure_appwidget_more_week_view_4;
      TextView widgetConfigureAppwidgetMoreWeekView4 = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetMoreWeekView4 == null) {
        break missingId;
      }
      // The second ConstraintLayout lookup. A view of another class under this ID fails here even
      // though the first guide layout passed.
      id = R.id.widget_configure_appwidget_problem_guide_layout;
      ConstraintLayout widgetConfigureAppwidgetProblemGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetProblemGuideLayout == null) {
        break missingId;
      }
      // Cancel and confirm are both plain TextViews, and cancel is checked first.
      id = R.id.widget_configure_appwidget_setting_cancel;
      TextView widgetConfigureAppwidgetSettingCancel = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetSettingCancel == null) {
        break missingId;
      }
      id = R.id.widget_configure_appwidget_setting_confirm;
      TextView widgetConfigureAppwidgetSettingConfirm = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetSettingConfirm == null) {
        break missingId;
      }
      id = R.id.widget_configure_appwidget_temperature_range_view;
      TextView widgetConfigureAppwidgetTemperatureRangeView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetTemperatureRangeView == null) {
        break missingId;
      }
      id = R.id.widget_configure_appwidget_weather_image_view;
      ImageView widgetConfigureAppwidgetWeatherImageView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureAppwidgetWeatherImageView == null) {
        break missingId;
      }
      // The color views follow the weather image. A layout with all four colors missing reports
      // only the black view.
      id = R.id.widget_configure_color_black_view;
      ImageView widgetConfigureColorBlackView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureColorBlackView == null) {
        break missingId;
      }
      id = R.id.widget_configure_color_blue_view;
      ImageView widgetConfigureColorBlueView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureColorBlueView == null) {
        break missingId;
      }
      id = R.id.widget_configure_color_green_view;
      ImageView widgetConfigureColorGreenView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureColorGreenView == null) {
        break missingId;
      }
      id = R.id.widget_configure_color_red_view;
      ImageView widgetConfigureColorRedView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureColorRedView == null) {
        break missingId;
      }
      // The last of the thirty-three checks; passing it is the only way to reach the constructor
      // call.
      id = R.id.widget_configure_status_holder_view;
      View widgetConfigureStatusHolderView = ViewBindings.findChildViewById(rootView, id);
      if (widgetConfigureStatusHolderView == null) {
        break missingId;
      }
      // The root is cast to RelativeLayout, so a root of another class throws ClassCastException
      // even when every child was found.
      return new ActivityAppwidgetConfigureBinding((RelativeLayout) rootView, widgetConfigureAlphaSeekBar, widgetConfigureAlphaValueView, widgetConfigureAppwidgetAddGuideLayout, widgetConfigureAppwidgetCityTextView, widgetConfigureAppwidgetConditionDescView, widgetConfigureAppwidgetConditionTemperatureView, widgetConfigureAppwidgetContentBgView, widgetConfigureAppwidgetMoreContentContainer, widgetConfigureAppwidgetMoreContentDivider, widgetConfigureAppwidgetMoreDayContainer, widgetConfigureAppwidgetMoreDaySwitch, widgetConfigureAppwidgetMoreImageView1, widgetConfigureAppwidgetMoreImageView2, widgetConfigureAppwidgetMoreImageView3, widgetConfigureAppwidgetMoreImageView4, widgetConfigureAppwidgetMoreTempView1, widgetConfigureAppwidgetMoreTempView2, widgetConfigureAppwidgetMoreTempView3, widgetConfigureAppwidgetMoreTempView4, widgetConfigureAppwidgetMoreWeekView1, widgetConfigureAppwidgetMoreWeekView2, widgetConfigureAppwidgetMoreWeekView3, widgetConfigureAppwidgetMoreWeekView4, widgetConfigureAppwidgetProblemGuideLayout, widgetConfigureAppwidgetSettingCancel, widgetConfigureAppwidgetSettingConfirm, widgetConfigureAppwidgetTemperatureRangeView, widgetConfigureAppwidgetWeatherImageView, widgetConfigureColorBlackView, widgetConfigureColorBlueView, widgetConfigureColorGreenView, widgetConfigureColorRedView, widgetConfigureStatusHolderView);
    }
    // Turns the numeric ID of the failed lookup into its full resource name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always holds a real lookup's ID here and never the
    // initial unassigned state.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
