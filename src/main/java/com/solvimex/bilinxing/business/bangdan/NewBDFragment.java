/*
 * Hosts a tabbed ranking screen: a MagicIndicator tab strip over a ViewPager of three child
 * ranking pages. The constructor argument data_type picks which page class fills the pager, which
 * label list the tabs show, and the tab padding and clip colour, while is_Type_bg is only handed
 * on to the child pages. Both values are also saved as fragment arguments, and onCreate restores
 * them before initView runs. In initView the pager gets its adapter, then the tab strip is built
 * and bound to the pager, and only at the end are the pages handed to the adapter.
 */
package com.solvimex.bilinxing.business.bangdan;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MyLazyFragment;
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

public class NewBDFragment extends MyLazyFragment {
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.title_bar)
    MagicIndicator titleBar;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Labels for every data_type other than 6 and 7, and also the source of the tab count for all
     * of them.
     */
    private List<String> tittles;
    /**
     * Labels used only when data_type is 6.
     */
    private List<String> tittlesShouqi;
    /**
     * Labels used only when data_type is 7, where the third label differs from tittles.
     */
    private List<String> tittlesMiyou;
    private boolean is_Type_bg;
    /**
     * Selects the child page class, the label list, the padding and the clip colour. 0 is the
     * default when no argument is present.
     */
    private int data_type;


    /**
     * Writes both values to the arguments as well as the fields, so an instance the system
     * recreates through the no-argument constructor gets them back in onCreate.
     */
    public NewBDFragment(boolean is_Type_bg, int data_type) {
        this.is_Type_bg = is_Type_bg;
        this.data_type = data_type;
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_Type_bg", is_Type_bg);
        bundle.putInt("data_type", data_type);
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the page with its saved arguments; onCreate reads them back.
     */
    public NewBDFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments set, both fields keep their defaults: false and 0.
        if (getArguments() != null) {
            is_Type_bg = getArguments().getBoolean("is_Type_bg");
            data_type = getArguments().getInt("data_type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_new_bd;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        // The adapter is built on the child fragment manager, so the ranking pages are nested
        // under this fragment and follow its lifecycle.
        BaseFragmentPagerAdapter<Fragment> mPagerAdapter = new BaseFragmentPagerAdapter<>(getChildFragmentManager());
        List<Fragment> fragmentList = new ArrayList<>();
        tittles = new ArrayList<>();
        tittles.add(getString(R.string.homepage_ranking_ribang));
        tittles.add(getString(R.string.homepage_ranking_zhoubang));
        tittles.add(getString(R.string.homepage_ranking_yuebang));
        tittlesShouqi = new ArrayList<>();
        tittlesShouqi.add(getString(R.string.common_juejiangbaoxiang));
        tittlesShouqi.add(getString(R.string.common_buqubaoxiang));
        tittlesShouqi.add(getString(R.string.common_chuanshuobaoxiang));
        tittlesMiyou = new ArrayList<>();
        tittlesMiyou.add(getString(R.string.homepage_ranking_ribang));
        tittlesMiyou.add(getString(R.string.homepage_ranking_zhoubang));
        tittlesMiyou.add(getString(R.string.common_zongbang));
        // Each branch adds three pages that differ only in their last argument. NewFjBdFragment is
        // the only class that is not passed data_type, and for data_type 7 the third page gets 4
        // instead of 3. Values 0 and 1 match no branch, so fragmentList stays empty for them.
        if (this.data_type == 3) {
            fragmentList.add(new NewMlBdFragment(is_Type_bg, this.data_type, 1));
            fragmentList.add(new NewMlBdFragment(is_Type_bg, this.data_type, 2));
            fragmentList.add(new NewMlBdFragment(is_Type_bg, this.data_type, 3));
        } else if (this.data_type == 2) {
            fragmentList.add(new NewCfBdFragment(is_Type_bg, this.data_type, 1));
            fragmentList.add(new NewCfBdFragment(is_Type_bg, this.data_type, 2));
            fragmentList.add(new NewCfBdFragment(is_Type_bg, this.data_type, 3));
        } else if (this.data_type == 4) {
            fragmentList.add(new NewFjBdFragment(is_Type_bg, 1));
            fragmentList.add(new NewFjBdFragment(is_Type_bg, 2));
            fragmentList.add(new NewFjBdFragment(is_Type_bg, 3));
        } else if (this.data_type == 6) {
            fragmentList.add(new ShouQiBangFragment(is_Type_bg, this.data_type, 1));
            fragmentList.add(new ShouQiBangFragment(is_Type_bg, this.data_type, 2));
            fragmentList.add(new ShouQiBangFragment(is_Type_bg, this.data_type, 3));
        } else if (this.data_type == 7) {
            fragmentList.add(new MiYouBangFragment(is_Type_bg, this.data_type, 1));
            fragmentList.add(new MiYouBangFragment(is_Type_bg, this.data_type, 2));
            fragmentList.add(new MiYouBangFragment(is_Type_bg, this.data_type, 4));
        } else if (this.data_type == 5) {
            fragmentList.add(new NewGuardBangFragment(is_Type_bg, this.data_type, 1));
            fragmentList.add(new NewGuardBangFragment(is_Type_bg, this.data_type, 2));
            fragmentList.add(new NewGuardBangFragment(is_Type_bg, this.data_type, 3));
        }


        // The adapter is attached while it is still empty. The pages are supplied by updateRes at
        // the end of the method, after the indicator is bound.
        vp.setAdapter(mPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count always comes from tittles. tittlesShouqi and tittlesMiyou also hold
                // three entries, so tittlesShouqi.get(index) and tittlesMiyou.get(index) stay in
                // range for index 0 to 2.
                return tittles == null ? 0 : tittles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setTextColor(Color.parseColor("#FFFFFF"));
                clipPagerTitleView.setTextSize(DensityUtil.dip2px(clipPagerTitleView.getContext(), 12));
                // Picks the label list and padding for each tab. Case 6 uses 10dp on both sides,
                // both for the strip and for each title, while every other listed case uses 5dp
                // for the strip and 23dp for each title. The strip padding is set again every time
                // a title view is created. A data_type outside 0 to 7 matches no case and gets
                // neither text nor padding.
                switch (data_type) {
                    case 3: //魅力
                    case 2:  //财富
                    case 1:
                    case 0:
                    case 4:
                        titleBar.setPadding(DensityUtil.dip2px(titleBar.getContext(), 5), 0, DensityUtil.dip2px(titleBar.getContext(), 5), 0);

                        clipPagerTitleView.setText(tittles.get(index));
                        clipPagerTitleView.setPadding(DensityUtil.dip2px(clipPagerTitleView.getContext(), 23),
                                DensityUtil.dip2px(clipPagerTitleView.getContext(), 5),
                                DensityUtil.dip2px(clipPagerTitleView.getContext(), 23),
                                DensityUtil.dip2px(clipPagerTitleView.getContext(), 5));
                        break;
                    case 5:
                        titleBar.setPadding(DensityUtil.dip2px(titleBar.getContext(), 5), 0, DensityUtil.dip2px(titleBar.getContext(), 5), 0);
                        clipPagerTitleView.setText(tittles.get(index));
                        clipPagerTitleView.setPadding(DensityUtil.dip2px(clipPagerTitleView.getContext(), 23),
                                DensityUtil.dip2px(clipPagerTitleView.getContext(), 5),
                                DensityUtil.dip2px(clipPagerTitleView.getContext(), 23),
                                DensityUtil.dip2px(clipPagerTitleView.getContext(), 5));

                        break;
                    case 7: //秘友
                        titleBar.setPadding(DensityUtil.dip2px(titleBar.getContext(), 5), 0, DensityUtil.dip2px(titleBar.getContext(), 5), 0);
                        clipPagerTitleView.setText(tittlesMiyou.get(index));
                        clipPagerTitleView.setPadding(DensityUtil.dip2px(clipPagerTitleView.getContext(), 23),
                                DensityUtil.dip2px(clipPagerTitleView.getContext(), 5),
                                DensityUtil.dip2px(clipPagerTitleView.getContext(), 23),
                                DensityUtil.dip2px(clipPagerTitleView.getContext(), 5));
                        break;
                    case 6:
                        titleBar.setPadding(DensityUtil.dip2px(titleBar.getContext(), 10), 0, DensityUtil.dip2px(titleBar.getContext(), 10), 0);
                        clipPagerTitleView.setText(tittlesShouqi.get(index));
                        clipPagerTitleView.setPadding(DensityUtil.dip2px(clipPagerTitleView.getContext(), 10),
                                DensityUtil.dip2px(clipPagerTitleView.getContext(), 5),
                                DensityUtil.dip2px(clipPagerTitleView.getContext(), 10),
                                DensityUtil.dip2px(clipPagerTitleView.getContext(), 5));
                        break;
                }

                // Sets the clip colour for each data_type. Cases 0, 1, 3 and 4 share one colour
                // resource, and 2, 5, 6 and 7 each have their own.
                switch (data_type) {
                    case 3:
                        clipPagerTitleView.setClipColor(getResources().getColor(R.color.color_FE703E));
                        break;
                    case 2:
                        clipPagerTitleView.setClipColor(getResources().getColor(R.color.color_AB2AFD));
                        break;
                    case 1:
                        clipPagerTitleView.setClipColor(getResources().getColor(R.color.color_FE703E));
                        break;
                    case 0:
                        clipPagerTitleView.setClipColor(getResources().getColor(R.color.color_FE703E));
                        break;
                    case 4:
                        clipPagerTitleView.setClipColor(getResources().getColor(R.color.color_FE703E));
                        break;
                    case 5:
                        clipPagerTitleView.setClipColor(getResources().getColor(R.color.color_FE80CB));
                        break;
                    case 6:
                        clipPagerTitleView.setClipColor(getResources().getColor(R.color.color_6ED6C2));
                        break;
                    case 7:
                        clipPagerTitleView.setClipColor(getResources().getColor(R.color.color_7865FC));
                        break;

                }

                // index is final so that each tab's listener keeps its own position. Tapping a tab
                // moves the pager to that page.
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vp.setCurrentItem(index);
                    }
                });

                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The pill fills the strip's height less 5dp at the top and bottom. For example,
                // if qb_px_32 resolves to 32px at a density where 5dp is 5px, the line is 32 - 10
                // = 22px high, with an 11px corner radius and an offset of 5px.
                float navigatorHeight = context.getResources().getDimension(R.dimen.qb_px_32);
                float borderWidth = UIUtil.dip2px(context, 5);
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(borderWidth);
                // A white pill behind the selected title.
                indicator.setColors(Color.parseColor("#FFFFFF"));
                return indicator;
            }
        });

        titleBar.setNavigator(commonNavigator);
        // Links the two so that swiping the pager moves the indicator and changes the selected
        // tab.
        ViewPagerHelper.bind(titleBar, vp);
        // The pages are attached last, once the strip already tracks the pager.
        mPagerAdapter.updateRes(fragmentList);
    }

    /**
     * Nothing is loaded here. Each child page requests its own list.
     */
    @Override
    protected void initData() {
    }

}
