/*
 * Bottom dialog that fetches a union's roles using union_id when its view is bound, and lists each
 * role name as a row. Tapping a row appoints assign_user_id to that role. Both ids come from
 * setContent, so it has to run before bindView. Each request shows the shared loading dialog, and
 * every callback stops it. A successful appointment shows a toast and dismisses the dialog;
 * failures only toast the message.
 */
package com.solvimex.bilinxing.business.my.union.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.business.my.union.bean.RoleListBean;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 角色列表
 */

public class RoleListDialog extends BaseBottomDialog {

    private RelativeLayout rlCancel;
    private TextView tvCancel;
    private RecyclerView rvContent;

    private String union_id;
    private String assign_user_id;//被指定的用户id
    /**
     * union_id is read by the list request in bindView, and assign_user_id by each row's appoint
     * request.
     */
    public void setContent(String union_id, String assign_user_id) {
        this.union_id = union_id;
        this.assign_user_id = assign_user_id;
    }

    private SwiRcyAdapter adapter;
    @Override
    public void bindView(View view) {
        rlCancel = view.findViewById(R.id.rlCancel);
        tvCancel = view.findViewById(R.id.tvCancel);
        rvContent = view.findViewById(R.id.rvContent);

        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SwiRcyAdapter();
        adapter.setEmptyLayout(R.layout.default_empty_top);
        rvContent.setAdapter(adapter);

        // The cancel container and its label both close the dialog, so a tap on either area works.
        rlCancel.setOnClickListener(v -> dismiss());
        tvCancel.setOnClickListener(v -> dismiss());

        LoadingDialog.show(getContext());
        // The request is sent each time bindView runs, so the role list is reloaded whenever the
        // view is created.
        PublicApi.getUnionRoleList(union_id, new ResponseListener() {
            @Override
            public void success(Object result) {
                LoadingDialog.stop();
                // The result is cast to a role list; a result of any other type throws
                // ClassCastException here.
                List<RoleListBean> list = (List<RoleListBean>) result;
                List<IMultiItem> datas = new ArrayList<IMultiItem>();
                // A null or empty list calls loadFailed and never reaches setData.
                if(CommonUtils.hasList(list)) {
                    // The total count is given to every row so that each row can tell whether it
                    // is the last one.
                    int size = list.size();
                    for (int i = 0; i < list.size(); i++) {
                        datas.add(new RoleItem(list.get(i), size));
                    }
                    adapter.setData(datas);
                } else {
                    adapter.loadFailed();
                }
            }

            @Override
            public void error(String error) {
                LoadingDialog.stop();
                ToastUtils.show(error);
            }
        });
    }

    private class RoleItem implements IMultiItem {

        private RoleListBean bean;
        private int size;
        public RoleItem(RoleListBean bean, int size) {
            this.bean = bean;
            this.size = size;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tvName = holder.find(R.id.tvName);
            View vLine = holder.find(R.id.vLine);

            tvName.setText(bean.getRole_name());

            // Hides the divider only on the final row. With 3 roles, positions 0 and 1 keep it and
            // position 2 (size - 1) hides it.
            if(holder.getAdapterPosition() == size - 1){
                vLine.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoadingDialog.show(getContext());
                    // Uses this row's role id together with the user id passed to setContent.
                    PublicApi.getUnionRoleAppoint(assign_user_id, bean.getRole_id(), new ResponseListener() {
                        @Override
                        public void success(Object result) {
                            LoadingDialog.stop();
                            ToastUtils.show(getString(R.string.common_union_rmcgqddcyty));
                            dismiss();
                        }

                        @Override
                        public void error(String error) {
                            LoadingDialog.stop();
                            ToastUtils.show(error);
                        }

                        // Server error codes are handled like other errors: the loading dialog
                        // stops and the message is toasted, while the code itself is ignored.
                        @Override
                        public void onCodeError(int code, String msg) {
                            LoadingDialog.stop();
                            ToastUtils.show(msg);
                        }
                    });
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_union_role;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_union_role_list;
    }

}
