/*
 * Holds typed references to a LinearLayout root, a RecyclerView, a back RelativeLayout, a status
 * view and a TextView. The caller builds an instance through the constructor with views it has
 * already found, and getRoot hands back the root.
 */
package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityChooseLeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerLeaderCity;

    @NonNull
    public final RelativeLayout rlBack;

    @NonNull
    public final View statusView;

    @NonNull
    public final TextView tvProvince;

    public ActivityChooseLeaderBinding(@NonNull LinearLayout rootLayout,
            @NonNull RecyclerView recyclerLeaderCity, @NonNull RelativeLayout rlBack,
            @NonNull View statusView, @NonNull TextView tvProvince) {
        this.rootLayout = rootLayout;
        this.recyclerLeaderCity = recyclerLeaderCity;
        this.rlBack = rlBack;
        this.statusView = statusView;
        this.tvProvince = tvProvince;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the stored root typed as View.
        return this.rootLayout;
    }
}
