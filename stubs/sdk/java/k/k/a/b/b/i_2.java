// Stand-in for SmartRefreshLayout v1's RefreshLayout under the obfuscated name the app imports (k.k.a.b.b.i_2), which
// Maven Central does not serve; handed on to the served v2 RefreshLayout.
package k.k.a.b.b;

public interface i_2 extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
