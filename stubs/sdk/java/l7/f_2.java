// Stand-in for SmartRefreshLayout's OnRefreshLoadMoreListener under the obfuscated name the app imports (l7.f_2:
// b = onRefresh, c = onLoadMore, the layout seen as the app's LayoutProvider), which Maven Central does not serve;
// handed on to the served v2 listener.
package l7;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.ui.LayoutProvider;

public interface f_2 extends com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
    void b(LayoutProvider refreshLayout);

    void c(LayoutProvider refreshLayout);

    @Override
    default void onRefresh(RefreshLayout refreshLayout) {
        b(refreshLayout::getLayout);
    }

    @Override
    default void onLoadMore(RefreshLayout refreshLayout) {
        c(refreshLayout::getLayout);
    }
}
