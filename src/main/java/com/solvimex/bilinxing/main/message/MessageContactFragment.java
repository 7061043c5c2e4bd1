/*
 * Contact page inside the messages screen: a ViewPager holding FriendsFragment, GuanZhuFragment
 * and FansFragment, with a MagicIndicator tab strip above it. initView builds both in initTab. The
 * tab titles come from the string array user_guanxi and are matched to pages by index, so the
 * array and the fragment list must keep the same order and length. The two views are filled in by
 * the matching _ViewBinding class.
 */
package com.solvimex.bilinxing.main.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.business.my.guanxi.FansFragment;
import com.solvimex.bilinxing.business.my.guanxi.FriendsFragment;
import com.solvimex.bilinxing.business.my.guanxi.GuanZhuFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**私信通讯录
 */
public class MessageContactFragment extends MyLazyFragment {

    @BindView(R.id.mid)
    MagicIndicator mid;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Tab titles. getCount uses this list's size, so it decides how many tabs appear, independent
     * of the page count.
     */
    private List<String> titelist;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_contact;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        initTab();
    }

    @Override
    protected void initData() {

    }

    private void initTab() {
        // Arrays.asList gives a fixed-size list backed by the resource array.
        titelist = Arrays.asList(getResources().getStringArray(R.array.user_guanxi));
        //Viewpager 适配器
        BaseFragmentPagerAdapter baseFragmentFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        // Page order here must follow the title order in user_guanxi, because a tab tap moves the
        // pager to the same index.
        List<Fragment> list = new ArrayList<>();
        list.add(new FriendsFragment());
        list.add(new GuanZhuFragment());
        list.add(new FansFragment());
        //关联viewpager
        vp.setAdapter(baseFragmentFragmentPagerAdapter);
        MagicIndicator magicIndicator = mid;
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, the tabs keep their natural widths instead of being stretched to
        // fill the strip.
        commonNavigator.setAdjustMode(false);
        //导航栏适配器
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titelist == null ? 0 : titelist.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each tab inflates its own copy of the item layout with no parent. The listener
                // below holds onto that copy's TextView to restyle it.
                final View customLayout = LayoutInflater.from(context).inflate(R.layout.item_indicator_contact, null);
                final TextView titleText =  (TextView)customLayout.findViewById(R.id.title_text);
                titleText.setText(titelist.get(index));
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected and unselected states differ only in color; the size is 16
                        // in both.
                        titleText.setTextColor(0xFF2F3137);
                        titleText.setTextSize(16);
                    }
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(0xFF9195A1);
                        titleText.setTextSize(16);
                    }
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is this tab's own position, captured when getTitleView built it,
                        // so a tap moves the pager to the matching page.
                        vp.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // With MODE_EXACTLY the line takes the fixed 9 dp width set below rather than the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 9));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.color_00000000));
                indicator.setTop(1000000);//去掉底部滚动块
                return indicator;
            }
        });
        //导航栏和viewpager绑定
        magicIndicator.setNavigator(commonNavigator);
        //Viewpager 适配器 添加界面
        baseFragmentFragmentPagerAdapter.updateRes(list);
        //viewpager和indicator绑定
        ViewPagerHelper.bind(magicIndicator, vp);
        // Page changes need no extra handling here. The tab strip follows the pager through the
        // ViewPagerHelper.bind call above.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

}
