/*
 * Builds the party home screen. initView pushes the root below the status bar and starts three
 * separate requests: the banner from the home template blocks, the scrolling warning text from
 * cached or freshly fetched init data, and the room types that become tabs and pages. The tabs
 * list and fragmentList are filled side by side, so index i in each and the TabLayout tab at i all
 * describe one page: a fixed first page, one page per room type, then a fixed last page. updateTab
 * keeps the underline, the selected tab, the pager page and selectedIndex in step, and onRefresh
 * reads selectedIndex to choose which event code to post. All listeners, including pull-to-refresh
 * and banner clicks, are wired only after the room types arrive.
 */
package com.solvimex.bilinxing.main.party;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.bean.GetMainBean;
import com.solvimex.bilinxing.bean.InitBean;
import com.solvimex.bilinxing.bean.MainSyntheticalBean;
import com.solvimex.bilinxing.bean.PartyTabPackageBean;
import com.solvimex.bilinxing.bean.RoomTypeBean;
import com.solvimex.bilinxing.bean.TemplateBlockBean;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.main.cell.BannerCell;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.CanSetNoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PartyFragment extends MyLazyFragment {
    @BindView(R.id.ivMyRoom)
    ImageView ivMyRoom;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.cellBanner)
    BannerCell cellBanner;
    @BindView(R.id.tabLayoutParty)
    TabLayout tabLayoutParty;
    @BindView(R.id.viewPager)
    CanSetNoScrollViewPager viewPager;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.rlViewFilpper)
    RelativeLayout rlViewFilpper;
    @BindView(R.id.llRootView)
    LinearLayout llRootView;

    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    /**
     * Written by the banner callback and read by the banner click handlers when a click happens,
     * so data that arrives after the handlers are set is still used.
     */
    private List<MainSyntheticalBean> bannerList;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    private ArrayList<RoomTypeBean> roomCbdBeans;
    /**
     * Parallel to fragmentList and to the tabs added to tabLayoutParty. Entries are only ever
     * appended, on each room-type success, and never cleared.
     */
    private List<PartyTabPackageBean> tabs = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    private MainActivity mainActivity;
    private String certified = "1";
    /**
     * Starts at 0, so the first page is selected when the tabs are built. Only updateTab writes
     * it.
     */
    private int selectedIndex = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        // initView needs this reference for statusBarHeight.
        mainActivity = (MainActivity) context;
    }


    @Override
    protected void initView() {
        // The cast assumes the parent of llRootView is a RelativeLayout. A top margin equal to the
        // status bar height keeps the content from sitting under the bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llRootView.getLayoutParams();
        layoutParams.setMargins(0, mainActivity.statusBarHeight, 0, 0);
        llRootView.setLayoutParams(layoutParams);

        // The three requests do not depend on each other, and their callbacks can arrive in any
        // order. initListener, run from the room-type callback, sees whatever bannerList holds at
        // that moment.
        requestBannerData();
        requestViewFlipperData();
        requestRoomType();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_party;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.view;
    }

    @Override
    protected void initData() {

    }

    /**
     * 请求头部轮播
     */
    private void requestBannerData() {
        PublicApi.getMain("home", new ResponseListener() {
            @Override
            public void success(Object response) {
                // The response can arrive after the fragment is detached. Without this guard,
                // touching the views or resources would fail.
                if (!isAdded()) return;
                GetMainBean bean = (GetMainBean) response;
                List<TemplateBlockBean> template_block = bean.getTemplate_block();
                if (template_block != null && template_block.size() > 0) {
                    //                填充首页模板管理
                    List<Integer> templateList = new ArrayList<>();
                    for (int i = 0; i < template_block.size(); i++) {
                        templateList.add(template_block.get(i).getStyle_id());
                    }
                    //                遍历判断首页模板并填充
                    if (templateList.size() <= 0) {
                        cellBanner.setVisibility(View.VISIBLE);
                    } else {
                        // Only blocks with style_id 1 feed the banner. If several have it, each
                        // one overwrites bannerList and the banner, so the last wins: styles [2,
                        // 1, 1] show the third block's data.
                        if (templateList.contains(1)) {
                            for (int i = 0; i < template_block.size(); i++) {
                                TemplateBlockBean templateBlockBean = template_block.get(i);
                                int style_id = templateBlockBean.getStyle_id();
                                if (1 == style_id) {
                                    //                                    轮播
                                    bannerList = templateBlockBean.getResult_data();
                                    if (bannerList != null && bannerList.size() > 0) {
                                        // Images are added in bannerList order, so banner position
                                        // p maps to bannerList.get(p) in the click handler.
                                        List<String> images = new ArrayList<>();
                                        for (int j = 0; j < bannerList.size(); j++) {
                                            String image = bannerList.get(j).getImage();
                                            images.add(image);
                                        }
                                        cellBanner.setBanner(images);
                                        cellBanner.setVisibility(View.VISIBLE);
                                    } else {
                                        cellBanner.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            cellBanner.setVisibility(View.GONE);
                        }
                    }
                } else {
                    cellBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String msg) {
                // On failure the banner keeps its current visibility.
                toast(msg);
            }
        });
    }

    /**
     * 请求viewFlipper滚动文字数据
     */
    private void requestViewFlipperData() {
        // A non-empty cached warning list is used without a network call. Otherwise init is
        // fetched, the shared ErBanApp.initBean is replaced, and the flipper is filled only if the
        // new list is non-empty.
        if (Utlis.hasList(ErBanApp.initBean.getWarning_word())) {
            initViewFlipper(ErBanApp.initBean.getWarning_word());
        } else {
            PublicApi.getInit(new ResponseListener() {
                @Override
                public void success(Object response) {
                    ErBanApp.initBean = (InitBean) response;
                    if (Utlis.hasList(ErBanApp.initBean.getWarning_word())) {
                        initViewFlipper(ErBanApp.initBean.getWarning_word());
                    }
                }

                @Override
                public void error(String msg) {

                }
            });
        }
    }

    /**
     * 请求房间类型
     */
    private void requestRoomType() {
        PublicApi.getRoomType(certified, new ResponseListener() {
            @Override
            public void success(Object response) {
                if (!isAdded()) return;
                roomCbdBeans = (ArrayList<RoomTypeBean>) response;
                //                插入的推荐
                PartyTabPackageBean bean = new PartyTabPackageBean();
                bean.setImage(R.drawable.party_tab_recommend);
                bean.setText(getString(R.string.trends_title_tuijian));
                tabs.add(bean);
                fragmentList.add(new PartyRecommendFragment());

                // Each room type adds one tab and one PartyItemFragment keyed by its id as a
                // string. With 3 room types there are 5 tabs: recommend, the three types, then
                // small room, with the last index at 4.
                for (int i = 0; i < roomCbdBeans.size(); i++) {
                    PartyTabPackageBean bean1 = new PartyTabPackageBean();
                    bean1.setImageUrl(roomCbdBeans.get(i).getImg_home_url());
                    bean1.setText(roomCbdBeans.get(i).getType_name());
                    tabs.add(bean1);
                    fragmentList.add(new PartyItemFragment(roomCbdBeans.get(i).getId() + ""));
                }
                //                插入的小房间
                PartyTabPackageBean bean3 = new PartyTabPackageBean();
                bean3.setImage(R.drawable.party_tab_smallroom);
                bean3.setText(getString(R.string.main_home_lmb));
                tabs.add(bean3);
                fragmentList.add(new PartySmallRoomFragment());

                // Tabs are added in list order, so tab index, list index and page index all match.
                for (int i = 0; i < tabs.size(); i++) {
                    PartyTabPackageBean bean1 = tabs.get(i);
                    TabLayout.Tab tab = tabLayoutParty.newTab().setText(bean1.getText());
                    tabLayoutParty.addTab(tab);
                }
                // Custom views must exist before updateTab runs, because it reads ivTabLine from
                // every tab's custom view.
                for (int i = 0; i < tabLayoutParty.getTabCount(); i++) {
                    TabLayout.Tab tabAt = tabLayoutParty.getTabAt(i);
                    if (tabAt != null) {
                        tabAt.setCustomView(getTabView(i));
                    }
                }
                // This runs before the adapter is set, so it only marks the tab line and selects
                // the tab. The pager page is settled once the adapter attaches.
                updateTab(selectedIndex);
                viewPager.setScroll(true);
                // The offscreen limit equals the tab count, so every page fragment stays alive
                // when switching tabs.
                viewPager.setOffscreenPageLimit(tabs.size());
                viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragmentList);
                viewPager.setAdapter(viewPagerAdapter);

                // Listeners attach only once tabs, custom views and pages exist, since updateTab
                // touches all of them.
                initListener();
            }

            @Override
            public void error(String msg) {
                // If this request fails, no tabs or pages are built.
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        tabLayoutParty.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tap on a tab also moves the pager, through setCurrentItem in updateTab.
                updateTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab selection and page swipes both go through updateTab. setCurrentItem to the
                // page already shown fires no new onPageSelected, and selecting the tab already
                // selected only reselects it, so the two listeners do not loop.
                updateTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded. Any negative offset disables
                // pull-to-refresh, so scrolling back up inside collapsed content does not start a
                // refresh.
                if (verticalOffset >= 0) {
                    srl.setEnabled(true);
                } else {
                    srl.setEnabled(false);
                }
            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once. The actual reload is left to whoever handles the
                // posted MessageBean.
                setRefresh(false);
                // The code depends on position: index 0 posts 57, the last index posts 59, and
                // anything between posts 58. With 5 tabs, index 2 posts 58. There are always at
                // least two tabs, so 0 and the last index never coincide.
                if (selectedIndex == 0) {
                    MessageBean bean = new MessageBean();
                    bean.setMes_code(57);
                    EventBus.getDefault().post(bean);
                } else if (selectedIndex == tabLayoutParty.getTabCount() - 1) {
                    MessageBean bean = new MessageBean();
                    bean.setMes_code(59);
                    EventBus.getDefault().post(bean);
                } else {
                    MessageBean bean = new MessageBean();
                    bean.setMes_code(58);
                    EventBus.getDefault().post(bean);
                }
            }
        });
        // With more than one banner, each item reports its own position. With one, the whole cell
        // opens the first entry. Banners not in yet get both, as they may come as one or several.
        if (bannerList == null || bannerList.size() > 1) {
            cellBanner.setOnBannerCellClickListener((position) -> {
                if (bannerList != null && bannerList.size() > 0) {
                    // The position reported by the banner cell is used directly as an index into
                    // bannerList.
                    Utlis.dealWithAction(getContext(), bannerList.get(position).getAction(), getFragmentManager());
                }
            });
        }
        if (bannerList == null || bannerList.size() <= 1) {
            cellBanner.setOnClickListener((view) -> {
                if (bannerList != null && bannerList.size() > 0) {
                    Utlis.dealWithAction(getContext(), bannerList.get(0).getAction(), getFragmentManager());
                }
            });
        }
    }


    @OnClick({R.id.ivMyRoom, R.id.ivClose, R.id.tvSearch})
    public void onViewClicked(View view) {
        // The binding class routes clicks from all three views here.
        switch (view.getId()) {
            case R.id.ivMyRoom:
                LauncherActivity.goToMyRoomActivity(getContext());
                break;
            case R.id.ivClose:
                // Hides the whole warning strip around the flipper.
                rlViewFilpper.setVisibility(View.GONE);
                break;
            case R.id.tvSearch:
                LauncherActivity.goToFindActivity(getContext());
                break;
        }
    }

    /**
     * 初始化滚动文字
     */
    private void initViewFlipper(List<String> texts) {
        // Each string becomes one child view, in list order.
        for (int i = 0; i < texts.size(); i++) {
            View inflate = View.inflate(getContext(), R.layout.item_vf_party, null);
            TextView tvContent = inflate.findViewById(R.id.tvContent);
            tvContent.setText(texts.get(i));
            viewFlipper.addView(inflate);
        }
        viewFlipper.setAutoStart(true);
        // The flipper waits 3000 ms between flips. Animations set after startFlipping still apply
        // to the flips that follow.
        viewFlipper.setFlipInterval(3000);
        viewFlipper.startFlipping();//开始轮换
        viewFlipper.setOutAnimation(getContext(), R.anim.push_up_out);
        viewFlipper.setInAnimation(getContext(), R.anim.push_down_in);
    }

    private View getTabView(int position) {
        // Inflates with mActivity from the base class, while the Glide load below uses
        // getContext().
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_tab_custom_party, null);
        final ImageView ivTabContent = view.findViewById(R.id.ivTabContent);
        final ImageView ivTabLine = view.findViewById(R.id.ivTabLine);
        PartyTabPackageBean bean = tabs.get(position);
        // The first and last tabs show drawable resources. A middle tab loads its URL through
        // Glide only if the URL is non-empty; otherwise its icon stays blank.
        if (position == 0) {
            ivTabContent.setImageResource(bean.getImage());
        } else if (position == tabs.size() - 1) {
            ivTabContent.setImageResource(bean.getImage());
        } else {
            if (!Utlis.isEmp(bean.getImageUrl())) {
                GlideUtil.getInstance().loadImage(getContext(), ivTabContent, bean.getImageUrl());
            }
        }
        return view;
    }

    /**
     * 更新tab
     */
    private void updateTab(int position) {
        // Shows the underline only on the selected tab and selects that tab, so a swipe leaves
        // the tab of the page before tappable. It also records selectedIndex, which onRefresh
        // uses to choose the event.
        int count = tabLayoutParty.getTabCount();
        // Every tab is visited. getCustomView is expected to be non-null because requestRoomType
        // gave each tab one.
        for (int i = 0; i < count; i++) {
            if (position == i) {
                TabLayout.Tab tabAt = tabLayoutParty.getTabAt(position);
                View customView = tabAt.getCustomView();
                final ImageView ivTabContent = customView.findViewById(R.id.ivTabContent);
                final ImageView ivTabLine = customView.findViewById(R.id.ivTabLine);
                selectedIndex = position;
                ivTabLine.setVisibility(View.VISIBLE);
                // Moves the indicator straight to the position, without animation.
                tabLayoutParty.setScrollPosition(position, 0f, false);
                tabAt.select();
                viewPager.setCurrentItem(position);
            } else {
                TabLayout.Tab tabAt = tabLayoutParty.getTabAt(i);
                View customView = tabAt.getCustomView();
                final ImageView ivTabContent = customView.findViewById(R.id.ivTabContent);
                final ImageView ivTabLine = customView.findViewById(R.id.ivTabLine);
                ivTabLine.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 隐藏刷新控件
     */
    public void setRefresh(boolean refresh) {
        // Public so code outside this fragment can stop the spinner.
        srl.setRefreshing(refresh);
    }

    /**
     * Serves the page fragments built in requestRoomType. It holds the same list reference that
     * was passed in.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance. FragmentPagerAdapter calls getItem only when the
            // manager has no fragment for that position yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
