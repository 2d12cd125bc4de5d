/*
 * Holds typed references to the views of a city-choosing screen: a LinearLayout root, a
 * RecyclerView, a back RelativeLayout, a status view and two TextViews. Instances come only from
 * the public constructor, so the caller looks up every view and passes it in. getRoot then returns
 * the root layout.
 */
package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityChooseCityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView menuMiddleCityRecyclerView;

    @NonNull
    public final RelativeLayout rlBack;

    @NonNull
    public final View statusView;

    @NonNull
    public final TextView tvLeader;

    @NonNull
    public final TextView tvProvince;

    /**
     * tvLeader and tvProvince are both TextView. Their argument order must match the fields, or
     * the texts land in the wrong view.
     */
    public ActivityChooseCityBinding(@NonNull LinearLayout rootLayout,
            @NonNull RecyclerView menuMiddleCityRecyclerView, @NonNull RelativeLayout rlBack,
            @NonNull View statusView, @NonNull TextView tvLeader,
            @NonNull TextView tvProvince) {
        this.rootLayout = rootLayout;
        this.menuMiddleCityRecyclerView = menuMiddleCityRecyclerView;
        this.rlBack = rlBack;
        this.statusView = statusView;
        this.tvLeader = tvLeader;
        this.tvProvince = tvProvince;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns rootLayout typed as View, so callers that need LinearLayout methods read the
        // field instead.
        return this.rootLayout;
    }
}
