/*
 * Wraps the plain video player activity layout: a FrameLayout root that holds one required
 * RelativeLayout container. The inflate overloads create the tree and pass it to bind, which
 * resolves the container by ID and throws if it is absent before it builds the binding.
 */
package com.selbera.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.video.R;

public final class VideoActivityVideoPlayerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final RelativeLayout videoVideoPlayerContainer;

    public VideoActivityVideoPlayerBinding(@NonNull FrameLayout frameLayout, @NonNull RelativeLayout relativeLayout) {
        this.rootFrame = frameLayout;
        this.containerLayout = relativeLayout;
        // This field and containerLayout hold the same RelativeLayout instance, so either one can
        // be used.
        this.videoVideoPlayerContainer = relativeLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootFrame;
    }

    @NonNull
    public static VideoActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, and the view is added manually afterwards. If
        // attachToParent is true with a null parent, the addView call fails.
        View root = inflater.inflate(R.layout.video_activity_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoActivityVideoPlayerBinding bind(@NonNull View rootView) {
        // If the ID is missing, getResourceName turns it into a readable name for the exception
        // message instead of printing the raw integer.
        RelativeLayout container = ViewBindings.findChildViewById(rootView, R.id.video_video_player_container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.video_video_player_container));
        }
        // The root view must be a FrameLayout, or this cast throws ClassCastException.
        return new VideoActivityVideoPlayerBinding((FrameLayout) rootView, container);
    }
}
