package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the city chooser. Every reference is final and is assigned once in the constructor.
 */
public final class ActivityChooseCityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView cityList;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final View statusView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * titleView and subtitleView are both TextView. Their argument order must match the fields, or
     * the texts land in the wrong view.
     */
    public ActivityChooseCityBinding(@NonNull LinearLayout rootLayout,
            @NonNull RecyclerView cityList, @NonNull RelativeLayout titleLayout,
            @NonNull View statusView, @NonNull TextView titleView,
            @NonNull TextView subtitleView) {
        this.rootLayout = rootLayout;
        this.cityList = cityList;
        this.titleLayout = titleLayout;
        this.statusView = statusView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Returns rootLayout, the top of the inflated tree.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
