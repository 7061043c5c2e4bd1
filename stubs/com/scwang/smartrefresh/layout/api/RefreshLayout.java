/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not on Maven Central): only the members this project calls. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);
}
