package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.weather.module.share.widget.ShareWeatherView;

/**
 * Binding for the share image screen. shareView is fixed once constructed.
 */
public final class ActivityShareImageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ShareWeatherView shareView;

    @NonNull
    public final View statusView;

    public ActivityShareImageBinding(@NonNull LinearLayout rootLayout,
            @NonNull ImageView backIcon, @NonNull ShareWeatherView shareView,
            @NonNull View statusView) {
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.shareView = shareView;
        this.statusView = statusView;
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
