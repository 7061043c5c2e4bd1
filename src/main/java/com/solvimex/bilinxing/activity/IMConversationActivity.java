/*
 * Runs a chat screen for one conversation whose target id, title, friend flag and conversation
 * type come from the intent data URI. initView embeds the IM SDK's ConversationFragment and counts
 * today's own messages. It also decides canSend from the friend flag, the user's wealth and charm
 * balances against ErBanApp.initBean limits, or a server check. It then installs a global message
 * interceptor that holds back private sends while canSend is false. Each onResume runs
 * requestData, which sets up the title bar and panels for the type: a read-only view for system
 * chats, member count, forbid-words banner and room list for groups, and the follow bar and
 * current-room cell for private chats. isFriends, isFlows and canSend are shared across the
 * interceptor, click handlers and EventBus handlers, and the global listener and interceptor are
 * cleared on back press and on event code 45.
 */
package com.solvimex.bilinxing.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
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
import com.solvimex.bilinxing.bean.StringBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.UserHomeBean;
import com.solvimex.bilinxing.business.homepage.cell.InRoomCell;
import com.solvimex.bilinxing.dialog.GetPrivateRedDialog;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.mess.KKCancelForbidWords;
import com.solvimex.bilinxing.im.mess.KKForbidWords;
import com.solvimex.bilinxing.im.mess.KKPrivateChatFollow;
import com.solvimex.bilinxing.im.plugin.GiftPlugin;
import com.solvimex.bilinxing.im.plugin.RedPlugin;
import com.solvimex.bilinxing.manager.BuryingPointManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.AnimationUtil;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.ThreadUtils;
import com.solvimex.bilinxing.util.TimeUtil;
import com.solvimex.bilinxing.util.Utlis;

import io.rong.imkit.MessageInterceptor;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class IMConversationActivity extends MyActivity implements ConversationClickListener {

    private TitleBar title;
    private RecyclerView roomRecy;

    /**
     * Id of the other user or group, read from the URI's targetId query parameter; it is also
     * copied into GiftPlugin.us_id and RedPlugin.user_id, so those plugins act on this target.
     */
    public  String targetId;
    /**
     * Replaced in initView by the enum named by the URI's last path segment; SYSTEM is only the
     * value before that.
     */
    private Conversation.ConversationType conversationType = Conversation.ConversationType.SYSTEM;
    public  String  titles;
    private SwiRcyAdapter swiRcyAdapter;
    private LinearLayoutManager manager;
    private  RelativeLayout allMembersRl,messageRl,fopcusRl;
    /**
     * Taken from heartIv's drawable in initView, so the layout must give that view an
     * AnimationDrawable or the cast throws.
     */
    private  AnimationDrawable animationDrawable;
    private ImageView heartIv,deltedIv;
    private TextView focusTv;
    private InRoomCell cellInRoom;

    private TextView textMessage;




    private ConversationFragment conversationFragment;
    /**
     * Counts today's messages sent by the current user, found first in local and then in remote
     * history, plus each send the interceptor lets through.
     */
    private int          messageCount = 0;
    /**
     * Starts from the URI flag, becomes true after a follow when the server reports friendship,
     * and is rewritten by follow events with code 48; when true the interceptor skips the
     * chat-record report, but canSend is set separately.
     */
    boolean              isFriends    = false;
    /**
     * Profile of the other user from getUserInfoDetail; getRoomInfo reads it, which is why it is
     * only called once this field is non-null.
     */
    private UserBean         userBean;
    public  boolean          follow_status=false;


    /**
     * Gates private sends in the interceptor; while the server check in initView is pending it
     * stays false, so sends in that window are stored as failed instead of sent.
     */
    boolean  canSend  =false;


    boolean isSendmessage=false;

    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_imconversation;
    }

    @Override
    protected int getBarHeightIdView() {
        return R.id.view;
    }
    /**
     * Whether the current user follows the target, set from getUserInfoDetail's is_follow and
     * after a successful follow; mainEven uses it to decide friendship on follow events.
     */
    boolean isFlows=false;
    /**
     * Reads the intent, attaches the chat fragment, starts the history count, works out canSend
     * and installs the interceptor, in that order; getIntent().getData() must be non-null.
     */
    @Override
    protected void initView() {
        // Must run first, because heartIv and the other views are used later in this method and in
        // requestData.
        findView();
        // Registers this activity as the SDK-wide click listener, so the portrait and message
        // callbacks below receive clicks from the embedded fragment.
        io.rong.imkit.RongIM.getInstance().setConversationClickListener(this);
        targetId = getIntent().getData().getQueryParameter("targetId");
        titles = getIntent().getData().getQueryParameter("title");
        String isF = getIntent().getData().getQueryParameter("isFriends");
        // Locale.US keeps upper-casing stable on every device, for example "private" becomes
        // "PRIVATE"; a segment that names no enum constant throws IllegalArgumentException.
        conversationType = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.US));

        // A failure while attaching the fragment is only printed, and the rest of the setup still
        // runs without a chat view.
        try {
            conversationFragment = new ConversationFragment();
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, conversationFragment);
            transaction.commit();
            conversationFragment.initConversation(targetId,conversationType,new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the exact string "1" counts; a missing parameter or any other value gives false.
        isFriends = "1".equals(isF);
        GiftPlugin.us_id = targetId;
        RedPlugin.user_id = targetId;

        animationDrawable = (AnimationDrawable) heartIv.getDrawable();

        // Count the messages the current user sent in this chat today, first locally and then from the server
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, -1, 20, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                // A message counts when it was sent or received today, has a non-empty target id
                // and was sent by UserManager.user_id.
                for (int i = 0; i < messages.size(); i++) {
                    if (TimeUtil.isToday(messages.get(i).getSentTime()) || TimeUtil.isToday(messages.get(i).getReceivedTime())) {
                        if (!Utlis.isEmp(messages.get(i).getTargetId()) && messages.get(i).getSenderUserId().equals(UserManager.user_id)) {
                            messageCount++;
                        }
                    }
                }
                System.out.println("消息" + messageCount);
                // The remote query starts only after the local one succeeds, so a local error
                // skips the server count and only shows a toast.
                RongIMClient.getInstance().getRemoteHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, 0, 20, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        if (messages != null) {
                            for (int i = 0; i < messages.size(); i++) {
                                if (TimeUtil.isToday(messages.get(i).getSentTime()) || TimeUtil.isToday(messages.get(i).getReceivedTime())) {
                                    if (!Utlis.isEmp(messages.get(i).getTargetId()) && messages.get(i).getSenderUserId().equals(UserManager.user_id)) {
                                        messageCount++;
                                    }
                                }
                            }
                            System.out.println("消息服务" + messageCount);
                        } else {
                            System.out.println("消息服务s" + messages);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        toast(errorCode.toString());
                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                toast(errorCode.toString());
            }
        });

        // Balances are strings on the current user's bean; a missing bean or an empty string
        // counts as 0, while a non-numeric string makes Long.parseLong throw.
        String wealth_balance   = null;
        String charm_balance = null;
        UserBean userBean = UserManager.getInstance().getUserBean();
        if (userBean != null) wealth_balance = userBean.getWealth_balance();
        if (userBean != null) charm_balance = userBean.getCharm_balance();
        long walletBalance = TextUtils.isEmpty(wealth_balance) ? 0 : Long.parseLong(wealth_balance);
        long charmBalance  = TextUtils.isEmpty(charm_balance) ? 0 : Long.parseLong(charm_balance);

        // One balance at or above its limit is enough; for example wealth 500 against limit 1000
        // and an empty charm (0) against limit 200 both fall short, so the server is asked
        // instead.
        if (isFriends || (walletBalance >= ErBanApp.initBean.getWealth_limit() || charmBalance >= ErBanApp.initBean.getCharm_limit())) {
            canSend = true;
        } else {
            // Only a send_status of "1" enables sending; an error reply leaves canSend false.
            PublicApi.postFriendCheckAuth(targetId, new ResponseListener() {
                @Override
                public void success(Object jsonObjec) {
                    StringBean bean = (StringBean) jsonObjec;
                    canSend = "1".equals(bean.getSend_status());
                }
                @Override
                public void error(String msg) {

                }
            });

        }

        // The interceptor is set on the shared RongIM instance; returning false lets the SDK carry
        // on with the message, while true stops it.
        io.rong.imkit.RongIM.getInstance().setMessageInterceptor(new MessageInterceptor() {
            @Override
            public boolean interceptOnInsertOutgoingMessage(Conversation.ConversationType conversationType, String s, Message.SentStatus sentStatus, MessageContent messageContent, long l) {
              return false;

            }

            @Override
            public boolean interceptOnInsertIncomingMessage(Conversation.ConversationType conversationType, String s, String s1, Message.ReceivedStatus receivedStatus, MessageContent messageContent, long l) {
                return false;
            }




            @Override
            public boolean interceptOnSendMessage(Message message) {
                // For non-friends in a private chat whose wealth and charm are both below their
                // limits, each send is also reported to the server; the reply is ignored and does
                // not affect sending.
                if (!isFriends) {
                    String wealthStr = UserManager.getInstance().getUserBean().getWealth_balance();
                    String charmStr = UserManager.getInstance().getUserBean().getCharm_balance();
                    if (message.getConversationType() == Conversation.ConversationType.PRIVATE && (TextUtils.isEmpty(wealthStr) ? 0 : Long.parseLong(wealthStr)) < ErBanApp.initBean.getWealth_limit() && (TextUtils.isEmpty(charmStr) ? 0 : Long.parseLong(charmStr)) < ErBanApp.initBean.getCharm_limit()) {
                        PublicApi.postFriendChatRecord(targetId, new ResponseListener() {
                            @Override
                            public void success(Object jsonObjec) {



                            }

                            @Override
                            public void error(String msg) {

                            }
                        });
                    }
                }

                // A private send is blocked when canSend is false. The SDK-marked status is FAILED, but a
                // message with object name "kk:privater_chat_user" still returns false, so the SDK
                // sends it anyway. Any other content is stored locally as a FAILED outgoing
                // message, and true is returned so the SDK does not send it.
                if (!canSend && message.getConversationType() == Conversation.ConversationType.PRIVATE){
                    message.setSentStatus(Message.SentStatus.FAILED);
                    if (!Utlis.isEmp(message.getObjectName()) && message.getObjectName().equals("kk:privater_chat_user")){
                        return false;
                    }
                    if (!Utlis.isEmp(message.getObjectName()) && message.getObjectName().equals("kk:privater_chat_user")){
                        return false;
                    }
                    RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE,targetId, Message.SentStatus.FAILED,message.getContent(), new RongIMClient.ResultCallback<Message>() {
                        @Override
                        public void onSuccess(Message message) {

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                    return true;
                }else {
                    // Reached for any non-private message and for private messages while canSend
                    // is true, so each message passed on to the SDK adds one to the count.
                    messageCount++;
                }
                return false;
            }

            @Override
            public boolean interceptOnSentMessage(Message message) {
                return false;
            }

            @Override
            public boolean interceptReceivedMessage(Message message, int i, boolean b, boolean b1) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * requestData runs on every resume, so the title, panels and network lookups refresh after
     * returning from pages such as the user or group detail.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    @Override
    protected void backgroundEven(MessageBean event) {
        // Event code 14 carrying another target closes this screen; requestData posts code 14 with
        // this screen's own targetId, which does not match this condition.
        if (event.getMes_code()==14&&!event.getBean().equals(targetId)){
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        // Posts event code 10 on the base class's bus before leaving.
        MessageBean messageBean = new MessageBean();
        messageBean.setMes_code(10);
        mEventBus.post(messageBean);

        // Clears the global listener and interceptor; otherwise they would keep gating sends and
        // handling clicks with this closed screen's state.
        io.rong.imkit.RongIM.setConversationClickListener(null);
        io.rong.imkit.RongIM.getInstance().setMessageInterceptor(null);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void mainEven(MessageBean event) {
        // Code 48 carries a follow message that can change isFriends, and code 55 opens the
        // private red-packet dialog for the given IMbean.
        switch (event.getMes_code()){
            case 48:
                MessageContent bean = (MessageContent) event.getBean();
                if (bean instanceof KKPrivateChatFollow) {
                    String userid=null;
                    String action=null;
                    // The follow payload is either flat or nested under msgContent, so userid and
                    // action are read from whichever level is present.
                    if (((KKPrivateChatFollow) bean).getmContent().getMsgContent() == null) {
                         userid = ((KKPrivateChatFollow) bean).getmContent().getUserid();
                         action = ((KKPrivateChatFollow) bean).getmContent().getAction();
                    } else {
                         userid = ((KKPrivateChatFollow) bean).getmContent().getMsgContent().getUserid();
                         action = ((KKPrivateChatFollow) bean).getmContent().getMsgContent().getAction();
                    }
                    // Applies only to follow messages about this chat's target; action "1" clears
                    // friendship, and any other action sets it to isFlows, so action "0" while
                    // following gives isFriends true.
                    if (userid.equals(targetId)) {
                        if (action.equals("1")) {
                            isFriends=false;
                        } else {
                            if (isFlows){
                                isFriends=true;
                            }else {
                                isFriends=false;
                            }
                        }
                    }
                }

                break;
            case 55:
                IMbean imBean = (IMbean) event.getBean();
                new GetPrivateRedDialog(imBean).show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    /**
     * Binds the views used by this screen; every lookup here must happen before initView or
     * requestData touches the view.
     */
    private  void findView(){
        title= (TitleBar) findViewById(R.id.title);
        heartIv = findViewById(R.id.iv_heart);
        roomRecy = findViewById(R.id.room_recy);
        allMembersRl = findViewById(R.id.all_members_Rl);
        messageRl    = findViewById(R.id.message_Rl);
        textMessage  = findViewById(R.id.text_message);
        fopcusRl  = findViewById(R.id.fopcus_rl);
        deltedIv = findViewById(R.id.delted_iv);
        focusTv = findViewById(R.id.focus_tv);
        cellInRoom = findViewById(R.id.cellInRoom);
    }


    /**
     * Sets the title and posts event code 14 with this target, then sets up the panels for the
     * conversation type; it also re-registers the title bar listener on each call.
     */
    private void requestData() {
        title.setTitle(titles);

        MessageBean messageBean = new MessageBean();
        messageBean.setMes_code(14);
        messageBean.setBean(targetId);
        EventBus.getDefault().post(messageBean);
        // Computed from the intent again with the same rule as in initView, so it equals
        // conversationType.
        String typeStr = getIntent().getData().getLastPathSegment().toUpperCase(Locale.US);

        // System conversations, and chatrooms whose target id is "2", hide the rc_extension input
        // area, which leaves them read-only.
        if (Conversation.ConversationType.valueOf(typeStr) == Conversation.ConversationType.SYSTEM || (Conversation.ConversationType.valueOf(typeStr) == Conversation.ConversationType.CHATROOM && targetId.equals("2"))) {
            findViewById(R.id.rc_extension).setVisibility(View.GONE);
            title.setTitle(titles);
        } else if (Conversation.ConversationType.valueOf(typeStr) == Conversation.ConversationType.GROUP) {
            title.setRightIcon(R.drawable.group_image_zili);
            title.setTitle(titles);

            // The detail reply fills the room list with one GroupRoomItem per room, and an error
            // shows the not-in-this-group toast.
            PublicApi.getGroupChatDetail(targetId, new ResponseListener() {
                @Override
                public void success(Object jsonObjec) {
                    GroupChatInfobean infobean = (GroupChatInfobean) jsonObjec;


                    if (infobean == null) return;


                    if (swiRcyAdapter != null) {
                        List<IMultiItem> data = new ArrayList<>();
                        for (int i = 0; i < infobean.getRoom_list().size(); i++) {
                            data.add(new GroupRoomItem(infobean.getRoom_list().get(i)));
                        }

                        swiRcyAdapter.setData(data);
                    }



                }

                @Override
                public void error(String msg) {

                    ToastUtils.show(getString(R.string.common_nibuzaigaiqunliao));


                }
            });
            // The title gets the member count, for example "Team  (12)"; member_type "0" hides
            // messageRl and shows allMembersRl only when is_forbid_words is "1", and any other
            // member type hides the banner and shows messageRl.
            PublicApi.getGroupChatinfo(targetId, new ResponseListener() {
                @Override
                public void success(Object jsonObjec) {
                    GroupChatInfobean infobean= (GroupChatInfobean) jsonObjec;
                    title.setTitle(titles + "  ("+infobean.getMember_count()+")");
                    if (infobean.getMember_type().equals("0")){
                        messageRl.setVisibility(View.GONE);
                        if (infobean.getInfo().getIs_forbid_words().equals("1")){
                            if (infobean.getMember_type().equals("0")){
                                allMembersRl.setVisibility(View.VISIBLE);
                            }
                        }else {
                            allMembersRl.setVisibility(View.GONE);
                        }
                    }else {
                        allMembersRl.setVisibility(View.GONE);
                        messageRl.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void error(String msg) {

                }
            });
        } else if (Conversation.ConversationType.valueOf(typeStr) == Conversation.ConversationType.PRIVATE) {
            // The enter-private-chat event is reported through both BuryingPointManager calls, and
            // only when an analytics instance is available.
            if (getFirebaseAnalytics() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("event_enter_im_private", getString(R.string.analytics_jrsljm));
                BuryingPointManager.getInstance().setAdjustData("event_enter_im_private",bundle);
                BuryingPointManager.getInstance().firebaseReport(getActivity(), getFirebaseAnalytics(), "event_enter_im_private", getString(R.string.analytics_jrsljm), bundle);
            }

            title.setRightIcon(R.drawable.personal_image);
            // Hides the follow bar if the current user already follows the target; the room lookup
            // runs only when the reply includes a user.
            PublicApi.getUserInfoDetail(targetId, new ResponseListener() {
                @Override
                public void success(Object jsonObjec) {
                    UserHomeBean bean = (UserHomeBean) jsonObjec;
                    userBean = bean.getUser();
                    follow_status  = bean.isFollow_status();
                    boolean isFollow = bean.isIs_follow();
                    if (isFollow){
                        fopcusRl.setVisibility(View.GONE);
                        isFlows=true;
                    }else {
                        fopcusRl.setVisibility(View.VISIBLE);
                        isFlows=false;
                    }
                    if (userBean == null) return;

                     getRoomInfo();
                }

                @Override
                public void error(String msg) {

                }
            });
        }

        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // Private chats open the user's home page; any other type, system included, opens
                // group data with targetId.
                if (Conversation.ConversationType.valueOf(typeStr) == Conversation.ConversationType.PRIVATE) {
                    LauncherActivity.goToUserHomeActivity(getActivity(), targetId);
                } else {
                    LauncherActivity.goToGroupDataActivity(getContext(), targetId);
                }
            }
        });

    }


    /**
     * Shows the cell when the other user is currently in a room and their enable_follow_room is
     * not "0"; the view changes are posted through ThreadUtils.runOnUiThread.
     */
    private void getRoomInfo() {
        PublicApi.getRoomUserCurrent(targetId, new ResponseListener() {
            @Override
            public void success(Object jsonObjec) {
                RoomBean bean= (RoomBean) jsonObjec;
                ThreadUtils.runOnUiThread(()->{
                    if (bean == null || "0".equals(userBean.getEnable_follow_room())){
                        cellInRoom.setVisibility(View.GONE);
                        return;
                    }
                    cellInRoom.setVisibility(View.VISIBLE);
                    // The type label stays empty when the room has no room_type.
                    String type = "";
                    if (bean.getRoom_type()!=null){
                         type = bean.getRoom_type().getType_name();
                    }


                    cellInRoom.setData(bean.getImage(),type,bean.getName());
                    // The click fetches the current room again instead of reusing this bean, so a
                    // user who has since left gets the toast rather than a stale room.
                    cellInRoom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jumpRoom();
                        }
                    });
                });
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    /**
     * Opens the voice chat room the target is in now, passing join_type "1" and target_id in the
     * bundle; a null room or an error shows the not-in-room toast.
     */
    private void jumpRoom() {
        PublicApi.getRoomUserCurrent(targetId, new ResponseListener() {
            @Override
            public void success(Object jsonObjec) {
                RoomBean bean= (RoomBean) jsonObjec;
                if (bean == null){
                    ToastUtils.show(getString(R.string.yonghumuqbzfjn));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("join_type","1");
                bundle.putString("target_id", targetId);
                LauncherActivity.goToVoiceChatActivity(IMConversationActivity.this,bean.getRoom_id(),"",bundle);
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(getString(R.string.yonghumuqbzfjn));
            }
        });
    }
    /**
     * Returning true consumes portrait clicks in private chats and opens that user's home page;
     * other cases return false and keep the SDK default.
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        if (conversationType == Conversation.ConversationType.PRIVATE&&userInfo!=null){

            LauncherActivity.goToUserHomeActivity(getContext(),userInfo.getUserId());
            return true;
        }
        return false;
    }

    /**
     * These callbacks return false so the SDK handles long clicks, message clicks, links and read
     * receipts in its default way.
     */
    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String link, Message message) {
        return false;
    }

    @Override
    public boolean onReadReceiptStateClick(Context context, Message message) {
        return false;
    }

    @OnClick({2131297589, 2131296379, 2131298212, 2131296957, 2131296766})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delted_iv:
                fopcusRl.setVisibility(View.GONE);
                break;
            case R.id.focus_tv:

                // After a successful follow the bar hides, isFlows becomes true and friendship is
                // checked; that check can only set isFriends to true, never back to false.
                PublicApi.followUser(targetId, "0", new ResponseListener() {
                    @Override
                    public void success(Object jsonObjec) {
                        fopcusRl.setVisibility(View.GONE);
                        isFlows=true;
                        PublicApi.getFriendsMsgAuth(targetId, new ResponseListener() {
                            @Override
                            public void success(Object jsonObjec) {
                                // Expects a JSONObject with data.is_friends; a missing key throws
                                // JSONException, which is printed and leaves isFriends unchanged.
                                JSONObject object= (JSONObject) jsonObjec;
                                try {
                                    JSONObject jsonObject = object.getJSONObject("data");
                                    if (jsonObject.getBoolean("is_friends")){
                                        isFriends=true;
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                               }

                            @Override
                            public void error(String msg) {

                            }
                        });
                    }

                    @Override
                    public void error(String msg) {

                        ToastUtils.show(getString(R.string.gzsb));

                    }
                });
                break;
            case R.id.iv_heart:
                LauncherActivity.goToCloseDetailActivity(getActivity(), targetId);
                break;
            case R.id.message_Rl:
                LauncherActivity.goToGroupOfNewsMessageActivity(getContext(),targetId);
                break;

        }
    }

    /**
     * Adapter item for one room of the group; it uses the activity's context and strings to bind
     * the row and open the room when tapped.
     */
    public class GroupRoomItem implements IMultiItem{

        RoomBean mRoomBean;

        public GroupRoomItem(RoomBean roomBean) {
            mRoomBean = roomBean;
        }

        @Override
        public void convert(BaseViewHolder holder) {

            final ImageView isRoom = holder.findImage(R.id.isOPenRoom);
            final TextView idOpenText = holder.findText(R.id.idopenText);
            ImageView roomImage = holder.findImage(R.id.room_image);
            // Each branch below sets the indicator's visibility and label itself, so a reused row
            // never keeps another room's state.
            isRoom.setVisibility(View.GONE);

            GlideUtil.getInstance().loadImage(getContext(),roomImage,mRoomBean.getImage());

            if (mRoomBean.isOpened()){
                idOpenText.setText(getString(R.string.groupOpenRoom));
                isRoom.setVisibility(View.VISIBLE);
                AnimationUtil.with().setAnimation(isRoom);
            }else {
                isRoom.setVisibility(View.GONE);
                idOpenText.setText(getString(R.string.me_room_tag_xxz));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherActivity.goToVoiceChatActivity(getContext(),mRoomBean.getRoom_id(),mRoomBean.getImage(), null);
                }
            });

        }

        @Override
        public int getSpanSize() {
            // Span size 0 is passed to the multi-item adapter as given.
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.user_home_groom_item;
        }
    }



    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public void maEven(MessageBean event) {
        super.maEven(event);
        // Event code 45 clears the global listener and interceptor before finishing, as
        // onBackPressed does, but posts no code 10 event.
        if (event.getMes_code() == 45){
            io.rong.imkit.RongIM.setConversationClickListener(null);
            io.rong.imkit.RongIM.getInstance().setMessageInterceptor(null);
            finish();
        }
    }

    /**
     * Reacts only to incoming group messages: a forbid-words message shows the all-members banner,
     * and a cancel message hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imRongEven(Message message){
        if (message.getConversationType() == Conversation.ConversationType.GROUP){
            if (message.getMessageDirection().getValue() != Message.MessageDirection.SEND.getValue()){
                if (message.getContent() instanceof KKForbidWords) {
                    allMembersRl.setVisibility(View.VISIBLE);
                } else if (message.getContent() instanceof KKCancelForbidWords) {
                    allMembersRl.setVisibility(View.GONE);
                }
            }
        }
    }


}
