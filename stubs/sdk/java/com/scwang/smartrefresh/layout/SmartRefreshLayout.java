// Stand-in for SmartRefreshLayout v1, which Maven Central does not serve: the served v2 layout, with the obfuscated v1
// members the app uses (r0 = drag rate, b0 = refresh listener, d0 = refresh/load-more listener, c() = finish refresh,
// b() = finish load-more).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.c.d;

import k.k.a.b.b.i_2;
import k.k.a.b.f.f;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements com.scwang.smartrefresh.layout.a.j, i_2 {
    private d refreshListener;
    private f refreshLoadMoreListener;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getR0() { return mDragRate; }
    public void setR0(float rate) { setDragRate(rate); }

    public d getB0() { return refreshListener; }
    public void setB0(d listener) { refreshListener = listener; setOnRefreshListener(listener); }

    public f getD0() { return refreshLoadMoreListener; }
    public void setD0(f listener) { refreshLoadMoreListener = listener; setOnRefreshLoadMoreListener(listener); }

    public void c() { finishRefresh(); }
    public void b() { finishLoadMore(); }
}
