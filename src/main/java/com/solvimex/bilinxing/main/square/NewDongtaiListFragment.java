/*
 * Hosts three HomeDongTaiItemFragment feeds in a ViewPager under a MagicIndicator tab bar.
 * initView builds matching lists of titles and fragments and wires each title to select its page.
 * ViewPagerHelper links the indicator to the pager, and the adapter receives the fragments last,
 * through updateRes.
 */
package com.solvimex.bilinxing.main.square;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MyLazyFragment;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class NewDongtaiListFragment extends MyLazyFragment {
    @BindView(R.id.title_bar)
    MagicIndicator titleBar;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * tittles and fras are parallel: the title at index i labels the fragment at index i.
     */
    private List<String> tittles;
    private ArrayList<Fragment> fras;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The string array must hold at least three entries, since indexes 0 to 2 are read below.
        String[] items_title = getResources().getStringArray(R.array.title_dontai);
        List<String> titleArr = Arrays.asList(items_title);
        tittles = new ArrayList<>();
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager());

        fras = new ArrayList<>();

        // The tabs are created with type values 9, 2 and 5 in that order. Only the middle tab
        // (type 2) shows the topic header and reacts to message code 11.
        tittles.add(titleArr.get(0));
        fras.add(new HomeDongTaiItemFragment(9));
        tittles.add(titleArr.get(1));
        fras.add(new HomeDongTaiItemFragment(2));
        tittles.add(titleArr.get(2));
        fras.add(new HomeDongTaiItemFragment(5));
        // The adapter is attached while still empty and receives its fragments through updateRes
        // at the end of initView.
        vp.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows tittles, which has the same length as fras, so the
                // indicator and the pager agree on three pages.
                return tittles == null ? 0 : tittles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tittles.get(index));
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setGravity(Gravity.TOP);

                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_black));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_heavy));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final and captured per title, so tapping a title moves the
                        // pager to that title's own page.
                        vp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 9 dp width set below instead of
                // the width of the title text.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 9));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(getResources().getColor(R.color.main_black));
                return linePagerIndicator;
            }
        });
        titleBar.setNavigator(commonNavigator);
        // The binding lets swipes in the pager move the indicator, while the click listeners above
        // handle the opposite direction.
        ViewPagerHelper.bind(titleBar, vp);
        adapter.updateRes(fras);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_dongtai_fragment;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }
}
