/*
 * Shows a page named by the "name" intent extra. initView reads the name, attaches an empty pager
 * adapter and makes the back icon finish the screen. initData then requests that page through
 * PublicApi.getMain. On success the title comes from the reply and, if the reply has template
 * blocks, one NewMainItemFragment built from the reply and the name becomes the pager's only page.
 */
package com.solvimex.bilinxing.business.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.GetMainBean;
import com.solvimex.bilinxing.main.home.NewMainItemFragment;

import java.util.ArrayList;
import java.util.List;

public class FreedomActivity extends MyActivity {
    private String name;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    @BindView(R.id.iv_back)
    ImageView backIv;

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_freedom;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {

        // Kept in a field because getData sends it; a missing extra leaves it null.
        name = getIntent().getStringExtra("name");
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(baseFragmentPagerAdapter);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        PublicApi.getMain(name, new ResponseListener() {
            @Override
            public void success(Object data) {
                GetMainBean bean = (GetMainBean) data;
                titleTv.setText(bean.getView_name());
                List<Fragment> fragments = new ArrayList<>();
                // The title is set before this check, so a reply with no template blocks shows its
                // title over an empty pager.
                if (bean.getTemplate_block() == null || bean.getTemplate_block().size() == 0) {
                    return;
                }
                NewMainItemFragment fragment = new NewMainItemFragment();
                // The fragment gets both the whole reply and the page name before it is handed to
                // the adapter.
                fragment.setGetMainBean(bean).setView_alias_name(name);
                fragments.add(fragment);
                baseFragmentPagerAdapter.updateRes(fragments);
            }

            @Override
            public void error(String error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
