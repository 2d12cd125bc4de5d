/*
 * Binds seven views, one image and six text views, of a small layout whose root is a LinearLayout.
 * The inflate overloads create the tree and pass its root to bind. bind looks the views up in an
 * order that differs from the constructor's, beginning with the title. It throws a
 * NullPointerException naming the first id not found. The constructor then receives the views
 * sorted by field name.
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
import dranerel.weather.R;

/** Binding for layout/weather_live_index_pop_layout.xml. */
public final class WeatherLiveIndexPopLayoutBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView liveIndexPopIvLocation;

  @NonNull
  public final TextView liveIndexPopTvCity;

  @NonNull
  public final TextView liveIndexPopTvCond;

  @NonNull
  public final TextView liveIndexPopTvConfirm;

  @NonNull
  public final TextView liveIndexPopTvDesc;

  @NonNull
  public final TextView liveIndexPopTvTemp;

  @NonNull
  public final TextView liveIndexPopTvTitle;

  /**
   * Parameter order follows the field names, not bind's lookup order. Six of the seven are
   * TextViews, so swapping two compiles silently; match arguments by name.
   */
  public WeatherLiveIndexPopLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView liveIndexPopIvLocation, @NonNull TextView liveIndexPopTvCity, @NonNull TextView liveIndexPopTvCond, @NonNull TextView liveIndexPopTvConfirm, @NonNull TextView liveIndexPopTvDesc, @NonNull TextView liveIndexPopTvTemp, @NonNull TextView liveIndexPopTvTitle) {
    this.rootView = rootView;
    this.liveIndexPopIvLocation = liveIndexPopIvLocation;
    this.liveIndexPopTvCity = liveIndexPopTvCity;
    this.liveIndexPopTvCond = liveIndexPopTvCond;
    this.liveIndexPopTvConfirm = liveIndexPopTvConfirm;
    this.liveIndexPopTvDesc = liveIndexPopTvDesc;
    this.liveIndexPopTvTemp = liveIndexPopTvTemp;
    this.liveIndexPopTvTitle = liveIndexPopTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherLiveIndexPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller must add the root to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherLiveIndexPopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // while leaving it unattached.
    View root = inflater.inflate(R.layout.weather_live_index_pop_layout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherLiveIndexPopLayoutBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported.
    int id;
    // The lookup order decides which id is reported. If both the title and the confirm view are
    // missing, the message names live_index_pop_tv_title, since it is tried first even though it
    // is the last constructor parameter.
    missingId: {
      id = R.id.live_index_pop_tv_title;
      TextView liveIndexPopTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveIndexPopTvTitle == null) {
        break missingId;
      }
      id = R.id.live_index_pop_iv_location;
      ImageView liveIndexPopIvLocation = ViewBindings.findChildViewById(rootView, id);
      if (liveIndexPopIvLocation == null) {
        break missingId;
      }
      id = R.id.live_index_pop_tv_city;
      TextView liveIndexPopTvCity = ViewBindings.findChildViewById(rootView, id);
      if (liveIndexPopTvCity == null) {
        break missingId;
      }
      id = R.id.live_index_pop_tv_cond;
      TextView liveIndexPopTvCond = ViewBindings.findChildViewById(rootView, id);
      if (liveIndexPopTvCond == null) {
        break missingId;
      }
      id = R.id.live_index_pop_tv_temp;
      TextView liveIndexPopTvTemp = ViewBindings.findChildViewById(rootView, id);
      if (liveIndexPopTvTemp == null) {
        break missingId;
      }
      id = R.id.live_index_pop_tv_desc;
      TextView liveIndexPopTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (liveIndexPopTvDesc == null) {
        break missingId;
      }
      id = R.id.live_index_pop_tv_confirm;
      TextView liveIndexPopTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (liveIndexPopTvConfirm == null) {
        break missingId;
      }
      // Reached only when all seven lookups succeeded. The root cast happens only now.
      return new WeatherLiveIndexPopLayoutBinding((LinearLayout) rootView, liveIndexPopIvLocation, liveIndexPopTvCity, liveIndexPopTvCond, liveIndexPopTvConfirm, liveIndexPopTvDesc, liveIndexPopTvTemp, liveIndexPopTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
