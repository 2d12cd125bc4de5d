/*
 * Binds the activity_splash layout: a RelativeLayout root with an ad FrameLayout, a logo
 * ImageView, a LinearLayout and a skip TextView. inflate creates the root and passes it to bind.
 * bind checks the four children with nested ifs instead of a labeled block. A failed check falls
 * through to a single throw that names the id tried last.
 */
package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.weather.R;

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
     * Each parameter has a distinct widget type, so argument order is fixed by the signature.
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

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root stays detached without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new RelativeLayout; a non-null parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        // A null parent here throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // id starts as the first id and is reassigned before each later lookup. When a check
        // fails, id therefore names the view that was not found.
        int id = R.id.splash_advertise_container;
        FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
        if (adContainer != null) {
            id = R.id.splash_app_logo_view;
            ImageView logoView = ViewBindings.findChildViewById(rootView, id);
            if (logoView != null) {
                // bottomLayout is read from id splash_count_down_layout and is looked up before
                // the skip view. If both are absent, the count-down id is the one reported.
                id = R.id.splash_count_down_layout;
                LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                if (bottomLayout != null) {
                    id = R.id.splash_app_skip_view;
                    TextView skipView = ViewBindings.findChildViewById(rootView, id);
                    if (skipView != null) {
                        // The cast requires the layout root to be a RelativeLayout.
                        return new ActivitySplashBinding((RelativeLayout) rootView, adContainer, logoView,
                                bottomLayout, skipView);
                    }
                }
            }
        }
        // Reached only when one of the four checks fails, since the innermost branch returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
