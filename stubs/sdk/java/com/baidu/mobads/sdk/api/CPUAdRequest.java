// Stand-in for the Baidu mobads SDK's CPUAdRequest (content-feed request settings), which Maven Central does not serve.
package com.baidu.mobads.sdk.api;

public class CPUAdRequest {
    int downloadAppConfirmPolicy;
    CpuLpFontSize lpFontSize = CpuLpFontSize.REGULAR;
    boolean lpDarkMode;

    public static class Builder {
        private final CPUAdRequest request = new CPUAdRequest();

        public Builder setDownloadAppConfirmPolicy(int policy) { request.downloadAppConfirmPolicy = policy; return this; }
        public Builder setLpFontSize(CpuLpFontSize size) { request.lpFontSize = size; return this; }
        public Builder setLpDarkMode(boolean dark) { request.lpDarkMode = dark; return this; }
        public CPUAdRequest build() { return request; }
    }
}
