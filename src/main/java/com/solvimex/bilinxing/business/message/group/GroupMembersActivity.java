/*
 * Loads every member of one group from the server and lays them out in a five-column grid of
 * cells, each with a head and a nickname. The group id read from the intent in initView feeds the
 * member request in initData and also each cell's tap, which opens that member's card in the
 * group. A return from request code 2 reruns initData, so the grid is rebuilt from a fresh
 * response rather than patched.
 */
package com.solvimex.bilinxing.business.message.group;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.solvimex.bilinxing.bean.GroupAllMemberBean;
import com.solvimex.bilinxing.bean.GroupMemberBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * All members of a group (extras "group_id" and "group_type", the viewer's member type), five to
 * a row; a tap opens the member's group card, and a change made there reloads the list.
 */
public class GroupMembersActivity extends MyActivity {
    private SwiRcyAdapter adapter;
    private String groupId;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview_with_titlebar;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        // Read before initData runs and shared with every MemberItem through the outer instance; a
        // missing extra leaves it null, and that null is passed on as is.
        groupId = getIntent().getStringExtra("group_id");
        RecyclerView list = findViewById(R.id.recyclerView);
        adapter = new SwiRcyAdapter();
        // Five columns, so ten members fill two rows.
        list.setLayoutManager(new GridLayoutManager(getContext(), 5));
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        PublicApi.getGroupAllMember(groupId, new ResponseListener() {
            @Override
            public void success(Object o) {
                GroupAllMemberBean bean = (GroupAllMemberBean) o;
                List<IMultiItem> items = new ArrayList<>();
                if (bean != null && bean.getList() != null) {
                    for (GroupMemberBean member : bean.getList()) {
                        // Entries without a user object are skipped, so every MemberItem built
                        // here has a user.
                        if (member.getUser() != null) {
                            items.add(new MemberItem(member.getUser()));
                        }
                    }
                }
                adapter.setData(items);
            }

            @Override
            public void error(String msg) {
                toast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked: any return from request 2, cancelled or not, reloads
        // the whole list.
        if (requestCode == 2) {
            initData();
        }
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {
    }

    @Override
    protected void mainEven(MessageBean messageBean) {
    }

    /** One member: head and nickname. */
    public class MemberItem implements IMultiItem {
        private final UserBean userBean;

        public MemberItem(UserBean userBean) {
            this.userBean = userBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.group_members_item;
        }

        @Override
        public int getSpanSize() {
            return 1;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // The cell layout has a footer part and a member part; this item hides the first and
            // shows the second, so a recycled cell is reset to the member part.
            holder.find(R.id.foot_ll).setVisibility(View.GONE);
            View memberLL = holder.find(R.id.group_ll);
            memberLL.setVisibility(View.VISIBLE);
            // Only the first image is used as the head; a null or empty image list starts no load.
            if (userBean.getImages() != null && userBean.getImages().size() > 0) {
                GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.members_image), userBean.getImages().get(0));
            }
            holder.findText(R.id.memebers_name).setText(userBean.getNick_name());
            memberLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherActivity.goToGroupMembercardActivity(getActivity(), userBean.getUser_id(), groupId);
                }
            });
        }
    }
}
