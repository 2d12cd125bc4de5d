// Stand-in for the CSJ/Pangle ad SDK's TTAdConfig (GroMore when useMediation), which Maven Central does not serve.
package com.bytedance.sdk.openadsdk;

/**
 * Keeps only the app id, debug, mediation and controller. Texture view, notify, download network
 * types and multi-process are ignored here.
 */
public final class TTAdConfig {
    String appId;
    boolean debug, mediation;
    TTCustomController controller;

    public static final class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder useTextureView(boolean use) { return this; }
        public Builder allowShowNotify(boolean allow) { return this; }
        public Builder customController(TTCustomController controller) { config.controller = controller; return this; }
        public Builder directDownloadNetworkType(int... types) { return this; }
        public Builder useMediation(boolean use) { config.mediation = use; return this; }
        public Builder supportMultiProcess(boolean support) { return this; }
        public Builder debug(boolean debug) { config.debug = debug; return this; }
        public TTAdConfig build() { return config; }
    }
}
