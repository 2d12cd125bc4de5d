// Stand-in for the older Baidu mobads content-feed package's CPUAdRequest, which Maven Central does not serve.
package com.baidu.mobads.nativecpu;

public class CPUAdRequest {
    int downloadAppConfirmPolicy;

    public static class Builder {
        private final CPUAdRequest request = new CPUAdRequest();

        public Builder setDownloadAppConfirmPolicy(int policy) { request.downloadAppConfirmPolicy = policy; return this; }
        public CPUAdRequest build() { return request; }
    }
}
