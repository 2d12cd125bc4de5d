/*
 * Binds the activity_fifteen_days layout: a RelativeLayout root holding back and location icons, a
 * title TextView, the app's FifteenSlidingTabLayout and a FixedViewPager. inflate turns the layout
 * resource into a view and passes it to bind. bind finds the six required children in a fixed
 * order and either builds the binding or throws an exception naming the first absent id.
 */
package com.zalnevan.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.weather.common.widget.FixedViewPager;
import com.zalnevan.weather.home.module.fifteen.widget.FifteenSlidingTabLayout;

import dranerel.weather.R;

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
     * backIcon and locationIcon are both ImageView, so swapping those two arguments compiles but
     * stores each icon in the other's field.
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

    @NonNull
    public static ActivityFifteenDaysBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root carries no container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFifteenDaysBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the root of the new layout instead of the
        // parent, which bind needs; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_fifteen_days, parent, false);
        // Requires a non-null parent when attachToParent is true; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFifteenDaysBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so after a break it holds the id that was not
        // found. For example, if only fifteen_days_title_view is missing, four lookups succeed,
        // the fifth breaks, and the view pager is never searched.
        missingId: {
            id = R.id.fifteen_days_back_view;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }
            // findChildViewById is generic, so the result is cast to the local variable's type at
            // this assignment, and a view of another class under this id fails with
            // ClassCastException.
            id = R.id.fifteen_days_sliding_tab;
            FifteenSlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.fifteen_days_status_view;
            View statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }
            id = R.id.fifteen_days_title_iv_loc;
            ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
            if (locationIcon == null) {
                break missingId;
            }
            id = R.id.fifteen_days_title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.fifteen_days_view_pager;
            FixedViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // Casting rootView requires the layout's top-level element to be a RelativeLayout.
            return new ActivityFifteenDaysBinding((RelativeLayout) rootView, backIcon, tabLayout,
                    statusView, locationIcon, titleView, viewPager);
        }
        // Only reached after a break; the message carries the resource name of the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
