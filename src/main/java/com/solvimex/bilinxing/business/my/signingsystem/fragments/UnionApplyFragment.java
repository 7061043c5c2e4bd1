/*
 * Shows a paged list of union join applications in a RecyclerView, fetched from
 * PublicApi.getUnionApplyList ten rows at a time. initData and pull-to-refresh both reset
 * pageIndex to 0 and call requestData(false), which replaces the adapter's rows. The adapter's own
 * auto-load listener advances pageIndex and calls requestData(true), which appends rows. Each
 * response row is wrapped in an UnionApplyItme that binds one item view. When the response's role
 * flag is 1 and an item is pending, its two buttons call handleStatus, which posts the decision
 * and then reloads the first page.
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
import com.solvimex.bilinxing.business.my.signingsystem.bean.UnionApplyBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.GlideUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class UnionApplyFragment extends MyLazyFragment {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvUnionApply;

    private SwiRcyAdapter swiRcyAdapter;

    /**
     * Zero-based page cursor sent with every request. Only initData, a refresh and a successful
     * handleStatus reset it to 0, and the adapter's load-more listener is the only place that
     * advances it.
     */
    private int pageIndex = 0;
    /**
     * Page length sent to the server. It is also the threshold for whether another page may exist:
     * a first page shorter than this turns auto-load off.
     */
    private int pageSize = 10;

    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        rvUnionApply = (RecyclerView) findViewById(R.id.rvUnionApply);

        // Auto-load starts enabled; each non-load-more response then switches it on or off
        // according to how many rows came back.
        swiRcyAdapter = new SwiRcyAdapter();
        swiRcyAdapter.openAutoLoadMore(true);//是否开启自动加载功能
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        rvUnionApply.setLayoutManager(mLinearLayoutManager);
        rvUnionApply.setAdapter(swiRcyAdapter);

        smartRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        // Load-more on the refresh layout stays off, so the empty onLoadMore below never fires;
        // paging runs through the adapter's OnLoadMoreListener instead.
        smartRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request so a pull always fetches the first page, and
                // requestData(false) replaces the rows rather than appending them.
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
                // Advanced before the request, and the error callbacks decrement it so a failed
                // page is asked for again. E.g. after page 0 the cursor becomes 1; a failed call
                // returns it to 0, and the next auto-load asks for page 1 again.
                ++pageIndex;
                requestData(true);
            }
        });
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_union_apply;
    }

    @Override
    protected void initData() {
        // The loading dialog shown here is closed only by the non-load-more branches of
        // requestData's callbacks.
        pageIndex = 0;
        LoadingDialog.show(getActivity());
        requestData(false);
    }

    /**
     * Fetches page pageIndex and applies it. With isLoadMore true it appends rows through addData;
     * with false it replaces them through setData and decides whether auto-load stays on. Only the
     * replace path finishes the pull-to-refresh animation and stops the loading dialog.
     */
    private void requestData(boolean isLoadMore) {
        PublicApi.getUnionApplyList(pageIndex, pageSize, new ResponseListener() {
            @Override
            public void success(Object data) {
                UnionApplyBean unionApplyBean = (UnionApplyBean) data;
                if (isLoadMore) {
                    // A null bean or an empty list on a later page leaves nothing to add, so
                    // loadCompleted is called instead of addData. pageIndex keeps its advanced
                    // value in that case.
                    if ((unionApplyBean != null) && (CommonUtils.hasList(unionApplyBean.getList()))) {
                        // The role flag arrives once per response and is copied into every item of
                        // this page, so all rows from one response render in the same mode.
                        int isHasRole = unionApplyBean.getIs_has_role();
                        List<UnionApplyBean.ListBean> list = unionApplyBean.getList();
                        List<IMultiItem> mRoomMultiItem = new ArrayList<>();
                        for (UnionApplyBean.ListBean bean : list) {
                            mRoomMultiItem.add(new UnionApplyItme(bean, isHasRole));
                        }
                        swiRcyAdapter.addData(mRoomMultiItem);
                    } else {
                        swiRcyAdapter.loadCompleted();
                    }
                } else {
                    if ((unionApplyBean != null) && (CommonUtils.hasList(unionApplyBean.getList()))) {
                        int isHasRole = unionApplyBean.getIs_has_role();
                        List<UnionApplyBean.ListBean> list = unionApplyBean.getList();
                        List<IMultiItem> mRoomMultiItem = new ArrayList<>();
                        for (UnionApplyBean.ListBean bean : list) {
                            mRoomMultiItem.add(new UnionApplyItme(bean, isHasRole));
                        }
                        swiRcyAdapter.setData(mRoomMultiItem);

                        // Example: 10 rows with pageSize 10 keeps auto-load on, since a further
                        // page may exist; 7 rows turns it off.
                        if (unionApplyBean.getList().size() >= pageSize) {
                            swiRcyAdapter.openAutoLoadMore(true);//是否开启自动加载功能
                        } else {
                            swiRcyAdapter.openAutoLoadMore(false);//是否开启自动加载功能
                        }
                    } else {
                        // An empty or missing first page clears any rows left from an earlier
                        // load. It also disables auto-load so that no page 1 request follows.
                        swiRcyAdapter.setData(new ArrayList<>());
                        swiRcyAdapter.openAutoLoadMore(false);
                    }

                    finishRefresh();
                    LoadingDialog.stop();
                }
            }

            @Override
            public void error(String msg) {
                if (isLoadMore) {
                    // Undo the increment made by the load-more listener so the same page is
                    // retried.
                    pageIndex--;
                    swiRcyAdapter.loadCompleted();
                } else {
                    finishRefresh();
                    LoadingDialog.stop();
                }
            }

            @Override
            public void onCodeError(int code, String errorMsg) {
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

    /**
     * 完成刷新了
     */
    private void finishRefresh() {
        // The isRefreshing check lets the initial load and the reload after handleStatus call this
        // even when no pull gesture is active.
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isRefreshing())
                smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Binds one application row, with the mode taken from isHasRole. With 0 it shows the union's
     * cover, name and a status label. With 1 it shows the applicant's avatar and, while the item
     * is pending, reject and agree buttons. Any other role value skips both branches, so only the
     * time and the union line are set.
     */
    private class UnionApplyItme implements com.solvimex.bilinxing.base.adapter.IMultiItem {
        private UnionApplyBean.ListBean bean;

        private int isHasRole;// 0：申请 1 处理

        public UnionApplyItme(UnionApplyBean.ListBean bean, int isHasRole) {
            this.bean = bean;
            this.isHasRole = isHasRole;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            View vDot = holder.find(R.id.vDot);
            TextView tvApplyTime = (TextView) holder.find(R.id.tvApplyTime);
            ImageView ivCover = (ImageView) holder.find(R.id.ivCover);
            TextView tvName = (TextView) holder.find(R.id.tvName);
            TextView tvID = (TextView) holder.find(R.id.tvID);
            TextView btnJujueController = (TextView) holder.find(R.id.btnJujueController);
            TextView btnTongyiController = (TextView) holder.find(R.id.btnTongyiController);
            TextView tvStatusController = (TextView) holder.find(R.id.tvStatusController);
            LinearLayout llApplyPeople = (LinearLayout) holder.find(R.id.llApplyPeople);
            TextView tvStatus = (TextView) holder.find(R.id.tvStatus);
            TextView tvHandlerName = (TextView) holder.find(R.id.tvHandlerName);
            TextView tvUnionNameAndId = (TextView) holder.find(R.id.tvUnionNameAndId);

            UnionApplyBean.ListBean.UnionInfoBean union_info = bean.getUnion_info();
            UnionApplyBean.ListBean.UserInfoBean userInfoBean = bean.getUser_info();
            UnionApplyBean.ListBean.HandlerUserInfoBean handle_user_info = bean.getHandle_user_info();

            // Null when the response carries no handler info, which hides the handler line in role
            // 0.
            final String nickname;
            if (handle_user_info != null) {
                nickname = handle_user_info.getNickname();
            } else {
                nickname = null;
            }

            int status = bean.getStatus();// 0：审核中 1：已同意 2：已拒绝

            // The branches set visibility explicitly instead of relying on layout defaults,
            // because the holder may have been bound to a row of another mode or status before.
            switch (isHasRole) {
                case 0:
                    vDot.setBackground(vDot.getContext().getResources().getDrawable(R.drawable.shape_solid_f6f7fa_cors_4));
                    vDot.setVisibility(View.VISIBLE);
                    if (union_info != null) {
                        GlideUtil.getInstance().loadCornerImage(ivCover.getContext(),
                                ivCover, union_info.getPortrait(), ivCover.getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_6));

                        tvName.setText(union_info.getName());
                        tvID.setText("ID:" + union_info.getUuid());
                        if (!TextUtils.isEmpty(nickname)) {
                            tvHandlerName.setVisibility(View.VISIBLE);
                            // chuliren is a format string; its argument is the nickname prefixed
                            // with a full-width colon.
                            tvHandlerName.setText(String.format(getString(R.string.chuliren), "：" + nickname));
                        } else {
                            tvHandlerName.setVisibility(View.GONE);
                        }
                    } else {
                        // Cleared explicitly so a reused holder does not keep an earlier row's
                        // union image and text.
                        ivCover.setImageDrawable(null);
                        tvName.setText("");
                        tvID.setText("");
                        tvHandlerName.setVisibility(View.GONE);
                    }
                    llApplyPeople.setVisibility(View.VISIBLE);
                    btnJujueController.setVisibility(View.GONE);
                    btnTongyiController.setVisibility(View.GONE);
                    tvStatusController.setVisibility(View.GONE);
                    // Status 0, 1 and 2 select in-progress, agreed and rejected text, and only
                    // agreed uses the green colour. Any other value leaves tvStatus unchanged.
                    switch (status) {
                        case 0://0：审核中
                            tvStatus.setText(getString(R.string.common_chulizhong));
                            tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(R.color.black_0000));
                            break;
                        case 1://1：已同意
                            tvStatus.setText(getString(R.string.yitongyi));
                            tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(R.color.color_02D067));
                            break;
                        case 2://2：已拒绝
                            tvStatus.setText(getString(R.string.yijujue));
                            tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(R.color.black_0000));
                            break;
                    }
                    break;
                case 1:
                    if (userInfoBean != null) {
                        GlideUtil.getInstance().loadCircleImage(ivCover.getContext(), ivCover, userInfoBean.getAvatar());
                        tvName.setText(userInfoBean.getNickname());
                        tvID.setText("ID:" + userInfoBean.getUser_uid());
                    }

                    // In handler mode the handler line and status label are replaced by the
                    // buttons or by tvStatusController below.
                    llApplyPeople.setVisibility(View.GONE);
                    switch (status) {
                        case 0://0：审核中
                            vDot.setBackground(vDot.getContext().getResources().getDrawable(R.drawable.shape_solid_e0ff5a_cors_4));
                            vDot.setVisibility(View.VISIBLE);
                            btnJujueController.setVisibility(View.VISIBLE);
                            btnTongyiController.setVisibility(View.VISIBLE);
                            tvStatusController.setVisibility(View.GONE);

                            // Listeners are attached only for pending items, where the buttons are
                            // visible. Both pass the applicant's user id: true for agree, false
                            // for reject.
                            btnTongyiController.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (userInfoBean != null) {
                                        handleStatus(true, userInfoBean.getUser_id());
                                    }
                                }
                            });
                            btnJujueController.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (userInfoBean != null) {
                                        handleStatus(false, userInfoBean.getUser_id());
                                    }
                                }
                            });
                            break;
                        case 1://1：已同意
                            vDot.setVisibility(View.GONE);
                            btnJujueController.setVisibility(View.GONE);
                            btnTongyiController.setVisibility(View.GONE);
                            tvStatusController.setVisibility(View.VISIBLE);

                            tvStatusController.setText(getString(R.string.yitongyi));
                            tvStatusController.setTextColor(tvStatusController.getContext().getResources().getColor(R.color.color_02D067));
                            break;
                        case 2://2：已拒绝
                            vDot.setVisibility(View.GONE);
                            btnJujueController.setVisibility(View.GONE);
                            btnTongyiController.setVisibility(View.GONE);
                            tvStatusController.setVisibility(View.VISIBLE);

                            tvStatusController.setText(getString(R.string.yijujue));
                            tvStatusController.setTextColor(tvStatusController.getContext().getResources().getColor(R.color.black_0000));
                            break;
                    }

                    break;
            }

            tvApplyTime.setText(bean.getCreated_at());

            if (union_info != null) {
                // The format string receives the union name followed by its uuid in parentheses.
                // E.g. a union named A with uuid 12 inserts A(12).
                tvUnionNameAndId.setText(String.format(getString(R.string.common_sqjrgh), union_info.getName() + "(" + union_info.getUuid() + ")"));
            } else {
                tvUnionNameAndId.setText("");
            }
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_sign_union_apply;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

    }

    /**
     * Sends the decision for one applicant, "1" for agree and "2" for reject. On success it resets
     * to page 0 and reloads, which replaces the list so the handled row shows its new status. No
     * loading dialog is shown for this reload, and a failure only shows the server message as a
     * toast.
     */
    private void handleStatus(boolean isAgree, String user_id) {// 同意/拒绝公会
        PublicApi.getUnionApplyUnionStatus(isAgree ? "1" : "2", user_id, new ResponseListener() {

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

}
