/*
 * Shows a paged charm ranking. The first page's top three users go to a header cell, and the
 * remaining entries, plus later pages, fill rows with an avatar, a live indicator, a name and the
 * charm gap to the entry above. initView sets the header background from data_type and is_Type_bg,
 * then initRecyclerView wires pull-to-refresh and the adapter's auto load-more to requestData.
 * requestData fetches through PublicApi.getCharmChartsFix only when data_type is 3. It copies each
 * user's total charm value into total_value and then rewrites it as the gap to the previous entry,
 * with tempValue carrying the last raw value across pages.
 */
package com.solvimex.bilinxing.business.bangdan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class NewMlBdFragment extends MyLazyFragment {

    HeaderUserCell headerUserCell;

    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    private boolean is_Type_bg = false;
    private int data_type = 0;
    private int type = 0;
    /**
     * Zero-based page sent with each request. It is reset for a first page, raised before a
     * load-more, and stepped back when that load fails.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Raw charm value of the last entry processed and the base for the next entry's gap. It is
     * seeded from the first entry of a first page and kept across load-more pages.
     */
    private long tempValue;

    /**
     * beanList collects every entry since the last first-page load. listBeanBotton holds the
     * entries shown as rows, in row order, and supplies their rank numbers.
     */
    private List<UserBean> beanList = new ArrayList<>();
    List<UserBean> listBeanBotton = new ArrayList<>();

    List<UserBean> listBeanTop = new ArrayList<>();

    SmartRefreshLayout smartRefreshLayout;
    RecyclerView rcv;

    /**
     * The values go into the arguments bundle as well as the fields, so onCreate restores them
     * when the system rebuilds the fragment through the no-argument constructor.
     */
    public NewMlBdFragment(boolean is_Type_bg, int data_type, int type) {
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
    public NewMlBdFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the no-argument constructor was used without setArguments;
        // the false and 0 defaults then stay.
        if (getArguments() != null) {
            is_Type_bg = getArguments().getBoolean("is_Type_bg");
            data_type = getArguments().getInt("data_type");
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_new_ml;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        rcv = findViewById(R.id.rcv);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);

        headerUserCell = findViewById(R.id.headerUserCell);

        // onCreate has already restored data_type and is_Type_bg by the time the view is built, so
        // the header background matches the arguments.
        headerUserCell.setIvBgContent(data_type, is_Type_bg);

        initRecyclerView();
    }

    /**
     * Row for one user below the top three; total_value already holds the gap to the entry above
     * when the row is bound.
     */
    public class BangdanBottomItem implements IMultiItem {
        private UserBean UserBean;


        public BangdanBottomItem(UserBean UserBean) {
            this.UserBean = UserBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_cf_bd;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {

            // The layout's own margins are saved once in a view tag keyed by R.id.rlRoot. A
            // recycled view that was first shown at position 0 gets those margins back when it is
            // bound at another position.
            RelativeLayout relativeLayout = holder.find(R.id.rlRoot);
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
            if (relativeLayout.getTag(R.id.rlRoot) == null) {
                relativeLayout.setTag(R.id.rlRoot, new int[]{param.leftMargin, param.topMargin, param.rightMargin, param.bottomMargin});
            }
            if (holder.getAdapterPosition() == 0) {
                // The first row gets an 18 dp top margin; the 8 bottom margin is in pixels, since
                // setMargins takes pixels.
                param.setMargins(0, DensityUtil.dip2px(relativeLayout.getContext(), 18), 0, 8);
            } else {
                int[] defaultMargins = (int[]) relativeLayout.getTag(R.id.rlRoot);
                param.setMargins(defaultMargins[0], defaultMargins[1], defaultMargins[2], defaultMargins[3]);
            }
            relativeLayout.setLayoutParams(param);

            //设置字体
            TypefaceUtil ft = new TypefaceUtil(getContext(), "font/DINPro-Bold.ttf");
            ft.setTypeface(holder.findText(R.id.tv_num), false);

            // Rank is the index of this user's id in listBeanBotton plus 4, because ranks 1 to 3
            // sit in the header. If a user appears more than once, the last match wins; for
            // example, index 2 shows 5.
            for (int i = 0; i < listBeanBotton.size(); i++) {
                if (listBeanBotton.get(i).getUser_id().equals(this.UserBean.getUser_id())) {
                    holder.setText(R.id.tv_num, i + 4 + "");
                }
            }

            LottieAnimationView ivLive = holder.find(R.id.onLine);
            // A non-zero room id plays the online animation. Otherwise the animation is paused and
            // made INVISIBLE, so it still takes up its space.
            if (this.UserBean.getRoom_id() != 0) {
                ivLive.setAnimation("lottie/trends_item_userhead_online.json");
                ivLive.playAnimation();
                ivLive.setVisibility(View.VISIBLE);
            } else {
                ivLive.pauseAnimation();
                ivLive.setVisibility(View.INVISIBLE);
            }


            GlideUtil.getInstance().loadCircleImageForHeadPortrait(getActivity(), (ImageView) holder.find(R.id.iv), this.UserBean.getPortrait()
                    , this.UserBean.getGender());
            // The listener reads this row's own bean, so each avatar opens the home page of its
            // own user.
            holder.findImage(R.id.iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToUserHomeActivity(getContext(), UserBean.getUser_id());
                }
            });

            holder.setText(R.id.tv_name, this.UserBean.getNick_name() + "");
            // Shows the gap computed in requestData, not the user's raw charm value.
            holder.setText(R.id.tv_cp_num, this.UserBean.getTotal_value() + "");


        }
    }

    @Override
    protected void initData() {
        // The dialog is shown only here; a pull-to-refresh uses the refresh header instead.
        LoadingDialog.show(getContext());
        pageIndex = 0;
        requestData(false);


    }

    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        swiRcyAdapter = new SwiRcyAdapter();
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setEmptyLayout(R.layout.default_empty_top);

        rcv.setLayoutManager(linearLayoutManager);
        rcv.setAdapter(swiRcyAdapter);

        // Paging comes from the adapter's OnLoadMoreListener, so the SmartRefreshLayout's
        // load-more is off and its onLoadMore below is empty.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //重新加载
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
                // pageIndex is raised before the request and stepped back by the failure handlers,
                // so the next attempt asks for the same page.
                pageIndex++;
                requestData(true);
            }
        });

    }

    /**
     * isLoadMore chooses between appending a page and replacing the list and header. Only
     * data_type 3 sends a request; for any other value this method does nothing.
     */
    private void requestData(boolean isLoadMore) {
        if (data_type == 3) {
            //魅力榜
            PublicApi.getCharmChartsFix(type, pageIndex, pageSize, new ResponseListener() {
                @Override
                public void success(Object o) {
                    FollowRoomBanDanBean result = (FollowRoomBanDanBean) o;


                    // Load-more appends to beanList and listBeanBotton and adds rows; an empty
                    // page only calls loadCompleted on the adapter.
                    if (isLoadMore) {
                        if (result == null || result.getList() == null || result.getList().size() <= 0){

                            swiRcyAdapter.loadCompleted();
                        }else {

                            List<UserBean> listBeanss = result.getList();
                            beanList.addAll(listBeanss);
                            listBeanBotton.addAll(listBeanss);
                            List<IMultiItem> items = new ArrayList<>();

                            // total_value is first set to the raw charm value, so the gap loop
                            // below reads and then overwrites that same field.
                            for (UserBean userBean : listBeanss) {
                                userBean.setTotal_value(userBean.getTotal_charm_value());
                            }

                            // Example: if the previous page ended at 300 and this page holds 280
                            // and 200, the gaps become 20 and 80, leaving tempValue at 200.
                            for (UserBean userBean : listBeanss) {
                                long tempNum = Long.valueOf(userBean.getTotal_value());
                                userBean.setTotal_value(Math.abs(tempValue - tempNum));
                                tempValue = tempNum;
                            }

                            for (UserBean userBean : listBeanss) {
                                IMultiItem item = new NewMlBdFragment.BangdanBottomItem(userBean);
                                items.add(item);
                            }
                            swiRcyAdapter.addData(items);
                        }
                    } else {

                        // An empty or missing first page leaves the current rows and header in
                        // place; the refresh and dialog are still ended below.
                        if (result == null || result.getList() == null || result.getList().size() <= 0){

                        }else {
                            //设置数据
                            beanList.clear();
                            beanList.addAll(result.getList());

                            List<IMultiItem> items = new ArrayList<>();
                            for (UserBean userBean : beanList) {
                                userBean.setTotal_value(userBean.getTotal_charm_value());
                            }
                            //设置金额差值
                            tempValue = Long.valueOf(beanList.get(0).getTotal_value());
                            for (UserBean userBean : beanList) {
                                long tempNum = Long.valueOf(userBean.getTotal_value());
                                userBean.setTotal_value(Math.abs(tempValue - tempNum));
                                tempValue = tempNum;
                            }

                            // With three or fewer entries, all of them go to the header and no
                            // rows are shown; listBeanBotton then keeps its earlier contents.
                            if (beanList.size() <= 3) {
                                listBeanTop.clear();
                                listBeanTop.addAll(beanList);
                                headerUserCell.fillData(listBeanTop);
                            } else {
                                listBeanTop.clear();
                                listBeanTop.addAll(beanList.subList(0, 3));
                                headerUserCell.fillData(listBeanTop);
                                listBeanBotton.clear();
                                // Rows start at index 3, which matches the i + 4 rank shown in
                                // BangdanBottomItem.
                                for (int i = 3; i < beanList.size(); i++) {
                                    listBeanBotton.add(beanList.get(i));
                                }
                                for (UserBean userBean : listBeanBotton) {
                                    IMultiItem item = new NewMlBdFragment.BangdanBottomItem(userBean);
                                    items.add(item);
                                }

                            }
                            swiRcyAdapter.setData(items);

                        }

                        finishRefresh();
                        LoadingDialog.stop();

                    }
                }

                @Override
                public void error(String msg) {


                    // Only first-page requests open the dialog or a refresh, so only they close
                    // them. A failed load-more steps the page back and marks the adapter's load as failed.
                    if (!isLoadMore) {
                        LoadingDialog.stop();
                        finishRefresh();
                    } else {
                        pageIndex--;
                        swiRcyAdapter.loadFailed();
                    }

                }

                // Handled like error: a first page stops the dialog and the refresh, while a
                // load-more steps the page back and marks the adapter's load as failed.
                @Override
                public void onCodeError(int code, String msg) {
                    if (!isLoadMore) {
                        LoadingDialog.stop();
                        finishRefresh();
                    } else {
                        pageIndex--;
                        swiRcyAdapter.loadFailed();
                    }

                }
            });

        }


    }

    /**
     * Ends the pull-to-refresh only while one is running, so calling it after the initial load,
     * which is not a refresh, does nothing.
     */
    private void finishRefresh() {
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }

    }
}
