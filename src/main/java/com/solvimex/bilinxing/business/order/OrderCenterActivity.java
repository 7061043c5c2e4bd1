/*
 * Shows the user's order records as swipeable pages under a custom tab strip. setViewPager builds
 * two parallel lists, tab titles and OrderRecordFragment pages, and feeds the titles to the
 * navigator adapter and the fragments to the pager adapter, so tab i and page i always refer to
 * the same entry. When the user's accompany value is anything other than "0", an extra first tab
 * for record type "2" comes before the type "1" tab. currentIndexFragment follows the visible page
 * through tab clicks and page-selection callbacks.
 */
package com.solvimex.bilinxing.business.order;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.business.order.fragments.OrderRecordFragment;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.widget.CanSetNoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class OrderCenterActivity extends MyActivity {

    private MagicIndicator magicIndicator;
    private CanSetNoScrollViewPager viewPager;

    /**
     * Kept the same length and order as fragments; the navigator reads it lazily, so both lists
     * are rebuilt together in setViewPager.
     */
    private List<String> titles = new ArrayList<>();
    private FragmentManager fragmentManager;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Zero-based index of the shown page; it is set by tab clicks and by onPageSelected, and read
     * once when the pager is first positioned.
     */
    private int currentIndexFragment = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_new_center;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initView() {
        magicIndicator = (MagicIndicator) findViewById(R.id.magicIndicator);
        viewPager = (CanSetNoScrollViewPager) findViewById(R.id.viewPager);

        // Needs both views found above, because setViewPager binds the indicator to the pager.
        setViewPager();
    }

    private void setViewPager() {
        viewPager.setScroll(true);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Example: accompany "0" gives one tab (type "1" at index 0); any other value, including
        // null since "0".equals(null) is false, gives two tabs: type "2" at index 0 and type "1"
        // at index 1.
        if (!"0".equals(UserManager.getInstance().getUserBean().getAccompany())) {
            titles.add(getString(R.string.jiedanjilu));
            fragments.add(OrderRecordFragment.newInstance("2"));
        }

        titles.add(getString(R.string.diandanjilu));
        fragments.add(OrderRecordFragment.newInstance("1"));

        fragmentManager = getSupportFragmentManager();
        // The adapter starts empty; the fragments are handed to it later through updateRes, after
        // the indicator has been bound.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(fragmentManager);
        viewPager.setAdapter(adapter);

        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setAdjustMode(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null or empty titles list yields zero tabs instead of failing on size().
                return CommonUtils.hasList(titles) ? titles.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                // Inflated without a parent because the CommonPagerTitleView takes it as its
                // content view on the next lines.
                View contentView = LayoutInflater.from(context).inflate(R.layout.layout_cutom_tab_order_record, null);
                final TextView tvIndicator = (TextView) contentView.findViewById(R.id.tvIndicator);
                final ImageView ivBg = (ImageView) contentView.findViewById(R.id.ivBg);
                tvIndicator.setText(titles.get(index));

                titleView.setContentView(contentView);
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int i, int i1) {
                        tvIndicator.setTypeface(null, Typeface.BOLD);
                        tvIndicator.setTextColor(ContextCompat.getColor(getContext(), R.color.main_black));
                        // The size is the same in both states, so selection changes only weight,
                        // colour and the background image.
                        tvIndicator.setTextSize(16);

                        // The user is read again on every selection; the highlight image shows
                        // only when the two-tab layout applies.
                        if (!"0".equals(UserManager.getInstance().getUserBean().getAccompany())) {
                            ivBg.setVisibility(View.VISIBLE);
                        } else {
                            ivBg.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                        tvIndicator.setTypeface(null, Typeface.NORMAL);
                        tvIndicator.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9195A1));
                        tvIndicator.setTextSize(16);
                        ivBg.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }
                });
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // onPageSelected also sets this index, so the click path and the swipe
                        // path stay in agreement.
                        currentIndexFragment = index;
                        viewPager.setCurrentItem(index);
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With no indicator drawn, the selected tab is shown only by the title styling in
                // the listener above.
                return null;
            }
        });

        magicIndicator.setNavigator(navigator);
        // Binding forwards the pager's scroll and selection events to the navigator, which is what
        // fires onSelected and onDeselected while swiping.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        adapter.updateRes(fragments);
        viewPager.setCurrentItem(currentIndexFragment);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentIndexFragment = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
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
