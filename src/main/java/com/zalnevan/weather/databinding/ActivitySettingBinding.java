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
 * Binding for the settings screen, holding two switches and the version label.
 */
public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final SwitchButton pushSwitch;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final TextView itemTitleView;

    @NonNull
    public final SwitchButton soundSwitch;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView versionView;

    /**
     * pushSwitch and soundSwitch are both SwitchButton, and itemTitleView and versionView are both
     * TextView. Passing them in the wrong order binds each field to the other's view.
     */
    public ActivitySettingBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView backIcon,
            @NonNull SwitchButton pushSwitch, @NonNull ConstraintLayout itemLayout,
            @NonNull TextView itemTitleView, @NonNull SwitchButton soundSwitch,
            @NonNull View divider, @NonNull TextView versionView) {
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.pushSwitch = pushSwitch;
        this.itemLayout = itemLayout;
        this.itemTitleView = itemTitleView;
        this.soundSwitch = soundSwitch;
        this.divider = divider;
        this.versionView = versionView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
