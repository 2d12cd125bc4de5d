package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.weather.common.widget.LoadingImageView;
import com.zalnevan.weather.module.cloud.widget.MinutelyRainfallDetailView;
import com.zalnevan.weather.module.cloud.widget.SatelliteCloudControlView;

/**
 * Binding for the satellite cloud screen, rooted at a ConstraintLayout, with map, control,
 * rainfall and loading views.
 */
public final class ActivitySatelliteCloudBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final FrameLayout mapLayout;

    @NonNull
    public final LoadingImageView mapOverlayView;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final FrameLayout cloudLayout;

    @NonNull
    public final SatelliteCloudControlView controlView;

    @NonNull
    public final MinutelyRainfallDetailView rainfallView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final FrameLayout overlayLayout;

    @NonNull
    public final LoadingImageView loadingView;

    @NonNull
    public final ImageView legendView;

    @NonNull
    public final View statusView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final ImageView shareIcon;

    /**
     * Seventeen arguments with heavy type overlap: five ImageViews, three FrameLayouts, two
     * LoadingImageViews and two TextViews. Only position tells playIcon from shareIcon, or
     * mapLayout from cloudLayout.
     */
    public ActivitySatelliteCloudBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView backIcon, @NonNull TextView titleView,
            @NonNull FrameLayout mapLayout, @NonNull LoadingImageView mapOverlayView,
            @NonNull ImageView locationIcon, @NonNull FrameLayout cloudLayout,
            @NonNull SatelliteCloudControlView controlView,
            @NonNull MinutelyRainfallDetailView rainfallView,
            @NonNull LinearLayout bottomLayout, @NonNull FrameLayout overlayLayout,
            @NonNull LoadingImageView loadingView, @NonNull ImageView legendView,
            @NonNull View statusView, @NonNull TextView timeView, @NonNull ImageView playIcon,
            @NonNull ImageView shareIcon) {
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.titleView = titleView;
        this.mapLayout = mapLayout;
        this.mapOverlayView = mapOverlayView;
        this.locationIcon = locationIcon;
        this.cloudLayout = cloudLayout;
        this.controlView = controlView;
        this.rainfallView = rainfallView;
        this.bottomLayout = bottomLayout;
        this.overlayLayout = overlayLayout;
        this.loadingView = loadingView;
        this.legendView = legendView;
        this.statusView = statusView;
        this.timeView = timeView;
        this.playIcon = playIcon;
        this.shareIcon = shareIcon;
    }

    /**
     * Returns rootLayout, the top of the tree.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
