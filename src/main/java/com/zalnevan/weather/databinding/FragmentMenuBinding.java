/*
 * Wraps the views of fragment_menu in final fields: inflate creates the layout and passes its root
 * to bind, which resolves six children by id and builds the binding only when every one is found.
 * Instead of a labeled block, bind nests one if per lookup, and id is reassigned just before each
 * search, so falling out of the nest leaves it at the first id that failed.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.weather.R;
import com.zalnevan.weather.home.module.menu.widget.MaxHeightRecyclerView;

/**
 * Binding of fragment_menu, the city drawer.
 */
public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView fragMenuTvSetting;

  @NonNull
  public final TextView menuMiddleAddCityView;

  @NonNull
  public final MaxHeightRecyclerView menuMiddleCityRecyclerView;

  @NonNull
  public final View menuStatusViewPlaceholder;

  @NonNull
  public final ImageView menuTopBackView;

  @NonNull
  public final TextView menuTopEditButton;

  /**
   * Stores references as given; no null or type checks happen here, so they rest on the caller.
   */
  public FragmentMenuBinding(@NonNull RelativeLayout rootView, @NonNull TextView fragMenuTvSetting,
      @NonNull TextView menuMiddleAddCityView, @NonNull MaxHeightRecyclerView menuMiddleCityRecyclerView,
      @NonNull View menuStatusViewPlaceholder, @NonNull ImageView menuTopBackView,
      @NonNull TextView menuTopEditButton) {
    this.rootView = rootView;
    this.fragMenuTvSetting = fragMenuTvSetting;
    this.menuMiddleAddCityView = menuMiddleAddCityView;
    this.menuMiddleCityRecyclerView = menuMiddleCityRecyclerView;
    this.menuStatusViewPlaceholder = menuStatusViewPlaceholder;
    this.menuTopBackView = menuTopBackView;
    this.menuTopEditButton = menuTopEditButton;
  }

  /**
   * Returns the RelativeLayout root typed only as View, so callers needing layout methods must
   * cast.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * attachToRoot false lets inflate return the layout root; addView then attaches it when asked,
   * which needs a non-null parent or throws NullPointerException.
   */
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if frag_menu_tv_setting and menu_middle_add_city_view are found but
   * menu_middle_city_recycler_view is not, id stays at menu_middle_city_recycler_view and the
   * exception message names it.
   */
  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    int id = R.id.frag_menu_tv_setting;
    TextView setting = ViewBindings.findChildViewById(rootView, id);
    if (setting != null) {
      id = R.id.menu_middle_add_city_view;
      TextView addCity = ViewBindings.findChildViewById(rootView, id);
      if (addCity != null) {
        id = R.id.menu_middle_city_recycler_view;
        MaxHeightRecyclerView cities = ViewBindings.findChildViewById(rootView, id);
        if (cities != null) {
          id = R.id.menu_status_view_placeholder;
          View status = ViewBindings.findChildViewById(rootView, id);
          if (status != null) {
            id = R.id.menu_top_back_view;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back != null) {
              id = R.id.menu_top_edit_button;
              TextView edit = ViewBindings.findChildViewById(rootView, id);
              if (edit != null) {
                // Innermost point, reached only when all six lookups returned views; the cast
                // fails with ClassCastException for a root that is not a RelativeLayout.
                return new FragmentMenuBinding((RelativeLayout) rootView, setting, addCity, cities, status, back, edit);
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
