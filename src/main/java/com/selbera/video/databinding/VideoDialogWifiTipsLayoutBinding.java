/*
 * Binds the Wi-Fi tips dialog layout. inflate builds the view tree from the layout ID, and bind
 * finds both button TextViews under the root before it constructs the binding. There is only one
 * inflate method, so callers always supply a parent and the attach flag.
 */
package com.selbera.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbera.video.R;

/**
 * Keeps typed references to the Wi-Fi tips dialog's root and its two buttons.
 */
public final class VideoDialogWifiTipsLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView videoDialogButtonCancelView;
    @NonNull
    public final TextView videoDialogButtonConfirmView;

    /**
     * Arguments are root, then the cancel button, then the confirm button (as VideoWifiTipDialog
     * passes them).
     */
    public VideoDialogWifiTipsLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView cancelView, @NonNull TextView confirmView) {
        this.rootLayout = constraintLayout;
        this.videoDialogButtonCancelView = cancelView;
        this.videoDialogButtonConfirmView = confirmView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static VideoDialogWifiTipsLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred so that the inflater uses parent only for layout params. A null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.video_dialog_wifi_tips_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoDialogWifiTipsLayoutBinding bind(@NonNull View rootView) {
        // Both lookups run before the null check, so when both buttons are missing the message
        // names the cancel ID. For example, cancel null and confirm null picks
        // video_dialog_button_cancel_view.
        TextView cancel = ViewBindings.findChildViewById(rootView, R.id.video_dialog_button_cancel_view);
        TextView confirm = ViewBindings.findChildViewById(rootView, R.id.video_dialog_button_confirm_view);
        if (cancel == null || confirm == null) {
            int id = cancel == null ? R.id.video_dialog_button_cancel_view : R.id.video_dialog_button_confirm_view;
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new VideoDialogWifiTipsLayoutBinding((ConstraintLayout) rootView, cancel, confirm);
    }
}
