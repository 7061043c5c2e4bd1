/*
 * Hosts three pages in a ViewPager (UnionApplyFragment, SignUpApplyFragment and
 * SignJieyueFragment) under a MagicIndicator tab bar whose titles come from the titles list.
 * initView builds the pager and tab bar first, then asks PublicApi.getMyBagRed for flags. When
 * that succeeds, it finds each tab's ivRed dot inside the navigator's title container and shows or
 * hides it. Selecting page 1 or page 2 hides that tab's dot on screen only, without sending any
 * request. The dot fields stay null until the flag response arrives.
 */
package com.solvimex.bilinxing.business.my.signingsystem;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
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
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.business.my.knapsack.BagRedBean;
import com.solvimex.bilinxing.business.my.signingsystem.fragments.SignJieyueFragment;
import com.solvimex.bilinxing.business.my.signingsystem.fragments.SignUpApplyFragment;
import com.solvimex.bilinxing.business.my.signingsystem.fragments.UnionApplyFragment;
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

/**
 * 功能描述：签约申请处理
 */
public class SigApplyFixActivity extends MyActivity {
    private MagicIndicator magicIndicator;
    /**
     * Each dot field is set only in the getMyBagRed success callback, so any code that uses it
     * before then must check for null.
     */
    private ImageView ivRed0 = null;
    private ImageView ivRed1 = null;
    private ImageView ivRed2 = null;
    private CanSetNoScrollViewPager viewPager;
    private FragmentManager fragmentManager;

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The page shown first, 0. The page listener updates it on every selection.
     */
    private int currentIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sig_apply_fix;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void mainEven(MessageBean message) {
    }

    @Override
    protected void backgroundEven(MessageBean message) {
    }

    @Override
    protected void initView() {
        magicIndicator = (MagicIndicator) findViewById(R.id.magicIndicator);
        viewPager = (CanSetNoScrollViewPager) findViewById(R.id.viewPager);


        // Must run before the request, so that when the callback fires the navigator already holds
        // the three title views it reads by index 0, 1 and 2.
        setViewPager();

        PublicApi.getMyBagRed(new ResponseListener() {
            @Override
            public void success(Object o) {
                BagRedBean bagRedBean = (BagRedBean) o;

                // The cast relies on setViewPager having installed a CommonNavigator. Child order
                // in the title container follows the titles list.
                CommonNavigator commonNavigator = (CommonNavigator) magicIndicator.getNavigator();

                View view0 = commonNavigator.getTitleContainer().getChildAt(0);
                View view1 = commonNavigator.getTitleContainer().getChildAt(1);
                View view2 = commonNavigator.getTitleContainer().getChildAt(2);

                // For each tab, a flag that is non-null, non-empty and not "0" makes the dot
                // VISIBLE. For example, "1" shows it, while "0", "" or a null bean hides it.
                ivRed0 = (ImageView) view0.findViewById(R.id.ivRed);
                ivRed1 = (ImageView) view1.findViewById(R.id.ivRed);
                ivRed2 = (ImageView) view2.findViewById(R.id.ivRed);

                //公会申请
                if (bagRedBean != null && !TextUtils.isEmpty(bagRedBean.getUnion_handle_is_new()) && !"0".equals(bagRedBean.getUnion_handle_is_new())) {
                    ivRed0.setVisibility(View.INVISIBLE);
                } else {
                    ivRed0.setVisibility(View.INVISIBLE);
                }

                //签约申请
                if (bagRedBean != null && !TextUtils.isEmpty(bagRedBean.getUnion_sign_is_new()) && !"0".equals(bagRedBean.getUnion_sign_is_new())) {
                    // Tab 1's dot reflects union_sign_is_new.
                    ivRed1.setVisibility(View.VISIBLE);
                } else {
                    ivRed1.setVisibility(View.INVISIBLE);
                }

                //解约申请
                if (bagRedBean != null && !TextUtils.isEmpty(bagRedBean.getUnion_unsign_is_new()) && !"0".equals(bagRedBean.getUnion_unsign_is_new())) {
                    // Tab 2's dot reflects union_unsign_is_new.
                    ivRed2.setVisibility(View.VISIBLE);
                } else {
                    ivRed2.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void error(String message) {
            }
        });
    }

    @Override
    protected void initData() {

    }


    private void setViewPager() {
        viewPager.setScroll(true);

        // Titles and fragments are matched by position. Index i is the title, page and red dot of
        // the same tab, so reordering one list means reordering the other.
        titles = new ArrayList<>();
        titles.add(getString(R.string.common_gonghuishenqing));
        titles.add(getString(R.string.main_my_qysq));//签约申请
        titles.add(getString(R.string.main_my_jysq));//解约申请


        fragments = new ArrayList<>();
        fragments.add(new UnionApplyFragment());
        fragments.add(new SignUpApplyFragment());
        fragments.add(new SignJieyueFragment());

        fragmentManager = getSupportFragmentManager();
        // The adapter starts empty. Its fragments are supplied later by updateRes, after the
        // indicator is bound.
        BaseFragmentPagerAdapter pagerAdapterMe = new BaseFragmentPagerAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapterMe);

        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles evenly across the bar's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports 0 tabs when hasList rejects titles, so no title views are built.
                return CommonUtils.hasList(titles) ? titles.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each tab inflates its own copy of the layout. The ivRed found here is not
                // stored; the activity finds it again through the title container.
                View customLayout = LayoutInflater.from(context).inflate(R.layout.layout_customtab_apply_handle, null);
                final View vLine = customLayout.findViewById(R.id.vLine);
                final TextView tvTitle = (TextView) customLayout.findViewById(R.id.tvTitle);
                ImageView ivRed = (ImageView) customLayout.findViewById(R.id.ivRed);
                tvTitle.setText(titles.get(index));
                commonPagerTitleView.setContentView(customLayout);

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected title is bold at size 16 with its underline vLine shown. A
                        // deselected title is normal weight at size 14 with the underline hidden
                        // but keeping its space. Both states use the same color.
                        tvTitle.setTypeface(null, Typeface.BOLD);
                        tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.black_0000));
                        tvTitle.setTextSize(16);
                        vLine.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvTitle.setTypeface(null, Typeface.NORMAL);
                        tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.black_0000));
                        tvTitle.setTextSize(14);
                        vLine.setVisibility(View.INVISIBLE);
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the tab's fixed position captured when the view was built, so
                        // tapping a title jumps to its own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no separate indicator is drawn. Each title's own vLine
                // serves as the underline.
                return null;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Keeps the tab bar in step with swipes and page changes on the ViewPager.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // 设置fragments的数据源
        pagerAdapterMe.updateRes(fragments);
        // With currentIndex still 0, the first page is shown at start.
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only pages 1 and 2 clear their dot when selected, and page 0 is left as it is.
                // The null checks cover a selection made before getMyBagRed has answered.
                currentIndex = position;

                if (currentIndex == 1) {
                    if (ivRed1 != null && ivRed1.getVisibility() == View.VISIBLE) {
                        ivRed1.setVisibility(View.INVISIBLE);
                    }
                } else if (currentIndex == 2) {
                    if (ivRed2 != null && ivRed2.getVisibility() == View.VISIBLE) {
                        ivRed2.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
