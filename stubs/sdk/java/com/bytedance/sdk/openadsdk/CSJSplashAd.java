// Stand-in for the CSJ/Pangle ad SDK's CSJSplashAd, which Maven Central does not serve. Its view is a plain block made
// from the request; the close mark closes it as a skip (type 1), otherwise it closes after 5 s (type 2).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClick(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final View view;
    private SplashAdListener listener;
    private boolean closed;

    CSJSplashAd(Context context, AdSlot slot) {
        view = PlainAd.view(context, slot.codeId, 0, -1, v -> close(1));
        view.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -1));
        view.setOnClickListener(v -> { if (listener != null) listener.onSplashAdClick(this); });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onSplashAdShow(CSJSplashAd.this);
                PlainAd.MAIN.postDelayed(() -> close(2), 5000);
            }
            @Override public void onViewDetachedFromWindow(View v) { }
        });
    }

    public View getSplashView() { return view; }

    public void setSplashAdListener(SplashAdListener listener) { this.listener = listener; }

    private void close(int type) {
        if (closed) return;
        closed = true;
        if (listener != null) listener.onSplashAdClose(this, type);
    }
}
