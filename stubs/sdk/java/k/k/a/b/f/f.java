// Stand-in for SmartRefreshLayout v1's OnRefreshLoadMoreListener under the obfuscated name the app imports
// (a = onLoadMore, b = onRefresh), which Maven Central does not serve; handed on to the served v2 listener.
package k.k.a.b.f;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import k.k.a.b.b.i_2;

public interface f extends com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
    void a(i_2 refreshLayout);

    void b(i_2 refreshLayout);

    @Override
    default void onLoadMore(RefreshLayout refreshLayout) {
        a((i_2) refreshLayout);
    }

    @Override
    default void onRefresh(RefreshLayout refreshLayout) {
        b((i_2) refreshLayout);
    }
}
