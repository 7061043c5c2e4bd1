package com.solvimex.bilinxing.business.my.union.useless;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MyLazyFragment;

/**
 * The advance tab of AdvanceAndWithdrawalActivity (a screen nothing opens): an empty page, as the
 * server has no advance request to fill it.
 */
public class UnionAdvanceFragment extends MyLazyFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_union_advance;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
