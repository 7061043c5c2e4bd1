/*
 * Supplies layout resource ids for the load-more footer, the empty view and the error view.
 */
package com.solvimex.bilinxing.base.adapter;

public interface DefaultViewCreator {
    /**
     * 加载更多
     */
    int getLoadMoreViewLayout();

    /**
     * 空页面
     */
    int getEmptyViewLayout();

    /**
     * 错误页面
     */
    int getErrorViewLayout();

}
