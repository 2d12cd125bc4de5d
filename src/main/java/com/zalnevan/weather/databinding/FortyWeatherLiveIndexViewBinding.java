package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;

public final class FortyWeatherLiveIndexViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView weatherLiveIndexCardTitleView;

  @NonNull
  public final TextView weatherLiveIndexLunarText;

  @NonNull
  public final TextView weatherLiveIndexLunarMore;

  public FortyWeatherLiveIndexViewBinding(@NonNull View rootView, @NonNull TextView weatherLiveIndexCardTitleView, @NonNull TextView weatherLiveIndexLunarText, @NonNull TextView weatherLiveIndexLunarMore) {
    this.rootView = rootView;
    this.weatherLiveIndexCardTitleView = weatherLiveIndexCardTitleView;
    this.weatherLiveIndexLunarText = weatherLiveIndexLunarText;
    this.weatherLiveIndexLunarMore = weatherLiveIndexLunarMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FortyWeatherLiveIndexViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.forty_weather_live_index_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FortyWeatherLiveIndexViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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
      return new FortyWeatherLiveIndexViewBinding((View) rootView, weatherLiveIndexCardTitleView, weatherLiveIndexLunarText, weatherLiveIndexLunarMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
