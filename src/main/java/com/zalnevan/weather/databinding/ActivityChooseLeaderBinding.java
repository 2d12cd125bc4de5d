package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the leader chooser screen. Its five view references are final and never reassigned.
 */
public final class ActivityChooseLeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView leaderList;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final View statusView;

    @NonNull
    public final TextView titleView;

    /**
     * statusView is typed as plain View, so any view compiles in that slot. The caller must pass
     * the intended one.
     */
    public ActivityChooseLeaderBinding(@NonNull LinearLayout rootLayout,
            @NonNull RecyclerView leaderList, @NonNull RelativeLayout titleLayout,
            @NonNull View statusView, @NonNull TextView titleView) {
        this.rootLayout = rootLayout;
        this.leaderList = leaderList;
        this.titleLayout = titleLayout;
        this.statusView = statusView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
