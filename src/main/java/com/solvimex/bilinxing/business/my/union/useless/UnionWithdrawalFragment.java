package com.solvimex.bilinxing.business.my.union.useless;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MyLazyFragment;

/**
 * The withdrawal tab of AdvanceAndWithdrawalActivity (a screen nothing opens): an empty page, as the
 * server has no withdrawal request to fill it.
 */
public class UnionWithdrawalFragment extends MyLazyFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_union_withdrawal;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
