package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the personal center screen. Six of its fields are ConstraintLayout, the root
 * included.
 */
public final class ActivityPersonalCenterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final ConstraintLayout vipLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout settingLayout;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView phoneView;

    @NonNull
    public final ConstraintLayout logoutLayout;

    @NonNull
    public final View footerView;

    /**
     * With six ConstraintLayout, two View and two TextView parameters, most swaps compile.
     * Argument order must follow the field order shown.
     */
    public ActivityPersonalCenterBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout infoLayout,
            @NonNull ImageView avatarView, @NonNull ConstraintLayout vipLayout,
            @NonNull View divider, @NonNull ConstraintLayout settingLayout,
            @NonNull TextView nameView, @NonNull TextView phoneView,
            @NonNull ConstraintLayout logoutLayout, @NonNull View footerView) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.infoLayout = infoLayout;
        this.avatarView = avatarView;
        this.vipLayout = vipLayout;
        this.divider = divider;
        this.settingLayout = settingLayout;
        this.nameView = nameView;
        this.phoneView = phoneView;
        this.logoutLayout = logoutLayout;
        this.footerView = footerView;
    }

    /**
     * Returns rootLayout, not headerLayout, though both are ConstraintLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
