/*
 * Bottom dialog, hosted by RoomManagerActivity, that lists union members who can be made super
 * managers of one room and lets the user search them by text. requestData fetches members for the
 * search box content and flattens the role_user and user groups into PackageBean rows. It drops
 * the signed-in user and anyone already in userIdList, then replaces the adapter data. Each row's
 * status button sends the setting request for room_id. On success the row is removed and a
 * matching RoleUserListBean is handed to the activity.
 */
package com.solvimex.bilinxing.business.my.union.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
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
import com.solvimex.bilinxing.business.my.union.bean.UnionMemberListBean;
import com.solvimex.bilinxing.business.my.union.bean.UnionShowRoomBean;
import com.solvimex.bilinxing.business.my.union.cell.SearchCell;
import com.solvimex.bilinxing.business.my.union.roommanager.RoomManagerActivity;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:选择成员
 */

public class SelectMemberDialog extends BaseBottomDialog {

    private SearchCell searchCell;
    private RecyclerView rvMember;//成员列表
    private SwiRcyAdapter adapter;
    private String room_id;
    /**
     * Users who already hold the role in this room; members whose user_id matches any entry are
     * left out. A null or empty list disables this filter.
     */
    private List<UnionShowRoomBean.RoleUserListBean> userIdList;

    /**
     * Read only when a row's status button is tapped, as the room that the setting request
     * targets.
     */
    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setUserIdList(List<UnionShowRoomBean.RoleUserListBean> userIdList) {
        this.userIdList = userIdList;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a RoomManagerActivity or this cast throws ClassCastException. The
        // reference receives each newly set manager.
        roomManagerActivity = (RoomManagerActivity) context;
    }

    @Override
    public void bindView(View view) {
        searchCell = view.findViewById(R.id.searchCell);
        rvMember = view.findViewById(R.id.rvMember);

        searchCell.setEditTextHint(getString(R.string.common_union_qingshurusousuoyonghuxinxi));
        searchCell.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard search action reloads, using the current text. Returning true
                // consumes the action; other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    requestData();

                    return true;
                }

                return false;
            }
        });

        // The layout manager and adapter are attached before the first request starts, so the
        // callback always has an adapter to fill.
        rvMember.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SwiRcyAdapter();
        adapter.setEmptyLayout(R.layout.default_empty);
        rvMember.setAdapter(adapter);

        // The loading dialog is shown only for this first load; searches from the keyboard call
        // requestData directly.
        LoadingDialog.show(getContext());
        requestData();
    }

    private void requestData() {
        // Queries with the search box's current text, so the list reflects the latest submitted
        // search.
        PublicApi.getUnionMemberList("", searchCell.getEditContent(), new ResponseListener() {
            @Override
            public void success(Object result) {
                LoadingDialog.stop();
                UnionMemberListBean bean = (UnionMemberListBean) result;
                // A null result leaves the adapter as it was, because neither setData nor
                // loadFailed is called.
                if (bean != null) {
                    List<UnionMemberListBean.RoleUserBean> member = bean.getRole_user();
                    List<IMultiItem> datas = new ArrayList<>();
                    // Both member groups are copied into this one list in server order, role_user
                    // entries first and user entries after.
                    List<UnionMemberListBean.PackageBean> list = new ArrayList<>();
                    if (CommonUtils.hasList(member)) {
                        for (int i = 0; i < member.size(); i++) {
                            UnionMemberListBean.RoleUserBean itemBean = member.get(i);
                            // Skips the entry whose user_id equals the signed-in user's, so that
                            // user never appears as a candidate.
                            if(!itemBean.getUser_id().equals(UserManager.user_id)) {
                                UnionMemberListBean.PackageBean packageBean = new UnionMemberListBean.PackageBean();
                                packageBean.setCreated_at(itemBean.getCreated_at());
                                packageBean.setGender(itemBean.getGender());
                                packageBean.setNickname(itemBean.getNickname());
                                packageBean.setPortrait(itemBean.getPortrait());
                                packageBean.setRole_id(itemBean.getRole_id());
                                packageBean.setUn_id(itemBean.getUn_id());
                                packageBean.setUser_id(itemBean.getUser_id());
                                packageBean.setUuid(itemBean.getUuid());
                                packageBean.setRole_name(itemBean.getRole_name());
                                list.add(packageBean);
                            }
                        }
                    }

                    // Applies the same field-by-field copy and self-exclusion to the second group.
                    List<UnionMemberListBean.UserBean> members = bean.getUser();
                    if (CommonUtils.hasList(members)) {
                        for (int i = 0; i < members.size(); i++) {
                            UnionMemberListBean.UserBean userBean = members.get(i);
                            if(!userBean.getUser_id().equals(UserManager.user_id)) {
                                UnionMemberListBean.PackageBean packageBean = new UnionMemberListBean.PackageBean();
                                packageBean.setCreated_at(userBean.getCreated_at());
                                packageBean.setGender(userBean.getGender());
                                packageBean.setNickname(userBean.getNickname());
                                packageBean.setPortrait(userBean.getPortrait());
                                packageBean.setRole_id(userBean.getRole_id());
                                packageBean.setUn_id(userBean.getUn_id());
                                packageBean.setUser_id(userBean.getUser_id());
                                packageBean.setUuid(userBean.getUuid());
                                packageBean.setRole_name(userBean.getRole_name());
                                list.add(packageBean);
                            }
                        }
                    }

                    if(CommonUtils.hasList(list)) {
                        // Drops members already in userIdList. With list ids A, B, C and
                        // userIdList holding B, only A and C become rows.
                        if(CommonUtils.hasList(userIdList)) {
                            for (int i = 0; i < list.size(); i++) {
                                UnionMemberListBean.PackageBean packageBean = list.get(i);
                                boolean held = false;
                                for (UnionShowRoomBean.RoleUserListBean roleUser : userIdList) {
                                    // held becomes true on any match and stays true; the loop
                                    // checks every entry without stopping early.
                                    held |= packageBean.getUser_id().equals(roleUser.getUser_id());
                                }
                                if(!held) {
                                    datas.add(new MemberItem(packageBean));
                                }
                            }
                        } else {
                            // With no existing holders, every collected member becomes a row.
                            for (int i = 0; i < list.size(); i++) {
                                UnionMemberListBean.PackageBean packageBean = list.get(i);
                                datas.add(new MemberItem(packageBean));
                            }
                        }
                    }

                    // Runs even when nothing is left, in which case it passes an empty list.
                    adapter.setData(datas);
                }
            }

            @Override
            public void error(String error) {
                LoadingDialog.stop();
                // On failure, loadFailed is called and no toast is shown, so the error text never
                // reaches the user.
                adapter.loadFailed();
            }
        });
    }

    private class MemberItem implements IMultiItem {

        private UnionMemberListBean.PackageBean packageBean;

        /**
         * Wraps one PackageBean. convert binds it and wires the status button, and the item itself
         * is the key passed to removeData.
         */
        public MemberItem(UnionMemberListBean.PackageBean bean) {
            this.packageBean = bean;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView ivUserHead = holder.find(R.id.ivUserHead);
            TextView tvUserRole = holder.find(R.id.tvUserRole);
            TextView tvUserName = holder.find(R.id.tvUserName);
            ImageView ivUserGender = holder.find(R.id.ivUserGender);
            TextView tvUserId = holder.find(R.id.tvUserId);
            TextView tvStatus = holder.find(R.id.tvStatus);

            GlideUtil.getInstance().loadCircleImage(ivUserHead.getContext(), ivUserHead, packageBean.getPortrait());
            tvUserName.setText(packageBean.getNickname());
            // Any gender value above 1 shows the girl icon; 1, 0 and lower values show the boy
            // icon. For example, 2 gives girl and 1 gives boy.
            ivUserGender.setImageResource(packageBean.getGender() > 1 ? R.drawable.gender_girl_trends : R.drawable.gender_boy_trends);
            tvUserId.setText("ID: " + packageBean.getUuid());

            String role_name = packageBean.getRole_name();
            // The badge style is chosen by comparing role_name with three localized role strings.
            // Any other name, including null, falls through to the last style.
            if(tvUserRole.getContext().getString(R.string.common_union_huizhang).equals(role_name)){
                tvUserRole.setTextColor(tvUserRole.getContext().getResources().getColor(R.color.color_FE81AE));
                tvUserRole.setBackground(tvUserRole.getContext().getResources().getDrawable(R.drawable.shape_union_role_1));
            } else if(tvUserRole.getContext().getString(R.string.common_union_fuhuizhang).equals(role_name)) {
                tvUserRole.setTextColor(tvUserRole.getContext().getResources().getColor(R.color.color_FE6F6F));
                tvUserRole.setBackground(tvUserRole.getContext().getResources().getDrawable(R.drawable.shape_union_role_2));
            } else if(tvUserRole.getContext().getString(R.string.common_union_chengyuan).equals(role_name)) {
                tvUserRole.setTextColor(tvUserRole.getContext().getResources().getColor(R.color.color_4B85FF));
                tvUserRole.setBackground(tvUserRole.getContext().getResources().getDrawable(R.drawable.shape_union_role_4));
            } else {
                tvUserRole.setTextColor(tvUserRole.getContext().getResources().getColor(R.color.color_00D6AD));
                tvUserRole.setBackground(tvUserRole.getContext().getResources().getDrawable(R.drawable.shape_union_role_3));
            }
            tvUserRole.setText(role_name);
            tvUserRole.setVisibility(View.VISIBLE);

            // Every row gets the same status label and style; nothing here depends on the member's
            // data.
            tvStatus.setText(tvStatus.getContext().getResources().getString(R.string.common_union_sheweichaoguan));
            tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(R.color.main_black));
            tvStatus.setBackground(tvStatus.getContext().getResources().getDrawable(R.drawable.shape_solid_fee652_cors_32));
            tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sets this member as super manager of room_id. Unlike the list request, no
                    // loading dialog is shown.
                    PublicApi.getUnionRoomSuperManagerSetting(room_id, packageBean.getUser_id(), new ResponseListener() {
                        @Override
                        public void success(Object result) {
                            // On success the row is removed from this list, and a bean with the
                            // member's portrait, nickname, user id and uuid is passed to
                            // roomManagerActivity.setAdapterNewData.
                            adapter.removeData(MemberItem.this);
                            UnionShowRoomBean.RoleUserListBean bean = new UnionShowRoomBean.RoleUserListBean();
                            bean.setPortrait(packageBean.getPortrait());
                            bean.setNickname(packageBean.getNickname());
                            bean.setUser_id(packageBean.getUser_id());
                            bean.setUuid(packageBean.getUuid());
                            roomManagerActivity.setAdapterNewData(bean);
                        }

                        // Errors are toasted. Code errors are ignored silently, and the row stays
                        // in place.
                        @Override
                        public void error(String error) {
                            ToastUtils.show(error);
                        }

                        @Override
                        public void onCodeError(int code) {
                        }
                    });
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_union_user;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_union_select_member;
    }

    /**
     * Assigned in onAttach and used only from the status button's success callback.
     */
    private RoomManagerActivity roomManagerActivity;

}
