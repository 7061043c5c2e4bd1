/* Stand-in for BRVAH 2.x (com.chad.library BaseRecyclerViewAdapterHelper, not on Maven Central): only the members this project calls. */
package com.chad.library.adapter.base.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;

/** The footer shown under the list: one layout holding a loading, a failed and an end view. */
public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_FAIL = 3;

    private boolean mEnd;
    private int mLoadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreEndGone(boolean end) {
        mEnd = end;
    }

    public void setLoadMoreStatus(int loadMoreStatus) {
        mLoadMoreStatus = loadMoreStatus;
    }

    public void convert(BaseViewHolder holder) {
        boolean fail = !mEnd && mLoadMoreStatus == STATUS_FAIL;
        holder.setGone(getLoadingViewId(), !mEnd && !fail)
                .setGone(getLoadFailViewId(), fail)
                .setGone(getLoadEndViewId(), mEnd);
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
