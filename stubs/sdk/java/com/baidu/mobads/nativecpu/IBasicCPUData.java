// Stand-in for the older Baidu mobads content-feed package's IBasicCPUData (one feed item), which Maven Central does
// not serve.
package com.baidu.mobads.nativecpu;

public interface IBasicCPUData extends com.baidu.mobads.sdk.api.IBasicCPUData {
    boolean isDownloadApp();
}
