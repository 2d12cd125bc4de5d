/*
 * Builds typed references for the activity_rain_weather layout: a LinearLayout root, a back
 * RelativeLayout, a RecyclerView, a status view, a location ImageView and a title TextView. Only
 * the single-argument inflate exists. It inflates without a parent, checks a chain of child ids
 * with nested ifs, and returns the binding when every check passes. Any failed check falls out to
 * one throw that names the failing id.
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
import androidx.viewbinding.ViewBindings;

import dranerel.weather.R;

public final class ActivityRainWeatherBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RelativeLayout backLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View statusView;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final TextView titleView;

    /**
     * backLayout is a RelativeLayout, and statusView, locationIcon and titleView have distinct
     * types apart from View, so argument order is the main thing a direct caller must keep.
     */
    public ActivityRainWeatherBinding(@NonNull LinearLayout rootLayout,
            @NonNull RelativeLayout backLayout, @NonNull RecyclerView recyclerView,
            @NonNull View statusView, @NonNull ImageView locationIcon,
            @NonNull TextView titleView) {
        this.rootLayout = rootLayout;
        this.backLayout = backLayout;
        this.recyclerView = recyclerView;
        this.statusView = statusView;
        this.locationIcon = locationIcon;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityRainWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no container layout params and is never
        // attached; the caller must add getRoot to a hierarchy itself.
        View view = inflater.inflate(R.layout.activity_rain_weather, null, false);
        // id is updated before every lookup. When a null stops the nested checks, id holds the id
        // that failed, and the message names it.
        int id = R.id.rain_weather_back_view;
        // Each lookup passes the literal R.id constant instead of id, but the value always equals
        // the one just stored in id, which keeps the error message accurate.
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.rain_weather_back_view);
        if (imageView != null) {
            id = R.id.rain_weather_rl_back;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.rain_weather_rl_back);
            if (relativeLayout != null) {
                id = R.id.rain_weather_rl_title;
                RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(view, R.id.rain_weather_rl_title);
                if (relativeLayout2 != null) {
                    id = R.id.rain_weather_rv;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rain_weather_rv);
                    if (recyclerView != null) {
                        id = R.id.rain_weather_status_view;
                        View findViewById = ViewBindings.findChildViewById(view, R.id.rain_weather_status_view);
                        if (findViewById != null) {
                            id = R.id.rain_weather_title_iv_loc;
                            ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.rain_weather_title_iv_loc);
                            if (imageView2 != null) {
                                id = R.id.rain_weather_title_view;
                                TextView textView = ViewBindings.findChildViewById(view, R.id.rain_weather_title_view);
                                if (textView != null) {
                                    // The cast requires the layout root to be a LinearLayout; the
                                    // arguments follow the constructor's parameter order.
                                    return new ActivityRainWeatherBinding((LinearLayout) view, relativeLayout, recyclerView, findViewById, imageView2, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some check fails, since every fully successful path returns inside the
        // innermost if.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
