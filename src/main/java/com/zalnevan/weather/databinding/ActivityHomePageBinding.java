package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.weather.home.tab.CommonTabLayout;

/**
 * Binding whose root is a DrawerLayout. sideDrawer is a second, separate DrawerLayout field.
 */
public final class ActivityHomePageBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final DrawerLayout sideDrawer;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final CommonTabLayout tabLayout;

    /**
     * drawerLayout and sideDrawer share a type, so only argument order keeps the root distinct.
     */
    public ActivityHomePageBinding(@NonNull DrawerLayout drawerLayout,
            @NonNull DrawerLayout sideDrawer, @NonNull FrameLayout contentLayout,
            @NonNull CommonTabLayout tabLayout) {
        this.drawerLayout = drawerLayout;
        this.sideDrawer = sideDrawer;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
    }

    /**
     * Returns drawerLayout, so the drawer is the content view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.drawerLayout;
    }
}
