/*
 * Sets up and drives the app's instant-messaging layer on top of the RongIM SDK: one-time client
 * setup, custom message registration, routing of incoming messages onto EventBus,
 * conversation-list assembly, and sending of text, image and custom messages. init must run first,
 * because it creates the shared EventBus reference that the receive listener and send interceptor
 * installed by setOnReceiveMessageListener post into. Incoming messages flow from the SDK listener
 * through a switch on conversation type and object name, and come out as either a raw Message, a
 * MessageBean tagged with a numeric code, or a RoomMessageBean scoped to the current room. Opening
 * a chat is asynchronous: startConversation checks red-packet permission, picks a global extension
 * module, then goChatUi checks private-chat permission before launching the conversation screen by
 * URI.
 */
package com.solvimex.bilinxing.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.base.utils.Utils;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.RoomMessageBean;
import com.solvimex.bilinxing.bean.GroupChatInfobean;
import com.solvimex.bilinxing.bean.RedPackageCompetenceBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.onetoone.OneToOneManger;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.im.CustomizeMessage;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.im.MyExtensionModule;
import com.solvimex.bilinxing.im.MyExtensionModuleWithRed;
import com.solvimex.bilinxing.im.MyExtensionNoGiftModule;
import com.solvimex.bilinxing.im.mess.KKActivityMessage;
import com.solvimex.bilinxing.im.mess.KKAdNoticeNumMessage;
import com.solvimex.bilinxing.im.mess.KKAllGiftMessage;
import com.solvimex.bilinxing.im.mess.KKAllRedPacketMessage;
import com.solvimex.bilinxing.im.mess.KKApolloPlanMessage;
import com.solvimex.bilinxing.im.mess.KKApplyForceQuitUnionMsgMessage;
import com.solvimex.bilinxing.im.mess.KKApplyJoinUnionMsgMessage;
import com.solvimex.bilinxing.im.mess.KKApplyQuitUnionMsgMessage;
import com.solvimex.bilinxing.im.mess.KKAppointJoinUnionMsgMessage;
import com.solvimex.bilinxing.im.mess.KKAppointPresidentShowMessage;
import com.solvimex.bilinxing.im.mess.KKAuidoRoomMessage;
import com.solvimex.bilinxing.im.mess.KKAuidoRoomUserMessage;
import com.solvimex.bilinxing.im.mess.KKBigRedPacketMessage;
import com.solvimex.bilinxing.im.mess.KKCallFriendMessage;
import com.solvimex.bilinxing.im.mess.KKCallMessage;
import com.solvimex.bilinxing.im.mess.KKCallOtherMessage;
import com.solvimex.bilinxing.im.mess.KKCallRoomMessage;
import com.solvimex.bilinxing.im.mess.KKCancelForbidWords;
import com.solvimex.bilinxing.im.mess.KKCharmRankUpdateMessage;
import com.solvimex.bilinxing.im.mess.KKChatMessage;
import com.solvimex.bilinxing.im.mess.KKCmsAllRedPacket;
import com.solvimex.bilinxing.im.mess.KKCpCancelMessage;
import com.solvimex.bilinxing.im.mess.KKCpReqMessage;
import com.solvimex.bilinxing.im.mess.KKCpRingUpMessage;
import com.solvimex.bilinxing.im.mess.KKDynamicMessage;
import com.solvimex.bilinxing.im.mess.KKFansClubFixFansNameMessage;
import com.solvimex.bilinxing.im.mess.KKFinanceProxyOrderMessage;
import com.solvimex.bilinxing.im.mess.KKForbidWords;
import com.solvimex.bilinxing.im.mess.KKFullFloatScreenMsg;
import com.solvimex.bilinxing.im.mess.KKFullServerBroadcastingMsg;
import com.solvimex.bilinxing.im.mess.KKGroupHandlerMsgTip;
import com.solvimex.bilinxing.im.mess.KKGroupMsgNoticeUserAction;
import com.solvimex.bilinxing.im.mess.KKGroupPositionSuccess;
import com.solvimex.bilinxing.im.mess.KKGroupUnionPositionSuccess;
import com.solvimex.bilinxing.im.mess.KKGroupUpdateSuccess;
import com.solvimex.bilinxing.im.mess.KKGroupUserRankSuccess;
import com.solvimex.bilinxing.im.mess.KKHammerAd;
import com.solvimex.bilinxing.im.mess.KKJoinGroupSuccess;
import com.solvimex.bilinxing.im.mess.KKLookUserMessage;
import com.solvimex.bilinxing.im.mess.KKMeetRoomMsg;
import com.solvimex.bilinxing.im.mess.KKOrderNewDingdanTextMessage;
import com.solvimex.bilinxing.im.mess.KKPickingStarsJoinMessage;
import com.solvimex.bilinxing.im.mess.KKPrivateChatFollow;
import com.solvimex.bilinxing.im.mess.KKPrivateChatRedpacketGetMessage;
import com.solvimex.bilinxing.im.mess.KKPrivateChatRedpacketOverdueMessage;
import com.solvimex.bilinxing.im.mess.KKPrivateChatRedpacketSendMessage;
import com.solvimex.bilinxing.im.mess.KKPrivaterChatMessage;
import com.solvimex.bilinxing.im.mess.KKPublicRoomScreenMessage;
import com.solvimex.bilinxing.im.mess.KKQuitUnionMsgMessage;
import com.solvimex.bilinxing.im.mess.KKRankUpdateFansClubLevelMessage;
import com.solvimex.bilinxing.im.mess.KKRankUpdateMessage;
import com.solvimex.bilinxing.im.mess.KKRechargeMessage;
import com.solvimex.bilinxing.im.mess.KKRedPacketMessage;
import com.solvimex.bilinxing.im.mess.KKRedPacketStatusMessage;
import com.solvimex.bilinxing.im.mess.KKRemoveUnionMsgMessage;
import com.solvimex.bilinxing.im.mess.KKRoleAddMessage;
import com.solvimex.bilinxing.im.mess.KKRoomStartMessage;
import com.solvimex.bilinxing.im.mess.KKSecretaryThrowingMessage;
import com.solvimex.bilinxing.im.mess.KKSendMessage;
import com.solvimex.bilinxing.im.mess.KKShareDynamicMessage;
import com.solvimex.bilinxing.im.mess.KKShareRoomMessage;
import com.solvimex.bilinxing.im.mess.KKShareUserMessage;
import com.solvimex.bilinxing.im.mess.KKSigningUnionMessage;
import com.solvimex.bilinxing.im.mess.KKSimpleFullServiceMsgNotify;
import com.solvimex.bilinxing.im.mess.KKSpanPkRoomMsg;
import com.solvimex.bilinxing.im.mess.KKSysTextMessage;
import com.solvimex.bilinxing.im.mess.KKSysTextMessageGray;
import com.solvimex.bilinxing.im.mess.KKTaskNoticeMessage;
import com.solvimex.bilinxing.im.mess.KKThrowingHammerAwardMsg;
import com.solvimex.bilinxing.im.mess.KKTransparentMessage;
import com.solvimex.bilinxing.im.mess.KKUpdateMessage;
import com.solvimex.bilinxing.im.mess.KKWarningMessage;
import com.solvimex.bilinxing.im.provi.KKActivityMessageItemProvider;
import com.solvimex.bilinxing.im.provi.KKApplyForceQuitUnionMsgMessageItemProvider;
import com.solvimex.bilinxing.im.provi.KKApplyJoinUnionMsgMessageItemProvider;
import com.solvimex.bilinxing.im.provi.KKApplyQuitUnionMsgMessagteItemProvider;
import com.solvimex.bilinxing.im.provi.KKAppointPresidentShowMessageItemProvider;
import com.solvimex.bilinxing.im.provi.KKAppointUnionMsgMessageItemProvider;
import com.solvimex.bilinxing.im.provi.KKCallOtherMessageItemProvider;
import com.solvimex.bilinxing.im.provi.KKCpCancelMessageItemProvider;
import com.solvimex.bilinxing.im.provi.KKCpReqMessageItemProvider;
import com.solvimex.bilinxing.im.provi.KKGroupMsgNoticeUserActionProvider;
import com.solvimex.bilinxing.im.provi.KKGroupPositionSuccessProvider;
import com.solvimex.bilinxing.im.provi.KKGroupUnionPositionSuccessProvider;
import com.solvimex.bilinxing.im.provi.KKGroupUpdateSuccessProvider;
import com.solvimex.bilinxing.im.provi.KKGroupUserRankSuccessProvider;
import com.solvimex.bilinxing.im.provi.KKJoinGroupSuccesProvider;
import com.solvimex.bilinxing.im.provi.KKOrderNewDingdanMessageItemProvider;
import com.solvimex.bilinxing.im.provi.KKPrivateChatRedpacketGetItemProvider;
import com.solvimex.bilinxing.im.provi.KKPrivateChatRedpacketOverdueItemProvider;
import com.solvimex.bilinxing.im.provi.KKPrivateChatRedpacketSendItemProvider;
import com.solvimex.bilinxing.im.provi.KKPrivaterChatprovider;
import com.solvimex.bilinxing.im.provi.KKQuitUnionMsgMessageItemProvider;
import com.solvimex.bilinxing.im.provi.KKRankUpdateMessageItemProvider;
import com.solvimex.bilinxing.im.provi.KKRechargeChatMessageItemProvider;
import com.solvimex.bilinxing.im.provi.KKRechargeMessageItemProvider;
import com.solvimex.bilinxing.im.provi.KKRemoveUnionMsgMessageItemProvider;
import com.solvimex.bilinxing.im.provi.KKRoleAddMessageItemProvider;
import com.solvimex.bilinxing.im.provi.KKRoomStartMessageItemProvider;
import com.solvimex.bilinxing.im.provi.KKSecretaryThrowingMessageItemProvider;
import com.solvimex.bilinxing.im.provi.KKShareDynamicMessageItemProvider;
import com.solvimex.bilinxing.im.provi.KKShareRoomMessageItemProvider;
import com.solvimex.bilinxing.im.provi.KKShareUserMessageItemProvider;
import com.solvimex.bilinxing.im.provi.KKSigningUnionMessageItemProvider;
import com.solvimex.bilinxing.im.provi.KKSysTextMessageItemProvider;
import com.solvimex.bilinxing.im.provi.KKSysTextMessageItemProviderGray;
import com.solvimex.bilinxing.im.provi.KKUpdataMessageItemProvider;
import com.solvimex.bilinxing.im.provi.KKkkFinanceProxyOrderMessageItemProvider;
import com.solvimex.bilinxing.im.provi.KKsendMessageItemProvider;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.push.MyNotificationInterceptor;
import com.solvimex.bilinxing.util.LogUtilAll;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;
import com.solvimex.bilinxing.zego.VoicesStates;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.MessageInterceptor;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton that owns SDK-level configuration; most methods are thin wrappers, so the
 * real state lives in the SDK singletons (RongIM, RongIMClient, RongExtensionManager) plus the few
 * fields below.
 */
public class RoogYunIMManager {
    private static final String TAG = "RoogYunIMManager";

    /**
     * Lazily created instance shared by every caller through getInstance; it is never reset, so
     * listeners and config installed through it persist for the process lifetime.
     */
    private static RoogYunIMManager mRoogYunIMManager;
    /**
     * Guards only the RongIM.init call; every other step in init (server info, message
     * registration, listeners, providers) runs again on each call to init.
     */
    private boolean isInit = false;

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test under the class lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static RoogYunIMManager getInstance() {
        if (mRoogYunIMManager == null) {
            synchronized (RoogYunIMManager.class) {
                if (mRoogYunIMManager == null) {
                    mRoogYunIMManager = new RoogYunIMManager();
                }
            }
        }
        return mRoogYunIMManager;

    }

    /**
     * Set in init and read by the receive listener and send interceptor; calling
     * setOnReceiveMessageListener before init leaves this null when those callbacks fire.
     */
    private EventBus mEventBus;
    /**
     * Configures the SDK in a fixed sequence: navigation server, push config, single-process mode,
     * custom message types and templates, then the SDK init itself on the first call only. After
     * that it installs push display, connection-status handling, user and group info providers,
     * the default extension module and a Glide image engine.
     */
    public void init(Context context) {
        mEventBus = EventBus.getDefault();
        // The backup server is passed as null; only the navigation server is checked by
        // setServerInfo, so a null backup is accepted.
        final String naviServer = "navsg01.cn.ronghub.com";
        final String backupServer = null;
        setServerInfo(naviServer, backupServer);

        // Push config enables FCM delivery only; it is applied through RongPushClient before
        // RongIM.init on the first run.
        PushConfig config = new PushConfig.Builder()
                .enableFCM(true)
                .build();
        RongPushClient.setPushConfig(config);


        RongCoreClient.getInstance().enableSingleProcess(true);

        // Message types and templates are registered on every init call, before the first
        // RongIM.init, so custom object names can be decoded as soon as the client starts.
        registerMessage();
        if (!isInit) {
            RongIM.init(ErBanApp.instance, "YOUR_RONG_APP_KEY");
            isInit = true;
        }

        // Asks the server to include message content in push notifications; success only logs and
        // failure is ignored.
        RongIMClient.getInstance().setPushContentShowStatus(true, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "onSuccess: ");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });


        // Reacts to connection state changes: blocked or kicked users are logged out, a bad token
        // only shows a toast, network loss shows a rate-limited toast, and suspended, timed-out or
        // unconnected states trigger an immediate reconnect with the stored token.
        RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {

            //SUSPEND 挂起     KICKED_OFFLINE_BY_OTHER_CLIENT 在其它设备登录     UNCONNECTED 没连接     NETWORK_UNAVAILABLE 网络不可用
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                switch (connectionStatus) {
                    // A blocked account is handled the same way as a login on another device: the
                    // same toast, then a logout whose result callbacks do nothing.
                    case CONN_USER_BLOCKED:
                        ToastUtils.show(Utils.getContext().getString(R.string.zhaiqitashebeidenglu));
                        UserManager.getInstance().logout(new ResponseListener() {
                            @Override
                            public void success(Object object) {

                            }

                            @Override
                            public void error(String msg) {

                            }
                        });
                        break;
                    // Only a toast is shown for a rejected token; no reconnect or logout follows,
                    // so the client stays disconnected until something else reconnects it.
                    case TOKEN_INCORRECT:
                        ToastUtils.show(Utils.getContext().getString(R.string.rong_token_error));
                        break;
                    case NETWORK_UNAVAILABLE:
                        long ts = System.currentTimeMillis();
                        // Shows the network toast at most once per 10 seconds, using currentTime
                        // as the last show time; zero means it has never been shown. Example:
                        // shown at 1000 ms, a repeat at 5000 ms is skipped because 5000 ≤ 11000,
                        // and one at 12000 ms is shown and stores 12000.
                        if (currentTime != 0 && ts <= (currentTime + 10000L)) {
                            return;
                        }
                        ToastUtils.show(Utils.getContext().getString(R.string.common_wlbky));
                        currentTime = ts;
                        break;
                    // All three states fall through to one reconnect with the token held by
                    // ErBanApp; the connect callbacks are empty, so a failed reconnect is silent
                    // until the next status change.
                    case SUSPEND:
                    case TIMEOUT:
                    case UNCONNECTED:
                        RongIM.connect(ErBanApp.getRong_token(), new RongIMClient.ConnectCallback() {
                            @Override
                            public void onSuccess(String s) {

                            }

                            @Override
                            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {

                            }

                            @Override
                            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                            }
                        });
                        break;
                    // Another device took over the account; the local session is ended through
                    // UserManager.logout, whose callbacks are empty.
                    case KICKED_OFFLINE_BY_OTHER_CLIENT://	用户账户在其它设备登录，本机会被踢掉线
                        ToastUtils.show(Utils.getContext().getString(R.string.zhaiqitashebeidenglu));
                        UserManager.getInstance().logout(new ResponseListener() {
                            @Override
                            public void success(Object object) {

                            }

                            @Override
                            public void error(String msg) {

                            }
                        });
                        break;

                }
            }
        });

        // Supplies user info to the SDK. It always starts a network fetch whose result is written
        // into the SDK cache by refreshUserInfoCache. Only for the logged-in user does it return a
        // value at once; for anyone else it returns null and the display updates once the fetch
        // completes. The true argument is passed to the SDK together with the provider.
        RongIM.setUserInfoProvider(new UserDataProvider.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                PublicApi.getUserInfo(s, new ResponseListener() {
                    @Override
                    public void success(Object object) {
                        UserBean infobean = (UserBean) object;
                        refreshUserInfoCache(infobean);
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
                // The id is compared with UserManager.user_id, but the returned UserInfo is built
                // from getUserBean, so both must describe the same logged-in user.
                if (s.equals(UserManager.user_id))
                    return new UserInfo(UserManager.getInstance().getUserBean().getUser_id(), UserManager.getInstance().getUserBean().getNick_name(), Uri.parse(UserManager.getInstance().getUserBean().gethead()));
                else return null;


            }
        }, true);

        // Group info is supplied only asynchronously: the provider always returns null, and the
        // fetched GroupChatInfobean reaches the SDK through refreshGroupInfoCache.
        RongIM.setGroupInfoProvider(new UserDataProvider.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String s) {
                PublicApi.getGroupChatinfo(s, new ResponseListener() {
                    @Override
                    public void success(Object object) {
                        GroupChatInfobean infobean = (GroupChatInfobean) object;
                        refreshGroupInfoCache(infobean);
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
                return null;
            }
        }, true);


        //初始化扩展模块
        setMyExtensionModuleInit();

        // Replaces the kit image engine so that conversation-list and in-conversation portraits
        // load through Glide with a circular crop; both overrides use the same request shape.
        RongConfigCenter.featureConfig().setKitImageEngine(new GlideKitImageEngine() {
            @Override
            public void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation conversation) {
                Glide.with(imageView).load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
            }

            @Override
            public void loadConversationPortrait(Context context, String url, ImageView imageView, Message message) {
                Glide.with(imageView).load(url)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(imageView);
            }
        });

    }

    /**
     * Rejects an empty navigation server before it reaches the SDK; the backup server may be null
     * or empty.
     */
    private void setServerInfo(String naviServer, String backupServer) {
        if (TextUtils.isEmpty(naviServer)) {
            throw new IllegalArgumentException("naviServer should not be null.");
        }
        RongIMClient.setServerInfo(naviServer, backupServer);
    }

    /**
     * Registers every custom content class in a single registerMessageType call so the SDK can
     * decode them by object name, then registers item providers that render a subset of them in
     * the conversation UI. Types such as KKCallMessage or KKForbidWords are registered for
     * decoding but get no item provider in this method.
     */
    private void registerMessage() {
        List<Class<? extends MessageContent>> messageTypes = new ArrayList<Class<? extends MessageContent>>();
        messageTypes.add(KKUpdateMessage.class);//版本升级
        messageTypes.add(KKRoomStartMessage.class);//房间开启/关闭提醒
        messageTypes.add(KKRechargeMessage.class);//充值
        messageTypes.add(KKActivityMessage.class);//C端通知消息
        messageTypes.add(KKSendMessage.class);//赠送礼物
        messageTypes.add(KKPrivateChatRedpacketSendMessage.class);//发红包
        messageTypes.add(KKPrivateChatRedpacketGetMessage.class);//领红包
        messageTypes.add(KKPrivateChatRedpacketOverdueMessage.class);//红包过期
        messageTypes.add(KKDynamicMessage.class);//动态
        messageTypes.add(KKLookUserMessage.class);//显示私聊
        messageTypes.add(KKShareUserMessage.class);//分享用户卡片
        messageTypes.add(KKShareRoomMessage.class);//分享房间
        messageTypes.add(KKShareDynamicMessage.class);//分享动态
        messageTypes.add(KKRankUpdateMessage.class);//排行榜升级
        messageTypes.add(KKCharmRankUpdateMessage.class);//跑马灯魅力新排名
        messageTypes.add(KKRoleAddMessage.class);//添加角色
        messageTypes.add(KKAllGiftMessage.class);//全服ios发送礼物
        messageTypes.add(KKSpanPkRoomMsg.class);//PK信息
        messageTypes.add(KKCpRingUpMessage.class);//cp信息
        messageTypes.add(KKThrowingHammerAwardMsg.class);//砸锤得到的包包心魔结束消息
        messageTypes.add(KKSysTextMessage.class);//系统消息
        messageTypes.add(KKSysTextMessageGray.class);//系统消息
        messageTypes.add(KKCpReqMessage.class);//Cp请求
        messageTypes.add(KKCpCancelMessage.class);//cp请求取消
        messageTypes.add(KKSecretaryThrowingMessage.class);//聊天鲜花信息
        messageTypes.add(KKSimpleFullServiceMsgNotify.class);//全服公屏
        messageTypes.add(KKWarningMessage.class);//违规提醒
        messageTypes.add(KKAuidoRoomMessage.class);//房间公告改变
        messageTypes.add(KKHammerAd.class);//游戏房游戏消息
        messageTypes.add(KKTransparentMessage.class);//游戏消息心魔结束
        messageTypes.add(KKRedPacketStatusMessage.class);//红包的状态，开关
        messageTypes.add(KKAuidoRoomUserMessage.class);//房间聊天区和公告区
        messageTypes.add(KKMeetRoomMsg.class);//连麦房全服显示
        messageTypes.add(KKRedPacketMessage.class);//音视频--红包
        messageTypes.add(KKPickingStarsJoinMessage.class);//猜拳里闲家是帅哥消息
        messageTypes.add(KKPublicRoomScreenMessage.class);//公屏消息显示
        messageTypes.add(KKCallMessage.class);//音视频通话
        messageTypes.add(KKCallRoomMessage.class);//音视频房间内部消息
        messageTypes.add(KKAllRedPacketMessage.class);//抢红包
        messageTypes.add(KKBigRedPacketMessage.class);//打赏编辑框红包
        messageTypes.add(KKCmsAllRedPacket.class);//CMS通知红包
        messageTypes.add(KKApplyJoinUnionMsgMessage.class);//通知会长有新人加入
        messageTypes.add(KKApplyQuitUnionMsgMessage.class);//通知会长有新人申请回家
        messageTypes.add(KKApplyForceQuitUnionMsgMessage.class);//通知会长有人申请强制回家
        messageTypes.add(KKAppointJoinUnionMsgMessage.class);//会长任命
        messageTypes.add(KKAppointPresidentShowMessage.class);//全服通知--任命为本届会长
        messageTypes.add(KKQuitUnionMsgMessage.class);//会长通过回家—通知
        messageTypes.add(KKRemoveUnionMsgMessage.class);//会长移除人出会--通知
        messageTypes.add(KKTaskNoticeMessage.class);//任务
        messageTypes.add(KKFullFloatScreenMsg.class);//全服公屏
        messageTypes.add(KKFinanceProxyOrderMessage.class);//财务代充订单
        messageTypes.add(KKPrivaterChatMessage.class);
        messageTypes.add(KKPrivateChatFollow.class);
        messageTypes.add(KKGroupUserRankSuccess.class);
        messageTypes.add(KKGroupUpdateSuccess.class);
        messageTypes.add(KKGroupUnionPositionSuccess.class);
        messageTypes.add(KKGroupPositionSuccess.class);
        messageTypes.add(KKSigningUnionMessage.class);
        messageTypes.add(KKCallFriendMessage.class);
        messageTypes.add(KKCallOtherMessage.class);
        messageTypes.add(KKApolloPlanMessage.class);
        messageTypes.add(KKChatMessage.class);//聊天
        messageTypes.add(KKGroupHandlerMsgTip.class);//@推荐管理员 群
        messageTypes.add(KKJoinGroupSuccess.class);//入群通知
        messageTypes.add(KKForbidWords.class);//点击禁言通知
        messageTypes.add(KKCancelForbidWords.class);//取消禁言通知
        messageTypes.add(KKGroupMsgNoticeUserAction.class);//点击禁言 踢你通知
        messageTypes.add(KKRankUpdateFansClubLevelMessage.class);//Fansclub升级桥梁
        messageTypes.add(KKFansClubFixFansNameMessage.class);//Fansclub不用Message转接桥梁
        messageTypes.add(KKAdNoticeNumMessage.class);//游戏房有人砸中游戏了
        messageTypes.add(KKOrderNewDingdanTextMessage.class);
        messageTypes.add(KKFullServerBroadcastingMsg.class);
        // The whole list goes to the SDK at once; a content class left out of this list is not
        // decoded into its custom type, so receive cases that cast to it would fail.
        RongIMClient.registerMessageType(messageTypes);

        // Each template binds a content class to its list-item rendering; these calls go through
        // RongIM.getInstance, which relies on the registration just done.
        RongIM.getInstance().registerMessageTemplate(new KKkkFinanceProxyOrderMessageItemProvider());

        RongIM.getInstance().registerMessageTemplate(new KKRemoveUnionMsgMessageItemProvider());
        RongIM.getInstance().registerMessageTemplate(new KKRoomStartMessageItemProvider());//房间开启/关闭提醒

        RongIM.getInstance().registerMessageTemplate(new KKActivityMessageItemProvider());//活动
        RongIM.getInstance().registerMessageTemplate(new KKRechargeMessageItemProvider());
        RongIM.getInstance().registerMessageTemplate(new KKUpdataMessageItemProvider());
        RongIM.getInstance().registerMessageTemplate(new KKsendMessageItemProvider());
        RongIM.getInstance().registerMessageTemplate(new KKPrivateChatRedpacketSendItemProvider());//发红包
        RongIM.getInstance().registerMessageTemplate(new KKPrivateChatRedpacketGetItemProvider());//领红包
        RongIM.getInstance().registerMessageTemplate(new KKPrivateChatRedpacketOverdueItemProvider());//红包过期
        RongIM.getInstance().registerMessageTemplate(new KKShareDynamicMessageItemProvider());
        RongIM.getInstance().registerMessageTemplate(new KKShareRoomMessageItemProvider());//分享房间
        RongIM.getInstance().registerMessageTemplate(new KKShareUserMessageItemProvider());//分享用户
        RongIM.getInstance().registerMessageTemplate(new KKRoleAddMessageItemProvider());//添加角色
        RongIM.getInstance().registerMessageTemplate(new KKRankUpdateMessageItemProvider());//排行升级
        RongIM.getInstance().registerMessageTemplate(new KKSecretaryThrowingMessageItemProvider());//鲜花
        RongIM.getInstance().registerMessageTemplate(new KKSysTextMessageItemProvider());//系统消息
        RongIM.getInstance().registerMessageTemplate(new KKSysTextMessageItemProviderGray());//系统消息
        RongIM.getInstance().registerMessageTemplate(new KKCpReqMessageItemProvider());//Cp请求
        RongIM.getInstance().registerMessageTemplate(new KKCpCancelMessageItemProvider());//Cp取消
        RongIM.getInstance().registerMessageTemplate(new KKApplyJoinUnionMsgMessageItemProvider());//通知会长有新人加入
        RongIM.getInstance().registerMessageTemplate(new KKApplyQuitUnionMsgMessagteItemProvider());//通知会长有人申请回家
        RongIM.getInstance().registerMessageTemplate(new KKApplyForceQuitUnionMsgMessageItemProvider());//通知会长有人强制回家
        RongIM.getInstance().registerMessageTemplate(new KKAppointUnionMsgMessageItemProvider());//会长任命
        RongIM.getInstance().registerMessageTemplate(new KKAppointPresidentShowMessageItemProvider());//全服通知—会长就位

        RongIM.getInstance().registerMessageTemplate(new KKQuitUnionMsgMessageItemProvider());//会长通过回家—通知

        RongIM.getInstance().registerMessageTemplate(new KKRechargeMessageItemProvider());
        RongIM.getInstance().registerMessageTemplate(new KKPrivaterChatprovider());
        RongIM.getInstance().registerMessageTemplate(new KKJoinGroupSuccesProvider());//入群通知
        RongIM.getInstance().registerMessageTemplate(new KKGroupUnionPositionSuccessProvider());//群成功改变公会职位
        RongIM.getInstance().registerMessageTemplate(new KKGroupPositionSuccessProvider());//群成功改变公会职位
        RongIM.getInstance().registerMessageTemplate(new KKGroupUpdateSuccessProvider());//群更新成功
        RongIM.getInstance().registerMessageTemplate(new KKGroupUserRankSuccessProvider());//群用户等级改变
        RongIM.getInstance().registerMessageTemplate(new KKSigningUnionMessageItemProvider());
        RongIM.getInstance().registerMessageTemplate(new KKCallOtherMessageItemProvider());
        RongIM.getInstance().registerMessageTemplate(new KKRechargeChatMessageItemProvider());
        RongIM.getInstance().registerMessageTemplate(new KKGroupMsgNoticeUserActionProvider());//点击禁言踢你
        RongIM.getInstance().registerMessageTemplate(new KKOrderNewDingdanMessageItemProvider());
    }

    /**
     * Returns a localized label for a message's content type, checked in the order of the
     * instanceof chain below; the three private-chat red-packet types share one label.
     */
    public String getMessType(MessageContent content) {
        if (content instanceof KKRoomStartMessage) {
            return Utils.getContext().getString(R.string.im_fjkaiq);
        } else if (content instanceof KKSendMessage) {
            return Utils.getContext().getString(R.string.im_lwxx);
        } else if (content instanceof KKActivityMessage) {
            return Utils.getContext().getString(R.string.im_hdxx);
        } else if (content instanceof KKRechargeMessage) {
            return Utils.getContext().getString(R.string.im_chongzhi);
        } else if (content instanceof KKUpdateMessage) {
            return Utils.getContext().getString(R.string.im_banbenxx);
        } else if (content instanceof KKShareDynamicMessage) {
            return Utils.getContext().getString(R.string.im_dongtaifx);
        } else if (content instanceof KKShareRoomMessage) {
            return Utils.getContext().getString(R.string.im_fangjfex);
        } else if (content instanceof KKShareUserMessage) {
            return Utils.getContext().getString(R.string.im_yonghufengx);
        } else if (content instanceof KKRoleAddMessage) {
            return Utils.getContext().getString(R.string.im_addgly);
        } else if (content instanceof KKRankUpdateMessage) {
            return Utils.getContext().getString(R.string.im_shengji);
        } else if (content instanceof KKSysTextMessage) {
            return Utils.getContext().getString(R.string.im_xitongxx);
        } else if (content instanceof KKSysTextMessageGray) {
            return Utils.getContext().getString(R.string.im_xitongxx);
        } else if (content instanceof KKCpReqMessage) {
            return Utils.getContext().getString(R.string.im_cpqq);
        } else if (content instanceof KKCpCancelMessage) {
            return Utils.getContext().getString(R.string.im_cpquxiao);
        } else if (content instanceof KKFinanceProxyOrderMessage) {
            return Utils.getContext().getString(R.string.daichongxiaoxi);
        }else if (content instanceof KKPrivateChatRedpacketOverdueMessage
                || content instanceof KKPrivateChatRedpacketGetMessage
                || content instanceof KKPrivateChatRedpacketSendMessage) {
            return Utils.getContext().getString(R.string.red_packet_message_with_brackets);
        }
        // Any content type not listed above, including null content, yields an empty string, which
        // callers get instead of a label.
        return "";

    }


    /**
     * Exposes the SDK singleton so callers can reach RongIM through this manager.
     */
    public RongIM get() {
        return RongIM.getInstance();
    }

    /**
     * 扩展功能布局定义
     */
    private void setMyExtensionModuleInit() {
//      自定义扩展模块初始化
        RongExtensionManager extensionManager = RongExtensionManager.getInstance();
        // The default module, replaced per conversation in setMyExtensionModule.
        extensionManager.setExtensionConfig(new MyExtensionModule());

    }


    /**
     * 扩展功能布局定义
     */
    public void setMyExtensionModule(Context context, Conversation.ConversationType conversationType, String targetId,
            String title, FragmentManager fragmentManager) {

        //自定义扩展模块
        RongExtensionManager extensionManager = RongExtensionManager.getInstance();

        // Chooses the conversation's input extension from a server permission check, then opens
        // the chat. On success the service charge from the bean, if the bean is present, goes into
        // ErBanApp.serviceCharge and the red-packet module is installed; on error or an error code
        // the default module is used. Every branch ends in goChatUi, so the screen opens only
        // after this request returns.
        PublicApi.getRedCompetence(new ResponseListener() {
            @Override
            public void success(Object object) {
                RedPackageCompetenceBean bean = (RedPackageCompetenceBean) object;
                if (bean != null) {
                    ErBanApp.serviceCharge = bean.getCharge();
                }
                // The extension config is global SDK state, so it must be set before goChatUi
                // opens the screen; a later call for another conversation replaces it for all
                // screens.
                extensionManager.setExtensionConfig(new MyExtensionModuleWithRed());
                goChatUi(context,conversationType,targetId,title,fragmentManager);
            }

            @Override
            public void error(String msg) {
                // Both failure paths fall back to the same default module as init, so the chat
                // still opens, just without the red-packet entry.
                extensionManager.setExtensionConfig(new MyExtensionModule());
                goChatUi(context,conversationType,targetId,title,fragmentManager);
            }

            @Override
            public void onCodeError(int code) {
                extensionManager.setExtensionConfig(new MyExtensionModule());
                goChatUi(context,conversationType,targetId,title,fragmentManager);
            }
        });



    }


    /**
     * Installs the no-gift extension module globally; goChatUi calls it for group chats after
     * setMyExtensionModule has already set a module, so for groups this one is the last to be
     * applied.
     */
    public void setMyExtensionModuleNoGift() {
//      自定义扩展模块初始化
        RongExtensionManager extensionManager = RongExtensionManager.getInstance();
        extensionManager.setExtensionConfig(new MyExtensionNoGiftModule());

    }


    /**
     * Joins the given chat room with 50 as the message-count argument; only failure is surfaced,
     * as a toast of the error code.
     */
    public void joinChatRoom(String target) {
        RongIM.getInstance().joinChatRoom(target, 50, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(errorCode);
            }
        });
    }


    /**
     * Replaces the app's receive listener: it removes the first RongYunMessageListener found among
     * the SDK's listeners and stops there, then adds a new one, so repeated calls keep a single
     * listener from this method. It also installs the send interceptor, sets the current user
     * info, and joins the global chat room from initBean when one is configured.
     */
    public void setOnReceiveMessageListener() {
        List<IRongCoreListener.OnReceiveMessageWrapperListener> onReceiveMessageLisenters = RongIM.getAllOnReceiveMessageListener();
        for (IRongCoreListener.OnReceiveMessageWrapperListener onReceiveMessageLisenter : onReceiveMessageLisenters) {
            if (onReceiveMessageLisenter instanceof RongYunMessageListener) {
                RongIM.removeOnReceiveMessageListener((RongIMClient.OnReceiveMessageWrapperListener) onReceiveMessageLisenter);
                break;
            }
        }

        // The receive listener: every non-null message with a non-empty object name is first
        // posted raw to EventBus, then routed by conversation type and object name into a
        // MessageBean with a numeric code or a RoomMessageBean for the current room. Object names
        // without a case here are only posted raw.
        RongIM.addOnReceiveMessageListener(new RongYunMessageListener() {

            @Override
            public boolean onReceived(Message message, int i, boolean b, boolean b1) {

                // Null messages and those without an object name are dropped before the raw
                // EventBus post, so subscribers never receive them.
                if (message == null) return false;

                String objectName = message.getObjectName();
                if (TextUtils.isEmpty(objectName)) return false;
                // The raw Message is posted before any type-specific routing, so subscribers to
                // Message see every valid incoming message, including ones that later return early
                // below.
                mEventBus.post(message);
                switch (message.getConversationType()) {
                    case PRIVATE:
                        switch (objectName) {
                            // The follow notice is forwarded whole under code 48;
                            // sendPrivateChatstr produces KKPrivateChatFollow content, and it
                            // takes this route when sent with this object name.
                            case "kk:privater_chat_follow":
                                MessageContent content48 = message.getContent();
                                MessageBean bean48 = new MessageBean();
                                bean48.setMes_code(48);//48
                                bean48.setBean(content48);
                                mEventBus.post(bean48);
                                break;
                            // The order message is forwarded under code 95 only when its type is 1
                            // and its accompany user id equals the logged-in user's id;
                            // Objects.equals keeps a null id from throwing. Content of any other
                            // class ends the handling with false.
                            case "kk:acc:order:private_msg":
                                MessageContent content = message.getContent();
                                if (!(content instanceof KKOrderNewDingdanTextMessage)) return false;

                                KKOrderNewDingdanTextMessage mkkm = (KKOrderNewDingdanTextMessage) content;
                                if (mkkm == null || mkkm.getmContent() == null) return false;
                                IMbean mbean = mkkm.getmContent();
                                int type = mbean.getType();
                                String accompanyUserId = mbean.getAccompany_user_id();
                                if (type == 1) {
                                    if (Objects.equals(accompanyUserId, UserManager.getInstance().getUser_id())) {
                                        MessageBean bean10 = new MessageBean();
                                        bean10.setMes_code(95);
                                        bean10.setBean(content);
                                        mEventBus.post(bean10);
                                    }
                                }
                                break;


                        }
                        break;
                    case CHATROOM:
                        switch (objectName) {
                            // A room chat message is forwarded only when the message's target
                            // matches the room id from ManagerUtli; its text becomes the
                            // RoomMessageBean payload, tagged with the sender. The cast runs
                            // before the room check, so it must be KKAuidoRoomUserMessage content.
                            case "kk:audio_room_user":
                                //文本消息
                                String data2 = ((KKAuidoRoomUserMessage) message.getContent()).getContent();
                                RoomMessageBean bean2 = new RoomMessageBean();
                                if (!message.getTargetId().equals(ManagerUtli.getRoomId())) return false;
                                bean2.setChannelID(ManagerUtli.getRoomId());
                                bean2.setO(data2);
                                bean2.setSenderUserId(message.getSenderUserId());
                                bean2.setEventType(VoicesStates.VOICE_EVENT_MESSAGE_NOTIFY);
                                mEventBus.post(bean2);
                                break;

                            // Room image: needs a current RoomBean and a matching room id. The
                            // image's extra field carries the payload, and its media URL is
                            // attached so the room view can show the picture; sendRoomImageMessage
                            // produces messages of this shape.
                            case "RC:ImgMsg":
                                ImageMessage imma = (ImageMessage) message.getContent();

                                String data3 = imma.getExtra();
                                RoomMessageBean bea31 = new RoomMessageBean();
                                if (RoomManager.getInstance().getmRoomBean() == null) return false;
                                if (!RoomManager.getInstance().getmRoomBean().getRoom_id().equals(message.getTargetId()))
                                    return false;
                                bea31.setChannelID(RoomManager.getInstance().getmRoomBean().getRoom_id());
                                bea31.setO(data3);
                                bea31.setMediaUrl(imma.getMediaUrl());
                                bea31.setSenderUserId(message.getSenderUserId());
                                bea31.setEventType(VoicesStates.VOICE_EVENT_MESSAGE_NOTIFY);
                                mEventBus.post(bea31);

                                break;
                            // Room text uses the TextMessage extra field, not its visible text, as
                            // the payload, so senders such as sendChatTextRoomMess must put the
                            // data in extra. The message is dropped unless the user is in a room
                            // and the target matches that room.
                            case "RC:TxtMsg":
                                //文本消息
                                String data = ((TextMessage) message.getContent()).getExtra();
                                RoomMessageBean bean = new RoomMessageBean();
                                if (!ManagerUtli.isInRoom()) return false;
                                if (!message.getTargetId().equals(ManagerUtli.getRoomId())) return false;
                                bean.setChannelID(ManagerUtli.getRoomId());
                                bean.setO(data);
                                bean.setSenderUserId(message.getSenderUserId());
                                bean.setEventType(VoicesStates.VOICE_EVENT_MESSAGE_NOTIFY);
                                mEventBus.post(bean);
                                break;

                            // The full-server float screen is delivered twice: once as a
                            // MessageBean with code 15, then as a RoomMessageBean stamped with the
                            // current room id, so both kinds of subscriber react. The return value
                            // of getSentTime is unused.
                            case "kk:full_float_screen":
                                //全服公屏
                                message.getSentTime();
                                LogUtilAll.i("hehe", "全服公屏-RoogYunIMManager-11--" + GsonUtil.toJson(message.getContent()));
                                MessageContent content69 = message.getContent();
                                MessageBean bean69 = new MessageBean();
                                bean69.setMes_code(15);//15
                                bean69.setBean(content69);
                                mEventBus.post(bean69);
                                KKFullFloatScreenMsg kk71 = (KKFullFloatScreenMsg) message.getContent();
                                LogUtilAll.i("hehe", "全服公屏-RoogYunIMManager-22--" + kk71.getContent());
                                RoomMessageBean bean71 = new RoomMessageBean();
                                bean71.setChannelID(ManagerUtli.getRoomId());
                                bean71.setO(kk71.getContent());
                                bean71.setEventType(VoicesStates.VOICE_EVENT_MESSAGE_NOTIFY);
                                mEventBus.post(bean71);
                                break;

                            // The world-wide float screen uses its own code, 100, and is only
                            // posted as a MessageBean, not as room traffic.
                            case "kk:world:full_float_screen":
                                //全服公屏
                                MessageContent content3 = message.getContent();
                                MessageBean bean3 = new MessageBean();
                                bean3.setMes_code(100);//100
                                bean3.setBean(content3);
                                mEventBus.post(bean3);
                                break;
                            // Returns true at once unless the sender id equals "11"; otherwise it
                            // forwards to the one-to-one room only while OneToOneManger holds a
                            // non-empty room id.
                            case "kk:meet_room":
                                if(!message.getSenderUserId().equals("11")) return true;
                                String data070 = ((KKMeetRoomMsg) message.getContent()).getContent();
                                RoomMessageBean bean070 = new RoomMessageBean();
                                if (Utlis.isEmp(OneToOneManger.getInstance().getmRoomId())) return false;
                                bean070.setChannelID(OneToOneManger.getInstance().getmRoomId());
                                bean070.setO(data070);
                                bean070.setSenderUserId(message.getSenderUserId());
                                bean070.setEventType(VoicesStates.VOICE_EVENT_MESSAGE_NOTIFY);
                                mEventBus.post(bean070);
                                break;
                            // Call-room messages are matched against OrderChatManager's order room
                            // id rather than RoomManager's room; a different target id is dropped.
                            case "kk:call_room":
                                String data080= ((KKCallRoomMessage) message.getContent()).getContent();
                                if (!OrderChatManager.getInstance().getOrderRoomBean().getRoom_id().equals(message.getTargetId()))
                                    return false;
                                RoomMessageBean bean080 = new RoomMessageBean();
                                bean080.setChannelID(OrderChatManager.getInstance().getOrderRoomBean().getRoom_id());
                                bean080.setO(data080);
                                bean080.setSenderUserId(message.getSenderUserId());
                                bean080.setEventType(VoicesStates.VOICE_EVENT_MESSAGE_NOTIFY);
                                mEventBus.post(bean080);
                                break;
                            // These eight broadcast object names share one route: the content is
                            // posted whole under code 15, the same code as the float-screen
                            // MessageBean, so one subscriber handles them all by content type.
                            case "kk:throwing_hammer_award_msg":
                            case "kk:cms_all_red_packet":
                            case "kk:spanpkRoomMsg":
                            case "kk:cp_ring_up":
                            case "kk:all_gift":
                            case "kk:all_red_packet":
                            case "kk:full_service_msg_notify":
                            case "kk:big_red_packet":
                                message.getSentTime();
                                LogUtilAll.i("hehe", "全服公屏-RoogYunIMManager-11--" + GsonUtil.toJson(message.getContent()));
                                MessageContent content70 = message.getContent();
                                MessageBean bean70 = new MessageBean();
                                bean70.setMes_code(15);//15
                                bean70.setBean(content70);
                                mEventBus.post(bean70);

                                break;

                            // Only the inner IMbean of the picking-stars message is posted, under
                            // code 56, not the message content object.
                            case "kk:picking_stars_join":
                                KKPickingStarsJoinMessage kk69 = (KKPickingStarsJoinMessage) message.getContent();
                                MessageBean bean4 = new MessageBean();
                                bean4.setMes_code(56);
                                bean4.setBean(kk69.getmContent());
                                mEventBus.post(bean4);
                                break;
                            case "kk:SecretaryThrowing":
                                KKSecretaryThrowingMessage kk70 = (KKSecretaryThrowingMessage) message.getContent();

                                break;
                            // The red-packet switch is written into the global ErBanApp.initBean
                            // before code 39 is posted with no bean, so subscribers must read the
                            // new state from initBean.
                            case "kk:redPacketStatus":
                                KKRedPacketStatusMessage kk62 = (KKRedPacketStatusMessage) message.getContent();
                                ErBanApp.initBean.setRed_packet_status(kk62.getmContent().getT());
                                MessageBean bean62 = new MessageBean();
                                bean62.setMes_code(39);
                                mEventBus.post(bean62);
                                break;

                            // The object name string here is matched exactly as written; content
                            // is forwarded under code 64.
                            case "kk:apollo_shcedule":
                                MessageContent content64 = message.getContent();
                                MessageBean bean64 = new MessageBean();
                                bean64.setMes_code(64);
                                bean64.setBean(content64);
                                mEventBus.post(bean64);
                                break;

                            // Same pattern as the red-packet status: the hammer plan is stored on
                            // initBean first, then code 22 is posted without a payload.
                            case "kk:transparent":
                                IMbean kkb = ((KKTransparentMessage) message.getContent()).getmContent();
                                ErBanApp.initBean.setHammer_used_plan(kkb.getHammer_used_plan());
                                MessageBean bean72 = new MessageBean();
                                bean72.setMes_code(22);
                                mEventBus.post(bean72);
                                break;
                            // Like kk:meet_room, returns true for any sender other than "11". It
                            // then needs a current RoomBean, but it does not compare the message's
                            // target with that room.
                            case "kk:hammer_ad":
                                if(!message.getSenderUserId().equals("11")) return true;
                                KKHammerAd kk68 = (KKHammerAd) message.getContent();
                                RoomMessageBean bean68 = new RoomMessageBean();

                                if (RoomManager.getInstance().getmRoomBean() == null) return false;
                                bean68.setChannelID(RoomManager.getInstance().getmRoomBean().getRoom_id());
                                bean68.setO(kk68.getContent());
                                bean68.setSenderUserId(message.getSenderUserId());
                                bean68.setEventType(VoicesStates.VOICE_EVENT_MESSAGE_NOTIFY);
                                mEventBus.post(bean68);
                                break;
                            // Room announcement changes: the sender must be "11", a room must be
                            // open and the target must equal that room's id before the text is
                            // forwarded as a room event.
                            case "kk:audio_room":
                                if(!message.getSenderUserId().equals("11")) return true;
                                String data6 = ((KKAuidoRoomMessage) message.getContent()).getContent();
                                RoomMessageBean bean6 = new RoomMessageBean();
                                if (RoomManager.getInstance().getmRoomBean() == null) return false;
                                if (!RoomManager.getInstance().getmRoomBean().getRoom_id().equals(message.getTargetId()))
                                    return false;
                                bean6.setChannelID(RoomManager.getInstance().getmRoomBean().getRoom_id());
                                bean6.setO(data6);
                                bean6.setSenderUserId(message.getSenderUserId());
                                bean6.setEventType(VoicesStates.VOICE_EVENT_MESSAGE_NOTIFY);
                                mEventBus.post(bean6);
                                break;
                            // Red-packet content is unwrapped to its IMbean and posted under code
                            // 51.
                            case "kk:redpacket":
                                KKRedPacketMessage kk2 = (KKRedPacketMessage) message.getContent();
                                MessageBean bean2M = new MessageBean();
                                bean2M.setMes_code(51);//51
                                bean2M.setBean(kk2.getmContent());
                                mEventBus.post(bean2M);
                                break;
                            // Public-screen content is stamped with the current room id without
                            // checking the message target, so any chat room's public-screen
                            // message reaches the open room.
                            case "kk:public_room_screen":
                                if (RoomManager.getInstance().getmRoomBean() == null) return false;
                                String data7 = ((KKPublicRoomScreenMessage) message.getContent()).getContent();
                                RoomMessageBean bean7 = new RoomMessageBean();
                                bean7.setChannelID(RoomManager.getInstance().getmRoomBean().getRoom_id());
                                bean7.setO(data7);
                                bean7.setSenderUserId(message.getSenderUserId());
                                bean7.setEventType(VoicesStates.VOICE_EVENT_MESSAGE_NOTIFY);
                                mEventBus.post(bean7);

                                break;
                            // Warnings are forwarded whole under code 20; the same code is used
                            // for warnings arriving as system messages below.
                            case "kk:warning":
                                MessageContent content6 = message.getContent();
                                MessageBean bean6M = new MessageBean();
                                bean6M.setMes_code(20);
                                bean6M.setBean(content6);
                                mEventBus.post(bean6M);
                                break;
                            // Unlike the other room events, this is posted even when no room is
                            // open; in that case the channel id is simply left unset on the bean.
                            case "kk:ad_notice_num":
                                //游戏老虎机大奖
                                String data5 = ((KKAdNoticeNumMessage) message.getContent()).getContent();
                                RoomMessageBean bean5 = new RoomMessageBean();
                                RoomBean roomBean = RoomManager.getInstance().getmRoomBean();
                                if (roomBean != null) {
                                    bean5.setChannelID(roomBean.getRoom_id());
                                }
                                bean5.setO(data5);
                                bean5.setSenderUserId(message.getSenderUserId());
                                bean5.setEventType(VoicesStates.VOICE_EVENT_MESSAGE_NOTIFY);
                                mEventBus.post(bean5);

                                break;
                        }
                        break;
                    // System conversations reuse some object names seen in chat rooms
                    // (kk:meet_room, kk:warning) but route them differently here, so the
                    // conversation type decides the handling.
                    case SYSTEM:

                        switch (objectName) {
                            // Fans-club name updates are forwarded whole under code 98.
                            case "kk:fans_name_update":
                                MessageContent content7 = message.getContent();
                                MessageBean bean7 = new MessageBean();
                                bean7.setMes_code(98);
                                bean7.setBean(content7);
                                mEventBus.post(bean7);
                                break;
                            // Both rank notices share code 40; the inner IMbean's type is
                            // overwritten to tell them apart: kk:rank_update becomes 1 and
                            // kk:charm_rank_update becomes 2, before the rewritten content is
                            // posted.
                            case "kk:charm_rank_update":
                            case "kk:rank_update":
                                CustomizeMessage kk67 = (CustomizeMessage) message.getContent();
                                IMbean bean68 = kk67.getmContent();
                                bean68.setType(message.getObjectName().equals("kk:rank_update") ? 1 : 2);
                                kk67.setmContent(bean68);
                                MessageBean bean67 = new MessageBean();
                                bean67.setMes_code(40);
                                bean67.setBean(kk67);
                                mEventBus.post(bean67);
                                break;
                            // Task notices go out under code 15 as well, joining the broadcast
                            // route used by chat-room messages.
                            case "kk:task_notice":
                                message.getSentTime();
                                LogUtilAll.i("hehe", "全服公屏-RoogYunIMManager-00--");
                                MessageContent content66 = message.getContent();
                                MessageBean bean66 = new MessageBean();
                                bean66.setMes_code(15);
                                bean66.setBean(content66);
                                mEventBus.post(bean66);
                                break;
                            // As a system message, meet_room posts its inner IMbean under code 26
                            // instead of the chat-room handling.
                            case "kk:meet_room":
                                KKMeetRoomMsg kk = (KKMeetRoomMsg) message.getContent();
                                MessageBean bean0 = new MessageBean();
                                IMbean liankong = kk.getmContent();
                                bean0.setBean(liankong);
                                bean0.setMes_code(26);//其实是 meet_room
                                mEventBus.post(bean0);
                                break;
                            case "kk:warning":
                                MessageContent content6 = message.getContent();
                                MessageBean bean6 = new MessageBean();
                                bean6.setMes_code(20);
                                bean6.setBean(content6);
                                mEventBus.post(bean6);
                                break;
                            // The call's inner IMbean is posted under code 52; no room or sender
                            // checks apply in this path.
                            case "kk:call":
                                KKCallMessage kk6 = (KKCallMessage) message.getContent();

                                //语音房通话
                                MessageBean bean6N = new MessageBean();
                                bean6N.setMes_code(52);
                                bean6N.setBean(kk6.getmContent());
                                mEventBus.post(bean6N);
                                break;
                            // Fans ranking updates are forwarded whole under code 90.
                            case "kk:fans_rank_update":
                                MessageContent content9 = message.getContent();
                                MessageBean bean9 = new MessageBean();
                                bean9.setMes_code(90);//90
                                bean9.setBean(content9);
                                mEventBus.post(bean9);
                                break;
                        }
                        break;

                }


                // Every fully handled path ends here with false; only the early exits above return
                // true or false by themselves.
                return false;
            }

        });


        // Installs one global send interceptor: outgoing messages are posted to EventBus just
        // before sending, sent messages are only logged by type, and all hooks return false so no
        // message is blocked.
        RongIM.getInstance().setMessageInterceptor(new MessageInterceptor() {

            @Override
            public boolean interceptOnSendMessage(Message message) {//默认返回false(不拦截)
                Conversation.ConversationType conversationType = message.getConversationType();//消息聊天类型
                // Posting the outgoing Message puts sends on the same EventBus channel as received
                // messages, so Message subscribers see both directions.
                mEventBus.post(message);
                return false;
            }


            // After a send, logs a type-specific line for text, image, voice and rich content;
            // every branch returns false, including the catch-all.
            @Override
            public boolean interceptOnSentMessage(Message message) {//默认返回false(不拦截)

                MessageContent content = message.getContent();
                if (content instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) content;
                    Log.d(TAG, "onSent-TextMessage:" + textMessage.getContent());
                    return false;
                }
                if (content instanceof ImageMessage) {
                    ImageMessage imageMessage = (ImageMessage) content;
                    Log.d(TAG, "onSent-ImageMessage:" + imageMessage.getRemoteUri());
                    return false;
                }
                if (content instanceof VoiceMessage) {
                    VoiceMessage voiceMessage = (VoiceMessage) content;
                    Log.d(TAG, "onSent-voiceMessage:" + voiceMessage.getUri().toString());
                    return false;
                }
                if (content instanceof RichContentMessage) {
                    RichContentMessage richContentMessage = (RichContentMessage) content;
                    Log.d(TAG, "onSent-RichContentMessage:" + richContentMessage.getContent());
                    return false;
                } else {
                    Log.d(TAG, "onSent-其他消息，自己来判断处理");
                    return false;
                }


            }


            // The insert hooks for incoming and outgoing messages do nothing and return false,
            // leaving local inserts unchanged.
            @Override
            public boolean interceptOnInsertIncomingMessage(Conversation.ConversationType conversationType, String s, String s1, Message.ReceivedStatus receivedStatus, MessageContent messageContent, long l) {
                return false;
            }

            @Override
            public boolean interceptOnInsertOutgoingMessage(Conversation.ConversationType conversationType, String s, Message.SentStatus sentStatus, MessageContent messageContent, long l) {
                return false;
            }

            @Override
            public boolean interceptReceivedMessage(Message message, int i, boolean b, boolean b1) {
                return false;
            }

        });


        // Publishes the logged-in user to the SDK, then makes outgoing messages carry sender info
        // so receivers can show the name and portrait without a lookup.
        setCurrentUserInfo();
        RongIM.getInstance().setMessageAttachedUserInfo(true);//设置信息体内是否携带用户信息

        // Joins the global chat room named in initBean, if any; only success is logged and errors
        // are ignored.
        if (!TextUtils.isEmpty(ErBanApp.initBean.getChat_room_id()))
            RongIM.getInstance().joinChatRoom(ErBanApp.initBean.getChat_room_id(), -1, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "onSuccess: joinChatRoom" + ErBanApp.initBean.getChat_room_id());
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });


    }


    /**
     * Switches the user to a new chat room while holding at most one joined room. If no room id is
     * stored under "room_chat_id", it joins directly; otherwise it first quits the stored room
     * and, only after that succeeds, stores the new id and joins. A failed quit reports the error
     * to the listener and skips the join.
     */
    public void joinChatRoom(String chat_room_id, RongIMClient.OperationCallback listener) {
        String str = (String) SharedPreferenceUtil.get(ErBanApp.instance, "room_chat_id", "");
        if (Utlis.isEmp(str)) {
            RongIM.getInstance().joinChatRoom(chat_room_id, -1, listener);
        } else
            RongIM.getInstance().quitChatRoom(str, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    // The id is stored before the join result is known, so a failed join still
                    // leaves it recorded as the room to quit next time.
                    SharedPreferenceUtil.put(ErBanApp.instance, "room_chat_id", chat_room_id);
                    RongIM.getInstance().joinChatRoom(chat_room_id, -1, listener);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    listener.onError(errorCode);
                }
            });

        // The notification interceptor is installed on each call, right away and no matter how the
        // quit and join turn out, since those finish later in callbacks.
        RongConfigCenter.notificationConfig().setInterceptor(new MyNotificationInterceptor());

    }

    /**
     * Thin wrapper; the stored "room_chat_id" is left unchanged here.
     */
    public void quitChatRoom(String chat_room_id, RongIMClient.OperationCallback listener) {
        RongIM.getInstance().quitChatRoom(chat_room_id, listener);
    }


    /**
     * Builds a fixed five-entry list of system conversations in the order of sysId. For each id,
     * the first stored SYSTEM conversation with that target id is used; otherwise an empty SYSTEM
     * conversation with that id is created. Example: stored conversations for "3" and "1" give
     * [new "2", stored "3", new "4", new "5", stored "1"].
     */
    public void getConversationsSystem(ConversationsSystemListener listener) {
        String[] sysId = new String[]{"2", "3", "4", "5", "1"};
        List<Conversation> finalconversations = new ArrayList<>();
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // A null list from the SDK is treated like an empty one, so every slot becomes a
                // new empty conversation.
                for (String s : sysId) {
                    boolean hasSystem = false;
                    if (conversations != null) {
                        for (Conversation c : conversations) {
                            if (c.getTargetId().equals(s)) {
                                finalconversations.add(c);
                                hasSystem = true;
                                break;
                            }
                        }
                    }
                    if (!hasSystem) {
                        Conversation conversation = new Conversation();
                        conversation.setConversationType(Conversation.ConversationType.SYSTEM);
                        conversation.setTargetId(s);
                        finalconversations.add(conversation);
                    }
                }
                // On success the list always has exactly five entries; with a null listener the
                // result is simply dropped.
                if (listener != null) listener.onSuccess(finalconversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (listener != null) listener.onError(errorCode);
            }
        }, Conversation.ConversationType.SYSTEM);


    }

    /**
     * Pages conversations of the given types starting from the timestamp, copying the SDK result
     * into a fresh list; a null SDK list becomes an empty list, and errors are passed through as
     * core error codes.
     */
    public void getCoversationListByPage(ConversationsListener listener, long timestamp, int count, Conversation.ConversationType[] argConversationTypes) {
        List<Conversation> finalconversations = new ArrayList<>();
        RongCoreClient.getInstance().getConversationListByPage(new IRongCoreCallback.ResultCallback<List<Conversation>>() {

            @Override
            public void onSuccess(List<Conversation> conversations) {

                if (listener != null) {
                    // The copy is made only when a listener exists, so nothing is collected for a
                    // null listener.
                    if (conversations != null) finalconversations.addAll(conversations);
                    listener.onSuccess(finalconversations);
                }
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                if (listener != null) listener.onError(coreErrorCode);
            }
        }, timestamp, count, argConversationTypes);
    }


    /**
     * Builds a combined list through four chained SDK queries: the five fixed system slots, then
     * the CHATROOM conversation with target "2" if there is one, then all PRIVATE, then all GROUP
     * conversations. The callback fires once after the last query. Any failure aborts the chain
     * and reports that stage's error, dropping what was collected so far.
     */
    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> listResultCallback) {
        String[] sysId = new String[]{"2", "3", "4", "5", "1"};
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {

            @Override
            public void onSuccess(List<Conversation> conversations) {
                List<Conversation> assembled = new ArrayList<>();
                for (String s : sysId) {
                    boolean hasSystem = false;
                    if (conversations != null) {
                        for (Conversation c : conversations) {
                            if (c.getTargetId().equals(s)) {
                                assembled.add(c);
                                hasSystem = true;
                                break;
                            }
                        }
                    }
                    if (!hasSystem) {
                        Conversation conversation = new Conversation();
                        conversation.setConversationType(Conversation.ConversationType.SYSTEM);
                        conversation.setTargetId(s);
                        assembled.add(conversation);
                    }
                }

                // Second stage: from chat-room conversations only the first with target id "2" is
                // appended. The system stage always adds a slot for "2", so the result can hold
                // two entries with that target, one per conversation type.
                RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                    @Override
                    public void onSuccess(List<Conversation> conversations) {


                        if (Utlis.hasList(conversations)) {
                            Conversation conversations1 = null;
                            for (Conversation conversation : conversations) {
                                if ("2".equals(conversation.getTargetId())) {
                                    conversations1 = conversation;
                                    break;
                                }
                            }
                            if (conversations1 != null)
                                assembled.add(conversations1);
                        }


                        // Third stage appends every private conversation in SDK order; a null
                        // result adds nothing and the chain continues.
                        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                            @Override
                            public void onSuccess(List<Conversation> conversations) {
                                if (conversations != null) {
                                    assembled.addAll(conversations);
                                }


                                // Last stage appends group conversations, so the final order is
                                // system slots, the optional chat room, private chats, then
                                // groups.
                                RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                                    @Override
                                    public void onSuccess(List<Conversation> conversations) {
                                        if (conversations != null) {
                                            assembled.addAll(conversations);
                                        }

                                        // The callback is invoked once here with the shared list
                                        // built across all four stages.
                                        listResultCallback.onSuccess(assembled);

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        listResultCallback.onError(errorCode);
                                    }
                                }, Conversation.ConversationType.GROUP);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                listResultCallback.onError(errorCode);

                            }
                        }, Conversation.ConversationType.PRIVATE);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        listResultCallback.onError(errorCode);

                    }
                }, Conversation.ConversationType.CHATROOM);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                listResultCallback.onError(errorCode);
            }

        }, Conversation.ConversationType.SYSTEM);

    }

    /**
     * Pushes one user's id, nickname and portrait into the SDK cache; a null bean does nothing. It
     * is called from the user info provider's fetch and from setCurrentUserInfo.
     */
    public void refreshUserInfoCache(UserBean infobean) {
        if (infobean != null) {
            String user_id = infobean.getUser_id();
            String name = infobean.getNick_name();
            String head = infobean.gethead();
            // An empty or null head falls back to parsing this fixed string, so the Uri passed to
            // UserInfo is never built from an empty head.
            Uri uri = Uri.parse("aa");
            if (!TextUtils.isEmpty(head)) {
                uri = Uri.parse(head);
            }
            UserInfo info = new UserInfo(user_id, name, uri);
            RongIM.getInstance().refreshUserInfoCache(info);
        }

    }


    /**
     * Writes group id, name and image into the SDK group cache; unlike the user version there is
     * no null check, so the bean and its info must be present.
     */
    public void refreshGroupInfoCache(GroupChatInfobean infobean) {
        RongIM.getInstance().refreshGroupInfoCache(new Group(infobean.getInfo().getGroup_chat_id(), infobean.getInfo().getGroup_chat_name(), Uri.parse(infobean.getInfo().getGroup_chat_image())));
    }


   /**
    * Sets the SDK's current user from UserManager's bean and also caches it; with no logged-in
    * bean nothing is set.
    */
   public void setCurrentUserInfo(){
       UserBean infobean = UserManager.getInstance().getUserBean();
       if (infobean != null) {
           RongIM.getInstance().setCurrentUserInfo(new UserInfo(infobean.getUser_id(), infobean.getNick_name(), Uri.parse(infobean.gethead())));//设置当前用户信息
           refreshUserInfoCache(infobean);

       }

   }




    /**
     * 启动单聊 聊天界面。
     *
     * @param context          应用上下文。
     * @param conversationType 会话类型。
     * @param targetId         目标 Id。根据不同的 conversationType，可能是用户 ID、群组 ID、聊天室 ID、客服 ID 或者公众号 ID
     */
    public String con_id;
    /**
     * Records the target in con_id and starts the asynchronous open flow; the chat screen appears
     * only after the red-packet and, for private chats, friend-permission requests return.
     */
    public void startConversation(final Context context, final Conversation.ConversationType conversationType, String targetId, String title, FragmentManager fragmentManager) {
        con_id = targetId;
        setMyExtensionModule(context, conversationType, targetId, title, fragmentManager);

    }

    private void goChatUi(Context context, Conversation.ConversationType conversationType, String targetId, String title, FragmentManager fragmentManager) {
        if (Conversation.ConversationType.PRIVATE == conversationType) {
            // Permission check for private chats; its error callback is empty, so a plain request
            // failure opens nothing and shows nothing.
            PublicApi.getFriendsMsgAuth(targetId, new ResponseListener() {
                @Override
                public void success(Object object) {
                    JSONObject jsonObject = (JSONObject) object;
                    // Defaults hold if parsing fails: auth stays 0 and isFriends false, so a
                    // malformed response falls into the refusal branch below.
                    int auth = 0;
                    boolean isFriends = false;
                    try {
                        JSONObject auth_data = jsonObject.getJSONObject("data");
                        auth = auth_data.getInt("auth");
                        isFriends = auth_data.getBoolean("is_friends");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only auth equal to 1 opens the chat. The argument check runs inside the
                    // network callback, so a bad argument throws there rather than at the caller.
                    if (auth == 1) {
                        if (context == null || TextUtils.isEmpty(targetId) || conversationType == null) {
                            throw new IllegalArgumentException();
                        }
                        String subConversationName = conversationType.getName();
                        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().processName).buildUpon().appendPath("conversation")
                                .appendPath(subConversationName.toLowerCase(Locale.US))
                                .appendQueryParameter("targetId", targetId)
                                .appendQueryParameter("isFriends", isFriends ? "1" : "0")
                                .appendQueryParameter("title", title)//会话页面 title 的值
                                .build();
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK lets the activity start from a non-activity context, such as
                        // the application context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        // Without a FragmentManager the refusal falls back to a toast of the
                        // server's msg; if msg is missing, the JSON exception is printed and
                        // nothing is shown.
                        if (fragmentManager == null) {
                            try {
                                ToastUtils.show(jsonObject.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return;
                        }

                        // Refusal dialog showing the server's message; both buttons only dismiss
                        // it.
                        BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                        try {
                            baseSystemTitleDialog.setCon(jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        baseSystemTitleDialog.setzClick(Utils.getContext().getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                baseSystemTitleDialog.dismiss();
                            }
                        });
                        baseSystemTitleDialog.setyClick(Utils.getContext().getString(R.string.logon_button_qd), new View.OnClickListener() {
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

                }

                @Override
                public void onCodeError(int code) {
                    super.onCodeError(code);
                    // Error code 2048 shows a dialog (or a toast without a FragmentManager) whose
                    // confirm button opens LauncherActivity's authentication flow; other codes get
                    // only the base handling.
                    if (code == 2048) {
                        if (fragmentManager == null) {
                            ToastUtils.show(context.getString(R.string.qingaidekekeyuyingyonghugengju));
                            return;
                        }

                        BaseSystemTitleDialog baseSystemTitleDialog = new BaseSystemTitleDialog();
                        baseSystemTitleDialog.setCon(context.getString(R.string.qingaidekekeyuyingyonghugengju));
                        baseSystemTitleDialog.setzClick(Utils.getContext().getString(R.string.logon_actionbar_qx), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                baseSystemTitleDialog.dismiss();
                            }
                        });
                        baseSystemTitleDialog.setyClick(Utils.getContext().getString(R.string.logon_button_qd), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm navigates before dismissing, using the context passed to
                                // goChatUi.
                                LauncherActivity.goToAuthenticationWei(context);
                                baseSystemTitleDialog.dismiss();
                            }
                        });
                        baseSystemTitleDialog.show(fragmentManager);
                    }
                }
            });

        } else {
            // Runs after setMyExtensionModule's callback has set its module, so groups always end
            // with the no-gift extension.
            if (Conversation.ConversationType.GROUP == conversationType) {
                setMyExtensionModuleNoGift();//处理群聊界面
            }

            // Same argument check as the private path, but here it runs before any network work;
            // the URI omits the isFriends parameter.
            if (context == null || TextUtils.isEmpty(targetId) || conversationType == null) {
                throw new IllegalArgumentException();
            }
            String subConversationName = conversationType.getName();
            Uri uri = Uri.parse("rong://" + context.getApplicationInfo().processName).buildUpon().appendPath("conversation")
                    .appendPath(subConversationName.toLowerCase(Locale.US))
                    .appendQueryParameter("targetId", targetId)
                    .appendQueryParameter("title", title)//会话页面 title 的值
                    .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /**
     * Removes the conversation entry through the client SDK; the result arrives on the callback.
     */
    public void removeConversation(Conversation.ConversationType conversationType, String targetId, RongIMClient.ResultCallback<Boolean> resultCallback) {
        RongIMClient.getInstance().removeConversation(conversationType, targetId, resultCallback);
    }


    /**
     * 删除所选消息。
     * 如果失败，SDK 会通过 RongIMClient.ResultCallback 的 onError() 方法回调。
     * IMClient.ErrorCode 会有详细错误码返回。
     */
    public void deleteMessages(int[] messageIds, final RongIMClient.ResultCallback<Boolean> callback) {

//        会话内，需调用后再调用deleteRemoteMessages

        RongIMClient.getInstance().deleteMessages(messageIds, callback);

    }


    /**
     * 删除所选消息。
     * 如果失败，SDK 会通过 RongIMClient.ResultCallback 的 onError() 方法回调。
     * IMClient.ErrorCode 会有详细错误码返回。
     */
    public void deleteMessagesRemote(final UiMessage uiMessage, final RongIMClient.OperationCallback callback) {

        // Wraps the single UI message in a one-element array, because the SDK call deletes remote
        // messages in batches for one conversation.
        Message message[] = {uiMessage.getMessage()};
        RongIM.getInstance().deleteRemoteMessages(uiMessage.getConversationType(), uiMessage.getTargetId(), message, callback);

    }


    /**
     * Clears all local messages of the conversation, with the result passed to the callback.
     */
    public void clearMessages(Conversation.ConversationType conversationType, String targetId, final RongIMClient.ResultCallback<Boolean> callback) {


        RongIMClient.getInstance().clearMessages(conversationType, targetId, callback);

    }


    /**
     * 清除会话中某一时间点前的消息
     *
     * @param type       会话类型。
     * @param targetId   会话的 id 值。
     * @param recordTime 清除消息截止时间戳，0 清除所有消息，其余为清除截止到 recordTime 时间戳之前的消息。
     * @param clearRemote 是否同时删除服务端消息，该参数只支持单聊会话类型。
     * @param callback       执行结果的回调。
     */
    public void cleanHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime, boolean clearRemote, final RongIMClient.OperationCallback callback) {
        // Direct pass-through; recordTime and clearRemote reach the SDK unchanged.
        RongIMClient.getInstance().cleanHistoryMessages(type, targetId, recordTime, clearRemote, callback);

    }



    /**
     * Sends a custom room chat message whose object name matches the kk:audio_room_user receive
     * case, so room members get it as a RoomMessageBean. The localized push text and "chat" push
     * data go along with the send; results are only logged.
     */
    public void sendChatRoomMess(String target, String str) {
        Message message = new Message();
        message.setConversationType(Conversation.ConversationType.CHATROOM);
        message.setSentTime(System.currentTimeMillis());
        message.setTargetId(target);
        KKAuidoRoomUserMessage messageM = new KKAuidoRoomUserMessage();
        messageM.setmContent(str);
        // The object name must match the receive switch exactly, or the message skips the room
        // routing.
        message.setObjectName("kk:audio_room_user");
        message.setContent(messageM);

        // The second and third arguments are the push content and push data used if the receiver
        // is offline.
        RongIM.getInstance().sendMessage(message, Utils.getContext().getString(R.string.home_liaotianshixiaoxi), "chat", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                Log.e(TAG, "onSuccess: sendChatRoomMess");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "onError: sendChatRoomMess" + errorCode);
            }
        });


    }


    /**
     * Sends a standard text message to a chat room with data in the extra field; the RC:TxtMsg
     * receive case reads extra as the payload, so room logic depends on extra rather than the
     * visible text.
     */
    public void sendChatTextRoomMess(String target, String str, String extra) {

        TextMessage textMessage =TextMessage.obtain(str);
        textMessage.setExtra(extra);
        Message message = Message.obtain(target, Conversation.ConversationType.CHATROOM, textMessage);
        RongIM.getInstance().sendMessage(message, Utils.getContext().getString(R.string.home_liaotianshixiaoxi), "chat", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                Log.e(TAG, "onSuccess: sendChatTextRoomMess");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "onError: sendChatTextRoomMess" + errorCode);
            }
        });


    }

    /**
     * Sends an image with the same Uri as thumbnail and local source, with the boolean argument
     * set to true; after a successful send it deletes the file named by the Uri's string. Errors
     * are only logged, and the file is kept then.
     */
    public void sendShareIma(Conversation.ConversationType conversationType, String target, Uri uri) {

        ImageMessage imageMessage = ImageMessage.obtain(uri, uri, true);

        RongIMClient.getInstance().sendImageMessage(conversationType, target, imageMessage, null, "", new RongIMClient.SendImageMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "onError: " + errorCode);
            }

            @Override
            public void onSuccess(Message message) {
                // The File is built from the whole Uri string; the result of delete is not
                // checked.
                File file = new File(uri.toString());
                file.delete();

            }

            @Override
            public void onProgress(Message message, int i) {

            }
        });
    }

    /**
     * Sends a room image with a payload in extra, matching the RC:ImgMsg receive case; the
     * listener is called only on success with the sent message, and errors are only logged.
     */
    public void sendRoomImageMessage(Conversation.ConversationType conversationType, String target, String extra, Uri uri, CompleteListener listener) {

        ImageMessage imageMessage = ImageMessage.obtain(null,uri);
        imageMessage.setExtra(extra);
        RongIMClient.getInstance().sendImageMessage(conversationType, target, imageMessage, null, "", new RongIMClient.SendImageMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "onError: " + errorCode);
            }

            @Override
            public void onSuccess(Message message) {
                listener.complete(message,null);

            }

            @Override
            public void onProgress(Message message, int i) {

            }
        });
    }

    /**
     * Sends a plain private text message to a numeric user id; every callback is empty, so the
     * outcome is not reported.
     */
    public void sendTextMess(int id, String str) {

        TextMessage textMessage = new TextMessage(str);
        // The int id is turned into the string target id the SDK expects.
        Message message = Message.obtain("" + id, Conversation.ConversationType.PRIVATE, textMessage);

        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {

            @Override
            public void onProgress(Message message, int i) {

            }

            @Override
            public void onCanceled(Message message) {

            }

            @Override
            public void onAttached(Message message) {
//                消息已存数据库回调
            }

            @Override
            public void onSuccess(Message message) {
//                消息成功回调
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
//                消息失败回调
            }
        });


    }

    /**
     * Group counterpart of sendTextMess: same empty callbacks, with the target taken as a group
     * id.
     */
    public void sendTextGroupMess(String id, String str) {
        TextMessage textMessage = new TextMessage(str);
        Message message = Message.obtain("" + id, Conversation.ConversationType.GROUP, textMessage);

        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {

            @Override
            public void onProgress(Message message, int i) {

            }

            @Override
            public void onCanceled(Message message) {

            }

            @Override
            public void onAttached(Message message) {
//                消息已存数据库回调
            }

            @Override
            public void onSuccess(Message message) {
//                消息成功回调
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
//                消息失败回调
            }
        });
    }


    /**
     * Wraps an IMbean into a share message chosen by its k value: 90001 becomes a room share,
     * 90002 a user share and 90003 a dynamic share, each with its own object name and content
     * class. For any other value no content or object name is set before the send. The push text
     * is a localized string and the push data is "share".
     */
    public void sendShareMess(Conversation.ConversationType conversationType, String targetId, IMbean imbean) {
        Message message = new Message();
        message.setConversationType(conversationType);
        message.setSentTime(System.currentTimeMillis());
        message.setTargetId(targetId);

        // Each case pairs a content class with its object name; the item providers registered in
        // registerMessage render these share types.
        switch (imbean.getK()) {
            case 90001:
                KKShareRoomMessage messageM = new KKShareRoomMessage();
                messageM.setmContent(imbean);
                message.setObjectName("kk:share_room");
                message.setContent(messageM);
                break;
            case 90002:
                KKShareUserMessage kkShareUserMessage = new KKShareUserMessage();
                kkShareUserMessage.setmContent(imbean);
                message.setContent(kkShareUserMessage);
                message.setObjectName("kk:share_user");
                break;

            case 90003:
                KKShareDynamicMessage kkShareDynamicMessage = new KKShareDynamicMessage();
                kkShareDynamicMessage.setmContent(imbean);
                message.setObjectName("kk:share_dynamic");
                message.setContent(kkShareDynamicMessage);
                break;
        }

        // Send results are not reported; both callbacks are empty.
        RongIM.getInstance().sendMessage(message, Utils.getContext().getString(R.string.home_shoudaoyitfxxx), "share", new IRongCallback.ISendMessageCallback() {



            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });

    }

    /**
     * Sends a private message with KKPrivaterChatMessage content and a caller-chosen object name,
     * so the receiving route depends on that name; success and failure are only logged.
     */
    public void sendPrivateChatRoomMess(String userId, String str,String objectName) {
        Message message = new Message();
        message.setConversationType(Conversation.ConversationType.PRIVATE);
        message.setSentTime(System.currentTimeMillis());
        message.setTargetId(userId);//发送给谁
        KKPrivaterChatMessage prvater = new KKPrivaterChatMessage();
        prvater.setmContent(str);

        message.setObjectName(objectName);
        message.setContent(prvater);

        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                Log.e(TAG, "onSuccess: sendPrivateChatRoomMess");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "onError: sendChatRoomMess" + errorCode);
            }
        });


    }

    /**
     * Same as sendPrivateChatRoomMess but with KKPrivateChatFollow content; passing
     * "kk:privater_chat_follow" makes receivers post it under code 48.
     */
    public void sendPrivateChatstr(String userId, String str,String objectName) {
        Message message = new Message();
        message.setConversationType(Conversation.ConversationType.PRIVATE);
        message.setSentTime(System.currentTimeMillis());
        message.setTargetId(userId);//发送给谁
        KKPrivateChatFollow follow = new KKPrivateChatFollow();
        follow.setmContent(str);

        message.setObjectName(objectName);
        message.setContent(follow);

        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                Log.e(TAG, "onSuccess: sendPrivateChatRoomMess");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "onError: sendChatRoomMess" + errorCode);
            }
        });


    }


    /**
     * Marks the conversation read; the listener runs only on success, and an error never calls it.
     */
    public void clearRead(Conversation.ConversationType conversationType, String targetId, CompleteListener listener) {
        RongIM.getInstance().clearMessagesUnreadStatus(conversationType, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                listener.complete();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Callback for getConversationsSystem, which reports errors as RongIMClient codes.
     */
    public interface ConversationsSystemListener {
        void onSuccess(List<Conversation> conversations);

        void onError(RongIMClient.ErrorCode errorCode);
    }

    /**
     * Callback for getCoversationListByPage, whose errors come from the core client and use core
     * error codes.
     */
    public interface ConversationsListener {
        void onSuccess(List<Conversation> conversations);

        void onError(IRongCoreEnum.CoreErrorCode coreErrorCode);
    }


    /**
     * Logs a content-specific line for text, image (thumbnail Uri), voice, file and
     * CustomizeMessage content; null and any other type produce no output.
     */
    private void handleMessage(MessageContent content) {
        if (content == null) {
            return;
        }
        if (content instanceof TextMessage) {
            Log.d(TAG, "文本消息: " + ((TextMessage) content).getContent());
        } else if (content instanceof ImageMessage) {
            Log.d(TAG, "图片消息, Uri --> " + ((ImageMessage) content).getThumUri());
        } else if (content instanceof VoiceMessage) {
            Log.d(TAG, "语音消息, Uri --> " + ((VoiceMessage) content).getUri());
        } else if (content instanceof FileMessage) {
            Log.d(TAG, "文件消息, Uri --> " + ((FileMessage) content).getFileUrl());
        } else if (content instanceof CustomizeMessage) {
            Log.d(TAG, "自定义消息的内容: " + ((CustomizeMessage) content).getContent());
        }
    }







    /**
     * Time in milliseconds of the last network-unavailable toast, used for the 10-second throttle
     * in the connection listener; zero until the first toast.
     */
    private long currentTime;
    private int spiritCount;

    /**
     * Plain accessor pair; this class stores the value and does nothing else with it.
     */
    public int getSpiritCount() {
        return spiritCount;
    }

    public void setSpiritCount(int spiritCount) {
        this.spiritCount = spiritCount;
    }
}
