/*
 * Lists users who can be invited into a group, page by page, and lets the user tick some and send
 * one invitation request for them. initData loads the first page into the adapter, and the
 * adapter's load-more callback calls getData for each later page, which is appended. Every loaded
 * entry is also kept in mList, and rows toggle the selection flag on those same entry objects. The
 * invite button therefore reads its selection from mList across all pages. After a successful
 * invite it posts a MessageBean with code 46 on the event bus and closes.
 */
package com.solvimex.bilinxing.business.message.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.InviteMembersBean;
import com.solvimex.bilinxing.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupInviteFriendsActivity extends MyActivity {
    @BindView(R.id.left_title)
    TextView leftTitle;
    @BindView(R.id.invite_recy)
    RecyclerView inviteRecy;
    @BindView(R.id.invaiteMembers)
    TextView invaiteMembers;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Required extra: without it initView closes the screen.
     */
    public static final String GROUP_ID = "group_id";
    /**
     * Optional extra copied into memberType; it decides the phone value of the event posted after
     * a successful invite.
     */
    public static final String Member_type = "member_type";
    private SwiRcyAdapter swiRcyAdapter;
    InviteMembersBean membersBean;
    /**
     * Starts at 0, so initData asks for page "0" and each load-more increments first and asks for
     * "1", "2" and so on. The increment stays even when a request fails.
     */
    private int page;
    private String getGroupId;
    /**
     * Holds the same ListBean objects that the row items wrap, so a toggle on a row is seen here
     * when the invite ids are gathered.
     */
    private List<InviteMembersBean.ListBean> mList = new ArrayList<>();
    private String memberType = "0";
    /**
     * Selected-entry count, recomputed from mList on every row click and shown in the invite
     * button's label.
     */
    private int invaiteGroup = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_invite_friends;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        getGroupId = getIntent().getStringExtra(GROUP_ID);
        // Read before the id check, so it keeps the extra's value even when the screen then
        // closes.
        memberType = getIntent().getStringExtra(Member_type);
        if (getGroupId == null) {
            finish();
            return;
        }
        leftTitle.setText(getString(R.string.me_publish_invitation));
        swiRcyAdapter = new SwiRcyAdapter();
        swiRcyAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });
        inviteRecy.setLayoutManager(new LinearLayoutManager(getContext()));
        inviteRecy.setAdapter(swiRcyAdapter);
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @Override
    protected void initData() {
        // Uses setData, replacing whatever the adapter held, while later pages go through addData.
        PublicApi.GetInviteMember(getGroupId, page + "", new ResponseListener() {
            @Override
            public void success(Object object) {
                // The field keeps only this first page's response.
                membersBean = (InviteMembersBean) object;
                mList.addAll(membersBean.getList());
                List<IMultiItem> data = new ArrayList<>();
                // Every entry becomes its own row item around the same ListBean object that went
                // into mList.
                for (int i = 0; i < membersBean.getList().size(); i++) {
                    data.add(new GroupInviteItem(membersBean.getList().get(i)));
                }
                swiRcyAdapter.setData(data);
            }

            @Override
            public void error(String error) {
                ToastUtils.show(error);
            }
        });

    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    /**
     * Triggered by the adapter's load-more callback.
     */
    public void getData() {
        page++;
        PublicApi.GetInviteMember(getGroupId, page + "", new ResponseListener() {
            @Override
            public void success(Object object) {
                // This local hides the field. Appended pages reach the adapter and mList, while
                // membersBean keeps the list from initData.
                InviteMembersBean membersBean = (InviteMembersBean) object;
                mList.addAll(membersBean.getList());
                List<IMultiItem> data = new ArrayList<>();
                for (int i = 0; i < membersBean.getList().size(); i++) {
                    data.add(new GroupInviteItem(membersBean.getList().get(i)));
                }
                // Appends below the rows already shown, unlike setData in initData.
                swiRcyAdapter.addData(data);
            }

            // Load-more failures are silent, unlike initData, which shows the error.
            @Override
            public void error(String error) {

            }
        });
    }

    @OnClick({R.id.back, R.id.invaiteMembers})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.invaiteMembers:
                String userId = "";
                int number = 0;
                // Entries from every loaded page are read here from mList. number just marks that the first id
                // was taken: page + 1 is at least 1, so later ids get a leading comma, e.g.
                // "12,15,20".
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isGroupMember()) {
                        if (number == 0) {
                            number = page + 1;
                            userId = mList.get(i).getUser_id();
                        } else {
                            userId = userId + "," + mList.get(i).getUser_id();
                        }
                    }

                }
                // No request is sent when nothing is selected.
                if (userId.equals("")) {
                    ToastUtils.show(R.string.xuanze_yonghu);
                    return;
                }
                PublicApi.postInviteFriends(getGroupId, userId, new ResponseListener() {
                    @Override
                    public void success(Object object) {
                        // Code 46 is posted with phone "1" when memberType is "0" and "2"
                        // otherwise, so listeners can tell the two callers apart, and then the
                        // screen closes.
                        MessageBean bean = new MessageBean();
                        bean.setMes_code(46);
                        if (memberType.equals("0")) {
                            bean.setPhone("1");
                        } else {
                            bean.setPhone("2");
                        }
                        mEventBus.post(bean);
                        finish();
                    }

                    @Override
                    public void error(String error) {
                        ToastUtils.show(error);
                    }
                });
                break;
        }
    }

    /**
     * Row model around one ListBean, whose selection flag is both shown and changed by its row.
     */
    public class GroupInviteItem implements IMultiItem {
        InviteMembersBean.ListBean listBean;

        public GroupInviteItem(InviteMembersBean.ListBean listBean) {
            this.listBean = listBean;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Only the first image is shown, and only when the list is not empty; otherwise the
            // ImageView keeps whatever it already had.
            if (!listBean.getImages().isEmpty()) {
                GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.group_image), listBean.getImages().get(0));
            }
            holder.findImage(R.id.group_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherActivity.goToUserHomeActivity(getActivity(), listBean.getUser_id());
                }
            });
            holder.findText(R.id.group_name).setText(listBean.getNickname());
            holder.findText(R.id.group_id).setText("ID:" + listBean.getUser_uid());
            ImageView imagetitle = holder.findImage(R.id.friends_check);
            // Three states: is_group_member "1" shows invite_yes and cannot be toggled; otherwise
            // the selection flag picks bd_image when set and no_check when not.
            if (listBean.getIs_group_member().equals("1")) {
                imagetitle.setImageResource(R.drawable.invite_yes);
            } else {
                if (!listBean.isGroupMember()) {
                    imagetitle.setImageResource(R.drawable.no_check);
                } else {
                    imagetitle.setImageResource(R.drawable.bd_image);
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //入群邀请选择
                    if (listBean.getIs_group_member().equals("1")) {
                        ToastUtils.show(getString(R.string.common_yjsqcy));
                    } else {
                        if (!listBean.isGroupMember()) {
                            imagetitle.setImageResource(R.drawable.bd_image);
                            listBean.setGroupMember(true);
                        } else {
                            imagetitle.setImageResource(R.drawable.no_check);
                            listBean.setGroupMember(false);
                        }
                    }
                    // Recounted over all of mList rather than adjusted by one, so the label stays
                    // right across pages. With three selected it reads the invite text plus "(3)",
                    // and with none it shows the plain text. The recount also runs after the toast
                    // branch.
                    invaiteGroup = 0;
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).isGroupMember()) {
                            invaiteGroup = invaiteGroup + 1;
                        }
                    }
                    if (invaiteGroup == 0) {
                        invaiteMembers.setText(getString(R.string.ImmediatelyInvited));
                    } else {
                        invaiteMembers.setText(getString(R.string.ImmediatelyInvited) + "(" + invaiteGroup + ")");
                    }
                }
            });
        }

        @Override
        public int getLayoutRes() {
            return R.layout.group_invite_friends_item;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

}
