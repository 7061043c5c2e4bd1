/*
 * Shows a paged guard ranking. The first page's top three entries go to a header cell. The
 * remaining entries, plus later pages, fill a list whose rows show a pair of users and the wealth
 * gap to the entry above. initView wires pull-to-refresh and the adapter's auto load-more to
 * requestData, which calls PublicApi.getBangdanGuard with the shared pageIndex and pageSize. A
 * first-page reply replaces the data and a load-more reply appends to it. tempValue carries the
 * previous entry's raw wealth value from one page to the next, and rows work out their rank by
 * matching themselves against listBeanBotton.
 */
package com.solvimex.bilinxing.business.bangdan;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.business.bangdan.bean.GuardListBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TypefaceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewGuardBangFragment extends MyLazyFragment {

    private HeaderGuardCell headerGuard;

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvContent;
    private SwiRcyAdapter swiRcyAdapter;

    /**
     * Zero-based page number sent with each request. It is reset to 0 for a first page, raised
     * before a load-more, and lowered again if that load fails.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    /**
     * All three values are kept in the arguments bundle so they survive recreation; only type is
     * read in this class, as the ranking kind sent to the server.
     */
    private boolean is_Type_bg = false;
    private int data_type = 0;
    private int type = 0;
    /**
     * Raw wealth value of the last entry processed, used as the base for the next entry's gap. It
     * is seeded from the first entry on a first page and kept across load-more pages.
     */
    private long tempValue;

    /**
     * beanList holds every entry received since the last first-page load. listBeanBotton holds the
     * entries below the top three in the order they are shown, and rows scan it to find their
     * rank.
     */
    private List<GuardListBean.ListBean> beanList = new ArrayList<>();
    private List<GuardListBean.ListBean> listBeanBotton = new ArrayList<>();

    /**
     * Holds at most three entries, which are handed to the header cell.
     */
    private List<GuardListBean.ListBean> listBeanTop = new ArrayList<>();

    /**
     * The values go into the arguments bundle as well as the fields, so onCreate restores them
     * when the system rebuilds the fragment through the no-argument constructor.
     */
    public NewGuardBangFragment(boolean is_Type_bg, int data_type, int type) {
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
    public NewGuardBangFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the no-argument constructor was used without setArguments;
        // the defaults of false and 0 then stay.
        if (getArguments() != null) {
            is_Type_bg = getArguments().getBoolean("is_Type_bg");
            data_type = getArguments().getInt("data_type");
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bangdan_guard;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        headerGuard = findViewById(R.id.headerGuard);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rvContent = findViewById(R.id.rvContent);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        rvContent.setLayoutManager(linearLayoutManager);

        // With auto load-more on, paging is driven by the adapter's OnLoadMoreListener, so the
        // SmartRefreshLayout's own load-more is switched off below and its onLoadMore is left
        // empty.
        swiRcyAdapter = new SwiRcyAdapter();
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setEmptyLayout(R.layout.default_empty_top);
        rvContent.setAdapter(swiRcyAdapter);

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // A refresh restarts from page 0 and replaces the list and the header.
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
                // The page is raised before the request; the failure handlers in requestData step
                // it back so the next attempt asks for the same page.
                pageIndex++;
                requestData(true);
            }
        });

    }

    @Override
    protected void initData() {
        pageIndex = 0;
        // The dialog is shown only for this first load; a pull-to-refresh shows the refresh header
        // instead.
        LoadingDialog.show(getContext());

        requestData(false);
    }

    /**
     * isLoadMore chooses between appending the reply (true) and replacing the list and header
     * (false). Both branches overwrite each entry's total wealth value in place with the gap to
     * the previous entry, so the bean no longer holds its raw value afterwards.
     */
    private void requestData(boolean isLoadMore) {
        PublicApi.getBangdanGuard(type + "", pageIndex, pageSize, new ResponseListener() {
            @Override
            public void success(Object o) {
                GuardListBean result = (GuardListBean) o;


                if (isLoadMore) {
                    if (result == null || result.getList() == null || result.getList().size() <= 0){
                        swiRcyAdapter.loadCompleted();
                    }else {

                        List<GuardListBean.ListBean> listBeanss = result.getList();
                        beanList.addAll(listBeanss);
                        // Appending here keeps listBeanBotton in row order, so the row at index i
                        // of this list shows rank i + 4.
                        listBeanBotton.addAll(listBeanss);
                        List<IMultiItem> items = new ArrayList<>();

                        for (GuardListBean.ListBean listBean : listBeanss) {
                            listBean.setTotal_wealth_value(listBean.getTotal_wealth_value());
                        }

                        // Example: if the previous page ended at 500 and this page holds 450 and
                        // 420, the gaps become 50 and 30, and tempValue is left at 420 for the
                        // next page.
                        for (GuardListBean.ListBean listBean : listBeanss) {
                            long tempNum = Long.valueOf(listBean.getTotal_wealth_value());
                            listBean.setTotal_wealth_value(Math.abs(tempValue - tempNum));
                            tempValue = tempNum;
                        }

                        for (GuardListBean.ListBean listBean : listBeanss) {
                            IMultiItem item = new GuardItem(listBean);
                            items.add(item);
                        }
                        swiRcyAdapter.addData(items);
                    }

                } else {

                    // The dialog is stopped at the start of the first-page branch and again after
                    // the data is applied.
                    LoadingDialog.stop();
                    // An empty or missing first page keeps the current list and header; only the
                    // refresh and dialog are ended below.
                    if (result == null || result.getList() == null || result.getList().size() <= 0){

                    } else {
                        //设置数据
                        beanList.clear();
                        beanList.addAll(result.getList());

                        List<IMultiItem> items = new ArrayList<>();
                        for (GuardListBean.ListBean listBean : beanList) {
                            listBean.setTotal_wealth_value(listBean.getTotal_wealth_value());
                        }
                        //设置金额差值
                        tempValue = Long.valueOf(beanList.get(0).getTotal_wealth_value());
                        // Seeding tempValue with the first entry's own value gives that entry a
                        // gap of 0. Example: 1000, 800, 500 become 0, 200, 300, and tempValue ends
                        // at 500 for the next load-more.
                        for (GuardListBean.ListBean listBean : beanList) {
                            long tempNum = Long.valueOf(listBean.getTotal_wealth_value());
                            listBean.setTotal_wealth_value(Math.abs(tempValue - tempNum));
                            tempValue = tempNum;
                        }

                        // With three or fewer entries, all of them go to the header and the list
                        // gets no rows; listBeanBotton is not cleared in this case.
                        if (beanList.size() <= 3) {
                            listBeanTop.clear();
                            listBeanTop.addAll(beanList);
                            headerGuard.fillData(listBeanTop);
                        } else {
                            listBeanTop.clear();
                            // addAll copies the subList view into listBeanTop, so the header list
                            // holds its own references to the first three beans.
                            listBeanTop.addAll(beanList.subList(0, 3));
                            headerGuard.fillData(listBeanTop);
                            listBeanBotton.clear();
                            // Rows start at index 3, so the first row is rank 4.
                            for (int i = 3; i < beanList.size(); i++) {
                                listBeanBotton.add(beanList.get(i));
                            }
                            for (GuardListBean.ListBean listBean : listBeanBotton) {
                                IMultiItem item = new GuardItem(listBean);
                                items.add(item);
                            }
                        }
                        // The first-page path uses setData, while load-more uses addData.
                        swiRcyAdapter.setData(items);

                    }

                    finishRefresh();
                    LoadingDialog.stop();

                }

            }

            @Override
            public void error(String msg) {

                // Only a first-page request opens the dialog or can be refreshing, so only it
                // closes them here. A failed load-more steps the page back and marks the adapter's
                // load as failed.
                if (!isLoadMore) {
                    finishRefresh();
                    LoadingDialog.stop();
                } else {
                    pageIndex--;
                    swiRcyAdapter.loadFailed();
                }

            }

            // Handled the same way as error: a first page ends the refresh and the dialog, while a
            // load-more steps pageIndex back and reports the failure to the adapter.
            @Override
            public void onCodeError(int code, String msg) {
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

    /**
     * Does nothing when the layout is not set or no refresh is running, so it can be called after
     * any first-page reply, including the initial load.
     */
    private void finishRefresh() {
        if (smartRefreshLayout != null)
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
    }

    /**
     * Row for one entry below the top three; by the time it is bound, the bean's total wealth
     * value already holds the gap to the entry above.
     */
    private class GuardItem implements IMultiItem {
        private GuardListBean.ListBean listBean;

        public GuardItem(GuardListBean.ListBean listBean) {
            this.listBean = listBean;
        }


        @Override
        public int getLayoutRes() {
            return R.layout.item_bangdan_guard;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView rankingTv = holder.find(R.id.tvRanking);
            ImageView ivOne = holder.find(R.id.iv1);
            ImageView ivGuard = holder.find(R.id.iv2);
            TextView tvOneName = holder.find(R.id.tvName1);
            TextView tvGuardName = holder.find(R.id.tvName2);

            TextView tvDistance = holder.find(R.id.tvDistance);

            int position = holder.getAdapterPosition();

            // Only the adapter's first row gets the extra 10 dp top margin.
            if (position == 0) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                params.setMargins(0, DensityUtil.dip2px(holder.itemView.getContext(), 10), 0, 0);
                holder.itemView.setLayoutParams(params);
            }

            //设置字体
            TypefaceUtil ft = new TypefaceUtil(getContext(), "font/DINPro-Bold.ttf");
            ft.setTypeface(tvDistance, false);

            // Rank is found by building "userId-guardUserId" for each entry of listBeanBotton and
            // comparing it with this entry's user_ids. A match at index i shows i + 4, because
            // ranks 1 to 3 are in the header; for example, index 0 shows 4. A null user_ids never
            // matches.
            for (int i = 0; i < listBeanBotton.size(); i++){
                GuardListBean.ListBean.UserInfoBean userInfoBean = listBeanBotton.get(i).getUser_info();
                GuardListBean.ListBean.GuardUserInfoBean guardUserInfoBean = listBeanBotton.get(i).getGuard_user_info();
                String userIds = this.listBean.getUser_ids();
                StringBuilder stringBuilder = new StringBuilder();
                if (userInfoBean != null){
                    stringBuilder.append(userInfoBean.getUser_id());
                }
                if (guardUserInfoBean != null){
                    stringBuilder.append("-");
                    stringBuilder.append(guardUserInfoBean.getUser_id());
                }
                if (Objects.equals(userIds, stringBuilder.toString())){
                    rankingTv.setText(i+4 +"");
                }
            }

            // Avatar and name are set only for the sides whose info is present.
            GuardListBean.ListBean.UserInfoBean userInfoBean = listBean.getUser_info();
            GuardListBean.ListBean.GuardUserInfoBean guardUserInfoBean = listBean.getGuard_user_info();

            if (userInfoBean != null){
                GlideUtil.getInstance().loadCircleImage(ivOne.getContext(), ivOne, userInfoBean.getAvatar());
                tvOneName.setText(userInfoBean.getNickname());
            }
            if (guardUserInfoBean != null){
                GlideUtil.getInstance().loadCircleImage(ivGuard.getContext(), ivGuard, guardUserInfoBean.getAvatar());
                tvGuardName.setText(guardUserInfoBean.getNickname());
            }

            // Shows the gap to the previous entry computed in requestData, not the raw wealth
            // value.
            tvDistance.setText(listBean.getTotal_wealth_value()+"");


        }
    }

}
