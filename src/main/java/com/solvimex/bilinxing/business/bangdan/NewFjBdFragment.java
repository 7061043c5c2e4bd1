/*
 * Shows one room ranking page: the top three rooms in a HeaderFJCell and every later room as a row
 * in a RecyclerView. Each response from PublicApi replaces the raw wealth value stored in
 * total_value with the gap to the room ranked just above. Pull-to-refresh and initData reload page
 * 0 and rebuild the header and rows. The adapter's auto load-more appends further pages. beanList,
 * listBeanTop, listBeanBotton, tempValue and pageIndex are shared between the requests and the row
 * binding, so later pages continue the gaps and rank numbers of earlier ones.
 */
package com.solvimex.bilinxing.business.bangdan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomListBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.TypefaceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NewFjBdFragment extends MyLazyFragment{
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.headerFJCell)
    HeaderFJCell headerFJCell;
    private LinearLayoutManager linearLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    // 待排行的数据源+显示在名排行的list
    private List<RoomBean> beanList = new ArrayList<>();
    // 名排行的list的底下部分，第4名及之后的所有数据
    private List<RoomBean> listBeanBotton = new ArrayList<>();
    // 名排行的list取,前3名的数据
    private List<RoomBean> listBeanTop = new ArrayList<>();
    /**
     * Raw value of the last room processed. It is kept between requests so the first room of a
     * load-more page is compared with the last room of the page before.
     */
    private long tempValue;
    private boolean is_Type_bg=false;
    private  int type=0;
    /**
     * Zero-based page number. It is raised before each load-more request and lowered again if that
     * request fails, so a retry asks for the same page.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    /**
     * Stores both values in the fields for this instance and in the arguments bundle. The bundle
     * lets an instance made with the no-argument constructor get the values back in onCreate.
     */
    public NewFjBdFragment(boolean is_Type_bg,int type){
        this.is_Type_bg=is_Type_bg;
        this.type=type;
        Bundle bundle=new Bundle();
        bundle.putBoolean("is_Type_bg",is_Type_bg);
        bundle.putInt("type",type);
        setArguments(bundle);
    }

    /**
     * For the system, which recreates the page with its saved arguments; onCreate reads them back.
     */
    public NewFjBdFragment(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults, false and 0.
        if (getArguments()!=null){
            is_Type_bg=getArguments().getBoolean("is_Type_bg");
            type=getArguments().getInt("type");
        }
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        headerFJCell.setIvBgData(is_Type_bg);
        initRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_new_fj_2;
    }

    @Override
    protected void initData() {
        // The dialog opened here is closed only by responses to first-page requests, so this call
        // must pass isLoadMore false.
        LoadingDialog.show(getContext());
        pageIndex = 0;
        requestData(false);
    }

    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        swiRcyAdapter = new SwiRcyAdapter();
        // Paging runs through the adapter's auto load-more listener below. The refresh layout's
        // own load-more is switched off and its onLoadMore is empty, so pulling down only reloads
        // page 0.
        swiRcyAdapter.openAutoLoadMore(true);
        swiRcyAdapter.setEmptyLayout(R.layout.default_empty_top);
        rcv.setLayoutManager(linearLayoutManager);
        rcv.setAdapter(swiRcyAdapter);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 0;
                requestData(false);
            }
        });
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                requestData(true);
            }
        });
    }

    private void requestData(final boolean isLoadMore) {
        // type comes from the arguments and is passed through unchanged, together with the page
        // number and a page size of 10.
        PublicApi.getFinanceRoomSelfWealthChartsFix(type,pageIndex, pageSize, new ResponseListener() {
            @Override
            public void success(Object o) {
                RoomListBean data = (RoomListBean) o;
                if (isLoadMore) {
                    if (data != null && data.getList() != null && data.getList().size() > 0) {
                        List<RoomBean> list = data.getList();
                        // The same RoomBean objects go into beanList and listBeanBotton before
                        // conversion. The gaps written below are therefore seen through both lists
                        // and in the rows built from them.
                        beanList.addAll(list);
                        listBeanBotton.addAll(list);
                        List<IMultiItem> listDatas=new ArrayList<>();
                        for (RoomBean bean:list
                             ) {
                            // total_value is first set to the raw wealth so the gap loop below
                            // reads raw values.
                            bean.setTotal_value(bean.getTotal_wealth_value());
                        }
                        // 转换为与上一名的差值
                        for (RoomBean bean:list
                                ) {
                            // If the previous page ended on a raw value of 100 and this page holds
                            // 80 and 20, the rows show 20 and 60, and tempValue ends at 20.
                            // Math.abs keeps a gap positive even when a later room has the higher
                            // value.
                            long tempValue1;
                            tempValue1= bean.getTotal_value();
                            bean.setTotal_value(Math.abs(tempValue-tempValue1));
                            tempValue = tempValue1;
                        }
                        for (RoomBean bean : list) {
                            listDatas.add(new BangdanBottomItem(bean));
                        }
                        swiRcyAdapter.addData(listDatas);
                    } else {
                        // An empty or missing page marks loading as complete. pageIndex keeps its
                        // raised value.
                        swiRcyAdapter.loadCompleted();
                    }
                }else {
                    long tempValue2;
                    if (data != null && data.getList() != null && data.getList().size() > 0) {
                        beanList.clear();
                        beanList.addAll(data.getList());
                        List<IMultiItem> listDatas=new ArrayList<>();
                        for (RoomBean bean:beanList
                                ) {
                            bean.setTotal_value(bean.getTotal_wealth_value());
                        }
                        // 转换为与上一名的差值
                        tempValue=beanList.get(0).getTotal_value();
                        for (RoomBean bean:beanList
                        ) {
                            tempValue2= bean.getTotal_value();
                            bean.setTotal_value(Math.abs(tempValue-tempValue2));
                            tempValue = tempValue2;
                        }
                        // With three rooms or fewer, all of them go to the header and listDatas
                        // stays empty, so setData leaves the list with no rows.
                        if (beanList.size() <= 3) {
                            listBeanTop.clear();
                            listBeanTop.addAll(beanList);
                            headerFJCell.fillData(listBeanTop);
                        } else {
                            listBeanTop.clear();
                            // With four or more rooms, positions 0 to 2 fill the header and
                            // positions from 3 onward become rows. listBeanBotton is rebuilt from
                            // them, which is why row numbering in BangdanBottomItem starts at 4.
                            listBeanTop.addAll(beanList.subList(0,3));
                            headerFJCell.fillData(listBeanTop);
                            listBeanBotton.clear();
                            for (int i = 3; i <beanList.size(); i++) {
                                listBeanBotton.add(beanList.get(i));
                            }
                            for (RoomBean bean : listBeanBotton) {
                                listDatas.add(new BangdanBottomItem(bean));
                            }
                        }
                        swiRcyAdapter.setData(listDatas);
                    }
                    // Runs after any first-page success. An empty or missing list skips the block
                    // above and leaves the earlier header, lists and rows as they were.
                    finishRefresh();
                    LoadingDialog.stop();
                }
            }
            @Override
            public void error(String msg) {
                // Only a first-page request owns the spinner and dialog. A failed load-more steps
                // the page back and marks the adapter's load as failed.
                if (!isLoadMore) {
                    finishRefresh();
                    LoadingDialog.stop();
                } else {
                    pageIndex--;
                    swiRcyAdapter.loadFailed();
                }
            }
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

    private void finishRefresh() {
        // The spinner is finished only if a pull is in progress; initData loads behind the dialog
        // without the spinner.
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }
    /**
     * Row type that lays out up to three rooms from headerList in item_fj_bd_header.
     */
    private class FjHeaderItem implements IMultiItem {
        private List<RoomBean> headerList;

        public FjHeaderItem(List<RoomBean> headerList) {
            this.headerList = headerList;
        }

        @Override
        public void convert(BaseViewHolder holder) {

            RelativeLayout rlFirstRoot = holder.find(R.id.rlFirstRoot);
            ImageView ivFirst = holder.find(R.id.ivFirst);
            TextView tvFirstName = holder.find(R.id.tvFirstName);

            RelativeLayout rlSecondRoot = holder.find(R.id.rlSecondRoot);
            ImageView ivSecond = holder.find(R.id.ivSecond);
            TextView tvSecondName = holder.find(R.id.tvSecondName);
            TextView tvSecondNum = holder.find(R.id.tvSecondNum);

            RelativeLayout rlThirdRoot = holder.find(R.id.rlThirdRoot);
            ImageView ivThird = holder.find(R.id.ivThird);
            TextView tvThirdName = holder.find(R.id.tvThirdName);
            TextView tvThirdNum = holder.find(R.id.tvThirdNum);

            // With 3 rooms all three blocks are shown; with 2 the third is hidden; with 1 the
            // second and third are hidden. Any other size, 0 or more than 3, binds nothing and
            // leaves visibility unchanged. First place shows no number. Second and third show the
            // jushang string followed by their gap to the room above.
            switch (headerList.size()) {
                case 3:
                    rlFirstRoot.setVisibility(View.VISIBLE);
                    rlSecondRoot.setVisibility(View.VISIBLE);
                    rlThirdRoot.setVisibility(View.VISIBLE);

                    RoomBean firstBean = headerList.get(0);
                    tvFirstName.setText(firstBean.getName());
                    GlideUtil.getInstance().loadCornerImage(getContext(), ivFirst, firstBean.getImage(), ivFirst.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_8));

                    RoomBean secondBean = headerList.get(1);
                    tvSecondName.setText(secondBean.getName());
                    tvSecondNum.setText(tvSecondNum.getContext().getString(R.string.jushang) + secondBean.getTotal_value());
                    GlideUtil.getInstance().loadCornerImage(getContext(), ivSecond, secondBean.getImage(), ivSecond.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_8));

                    RoomBean thirdBean = headerList.get(2);
                    tvThirdName.setText(thirdBean.getName());
                    tvThirdNum.setText(tvSecondNum.getContext().getString(R.string.jushang) + thirdBean.getTotal_value());
                    GlideUtil.getInstance().loadCornerImage(getContext(), ivThird, thirdBean.getImage(), ivThird.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_8));

                    // Tapping a shown block opens the voice chat for that block's room id.
                    rlFirstRoot.setOnClickListener(view -> LauncherActivity.goToVoiceChatActivity(getContext(), firstBean.getRoom_id(), "", null));
                    rlSecondRoot.setOnClickListener(view -> LauncherActivity.goToVoiceChatActivity(getContext(), secondBean.getRoom_id(), "", null));
                    rlThirdRoot.setOnClickListener(view -> LauncherActivity.goToVoiceChatActivity(getContext(), thirdBean.getRoom_id(), "", null));
                    break;
                case 2:
                    rlFirstRoot.setVisibility(View.VISIBLE);
                    rlSecondRoot.setVisibility(View.VISIBLE);
                    rlThirdRoot.setVisibility(View.GONE);

                    RoomBean first = headerList.get(0);
                    tvFirstName.setText(first.getName());
                    GlideUtil.getInstance().loadCornerImage(getContext(), ivFirst, first.getImage(), ivFirst.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_8));

                    RoomBean second = headerList.get(1);
                    tvSecondName.setText(second.getName());
                    tvSecondNum.setText(tvSecondNum.getContext().getString(R.string.jushang) + second.getTotal_value());
                    GlideUtil.getInstance().loadCornerImage(getContext(), ivSecond, second.getImage(), ivSecond.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_8));

                    rlFirstRoot.setOnClickListener(view -> LauncherActivity.goToVoiceChatActivity(getContext(), first.getRoom_id(), "", null));
                    rlSecondRoot.setOnClickListener(view -> LauncherActivity.goToVoiceChatActivity(getContext(), second.getRoom_id(), "", null));
                    break;
                case 1:
                    rlFirstRoot.setVisibility(View.VISIBLE);
                    rlSecondRoot.setVisibility(View.GONE);
                    rlThirdRoot.setVisibility(View.GONE);

                    RoomBean first1 = headerList.get(0);
                    tvFirstName.setText(first1.getName());
                    GlideUtil.getInstance().loadCornerImage(getContext(), ivFirst, first1.getImage(), ivFirst.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_8));

                    rlFirstRoot.setOnClickListener(view -> LauncherActivity.goToVoiceChatActivity(getContext(), first1.getRoom_id(), "", null));
                    break;
            }
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_fj_bd_header;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    /**
     * Row for a room ranked fourth or lower.
     */
    private class BangdanBottomItem implements IMultiItem {
        private RoomBean roomBean;

        public BangdanBottomItem(RoomBean roomBean) {
            this.roomBean = roomBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_fj_bd;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            RelativeLayout rlRoot = holder.find(R.id.rlRoot);
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) rlRoot.getLayoutParams();
            // The layout's own margins are saved in a view tag on the first bind. Recycled views
            // may have been changed for position 0, so later binds restore from the tag; without
            // it, a view once used at position 0 would keep its altered margins.
            if (rlRoot.getTag(R.id.rlRoot) == null) {
                rlRoot.setTag(R.id.rlRoot, new int[]{p.leftMargin, p.topMargin, p.rightMargin, p.bottomMargin});
            }
            if (holder.getAdapterPosition() == 0) {
                // The top margin of 18 is converted from dp; the bottom margin of 8 is passed as
                // raw pixels.
                p.setMargins(0, DensityUtil.dip2px(rlRoot.getContext(), 18), 0, 8);
            } else {
                int[] defaultMargins = (int[]) rlRoot.getTag(R.id.rlRoot);
                p.setMargins(defaultMargins[0], defaultMargins[1], defaultMargins[2], defaultMargins[3]);
            }
            rlRoot.setLayoutParams(p);
            // The rank number's font is rebuilt from its font path on every bind.
            TypefaceUtil typefaceUtil=new TypefaceUtil(getContext(), "font/DINPro-Bold.ttf");
            typefaceUtil.setTypeface(holder.findText(R.id.tv_num),false);

            // The rank is found by searching listBeanBotton for this row's room id and adding 4
            // for the three header places, so index 0 shows 4. The loop does not stop early, so
            // with a repeated id the last match sets the number.
            for (int i = 0; i < listBeanBotton.size(); i++) {
                if (listBeanBotton.get(i).getRoom_id().equals(roomBean.getRoom_id()))
                    holder.setText(R.id.tv_num, "" + (i+4));
            }
            GlideUtil.getInstance().loadCornerImage(getActivity(), (ImageView) holder.find(R.id.iv), roomBean.getImage(), holder.find(R.id.iv).getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_8));

            holder.findImage(R.id.iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToVoiceChatActivity(getContext(), roomBean.getRoom_id(), "", null);
                }
            });
            holder.setText(R.id.tv_name, "" + roomBean.getName());
            // Shows the gap to the room above, because total_value was overwritten with it when
            // the page was loaded.
            holder.setText(R.id.tv_cp_num, "" + roomBean.getTotal_value());
        }
    }
}
