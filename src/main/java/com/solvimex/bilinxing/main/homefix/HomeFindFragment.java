/*
 * Builds the home find screen: an app bar header with a banner, a scrolling broadcast marquee and
 * a fast-enter room cell, above a ViewPager of one or two child pages. initData fires three
 * independent requests. The union check decides how many pages setViewPager builds, the
 * template-block request fills the banner and marquee, and the third request feeds the fast-enter
 * cell. Pull-to-refresh reruns all three and, like page swipes, posts EventBus message 60 or 61
 * for the first or second page. The responses fill bannerList, packageBeanList and joinUnion,
 * which the click, swipe and refresh listeners later read.
 */
package com.solvimex.bilinxing.main.homefix;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.bean.CheckUserJoinUnionBean;
import com.solvimex.bilinxing.bean.GetMainBean;
import com.solvimex.bilinxing.bean.HomeFastEnterRoomBean;
import com.solvimex.bilinxing.bean.MainSyntheticalBean;
import com.solvimex.bilinxing.bean.TemplateBlockBean;
import com.solvimex.bilinxing.bean.XMarqueePackageBean;
import com.solvimex.bilinxing.main.cell.BannerCell;
import com.solvimex.bilinxing.main.cell.BroadCastMakeFriendsCell;
import com.solvimex.bilinxing.main.cell.FastEnterRoomCell;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.CanSetNoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFindFragment extends MyLazyFragment {
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.cellBanner)
    BannerCell cellBanner;
    @BindView(R.id.cellBroadCastMakeFriends)
    BroadCastMakeFriendsCell cellBroadCastMakeFriends;
    @BindView(R.id.cellFastEnterRoom)
    FastEnterRoomCell cellFastEnterRoom;
    @BindView(R.id.tvTab0)
    TextView tvTab0;
    @BindView(R.id.llTabMany)
    LinearLayout llTabMany;
    @BindView(R.id.tvTab1)
    TextView tvTab1;
    @BindView(R.id.tvTab2)
    TextView tvTab2;
    @BindView(R.id.viewPager)
    CanSetNoScrollViewPager viewPager;


    /**
     * Plain factory with no arguments; all state is filled in later by initData.
     */
    public static HomeFindFragment newInstance() {
        return new HomeFindFragment();
    }

    /**
     * Page shown in the tab row, 0 or 1 as set by setSelect; the refresh listener uses it to
     * choose between message codes 60 and 61.
     */
    private int selectedIndex = 0;
    /**
     * Items of the last style-1 template block, kept so that a banner click at position n can look
     * up item n's action.
     */
    private List<MainSyntheticalBean> bannerList;
    /**
     * Marquee entries in the order the cell receives them, so the copy listener can index them by
     * position.
     */
    private List<XMarqueePackageBean> packageBeanList;
    /**
     * Result of the union check; the value 1 adds the second page and the two-tab row, and any
     * other value leaves a single page.
     */
    private int joinUnion;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Kept so setViewPager can remove the previous listener before adding a new one, because every
     * successful union check, including those on refresh, calls it again.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Only listeners are set up here; no data view is filled until the requests started by
        // initData answer.
        initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_home_find;
    }

    @Override
    protected void initData() {
        // The three requests are independent and may answer in any order; the ViewPager gets pages
        // only after the union check succeeds with a non-null result, because its error path does
        // nothing.
        requestCheckUserJoinUnion();
        requestBannerData();
        requestFastEnterRoomData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the banner in onStart and stops it in onStop, tying it to the fragment's started
        // state.
        cellBanner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        cellBanner.stop();
    }

    /**
     * 请求Banner数据
     */
    private void requestBannerData() {
        // Asks for the template blocks of the "star" page; style_id 1 blocks feed the banner,
        // style_id 501 blocks feed the marquee, and blocks of other styles are not used.
        PublicApi.getMain("star", new ResponseListener() {
            @Override
            public void success(Object data) {
                GetMainBean bean = (GetMainBean) data;
                List<TemplateBlockBean> templateBlockBeans = bean.getTemplate_block();
                // No blocks at all hides both cells.
                if (templateBlockBeans == null || templateBlockBeans.size() <= 0) {
                    cellBanner.setVisibility(View.GONE);
                    cellBroadCastMakeFriends.setVisibility(View.GONE);
                    return;
                }
                // Collects every block's style so that each cell can be hidden outright when no
                // block of its style exists.
                List<Integer> arr = new ArrayList<>();
                for (int i = 0; i < templateBlockBeans.size(); i++) {
                    arr.add(templateBlockBeans.get(i).getStyle_id());
                }
                if (arr.size() <= 0) {
                    cellBanner.setVisibility(View.VISIBLE);
                    cellBroadCastMakeFriends.setVisibility(View.VISIBLE);
                    return;
                }
                if (arr.contains(1)) {
                    for (int i = 0; i < templateBlockBeans.size(); i++) {
                        TemplateBlockBean blockBean = templateBlockBeans.get(i);
                        // Every style-1 block is applied in turn, so the last one wins. For
                        // example, with a style-1 block of three images followed by an empty
                        // style-1 block, the banner is first filled and then hidden, and
                        // bannerList ends up empty, so clicks do nothing.
                        if (1 == blockBean.getStyle_id()) {
                            //是广告位
                            bannerList = blockBean.getResult_data();
                            if (bannerList == null || bannerList.size() <= 0) {
                                cellBanner.setVisibility(View.GONE);
                                continue;
                            }
                            // Image URLs are taken in bannerList order, so banner positions match
                            // list indexes in the click handler.
                            List<String> bannerUrls = new ArrayList<>();
                            for (int j = 0; j < bannerList.size(); j++) {
                                bannerUrls.add(bannerList.get(j).getImage());
                            }
                            cellBanner.setBanner(bannerUrls);
                            cellBanner.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    cellBanner.setVisibility(View.GONE);
                }
                if (arr.contains(501)) {
                    for (int i = 0; i < templateBlockBeans.size(); i++) {
                        TemplateBlockBean blockBean = templateBlockBeans.get(i);
                        if (501 == blockBean.getStyle_id()) {
                            //是移动推广位
                            List<MainSyntheticalBean> bannerMoveList = blockBean.getResult_data();
                            if (bannerMoveList == null || bannerMoveList.size() <= 0) {
                                cellBroadCastMakeFriends.setVisibility(View.GONE);
                                continue;
                            }
                            // A fresh list is built for each non-empty 501 block, so a later one
                            // replaces an earlier one's entries.
                            packageBeanList = new ArrayList<>();
                            for (int j = 0; j < bannerMoveList.size(); j++) {
                                // Copies the seven fields the marquee needs from each result item,
                                // keeping the response order.
                                XMarqueePackageBean packageBean = new XMarqueePackageBean();
                                packageBean.setBirthday(bannerMoveList.get(j).getBirthday());
                                packageBean.setGender(bannerMoveList.get(j).getGender());
                                packageBean.setImage(bannerMoveList.get(j).getImage());
                                packageBean.setNickname(bannerMoveList.get(j).getNickname());
                                packageBean.setNote(bannerMoveList.get(j).getNote());
                                packageBean.setRoom_id(bannerMoveList.get(j).getRoom_id());
                                packageBean.setUser_id(bannerMoveList.get(j).getUser_id());
                                packageBeanList.add(packageBean);
                            }
                            cellBroadCastMakeFriends.setxMarqueeViewData(packageBeanList);
                            cellBroadCastMakeFriends.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    cellBroadCastMakeFriends.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String desc) {
                // A failure only shows the message; the header cells keep whatever they showed
                // before.
                toast(desc);
            }
        });


    }

    /**
     * 请求快速入口房间数据
     */
    private void requestFastEnterRoomData() {
        PublicApi.requestFastEnterRoomData(new ResponseListener() {
            @Override
            public void success(Object data) {
                // The response list goes to the cell unchanged.
                List<String> list = (List<String>) data;
                cellFastEnterRoom.setFastEnterRoomData(list);
            }

            @Override
            public void error(String desc) {
                toast(desc);
            }
        });
    }

    /**
     * postType is the room kind chosen in the fast-enter cell, "1" to "4". A non-null response
     * opens the voice chat room for the returned id, turned from an int into a string.
     */
    private void requestClickRoom(String postType) {
        PublicApi.requestEnterRoomResponseData(postType, new ResponseListener() {
            @Override
            public void success(Object data) {
                HomeFastEnterRoomBean bean = (HomeFastEnterRoomBean) data;
                if (bean == null) {
                    return;
                }
                bean.getStatus();
                bean.getGame_type();
                int room_id = bean.getRoom_id();
                LauncherActivity.goToVoiceChatActivity(getContext(), room_id + "", "", null);
            }

            @Override
            public void error(String desc) {
                toast(desc);
            }
        });
    }

    /**
     * 查询用户是否加入了公会
     */
    private void requestCheckUserJoinUnion() {
        PublicApi.requestCheckUserJoinUnion(new ResponseListener() {
            @Override
            public void success(Object data) {
                CheckUserJoinUnionBean bean = (CheckUserJoinUnionBean) data;
                if (bean == null) {
                    return;
                }

                // The flag must be stored before setViewPager runs, since setViewPager reads
                // joinUnion to pick the page count and whether page 1 posts its event.
                joinUnion = bean.getIn_union();
                setViewPager();
            }

            @Override
            public void error(String desc) {
            }
        });
    }


    private void initListener() {

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports an offset of 0 when fully expanded and negative values once
                // the header scrolls up, so pull-to-refresh works only with the header fully
                // shown.
                if (verticalOffset >= 0) {
                    //展开
                    srl.setEnabled(true);
                } else {
                    srl.setEnabled(false);
                }
            }
        });

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is closed at once rather than when the requests finish. initData
                // reloads the header and union state, and the posted code 60 or 61 follows
                // selectedIndex, matching the codes onPageSelected posts.
                setRefresh(false);
                initData();
                if (selectedIndex == 0) {
                    MessageBean bean = new MessageBean();
                    bean.setMes_code(60);
                    EventBus.getDefault().post(bean);
                } else {
                    MessageBean bean = new MessageBean();
                    bean.setMes_code(61);
                    EventBus.getDefault().post(bean);
                }
            }
        });

        // Cell indexes map to actions: 0, 1, 2 and 4 request rooms of kind "1", "2", "3" and "4",
        // 3 opens the wish wall, and 5 opens the one-to-one screen; other indexes do nothing. For
        // example, tapping index 4 calls requestClickRoom("4").
        cellFastEnterRoom.setOnFastEnterRoomListener(index -> {
            switch (index) {
                case 0:
                    requestClickRoom("1");
                    break;
                case 1:
                    requestClickRoom("2");
                    break;
                case 2:
                    requestClickRoom("3");
                    break;
                case 3:
                    LauncherActivity.goToWishWallActivity(getContext());
                    break;
                case 4:
                    requestClickRoom("4");
                    break;
                case 5:
                    LauncherActivity.goToFindOneToOneActivity(getContext());
                    break;
            }
        });


        cellBanner.setOnBannerCellClickListener(position -> {
            // Clicks that come before any banner data arrives, or after an empty style-1 block,
            // are ignored.
            if (bannerList == null || bannerList.size() <= 0) {
                return;
            }
            Utlis.dealWithAction(getContext(), bannerList.get(position).getAction(), getFragmentManager());
        });

        cellBroadCastMakeFriends.setOnMarqueeViewCopyListener(new BroadCastMakeFriendsCell.OnMarqueeViewCopyListener() {
            @Override
            public void callback(int position, String fastEnterOrder) {
                // Taps are ignored while no marquee list has been built; position indexes
                // packageBeanList directly, and any order other than "1" or "2" does nothing.
                if (!Utlis.hasList(packageBeanList)) {
                    return;
                }
                XMarqueePackageBean packageBean = packageBeanList.get(position);
                switch (fastEnterOrder) {
                    case "1":
                        //跳转到个人主页
                        LauncherActivity.goToUserHomeActivity(getActivity(), packageBean.getUser_id() + "");
                        break;
                    case "2":
                        //跳转到语音房
                        LauncherActivity.goToVoiceChatActivity(getActivity(), packageBean.getRoom_id() + "", "", null);
                        break;
                }
            }
        });

    }

    private void setViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        // The first page is always present, and the second is added only when joinUnion is 1; the
        // tab views switch between the single label tvTab0 and the two-tab row to match.
        fragmentList.add(HomeFindXinDongFragment.newInstance());
        if (joinUnion == 1) {
            fragmentList.add(HomeFindMengXinFragment.newInstance());

            tvTab0.setVisibility(View.GONE);
            llTabMany.setVisibility(View.VISIBLE);
        } else {
            tvTab0.setVisibility(View.VISIBLE);
            llTabMany.setVisibility(View.GONE);
        }

        // A new adapter is created on the first call and whenever the page count changes; other
        // calls just notify it. The offscreen limit of 2 keeps both pages alive when switching.
        if (viewPagerAdapter == null || viewPagerAdapter.getCount() != fragmentList.size()) {
            viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragmentList);
            viewPager.setAdapter(viewPagerAdapter);
            viewPager.setScroll(true);
            viewPager.setOffscreenPageLimit(2);
            setSelect(0);
        } else {
            viewPagerAdapter.notifyDataSetChanged();
        }
        // The tab click listeners are replaced on every call, so repeated calls still leave one
        // handler per tab.
        tvTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelect(0);
            }
        });
        tvTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelect(1);
            }
        });
        // Removing the old listener first keeps each swipe from posting its event twice after the
        // union check runs again.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab styling in step with swipes, since setSelect's own setCurrentItem
                // targets the page already shown. Page 0 then posts code 60, and page 1 posts 61
                // only when joinUnion is 1.
                setSelect(position);
                switch (position) {
                    case 0:
                        MessageBean bean = new MessageBean();
                        bean.setMes_code(60);
                        EventBus.getDefault().post(bean);
                        break;
                    case 1:
                        if (joinUnion == 1) {
                            MessageBean bean2 = new MessageBean();
                            bean2.setMes_code(61);
                            EventBus.getDefault().post(bean2);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void setSelect(int position) {
        // Tab clicks and page changes both go through here, so selectedIndex, both tabs' colors
        // and backgrounds, and the pager position change together; any position other than 0 or 1
        // is ignored.
        switch (position) {
            case 0:
                selectedIndex = 0;
                tvTab1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tvTab1.setBackgroundResource(R.drawable.shape_home_find_tab1_selected);
                tvTab2.setTextColor(ContextCompat.getColor(getContext(), R.color.black_9B9B9B));
                tvTab2.setBackgroundResource(R.drawable.shape_home_find_tab2_unselected);
                viewPager.setCurrentItem(0);
                break;
            case 1:
                selectedIndex = 1;
                tvTab1.setTextColor(ContextCompat.getColor(getContext(), R.color.black_9B9B9B));
                tvTab1.setBackgroundResource(R.drawable.shape_home_find_tab1_unselected);
                tvTab2.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tvTab2.setBackgroundResource(R.drawable.shape_home_find_tab2_selected);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Serves the fragments from the list built in setViewPager by position, and reports that
     * list's size as the page count.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Public so that callers can show or hide the pull-to-refresh spinner; the refresh listener
     * uses it to close the spinner at once.
     */
    public void setRefresh(boolean isRefresh) {
        srl.setRefreshing(isRefresh);
    }
}
