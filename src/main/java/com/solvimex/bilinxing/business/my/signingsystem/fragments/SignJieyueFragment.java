/*
 * Shows a paged list of sign log entries requested with type "2" and lets a user who holds the
 * role accept or reject an entry whose status is 0. initView connects the adapter and
 * pull-to-refresh, and initData shows a loading dialog and requests page 0. A refresh resets
 * pageIndex to 0 and replaces the rows, while the adapter's auto load-more raises pageIndex and
 * appends rows. pageIndex is shared by these paths and by handlerStatus, which reloads from page 0
 * after a status change succeeds. Each row is a JieyueItem, whose convert picks a result-only
 * layout or a handler layout from is_has_role and status.
 */
package com.solvimex.bilinxing.business.my.signingsystem.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.SigUnionLogBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class SignJieyueFragment extends MyLazyFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvJieyueApply;
    private SwiRcyAdapter swiRcyAdapter;

    /**
     * Zero-based page sent with the next request. It is raised before a load-more request and
     * lowered again if that request fails, so the failed page is requested again on the next
     * load-more.
     */
    private int pageIndex = 0;
    /**
     * Rows per request. A first page shorter than this turns auto load-more off.
     */
    private int pageSize = 10;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_jieyue_apply;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rvJieyueApply = findViewById(R.id.rvJieyueApply);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        swiRcyAdapter = new SwiRcyAdapter();
        // Auto load-more starts on before any data arrives, and requestData switches it after the
        // first page from that page's size.
        swiRcyAdapter.openAutoLoadMore(true);

        rvJieyueApply.setLayoutManager(layoutManager);
        rvJieyueApply.setAdapter(swiRcyAdapter);

        smartRefreshLayout.setEnableRefresh(true);
        // SmartRefreshLayout's own load-more is off, so its empty onLoadMore is never used and
        // paging runs only through the adapter's OnLoadMoreListener below.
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
                // pageIndex is raised before the request so requestData sends the next page, and
                // the error callback undoes the increment.
                pageIndex++;
                requestData(true);
            }
        });
    }

    @Override
    protected void initData() {
        pageIndex = 0;

        // The dialog is only shown on this first load. It is stopped in the replace branch of
        // success or in error.
        LoadingDialog.show(getActivity());
        requestData(false);
    }

    /**
     * Requests page pageIndex of pageSize rows with type "2". isLoadMore decides between appending
     * and replacing. Only the replace branch ends the refresh and stops the dialog.
     */
    private void requestData(boolean isLoadMore) {
        PublicApi.getUniSigLogList("2", pageIndex, pageSize, new ResponseListener() {
            @Override
            public void success(Object data) {
                // Unchecked cast: a payload of any other type throws ClassCastException here.
                ArrayList<SigUnionLogBean> data1 = (ArrayList<SigUnionLogBean>) data;
                // A load-more appends rows, and an empty page calls loadCompleted to end paging. A
                // first load or refresh replaces the rows, and an empty result clears them.
                if (isLoadMore) {
                    if (CommonUtils.hasList(data1)) {
                        ArrayList<IMultiItem> jieyueItems = new ArrayList<>();

                        for (SigUnionLogBean sigUnionLogBean : data1) {
                            JieyueItem signupItem = new JieyueItem(sigUnionLogBean);
                            jieyueItems.add(signupItem);
                        }

                        swiRcyAdapter.addData(jieyueItems);
                    } else {
                        swiRcyAdapter.loadCompleted();
                    }
                } else {
                    if (CommonUtils.hasList(data1)) {
                        ArrayList<IMultiItem> jieyueItems = new ArrayList<>();

                        for (SigUnionLogBean sigUnionLogBean : data1) {
                            JieyueItem signupItem = new JieyueItem(sigUnionLogBean);
                            jieyueItems.add(signupItem);
                        }

                        swiRcyAdapter.setData(jieyueItems);

                        // A full first page keeps paging on, and a shorter one means no further
                        // page. For example, 10 rows with pageSize 10 keeps auto load-more on, and
                        // 7 rows turns it off.
                        if (data1.size() >= pageSize) {
                            swiRcyAdapter.openAutoLoadMore(true);
                        } else {
                            swiRcyAdapter.openAutoLoadMore(false);
                        }
                    } else {
                        swiRcyAdapter.setData(new ArrayList<>());
                        swiRcyAdapter.openAutoLoadMore(false);
                    }

                    finishRefresh();
                    LoadingDialog.stop();
                }
            }

            @Override
            public void error(String msg) {
                // Rolls back the page that failed. For example, a failed request for page 3 sets
                // pageIndex back to 2, so the next load-more asks for page 3 again. Both load-more
                // and first-load failures show msg as a toast.
                if (isLoadMore) {
                    pageIndex--;
                }
                finishRefresh();
                LoadingDialog.stop();
                ToastUtils.show(msg);
            }
        });
    }

    private void finishRefresh() {
        // Acts only while a pull is active, because the first load from initData has no refresh
        // running. The null check covers calls made before initView binds the view.
        if (null != smartRefreshLayout && smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Sends a status change for user_id. On success the list reloads from page 0 without the
     * loading dialog. On failure only a toast is shown and the rows stay as they were.
     */
    private void handlerStatus(String user_id, String status, String type) {
        PublicApi.getUnSigStatus(user_id, status, type, new ResponseListener() {
            @Override
            public void success(Object data) {
                pageIndex = 0;
                requestData(false);
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });
    }


    /**
     * Wraps one SigUnionLogBean and binds it into item_sign_jieyue.
     */
    private class JieyueItem implements IMultiItem {
        private SigUnionLogBean bean;

        public JieyueItem(SigUnionLogBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_sign_jieyue;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder viewHolder) {
            View vDot = viewHolder.find(R.id.vDot);
            TextView tvTitle = viewHolder.find(R.id.tvTitle);
            TextView tvApplyTime = viewHolder.find(R.id.tvApplyTime);
            RelativeLayout rlHandler = viewHolder.find(R.id.rlHandler);
            ImageView ivCover = viewHolder.find(R.id.ivCover);
            TextView tvName = viewHolder.find(R.id.tvName);
            TextView tvID = viewHolder.find(R.id.tvID);
            TextView btnJujueController = viewHolder.find(R.id.btnJujueController);
            TextView btnTongyiController = viewHolder.find(R.id.btnTongyiController);

            TextView tvStatusController = viewHolder.find(R.id.tvStatusController);
            TextView tvApplyPeopleStatus = viewHolder.find(R.id.tvApplyPeopleStatus);

            // is_has_role chooses the branch: 0 gives the result-only layout and 1 gives the
            // handler layout. Any other value skips both branches, so only tvApplyTime is set.
            int is_has_role = bean.getIs_has_role();
            SigUnionLogBean.UnionInfoBean union_info = bean.getUnion_info();
            int status = bean.getStatus();

            if (is_has_role == 0) { //无处理权限，只显示申请结果
                tvTitle.setText(getString(R.string.common_jieyuexiaoxi));

                vDot.setBackground(vDot.getContext().getResources().getDrawable(R.drawable.shape_solid_f6f7fa_cors_4));
                vDot.setVisibility(View.VISIBLE);

                // Result-only rows hide the handler area and show the outcome text instead.
                rlHandler.setVisibility(View.GONE);
                tvApplyPeopleStatus.setVisibility(View.VISIBLE);

                // status 1 and 2 are the values handlerStatus sends. For them the text needs
                // union_info; when it is null tvApplyPeopleStatus is left empty.
                tvApplyPeopleStatus.setText("");
                // Any status other than 0, 1 or 2 keeps the empty text set just above.
                if (status == 0) {
                    tvApplyPeopleStatus.setText(getString(R.string.common_chulizhong));
                } else if (status == 1) {
                    //同意状态
                    if (null != union_info) {
                        String formatStatus = String.format(getString(R.string.common_nfqxxghdjysqhzytg), union_info.getName());
                        tvApplyPeopleStatus.setText(formatStatus);
                    }
                } else if (status == 2) {
                    if (union_info != null) {
                        String formatStatus = String.format(getString(R.string.common_nfqxxghdjysqhzyjj), union_info.getName());
                        tvApplyPeopleStatus.setText(formatStatus);
                    }
                }
            } else if (is_has_role == 1) { //有处理权限，可同意或拒绝
                tvTitle.setText(getString(R.string.main_my_jysq));

                // Handler rows show the applicant's circular image, nickname and "ID:" plus
                // user_uid.
                GlideUtil.getInstance().loadCircleImage(ivCover.getContext(), ivCover, bean.getImages());
                tvName.setText(bean.getNickname());
                tvID.setText("ID:" + bean.getUser_uid());

                rlHandler.setVisibility(View.VISIBLE);
                tvApplyPeopleStatus.setVisibility(View.GONE);

                // Only status 0 shows the two buttons and attaches listeners. Each listener
                // captures this item's bean, so it acts on this row's user_id.
                if (status == 0) {
                    btnJujueController.setVisibility(View.VISIBLE);
                    btnTongyiController.setVisibility(View.VISIBLE);
                    tvStatusController.setVisibility(View.GONE);
                    vDot.setVisibility(View.VISIBLE);
                    vDot.setBackground(vDot.getContext().getResources().getDrawable(R.drawable.shape_solid_e0ff5a_cors_4));

                    btnTongyiController.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Agree sends status "1" and reject sends "2". Both use type "2", the
                            // same type the list is requested with.
                            handlerStatus(bean.getUser_id(), "1", "2");
                        }
                    });

                    btnJujueController.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handlerStatus(bean.getUser_id(), "2", "2");
                        }
                    });
                } else if (status == 1) {
                    // Status 1 and 2 hide the buttons and the dot and show the result in
                    // tvStatusController, with a different text color for each.
                    btnJujueController.setVisibility(View.GONE);
                    btnTongyiController.setVisibility(View.GONE);
                    vDot.setVisibility(View.GONE);
                    tvStatusController.setVisibility(View.VISIBLE);
                    tvStatusController.setText(getString(R.string.yitongyi));
                    tvStatusController.setTextColor(tvStatusController.getContext().getResources().getColor(R.color.color_02D067));
                } else if (status == 2) {
                    btnJujueController.setVisibility(View.GONE);
                    btnTongyiController.setVisibility(View.GONE);
                    vDot.setVisibility(View.GONE);
                    tvStatusController.setVisibility(View.VISIBLE);
                    tvStatusController.setText(getString(R.string.yijujue));
                    tvStatusController.setTextColor(tvStatusController.getContext().getResources().getColor(R.color.black_0000));
                }
            }

            // The apply time is set on every row, whichever branch ran.
            tvApplyTime.setText(bean.getCreated_at());
        }
    }
}
