/*
 * Builds a home screen from three independent requests: a banner carousel, a row of category tabs
 * over a pager, and a floating entry that shows how many friends are online. initView binds the
 * views and initData issues the banner and category requests. The filtered category list goes to
 * setViewPager, which puts a fixed hot page first, then one item page per category, binds a tab
 * strip to the pager and tracks the selected page in currentIndex. Pull-to-refresh reloads the
 * banner and friend list, then refreshes the page at currentIndex, or retries the categories if
 * the pager was never built. The friend list is also requested on every resume, and event-bus
 * messages slide the friend entry in or out.
 */
package com.solvimex.bilinxing.main.homefix;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.base.BaseFragmentPagerAdapter;
import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.bean.RoomTypeBean;
import com.solvimex.bilinxing.main.bean.FriendsPlayingBean;
import com.solvimex.bilinxing.main.bean.HomeRoomTypeListBean;
import com.solvimex.bilinxing.main.bean.OnLineDataPackageBean;
import com.solvimex.bilinxing.main.cell.HomeHeaderCell;
import com.solvimex.bilinxing.main.friendsplaying.FriendsPlayingDialog;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.CanSetNoScrollViewPager;
import com.solvimex.bilinxing.widget.ImageAnimView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * initView has to run before initData and before any request callback, because those use the view
 * fields it assigns; every field read in a callback is non-null only after that point.
 */
public class HomeRecommendFragment extends MyLazyFragment {

    /**
     * Floating entry for the friends-online list. The friend request callbacks show or hide it,
     * and mainEven slides it horizontally by viewWidth.
     */
    private ConstraintLayout clFriendsListEnter;

    /**
     * Takes no arguments; categories and banners are fetched at runtime rather than passed in.
     */
    public static HomeRecommendFragment newInstance() {
        return new HomeRecommendFragment();
    }

    private HomeHeaderCell cellHeader;
    private AppBarLayout appBarLayout;
    private MagicIndicator magicIndicator;
    private CanSetNoScrollViewPager viewPager;
    /**
     * Each setViewPager call replaces this list. titles[i] labels fragments[i], and index 0 is
     * always the hot page.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Index 0 holds a HomeEntertainmentHotFragment and every later index holds a
     * HomeEntertainmentItemFragment. onRefresh depends on this layout when it casts.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    private FragmentManager fragmentManager;
    /**
     * Updated by onPageSelected and read by onRefresh to pick which page to refresh. Any rebuild
     * of the pager also restores it as the selected item.
     */
    private int currentIndex = 0;//当前ViewPager

    private SmartRefreshLayout smartRefreshLayout;//刷新

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_home_recommend;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        cellHeader = findViewById(R.id.cellHeader);
        appBarLayout = findViewById(R.id.appBarLayout);
        magicIndicator = findViewById(R.id.magicIndicator);
        viewPager = findViewById(R.id.viewPager);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        clFriendsListEnter = findViewById(R.id.clFriendsListEnter);
        tvCount = findViewById(R.id.tvCount);
        rlAvatarAnimView = findViewById(R.id.rlAvatarAnimView);
        circleImage1 = findViewById(R.id.circleImage1);
        circleImage2 = findViewById(R.id.circleImage2);
        circleImage3 = findViewById(R.id.circleImage3);

        initRecyclerView();
        initListener();
    }

    @Override
    protected void initData() {
        requestBannerData();
        requestRoomTypeData();
        // The 180dp slide distance converted to pixels; at a density of 3.0 that is 540px. Until
        // this runs it stays 0, so a slide animation triggered earlier would move from 0 to 0.
        viewWidth = DensityUtil.dip2px(clFriendsListEnter.getContext(), 180);
    }

    /**
     * Horizontal offset in pixels that places the friend entry out of view in mainEven's
     * animations.
     */
    private int viewWidth;
    /**
     * Shows the online count, formatted with the numberhaoyou string resource.
     */
    private TextView tvCount;//几人在玩
    /**
     * Holds one ImageAnimView when there are four or more avatars; emptied and hidden for one to
     * three.
     */
    private RelativeLayout rlAvatarAnimView;
    private NiceImageView circleImage1;
    private NiceImageView circleImage2;
    private NiceImageView circleImage3;

    @Override
    protected void mainEven(MessageBean messageBean) {
        super.mainEven(messageBean);
        // Only code 93 is handled here. Its bean must be an Integer tab index; a null bean would
        // fail on unboxing.
        if (messageBean != null && messageBean.getMes_code() == 93) {
            int currentTab = (Integer) messageBean.getBean();
            // Tab 0 slides the entry from viewWidth to 0 over 1000ms, tab 2 slides it back out,
            // and any other tab (for example 1) leaves it where it is.
            if (currentTab == 0) {//第一个tab,执行出动画
                float[] transXs = {viewWidth, 0};
                ObjectAnimator objectAnimatorLitter = ObjectAnimator.ofFloat(clFriendsListEnter, "translationX", transXs);
                objectAnimatorLitter.setDuration(1000);
                objectAnimatorLitter.start();
            } else if (currentTab == 2) {//第三个tab,执行回撤动画
                float[] transXs = {0, viewWidth};
                ObjectAnimator objectAnimatorLitter = ObjectAnimator.ofFloat(clFriendsListEnter, "translationX", transXs);
                objectAnimatorLitter.setDuration(1000);
                objectAnimatorLitter.start();
            }
        }
    }

    private void initListener() {
        // Load-more is disabled, so only the refresh callback below ever fires.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The banner and friend requests run regardless of pager state and finish on their
                // own. In the pager path this method never calls finishRefresh itself.
                requestBannerData();
                //刷新好友列表
                requestFriendsPlayingList();
                // A null adapter means setViewPager has never run, because categories failed or
                // have not yet arrived. The category request is retried and the spinner is stopped
                // at once, since there is no page to refresh.
                if (baseFragmentPagerAdapter == null) {
                    requestRoomTypeData();
                    if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.finishRefresh();
                    }
                    return;
                }
                //刷新当前viewPager
                if (currentIndex == 0) {
                    ((HomeEntertainmentHotFragment) baseFragmentPagerAdapter.getItem(currentIndex)).refreshData();
                } else {
                    ((HomeEntertainmentItemFragment) baseFragmentPagerAdapter.getItem(currentIndex)).refreshData();
                }

            }
        });

        //朋友在玩列表
        clFriendsListEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is created on every tap and hosted by this fragment's child
                // manager.
                new FriendsPlayingDialog().show(getChildFragmentManager());
            }
        });
    }

    @Override
    public void onStart() {
        // The banner carousel runs only between onStart and onStop, so it pauses while the screen
        // is not visible.
        super.onStart();
        //开始轮播
        cellHeader.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止轮播
        cellHeader.stop();
    }

    @Override
    public void onResume() {
        // Asking again on each resume keeps the online count current when the user comes back to
        // this screen.
        super.onResume();
        //请求朋友在玩列表
        requestFriendsPlayingList();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void maEven(MessageBean messageBean) {
        super.maEven(messageBean);
    }

    /**
     * Lets other code reach the refresh layout; returns null until initView has run.
     */
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    private void requestFriendsPlayingList() {
        // Requests starting at "0" with a size of "10", both sent as strings.
        PublicApi.requestFriendsPlayingList("0", "10", new ResponseListener() {
            @Override
            public void success(Object o) {
                // The response can arrive after the fragment has left its host, and getString
                // below needs an attached context.
                if (!isAdded()) {
                    return;
                }
                FriendsPlayingBean bean = (FriendsPlayingBean) o;
                // A null bean or a zero count hides the entry. A positive count with an empty
                // avatar list updates the text but leaves the avatar views as they were.
                if (bean != null && bean.getOnlineCount() > 0) {
                    tvCount.setText(String.format(getString(R.string.numberhaoyou), "" + bean.getOnlineCount()));
                    List<FriendsPlayingBean.OnlineDataBean> avatarList = bean.getOnlineData();
                    if (CommonUtils.hasList(avatarList)) {
                        int listSize = avatarList.size();
                        // One to three avatars use the static circles. Each branch empties and
                        // hides the animated container first, then shows exactly the first n
                        // circles; with 2 avatars, circle1 and circle2 are shown and circle3 is
                        // gone.
                        if (listSize == 1) {
                            rlAvatarAnimView.removeAllViews();
                            rlAvatarAnimView.setVisibility(View.GONE);
                            circleImage1.setVisibility(View.VISIBLE);
                            circleImage2.setVisibility(View.GONE);
                            circleImage3.setVisibility(View.GONE);
                            GlideUtil.getInstance().loadCircleImageForHeadPortrait(circleImage1.getContext(), circleImage1, avatarList.get(0).getImages(), avatarList.get(0).getGender());
                        } else if (listSize == 2) {
                            rlAvatarAnimView.removeAllViews();
                            rlAvatarAnimView.setVisibility(View.GONE);
                            circleImage1.setVisibility(View.VISIBLE);
                            circleImage2.setVisibility(View.VISIBLE);
                            circleImage3.setVisibility(View.GONE);
                            GlideUtil.getInstance().loadCircleImageForHeadPortrait(circleImage1.getContext(), circleImage1, avatarList.get(0).getImages(), avatarList.get(0).getGender());
                            GlideUtil.getInstance().loadCircleImageForHeadPortrait(circleImage2.getContext(), circleImage2, avatarList.get(1).getImages(), avatarList.get(1).getGender());
                        } else if (listSize == 3) {
                            rlAvatarAnimView.removeAllViews();
                            rlAvatarAnimView.setVisibility(View.GONE);
                            circleImage1.setVisibility(View.VISIBLE);
                            circleImage2.setVisibility(View.VISIBLE);
                            circleImage3.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().loadCircleImageForHeadPortrait(circleImage1.getContext(), circleImage1, avatarList.get(0).getImages(), avatarList.get(0).getGender());
                            GlideUtil.getInstance().loadCircleImageForHeadPortrait(circleImage2.getContext(), circleImage2, avatarList.get(1).getImages(), avatarList.get(1).getGender());
                            GlideUtil.getInstance().loadCircleImageForHeadPortrait(circleImage3.getContext(), circleImage3, avatarList.get(2).getImages(), avatarList.get(2).getGender());
                        } else {
                            // With four or more avatars, each one is copied into an
                            // OnLineDataPackageBean holding its image URL and gender; five friends
                            // give five beans for the animated view.
                            List<OnLineDataPackageBean> arrayList = new ArrayList<>();
                            for (FriendsPlayingBean.OnlineDataBean onlineDataBean : avatarList) {
                                OnLineDataPackageBean dataBean = new OnLineDataPackageBean();
                                dataBean.setImageUrl(onlineDataBean.getImages());
                                dataBean.setGender(onlineDataBean.getGender());
                                arrayList.add(dataBean);
                            }

                            rlAvatarAnimView.setVisibility(View.VISIBLE);
                            // Clearing first means each response replaces the previous
                            // ImageAnimView instead of stacking a new one on top.
                            rlAvatarAnimView.removeAllViews();
                            ImageAnimView imageAnimView = new ImageAnimView(mContext);
                            imageAnimView.setData(arrayList);
                            rlAvatarAnimView.addView(imageAnimView);
                            circleImage1.setVisibility(View.GONE);
                            circleImage2.setVisibility(View.GONE);
                            circleImage3.setVisibility(View.GONE);
                        }
                    }
                    clFriendsListEnter.setVisibility(View.VISIBLE);
                } else {
                    clFriendsListEnter.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String s) {
                // A transport error hides the entry, so a stale count is not left showing.
                clFriendsListEnter.setVisibility(View.GONE);
            }

            @Override
            public void onCodeError(int code, String msg) {
                super.onCodeError(code, msg);
                // A server error code also hides the entry, after the base listener has handled
                // the code.
                clFriendsListEnter.setVisibility(View.GONE);
            }
        });
    }

    private void requestBannerData() {
        //请求banner
        PublicApi.getBannerList(new ResponseListener() {
            @Override
            public void success(Object o) {
                // A null or empty response hides the banner. A non-empty list is shown and handed
                // to the header cell as an unchecked raw List.
                if (o == null) {
                    cellHeader.setBannerVisible(false);
                } else {
                    List listBanner = (List) o;
                    if (listBanner != null && listBanner.size() > 0) {
                        cellHeader.setBannerVisible(true);
                        cellHeader.setBanner(listBanner);
                    } else {
                        cellHeader.setBannerVisible(false);
                    }
                }
            }

            // Banner failures keep whatever banner state was already showing.
            @Override
            public void error(String s) {

            }

            @Override
            public void onCodeError(int i) {

            }
        });
    }


    private void requestRoomTypeData() {
        //请求分类信息
        PublicApi.requestHomeRoomTypeList(new ResponseListener() {
            @Override
            public void success(Object o) {
                // A null or empty response shows a retry toast and leaves the pager unchanged, so
                // onRefresh keeps retrying until the adapter exists.
                HomeRoomTypeListBean roomTypeListBean = (HomeRoomTypeListBean) o;
                if (roomTypeListBean != null && roomTypeListBean.getList() != null && roomTypeListBean.getList().size() > 0) {
                    List<RoomTypeBean> tempList = roomTypeListBean.getList();
                    List<RoomTypeBean> finishList = new ArrayList<>();
                    for (int i = 0; i < tempList.size(); i++) {
                        RoomTypeBean bean = tempList.get(i);
                        // Type "3" and the entries setViewPager skips (empty type or name) are
                        // dropped before the pager is built, so page n stays entry n-1.
                        if (!Objects.equals(bean.getType(), "3") && !TextUtils.isEmpty(bean.getType()) && !TextUtils.isEmpty(bean.getName())) {
                            finishList.add(bean);//当类型等于3的时候不显示
                        }
                    }
                    // setViewPager calls getChildFragmentManager, which throws if the fragment is
                    // not attached when the response arrives.
                    if (isAdded()) {
                        setViewPager(finishList);
                    }
                } else {
                    ToastUtils.show("标签无数据请重试");
                }
            }

            @Override
            public void error(String s) {
                // Transport errors show the failure text appended to the retry toast.
                ToastUtils.show("标签错误请重试，" + s);
            }

            @Override
            public void onCodeError(int i) {
                // Server errors show the numeric code in the same toast.
                ToastUtils.show("标签错误请重试，code=" + i);
            }
        });
    }

    /**
     * Example: entries A (type 1), B (type 3) and C (type 2) arrive as [A, C]. This gives titles
     * [hot, A, C] and fragments [Hot, Item(1), Item(2)], so selecting page 2 reports
     * tempList.get(1), which is C.
     */
    private void setViewPager(List<RoomTypeBean> tempList) {
        viewPager.setScroll(true);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add(Utils.getContext().getString(R.string.remeng));
        fragments.add(new HomeEntertainmentHotFragment());
        for (int i = 0; i < tempList.size(); i++) {
            RoomTypeBean bean = tempList.get(i);
            // This repeats the type and name check from the caller and adds a null check, so a
            // list built elsewhere still keeps titles and fragments the same length.
            if (bean != null && !TextUtils.isEmpty(bean.getType()) && !TextUtils.isEmpty(bean.getName())) {
                titles.add(bean.getName());
                HomeEntertainmentItemFragment itemFragment = new HomeEntertainmentItemFragment();
                itemFragment.setType(bean.getType());
                fragments.add(itemFragment);
            }
        }

        // A new adapter is created on every rebuild. It gets its pages only through updateRes
        // below, after the indicator is bound.
        fragmentManager = getChildFragmentManager();
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(fragmentManager);
        viewPager.setAdapter(baseFragmentPagerAdapter);

        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, each tab keeps its own width and the strip scrolls instead of
        // stretching tabs to fill the width.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the titles field at call time, so the count matches the list that
                // setViewPager has just rebuilt.
                return CommonUtils.hasList(titles) ? titles.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each tab inflates its own copy of the layout with no parent, so the style
                // changes below affect only that tab.
                final View customLayout = LayoutInflater.from(context).inflate(R.layout.layout_custom_tab_home_child, null);

                ConstraintLayout tabRoot = customLayout.findViewById(R.id.tabRoot);


                final TextView tvIndicatorName = customLayout.findViewById(R.id.tvIndicatorName);
                tvIndicatorName.setText(titles.get(index));

                commonPagerTitleView.setContentView(customLayout);

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected tab is bold main_black at 16sp and a deselected tab is bold
                        // grey at 14sp; setTextSize(float) uses sp units.
                        tvIndicatorName.setTypeface(null, Typeface.BOLD);
                        tvIndicatorName.setTextColor(ContextCompat.getColor(getContext(), R.color.main_black));

                        tvIndicatorName.setTextSize(16);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvIndicatorName.setTypeface(null, Typeface.BOLD);
                        tvIndicatorName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9195A1));
                        tvIndicatorName.setTextSize(14);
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
                        // Tapping a tab jumps the pager to the index this title view was built
                        // for.
                        viewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no underline or other indicator is drawn under the tabs.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the strip, so tab styles
        // follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // The pages are supplied after the adapter is attached to the pager and the indicator is
        // bound.
        baseFragmentPagerAdapter.updateRes(fragments);
        //设置默认
        viewPager.setCurrentItem(currentIndex);
        // A listener is added on each call. onPageSelected records the position for onRefresh
        // before sending any analytics event.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // Events are sent only when there is at least one category and an analytics
                // instance exists.
                if (tempList.size() > 0 && getFirebaseAnalytics() != null) {
                    Bundle bundle = new Bundle();
                    // Position 0 reports the hot page with id -1, and position p from 1 up reports
                    // tempList.get(p - 1). With [A, C], position 1 reports A and position 2
                    // reports C.
                    if (position == 0) {
                        bundle.putString("home_entertainment_type_id", "bibo_event_-1");
                        bundle.putString("home_entertainment_type_name", "bibo_event_" + Utils.getContext().getString(R.string.remeng));
                        BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "home_entertainment_type", "bibo_event_" + getString(R.string.remeng), bundle);
                    } else {
                        bundle.putString("home_entertainment_type_id", "bibo_event_" + tempList.get(position - 1).getId());
                        bundle.putString("home_entertainment_type_name", "bibo_event_" + tempList.get(position - 1).getName());
                        BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "home_entertainment_type", "bibo_event_" + tempList.get(position - 1).getName(), bundle);
                    }
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initRecyclerView() {
    }
}
