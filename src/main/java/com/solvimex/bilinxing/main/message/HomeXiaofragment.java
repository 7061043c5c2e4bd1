/*
 * Builds the message tab: a `ViewPager` of user-list pages plus a final conversation page, with a
 * `MagicIndicator` title strip bound to it. The titles come from the `title_xiaoxi` string array.
 * Each title except the last gets a `HomeXiaoXIItemFragment` whose type is its position plus one,
 * and the last title gets an `IMXiaoXIFragment`. A host listener set before `initView` is passed
 * to every page, so that conversation clicks reach the host. The title strip scales and recolours
 * titles as pages scroll, and jumps to a page when its title is tapped.
 */
package com.solvimex.bilinxing.main.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.util.DisplayUtil;

import io.rong.imlib.model.Conversation;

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

public class HomeXiaofragment extends MyLazyFragment {


    @BindView(R.id.title_bar)
    MagicIndicator titleBar;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Read by both the page loop and the navigator adapter, so the page count and the title count
     * always match.
     */
    private List<String> tittles;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xiaoxi;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title;
    }

    /**
     * Must be set before `initView` runs; pages built earlier never receive a later value.
     */
    private OnClickConvsLister onClickConvsLister;

    public void setOnClickConvsLister(OnClickConvsLister onClickConvsLister) {
        this.onClickConvsLister = onClickConvsLister;
    }

    @Override
    protected void initView() {
        // With n titles, this yields n-1 user-list pages of types 1 to n-1, followed by one
        // conversation page.
        tittles = Arrays.asList(getResources().getStringArray(R.array.title_xiaoxi));
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        ArrayList<Fragment> list = new ArrayList<>();
        // one user list page per title except the last, which is the conversation list
        for (int i = 1; i < tittles.size(); i++) {
            // The loop index becomes the page's type, so the title at position 0 shows type 1
            // (friends), position 1 type 2, and so on.
            HomeXiaoXIItemFragment fragment = new HomeXiaoXIItemFragment(i);
            if (onClickConvsLister != null)
                fragment.setOnClickConvsLister(onClickConvsLister);
            list.add(fragment);
        }
        IMXiaoXIFragment fragment = new IMXiaoXIFragment();
        if (onClickConvsLister != null)
            fragment.setOnClickConvsLister(onClickConvsLister);
        list.add(fragment);
        vp.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Controls where a selected title settles horizontally when the strip scrolls.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count comes from the same list that sized the pages.
                return tittles == null ? 0 : tittles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                LayoutInflater inflater = LayoutInflater.from(context);
                View inflate = inflater.inflate(R.layout.item_title, null);
                final TextView titleText = (TextView) inflate.findViewById(R.id.title_text);
                titleText.setText(tittles.get(index));
                // Each title gets a fixed width of 65 dp, converted to pixels.
                titleText.setWidth(DisplayUtil.dp2px(65));
                commonPagerTitleView.setContentView(inflate);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int i, int i1) {
                        // The selected title is drawn dark and deselected ones grey; these literal
                        // colours override any colour set in `item_title`.
                        titleText.setTextColor(0xff333333);
                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                        titleText.setTextColor(0xff9b9b9b);
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {
                        // As the offset `v` goes from 0 to 1, the scale shrinks linearly from 1.2
                        // to 0.8; at v = 0.5 it is 1.0.
                        titleText.setScaleX(1.2f + (0.8f - 1.2f) * v);
                        titleText.setScaleY(1.2f + (0.8f - 1.2f) * v);
                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {
                        // This is the mirror of `onLeave`: the scale grows from 0.8 to 1.2, so an
                        // entering and a leaving title meet at 1.0 halfway through.
                        titleText.setScaleX(0.8f + (1.2f - 0.8f) * v);
                        titleText.setScaleY(0.8f + (1.2f - 0.8f) * v);
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps the pager straight to the matching page index.
                        vp.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.black));
                indicator.setTop(1000000);
                return indicator;
            }
        });
        titleBar.setNavigator(commonNavigator);
        // Ties the indicator to the pager's scroll and selection events, so that swipes drive the
        // title animations above.
        ViewPagerHelper.bind(titleBar, vp);
        // Pages are handed to the adapter only after it is attached to the pager and the navigator
        // is bound.
        adapter.updateRes(list);
        // Opens on index 1, which holds the type-2 (followed users) page whenever there are at
        // least three titles.
        vp.setCurrentItem(1);

    }



    @Override
    protected void initData() {

    }

    /**
     * Receives a conversation request as type, target id and display name; the user-list pages
     * always pass `PRIVATE` with a user's id and nickname.
     */
    public interface OnClickConvsLister {
        void onClickConv(Conversation.ConversationType type, String id, String name);
    }

}
