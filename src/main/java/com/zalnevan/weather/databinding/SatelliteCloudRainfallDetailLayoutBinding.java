/*
 * Attaches satellite_cloud_rainfall_detail_layout to a caller's container and binds its curve and
 * title views. inflate checks parent explicitly, inflates into it and binds parent, so the
 * binding's root is the container, not a view from the layout. bind fails with
 * NullPointerException naming the first of its two ids it cannot find.
 */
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
import com.zalnevan.weather.module.cloud.widget.MinutelyRainfallCurveView;

public final class SatelliteCloudRainfallDetailLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MinutelyRainfallCurveView satelliteCloudRainfallDetailCurveView;

  @NonNull
  public final TextView satelliteCloudRainfallDetailTitleView;

  public SatelliteCloudRainfallDetailLayoutBinding(@NonNull View rootView, @NonNull MinutelyRainfallCurveView satelliteCloudRainfallDetailCurveView, @NonNull TextView satelliteCloudRainfallDetailTitleView) {
    this.rootView = rootView;
    this.satelliteCloudRainfallDetailCurveView = satelliteCloudRainfallDetailCurveView;
    this.satelliteCloudRainfallDetailTitleView = satelliteCloudRainfallDetailTitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SatelliteCloudRainfallDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked here so a null parent fails at once with the message parent; without it, inflate
    // with a null root would return an unattached view and bind(null) would later fail on a null
    // dereference.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.satellite_cloud_rainfall_detail_layout, parent);
    return bind(parent);
  }

  /**
   * Example: if the curve view is present but satellite_cloud_rainfall_detail_title_view is not,
   * id ends at that title id and the exception names it.
   */
  @NonNull
  public static SatelliteCloudRainfallDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.satellite_cloud_rainfall_detail_curve_view;
      MinutelyRainfallCurveView satelliteCloudRainfallDetailCurveView = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudRainfallDetailCurveView == null) {
        break missingId;
      }
      id = R.id.satellite_cloud_rainfall_detail_title_view;
      TextView satelliteCloudRainfallDetailTitleView = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudRainfallDetailTitleView == null) {
        break missingId;
      }
      return new SatelliteCloudRainfallDetailLayoutBinding((View) rootView, satelliteCloudRainfallDetailCurveView, satelliteCloudRainfallDetailTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
