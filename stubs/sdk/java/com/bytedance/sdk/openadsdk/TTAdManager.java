// Stand-in for the CSJ/Pangle ad SDK's TTAdManager, which Maven Central does not serve.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    final Context appContext;

    TTAdManager(Context appContext) {
        this.appContext = appContext;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
