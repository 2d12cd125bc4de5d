/*
 * Gives typed access to eighteen views of a card layout whose root is a LinearLayout. They form
 * one group prefixed condition and two parallel groups for today and tomorrow built from the same
 * view types. The inflate overloads create the tree and pass its root to bind, which requires
 * twenty child ids. The today and tomorrow title views must exist, but they are checked and then
 * not handed to the constructor. The first id not found stops bind with a NullPointerException
 * naming that resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.home.module.main.widget.AqiSmallCircleView;
import dranerel.weather.R;

/** Binding for layout/weather_card_view_three_day.xml. */
public final class WeatherCardViewThreeDayBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout after all lookups, so the layout's top element must be
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conditionTemperatureView;

  @NonNull
  public final TextView conditionDegreeSymbolView;

  /**
   * Typed as the app's AqiSmallCircleView. The layout must declare that class under this id, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AqiSmallCircleView conditionAirQualityView;

  @NonNull
  public final ImageView conditionWeatherVoiceView;

  @NonNull
  public final TextView conditionWeatherCondition;

  @NonNull
  public final TextView conditionWeatherExtra;

  @NonNull
  public final LinearLayout conditionPrecipitationContainer;

  @NonNull
  public final TextView conditionPrecipitationDesc;

  /**
   * The tomorrow group below mirrors these five fields in type and order, and bind looks up both
   * groups in the same sequence: container, title, aqi, image, condition, temperature.
   */
  @NonNull
  public final LinearLayout weatherTtTodayContainer;

  @NonNull
  public final TextView weatherTtTodayAqi;

  @NonNull
  public final ImageView weatherTtTodayImage;

  @NonNull
  public final TextView weatherTtTodayCondition;

  @NonNull
  public final TextView weatherTtTodayTemperature;

  @NonNull
  public final LinearLayout weatherTtTomorrowContainer;

  @NonNull
  public final TextView weatherTtTomorrowAqi;

  @NonNull
  public final ImageView weatherTtTomorrowImage;

  @NonNull
  public final TextView weatherTtTomorrowCondition;

  @NonNull
  public final TextView weatherTtTomorrowTemperature;

  /**
   * Takes the root plus eighteen views and has no parameter for either title view. Ten of the
   * parameters are TextViews, so swapping two of them compiles without error; match arguments by
   * name.
   */
  public WeatherCardViewThreeDayBinding(@NonNull LinearLayout rootView, @NonNull TextView conditionTemperatureView, @NonNull TextView conditionDegreeSymbolView, @NonNull AqiSmallCircleView conditionAirQualityView, @NonNull ImageView conditionWeatherVoiceView, @NonNull TextView conditionWeatherCondition, @NonNull TextView conditionWeatherExtra, @NonNull LinearLayout conditionPrecipitationContainer, @NonNull TextView conditionPrecipitationDesc, @NonNull LinearLayout weatherTtTodayContainer, @NonNull TextView weatherTtTodayAqi, @NonNull ImageView weatherTtTodayImage, @NonNull TextView weatherTtTodayCondition, @NonNull TextView weatherTtTodayTemperature, @NonNull LinearLayout weatherTtTomorrowContainer, @NonNull TextView weatherTtTomorrowAqi, @NonNull ImageView weatherTtTomorrowImage, @NonNull TextView weatherTtTomorrowCondition, @NonNull TextView weatherTtTomorrowTemperature) {
    this.rootView = rootView;
    this.conditionTemperatureView = conditionTemperatureView;
    this.conditionDegreeSymbolView = conditionDegreeSymbolView;
    this.conditionAirQualityView = conditionAirQualityView;
    this.conditionWeatherVoiceView = conditionWeatherVoiceView;
    this.conditionWeatherCondition = conditionWeatherCondition;
    this.conditionWeatherExtra = conditionWeatherExtra;
    this.conditionPrecipitationContainer = conditionPrecipitationContainer;
    this.conditionPrecipitationDesc = conditionPrecipitationDesc;
    this.weatherTtTodayContainer = weatherTtTodayContainer;
    this.weatherTtTodayAqi = weatherTtTodayAqi;
    this.weatherTtTodayImage = weatherTtTodayImage;
    this.weatherTtTodayCondition = weatherTtTodayCondition;
    this.weatherTtTodayTemperature = weatherTtTodayTemperature;
    this.weatherTtTomorrowContainer = weatherTtTomorrowContainer;
    this.weatherTtTomorrowAqi = weatherTtTomorrowAqi;
    this.weatherTtTomorrowImage = weatherTtTomorrowImage;
    this.weatherTtTomorrowCondition = weatherTtTomorrowCondition;
    this.weatherTtTomorrowTemperature = weatherTtTomorrowTemperature;
  }

  /**
   * Returns the same root passed to the constructor on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so the root gets no container layout params until the
   * caller adds it.
   */
  @NonNull
  public static WeatherCardViewThreeDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCardViewThreeDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from the parent type without attaching it yet.
    View root = inflater.inflate(R.layout.weather_card_view_three_day, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a view is missing, the root is already in the parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static WeatherCardViewThreeDayBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported.
    int id;
    // Each lookup sets id first, so after a break id names the view that was missing. For example,
    // if only weather_tt_tomorrow_aqi is absent, fifteen lookups succeed before the sixteenth
    // breaks out, and that id is reported.
    missingId: {
      id = R.id.condition_temperature_view;
      TextView conditionTemperatureView = ViewBindings.findChildViewById(rootView, id);
      if (conditionTemperatureView == null) {
        break missingId;
      }
      id = R.id.condition_degree_symbol_view;
      TextView conditionDegreeSymbolView = ViewBindings.findChildViewById(rootView, id);
      if (conditionDegreeSymbolView == null) {
        break missingId;
      }
      id = R.id.condition_air_quality_view;
      AqiSmallCircleView conditionAirQualityView = ViewBindings.findChildViewById(rootView, id);
      if (conditionAirQualityView == null) {
        break missingId;
      }
      id = R.id.condition_weather_voice_view;
      ImageView conditionWeatherVoiceView = ViewBindings.findChildViewById(rootView, id);
      if (conditionWeatherVoiceView == null) {
        break missingId;
      }
      id = R.id.condition_weather_condition;
      TextView conditionWeatherCondition = ViewBindings.findChildViewById(rootView, id);
      if (conditionWeatherCondition == null) {
        break missingId;
      }
      id = R.id.condition_weather_extra;
      TextView conditionWeatherExtra = ViewBindings.findChildViewById(rootView, id);
      if (conditionWeatherExtra == null) {
        break missingId;
      }
      id = R.id.condition_precipitation_container;
      LinearLayout conditionPrecipitationContainer = ViewBindings.findChildViewById(rootView, id);
      if (conditionPrecipitationContainer == null) {
        break missingId;
      }
      id = R.id.condition_precipitation_desc;
      TextView conditionPrecipitationDesc = ViewBindings.findChildViewById(rootView, id);
      if (conditionPrecipitationDesc == null) {
        break missingId;
      }
      id = R.id.weather_tt_today_container;
      LinearLayout weatherTtTodayContainer = ViewBindings.findChildViewById(rootView, id);
      if (weatherTtTodayContainer == null) {
        break missingId;
      }
      // The today title is required. If it is missing, bind throws with its id, even though the
      // binding keeps no field for this view.
      id = R.id.weather_tt_today_title;
      TextView weatherTtTodayTitle = ViewBindings.findChildViewById(rootView, id);
      if (weatherTtTodayTitle == null) {
        break missingId;
      }
      id = R.id.weather_tt_today_aqi;
      TextView weatherTtTodayAqi = ViewBindings.findChildViewById(rootView, id);
      if (weatherTtTodayAqi == null) {
        break missingId;
      }
      id = R.id.weather_tt_today_image;
      ImageView weatherTtTodayImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherTtTodayImage == null) {
        break missingId;
      }
      id = R.id.weather_tt_today_condition;
      TextView weatherTtTodayCondition = ViewBindings.findChildViewById(rootView, id);
      if (weatherTtTodayCondition == null) {
        break missingId;
      }
      id = R.id.weather_tt_today_temperature;
      TextView weatherTtTodayTemperature = ViewBindings.findChildViewById(rootView, id);
      if (weatherTtTodayTemperature == null) {
        break missingId;
      }
      id = R.id.weather_tt_tomorrow_container;
      LinearLayout weatherTtTomorrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (weatherTtTomorrowContainer == null) {
        break missingId;
      }
      // The tomorrow title follows the same rule: its absence makes bind throw, but the view is
      // not stored.
      id = R.id.weather_tt_tomorrow_title;
      TextView weatherTtTomorrowTitle = ViewBindings.findChildViewById(rootView, id);
      if (weatherTtTomorrowTitle == null) {
        break missingId;
      }
      id = R.id.weather_tt_tomorrow_aqi;
      TextView weatherTtTomorrowAqi = ViewBindings.findChildViewById(rootView, id);
      if (weatherTtTomorrowAqi == null) {
        break missingId;
      }
      id = R.id.weather_tt_tomorrow_image;
      ImageView weatherTtTomorrowImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherTtTomorrowImage == null) {
        break missingId;
      }
      id = R.id.weather_tt_tomorrow_condition;
      TextView weatherTtTomorrowCondition = ViewBindings.findChildViewById(rootView, id);
      if (weatherTtTomorrowCondition == null) {
        break missingId;
      }
      id = R.id.weather_tt_tomorrow_temperature;
      TextView weatherTtTomorrowTemperature = ViewBindings.findChildViewById(rootView, id);
      if (weatherTtTomorrowTemperature == null) {
        break missingId;
      }
      // Reached only after all twenty lookups succeed. The two title views found above are not
      // passed on, so the constructor receives eighteen children.
      return new WeatherCardViewThreeDayBinding((LinearLayout) rootView, conditionTemperatureView, conditionDegreeSymbolView, conditionAirQualityView, conditionWeatherVoiceView, conditionWeatherCondition, conditionWeatherExtra, conditionPrecipitationContainer, conditionPrecipitationDesc, weatherTtTodayContainer, weatherTtTodayAqi, weatherTtTodayImage, weatherTtTodayCondition, weatherTtTodayTemperature, weatherTtTomorrowContainer, weatherTtTomorrowAqi, weatherTtTomorrowImage, weatherTtTomorrowCondition, weatherTtTomorrowTemperature);
    }
    // Converts the int id into its full resource name for the message. This runs only on the
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
