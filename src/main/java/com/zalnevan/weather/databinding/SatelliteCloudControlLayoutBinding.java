/*
 * Binds a layout that is inflated directly into a caller-supplied parent rather than under a root
 * of its own. inflate adds the layout's content to the parent and then binds against that parent,
 * so the parent itself becomes the binding's root. bind checks eight child views in a fixed order:
 * an image, a plain view, a seek bar and five numbered text views. It throws a
 * NullPointerException naming the first id it cannot find. There is no overload without a parent.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;

public final class SatelliteCloudControlLayoutBinding implements ViewBinding {
  /**
   * This root field is public, unlike the other bindings here. It holds the parent passed to
   * inflate, or the view passed to bind, not a view created from this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView satelliteCloudControlPlayButton;

  @NonNull
  public final View satelliteCloudControlScaleView;

  @NonNull
  public final AppCompatSeekBar satelliteCloudControlSeekBar;

  /**
   * bind looks up the five time views in order 0 to 4. If several are missing, the lowest-numbered
   * one is reported.
   */
  @NonNull
  public final TextView satelliteCloudControlTimeView0;

  @NonNull
  public final TextView satelliteCloudControlTimeView1;

  @NonNull
  public final TextView satelliteCloudControlTimeView2;

  @NonNull
  public final TextView satelliteCloudControlTimeView3;

  @NonNull
  public final TextView satelliteCloudControlTimeView4;

  public SatelliteCloudControlLayoutBinding(@NonNull View rootView, @NonNull ImageView satelliteCloudControlPlayButton, @NonNull View satelliteCloudControlScaleView, @NonNull AppCompatSeekBar satelliteCloudControlSeekBar, @NonNull TextView satelliteCloudControlTimeView0, @NonNull TextView satelliteCloudControlTimeView1, @NonNull TextView satelliteCloudControlTimeView2, @NonNull TextView satelliteCloudControlTimeView3, @NonNull TextView satelliteCloudControlTimeView4) {
    this.rootView = rootView;
    this.satelliteCloudControlPlayButton = satelliteCloudControlPlayButton;
    this.satelliteCloudControlScaleView = satelliteCloudControlScaleView;
    this.satelliteCloudControlSeekBar = satelliteCloudControlSeekBar;
    this.satelliteCloudControlTimeView0 = satelliteCloudControlTimeView0;
    this.satelliteCloudControlTimeView1 = satelliteCloudControlTimeView1;
    this.satelliteCloudControlTimeView2 = satelliteCloudControlTimeView2;
    this.satelliteCloudControlTimeView3 = satelliteCloudControlTimeView3;
    this.satelliteCloudControlTimeView4 = satelliteCloudControlTimeView4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SatelliteCloudControlLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checks the parent explicitly because the @NonNull annotation is not enforced at run time. A
    // null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root to the two-argument inflate attaches the inflated content to parent,
    // so no addView call follows.
    inflater.inflate(R.layout.satellite_cloud_control_layout, parent);
    // Binds against parent rather than the inflated content. The lookups therefore search
    // everything under parent, including views it held before this call.
    return bind(parent);
  }

  @NonNull
  public static SatelliteCloudControlLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Uses the same early-exit pattern as the other bindings. Each failed lookup breaks out with
    // id still set to the id just tried, skipping the constructor.
    missingId: {
      id = R.id.satellite_cloud_control_play_button;
      ImageView satelliteCloudControlPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudControlPlayButton == null) {
        break missingId;
      }
      id = R.id.satellite_cloud_control_scale_view;
      View satelliteCloudControlScaleView = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudControlScaleView == null) {
        break missingId;
      }
      id = R.id.satellite_cloud_control_seek_bar;
      AppCompatSeekBar satelliteCloudControlSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudControlSeekBar == null) {
        break missingId;
      }
      id = R.id.satellite_cloud_control_time_view_0;
      TextView satelliteCloudControlTimeView0 = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudControlTimeView0 == null) {
        break missingId;
      }
      id = R.id.satellite_cloud_control_time_view_1;
      TextView satelliteCloudControlTimeView1 = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudControlTimeView1 == null) {
        break missingId;
      }
      id = R.id.satellite_cloud_control_time_view_2;
      TextView satelliteCloudControlTimeView2 = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudControlTimeView2 == null) {
        break missingId;
      }
      id = R.id.satellite_cloud_control_time_view_3;
      TextView satelliteCloudControlTimeView3 = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudControlTimeView3 == null) {
        break missingId;
      }
      id = R.id.satellite_cloud_control_time_view_4;
      TextView satelliteCloudControlTimeView4 = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudControlTimeView4 == null) {
        break missingId;
      }
      // Reached only when all eight children were found. The root passed on is exactly the view
      // bind was given.
      return new SatelliteCloudControlLayoutBinding((View) rootView, satelliteCloudControlPlayButton, satelliteCloudControlScaleView, satelliteCloudControlSeekBar, satelliteCloudControlTimeView0, satelliteCloudControlTimeView1, satelliteCloudControlTimeView2, satelliteCloudControlTimeView3, satelliteCloudControlTimeView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
