// Stand-in for the Baidu mobads SDK's SplashAd, which Maven Central does not serve. loadAndShow puts a plain block
// made from the ad key into the container; it is dismissed after the "timeout" extra (5 s when absent).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    private final Context context;
    private final String adKey;
    private final RequestParameters parameters;
    private SplashInteractionListener listener;
    private View view;

    public SplashAd(Context context, String adKey, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.adKey = adKey;
        this.parameters = parameters;
        this.listener = listener;
    }

    public void loadAndShow(ViewGroup container) {
        Plain.MAIN.post(() -> {
            if (listener == null) return;
            if (Plain.empty(adKey) || container == null) { listener.onAdFailed("ad key is empty"); return; }
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            view = Plain.view(context, adKey);
            view.setOnClickListener(v -> { if (listener != null) listener.onAdClick(); });
            container.removeAllViews();
            container.addView(view, new ViewGroup.LayoutParams(-1, -1));
            listener.onAdPresent();
            long shown = 5000;
            try { shown = Long.parseLong(parameters.getExtras().get("timeout")); } catch (RuntimeException ignored) { }
            Plain.MAIN.postDelayed(() -> { if (listener != null && view != null) listener.onAdDismissed(); }, shown);
        });
    }

    public void destroy() {
        listener = null;
        view = null;
    }
}
