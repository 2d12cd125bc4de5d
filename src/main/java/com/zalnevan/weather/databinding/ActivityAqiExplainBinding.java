package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the AqiExplain screen. All three views are final and fixed at construction.
 */
public final class ActivityAqiExplainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final View statusView;

    public ActivityAqiExplainBinding(@NonNull LinearLayout rootLayout,
            @NonNull RelativeLayout contentLayout, @NonNull View statusView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.statusView = statusView;
    }

    /**
     * Returns the root passed to the constructor, never a new view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
