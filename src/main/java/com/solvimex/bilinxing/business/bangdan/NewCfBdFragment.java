/*
 * Shows one page of a ranking list. The first three entries go to a HeaderUserCell header, and the
 * rest become rows in a RecyclerView that loads further pages automatically as the user scrolls. A
 * request is made only when data_type is 2. Each page of results calls getWealthChartsFix with
 * type, a zero-based pageIndex and a page size of 10. Before display, every entry's total_value is
 * replaced by the absolute difference between its wealth value and the previous entry's. tempValue
 * carries that previous value from one page to the next. Pull-to-refresh and initData both reload
 * page 0. A failed load-more steps pageIndex back so the same page is asked for again.
 */
package com.solvimex.bilinxing.business.bangdan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.FollowRoomBanDanBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TypefaceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * description 财富榜
 */
public class NewCfBdFragment extends MyLazyFragment {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.headerUserCell)
    HeaderUserCell headerUserCell;
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    private boolean is_Type_bg = false;
    private int data_type = 0;
    private int type = 0;
    /**
     * Zero-based page number. It is raised before each load-more request and lowered again if that
     * request fails.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private List<UserBean> beanList = new ArrayList<>();
    /**
     * The raw wealth value of the last entry processed, used as the baseline for the next entry's
     * difference, including across pages.
     */
    private long tempValue;
    /**
     * Entries ranked 4th and below, in display order. convert looks rows up here to number them.
     */
    List<UserBean> listBeanBotton = new ArrayList<>();
    /**
     * At most the first three entries of page 0, shown in the header.
     */
    List<UserBean> listBeanTop = new ArrayList<>();

    public NewCfBdFragment(boolean is_Type_bg, int data_type, int type) {
        this.is_Type_bg = is_Type_bg;
        this.data_type = data_type;
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_Type_bg", is_Type_bg);
        bundle.putInt("data_type", data_type);
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the page with its saved arguments; onCreate reads them back.
     */
    public NewCfBdFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            is_Type_bg = getArguments().getBoolean("is_Type_bg");
            data_type = getArguments().getInt("data_type");
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_new_mr_2;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // The header is styled from data_type and is_Type_bg before any data arrives.
        headerUserCell.setIvBgContent(data_type, is_Type_bg);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // The dialog is stopped only on the first-page success, error and code-error paths in
        // requestData.
        LoadingDialog.show(getContext());
        pageIndex = 0;
        requestData(false);
    }

    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        swiRcyAdapter = new SwiRcyAdapter();
        // Further pages are fetched through the adapter's auto load-more, not through
        // SmartRefreshLayout, whose load-more is disabled below and whose onLoadMore is left
        // empty.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setEmptyLayout(R.layout.default_empty_top);
        rcv.setLayoutManager(linearLayoutManager);
        rcv.setAdapter(swiRcyAdapter);

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh starts again from page 0 and replaces the list.
                pageIndex = 0;
                requestData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request. error and onCodeError lower it again, so
                // the next attempt asks for the same page.
                pageIndex++;
                requestData(true);
            }
        });
    }

    private void requestData(final boolean isLoadMore) {
        // Any other data_type sends no request.
        if (data_type == 2) {

            PublicApi.getWealthChartsFix(type, pageIndex, pageSize, new ResponseListener() {
                @Override
                public void success(Object o) {
                    FollowRoomBanDanBean followRoomBanDanBean = (FollowRoomBanDanBean) o;
                    if (isLoadMore) {

                        // A non-empty page is appended. A null or empty page means there is
                        // nothing more, so the adapter is told loading is complete.
                        if (followRoomBanDanBean != null && followRoomBanDanBean.getList() != null && followRoomBanDanBean.getList().size() > 0) {
                            List<UserBean> result = followRoomBanDanBean.getList();
                            beanList.addAll(result);
                            listBeanBotton.addAll(result);
                            List<IMultiItem> items = new ArrayList<>();
                            for (UserBean bean : result) {
                                // Wealth is copied into total_value first, because the difference
                                // pass below reads and overwrites total_value.
                                bean.setTotal_value(bean.getTotal_wealth_value());
                            }
                            // Shown value is the gap to the previous entry, continuing from the last page
                            for (UserBean bean : result) {
                                long longValue = Long.valueOf(bean.getTotal_value());
                                bean.setTotal_value(Math.abs(tempValue - longValue));
                                tempValue = longValue;
                            }
                            for (UserBean bean : result) {
                                BangdanBottomItem bangdanBottomItem = new BangdanBottomItem(bean);
                                items.add(bangdanBottomItem);
                            }
                            swiRcyAdapter.addData(items);
                        } else {
//                       滑动到最底下,没有更多了。
                            swiRcyAdapter.loadCompleted();
                        }
                    } else {
                        // A null or empty first page leaves beanList, the header and the adapter
                        // as they were, but still ends the refresh and the dialog.
                        if (followRoomBanDanBean != null && followRoomBanDanBean.getList() != null && followRoomBanDanBean.getList().size() > 0) {
                            beanList.clear();
                            beanList.addAll(followRoomBanDanBean.getList());
                            List<IMultiItem> items = new ArrayList<>();
                            for (UserBean bean : beanList) {
                                bean.setTotal_value(bean.getTotal_wealth_value());
                            }
                            // Seeding tempValue with the first entry makes its difference 0. For
                            // example, values 500, 300 and 250 become 0, 200 and 50, and tempValue
                            // ends at 250 for the next page.
                            tempValue = Long.valueOf(beanList.get(0).getTotal_value());
                            for (UserBean bean : beanList) {
                                long longValue = Long.valueOf(bean.getTotal_value());
                                bean.setTotal_value(Math.abs(tempValue - longValue));
                                tempValue = longValue;
                            }
                            // With three or fewer entries, all of them go to the header and no
                            // rows are built, so the adapter receives an empty list.
                            if (beanList.size() <= 3) {
                                listBeanTop.clear();
                                listBeanTop.addAll(beanList);
                                headerUserCell.fillData(listBeanTop);
                            } else {

                                listBeanTop.clear();
                                // subList(0, 3) takes the first three, which are ranks 1 to 3.
                                // Entries from index 3 on become rows.
                                listBeanTop.addAll(beanList.subList(0, 3));
                                headerUserCell.fillData(listBeanTop);

                                listBeanBotton.clear();
                                for (int i = 3; i < beanList.size(); i++) {
                                    listBeanBotton.add(beanList.get(i));
                                }
                                for (UserBean bean : listBeanBotton) {
                                    BangdanBottomItem bangdanBottomItem = new BangdanBottomItem(bean);
                                    items.add(bangdanBottomItem);
                                }
                            }
                            // setData replaces the rows, unlike the addData used for later pages.
                            swiRcyAdapter.setData(items);
                        }
                        finishRefresh();
                        LoadingDialog.stop();
                    }

                }

                @Override
                public void error(String errMsg) {
                    // A first-page failure ends the refresh and the dialog. A load-more failure
                    // steps the page back and marks the adapter's load as failed.
                    if (!isLoadMore) {
                        finishRefresh();
                        LoadingDialog.stop();
                    } else {
                        pageIndex--;
                        swiRcyAdapter.loadFailed();
                    }
                }


                @Override
                public void onCodeError(int errorCode, String errorMsg) {
                    // Handled the same way as error.
                    if (!isLoadMore) {
                        finishRefresh();
                        LoadingDialog.stop();
                    } else {
                        pageIndex--;
                        swiRcyAdapter.loadFailed();
                    }
                }
            });
        }
    }

    /**
     * The first load in initData is not a pull, so the refresh layout is finished only if it is
     * actually refreshing.
     */
    private void finishRefresh() {
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * A single row below the header. It reads the UserBean it wraps, and it reads listBeanBotton
     * to find its rank.
     */
    private class BangdanBottomItem implements IMultiItem {

        private UserBean UserBean;

        public BangdanBottomItem(com.solvimex.bilinxing.bean.UserBean userBean) {
            UserBean = userBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_cf_bd;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            RelativeLayout rlRoot = holder.find(R.id.rlRoot);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlRoot.getLayoutParams();
            // The layout's own margins are stored in a view tag once, before anything changes
            // them. A recycled view that once held position 0 can then be given its original
            // margins back.
            if (rlRoot.getTag(R.id.rlRoot) == null) {
                rlRoot.setTag(R.id.rlRoot, new int[]{params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin});
            }
            if (holder.getAdapterPosition() == 0) {
                // Only the first row gets its own margins: 18dp on top and 8px at the bottom, the
                // last value being raw pixels because it is not converted.
                params.setMargins(0, DensityUtil.dip2px(rlRoot.getContext(), 18), 0, 8);
            } else {
                int[] defaultMargins = (int[]) rlRoot.getTag(R.id.rlRoot);
                params.setMargins(defaultMargins[0], defaultMargins[1], defaultMargins[2], defaultMargins[3]);
            }
            rlRoot.setLayoutParams(params);
            TypefaceUtil typefaceUtil = new TypefaceUtil(getContext(), "font/DINPro-Bold.ttf");
            typefaceUtil.setTypeface(holder.findText(R.id.tv_num), false);

            // Ranks below the top three start at 4
            for (int i = 0; i < listBeanBotton.size(); i++) {
                // The rank comes from the user's index in listBeanBotton, matched by user_id. The
                // first bottom entry, index 0, shows 4. If a user_id appears more than once, the
                // last match wins.
                if (listBeanBotton.get(i).getUser_id().equals(UserBean.getUser_id())) {
                    holder.setText(R.id.tv_num, (i + 4) + "");
                }
            }
            LottieAnimationView onLine = holder.find(R.id.onLine);

            // A non-zero room_id plays the looping online animation. Otherwise the animation is
            // paused and hidden, with its space kept.
            if (UserBean.getRoom_id() != 0) {
                onLine.setAnimation("lottie/trends_item_userhead_online.json");
                onLine.playAnimation();
                onLine.setVisibility(View.VISIBLE);
            } else {
                onLine.pauseAnimation();
                onLine.setVisibility(View.INVISIBLE);
            }
            GlideUtil.getInstance().loadCircleImageForHeadPortrait(getActivity(), (ImageView) holder.find(R.id.iv), UserBean.getPortrait(), UserBean.getGender());
            // Tapping the avatar opens that user's home page.
            holder.findImage(R.id.iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherActivity.goToUserHomeActivity(getContext(), UserBean.getUser_id());
                }


            });
            holder.setText(R.id.tv_name, UserBean.getNick_name() + "");
            // Shows the difference value computed in requestData, not the raw wealth.
            holder.setText(R.id.tv_cp_num, UserBean.getTotal_value() + "");
        }

        @Override
        public int getSpanSize() {
            // Returns 0 for every row.
            return 0;
        }
    }

}
