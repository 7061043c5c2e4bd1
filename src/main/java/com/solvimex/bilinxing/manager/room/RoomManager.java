/*
 * Keeps one process-wide controller for the voice room the user is in. initChatRoom asks the
 * server to join, records the RoomBean and fills the seats, then joins the IM chat room and the
 * voice channel. isLiveRoom is set and the screen is told only after the channel join succeeds.
 * Incoming room messages arrive through EventBus, are parsed into RoomImMessageBean and routed by
 * k to the registered RoomManagerListener. Mode, seat, turntable, heart and own black-list changes
 * reload the room through refRoom. leaveRoom tells the server, leaves both connections and resets
 * the room state.
 */
package com.solvimex.bilinxing.manager.room;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.toast.ToastUtils;
import com.lzx.starrysky.SongInfo;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.ani.AnimatioListener;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.AgoraManager;
import com.solvimex.bilinxing.base.DoingThingsListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.RoomMessageBean;
import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.AnonymousChatBean;
import com.solvimex.bilinxing.bean.HeartMoShiBean;
import com.solvimex.bilinxing.bean.PKInitBean;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;
import com.solvimex.bilinxing.bean.RoomTallyInfo;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.room.dialog.NewChatMoreDialog;
import com.solvimex.bilinxing.business.room.dialog.UserHomeFixDialog;
import com.solvimex.bilinxing.business.room.gift.NewSendGiftDialog;
import com.solvimex.bilinxing.dialog.OpenGuardDialog;
import com.solvimex.bilinxing.dialog.PaiMaiDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.OrderChatManager;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.widget.RoomPassWordDialog;
import com.solvimex.bilinxing.zego.VoicesBinderForegroundService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import rtc.RtcVoiceEngine;

/**
 * 描 述： 语音房控制类：当前房间和麦位、进出房间（接口、IM 聊天室、语音频道）、麦和音量、背景音乐、
 * 发消息、弹出的对话框；收到的房间 IM 消息解析成 RoomImMessageBean，按 k 调 RoomManagerListener
 */
public class RoomManager {

    /**
     * 房间消息的种类（k）。房间消息是发到房间 IM 聊天室（targetId = room_id）的 kk:audio_room_user 消息，
     * 内容为 JSON，按 RoomImMessageBean 解析；发送者资料在 fid、fnn、fimg、fsex、wc、cc、v。
     * <ul>
     * <li>进房回答（GET_ROOM_JOIN，GET_ROOM_INFO 同形）：除房间资料外带 microphone（房型的全部麦位，空位只有
     * microphone_id；房型 7 的音乐房 5 个麦位，其它房型 8 个）、host、background_pic（不可为 null）、roomTallyInfo（opened、tally_data：
     * user_id、val）；进房回答的 user_id（数字）是进房的人（GameChatActivity 以它为自己）。房间有密码而 password
     * 不对时回答 code 2005，界面弹密码框</li>
     * <li>10001 文字 t；10002 图片 pic1；10003 进房 / 10004 出房（发送者即该用户）；10005 系统 t（tid 空或为收件人）</li>
     * <li>12001 清屏；12002 话题 topic；12003 收藏；12004 欢迎；12005 热度 hot；12006 上麦方式 type（"1" 自由上麦，"0" 排麦）；
     * 12007 弹幕；12008 贵宾进房；12009 背景音乐 user_id（放歌的人）</li>
     * <li>13001 房间状态变了（麦位、麦的开关、锁麦、房主位、计数）：无其它字段；收到后重取房间
     * （GET_ROOM_INFO），按回答的 microphone（麦位列表，元素同 RoomHostInfoBean：microphone_id、user、volume、
     * volume_self、lock、boss）、host、roomTallyInfo 刷新麦位、主持位、顶栏和计数</li>
     * <li>13002 排麦队列 uid、type（"1" 排上，"0" 离开队列）</li>
     * <li>13003 踢出房间 uid（被踢的人；是自己时离开房间并关闭界面）</li>
     * <li>13004 转盘开关 state（"1" 开，"0" 关），收到后也重取房间（turntable_opened）；13007 转盘结果 type（"1"/"2"）、select（选中的用户 id）</li>
     * <li>13008 倒计时 min_time_second、started_time（"0" 或空为取消）、msg（可空，显示在聊天里）</li>
     * <li>13010 跨房 PK 邀请（id：这场 PK 的 spanpk_id，应答、拒绝、取消时用）；13011 应答；13012 开始（界面显示 PK：iniPk、showPkAni）；13013 倒计时；13014 加分；13015 结束；13016 取消：
     * red_room_id、red_room_name、red_room_img、blue_room_id、blue_room_name、blue_room_img、red_hp、blue_hp、
     * red_top、blue_top（image、user_id、nickname、score）、end_time、stop_time、room_pk_time、room_pk_result、
     * status、sow_count</li>
     * <li>13020 心动模式 state（"1" 开，"0" 关）、type（阶段 0 准备，1 选择，2 公布）、min_time_second（选择剩余毫秒）；收到后也重取房间（heart_opened）</li>
     * <li>13030 红包开始 nickname（发红包的人）</li>
     * <li>13006 订单房礼物（OrderChatManager）；20004 礼物、20006 幸运礼物：gid、gc（数量）、at（动画类型，&gt;1 播放）、
     * bid、is_box、w_incr、tu（收礼人：id、nn、img、gid、gc、gt（"2" 珍珠礼物）、cc、c_incr）；20006 只在 bid 为 "2" 时进礼物队列</li>
     * <li>30043 房间背景 pic；30044 表情 uid（麦上的人）、eid；30046/30047 拉黑、取消拉黑 uid（user_uid；是自己时重取房间，is_block 开关公屏）；11001 心动选择 uid、sid、both、ani</li>
     * <li>一对一房的陪伴计时（anonyAction）：30800 开始 started_time（秒）、is_reward；30801 中断；30802 结束 content（显示在聊天里）</li>
     * </ul>
     */
    public static final String K_TEXT = "10001";
    public static final String K_IMAGE = "10002";
    public static final String K_USER_IN = "10003";
    public static final String K_USER_OUT = "10004";
    public static final String K_SYSTEM = "10005";
    public static final String K_CLEAR = "12001";
    public static final String K_TOPIC = "12002";
    public static final String K_COLLECT = "12003";
    public static final String K_WELCOME = "12004";
    public static final String K_HOT = "12005";
    public static final String K_MIC_ORDER = "12006";
    public static final String K_BULLET = "12007";
    public static final String K_VIP_IN = "12008";
    public static final String K_MUSIC = "12009";
    /**
     * 13006 takes the same branch as 20004 in onRoomMessage (receveGift plus showPlayAni), while
     * 20006 gets only receveGift.
     */
    public static final String K_GIFT = "13006";
    public static final String K_ROOM_STATE = "13001";
    public static final String K_MIC_QUEUE = "13002";
    public static final String K_KICK = "13003";
    public static final String K_TURNTABLE = "13004";
    public static final String K_TURNTABLE_GO = "13007";
    public static final String K_COUNTDOWN = "13008";
    /**
     * On 13009 onRoomMessage sets modeChanged and calls refRoom, which switches the screen once
     * the reply arrives.
     */
    public static final String K_MODE = "13009";
    public static final String K_PK_SOW = "13010";
    public static final String K_PK_RESPOND = "13011";
    public static final String K_PK_START = "13012";
    public static final String K_PK_COUNTDOWN = "13013";
    public static final String K_PK_HIT = "13014";
    public static final String K_PK_STOP = "13015";
    public static final String K_PK_CANCEL = "13016";
    public static final String K_HEART = "13020";
    public static final String K_RED_START = "13030";
    public static final String K_ROOM_GIFT = "20004";
    public static final String K_LUCKY_GIFT = "20006";
    public static final String K_CP_START = "30800";
    public static final String K_CP_BREAK = "30801";
    public static final String K_CP_FINISH = "30802";
    /** 服务器：房间有密码而没给或给错 */
    private static final int CODE_ROOM_PASSWORD = 2005;
    /** 聊天列表超过这么多条时只留最后 KEEP 条 */
    private static final int MAX_MESS = 30;
    /**
     * Trimming runs before the add, so the list can reach 31 entries. The next add cuts it to the
     * last 10 and then adds one, leaving 11.
     */
    private static final int KEEP_MESS = 10;

    /**
     * Created lazily by getInstance. The constructor is public and registers each new instance on
     * EventBus, so any further instance would receive room messages as well.
     */
    private static RoomManager instance;

    /**
     * This list is replaced, not cleared, on entering, leaving, 12001 and trimming. Anyone holding
     * an older reference keeps a stale list; addMess returns the current one.
     */
    public static ArrayList<IMultiItem> mChatMessgs = new ArrayList<>();
    public static boolean isPlayAni;
    public static boolean is_show_zp;

    public RoomBean mRoomBean;
    public FragmentManager manager;
    public boolean isLiveRoom;
    public boolean isPking;
    public boolean is_Xd_Pub;
    /**
     * Set from 13008, with null stored as "". beginDJS acts only while it is non-empty.
     */
    public String min_time_second = "";
    public String started_time = "";
    /**
     * The id from the latest 13010. It is overwritten by each new invitation and not cleared on
     * leaving.
     */
    public String mSpanpkId = "";
    public ArrayList<HeartMoShiBean.SelectDataBean> select_datas = new ArrayList<>();
    public List<String> xdUserIds = new ArrayList<>();
    public int heart_us_type_nan;
    public int heart_us_type_nv;
    public String heart_us_type_nan_id = "";
    public String heart_us_type_nv_id = "";
    public List<String> anonyMes = new ArrayList<>();
    /**
     * Updated by 13002 messages and cleared by leaveRoom. The whole set is handed to the screen
     * after each change.
     */
    public HashSet<String> usPM = new HashSet<>();
    public int musicVolume = 50;
    public RoomImMessageBean oneToneChatKeepTime;

    private RoomManagerListener listener;
    /** the mic queue dialog last shown; while open, 13002 adds or removes its rows */
    private PaiMaiDialog paiMaiDialog;
    /**
     * The host seat. allSeats puts it first, ahead of the mic seats, and fillSeats replaces it
     * with a new object on every fill.
     */
    private RoomHostInfoBean roomHostInfoBean = new RoomHostInfoBean();
    /**
     * A new list holding the room's microphone entries. Later changes to the RoomBean's own list
     * do not affect it, but the seat objects are shared.
     */
    private ArrayList<RoomHostInfoBean> ptMinfos = new ArrayList<>();
    /**
     * Local mic switch. chleckSMR maps true to engine role 2 and false to role 1; leaveRoom resets
     * it to false.
     */
    private boolean micOpen;
    private int volume = 100;
    /**
     * Set by sendText_message after each text and by setSendTime; image messages do not update it.
     */
    private long sendTime;
    private int voiceTransType;
    private String pic1 = "";
    private String pic2 = "";
    private String pic3 = "";

    /** 网络质量交给界面（o 为质量等级，1 最好）；说话的人（音量 &gt; 0）的麦位显示声波 */
    private final RtcVoiceEngine.EventHandler engineHandler = new RtcVoiceEngine.EventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid) {
        }

        @Override
        public void onLeaveChannel() {
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            // Only txQuality is passed on; uid and rxQuality are dropped.
            if (listener != null) {
                RoomMessageBean bean = new RoomMessageBean();
                bean.setO(String.valueOf(txQuality));
                listener.voiceEventnetWorkQuality(bean);
            }
        }

        @Override
        public void onAudioVolumeIndication(int uid, int volume) {
            if (listener != null) {
                // Always passes the host seat object, together with the speaking uid as text and
                // whether its volume is above 0.
                listener.onlineUserVoiceOn_Off(roomHostInfoBean, String.valueOf(uid), volume > 0);
            }
        }
    };

    public RoomManager() {
        // Registering makes onRoomMessage receive each posted RoomMessageBean on the main thread.
        // Nothing in this class unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * synchronized keeps two threads from each creating an instance on the first call.
     */
    public static synchronized RoomManager getInstance() {
        if (instance == null) {
            instance = new RoomManager();
        }
        return instance;
    }

    // ---- 当前房间 ----

    public RoomBean getmRoomBean() {
        return mRoomBean;
    }

    public void setmRoomBean(RoomBean roomBean) {
        mRoomBean = roomBean;
    }

    /** 启动页清掉上次留下的房间 */
    public void setRoomBeanForFirstActivity(RoomBean roomBean) {
        mRoomBean = roomBean;
        // isLiveRoom follows whether a room was passed, so passing null clears both fields.
        isLiveRoom = roomBean != null;
    }

    public RoomHostInfoBean getRoomHostInfoBean() {
        return roomHostInfoBean;
    }

    public ArrayList<RoomHostInfoBean> getPtMinfos() {
        return ptMinfos;
    }

    /**
     * 添加聊天消息；超过 MAX_MESS 条时先只留最后 KEEP_MESS 条
     *
     * @return 整个消息列表（调用方按各自的元素类型使用）
     */
    @SuppressWarnings("rawtypes")
    public ArrayList addMess(IMultiItem mess) {
        // Locks on the class object because mChatMessgs is static and is swapped for a new list
        // while trimming.
        synchronized (RoomManager.class) {
            if (mChatMessgs.size() > MAX_MESS) {
                // subList is only a view, so its items are copied into a new list and the old
                // larger list is dropped.
                mChatMessgs = new ArrayList<>(mChatMessgs.subList(mChatMessgs.size() - KEEP_MESS, mChatMessgs.size()));
            }
            mChatMessgs.add(mess);
            return mChatMessgs;
        }
    }

    // ---- 身份和麦位 ----

    /** 自己是房主 */
    public boolean isZB() {
        // False when there is no room or no host; otherwise the host's user_id must equal
        // UserManager.user_id.
        return mRoomBean != null && mRoomBean.getHost() != null && UserManager.user_id.equals(mRoomBean.getHost().getUser_id());
    }

    /** 自己是房主或管理员 */
    public boolean isZB_tr() {
        // Any user_role above 0 counts alongside being the host.
        return isZB() || (mRoomBean != null && mRoomBean.getUser_role() > 0);
    }

    /** 能踢人 */
    public boolean canTiRen() {
        return isZB_tr();
    }

    /** 对这个用户能用全部管理项 */
    public boolean showAllUH(String userId) {
        // Returns false for the caller's own id, even for a manager.
        return isZB_tr() && !UserManager.user_id.equals(userId);
    }

    /** 这个用户在麦上（主持位或麦位） */
    public boolean isOnLine(String userId) {
        return seatOf(userId) != null;
    }

    /** 这个用户的麦是开着的 */
    public boolean isVoa(String userId) {
        RoomHostInfoBean seat = seatOf(userId);
        // False both when the user is not seated and when the seat's volume is off.
        return seat != null && seat.isVolume();
    }

    public boolean isMeOnMic() {
        return isOnLine(UserManager.user_id);
    }

    /** 在麦上才能放音乐 */
    public boolean isMeOnMicForMusicPermission() {
        return isMeOnMic();
    }

    /** 麦上的人数 */
    public int onlineNum() {
        return getOnLinUser().size();
    }

    public List<UserBean> getOnLinUser() {
        List<UserBean> users = new ArrayList<>();
        for (RoomHostInfoBean seat : allSeats()) {
            if (seat.getUser() != null) {
                users.add(seat.getUser());
            }
        }
        return users;
    }

    private List<RoomHostInfoBean> allSeats() {
        // A new list on every call, with the host seat at index 0 and then the mic seats in order.
        // Callers cannot change ptMinfos through it.
        List<RoomHostInfoBean> seats = new ArrayList<>(ptMinfos);
        if (roomHostInfoBean != null) {
            seats.add(0, roomHostInfoBean);
        }
        return seats;
    }

    private RoomHostInfoBean seatOf(String userId) {
        for (RoomHostInfoBean seat : allSeats()) {
            // The first seat whose user matches wins, and a null userId matches nothing, so
            // seatOf(null) is null.
            if (seat.getUser() != null && userId != null && userId.equals(seat.getUser().getUser_id())) {
                return seat;
            }
        }
        return null;
    }

    // ---- 进出房间 ----

    public void initChatRoom(RoomManagerListener activity, String roomId, boolean isOpenRoom, Bundle bundle) {
        // Uses -2 as the jumpType.
        initChatRoom(activity, roomId, isOpenRoom, -2, bundle);
    }

    /**
     * 向服务器进房，成功后进 IM 聊天室和语音频道；全部进入后 joinRoomSucces，失败时提示并 finishActi。
     * 自己可开而还没开的房间（allow_open、未 opened）先去开房界面（goToOpenLineRoomActivity）
     *
     * @param jumpType 从哪里进的房间，交给开房界面
     */
    public void initChatRoom(RoomManagerListener activity, String roomId, boolean isOpenRoom, int jumpType, Bundle bundle) {
        // The listener is set before the request so the callbacks below reach this screen.
        setListener(activity);
        activity.onShowLoading();
        // No bundle or no password key gives "". If the room has a password and it is wrong, the
        // server answers 2005 and onCodeError shows the dialog.
        String password = bundle == null ? "" : bundle.getString("password", "");
        PublicApi.getRoomJoin(roomId, password, new ResponseListener<RoomBean>() {
            @Override
            public void success(RoomBean data) {
                // A room this user may open but that is not open yet goes to the open-room screen
                // instead, unless the caller is already opening it. The room is not entered and
                // this screen is closed.
                if (data.isAllow_open() && !data.isOpened() && !isOpenRoom) {
                    data.setJumpType(jumpType);
                    PublicApi.getRoomLeaveCheck();
                    listener.onCloseLoading();
                    listener.goToOpenLineRoomActivity(data);
                    listener.finishActi();
                    return;
                }
                enterRoom(data, isOpenRoom);
            }

            @Override
            public void error(String msg) {
                failJoin(msg);
            }

            @Override
            public void onCodeError(int code, String msg) {
                // The password dialog needs manager. Without it, 2005 is handled like any other
                // failure: toast the message and close.
                if (code == CODE_ROOM_PASSWORD && manager != null) {
                    askPassword(roomId, isOpenRoom);
                } else {
                    failJoin(msg);
                }
            }
        });
    }

    /** 有密码的房间：输入密码后进房，取消时关闭界面 */
    private void askPassword(String roomId, boolean isOpenRoom) {
        listener.onCloseLoading();
        RoomPassWordDialog dialog = new RoomPassWordDialog();
        dialog.setRoomId(roomId);
        dialog.setListenr(bean -> {
            // A non-null result is entered directly as the joined room. A null result closes the
            // screen through failJoin("") without a toast.
            if (bean != null) {
                enterRoom(bean, isOpenRoom);
            } else {
                failJoin("");
            }
        });
        dialog.show(manager);
    }

    /** 匿名房：房间由匹配接口给出，这里只进聊天室和频道 */
    public void initAnonymousChat(RoomManagerListener activity, String roomId, boolean isOpenRoom) {
        setListener(activity);
        // The RoomBean is built from JSON holding only room_id, so host, microphone and token are
        // unset. fillSeats then gives no host user and an empty seat list, and the channel is
        // joined with token "".
        RoomBean roomBean = GsonUtil.fromJson("{\"room_id\":\"" + roomId + "\"}", RoomBean.class);
        enterRoom(roomBean, isOpenRoom);
    }

    /** 房间事件交给这个界面，直到它销毁；返回后房间仍在而没有界面，直到再有界面 initChatRoom */
    private void setListener(RoomManagerListener screen) {
        listener = screen;
        ((LifecycleOwner) screen).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && listener == screen) {
                listener = null;
            }
        });
    }

    private void enterRoom(RoomBean roomBean, boolean isOpenRoom) {
        // Each entered room gets a fresh RoomImManager; refRoom carries it over into reloaded
        // data.
        roomBean.setRoomImManager(new RoomImManager());
        // mRoomBean is set before the asynchronous joins. Their callbacks compare against it to
        // tell whether this attempt has since been left or replaced.
        mRoomBean = roomBean;
        // The chat list starts empty for every room entered.
        mChatMessgs = new ArrayList<>();
        fillSeats(roomBean);
        // the gift names, animations and levels the room's lines read from ErBanApp
        ErBanApp.instance.loadTables();
        // The IM join and the voice setup run side by side. IM success does nothing here; only its
        // failure matters.
        RoogYunIMManager.getInstance().joinChatRoom(roomBean.getRoom_id(), new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                failEnter(roomBean);
            }
        });
        AgoraManager.getInstance().setRoomHandler(engineHandler);
        AgoraManager.getInstance().initRoom(new ResponseListener() {
            @Override
            public void success(Object data) {
                String token = roomBean.getAgora_token() == null ? "" : roomBean.getAgora_token();
                AgoraManager.getInstance().JoinRoom(roomBean.getRoom_id(), 1, token, new DoingThingsListener() {
                    @Override
                    public void succes() {
                        if (mRoomBean != roomBean) { // 进房已失败并离开
                            AgoraManager.getInstance().getBinderService().leaveRoom();
                            return;
                        }
                        // Set only here, after the channel join, so isPlayIngRoom reports false
                        // while entering is still in progress.
                        isLiveRoom = true;
                        AgoraManager.getInstance().getBinderService().initNOtification(roomBean.getRoom_id());
                        // Starts in role 1. chleckSMR switches it to 2 once the mic is opened.
                        AgoraManager.getInstance().getBinderService().changeUserRole(1, true);
                        // With no screen at this point, the room still counts as live and runs
                        // without one until a screen calls initChatRoom again.
                        if (listener != null) {
                            listener.onCloseLoading();
                            listener.iniRoom(isOpenRoom, roomBean);
                            refSeats(roomBean);
                            listener.showGongGao();
                            listener.showCar();
                            listener.joinRoomSucces();
                        }
                    }

                    @Override
                    public void dos() {
                    }

                    @Override
                    public void fail() {
                        failEnter(roomBean);
                    }
                });
            }

            @Override
            public void error(String msg) {
                failJoin(msg);
            }
        });
    }

    /** 已记下房间后进聊天室或频道失败：离开这个房间并关闭界面 */
    private void failEnter(RoomBean roomBean) {
        // Ignores a late failure from an earlier attempt after the user has left or moved to
        // another room.
        if (mRoomBean != roomBean) {
            return;
        }
        if (listener != null) {
            listener.onCloseLoading();
        }
        // Calls leaveRoom with 1, a passive leave, which also closes the screen through
        // finishActi.
        leaveRoom(1);
    }

    private void failJoin(String msg) {
        // An empty message closes without a toast, as a cancelled password dialog does.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
        if (listener != null) {
            listener.onCloseLoading();
            listener.finishActi();
        }
    }

    /** 还在这个房间里：succes，否则 fail */
    public void isPlayIngRoom(String roomId, String token, DoingThingsListener doingThingsListener) {
        // Needs both the finished channel join (isLiveRoom) and a matching room id.
        if (isLiveRoom && mRoomBean != null && TextUtils.equals(roomId, mRoomBean.getRoom_id())) {
            doingThingsListener.succes();
        } else {
            doingThingsListener.fail();
        }
    }

    /** 匿名房：正在进（initAnonymousChat 之后、频道进入之前，界面第一次 onResume 时）也算在这个房间里 */
    public void isPlayIngAnonyRoom(String roomId, String token, DoingThingsListener doingThingsListener) {
        // Covers the window after initAnonymousChat has set mRoomBean but before the channel join
        // sets isLiveRoom.
        if (!isLiveRoom && mRoomBean != null && TextUtils.equals(roomId, mRoomBean.getRoom_id())) {
            doingThingsListener.succes();
            return;
        }
        isPlayIngRoom(roomId, token, doingThingsListener);
    }

    /**
     * 离开当前房间：告诉服务器，退出聊天室和语音频道，清掉房间，关闭房间界面
     *
     * @param type 0 自己离开，其它为被动离开
     */
    public void leaveRoom(int type) {
        // With no room this returns at once, so a second call does nothing.
        if (mRoomBean == null) {
            return;
        }
        String roomId = mRoomBean.getRoom_id();
        PublicApi.getRoomLeaveCheck();
        RoogYunIMManager.getInstance().quitChatRoom(roomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        if (AgoraManager.getInstance().getBinderService() != null) {
            AgoraManager.getInstance().getBinderService().leaveRoom();
        }
        // Clears the room state so the next enter starts fresh. The seat fields get new objects
        // rather than being cleared.
        mRoomBean = null;
        isLiveRoom = false;
        micOpen = false;
        roomHostInfoBean = new RoomHostInfoBean();
        ptMinfos = new ArrayList<>();
        mChatMessgs = new ArrayList<>();
        usPM.clear();
        // Forgets the queue dialog, so later 13002 messages no longer touch it.
        paiMaiDialog = null;
        modeChanged = false;
        isPking = false;
        if (listener != null) {
            listener.finishActi();
        }
        // Dropped after finishActi, so events arriving after leaving reach no screen.
        listener = null;
    }

    /**
     * 换房间：离开当前房间，一秒后发 13（带 roomId）让 LoadingActivity 进入 roomId（那时 LoadingActivity 已打开，
     * 进房也不再算作连点）
     */
    public void leaveRoom(String roomId, int type) {
        leaveRoom(type);
        MessageBean messageBean = new MessageBean();
        messageBean.setMes_code(13);
        messageBean.setBean(roomId);
        // Posted to the main thread after 1000 ms; code 13 carries the new room id.
        new Handler(Looper.getMainLooper()).postDelayed(() -> EventBus.getDefault().post(messageBean), 1000);
    }

    /** 只在当前房间是这个匿名房时离开 */
    public void leaveAnonyRoom(AnonymousChatBean bean) {
        // A no-op when the user is in another room or in none.
        if (mRoomBean != null && TextUtils.equals(bean.getRoom_id(), mRoomBean.getRoom_id())) {
            leaveRoom(0);
        }
    }

    /** 最近一次 refRoom 的序号 */
    private int refRoomSeq;

    /** 房间的模式变了（13009）：等房间资料的回答带来新模式，再让界面按它换（换界面时按房间对象的模式挑界面） */
    private boolean modeChanged;

    /** 重新取房间资料，刷新麦位、主持位、顶栏和计数；只用最近一次请求的回答（先发的请求可能后回，带着旧状态） */
    public void refRoom() {
        if (mRoomBean == null) {
            return;
        }
        // A sequence number lets only the latest request's reply apply. For example, if calls 1
        // and 2 overlap and reply 2 arrives before reply 1, reply 1 has seq 1 against refRoomSeq 2
        // and is dropped.
        final int seq = ++refRoomSeq;
        PublicApi.getRoomInfo(mRoomBean.getRoom_id(), new ResponseListener<RoomBean>() {
            @Override
            public void success(RoomBean data) {
                // Also dropped if the user left, or the reply is for another room.
                if (seq != refRoomSeq || mRoomBean == null || !TextUtils.equals(data.getRoom_id(), mRoomBean.getRoom_id())) {
                    return;
                }
                // Carries over the manager and the entering user's id, because the reload reply
                // does not represent them the same way.
                data.setRoomImManager(mRoomBean.getRoomImManager());
                data.setUser_id(mRoomBean.getUser_id()); // 进房时的自己
                // 写进同一个房间对象：房间设置页等界面拿着它，ChoseRoomTypeActivity 等也改在它上面
                for (Field f : RoomBean.class.getDeclaredFields()) {
                    // Static fields are skipped, and every instance field is copied, nulls
                    // included. A field missing from the reply becomes null, or 0 or false for
                    // primitives, in mRoomBean.
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        try {
                            f.set(mRoomBean, f.get(data));
                        } catch (IllegalAccessException e) {
                            // An access failure is rethrown unchecked, so it shows up as a crash
                            // rather than as a half-copied room.
                            throw new IllegalStateException(e);
                        }
                    }
                }
                // Seats are rebuilt from the updated room before either branch below uses them.
                fillSeats(mRoomBean);
                if (modeChanged) { // 旧模式的界面放不下新模式的麦位：不再刷它，换界面（没有界面时，下次进房就按新模式挑）
                    modeChanged = false;
                    if (listener != null) {
                        listener.changgeRoomActionType();
                    }
                    return;
                }
                // Pushes the new seats only when the mode did not change.
                refSeats(mRoomBean);
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    /** 麦位和主持位取自房间资料（microphone、host） */
    private void fillSeats(RoomBean roomBean) {
        roomHostInfoBean = new RoomHostInfoBean();
        roomHostInfoBean.setUser(roomBean.getHost());
        roomHostInfoBean.setUnion_signing(roomBean.getUnion_signing());
        // A null microphone list gives an empty seat list rather than null.
        ptMinfos = roomBean.getMicrophone() == null ? new ArrayList<>() : new ArrayList<>(roomBean.getMicrophone());
    }

    /** 把麦位、主持位、房间和计数交给界面 */
    private void refSeats(RoomBean roomBean) {
        if (listener == null) {
            return;
        }
        listener.refPTUsers(ptMinfos);
        listener.refHost(roomHostInfoBean, roomBean);
        listener.refRoom(roomBean, ptMinfos, isMeOnMic(), micOpen);
        RoomTallyInfo tally = roomBean.getRoomTallyInfo();
        // Counts are shown only when opened is 1 and tally_data is present. Without tally info at
        // all, neither branch calls the screen.
        if (tally != null && tally.getOpened() == 1 && tally.getTally_data() != null) {
            listener.refGiftNum(tally.getTally_data(), ptMinfos);
            listener.refHostGiftNum(tally.getTally_data());
            listener.refOwnerGiftNum(tally.getTally_data());
        } else if (tally != null) {
            listener.closeGiftNum(ptMinfos);
        }
    }

    /** 房间外（悬浮窗）刷新：同 refRoom */
    public void refRoomOut() {
        refRoom();
    }

    /** 检查麦：麦关着时让引擎静音 */
    public void chleckSMR() {
        if (AgoraManager.getInstance().getBinderService() != null) {
            // Re-applies the role from micOpen: 2 when open, 1 when closed.
            AgoraManager.getInstance().getBinderService().changeUserRole(micOpen ? 2 : 1, true);
        }
    }

    /** 开始倒计时：把房间的倒计时交给界面 */
    public void beginDJS() {
        if (listener != null && !TextUtils.isEmpty(min_time_second)) {
            // parseLong throws NumberFormatException if the stored text is not digits.
            listener.setDaoJiTime(Long.parseLong(min_time_second));
        }
    }

    // ---- 麦和音量 ----

    /** 开关麦，返回是否开着 */
    public boolean changeMKF() {
        // Passing the current open state as close flips it. For example, micOpen true leads to
        // changeMKF(true), which sets micOpen to false; the new state is returned.
        changeMKF(micOpen);
        return micOpen;
    }

    /**
     * @param close true 关麦
     */
    public void changeMKF(boolean close) {
        micOpen = !close;
        chleckSMR();
        if (listener != null) {
            listener.zcmivMkfChange(micOpen);
        }
    }

    public void changeAnonyMKF() {
        changeMKF();
    }

    public void setVolume(int volume) {
        // The value is kept even without a binder service, so getVolume reflects the last request.
        this.volume = volume;
        if (AgoraManager.getInstance().getBinderService() != null) {
            AgoraManager.getInstance().getBinderService().setVolume(volume);
        }
    }

    public int getVolume() {
        return volume;
    }

    public void setInEarMonitoring(boolean enabled) {
        if (AgoraManager.getInstance().getBinderService() != null) {
            AgoraManager.getInstance().getBinderService().getEngine().enableInEarMonitoring(enabled);
        }
    }

    public boolean getEarMonitoring() {
        return AgoraManager.getInstance().getBinderService() != null
                && AgoraManager.getInstance().getBinderService().getEngine().isInEarMonitoringEnabled();
    }

    public void setOutputToSpeaker(boolean speaker) {
        if (AgoraManager.getInstance().getBinderService() != null) {
            AgoraManager.getInstance().getBinderService().getEngine().setEnableSpeakerphone(speaker);
        }
    }

    public boolean isSpeakerphoneEnabled() {
        // Reports true when there is no binder service.
        return AgoraManager.getInstance().getBinderService() == null
                || AgoraManager.getInstance().getBinderService().getEngine().isSpeakerphoneEnabled();
    }

    public void setAudioProfile(int profile, int scenario) {
        if (AgoraManager.getInstance().getBinderService() != null) {
            AgoraManager.getInstance().getBinderService().getEngine().setAudioProfile(profile, scenario);
        }
    }

    /** 变声 */
    public void changeVoice(int type) {
        voiceTransType = type;
        if (AgoraManager.getInstance().getBinderService() != null) {
            AgoraManager.getInstance().getBinderService().getEngine().setVoiceChanger(type);
        }
    }

    public int getVoiceTransType() {
        return voiceTransType;
    }

    // ---- 背景音乐 ----

    /** 下载好的歌加进我的音乐（ErBanApp.instance.songInfos） */
    public void addSongInfo(String songId, String name, String artist, String path) {
        SongInfo song = new SongInfo();
        song.setSongId(songId);
        // The artist id is set to the song id as well; playBackgroundMusic(int) passes it on as
        // artistId.
        song.setArtistId(songId);
        song.setSongName(name);
        song.setArtist(artist);
        song.setSongUrl(path);
        ErBanApp.instance.songInfos.add(song);
    }

    /**
     * 我的音乐（ErBanApp.instance.songInfos）：0 暂停或接着放当前歌（没有时放第一首），-1 上一首，1 下一首；
     * 之后发 18 让播放控制界面刷新
     */
    public void playBackgroundMusic(int type) {
        List<SongInfo> list = ErBanApp.instance.songInfos;
        if (list == null || list.isEmpty()) {
            return;
        }
        // indexOf uses SongInfo equality and gives -1 when nothing is playing or the song is no
        // longer in the list.
        int i = list.indexOf(ErBanApp.instance.playIngSong);
        // Type 0 while playing pauses. Type 0 while not playing falls through below with i + 0,
        // restarting the current song.
        if (type == 0 && ErBanApp.instance.isPlaingSong) {
            musicWorcq(true);
            ErBanApp.instance.isPlaingSong = false;
        } else {
            // floorMod wraps both ways. With 3 songs at index 0 and type -1 it gives
            // floorMod(-1,3)=2, the last song; at index 2 with type 1 it gives 0. With no current
            // song, playback starts at index 0 whatever the type.
            i = i < 0 ? 0 : Math.floorMod(i + type, list.size());
            SongInfo song = list.get(i);
            playBackgroundMusic(song.getSongUrl(), false, song.getArtistId(), song.getSongName());
            ErBanApp.instance.playIngSong = song;
            ErBanApp.instance.isPlaingSong = true;
        }
        MessageBean messageBean = new MessageBean();
        messageBean.setMes_code(18);
        EventBus.getDefault().post(messageBean);
    }

    public void playBackgroundMusic(String url, boolean loop, String artistId, String name) {
        if (AgoraManager.getInstance().getBinderService() != null) {
            AgoraManager.getInstance().getBinderService().getEngine().startAudioMixing(url);
        }
    }

    public void setBackgroundMusicVolume(int volume) {
        musicVolume = volume;
        if (AgoraManager.getInstance().getBinderService() != null) {
            AgoraManager.getInstance().getBinderService().getEngine().adjustAudioMixingVolume(volume);
        }
    }

    /** 暂停或接着放 */
    public void musicWorcq(boolean pause) {
        if (pause && AgoraManager.getInstance().getBinderService() != null) {
            // Only pause true has an effect; false does nothing, so resuming goes through
            // playBackgroundMusic(0).
            AgoraManager.getInstance().getBinderService().getEngine().stopAudioMixing();
        }
    }

    /** 停止 */
    public void musicWorR(boolean stop) {
        musicWorcq(stop);
    }

    // ---- 发消息 ----

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public long getSendTime() {
        return sendTime;
    }

    /**
     * 发文字：经 IM 聊天室发出；聊天室也发回给自己，显示走 onRoomMessage
     */
    public void sendText_message(String text) {
        if (mRoomBean == null) {
            return;
        }
        // The profile map is sent as JSON built by mapToJson, with the plain text given alongside.
        HashMap<String, Object> map = RoomImManager.message(K_TEXT);
        map.put("uid", UserManager.user_id);
        map.put("t", text);
        String json = VoicesBinderForegroundService.mapToJson(map);
        RoogYunIMManager.getInstance().sendChatTextRoomMess(mRoomBean.getRoom_id(), text, json);
        sendTime = System.currentTimeMillis();
    }

    /** 匿名房的文字：记下后同普通文字发出 */
    public void sendText_anony(String text) {
        anonyMes.add(text);
        sendText_message(text);
    }

    /** 发图片：图片地址放在消息里，同文字经聊天室发回 */
    public void sendImage_message(Uri uri) {
        if (mRoomBean == null) {
            return;
        }
        HashMap<String, Object> map = RoomImManager.message(K_IMAGE);
        map.put("uid", UserManager.user_id);
        // The Uri goes out as its string form and is also kept in pic1.
        map.put("pic1", String.valueOf(uri));
        pic1 = String.valueOf(uri);
        RoomImManager.send(mRoomBean.getRoom_id(), map);
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    /**
     * 收到房间 IM 消息：解析后按 k 交给界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomMessage(RoomMessageBean event) {
        // 订单聊天房的消息（对方的、服务器的 13005 结束）交给 OrderChatManager；自己发的已在界面上
        if (OrderChatManager.getInstance().getOrderRoomBean() != null && OrderChatManager.getInstance().getOrderRoomBean().getRoom_id().equals(event.getChannelID())) {
            // Messages sent by this user are skipped; other senders' messages go to
            // OrderChatManager.
            if (!UserManager.user_id.equals(event.getSenderUserId())) {
                OrderChatManager.getInstance().acceptIM(event);
            }
            return;
        }
        // Without a screen, or without a payload, every kind of message is dropped here, state
        // changes included.
        if (listener == null || event.getO() == null) {
            return;
        }
        RoomImMessageBean bean = GsonUtil.fromJson(event.getO(), RoomImMessageBean.class);
        // A parse result of null, or a message without k, is ignored.
        if (bean == null || bean.getK() == null) {
            return;
        }
        switch (bean.getK()) {
            case K_TEXT:
                listener.refChatAdapter(bean);
                break;
            case K_IMAGE:
                listener.roomRecieveImg(bean);
                break;
            case K_USER_IN:
                listener.addUser(bean);
                break;
            case K_USER_OUT:
                listener.remUser(bean);
                break;
            case K_SYSTEM:
                listener.onSystemMessage(bean);
                break;
            case K_CLEAR:
                // A new list is swapped in, so an old reference still holds the cleared messages.
                mChatMessgs = new ArrayList<>();
                listener.clearScreen(bean);
                break;
            case K_TOPIC:
                listener.changeTopic(bean);
                break;
            case K_COLLECT:
                listener.roomCollect(bean);
                break;
            case K_WELCOME:
                listener.roomWelcome(bean);
                break;
            case K_HOT:
                listener.hotChange(bean);
                break;
            case K_MIC_ORDER:
                listener.roomChangeMicroOrder(bean);
                break;
            case K_BULLET:
                listener.bulletChatCallBack(bean);
                break;
            case K_VIP_IN:
                listener.roomVipIn(bean);
                break;
            case K_MUSIC:
                listener.musicCallBack(bean);
                break;
            case K_GIFT:
            // Falls through: 13006 and 20004 share the gift and animation calls.
            case K_ROOM_GIFT:
                listener.receveGift(bean, bean.getTu());
                listener.showPlayAni(bean);
                break;
            case K_LUCKY_GIFT:
                listener.receveGift(bean, bean.getTu());
                break;
            case K_ROOM_STATE:
                refRoom();
                break;
            case K_MIC_QUEUE:
                // Only "1" adds; any other type, null included, removes the uid from the set.
                if ("1".equals(bean.getType())) {
                    usPM.add(bean.getUid());
                } else {
                    usPM.remove(bean.getUid());
                }
                listener.reUsPM(usPM);
                if (paiMaiDialog != null && "1".equals(bean.getType())) { // the one who queued, as the queue list shows him
                    // The dialog is captured now, so a dialog opened before the reply arrives does
                    // not get this row.
                    PaiMaiDialog queue = paiMaiDialog;
                    PublicApi.getUserInfo(bean.getUid(), new ResponseListener<UserBean>() {
                        @Override
                        public void success(UserBean who) {
                            queue.addUS(who);
                        }

                        @Override
                        public void error(String msg) {
                        }
                    });
                } else if (paiMaiDialog != null) {
                    // The row is matched through a UserBean holding only user_id. Map.of rejects a
                    // null value, so uid must be present here.
                    paiMaiDialog.removeUs(GsonUtil.fromJson(GsonUtil.toJson(Map.of("user_id", bean.getUid())), UserBean.class));
                }
                break;
            case K_KICK:
                // Only a kick of this user leaves the room; for anyone else the screen just
                // removes that user.
                if (UserManager.user_id.equals(bean.getUid())) {
                    leaveRoom(1);
                } else {
                    listener.remUser(bean);
                }
                break;
            case K_TURNTABLE:
                refRoom(); // turntable_opened
                listener.dZPState(bean);
                break;
            case K_TURNTABLE_GO:
                listener.dZPPublish(bean);
                break;
            case K_MODE: // 房主开关了 PK / 心动模式：取到房间现在的模式后按它换界面
                // The flag is set before refRoom, so the reply switches the screen instead of
                // refreshing seats.
                modeChanged = true;
                refRoom();
                break;
            case K_COUNTDOWN:
                // Null values are stored as "", which beginDJS treats as no countdown.
                min_time_second = bean.getMin_time_second() == null ? "" : bean.getMin_time_second();
                started_time = bean.getStarted_time() == null ? "" : bean.getStarted_time();
                listener.roomHostOpenDaojishi(bean);
                break;
            case K_PK_SOW:
                mSpanpkId = bean.getId();
                listener.sowRoomSpanpkMsg(bean);
                break;
            case K_PK_RESPOND:
                listener.respondRoomSpanpkMsg(bean);
                break;
            case K_PK_START:
                isPking = true;
                listener.startRoomSpanpkMsg(bean);
                // The same JSON is parsed a second time as PKInitBean to start the PK view.
                PKInitBean pk = GsonUtil.fromJson(event.getO(), PKInitBean.class);
                pk.setStatus(3); // on: the PK view shows both rooms, their points and the time left
                listener.iniPk(pk);
                listener.showPkAni();
                break;
            case K_PK_COUNTDOWN:
                listener.countdownRoomSpanpkMsg(bean);
                break;
            case K_PK_HIT:
                listener.hitPointsRoomSpanpkMsg(bean);
                break;
            case K_PK_STOP:
                isPking = false;
                listener.stopRoomSpanpkMsg(bean);
                break;
            case K_PK_CANCEL:
                isPking = false;
                listener.cancelRoomSpanpkMsg(bean);
                break;
            case K_HEART:
                refRoom();
                if ("1".equals(bean.getState())) {
                    // An empty type gives stage 0; a non-numeric one throws NumberFormatException.
                    listener.refXinDon(TextUtils.isEmpty(bean.getType()) ? 0 : Integer.parseInt(bean.getType()));
                    if (!TextUtils.isEmpty(bean.getMin_time_second())) {
                        listener.refXinDonMess(Long.parseLong(bean.getMin_time_second()));
                    }
                }
                break;
            case K_RED_START:
                listener.showRedStartMess(bean);
                break;
            case RoomImManager.K_EXPRESSION:
                // seatOf returns null when uid is not seated, and the screen receives that null.
                listener.expressionAnimation(seatOf(bean.getUid()), ptMinfos, new AnimatioListener() {
                }, bean);
                break;
            case RoomImManager.K_BACKGROUND:
                listener.changeRoomBack(bean);
                break;
            case RoomImManager.K_HEART_SELECT:
                listener.showXingDongPublic(bean, ptMinfos);
                break;
            case RoomImManager.K_BLACK_ADD:
            case RoomImManager.K_BLACK_REMOVE:
                // Compares with user_uid, not user_id, matching what sendME_30046 and sendME_30047
                // put in uid.
                if (TextUtils.equals(bean.getUid(), UserManager.getInstance().getUserBean().getUser_uid())) {
                    refRoom(); // 自己的 is_block 变了
                }
                break;
            case K_CP_START:
            case K_CP_BREAK:
            case K_CP_FINISH:
                listener.anonyAction(bean);
                break;
            default:
                break;
        }
    }

    // ---- 对话框 ----

    /** 房主的资料卡 */
    public void showUserDialog(String userId, CompleteListener completeListener) {
        // The host card uses the caller's own id as myId and looks up whether the user's mic is
        // on.
        showUserDialog(userId, null, UserManager.user_id, isVoa(userId), completeListener);
    }

    public void showUserDialog(String userId, String mid, String myId, boolean isVoa, Activity activity,
                               CompleteListener completeListener) {
        showUserDialog(userId, mid, myId, isVoa, completeListener);
    }

    /**
     * 用户资料卡
     *
     * @param isVoa 对方的麦开着
     */
    public void showUserDialog(String userId, String mid, String myId, boolean isVoa, CompleteListener completeListener) {
        if (mRoomBean == null || manager == null) {
            return;
        }
        // Passes the inverse of isVoa, plus whether the user is seated and the caller's manager
        // rights.
        new UserHomeFixDialog(userId, mRoomBean.getRoom_id(), mid, isZB_tr(), showAllUH(userId), !isVoa,
                isOnLine(userId), completeListener).show(manager);
    }

    /** 送礼面板；chose 为空时送给麦上的人 */
    public void showGift(UserBean chose, String fromType) {
        if (mRoomBean == null || manager == null) {
            return;
        }
        // The seated users go in as the default recipients.
        new NewSendGiftDialog(getOnLinUser(), chose, mRoomBean.getRoom_id(), fromType, mRoomBean, null, "")
                .show(manager);
    }

    /** 拍卖 */
    public void showPMdialog(FragmentManager fragmentManager) {
        if (mRoomBean == null) {
            return;
        }
        // Stored so that 13002 messages update its rows. It stays set until leaveRoom or the next
        // call replaces it.
        paiMaiDialog = new PaiMaiDialog(mRoomBean.getRoom_id(), isZB(), 0, num -> {
        }, getOnLinUser());
        paiMaiDialog.show(fragmentManager);
    }

    /** 某个麦位的拍卖 */
    public void showPMdialog(RoomHostInfoBean seat) {
        if (mRoomBean == null || manager == null) {
            return;
        }
        List<UserBean> users = new ArrayList<>();
        if (seat.getUser() != null) {
            users.add(seat.getUser());
        }
        // This per-seat dialog is not stored, so queue messages do not update it.
        new PaiMaiDialog(mRoomBean.getRoom_id(), isZB(), 0, "" + seat.getMicrophone_id(), num -> {
        }, users, 0).show(manager);
    }

    /** 更多功能面板 */
    public void showChatMoreDialog(Activity activity) {
        if (manager == null) {
            return;
        }
        NewChatMoreDialog dialog = new NewChatMoreDialog();
        // The dialog is told whether the caller is the host.
        dialog.setIs_zc(isZB());
        dialog.show(manager);
    }

    /** 点主持位：有人时看资料卡 */
    public void clickHost(Activity activity, CompleteListener completeListener) {
        // An empty host seat does nothing.
        if (roomHostInfoBean != null && roomHostInfoBean.getUser() != null) {
            showUserDialog(roomHostInfoBean.getUser().getUser_id(), completeListener);
        }
    }

    /** 开通守护 */
    public void showGuardDialog(int type, String mid) {
        if (manager != null) {
            // Does nothing without manager.
            new OpenGuardDialog(type).show(manager);
        }
    }
}
