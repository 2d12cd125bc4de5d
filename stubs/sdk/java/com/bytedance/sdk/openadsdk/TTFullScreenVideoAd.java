// Stand-in for the CSJ/Pangle ad SDK's TTFullScreenVideoAd, which Maven Central does not serve. It shows a plain
// full-screen block made from its request; tapping it counts as a click, closing it ends the "video".
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
    }

    private final AdSlot slot;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) { this.listener = listener; }

    public void showFullScreenVideoAd(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = PlainAd.view(activity, slot.codeId, 0, 0, v -> {
            if (listener != null) listener.onVideoComplete();
            dialog.dismiss();
        });
        view.setOnClickListener(v -> { if (listener != null) listener.onAdVideoBarClick(); });
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> { if (listener != null) listener.onAdClose(); });
        dialog.show();
        if (listener != null) listener.onAdShow();
    }
}
