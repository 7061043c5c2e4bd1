/*
 * Shows a group chat's profile screen: its header details, a short row of members with an invite
 * tile, the rooms tied to the group, and switches for notifications and a group-wide flag. Each
 * onResume fetches the group details from the server, keeps them in infoDetail, and rebuilds the
 * views and both horizontal lists from that response. Notification state is read separately from
 * the RongIM SDK. The click handler reads infoDetail together with the isNotice and isForbid
 * flags, and those flags change only in success callbacks, so the icons stay in step with the last
 * confirmed state. Two inner item classes render the member and room rows and open further screens
 * when tapped.
 */
package com.solvimex.bilinxing.business.message.group;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.GroupChatInfobean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.util.AnimationUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.widget.BaseBianOneDialog;
import com.solvimex.bilinxing.widget.BaseBianjiTitleDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 群资料
 */
public class GroupDataActivity extends MyActivity {
    /**
     * Intent extra key for the group id. initView reads it, and the same id drives the detail
     * request, the RongIM conversation calls, reporting and invitations.
     */
    public static final String GROUP_ID = "group_id";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_data;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    /**
     * Receives MessageBean events and acts only on message code 46. The phone field chooses which
     * of two content strings the single-button dialog shows: "1" picks the first text and any
     * other value picks the second. The title and button text are the same in both cases.
     */
    @Override
    protected void mainEven(MessageBean messageBean) {
        if (messageBean.getMes_code() == 46) {
            if (messageBean.getPhone().equals("1")) {
                final BaseBianOneDialog baseinputDailog1 = new BaseBianOneDialog();
                baseinputDailog1.setTitleTv(getString(R.string.me_room_dialog_tishi));
                baseinputDailog1.setContentTv(getString(R.string.common_yqyfsytzdfhglyjkcl));
                baseinputDailog1.setLeftTv(getString(R.string.homepage_meet_guide_dialog_ok));
                baseinputDailog1.show(getSupportFragmentManager());
            } else {
                final BaseBianOneDialog baseinputDailog1 = new BaseBianOneDialog();
                baseinputDailog1.setTitleTv(getString(R.string.me_room_dialog_tishi));
                baseinputDailog1.setContentTv(getString(R.string.common_yqyfsytzdfjkcl));
                baseinputDailog1.setLeftTv(getString(R.string.homepage_meet_guide_dialog_ok));
                baseinputDailog1.show(getSupportFragmentManager());
            }
        }
    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {
    }

    @Override
    protected void initView() {
        // findView has to run first because every later line in this method uses the bound views.
        findView();
        leftTitle.setText(getString(R.string.common_qunziliao));
        getGroupId = getIntent().getStringExtra(GROUP_ID);
        // Without a group id nothing on this screen can load, so the activity finishes and returns
        // before the lists are set up.
        if (getGroupId==null){
            finish();
            return;
        }
        // A RecyclerView cannot share a layout manager with another one, so each horizontal list
        // gets its own manager and its own adapter.
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        roomLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        swiRcyAdapter = new SwiRcyAdapter();
        roomAdapter = new SwiRcyAdapter();
        membersRecy.setLayoutManager(linearLayoutManager);
        membersRecy.setAdapter(swiRcyAdapter);
        groupRoom.setLayoutManager(roomLayoutManager);
        groupRoom.setAdapter(roomAdapter);
        rightImage.setBackgroundResource(R.drawable.delted_share);
        // Tapping the dimmed overlay itself dismisses it, just like the cancel button in
        // onViewClicked.
        quanjuRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quanjuRl.setVisibility(View.GONE);
            }
        });
        // The language is read once here. onResume compares it with "en-US" to shrink one label.
        languageType = ErBanApp.instance.getLanguageType();
    }

    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager roomLayoutManager;
    private SwiRcyAdapter swiRcyAdapter;
    private SwiRcyAdapter roomAdapter;
    /**
     * Group id taken from the intent. It does not change while this screen is open.
     */
    private String getGroupId;

    @Override
    protected void initData() {
    }

    /**
     * Stays empty until initView reads the app's language.
     */
    private String languageType = "";

    @Override
    protected void onResume() {
        super.onResume();
        // Details are fetched on every resume, not only once, so changes made on screens opened
        // from here appear after the user comes back. Each success replaces infoDetail and resets
        // the data of both adapters.
        PublicApi.getGroupChatDetail(getGroupId, new ResponseListener() {
            @Override
            public void success(Object object) {
                infoDetail = (GroupChatInfobean) object;
                // A member_type of "0" hides the row with the ban-all switch and the left icon;
                // any other value shows them. With "en-US" the label shrinks to 9, which
                // TextView.setTextSize(float) treats as sp.
                if (infoDetail.getMember_type().equals("0")) {
                    quanxunJiny.setVisibility(View.GONE);
                    groupleftImage.setVisibility(View.GONE);
                } else {
                    quanxunJiny.setVisibility(View.VISIBLE);
                    if ("en-US".equals(languageType)) {
                        tvQunGuan.setTextSize(9);
                    }
                    groupleftImage.setVisibility(View.VISIBLE);
                }
                // A member_type of "2" hides the title-bar button and its container, so the bottom
                // panel opened through right_rl cannot be reached.
                if (infoDetail.getMember_type().equals("2")) {
                    rightImage.setVisibility(View.GONE);
                    rightRl.setVisibility(View.GONE);
                } else {
                    rightImage.setVisibility(View.VISIBLE);
                    rightRl.setVisibility(View.VISIBLE);
                }
                // isForbid mirrors is_forbid_words. "0" gives false with the message_out image,
                // and any other value gives true with message_open. The allBanned click then flips
                // from this state.
                if (infoDetail.getInfo().getIs_forbid_words().equals("0")) {
                    allBanned.setImageResource(R.drawable.message_out);
                    isForbid = false;
                } else {
                    allBanned.setImageResource(R.drawable.message_open);
                    isForbid = true;
                }
                GlideUtil.getInstance().loadCircleImage(getContext(), groupImage, infoDetail.getInfo().getGroup_chat_image());
                groupName.setText(infoDetail.getInfo().getGroup_chat_name());
                groupId.setText("ID:" + infoDetail.getInfo().getGroup_chat_uid());
                // The notice text is set only when it is non-empty, so an empty notice leaves
                // whatever text the view already holds.
                if (infoDetail.getInfo().getNotice_content() != null && !infoDetail.getInfo().getNotice_content().equals("")) {
                    groupGg.setText(infoDetail.getInfo().getNotice_content());
                }
                // A member count of 12, for example, is shown as "(12)".
                groupNumber.setText("(" + infoDetail.getMember_count() + ")");
                // Notification status comes from the RongIM SDK, not from the group detail
                // response. NOTIFY sets isNotice to false and any other status sets it to true. On
                // error, both the icon and isNotice keep their previous values.
                RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, getGroupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        //消息提醒
                        if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.NOTIFY) {
                            groupMessageImage.setImageResource(R.drawable.message_out);
                            isNotice = false;

                        } else {
                            groupMessageImage.setImageResource(R.drawable.message_open);
                            isNotice = true;
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
                if (infoDetail.getMember_type().equals("0")) {
                    quanxunJiny.setVisibility(View.GONE);
                } else {
                    quanxunJiny.setVisibility(View.VISIBLE);
                    if ("en-US".equals(languageType)) {
                        tvQunGuan.setTextSize(9);
                    }
                }
                // The preview shows at most four members and then the invite tile. For example, 7
                // members give 4 member items plus the footer, 5 in all, and 2 members give 3
                // items.
                List<IMultiItem> itemList = new ArrayList<>();
                if (infoDetail.getMember_list().size() > 4) {
                    members = 4;
                } else {
                    members = infoDetail.getMember_list().size();
                }
                for (int i = 0; i < members; i++) {
                    itemList.add(new GroupMembersItem(infoDetail.getMember_list().get(i).getUser()));
                }
                // The footer item is always added last, so the member list has at least one entry
                // even for an empty member list.
                itemList.add(new GroupMembersItem(true));
                swiRcyAdapter.setData(itemList);
                // With no rooms the room section and its divider are hidden. Otherwise each room
                // becomes one item, in the order the server sent them.
                if (infoDetail.getRoom_list().size() <= 0) {
                    groupRoomLL.setVisibility(View.GONE);
                    roomView.setVisibility(View.GONE);
                } else {
                    groupRoomLL.setVisibility(View.VISIBLE);
                    roomView.setVisibility(View.VISIBLE);
                    List<IMultiItem> itemList2 = new ArrayList<>();
                    for (int i = 0; i < infoDetail.getRoom_list().size(); i++) {
                        itemList2.add(new GroupRoomItem(infoDetail.getRoom_list().get(i)));
                    }
                    roomAdapter.setData(itemList2);
                }
            }

            @Override
            public void error(String code) {
                // On failure the toast shows the returned code. infoDetail keeps its earlier
                // value, which is still null if no request has succeeded yet.
                ToastUtils.show(code);
            }
        });


    }

    /**
     * True when the conversation's status is anything other than NOTIFY. Tapping
     * group_message_image sends the opposite status.
     */
    private boolean isNotice;
    /**
     * True while the server reports the group-wide flag as set. Tapping allBanned sends the
     * opposite value.
     */
    private boolean isForbid;

    /**
     * Null until the first detail request succeeds, then replaced on every successful resume. The
     * click handlers and the invite footer read it.
     */
    GroupChatInfobean infoDetail;

    /**
     * Each listed view id is routed to this one method, which then branches on the clicked id.
     */
    @OnClick({R.id.back, R.id.cancel, R.id.right_rl, R.id.all_members, R.id.group_manager_ll, R.id.group_message_image, R.id.jubao_ll, R.id.allBanned, R.id.clearChat, R.id.tuichu})
    public void onViewClicked(View view) {
        // Every listed click except back and cancel is ignored until the first detail request
        // in onResume has succeeded and set infoDetail. The other handlers below can therefore read
        // infoDetail without null checks.
        if (infoDetail == null && view.getId() != R.id.back && view.getId() != R.id.cancel) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cancel:
                quanjuRl.setVisibility(View.GONE);
                break;
            case R.id.right_rl:
                // Opens the bottom panel: the overlay appears first, then cancelRl slides up from
                // the bottom with a duration argument of 1000.
                quanjuRl.setVisibility(View.VISIBLE);
                cancelRl.setVisibility(View.VISIBLE);
                AnimationUtil.with().bottomMoveToViewLocation(cancelRl, 1000);
                break;
            case R.id.all_members://查看全部群成员
                // The member list screen receives the group id from the details along with
                // member_type.
                LauncherActivity.goToGroupMembersActivity(getContext(), infoDetail.getInfo().getGroup_id(), infoDetail.getMember_type());
                break;
            case R.id.group_manager_ll://群主管理
                // A member_type of "0" cannot open the manager screen. For any other value the
                // whole infoDetail object is passed on.
                if (!infoDetail.getMember_type().equals("0")) {
                    LauncherActivity.goToGroupDetailsActivity(getContext(), infoDetail);
                }
                break;
            case R.id.group_message_image://消息设置
                // If isNotice is true the status goes back to NOTIFY; otherwise it becomes
                // DO_NOT_DISTURB. The icon and flag change only in onSuccess, so a failed call
                // leaves them as they were and shows the error.
                if (isNotice) {
                    RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, getGroupId,
                            Conversation.ConversationNotificationStatus.NOTIFY, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {

                                @Override
                                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                                    groupMessageImage.setImageResource(R.drawable.message_out);
                                    isNotice = false;
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode e) {
                                    ToastUtils.show(e);
                                }
                            });
                } else {
                    RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, getGroupId,
                            Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {

                                @Override
                                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                                    groupMessageImage.setImageResource(R.drawable.message_open);
                                    isNotice = true;
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode e) {
                                    ToastUtils.show(e);
                                }
                            });
                }
                break;
            case R.id.allBanned:
                // Sends "0" when isForbid is true and "1" otherwise, the same values
                // is_forbid_words reports. The other four string arguments are empty. The icon and
                // flag update only after the server confirms, and an error toasts the code.
                if (isForbid) {
                    PublicApi.getGroupupdata(infoDetail.getInfo().getGroup_id(), "", "", "", "", "0", new ResponseListener() {
                        @Override
                        public void success(Object object) {
                            allBanned.setImageResource(R.drawable.message_out);
                            isForbid = false;
                        }

                        @Override
                        public void error(String code) {
                            ToastUtils.show(code);
                        }
                    });
                } else {
                    PublicApi.getGroupupdata(infoDetail.getInfo().getGroup_id(), "", "", "", "", "1", new ResponseListener() {
                        @Override
                        public void success(Object object) {
                            allBanned.setImageResource(R.drawable.message_open);
                            isForbid = true;
                        }

                        @Override
                        public void error(String code) {
                            ToastUtils.show(code);
                        }
                    });
                }
                break;
            case R.id.clearChat://清空聊天记录
                // Nothing is cleared until the right-hand button fires onYesOk. Cancel only closes
                // the dialog.
                BaseBianjiTitleDialog baseBianjiTitleDialog = new BaseBianjiTitleDialog();
                baseBianjiTitleDialog.setTitleTv(getString(R.string.me_room_dialog_tishi));
                baseBianjiTitleDialog.setContentTv(getString(R.string.common_qkcqltjl));
                baseBianjiTitleDialog.setLeftTv(getString(R.string.homepage_search_quxiao));
                baseBianjiTitleDialog.setRightTv(getString(R.string.room_home_upper_more_shut_determine));
                baseBianjiTitleDialog.setOnDisListener(new BaseBianjiTitleDialog.onYesNoOnclickLister() {
                    @Override
                    public void oncanael() {
                        baseBianjiTitleDialog.dismiss();
                    }

                    @Override
                    public void onYesOk() {
                        baseBianjiTitleDialog.dismiss();
                        // A successful clear of local messages shows a toast; a failure changes
                        // nothing on screen.
                        RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, getGroupId, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                toast(getString(R.string.qingchuchenggong));
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        });
                    }
                });
                baseBianjiTitleDialog.show(getSupportFragmentManager());
                break;
            case R.id.jubao_ll://投诉/举报
                // The report screen gets the group id along with the type "group".
                LauncherActivity.goTojubaoActivity(getContext(), getGroupId, "group");
                break;
            case R.id.tuichu://退出群聊
                // The confirmation text joins two string resources. Leaving only starts from
                // onYesOk.
                BaseBianjiTitleDialog basExitgroup = new BaseBianjiTitleDialog();
                basExitgroup.setTitleTv(getString(R.string.me_room_dialog_tishi));
                basExitgroup.setContentTv(getString(R.string.common_shifou) + getString(R.string.common_tuichuqunliao));
                basExitgroup.setLeftTv(getString(R.string.homepage_search_quxiao));
                basExitgroup.setRightTv(getString(R.string.room_home_upper_more_shut_determine));
                basExitgroup.setOnDisListener(new BaseBianjiTitleDialog.onYesNoOnclickLister() {
                    @Override
                    public void oncanael() {
                        basExitgroup.dismiss();
                    }

                    @Override
                    public void onYesOk() {
                        basExitgroup.dismiss();
                        // The server quit runs first. Only after it succeeds are the local
                        // messages cleared, message code 45 posted on mEventBus, and the screen
                        // finished. finish does not wait for the clearMessages callback, and that
                        // result is ignored.
                        PublicApi.getGroupQuit(getGroupId, new ResponseListener() {
                            @Override
                            public void success(Object object) {
                                RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, getGroupId, new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                    }
                                });
                                MessageBean messageBean = new MessageBean();
                                messageBean.setMes_code(45);
                                mEventBus.post(messageBean);
                                finish();
                            }

                            @Override
                            public void error(String code) {
                                // When the quit fails, the code is toasted and the screen stays
                                // open.
                                ToastUtils.show(code);
                            }
                        });
                    }
                });
                basExitgroup.show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * The number of member items shown in the preview, capped at four in onResume.
     */
    private int members = 0;
    private ImageView back, groupImage, rightImage, groupleftImage;
    private TextView leftTitle, banner, canael, groupName, groupId, groupMembers, groupNumber, groupGg, tvQunGuan;
    private LinearLayout allMembers, tuichu;
    private RecyclerView membersRecy, groupRoom;
    private ImageView groupMessageImage, allBanned;
    private RelativeLayout clearChat;
    private LinearLayout groupRoomLL, jubaoLl;
    private TitleBar titleBar;
    private View roomView, cacelView;
    private TextView cancel;
    private RelativeLayout cancelRl, quanjuRl, quanxunJiny, rightRl;

    /**
     * Binds each view field by id. findViewById returns null for an id that is not in the layout,
     * and that null is what the field then holds.
     */
    private void findView() {
        back = findViewById(R.id.back);
        groupleftImage = findViewById(R.id.group_left_image);
        leftTitle = findViewById(R.id.left_title);
        canael = findViewById(R.id.canael);
        rightImage = findViewById(R.id.right_image);
        groupImage = findViewById(R.id.group_image);
        groupName = findViewById(R.id.group_name);
        groupId = findViewById(R.id.group_id);
        groupMembers = findViewById(R.id.group_members);
        groupNumber = findViewById(R.id.group_number);
        allMembers = findViewById(R.id.all_members);
        membersRecy = findViewById(R.id.members_recy);
        groupGg = findViewById(R.id.group_gg);
        groupMessageImage = findViewById(R.id.group_message_image);
        banner = findViewById(R.id.banner);
        allBanned = findViewById(R.id.allBanned);
        clearChat = findViewById(R.id.clearChat);
        groupRoom = findViewById(R.id.group_room);
        groupRoomLL = findViewById(R.id.group_room_LL);
        roomView = findViewById(R.id.room_view);
        titleBar = findViewById(R.id.title_bar);
        jubaoLl = findViewById(R.id.jubao_ll);
        tuichu = findViewById(R.id.tuichu);
        cacelView = findViewById(R.id.cacel_view);
        cancel = findViewById(R.id.cancel);
        cancelRl = findViewById(R.id.cancel_rl);
        quanjuRl = findViewById(R.id.quanju_rl);
        quanxunJiny = findViewById(R.id.quanxun_jiny);
        tvQunGuan = findViewById(R.id.tvQunGuan);
        rightRl = findViewById(R.id.right_rl);

    }

    /*
    进入房间的选项
     */
    public class GroupRoomItem implements IMultiItem {

        /**
         * The room that this row shows and opens when tapped.
         */
        RoomBean mRoomBean;

        public GroupRoomItem(RoomBean roomBean) {
            mRoomBean = roomBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.group_room_item;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // Holders can be reused for other rooms, so the open indicator is hidden first and
            // shown again only for opened rooms. Opened rooms also get the animation and the open
            // text, while the others get the alternative status text.
            ImageView isopenImage = holder.findImage(R.id.isOPenRoom);
            TextView isopenTvText = holder.findText(R.id.idopenText);
            ImageView image = holder.findImage(R.id.room_image);
            TextView nameTv = holder.findText(R.id.room_tv);
            TextView idTv = holder.findText(R.id.room_id);
            GlideUtil.getInstance().loadImage(getContext(), image, mRoomBean.getImage());
            isopenImage.setVisibility(View.GONE);
            nameTv.setText(mRoomBean.getName());
            idTv.setText("ID:" + mRoomBean.getRoom_uid());
            if (mRoomBean.isOpened()) {
                isopenTvText.setText(getString(R.string.groupOpenRoom));
                isopenImage.setVisibility(View.VISIBLE);
                AnimationUtil.with().setAnimation(isopenImage);
            } else {
                isopenImage.setVisibility(View.GONE);
                isopenTvText.setText(getString(R.string.me_room_tag_xxz));
            }

            // Tapping a row opens the voice chat screen with the room id and cover image; the last
            // argument is null.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherActivity.goToVoiceChatActivity(getContext(), mRoomBean.getRoom_id(), mRoomBean.getImage(), null);

                }
            });
        }
    }

    /*群成员item
     */
    public class GroupMembersItem implements IMultiItem {

        /**
         * The boolean constructor builds the invite footer and leaves userBean null. The UserBean
         * constructor builds a member item with isfootItem false.
         */
        public GroupMembersItem(boolean isfootItem) {
            this.isfootItem = isfootItem;
        }

        public GroupMembersItem(UserBean userBean) {
            this.userBean = userBean;
        }

        private UserBean userBean;
        private boolean isfootItem;

        @Override
        public int getLayoutRes() {
            return R.layout.group_members_item;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // 每项占屏宽的五分之一
            ViewGroup.LayoutParams layoutParams = holder.find(R.id.group_members).getLayoutParams();

            // The cast drops any fraction. For example, a winWidth of 1080 gives 216 per item, so
            // four members plus the footer fill one screen width.
            layoutParams.width = (int) (ErBanApp.winWidth / 5);
            // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so each item is as tall as the list.
            layoutParams.height = -1;
            LinearLayout memberLL = holder.find(R.id.group_ll);
            // Both layouts are hidden before one is shown, because a reused holder may have been
            // showing the other kind.
            memberLL.setVisibility(View.GONE);
            LinearLayout footLL = holder.find(R.id.foot_ll);
            footLL.setVisibility(View.GONE);
            if (isfootItem) {
                footLL.setVisibility(View.VISIBLE);
            } else {
                memberLL.setVisibility(View.VISIBLE);
                // The first image in the user's list is used as the avatar, and it is loaded only
                // when that list has at least one entry.
                if (userBean.getImages().size() > 0) {
                    GlideUtil.getInstance().loadCircleImage(getContext(), holder.findImage(R.id.members_image), userBean.getImages().get(0));
                }
                holder.findText(R.id.memebers_name).setText(userBean.getNick_name());
            }
            // Both click listeners are attached on every bind, but only the visible layout can
            // receive taps.
            footLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//邀请好友
                    // The invite screen gets the group id and member_type. infoDetail is already
                    // set by the time footer items exist, because they are built from it.
                    if (infoDetail.getMember_type() != null)
                        LauncherActivity.goToGroupInviteFriendsActivity(getContext(), getGroupId, infoDetail.getMember_type());
                }
            });
            memberLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//群名片
                    // Opens the member card for this user within the current group.
                    LauncherActivity.goToGroupMembercardActivity(getActivity(), userBean.getUser_id(), getGroupId);
                }
            });

        }
    }

}
