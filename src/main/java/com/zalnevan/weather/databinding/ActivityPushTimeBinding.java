package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.weather.common.widget.SwitchButton;

/**
 * Binding for the push time screen. A morning group and an evening group each hold a switch, a
 * layout and a time label.
 */
public final class ActivityPushTimeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final SwitchButton morningSwitch;

    @NonNull
    public final ConstraintLayout morningLayout;

    @NonNull
    public final TextView morningTimeView;

    @NonNull
    public final ImageView arrowView;

    @NonNull
    public final TextView eveningView;

    @NonNull
    public final SwitchButton eveningSwitch;

    @NonNull
    public final ConstraintLayout eveningLayout;

    @NonNull
    public final TextView eveningTimeView;

    @NonNull
    public final View statusView;

    /**
     * Morning and evening fields share types pairwise, so exchanging them compiles and flips which
     * group a view belongs to. Four TextView parameters carry the same risk.
     */
    public ActivityPushTimeBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleView,
            @NonNull SwitchButton morningSwitch, @NonNull ConstraintLayout morningLayout,
            @NonNull TextView morningTimeView, @NonNull ImageView arrowView,
            @NonNull TextView eveningView, @NonNull SwitchButton eveningSwitch,
            @NonNull ConstraintLayout eveningLayout, @NonNull TextView eveningTimeView,
            @NonNull View statusView) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.morningSwitch = morningSwitch;
        this.morningLayout = morningLayout;
        this.morningTimeView = morningTimeView;
        this.arrowView = arrowView;
        this.eveningView = eveningView;
        this.eveningSwitch = eveningSwitch;
        this.eveningLayout = eveningLayout;
        this.eveningTimeView = eveningTimeView;
        this.statusView = statusView;
    }

    /**
     * Returns rootLayout, the top of the tree.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
