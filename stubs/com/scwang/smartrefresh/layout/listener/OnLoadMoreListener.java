/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not on Maven Central): only the members this project calls. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
