package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the splash screen, rooted at a RelativeLayout. All five views are final.
 */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView skipView;

    /**
     * Each parameter has its own type, so a misordered call fails to compile rather than binding
     * the wrong view.
     */
    public ActivitySplashBinding(@NonNull RelativeLayout rootLayout,
            @NonNull FrameLayout adContainer, @NonNull ImageView logoView,
            @NonNull LinearLayout bottomLayout, @NonNull TextView skipView) {
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.logoView = logoView;
        this.bottomLayout = bottomLayout;
        this.skipView = skipView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
