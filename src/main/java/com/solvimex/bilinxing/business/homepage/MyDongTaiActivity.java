/*
 * Shows a ViewPager with a single HomeDongTaiItemFragment page, built from the "user_code" intent
 * extra. initView creates a BaseFragmentPagerAdapter over the support fragment manager, attaches
 * it to the pager, and then passes it the one-page fragment list through updateRes.
 */
package com.solvimex.bilinxing.business.homepage;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.main.square.HomeDongTaiItemFragment;

import java.util.ArrayList;

public class MyDongTaiActivity extends MyActivity {
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * The pager's page list, which holds exactly one fragment.
     */
    ArrayList<Fragment> fras;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dong_tai;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }


    @Override
    protected void initView() {
        // Null when the extra is absent; the value is passed unchanged to the fragment.
        String userCode=getIntent().getStringExtra("user_code");

        fras=new ArrayList<>();
        BaseFragmentPagerAdapter adapter=new BaseFragmentPagerAdapter(getSupportFragmentManager());
        fras.add(new HomeDongTaiItemFragment(userCode));
        vp.setAdapter(adapter);
        adapter.updateRes(fras);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void mainEven(MessageBean bean) {

    }

    @Override
    protected void backgroundEven(MessageBean bean) {

    }
}
