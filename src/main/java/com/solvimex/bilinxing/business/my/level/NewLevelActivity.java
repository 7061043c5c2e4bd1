/*
 * Hosts the wealth and charm level pages in a swipeable pager, with a tab strip above it. initView
 * reads the UserBean and the starting type from the intent's bundle extra. setViewpager then
 * creates one fragment per page, opens the page that matches the type, and links the tab strip to
 * the pager so swipes and tab taps stay in step.
 */
package com.solvimex.bilinxing.business.my.level;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 *魅力，财富等级
 */
public class NewLevelActivity extends MyActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private UserBean userBean;
    /**
     * Starting page chosen by the caller: 1 selects the wealth page and 2 the charm page.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_level;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        // The caller must pass an extra named bundle that holds UserBean and type; if the extra is
        // absent, getBundleExtra returns null and the chained call throws.
        userBean = (UserBean) getIntent().getBundleExtra("bundle").getSerializable("UserBean");
        type = getIntent().getBundleExtra("bundle").getInt("type");
        getTitleBar().setBackgroundColor(getResources().getColor(R.color.transparent));

        setViewpager();
    }

    private void setViewpager() {
        List<Fragment> list = new ArrayList<>();
        // Page order matters: index 0 is wealth with type 1 and index 1 is charm with type 2,
        // matching the order of the titles added below and the type - 1 selection.
        list.add(new WealthLevelFragment(userBean,1));
        list.add(new CharmLevelFragment(userBean,2));

        final BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());

        viewpager.setAdapter(adapter);
        adapter.updateRes(list);

        // Maps type to page index; for example, type 2 selects index 1, the charm page.
        viewpager.setCurrentItem(type -1);

        final List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.cfdj));
        titleList.add(getString(R.string.charm_level));

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Text is drawn in the plain color, and the part covered by the moving selection
                // is redrawn in the clip color, so the selected tab reads white.
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setTextColor(context.getResources().getColor(R.color.color_CCFFFFFF));
                clipPagerTitleView.setTextSize(DensityUtil.dip2px(clipPagerTitleView.getContext(),14));
                clipPagerTitleView.setText(titleList.get(index));
                clipPagerTitleView.setPadding(DensityUtil.dip2px(clipPagerTitleView.getContext(),19),DensityUtil.dip2px(clipPagerTitleView.getContext(),5),DensityUtil.dip2px(clipPagerTitleView.getContext(),19),DensityUtil.dip2px(clipPagerTitleView.getContext(),5));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.white));
                // Tapping a title jumps the pager to that page; the binding made below carries the
                // change back to the strip.
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewpager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // With a 0 dip inset the line fills the whole dimension height, and a radius of
                // half that height rounds it into a pill; for example, a 30 px height gives radius
                // 15 and no Y offset.
                float height = context.getResources().getDimension(R.dimen.qb_px_30);
                float indicatorHeight = UIUtil.dip2px(context, 0);
                height = height - indicatorHeight * 2;
                indicator.setLineHeight(height);
                indicator.setRoundRadius(height / 2);
                indicator.setYOffset(indicatorHeight);
                indicator.setColors(context.getResources().getColor(R.color.color_40FFFFFF));
                return indicator;
            }
        };

        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page events to the indicator, so the tab highlight
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator,viewpager);
        adapter.updateRes(list);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }
}
