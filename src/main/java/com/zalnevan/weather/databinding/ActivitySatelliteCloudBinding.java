/*
 * Binds the activity_satellite_cloud layout, a ConstraintLayout root around a map FrameLayout.
 * Around the map sit title and back views, refresh and locate controls, zoom in and zoom out
 * buttons, a detail text, a rainfall intensity image, and the app's MinutelyRainfallDetailView and
 * SatelliteCloudControlView. Both inflate overloads create the root and pass it to bind. bind
 * looks up sixteen children in a fixed order and builds the binding only when none is absent;
 * otherwise it throws an exception naming the first missing id. After construction the views are
 * read through final fields, and getRoot returns the root layout.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnevan.weather.R;
import com.zalnevan.weather.common.widget.LoadingImageView;
import com.zalnevan.weather.module.cloud.widget.MinutelyRainfallDetailView;
import com.zalnevan.weather.module.cloud.widget.SatelliteCloudControlView;

public final class ActivitySatelliteCloudBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout satelliteCloudMapContainer;

  /**
   * Typed only as View, so any view class under the status holder id is accepted.
   */
  @NonNull
  public final View satelliteCloudStatusViewHolder;

  @NonNull
  public final ImageView satelliteCloudBackView;

  @NonNull
  public final TextView satelliteCloudTitleView;

  /**
   * Refresh spans three fields bound from separate ids: this FrameLayout, an ImageView and a
   * LoadingImageView.
   */
  @NonNull
  public final FrameLayout satelliteCloudRefreshButton;

  @NonNull
  public final ImageView satelliteCloudRefreshView;

  @NonNull
  public final LoadingImageView satelliteCloudRefreshLoadingView;

  /**
   * Locate follows the same split: this FrameLayout, an ImageView and a LoadingImageView, each
   * from its own id.
   */
  @NonNull
  public final FrameLayout satelliteCloudLocateButton;

  @NonNull
  public final ImageView satelliteCloudLocationView;

  @NonNull
  public final LoadingImageView satelliteCloudLocationLoadingView;

  @NonNull
  public final ImageView satelliteCloudZoomInButton;

  @NonNull
  public final ImageView satelliteCloudZoomOutButton;

  @NonNull
  public final TextView satelliteCloudDetailView;

  @NonNull
  public final ImageView satelliteCloudRainfallIntensityIndView;

  /**
   * The two app view classes are matched by id like the rest; a view of another class under either
   * id fails at bind's assignment with ClassCastException.
   */
  @NonNull
  public final MinutelyRainfallDetailView satelliteCloudRainfallDetailView;

  @NonNull
  public final SatelliteCloudControlView satelliteCloudRainfallControlView;

  /**
   * Seventeen parameters repeat types: three FrameLayout, six ImageView, two LoadingImageView and
   * two TextView. A swap within one type compiles but binds the wrong view, so only bind's call or
   * one written in this exact order fills the fields correctly.
   */
  public ActivitySatelliteCloudBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout satelliteCloudMapContainer, @NonNull View satelliteCloudStatusViewHolder, @NonNull ImageView satelliteCloudBackView, @NonNull TextView satelliteCloudTitleView, @NonNull FrameLayout satelliteCloudRefreshButton, @NonNull ImageView satelliteCloudRefreshView, @NonNull LoadingImageView satelliteCloudRefreshLoadingView, @NonNull FrameLayout satelliteCloudLocateButton, @NonNull ImageView satelliteCloudLocationView, @NonNull LoadingImageView satelliteCloudLocationLoadingView, @NonNull ImageView satelliteCloudZoomInButton, @NonNull ImageView satelliteCloudZoomOutButton, @NonNull TextView satelliteCloudDetailView, @NonNull ImageView satelliteCloudRainfallIntensityIndView, @NonNull MinutelyRainfallDetailView satelliteCloudRainfallDetailView, @NonNull SatelliteCloudControlView satelliteCloudRainfallControlView) {
    this.rootLayout = rootLayout;
    this.satelliteCloudMapContainer = satelliteCloudMapContainer;
    this.satelliteCloudStatusViewHolder = satelliteCloudStatusViewHolder;
    this.satelliteCloudBackView = satelliteCloudBackView;
    this.satelliteCloudTitleView = satelliteCloudTitleView;
    this.satelliteCloudRefreshButton = satelliteCloudRefreshButton;
    this.satelliteCloudRefreshView = satelliteCloudRefreshView;
    this.satelliteCloudRefreshLoadingView = satelliteCloudRefreshLoadingView;
    this.satelliteCloudLocateButton = satelliteCloudLocateButton;
    this.satelliteCloudLocationView = satelliteCloudLocationView;
    this.satelliteCloudLocationLoadingView = satelliteCloudLocationLoadingView;
    this.satelliteCloudZoomInButton = satelliteCloudZoomInButton;
    this.satelliteCloudZoomOutButton = satelliteCloudZoomOutButton;
    this.satelliteCloudDetailView = satelliteCloudDetailView;
    this.satelliteCloudRainfallIntensityIndView = satelliteCloudRainfallIntensityIndView;
    this.satelliteCloudRainfallDetailView = satelliteCloudRainfallDetailView;
    this.satelliteCloudRainfallControlView = satelliteCloudRainfallControlView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySatelliteCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySatelliteCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new ConstraintLayout instead of the parent; a
    // non-null parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_satellite_cloud, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySatelliteCloudBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the sixteen lookups, and a break leaves it on the failing
    // one. For example, if satellite_cloud_zoom_out_button is absent, the eleven lookups before it
    // succeed, the break skips the remaining four, and the message names that id.
    missingId: {
      id = R.id.satellite_cloud_map_container;
      // findChildViewById only searches below rootView, and its generic result is cast to
      // FrameLayout at this assignment.
      FrameLayout satelliteCloudMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudMapContainer == null) {
        break missingId;
      }
      id = R.id.satellite_cloud_status_view_holder;
      View satelliteCloudStatusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudStatusViewHolder == null) {
        break missingId;
      }
      id = R.id.satellite_cloud_back_view;
      ImageView satelliteCloudBackView = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudBackView == null) {
        break missingId;
      }
      id = R.id.satellite_cloud_title_view;
      TextView satelliteCloudTitleView = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudTitleView == null) {
        break missingId;
      }
      id = R.id.satellite_cloud_refresh_button;
      FrameLayout satelliteCloudRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudRefreshButton == null) {
        break missingId;
      }
      id = R.id.satellite_cloud_refresh_view;
      ImageView satelliteCloudRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudRefreshView == null) {
        break missingId;
      }
      id = R.id.satellite_cloud_refresh_loading_view;
      // A view under this id that is not a LoadingImageView throws ClassCastException here, before
      // the null check runs.
      LoadingImageView satelliteCloudRefreshLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudRefreshLoadingView == null) {
        break missingId;
      }
      id = R.id.satellite_cloud_locate_button;
      FrameLayout satelliteCloudLocateButton = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudLocateButton == null) {
        break missingId;
      }
      id = R.id.satellite_cloud_location_view;
      ImageView satelliteCloudLocationView = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudLocationView == null) {
        break missingId;
      }
      id = R.id.satellite_cloud_location_loading_view;
      LoadingImageView satelliteCloudLocationLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudLocationLoadingView == null) {
        break missingId;
      }
      id = R.id.satellite_cloud_zoom_in_button;
      ImageView satelliteCloudZoomInButton = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudZoomInButton == null) {
        break missingId;
      }
      id = R.id.satellite_cloud_zoom_out_button;
      ImageView satelliteCloudZoomOutButton = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudZoomOutButton == null) {
        break missingId;
      }
      id = R.id.satellite_cloud_detail_view;
      TextView satelliteCloudDetailView = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudDetailView == null) {
        break missingId;
      }
      id = R.id.satellite_cloud_rainfall_intensity_ind_view;
      ImageView satelliteCloudRainfallIntensityIndView = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudRainfallIntensityIndView == null) {
        break missingId;
      }
      id = R.id.satellite_cloud_rainfall_detail_view;
      // The app's MinutelyRainfallDetailView must be the exact class, or a subclass, placed under
      // this id in the layout.
      MinutelyRainfallDetailView satelliteCloudRainfallDetailView = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudRainfallDetailView == null) {
        break missingId;
      }
      id = R.id.satellite_cloud_rainfall_control_view;
      SatelliteCloudControlView satelliteCloudRainfallControlView = ViewBindings.findChildViewById(rootView, id);
      if (satelliteCloudRainfallControlView == null) {
        break missingId;
      }
      // The cast requires the layout's top element to be a ConstraintLayout; arguments follow the
      // constructor's order.
      return new ActivitySatelliteCloudBinding((ConstraintLayout) rootView, satelliteCloudMapContainer, satelliteCloudStatusViewHolder, satelliteCloudBackView, satelliteCloudTitleView, satelliteCloudRefreshButton, satelliteCloudRefreshView, satelliteCloudRefreshLoadingView, satelliteCloudLocateButton, satelliteCloudLocationView, satelliteCloudLocationLoadingView, satelliteCloudZoomInButton, satelliteCloudZoomOutButton, satelliteCloudDetailView, satelliteCloudRainfallIntensityIndView, satelliteCloudRainfallDetailView, satelliteCloudRainfallControlView);
    }
    // Reached only after a break; getResourceName turns the numeric id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
