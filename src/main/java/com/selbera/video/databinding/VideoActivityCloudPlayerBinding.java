/*
 * Wraps the cloud player activity layout: a FrameLayout root that holds one required
 * RelativeLayout container. Both inflate overloads build the view tree and hand it to bind. bind
 * finds the container by ID, fails fast if it is absent, and then constructs the binding.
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

public final class VideoActivityCloudPlayerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final RelativeLayout videoCloudPlayerContainer;

    public VideoActivityCloudPlayerBinding(@NonNull FrameLayout frameLayout, @NonNull RelativeLayout relativeLayout) {
        this.rootFrame = frameLayout;
        // containerLayout and videoCloudPlayerContainer both receive the same RelativeLayout, so
        // the two fields refer to one view.
        this.containerLayout = relativeLayout;
        this.videoCloudPlayerContainer = relativeLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootFrame;
    }

    @NonNull
    public static VideoActivityCloudPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoActivityCloudPlayerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view afterwards lets the inflater use parent only for
        // layout params. parent must be non-null when attachToParent is true, because addView is
        // called on it.
        View root = inflater.inflate(R.layout.video_activity_cloud_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoActivityCloudPlayerBinding bind(@NonNull View rootView) {
        // The lookup searches below rootView, so the container must be a descendant of the root,
        // not the root itself.
        RelativeLayout container = ViewBindings.findChildViewById(rootView, R.id.video_cloud_player_container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.video_cloud_player_container));
        }
        // This cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new VideoActivityCloudPlayerBinding((FrameLayout) rootView, container);
    }
}
