// Stand-in for MobSDK (the privacy grant of the Mob push SDK), which Maven Central does not serve: it keeps the grant
// and reports it done on the main looper.
package com.mob;

import android.os.Handler;
import android.os.Looper;

public final class MobSDK {
    private static volatile boolean policyGranted;

    public static boolean isPolicyGranted() { return policyGranted; }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(null));
    }
}
