package com.selbera.video.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps typed references to the Wi-Fi tips dialog's root and its two text views.
 */
public final class VideoDialogWifiTipsLayoutBinding implements ViewBinding {
    @NonNull
    public final TextView contentText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments are root, then title, then content. Swapping the two TextViews puts the text in
     * the wrong view.
     */
    public VideoDialogWifiTipsLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.contentText = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
