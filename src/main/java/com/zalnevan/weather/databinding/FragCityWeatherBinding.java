/*
 * Binds the frag_city_weather layout, whose root is a FixedRefreshLayout wrapping a
 * NestRecyclerView and an included network-error layout. inflate builds the tree and hands the
 * root to bind. bind finds the two children by id and wraps the included one in
 * ViewNetworkErrorBinding. It returns a binding in which the root also serves as
 * pullRefreshLayout.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.common.widget.FixedRefreshLayout;
import com.zalnevan.weather.home.module.main.widget.NestRecyclerView;
import dranerel.weather.R;

/** Binding for layout/frag_city_weather.xml. */
public final class FragCityWeatherBinding implements ViewBinding {
  @NonNull
  private final FixedRefreshLayout rootView;

  /**
   * The same object as rootView: bind passes the root for both arguments, so there is no separate
   * lookup for this field.
   */
  @NonNull
  public final FixedRefreshLayout pullRefreshLayout;

  @NonNull
  public final NestRecyclerView cityWeatherFragRecyclerView;

  @NonNull
  public final ViewNetworkErrorBinding cityWeatherFragNoNetwork;

  public FragCityWeatherBinding(@NonNull FixedRefreshLayout rootView, @NonNull FixedRefreshLayout pullRefreshLayout, @NonNull NestRecyclerView cityWeatherFragRecyclerView, @NonNull ViewNetworkErrorBinding cityWeatherFragNoNetwork) {
    this.rootView = rootView;
    this.pullRefreshLayout = pullRefreshLayout;
    this.cityWeatherFragRecyclerView = cityWeatherFragRecyclerView;
    this.cityWeatherFragNoNetwork = cityWeatherFragNoNetwork;
  }

  @Override
  @NonNull
  public FixedRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCityWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false, so the FixedRefreshLayout is the value bind casts; parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.frag_city_weather, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCityWeatherBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported.
    int id;
    missingId: {
      id = R.id.city_weather_frag_recycler_view;
      NestRecyclerView cityWeatherFragRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cityWeatherFragRecyclerView == null) {
        break missingId;
      }
      id = R.id.city_weather_frag_no_network;
      View cityWeatherFragNoNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (cityWeatherFragNoNetworkView == null) {
        break missingId;
      }
      // The included layout's root is bound by its own binding class, and anything that class
      // throws propagates out of this method.
      ViewNetworkErrorBinding cityWeatherFragNoNetwork = ViewNetworkErrorBinding.bind(cityWeatherFragNoNetworkView);
      // Both casts throw ClassCastException if the layout root is not a FixedRefreshLayout.
      return new FragCityWeatherBinding((FixedRefreshLayout) rootView, (FixedRefreshLayout) rootView, cityWeatherFragRecyclerView, cityWeatherFragNoNetwork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
