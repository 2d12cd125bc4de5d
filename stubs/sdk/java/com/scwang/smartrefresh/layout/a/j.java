// Stand-in for SmartRefreshLayout v1's RefreshLayout (obfuscated name the app imports), which Maven Central does not
// serve; handed on to the served v2 RefreshLayout.
package com.scwang.smartrefresh.layout.a;

public interface j extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
