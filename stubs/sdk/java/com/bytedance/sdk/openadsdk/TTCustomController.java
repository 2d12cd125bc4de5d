// Stand-in for the CSJ/Pangle ad SDK's TTCustomController (privacy switches), which Maven Central does not serve.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean isCanUseLocation() { return true; }
    public LocationProvider getTTLocation() { return null; }
    public boolean isCanUsePhoneState() { return true; }
    public String getDevImei() { return null; }
    public boolean isCanUseAndroidId() { return true; }
    public String getAndroidId() { return null; }
    public boolean alist() { return true; }
    public String getDevOaid() { return null; }
}
