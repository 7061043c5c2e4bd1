/*
 * Discovery screen whose five entries each open another screen through LauncherActivity. The view
 * and data hooks are empty, and HomeFaXianFragment_ViewBinding does the click wiring by calling
 * onViewClicked.
 */
package com.solvimex.bilinxing.frags;

import android.view.View;

import butterknife.OnClick;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;

/**
 * 发现页
 *
 */
public class HomeFaXianFragment extends MyLazyFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_faxian;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initData() {

    }



    /**
     * Each bound id maps to one destination. lin_fax_phb passes "1", and lin_fax_diysc passes
     * "mall" together with the hosting activity instead of the context. An id not listed here
     * falls through and does nothing.
     */
    @OnClick({R.id.iv_cpb, R.id.lin_fax_phb, R.id.lin_fax_diysc, R.id.lin_fax_lw, R.id.lin_fax_zd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cpb:
                LauncherActivity.goToCPRankListActivity(getContext());
                break;
            case R.id.lin_fax_phb:
                LauncherActivity.goToBdActivity(getContext(),"1");
                break;
            case R.id.lin_fax_diysc:
                LauncherActivity.goToDIYMallActivity(getActivity(),"mall");
                break;
            case R.id.lin_fax_lw:
                LauncherActivity.goToGiftWallActivity(getContext());
                break;
            case R.id.lin_fax_zd:
                LauncherActivity.goToZaEggs(getContext());
                break;
        }
    }
}
