// Stand-in for the CSJ/Pangle (and GroMore) ad SDK entry point TTAdSdk, which Maven Central does not serve.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    public interface Callback {
        void success();
        void fail(int code, String msg);
    }

    private static TTAdManager manager;
    private static TTAdConfig config;

    public static TTAdManager init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        manager = new TTAdManager(context.getApplicationContext());
        return manager;
    }

    /** Reports the start on the main looper: success once init ran with an app id, else a failure. */
    public static void start(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (manager == null || config == null || config.appId == null || config.appId.isEmpty()) callback.fail(4000, "TTAdSdk not initialised");
            else callback.success();
        });
    }

    public static boolean isSdkReady() {
        return manager != null;
    }

    /** Null until init. */
    public static TTAdManager getAdManager() {
        return manager;
    }
}
