// Stand-in for the Baidu mobads SDK's CpuLpFontSize (content-feed landing page font size), which Maven Central does
// not serve.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    REGULAR
}
