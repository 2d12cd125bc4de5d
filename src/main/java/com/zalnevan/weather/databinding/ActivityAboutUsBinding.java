package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the about-us screen. Every field is final and is set once in the constructor,
 * so a binding stays tied to the layout it was built from.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout firstLayout;

    @NonNull
    public final RelativeLayout secondLayout;

    @NonNull
    public final RelativeLayout thirdLayout;

    @NonNull
    public final View separatorView;

    @NonNull
    public final TextView textView;

    /**
     * firstLayout, secondLayout and thirdLayout share a type. Swapping them at a call site
     * compiles but binds the wrong rows.
     */
    public ActivityAboutUsBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView imageView,
            @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout,
            @NonNull RelativeLayout thirdLayout, @NonNull View separatorView,
            @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.separatorView = separatorView;
        this.textView = textView;
    }

    /**
     * Returns rootLayout, the top of the tree and the view to use as content.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
