// Stand-in for MobPush's MobPushNotifyMessage (the message a push notification carries in its "msg" extra), which
// Maven Central does not serve.
package com.mob.pushsdk;

import java.io.Serializable;
import java.util.HashMap;

public class MobPushNotifyMessage implements Serializable {
    private final HashMap<String, String> extrasMap;

    public MobPushNotifyMessage(HashMap<String, String> extrasMap) {
        this.extrasMap = extrasMap;
    }

    public HashMap<String, String> getExtrasMap() { return extrasMap; }
}
