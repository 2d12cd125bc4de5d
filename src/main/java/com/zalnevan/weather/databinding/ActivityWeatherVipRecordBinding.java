/*
 * Binds the activity_weather_vip_record layout: a LinearLayout root with back, title and status
 * views, a RecyclerView, an empty-state TextView, an error RelativeLayout with its text, image and
 * retry views, and a nested LoadingViewBinding. inflate creates the root without a parent and
 * passes it to bind. bind fills the constructor in one call from findViewById results. Callers
 * then read the views from final fields and the root through getRoot.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dranerel.weather.R;

/** Binding of layout/activity_weather_vip_record.xml (the VIP records screen). */
public final class ActivityWeatherVipRecordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView viewNetworkErrorDescView;
    @NonNull
    public final ImageView viewNetworkErrorImageView;
    @NonNull
    public final TextView viewNetworkErrorRetryButton;
    @NonNull
    public final ImageView vipRecordBackView;
    @NonNull
    public final RecyclerView vipRecordContentLayout;
    @NonNull
    public final TextView vipRecordEmptyLayout;
    @NonNull
    public final RelativeLayout vipRecordErrorLayout;
    /**
     * Holds a nested binding object, not a View. It is built by passing the view found under
     * vip_record_loading_layout to LoadingViewBinding.bind.
     */
    @NonNull
    public final LoadingViewBinding vipRecordLoadingLayout;
    @NonNull
    public final View vipRecordStatusView;
    @NonNull
    public final TextView vipRecordTitleView;

    /**
     * Parameter names are shorter than the fields they fill, and five TextView parameters are
     * spread through the list. Position, not name, decides which field each view lands in.
     */
    public ActivityWeatherVipRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView errorDescView,
            @NonNull ImageView errorImageView, @NonNull TextView retryButton, @NonNull ImageView backView,
            @NonNull RecyclerView contentLayout, @NonNull TextView emptyLayout, @NonNull RelativeLayout errorLayout,
            @NonNull LoadingViewBinding loadingLayout, @NonNull View statusView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.viewNetworkErrorDescView = errorDescView;
        this.viewNetworkErrorImageView = errorImageView;
        this.viewNetworkErrorRetryButton = retryButton;
        this.vipRecordBackView = backView;
        this.vipRecordContentLayout = contentLayout;
        this.vipRecordEmptyLayout = emptyLayout;
        this.vipRecordErrorLayout = errorLayout;
        this.vipRecordLoadingLayout = loadingLayout;
        this.vipRecordStatusView = statusView;
        this.vipRecordTitleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWeatherVipRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and has no container layout params; the
        // caller must attach getRoot itself.
        return bind(inflater.inflate(R.layout.activity_weather_vip_record, null, false));
    }

    @NonNull
    public static ActivityWeatherVipRecordBinding bind(@NonNull View v) {
        // View.findViewById searches v itself and all its descendants, and returns null when
        // nothing matches. Each result goes straight to the constructor, typed by generic
        // inference, so the order of these calls must match the constructor's parameter order. The
        // cast requires the layout root to be a LinearLayout.
        return new ActivityWeatherVipRecordBinding((LinearLayout) v, v.findViewById(R.id.view_network_error_desc_view),
                v.findViewById(R.id.view_network_error_image_view), v.findViewById(R.id.view_network_error_retry_button),
                v.findViewById(R.id.vip_record_back_view), v.findViewById(R.id.vip_record_content_layout),
                v.findViewById(R.id.vip_record_empty_layout), v.findViewById(R.id.vip_record_error_layout),
                LoadingViewBinding.bind(v.findViewById(R.id.vip_record_loading_layout)),
                v.findViewById(R.id.vip_record_status_view), v.findViewById(R.id.vip_record_title_view));
    }
}
