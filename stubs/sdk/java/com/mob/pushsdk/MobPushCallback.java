// Stand-in for MobPush's MobPushCallback, which Maven Central does not serve.
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T result);
}
