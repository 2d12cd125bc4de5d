// Stand-in for the Baidu mobads SDK's SplashInteractionListener, which Maven Central does not serve.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();
    void onAdFailed(String reason);
    void onAdPresent();
    void onAdClick();
    void onAdDismissed();
    void onAdCacheSuccess();
    void onAdCacheFailed();
    void onLpClosed();
}
