package com.selbera.video.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps typed references to the video player activity's root and container views.
 */
public final class VideoActivityVideoPlayerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final FrameLayout rootFrame;

    public VideoActivityVideoPlayerBinding(@NonNull FrameLayout frameLayout, @NonNull RelativeLayout relativeLayout) {
        this.rootFrame = frameLayout;
        this.containerLayout = relativeLayout;
    }

    /**
     * Returns the outer frame, not containerLayout. Pass this view to setContentView.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootFrame;
    }
}
