// Stand-in for the Baidu mobads SDK's ExpressInterstitialAd, which Maven Central does not serve. load answers with one
// plain ad made from the code id; show puts it in a dialog whose closing reports onAdClose.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class ExpressInterstitialAd {
    public interface InterAdDownloadWindowListener {
        void adDownloadWindowShow();
        void adDownloadWindowClose();
        void onADPermissionShow();
        void onADPermissionClose();
        void onADPrivacyClick();
        void onADPrivacyClose();
    }

    private final String codeId;
    private ExpressInterstitialListener listener;
    private boolean loaded;

    public ExpressInterstitialAd(Context context, String codeId) {
        this.codeId = codeId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) { this.listener = listener; }

    /**
     * The download listener and dialog frame setting are ignored in this stub, so no
     * download-window callback ever fires; the real ad applies both.
     */
    public void setDownloadListener(InterAdDownloadWindowListener listener) { }

    public void setDialogFrame(boolean dialogFrame) { }

    public void load() {
        Plain.MAIN.post(() -> {
            if (listener == null) return;
            if (Plain.empty(codeId)) { listener.onAdFailed(Plain.ERROR_NO_CODE_ID, "code id is empty"); return; }
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(Activity activity) {
        if (!loaded || activity == null || activity.isFinishing()) return;
        Dialog dialog = new Dialog(activity);
        View view = Plain.view(activity, codeId);
        view.setOnClickListener(v -> { if (listener != null) listener.onAdClick(); });
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> { if (listener != null) listener.onAdClose(); });
        dialog.show();
        if (listener != null) listener.onADExposed();
    }
}
