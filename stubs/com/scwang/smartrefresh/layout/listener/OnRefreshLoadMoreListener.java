/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not on Maven Central): only the members this project calls. */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
