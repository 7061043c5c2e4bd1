/*
 * Shows a pull-to-refresh list of banners built from two server requests made one after the other.
 * The first request (code 7) fills hotData whenever it succeeds, and any outcome of it starts the
 * second request (code 8). Only the second request's callbacks build the list, close the loading
 * dialog and end a refresh. When the first request returned banners, the list opens with one block
 * showing them in a two-column grid, followed by one row per banner from the second request.
 * Tapping a banner goes through jump, which picks the target screen from the banner's outside
 * value.
 */
package com.solvimex.bilinxing.main.homefix;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.BannerBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 只让他有一个刷新的能力
 * 然后，没有加载的
 * 如果他为空的那么，显示空布局就可以了
 */
public class HomeHuodongFragment extends MyLazyFragment {

    public static HomeHuodongFragment newInstance() {
        return new HomeHuodongFragment();
    }

    private RecyclerView rvHuodong;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Outer list adapter; initRecyclerView sets its empty layout, and setEmpty clears its data.
     */
    private SwiRcyAdapter adapter;

    /**
     * True only between a pull-to-refresh and the end of the second request; the first load from
     * initData leaves it false.
     */
    private boolean mIsRefreshing = false; //是否正在刷新

    /**
     * Result of the last successful first request; a failed first request leaves the earlier value
     * in place, so a refresh can still show banners from a previous load.
     */
    private List<BannerBean> hotData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_huodong;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        rvHuodong = (RecyclerView) findViewById(R.id.rvHuodong);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // The dialog opened here is closed only in the second request's callbacks.
        LoadingDialog.show(getActivity());
        requestBannerHot();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvHuodong.setLayoutManager(linearLayoutManager);
        adapter = new SwiRcyAdapter();
        adapter.setEmptyLayout(R.layout.default_empty_center);
        rvHuodong.setAdapter(adapter);
        // 刷新期间屏蔽列表触摸
        rvHuodong.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the list neither scrolls nor takes taps.
                return mIsRefreshing;
            }
        });


        smartRefreshLayout.setEnableRefresh(true);
        // Load-more stays off, and onLoadMore below is empty.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Set before the request, so touches are blocked from the start of the refresh.
                mIsRefreshing = true;
                requestBannerHot();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }


    private void setEmpty() {
        if (adapter != null) {
            // Empties the list in place and redraws, leaving the adapter with no rows, the case
            // the empty layout set in initRecyclerView is for.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }

    }

    private void stopRefresh() {
        // finishRefresh is called only while a pull-to-refresh is running, so the first load from
        // initData skips it.
        if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    private boolean hasHotData() {
        // Decides, in every branch that builds the list, whether the grid block is added.
        if (CommonUtils.hasList(hotData)) return true;
        return false;
    }

    /**
     * 先部分请求热门区的
     */
    private void requestBannerHot() {
        // Each of the three callbacks goes on to requestBannerCommon, so the second request runs
        // whether this one succeeds, fails or returns an error code.
        PublicApi.getAdCustomerForRoom(7/*热门*/, "", new ResponseListener() {
            @Override
            public void success(Object object) {
                List<BannerBean> bannerBeanList = (List<BannerBean>) object;
                // The cast expects a List of BannerBean; an empty or null list makes hasHotData
                // false.
                hotData = bannerBeanList;
                requestBannerCommon();
            }

            @Override
            public void error(String error) {
                requestBannerCommon();
            }

            @Override
            public void onCodeError(int code, String error) {
                requestBannerCommon();
            }
        });
    }

    /**
     * 然后请求一般区的
     */
    private void requestBannerCommon() {
        PublicApi.getAdCustomerForRoom(8/*一般*/, "", new ResponseListener() {
            @Override
            public void success(Object object) {
                LoadingDialog.stop();
                stopRefresh();
                List<BannerBean> bannerBeanList = (List<BannerBean>) object;
                // Worked case: three first-request banners and four second-request banners give
                // five rows, the grid block holding all three, then four single rows. With no
                // second-request banners the list is the grid block alone, and with neither it is
                // emptied.
                if (CommonUtils.hasList(bannerBeanList)) {
                    //有数据才显示
                    List<IMultiItem> multiItemList = new ArrayList<>();

                    //第一个是热门
                    if (hasHotData()) {
                        multiItemList.add(new HotHuoDongBigItem(hotData));
                    }

                    for (BannerBean bean : bannerBeanList) {
                        multiItemList.add(new CommonHuoDongItem(bean));
                    }

                    adapter.setData(multiItemList);

                } else {
                    //先判断热门数据
                    if (hasHotData()) {
                        List<IMultiItem> multiItemList = new ArrayList<>();
                        multiItemList.add(new HotHuoDongBigItem(hotData));
                        adapter.setData(multiItemList);
                    } else {
                        setEmpty();
                    }
                }
                // Cleared only after the list is set, so touches stay blocked until the new rows
                // are in place.
                mIsRefreshing = false;
            }

            @Override
            public void error(String error) {
                setDataForError();

            }

            @Override
            public void onCodeError(int code) {
                setDataForError();
            }
        });
    }

    /**
     * When the second request fails, the first request's banners are still shown if present, as in
     * the empty branch of success.
     */
    private void setDataForError() {
        LoadingDialog.stop();
        stopRefresh();
        //为非空
        if (hasHotData()) {
            List<IMultiItem> multiItemList = new ArrayList<>();
            multiItemList.add(new HotHuoDongBigItem(hotData));
            adapter.setData(multiItemList);
        } else {
            setEmpty();
        }
        mIsRefreshing = false;
    }


    private void jump(BannerBean bean) {
        // A banner with no url does nothing when tapped, whatever its outside value.
        if (TextUtils.isEmpty(bean.getUrl())) return;

        // outside selects the target screen, and the url is passed to it in all four cases; values
        // other than 0 to 3 do nothing.
        switch (bean.getOutside()) {
            case 0://跳转内部webView
                Bundle bundle = new Bundle();
                // is_full is passed on unchanged in the bundle to the web page screen.
                bundle.putString("is_full", bean.getIs_full());
                LauncherActivity.goToWebViewActivity(getContext(), bean.getName(), bean.getUrl(), bundle);
                break;
            case 1://跳转浏览器
                LauncherActivity.goToOpenWebViewActivity(getContext(), bean.getUrl());
                break;
            case 2:
                //打开主播个人主页
                LauncherActivity.goToUserHomeActivity(getContext(), bean.getUrl());
                break;
            case 3:
                //点击进入语音直播间
                LauncherActivity.goToVoiceChatActivity(getContext(), bean.getUrl(), "", null);
                break;
        }
    }


    /**
     * One cell of the two-column grid inside HotHuoDongBigItem.
     */
    private class HotHuoDongSmallItem implements IMultiItem {

        private BannerBean bean;

        public HotHuoDongSmallItem(BannerBean item) {
            bean = item;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_home_huodong_hot;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView imageView = (ImageView) holder.find(R.id.ivHuodongHot);
            // Rounded image whose corner radius comes from the qb_px_12 dimension.
            GlideUtil.getInstance().loadCornerImage(imageView.getContext(), imageView, bean.getImg(), getResources().getDimensionPixelSize(R.dimen.qb_px_12));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jump(bean);
                }
            });
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    private class CommonHuoDongItem implements IMultiItem {

        private BannerBean bean;

        public CommonHuoDongItem(BannerBean item) {
            bean = item;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_home_huodong_common;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView imageView = (ImageView) holder.find(R.id.ivHuodongCommon);
            GlideUtil.getInstance().loadCornerImage(imageView.getContext(), imageView, bean.getImg(), getResources().getDimensionPixelSize(R.dimen.qb_px_12));
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) imageView.getLayoutParams();
            // The layout's own margins are saved in a tag the first time this view is bound,
            // before any change, so later binds can put them back.
            if (imageView.getTag(R.id.ivHuodongCommon) == null) {
                imageView.setTag(R.id.ivHuodongCommon, new int[]{layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin});
            }
            // Adapter position 0 is a second-request row only when no grid block was added; that
            // first row gets its own margins: 3.5dp at the sides, 6.5dp at the top and 5dp at the
            // bottom.
            if (holder.getAbsoluteAdapterPosition() == 0) {
                layoutParams.setMargins(DensityUtil.dip2px(imageView.getContext(), 3.5f), DensityUtil.dip2px(imageView.getContext(), 6.5f), DensityUtil.dip2px(imageView.getContext(), 3.5f), DensityUtil.dip2px(imageView.getContext(), 5));
            } else {
                // Without this restore, a recycled view that was once at position 0 would keep
                // those margins.
                int[] defaultMargins = (int[]) imageView.getTag(R.id.ivHuodongCommon);
                layoutParams.setMargins(defaultMargins[0], defaultMargins[1], defaultMargins[2], defaultMargins[3]);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jump(bean);
                }
            });
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * The single top row holding every first-request banner.
     */
    private class HotHuoDongBigItem implements IMultiItem {

        private List<BannerBean> beanList;

        public HotHuoDongBigItem(List<BannerBean> items) {
            beanList = items;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_home_huodong_hot_big;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            RecyclerView recyclerView = (RecyclerView) holder.find(R.id.rvHuodongHot);
            // A new inner adapter and layout manager are made on each bind. Worked case: five
            // banners fill three grid rows of two, two and one.
            SwiRcyAdapter adapter = new SwiRcyAdapter();
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
            recyclerView.setAdapter(adapter);

            List<IMultiItem> multiItemList = new ArrayList<>();
            for (BannerBean bean : beanList) {
                multiItemList.add(new HotHuoDongSmallItem(bean));
            }
            adapter.setData(multiItemList);
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
