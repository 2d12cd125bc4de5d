// Stand-in for SmartRefreshLayout v1's OnRefreshListener (obfuscated name, a = onRefresh), which Maven Central does not
// serve; handed on to the served v2 OnRefreshListener.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

public interface d extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    void a(j refreshLayout);

    @Override
    default void onRefresh(RefreshLayout refreshLayout) {
        a((j) refreshLayout);
    }
}
