/*
 * A bottom-sheet dialog that shows a horizontal, paged strip of friends above a conversation-list
 * fragment, and swaps that list for an embedded RongIM chat when a friend or a conversation is
 * tapped. Private chats open only after server checks: a profile fetch sets follow_status, and
 * startConversation asks getFriendsMsgAuth before showConversation adds a new ConversationFragment
 * to the chat container. When a private chat is opened from the conversation list, the user does
 * not follow the target, and both balances are below the configured limits, the server is asked
 * whether sending is allowed, and a global RongIM message interceptor is installed. follow_status,
 * the current fragment and the friend page index are shared across callbacks. bindView registers
 * with EventBus and onDismiss unregisters, clearing the RongIM click listener and the interceptor.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.BaseBottomDialog;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.adapter.BaseViewHolder;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.FollowUserBean;
import com.solvimex.bilinxing.bean.StringBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.bean.UserHomeBean;
import com.solvimex.bilinxing.dialog.GetPrivateRedDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.plugin.GiftPlugin;
import com.solvimex.bilinxing.im.plugin.RedPlugin;
import com.solvimex.bilinxing.main.message.IMXiaoXIFragment;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;

import io.rong.imkit.IMCenter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class IMChatDialog extends BaseBottomDialog {

    /**
     * Written from the profile response before each private chat opens. It is read later by the
     * send interceptor and copied into RedPlugin.isFriend, so each newer open overwrites it for
     * all of these readers.
     */
    public boolean follow_status=false;
    private LinearLayout listLayout;
    private RecyclerView recFriend;
    private FrameLayout friendContainer;
    private LinearLayout chatLayout;
    private ImageView ivBack;
    private TextView tvName;
    private FrameLayout chatContainer;

    @Override
    public void bindView(View view) {
        listLayout = (LinearLayout) view.findViewById( R.id.ll_1 );
        recFriend = (RecyclerView) view.findViewById( R.id.rec_friend );
        friendContainer = (FrameLayout) view.findViewById( R.id.fl_2 );
        chatLayout = (LinearLayout) view.findViewById( R.id.ll_2 );
        ivBack = (ImageView) view.findViewById( R.id.iv_back );
        tvName = (TextView) view.findViewById( R.id.tv_name );
        chatContainer = (FrameLayout) view.findViewById( R.id.fl );
        // Registration is paired with the unregister in onDismiss; while it lasts, maEven receives
        // MessageBean events on the main thread.
        EventBus.getDefault().register( this );
        LinearLayoutManager layoutManager = new LinearLayoutManager( getContext() );
        layoutManager.setOrientation( LinearLayoutManager.HORIZONTAL );
        recFriend.setLayoutManager( layoutManager );
        friendAda = new SwiRcyAdapter();
        friendAda.setEmpty();
        recFriend.setAdapter( friendAda );
        friendAda.openAutoLoadMore( true );
        friendAda.setOnLoadMoreListener( new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page_fre starts at 0, so the first request asks for page "0". Each load-more
                // increments the index before its request, and the error branch decrements it so
                // the same page is asked for again. Example: after page 0, a failed load for page
                // 1 rolls back to 0, and the next scroll asks for page 1 again.
                page_fre++;
                PublicApi.getFriendsUserlist("0", page_fre + "", new ResponseListener() {
                    @Override
                    public void success(Object response) {
                        FollowUserBean data = (FollowUserBean) response;
                        List<UserBean> list = data.getList();
                        List<IMultiItem> items = new ArrayList<>();
                        for (UserBean bean : list) {
                            items.add(new ImChatFriendItem(bean));
                        }
                        // An empty page ends paging through loadCompleted. Any non-empty page is
                        // appended, so paging continues until the server returns no users.
                        if (list.size() == 0) {
                            friendAda.loadCompleted();
                        } else {
                            friendAda.addData(items);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        page_fre--;
                        friendAda.loadFailed();
                    }
                });
            }
        } );
        // The spinner is stopped in both the success and the error callback of this request.
        LoadingDialog.show( getContext() );
        PublicApi.getFriendsUserlist("0", page_fre + "", new ResponseListener() {
            @Override
            public void success(Object response) {
                FollowUserBean data = (FollowUserBean) response;
                List<UserBean> list = data.getList();
                List<IMultiItem> items = new ArrayList<>();
                for (UserBean bean : list) {
                    items.add(new ImChatFriendItem(bean));
                }
                // setData replaces the placeholder set by setEmpty with the first page.
                friendAda.setData(items);
                // More than ten users keeps auto load-more on; ten or fewer turns it off. For
                // example, 11 users keep paging, while exactly 10 disable it.
                if (list.size() > 10) {
                    friendAda.openAutoLoadMore(true);
                } else {
                    friendAda.openAutoLoadMore(false);
                }
                LoadingDialog.stop();
            }

            @Override
            public void error(String msg) {
                LoadingDialog.stop();
            }
        });
        imXiaoXIFragment=new IMXiaoXIFragment();
        // Private conversations first fetch the target's profile to decide whether restrictions
        // apply. Every other conversation type opens directly through startConversation.
        imXiaoXIFragment.setOnClickConvsLister((conversationType, targetId, title) -> {
            if (Conversation.ConversationType.PRIVATE == conversationType) {
                PublicApi.getUserInfoDetail(targetId, new ResponseListener() {
                    @Override
                    public void success(Object response) {
                        UserHomeBean userHomeBean= (UserHomeBean) response;
                        follow_status=userHomeBean.isFollow_status();
                        // The restriction applies only when all three conditions hold: the user
                        // does not follow the target, the wealth balance is below wealth_limit,
                        // and the charm balance is below charm_limit. For example, with wealth 5
                        // against a limit of 100 and charm 3 against a limit of 50, an unfollowed
                        // target takes the auth-check path. If either balance reaches its limit,
                        // the target opens unrestricted.
                        if (!follow_status&&Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance())< ErBanApp.initBean.getWealth_limit()&& Long.parseLong(UserManager.getInstance().getUserBean().getCharm_balance())< ErBanApp.initBean.getCharm_limit()) {
                            PublicApi.postFriendCheckAuth(targetId, new ResponseListener() {
                                @Override
                                public void success(Object response) {
                                    StringBean kekeBean= (StringBean) response;
                                    // Only a send_status of "1" opens the chat. Any other value
                                    // shows a toast and leaves the list visible.
                                    boolean b="1".equals(kekeBean.getSend_status());
                                    if (b){
                                        // The interceptor is global to RongIM, not to this dialog.
                                        // It is replaced on each such open, and cleared in the
                                        // unrestricted branch, on back and in onDismiss.
                                        RongIM.getInstance().setMessageInterceptor(new MessageInterceptor() {
                                            @Override
                                            public boolean interceptOnInsertIncomingMessage(Conversation.ConversationType conversationType, String uId, String targetId, Message.ReceivedStatus receivedStatus, MessageContent content, long msgId) {
                                                return false;
                                            }

                                            @Override
                                            public boolean interceptOnInsertOutgoingMessage(Conversation.ConversationType conversationType, String uId, Message.SentStatus sentStatus, MessageContent content, long msgId) {
                                                return false;
                                            }

                                            @Override
                                            public boolean interceptOnSendMessage(Message message) {
                                                // The condition is evaluated again on every send,
                                                // using the current follow_status and balances.
                                                // While it holds, each outgoing private message also
                                                // reports a chat record for the target captured from
                                                // the clicked conversation.
                                                if (!follow_status&&message.getConversationType() == Conversation.ConversationType.PRIVATE&&Long.parseLong(UserManager.getInstance().getUserBean().getWealth_balance())< ErBanApp.initBean.getWealth_limit()&&Long.parseLong(UserManager.getInstance().getUserBean().getCharm_balance())< ErBanApp.initBean.getCharm_limit()){
                                                    PublicApi.postFriendChatRecord(targetId, new ResponseListener() {
                                                        @Override
                                                        public void success(Object response) {

                                                        }

                                                        @Override
                                                        public void error(String msg) {

                                                        }
                                                    });
                                                }
                                                if (!b){
                                                    message.setSentStatus(Message.SentStatus.FAILED);
                                                    // Messages whose object name is
                                                    // "kk:privater_chat_user" return false, so RongIM
                                                    // sends them normally without the local failed copy.
                                                    if (!Utlis.isEmp(message.getObjectName())&&message.getObjectName().equals("kk:privater_chat_user")){
                                                        return false;
                                                    }
                                                    if (!Utlis.isEmp(message.getObjectName())&&message.getObjectName().equals("kk:privater_chat_user")){
                                                        return false;
                                                    }
                                                    // Stores the content locally as a FAILED outgoing
                                                    // message in the target's private chat, so it shows
                                                    // in the conversation. Returning true then tells
                                                    // RongIM the send was intercepted.
                                                    RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, Message.SentStatus.FAILED,
                                                            message.getContent(), new RongIMClient.ResultCallback<Message>() {
                                                                @Override
                                                                public void onSuccess(Message message) {

                                                                }

                                                                @Override
                                                                public void onError(RongIMClient.ErrorCode errorCode) {

                                                                }
                                                            });
                                                    return true;
                                                }
                                                // Returning false lets RongIM continue its normal
                                                // send.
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
                                        // The input bar view, when it can be found in the chat
                                        // container, is hidden for SYSTEM conversations and shown
                                        // for every other type. When it is null, nothing is
                                        // changed.
                                        startConversation(getContext(), conversationType, targetId, title, getFragmentManager());
                                        View rc_extension = chatContainer.findViewById(R.id.rc_extension);
                                        if (rc_extension==null) return;
                                        if (conversationType.equals(Conversation.ConversationType.SYSTEM)) {
                                            rc_extension.setVisibility(View.GONE);
                                        } else {
                                            rc_extension.setVisibility(View.VISIBLE);
                                        }
                                    }else {
                                        ToastUtils.show(getString(R.string.room_dzhslccxzl));
                                    }
                                }
                                @Override
                                public void error(String msg) {

                                }
                            });

                        }else {
                            // Clears any interceptor left by an earlier restricted chat, so
                            // unrestricted chats send without checks.
                            RongIM.getInstance().setMessageInterceptor(null);
                            startConversation(getContext(), conversationType, targetId, title, getFragmentManager());
                            View rc_extension = chatContainer.findViewById(R.id.rc_extension);
                            if (rc_extension==null) return;
                            if (conversationType.equals(Conversation.ConversationType.SYSTEM)) {
                                rc_extension.setVisibility(View.GONE);
                            } else {
                                rc_extension.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                    @Override
                    public void error(String msg) {

                    }
                });


            } else {
                startConversation(getContext(), conversationType, targetId, title, getFragmentManager());
                View rc_extension = chatContainer.findViewById(R.id.rc_extension);
                if (rc_extension==null) return;
                if (conversationType.equals(Conversation.ConversationType.SYSTEM)) {
                    rc_extension.setVisibility(View.GONE);
                } else {
                    rc_extension.setVisibility(View.VISIBLE);
                }
            }
        });

        imXiaoXIFragment.setTrans(true);
        imXiaoXIFragment.setIs_smal(true);
        FragmentManager childFragmentManager = getChildFragmentManager();
        if (childFragmentManager == null) {
            childFragmentManager = getChildFragmentManager();
        }
        FragmentTransaction mTransaction = childFragmentManager.beginTransaction();
        // The list fragment is added to fl_2 only once. commitNowAllowingStateLoss attaches it
        // synchronously during bindView, even if the state has already been saved.
        if (!imXiaoXIFragment.isAdded()) {
            mTransaction.add(R.id.fl_2, imXiaoXIFragment);
        }
        mTransaction.show(imXiaoXIFragment);
        mTransaction.commitNowAllowingStateLoss();
    }

    /**
     * Handles only mes_code 55, whose payload is cast to IMbean and shown in a
     * GetPrivateRedDialog. All other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void maEven(MessageBean bean) {
        if (bean.getMes_code() == 55) {
            IMbean cutBean= (IMbean) bean.getBean();
            new GetPrivateRedDialog(cutBean).show(getFragmentManager());
        }
    }

    /**
     * The ConversationFragment currently in the chat container. It is removed by hideAll on the
     * next open and by the back button.
     */
    private ConversationFragment fragment;
    /**
     * The index of the last friend page requested; see the load-more listener for how it moves.
     */
    private int page_fre;
    private SwiRcyAdapter friendAda;
    private IMXiaoXIFragment imXiaoXIFragment;


    /**
     * Posts a MessageBean with mes_code 10 to other subscribers. It then clears the RongIM click
     * listener and message interceptor, which are global, so no chat rule from this dialog
     * outlives it.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        MessageBean messageBean = new MessageBean();
        messageBean.setMes_code(10);
        EventBus.getDefault().post(messageBean);
        RongIM.getInstance();
        RongIM.setConversationClickListener(null);
        RongIM.getInstance().setMessageInterceptor(null);
        EventBus.getDefault().unregister( this );
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dia_chat_im;
    }

    /**
     * Stores the target in RedPlugin.user_id before any check. PRIVATE chats go through the
     * server's getFriendsMsgAuth, SYSTEM chats are handed to RoogYunIMManager, and any other type
     * does nothing. The loading dialog shown by the caller is stopped in each callback.
     */
    public void startConversation(final Context context,
                                  final Conversation.ConversationType conversationType,
                                  final String targetId,
                                  final String title,
                                  FragmentManager fragmentManager) {
        RedPlugin.user_id = targetId;
        if (Conversation.ConversationType.PRIVATE == conversationType) {
            PublicApi.getFriendsMsgAuth(targetId, new ResponseListener() {
                @Override
                public void success(Object response) {
                    LoadingDialog.stop();
                    JSONObject object = (JSONObject) response;
                    // If "data", "auth" or "is_friends" is missing, the JSONException is logged
                    // and auth stays 0, so the response is treated as a denial.
                    int auth = 0;
                    boolean isFriends = false;
                    JSONObject dataObject = null;
                    try {
                        dataObject = object.getJSONObject("data");
                        auth = dataObject.getInt("auth");
                        isFriends = dataObject.getBoolean("is_friends");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // auth == 1 opens the embedded chat. A null context or conversation type, or
                    // an empty targetId, throws IllegalArgumentException from inside the callback.
                    if (auth == 1) {
                        if (context != null && !TextUtils.isEmpty(targetId) && conversationType != null) {
                            showConversation(conversationType, targetId, title);
                        } else {
                            throw new IllegalArgumentException();
                        }
                    } else {
                        // On a denial, the server's "msg" is shown as a toast when there is no
                        // fragment manager; otherwise it is shown in a two-button dialog whose
                        // buttons both only dismiss it.
                        if (fragmentManager == null) {
                            try {
                                ToastUtils.show(object.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                        try {
                            baseSystemTitleDialog.setCon(object.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        baseSystemTitleDialog.setzClick(context.getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseSystemTitleDialog.dismiss();

                            }
                        });
                        baseSystemTitleDialog.setyClick(context.getString(R.string.logon_button_qd), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseSystemTitleDialog.dismiss();

                            }
                        });

                        baseSystemTitleDialog.show(fragmentManager);
                    }
                }

                @Override
                public void error(String msg) {
                    LoadingDialog.stop();
                }

                // After the base handling, code 2048 shows a dialog whose confirm button opens
                // LauncherActivity's authentication screen. With no fragment manager, the same
                // text is shown as a toast instead. Other codes only stop the loading dialog.
                @Override
                public void onCodeError(int code) {
                    super.onCodeError(code);
                    LoadingDialog.stop();
                    if (code == 2048) {
                        if (fragmentManager == null) {
                            ToastUtils.show(context.getString(R.string.qingaidekekeyuyingyonghugengju));
                            return;
                        }
                        BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                        baseSystemTitleDialog.setCon(context.getString(R.string.qingaidekekeyuyingyonghugengju));
                        baseSystemTitleDialog.setzClick(context.getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseSystemTitleDialog.dismiss();

                            }
                        });
                        baseSystemTitleDialog.setyClick(context.getString(R.string.logon_button_qd), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LauncherActivity.goToAuthenticationWei(context);
                                baseSystemTitleDialog.dismiss();

                            }
                        });
                        baseSystemTitleDialog.show(fragmentManager);
                    }
                }
            });
        } else if (Conversation.ConversationType.SYSTEM == conversationType) {//系统消息
            LoadingDialog.stop();
            RoogYunIMManager.getInstance().startConversation(getContext(), conversationType, targetId, title, getFragmentManager());
        }
    }

    /**
     * Does nothing unless both layouts were bound. It hides the list, shows the chat header with
     * the title, and points the gift and red-envelope plugins' static ids at the target. The
     * follow state is copied into RedPlugin.isFriend.
     */
    private void showConversation(Conversation.ConversationType conversationType, String targetId, String title) {
        if (listLayout != null && chatLayout != null) {
            listLayout.setVisibility(View.GONE);
            chatLayout.setVisibility(View.VISIBLE);
            tvName.setText(title);
            ConversationFragment fragment = new ConversationFragment();
            Bundle bundle = new Bundle();
            fragment.initConversation(targetId, conversationType, bundle);
            GiftPlugin.us_id = targetId;
            RedPlugin.user_id = targetId;
            RedPlugin.isFriend=follow_status;
            changeFragment(fragment);
            // The field is assigned only after changeFragment, so that hideAll inside it removes
            // the previous chat rather than the new one.
            this.fragment = fragment;
            IMCenter.setConversationClickListener(new ConversationClickListener() {
                @Override
                public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                    // A portrait tap in a private chat with known user info opens that user's home
                    // page and returns true to consume the tap. Every other callback returns
                    // false, leaving RongIM's default handling.
                    if (conversationType == Conversation.ConversationType.PRIVATE&&userInfo!=null) {
                        LauncherActivity.goToUserHomeActivity(getContext(), userInfo.getUserId());
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                    return false;
                }

                @Override
                public boolean onMessageClick(Context context, View view, Message message) {
                    return false;
                }

                @Override
                public boolean onMessageLinkClick(Context context, String s, Message message) {
                    return false;
                }

                @Override
                public boolean onMessageLongClick(Context context, View view, Message message) {
                    return false;
                }

                @Override
                public boolean onReadReceiptStateClick(Context context, Message message) {
                    return false;
                }
            });
        }
    }

    /**
     * Builds one transaction: hideAll removes the previous chat, then the target is added to
     * R.id.fl if needed and shown. The commit is synchronous, so the fragment exists when this
     * returns.
     */
    private void changeFragment(Fragment targetFragment) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        if (childFragmentManager == null) {
            childFragmentManager = getChildFragmentManager();
        }
        FragmentTransaction mTransaction = childFragmentManager.beginTransaction();
        hideAll(mTransaction);
        if (!targetFragment.isAdded()) {
            mTransaction.add(R.id.fl, targetFragment);
        }
        mTransaction.show(targetFragment);
        mTransaction.commitNowAllowingStateLoss();
    }

    /**
     * Uses remove rather than hide, so the previous ConversationFragment is destroyed, not kept.
     * On the first open the field is null and nothing is removed.
     */
    private void hideAll(FragmentTransaction mTransaction) {
        if (fragment != null) {
            mTransaction.remove(fragment);
        }
    }

    /**
     * Back from a chat restores the list and removes the current chat fragment synchronously. It
     * then refreshes the friend strip, clears the global interceptor, and has the list fragment
     * reload its conversations.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        listLayout.setVisibility( View.VISIBLE );
        chatLayout.setVisibility( View.GONE );
        FragmentManager childFragmentManager = getChildFragmentManager();
        if (childFragmentManager == null) {
            childFragmentManager = getChildFragmentManager();
        }
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commitNowAllowingStateLoss();
        friendAda.notifyDataSetChanged();
        RongIM.getInstance().setMessageInterceptor(null);
        imXiaoXIFragment.requestConversationsSystem();
    }

    /**
     * One friend avatar in the horizontal strip. A tap fetches the friend's profile to set
     * follow_status, then opens a private chat titled with the nickname. This path neither checks
     * balances nor changes the message interceptor. The loading dialog it shows is stopped by
     * startConversation's callbacks or by the profile error callback.
     */
    public class ImChatFriendItem implements IMultiItem {
        private UserBean userBean;

        public ImChatFriendItem(UserBean userBean) {
            this.userBean = userBean;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.im_chat_dia_frie_item;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder) {
            ImageView iv = baseViewHolder.findImage( R.id.iv );
            GlideUtil.getInstance().loadCircleImage(getContext(), iv, userBean.gethead());
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoadingDialog.show(iv.getContext());
                    PublicApi.getUserInfoDetail(userBean.getUser_id(), new ResponseListener() {
                        @Override
                        public void success(Object response) {
                            UserHomeBean userHomeBean= (UserHomeBean) response;
                            follow_status=userHomeBean.isFollow_status();
                            startConversation(getContext(), Conversation.ConversationType.PRIVATE, userBean.getUser_id(), userBean.getNickname(), getFragmentManager());
                            View rc_extension = chatContainer.findViewById(R.id.rc_extension);
                            if (rc_extension != null) {
                                rc_extension.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void error(String msg) {
                            LoadingDialog.stop();
                        }
                    });


                }
            });
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }

}
