package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.weather.common.widget.FixedViewPager;
import com.zalnevan.weather.home.module.fifteen.widget.FifteenSlidingTabLayout;

/**
 * Binding for the fifteen-day screen. Its root is a RelativeLayout, unlike the LinearLayout roots
 * of most sibling bindings.
 */
public final class ActivityFifteenDaysBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final FifteenSlidingTabLayout tabLayout;

    @NonNull
    public final View statusView;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final FixedViewPager viewPager;

    /**
     * backIcon and locationIcon are both ImageView, so only their order in the argument list tells
     * them apart.
     */
    public ActivityFifteenDaysBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView backIcon, @NonNull FifteenSlidingTabLayout tabLayout,
            @NonNull View statusView, @NonNull ImageView locationIcon,
            @NonNull TextView titleView, @NonNull FixedViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.tabLayout = tabLayout;
        this.statusView = statusView;
        this.locationIcon = locationIcon;
        this.titleView = titleView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
