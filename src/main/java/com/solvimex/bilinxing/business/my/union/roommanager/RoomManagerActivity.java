/*
 * Lists the managers of one room, taken from the UnionShowRoomBean in the launching intent's
 * bundle, followed by an add row. The rows are built locally from that bean with no request, and
 * tempList holds the managers behind them and is handed to SelectMemberDialog when the add row is
 * tapped. setAdapterNewData appends a manager and rebuilds every row from tempList. Each manager
 * row's cancel button calls the server and, on success, drops that manager from both tempList and
 * the adapter. The current user's entry never gets a row.
 */
package com.solvimex.bilinxing.business.my.union.roommanager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.my.union.bean.UnionShowRoomBean;
import com.solvimex.bilinxing.business.my.union.dialog.SelectMemberDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.DensityUtil;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomManagerActivity extends MyActivity {

    private ImageView ivRoomCover;
    private TextView tvRoomName, tvRoomId;
    private RecyclerView rvContent;
    private SwiRcyAdapter adapter;

    private List<UserBean> mData;
    private int pageIndex = 0;

    private UnionShowRoomBean unionShowRoomBean;

    /**
     * Empty until the bean arrives; it is sent with the cancel request and given to
     * SelectMemberDialog, so both get an empty id when no bean was passed.
     */
    private String room_id = "";
    /**
     * Managers behind the rows; requestData skips the current user, but setAdapterNewData adds
     * without filtering, so it can hold an entry that gets no row.
     */
    private List<UnionShowRoomBean.RoleUserListBean> tempList = new ArrayList<>();

    // Margins the row layout is inflated with, read once before any row is changed.
    private int[] rowMargins;

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_union_room_manager;
    }

    @Override
    protected void initView() {
        // The bean is optional; without it the header keeps its layout defaults and requestData
        // shows the failed state.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            unionShowRoomBean = (UnionShowRoomBean) bundle.getSerializable("unionShowRoomBean");
        }

        ivRoomCover = findViewById(R.id.ivRoomCover);
        tvRoomName = findViewById(R.id.tvRoomName);
        tvRoomId = findViewById(R.id.tvRoomId);
        rvContent = findViewById(R.id.rvContent);

        if (unionShowRoomBean != null) {
            room_id = unionShowRoomBean.getRoom_id();
            GlideUtil.getInstance().loadCornerImage(ivRoomCover.getContext(), ivRoomCover, unionShowRoomBean.getImage(), ivRoomCover.getContext().getResources().getDimensionPixelOffset(R.dimen.qb_px_12));
            tvRoomName.setText(unionShowRoomBean.getName());
            tvRoomId.setText("ID " + unionShowRoomBean.getRoom_uid());
        }

        mData = new ArrayList<>();
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SwiRcyAdapter();
        adapter.setEmptyLayout(R.layout.default_empty);
        rvContent.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // requestData runs synchronously and stops the dialog itself, so the dialog opens and
        // closes within this call.
        LoadingDialog.show(this);
        requestData();
    }

    private void requestData() {
        // The current user's own entry is left out of both the rows and tempList. The add row is
        // always appended when a bean arrived, even if it has no managers; with no bean the
        // failed state shows with no add row.
        if (unionShowRoomBean != null && CommonUtils.hasList(unionShowRoomBean.getRole_user_list())) {
            List<UnionShowRoomBean.RoleUserListBean> role_user_list = unionShowRoomBean.getRole_user_list();
            List<IMultiItem> data = new ArrayList<>();
            for (UnionShowRoomBean.RoleUserListBean bean : role_user_list) {
                if (!bean.getUser_id().equals(UserManager.user_id)) {
                    tempList.add(bean);
                    data.add(new UnionUserItem(bean));
                }
            }
            data.add(new AddLayoutItem());
            adapter.setData(data);
        } else if (unionShowRoomBean != null) {
            List<IMultiItem> data = new ArrayList<>();
            data.add(new AddLayoutItem());
            adapter.setData(data);
        } else {
            adapter.loadFailed();
        }
        LoadingDialog.stop();
    }

    /**
     * Rebuilds all rows from tempList instead of inserting one, so order follows tempList: with A
     * and B held and C passed in, the rows become A, B, C, then the add row.
     */
    public void setAdapterNewData(UnionShowRoomBean.RoleUserListBean bean) {
        tempList.add(bean);

        List<IMultiItem> data = new ArrayList<>();
        for (int i = 0; i < tempList.size(); i++) {
            if (tempList.get(i).getUser_id().equals(UserManager.user_id)) continue;
            data.add(new UnionUserItem(tempList.get(i)));
        }
        data.add(new AddLayoutItem());

        // Old items are cleared and the adapter notified before setData installs the new list.
        if (adapter.getData().size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        adapter.setData(data);
    }

    @Override
    protected void mainEven(MessageBean msg) {
    }

    @Override
    protected void backgroundEven(MessageBean msg) {
    }

    private class UnionUserItem implements IMultiItem {

        private UnionShowRoomBean.RoleUserListBean bean;

        public UnionUserItem(UnionShowRoomBean.RoleUserListBean bean) {
            this.bean = bean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_union_user;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder viewHolder) {
            ImageView ivUserHead = viewHolder.find(R.id.ivUserHead);
            TextView tvUserRole = viewHolder.find(R.id.tvUserRole);
            TextView tvUserName = viewHolder.find(R.id.tvUserName);
            ImageView ivUserGender = viewHolder.find(R.id.ivUserGender);
            TextView tvUserId = viewHolder.find(R.id.tvUserId);
            TextView tvStatus = viewHolder.find(R.id.tvStatus);

            // Only the row at adapter position 0 gets a 10dp top margin; other rows get back the
            // layout's own margins.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
            if (rowMargins == null) {
                rowMargins = new int[]{layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin};
            }
            if (viewHolder.getAdapterPosition() == 0) {
                layoutParams.setMargins(
                        DensityUtil.dip2px(viewHolder.itemView.getContext(), 0),
                        DensityUtil.dip2px(viewHolder.itemView.getContext(), 10),
                        DensityUtil.dip2px(viewHolder.itemView.getContext(), 0),
                        DensityUtil.dip2px(viewHolder.itemView.getContext(), 0));
                viewHolder.itemView.setLayoutParams(layoutParams);
            } else {
                layoutParams.setMargins(rowMargins[0], rowMargins[1], rowMargins[2], rowMargins[3]);
                viewHolder.itemView.setLayoutParams(layoutParams);
            }

            GlideUtil.getInstance().loadCircleImage(ivUserHead.getContext(), ivUserHead, bean.getPortrait());
            // Role and gender views of the shared row layout are hidden on this screen.
            tvUserRole.setVisibility(View.GONE);
            ivUserGender.setVisibility(View.GONE);
            tvUserName.setText(bean.getNickname());
            tvUserId.setText("ID " + bean.getUuid());

            // Every manager row shows the same cancel label and grey style.
            tvStatus.setText(tvStatus.getContext().getResources().getString(R.string.common_union_quxiaochaoguan));
            tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(R.color.white));
            tvStatus.setBackground(tvStatus.getContext().getResources().getDrawable(R.drawable.shape_solid_c8cad0_cors_32));

            tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancels this user's manager role in room_id; nothing local changes until the
                    // server reports success.
                    PublicApi.getUnionRoomSuperManagerCancel(room_id, bean.getUser_id(), new ResponseListener() {
                        @Override
                        public void success(Object o) {
                            // The bean also leaves tempList, so a later rebuild or dialog no
                            // longer includes it; the row is removed by its item object, not by
                            // position.
                            if (CommonUtils.hasList(tempList)) {
                                tempList.remove(bean);
                            }
                            adapter.removeData(UnionUserItem.this);
                        }

                        @Override
                        public void onCodeError(int code) {

                        }

                        @Override
                        public void error(String msg) {
                            // Shows the server's message and keeps the row.
                            ToastUtils.show(msg);
                        }
                    });
                }
            });

        }
    }

    private class AddLayoutItem implements IMultiItem {

        @Override
        public int getLayoutRes() {
            return R.layout.item_union_add;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder viewHolder) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog on each tap, given room_id and the tempList object itself.
                    SelectMemberDialog dialog = new SelectMemberDialog();
                    dialog.setRoom_id(room_id);
                    dialog.setUserIdList(tempList);
                    dialog.show(getSupportFragmentManager(), "SelectMemberDialog");
                }
            });
        }
    }
}
