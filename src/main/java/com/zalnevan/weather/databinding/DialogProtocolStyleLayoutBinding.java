/*
 * Wraps an already inflated dialog made of a root LinearLayout plus title, content, negative and
 * positive TextViews. With no inflate or bind method, the caller must find each view itself and
 * pass all five to the constructor, and getRoot hands back the layout it was given.
 */
package com.zalnevan.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_protocol_style_layout (ProtocolDialog inflates and binds it itself).
 */
public final class DialogProtocolStyleLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dialogProtocolContentView;

    @NonNull
    public final TextView dialogProtocolNegativeView;

    @NonNull
    public final TextView dialogProtocolPositiveView;

    @NonNull
    public final TextView dialogProtocolTitleView;

    public DialogProtocolStyleLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView dialogProtocolContentView, @NonNull TextView dialogProtocolNegativeView,
            @NonNull TextView dialogProtocolPositiveView, @NonNull TextView dialogProtocolTitleView) {
        this.rootView = rootView;
        this.dialogProtocolContentView = dialogProtocolContentView;
        this.dialogProtocolNegativeView = dialogProtocolNegativeView;
        this.dialogProtocolPositiveView = dialogProtocolPositiveView;
        this.dialogProtocolTitleView = dialogProtocolTitleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
