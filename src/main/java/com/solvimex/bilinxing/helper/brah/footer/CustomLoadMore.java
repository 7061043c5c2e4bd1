package com.solvimex.bilinxing.helper.brah.footer;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.solvimex.bilinxing.R;

/**
 * The list footer of the find pages: loading, failed and no-more views of one layout.
 */
public class CustomLoadMore extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
