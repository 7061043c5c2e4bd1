/*
 * Lists the members of one union as a RecyclerView of titled groups, fetched by union_id plus the
 * current search text. requestData calls PublicApi.getUnionMemberList. On success it turns the
 * role_user list, then the user list, into PackageBean rows, puts a GroupTitleItem header before
 * each non-empty group, and hands the whole item list to SwiRcyAdapter. The list is fetched again
 * when the keyboard's search action fires and whenever message code 71 or 72 reaches mainEven;
 * these are the same codes the member details screen reacts to. Tapping a row opens those details
 * with the row's PackageBean in a Bundle.
 */
package com.solvimex.bilinxing.business.my.union.unionmember;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.business.my.union.bean.UnionMemberListBean;
import com.solvimex.bilinxing.business.my.union.cell.SearchCell;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.util.CommonUtils;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class UnionMemberActivity extends MyActivity {

    private SearchCell searchCell;
    private RecyclerView rvContent;
    private List<UnionMemberListBean> mData;
    private SwiRcyAdapter adapter;
    /**
     * Starts empty, then initView replaces it with the "union_id_key" extra, which is null if that
     * extra is missing. Every request sends it unchanged.
     */
    private String union_id = "";

    @Override
    protected void initView() {
        union_id = getIntent().getStringExtra("union_id_key");

        searchCell = findViewById(R.id.searchCell);
        rvContent = findViewById(R.id.rvContent);

        // Both callbacks in requestData use adapter, so it is created here, before any request can
        // be sent.
        initRecyclerView();
        initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_union_member;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.titleBar;
    }

    @Override
    protected void initData() {
        // The loading dialog is shown only for this first load. Reloads from search or from
        // messages run without it, yet both callbacks still call LoadingDialog.stop.
        LoadingDialog.show(this);
        requestData();
    }

    @Override
    protected void backgroundEven(MessageBean mesBean) {
    }

    @Override
    protected void mainEven(MessageBean mesBean) {
        if (null != mesBean) {
            int mes_code = mesBean.getMes_code();

            // Either code triggers a full reload using the current union_id and search text.
            if (mes_code == 71 || mes_code == 72) {
                requestData();
            }
        }
    }

    private void initRecyclerView() {
        mData = new ArrayList<>();
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SwiRcyAdapter();
        rvContent.setAdapter(adapter);
    }

    private void initListener() {
        searchCell.setEditTextHint(getResources().getString(R.string.common_union_qingshurusousuoyonghuxinxi));
        // Only the IME search action reloads the list, and returning true consumes it. Any other
        // action returns false, so the default handling still runs.
        searchCell.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                requestData();
                return true;
            }
            return false;
        });
    }

    private void requestData() {
        // Each request sends whatever the search cell currently holds, so a search typed earlier
        // also filters reloads triggered by messages.
        PublicApi.getUnionMemberList(union_id, searchCell.getEditContent(), new ResponseListener() {
            @Override
            public void success(Object response) {
                LoadingDialog.stop();
                UnionMemberListBean unionINBean = (UnionMemberListBean) response;
                // A null response leaves the previously shown list as it was.
                if (null != unionINBean) {

                    List<UnionMemberListBean.RoleUserBean> role_user = unionINBean.getRole_user();
                    List<IMultiItem> viewType = new ArrayList<>();

                    // A group's header is added only when its list has entries, so an empty
                    // role_user list yields no management title. Example: two role users and three
                    // users give 1 + 2 + 1 + 3 = 7 items, in the order header, 2 rows, header, 3
                    // rows.
                    if (CommonUtils.hasList(role_user)) {
                        viewType.add(new GroupTitleItem(getString(R.string.common_union_gonghuiguanli)));

                        for (int i = 0; i < role_user.size(); i++) {
                            UnionMemberListBean.RoleUserBean bean = role_user.get(i);
                            // Each RoleUserBean, and in the next loop each UserBean, is copied
                            // field by field into a fresh PackageBean. This lets both groups share
                            // one row type and lets the details screen receive a single bean type.
                            UnionMemberListBean.PackageBean packageBean = new UnionMemberListBean.PackageBean();
                            packageBean.setCreated_at(bean.getCreated_at());
                            packageBean.setGender(bean.getGender());
                            packageBean.setNickname(bean.getNickname());
                            packageBean.setPortrait(bean.getPortrait());
                            packageBean.setRole_id(bean.getRole_id());
                            packageBean.setUn_id(bean.getUn_id());
                            packageBean.setUser_id(bean.getUser_id());
                            packageBean.setUuid(bean.getUuid());
                            packageBean.setRole_name(bean.getRole_name());
                            viewType.add(new MemberContentItem(packageBean));
                        }
                    }

                    List<UnionMemberListBean.UserBean> user = unionINBean.getUser();
                    if (CommonUtils.hasList(user)) {
                        viewType.add(new GroupTitleItem(getString(R.string.common_union_member)));

                        for (int i = 0; i < user.size(); i++) {
                            UnionMemberListBean.UserBean bean = user.get(i);
                            UnionMemberListBean.PackageBean packageBean = new UnionMemberListBean.PackageBean();
                            packageBean.setCreated_at(bean.getCreated_at());
                            packageBean.setGender(bean.getGender());
                            packageBean.setNickname(bean.getNickname());
                            packageBean.setPortrait(bean.getPortrait());
                            packageBean.setRole_id(bean.getRole_id());
                            packageBean.setUn_id(bean.getUn_id());
                            packageBean.setUser_id(bean.getUser_id());
                            packageBean.setUuid(bean.getUuid());
                            packageBean.setRole_name(bean.getRole_name());
                            viewType.add(new MemberContentItem(packageBean));
                        }
                    }

                    // Every successful load replaces the whole list; if both lists are empty, an
                    // empty list is set.
                    adapter.setData(viewType);
                }
            }

            @Override
            public void error(String error) {
                LoadingDialog.stop();
                // On failure the dialog is stopped and the adapter is told the load failed. The
                // error text itself is not shown by this code.
                adapter.loadFailed();
            }
        });
    }

    /**
     * Header row that shows a group title, using the item_union_member_header layout.
     */
    private static class GroupTitleItem implements IMultiItem {

        private String titleName;
        public GroupTitleItem(String titleName) {
            this.titleName = titleName;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            TextView tvGroupTitle = holder.find(R.id.tvGroupTitle);
            tvGroupTitle.setText(titleName);
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_union_member_header;
        }
    }

    /**
     * Member row bound from a PackageBean; tapping it opens the member details screen.
     */
    private static class MemberContentItem implements IMultiItem {

        private UnionMemberListBean.PackageBean bean;
        public MemberContentItem(UnionMemberListBean.PackageBean bean) {
            this.bean = bean;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            ImageView ivHead = holder.find(R.id.ivHead);
            TextView tvNickName = holder.find(R.id.tvNickName);
            ImageView ivGender = holder.find(R.id.ivGender);
            TextView tvId = holder.find(R.id.tvId);
            TextView tvRole = holder.find(R.id.tvRole);

            GlideUtil.getInstance().loadCircleImage(ivHead.getContext(), ivHead, bean.getPortrait());
            tvNickName.setText(bean.getNickname());

            int gender = bean.getGender();
            // Gender values above 1 show the girl icon, and every other value, including 0 or
            // negative, shows the boy icon. For example, 2 gives the girl icon and 1 gives the boy
            // icon.
            ivGender.setImageResource(gender > 1 ? R.drawable.gender_girl_trends : R.drawable.gender_boy_trends);
            tvId.setText("ID: " + bean.getUuid());
            // Same role-to-colour mapping as MemberDetailsActivity.setTvRole, but without hiding
            // any views. A change to one mapping has to be repeated in the other to keep the two
            // screens matching.
            String role_name = bean.getRole_name();
            if (tvRole.getContext().getString(R.string.common_union_huizhang).equals(role_name)) {
                tvRole.setTextColor(tvRole.getContext().getResources().getColor(R.color.color_FE81AE));
                tvRole.setBackground(tvRole.getContext().getResources().getDrawable(R.drawable.shape_union_role_1));
            } else if (tvRole.getContext().getString(R.string.common_union_fuhuizhang).equals(role_name)) {
                tvRole.setTextColor(tvRole.getContext().getResources().getColor(R.color.color_FE6F6F));
                tvRole.setBackground(tvRole.getContext().getResources().getDrawable(R.drawable.shape_union_role_2));
            } else if (tvRole.getContext().getString(R.string.common_union_chengyuan).equals(role_name)) {
                tvRole.setTextColor(tvRole.getContext().getResources().getColor(R.color.color_4B85FF));
                tvRole.setBackground(tvRole.getContext().getResources().getDrawable(R.drawable.shape_union_role_4));
            } else {
                tvRole.setTextColor(tvRole.getContext().getResources().getColor(R.color.color_00D6AD));
                tvRole.setBackground(tvRole.getContext().getResources().getDrawable(R.drawable.shape_union_role_3));
            }
            tvRole.setText(role_name);

            // A new listener is set on every bind and replaces the one left from the recycled
            // row's previous item, so a tap always opens the bean currently bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The "packageBean" key and the Bundle wrapper must match what
                    // MemberDetailsActivity reads back from its "bundle" extra.
                    bundle.putSerializable("packageBean", bean);
                    LauncherActivity.gotoUnionMemberDetails(holder.itemView.getContext(), bundle);
                }
            });
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_union_member_content;
        }
    }
}
