// Stand-in for MobPush, which Maven Central does not serve. There is no push server: the registration id is made on
// this device once per process, and only after the privacy grant (MobSDK.submitPolicyGrantResult); before it, null.
package com.mob.pushsdk;

import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.UUID;

public final class MobPush {
    private static String registrationId;

    public static void getRegistrationId(MobPushCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobSDK.isPolicyGranted() && registrationId == null) registrationId = UUID.randomUUID().toString().replace("-", "");
            if (callback != null) callback.onCallback(MobSDK.isPolicyGranted() ? registrationId : null);
        });
    }
}
