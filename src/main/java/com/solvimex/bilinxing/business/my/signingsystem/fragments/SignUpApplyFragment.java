/*
 * Shows a paged list of sign log entries requested with type "0" and lets a user who holds the
 * role accept or reject an entry whose status is 0. initView connects the adapter and
 * pull-to-refresh, and initData shows a loading dialog and requests page 0. A refresh resets
 * pageIndex and replaces the rows, while the adapter's auto load-more raises pageIndex and appends
 * rows. pageIndex is shared with handlerStatus, which reloads from page 0 after a successful
 * change. A failed list request shows no toast: it only rolls back paging or ends the refresh and
 * dialog. Each row is a QianyueApplyItem that shows union or applicant details, the handler, the
 * status, a union line and a sign duration.
 */
package com.solvimex.bilinxing.business.my.signingsystem.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class SignUpApplyFragment extends MyLazyFragment {


    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvSignUpApply;
    private SwiRcyAdapter swiRcyAdapter;

    /**
     * Zero-based page sent with the next request. It is raised before a load-more request and
     * lowered again when that request fails.
     */
    private int pageIndex = 0;
    /**
     * Rows per request. A first page shorter than this turns auto load-more off.
     */
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_signup;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rvSignUpApply = findViewById(R.id.rvSignUpApply);

        swiRcyAdapter = new SwiRcyAdapter();
        // Auto load-more starts on, and requestData switches it after the first page from that
        // page's size.
        swiRcyAdapter.openAutoLoadMore(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        rvSignUpApply.setLayoutManager(layoutManager);
        rvSignUpApply.setAdapter(swiRcyAdapter);

        smartRefreshLayout.setEnableRefresh(true);
        // The refresh layout's own load-more is off, so its empty onLoadMore is unused and paging
        // goes through the adapter listener below.
        smartRefreshLayout.setEnableLoadMore(false);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 0 and replaces the rows.
                pageIndex = 0;
                requestData(false);
            }
        });

        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageIndex is raised before the request so requestData sends the next page. Both
                // failure callbacks undo it.
                pageIndex++;
                requestData(true);
            }
        });
    }

    @Override
    protected void initData() {
        pageIndex = 0;
        // The dialog appears only on this first load. It is stopped by the replace branch of
        // success or by a failure that is not a load-more.
        LoadingDialog.show(getActivity());
        requestData(false);
    }

    /**
     * Requests page pageIndex with type "0". isLoadMore chooses between appending and replacing.
     * Only the replace paths end the refresh and stop the dialog.
     */
    private void requestData(boolean isLoadMore) {
        PublicApi.getUniSigLogList("0", pageIndex, pageSize, new ResponseListener() {
            @Override
            public void success(Object data) {
                // Unchecked cast: a payload of any other type throws ClassCastException here.
                ArrayList<SigUnionLogBean> data1 = (ArrayList<SigUnionLogBean>) data;
                // Load-more appends, or ends paging with loadCompleted on an empty page. A first
                // load or refresh replaces the rows, and an empty result clears them.
                if (isLoadMore) {
                    if (CommonUtils.hasList(data1)) {
                        ArrayList<IMultiItem> qianyueApplyItems = new ArrayList<>();

                        for (SigUnionLogBean sigUnionLogBean : data1) {
                            QianyueApplyItem signupItem = new QianyueApplyItem(sigUnionLogBean);
                            qianyueApplyItems.add(signupItem);
                        }

                        swiRcyAdapter.addData(qianyueApplyItems);
                    } else {
                        swiRcyAdapter.loadCompleted();
                    }
                } else {
                    if (CommonUtils.hasList(data1)) {
                        ArrayList<IMultiItem> qianyueApplyItems = new ArrayList<>();

                        for (SigUnionLogBean sigUnionLogBean : data1) {
                            QianyueApplyItem signupItem = new QianyueApplyItem(sigUnionLogBean);
                            qianyueApplyItems.add(signupItem);
                        }

                        swiRcyAdapter.setData(qianyueApplyItems);

                        // For example, a first page of 10 rows with pageSize 10 keeps auto
                        // load-more on, and 4 rows turns it off because a short page is the last
                        // one.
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
                // A failed load-more lowers pageIndex, for example from 2 back to 1, and calls
                // loadCompleted to end the adapter's load-more. A failed first load or refresh
                // only ends the spinner and dialog. No message is shown in either case.
                if (isLoadMore) {
                    pageIndex--;
                    swiRcyAdapter.loadCompleted();
                } else {
                    finishRefresh();
                    LoadingDialog.stop();
                }
            }

            // A code error is handled the same way as error. The code value itself is not used.
            @Override
            public void onCodeError(int code) {
                if (isLoadMore) {
                    pageIndex--;
                    swiRcyAdapter.loadCompleted();
                } else {
                    finishRefresh();
                    LoadingDialog.stop();
                }
            }
        });
    }

    private void finishRefresh() {
        // Acts only while a pull is running. The null check covers calls made before initView has
        // bound the view.
        if (null != smartRefreshLayout && smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Sends a status change for user_id. On success the list reloads from page 0 without a dialog.
     * On failure a toast shows msg and the rows stay unchanged.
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
     * Wraps one SigUnionLogBean and binds it into item_sign_qianyue_apply.
     */
    private class QianyueApplyItem implements IMultiItem {
        private SigUnionLogBean bean;

        public QianyueApplyItem(SigUnionLogBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_sign_qianyue_apply;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder viewHolder) {
            View vDot = viewHolder.find(R.id.vDot);
            TextView tvApplyTime = viewHolder.find(R.id.tvApplyTime);
            ImageView ivCover = viewHolder.find(R.id.ivCover);
            TextView tvName = viewHolder.find(R.id.tvName);
            TextView tvID = viewHolder.find(R.id.tvID);
            TextView btnJujueController = viewHolder.find(R.id.btnJujueController);
            TextView btnTongyiController = viewHolder.find(R.id.btnTongyiController);

            LinearLayout llApplyPeople = viewHolder.find(R.id.llApplyPeople);//申请人区域
            TextView tvStatus = viewHolder.find(R.id.tvStatus);
            TextView tvHandlerName = viewHolder.find(R.id.tvHandlerName);

            TextView tvUnionNameAndId = viewHolder.find(R.id.tvUnionNameAndId);
            TextView tvSignTime = viewHolder.find(R.id.tvSignTime);


            int is_has_role = bean.getIs_has_role();
            SigUnionLogBean.HandlerUserInfoBean handle_user_info = bean.getHandle_user_info();
            // handle_user_nickname stays null when handle_user_info is null. The TextUtils.isEmpty
            // checks below therefore guard each handle_user_info.getNickname call.
            String handle_user_nickname = null;
            if (null != handle_user_info) {
                handle_user_nickname = handle_user_info.getNickname();
            }

            SigUnionLogBean.UnionInfoBean union_info = bean.getUnion_info();
            int status = bean.getStatus();

            if (is_has_role == 0) {               //无处理权限，只显示申请结果
                vDot.setBackground(vDot.getContext().getResources().getDrawable(R.drawable.shape_solid_f6f7fa_cors_4));
                vDot.setVisibility(View.VISIBLE);

                //签约信息区域
                if (null != union_info) {
                    // Result-only rows show the union's portrait with a corner radius of qb_px_6,
                    // converted to pixels, plus the union name and "ID:" followed by uuid.
                    GlideUtil.getInstance().loadCornerImage(ivCover.getContext(), ivCover, union_info.getPortrait(), ivCover.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_6));
                    tvName.setText(union_info.getName());
                    tvID.setText("ID:" + union_info.getUuid());

                    //处理人
                    if (!TextUtils.isEmpty(handle_user_nickname)) {
                        tvHandlerName.setVisibility(View.VISIBLE);
                        // The handler's nickname is passed with "：" in front of it, so nickname
                        // "B" fills the format with "：B".
                        String handlePeopleName = String.format(SignUpApplyFragment.this.getString(R.string.chuliren), "：" + handle_user_info.getNickname());
                        tvHandlerName.setText(handlePeopleName);
                    } else {
                        tvHandlerName.setVisibility(View.GONE);
                    }
                } else {
                    // Without union_info the cover, name and ID are cleared and the handler line
                    // is hidden, so a reused row keeps nothing from an earlier bind.
                    ivCover.setImageDrawable(null);
                    tvName.setText("");
                    tvID.setText("");
                    tvHandlerName.setVisibility(View.GONE);
                }

                //申请人区域
                llApplyPeople.setVisibility(View.VISIBLE);
                // Result-only rows always show the applicant area and never show the buttons.
                btnJujueController.setVisibility(View.GONE);
                btnTongyiController.setVisibility(View.GONE);

                // 审核状态
                if (status == 0) {
                    // Each status sets its own text and color. A status other than 0, 1 or 2
                    // leaves tvStatus as it was.
                    tvStatus.setText(getString(R.string.common_chulizhong));
                    tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(R.color.black_0000));
                } else if (status == 1) {
                    tvStatus.setText(getString(R.string.yitongyi));
                    tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(R.color.color_02D067));
                } else if (status == 2) {
                    tvStatus.setText(getString(R.string.yijujue));
                    tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(R.color.black_0000));
                }
            } else if (is_has_role == 1) {          //有处理权限，可同意或拒绝

                //签约信息区域
                GlideUtil.getInstance().loadCircleImage(ivCover.getContext(), ivCover, bean.getImages());
                // Handler rows show the applicant's own circular image, nickname and "ID:" plus
                // user_uid, not the union's details.
                tvName.setText(bean.getNickname());
                tvID.setText("ID:" + bean.getUser_uid());

                if (status == 0) {
                    //申请人区域
                    llApplyPeople.setVisibility(View.GONE);
                    // For status 0 the applicant area is hidden in favor of the two buttons and
                    // the highlighted dot.
                    btnJujueController.setVisibility(View.VISIBLE);
                    btnTongyiController.setVisibility(View.VISIBLE);
                    vDot.setVisibility(View.VISIBLE);
                    vDot.setBackground(vDot.getContext().getResources().getDrawable(R.drawable.shape_solid_e0ff5a_cors_4));

                    btnTongyiController.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Agree sends status "1" and reject sends "2". Both use type "0", the
                            // same type the list is requested with, and each acts on this row's
                            // captured bean.
                            handlerStatus(bean.getUser_id(), "1", "0");
                        }
                    });

                    btnJujueController.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handlerStatus(bean.getUser_id(), "2", "0");
                        }
                    });
                } else if (status == 1) {
                    //申请人区域
                    llApplyPeople.setVisibility(View.VISIBLE);
                    // Status 1 and 2 hide the buttons and the dot and show the applicant area with
                    // the handler line and the result. The handler line is hidden when there is no
                    // nickname.
                    btnJujueController.setVisibility(View.GONE);
                    btnTongyiController.setVisibility(View.GONE);
                    vDot.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(handle_user_nickname)) {
                        tvHandlerName.setVisibility(View.VISIBLE);
                        String handlePeopleName = String.format(SignUpApplyFragment.this.getString(R.string.chuliren), "：" + handle_user_info.getNickname());
                        tvHandlerName.setText(handlePeopleName);
                    } else {
                        tvHandlerName.setVisibility(View.GONE);
                    }
                    tvStatus.setText(getString(R.string.yitongyi));
                    tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(R.color.color_02D067));
                } else if (status == 2) {
                    //申请人区域
                    llApplyPeople.setVisibility(View.VISIBLE);
                    btnJujueController.setVisibility(View.GONE);
                    btnTongyiController.setVisibility(View.GONE);
                    vDot.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(handle_user_nickname)) {
                        tvHandlerName.setVisibility(View.VISIBLE);
                        String handlePeopleName = String.format(SignUpApplyFragment.this.getString(R.string.chuliren), "：" + handle_user_info.getNickname());
                        tvHandlerName.setText(handlePeopleName);
                    } else {
                        tvHandlerName.setVisibility(View.GONE);
                    }
                    tvStatus.setText(getString(R.string.yijujue));
                    tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(R.color.black_0000));
                }
            }

            // The apply time is set on every row, whatever is_has_role and status are.
            tvApplyTime.setText(bean.getCreated_at());

            // Built for every row from one argument, "name(uuid)"; for name "A" and uuid 12 it
            // passes "A(12)". Without union_info the line is cleared.
            if (null != union_info) {
                String signApply = String.format(getString(R.string.common_sqqyghdqyzb), union_info.getName() + "(" + union_info.getUuid() + ")");
                tvUnionNameAndId.setText(signApply);
            } else {
                tvUnionNameAndId.setText("");
            }

            // The sign duration is formatted from getMonth for every row, with no null or range
            // check here.
            String signTime = String.format(getString(R.string.common_qianyueshichang), bean.getMonth());
            tvSignTime.setText(signTime);
        }
    }

}
