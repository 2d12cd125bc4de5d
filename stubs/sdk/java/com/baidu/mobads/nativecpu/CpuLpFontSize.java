// Stand-in for the older Baidu mobads content-feed package's CpuLpFontSize, which Maven Central does not serve.
package com.baidu.mobads.nativecpu;

public enum CpuLpFontSize {
    REGULAR
}
