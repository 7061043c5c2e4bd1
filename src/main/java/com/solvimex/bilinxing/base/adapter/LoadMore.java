/*
 * Contract for adapters with a load-more footer: the footer is in one of three states, automatic
 * loading at the bottom can be switched on or off, callers report completion or failure, and a
 * listener fires on click or auto-load.
 */
package com.solvimex.bilinxing.base.adapter;

import androidx.annotation.IntDef;
import androidx.annotation.LayoutRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LoadMore {
    int LOADING = 0;
    int LOAD_COMPLETED = 1;
    int LOAD_FAILED = 2;

    /**
     * 是否支持自动加载更多，即是否支持RecyclerView滑动到底部时，自动加载下一页数据
     */
    boolean canAutoLoadMore();

    /**
     * 是否开启自动加载更多（即：RecyclerView滑动的时候会自动加载下一页数据）
     */
    void openAutoLoadMore(boolean open);

    /**
     * 自定义加载更多状态时的布局样式
     * 注意：此自定义的布局需要自定义每种状态的显示/隐藏
     */
    void setLoadMoreLayout(@LayoutRes int layoutRes);

    /**
     * 数据加载完成
     */
    void loadCompleted();

    /**
     * 数据加载失败
     */
    void loadFailed();

    /**
     * 加载更多的点击或自动加载回调
     */
    void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener);

    /**
     * Source-only annotation limiting an int to the three state constants above.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LOADING, LOAD_COMPLETED, LOAD_FAILED})
    @interface LoadState {
    }

}
