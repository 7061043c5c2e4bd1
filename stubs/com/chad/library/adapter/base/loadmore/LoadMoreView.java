/* Stand-in for BRVAH 2.x (com.chad.library BaseRecyclerViewAdapterHelper, not on Maven Central): only the members this project calls. */
package com.chad.library.adapter.base.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;

/** The footer shown under the list: one layout holding a loading, a failed and an end view. */
public abstract class LoadMoreView {
    private boolean mEnd;

    public void setLoadMoreEndGone(boolean end) {
        mEnd = end;
    }

    public void convert(BaseViewHolder holder) {
        holder.setGone(getLoadingViewId(), !mEnd)
                .setGone(getLoadFailViewId(), false)
                .setGone(getLoadEndViewId(), mEnd);
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
