/*
 * A process-wide singleton holding the state of one meet at a time. joinMeet stores the room id
 * and token and opens the chat screen by class name. addRoom registers for EventBus and enters
 * both the IM chat room and the voice channel through AgoraManager. leaveRoom undoes this and
 * posts MessageBean code 35. In between, mRoomId is the key for likes, gifts, leaving and message
 * filtering, while is_MKF and is_JY track the mic and mute state.
 */
package com.solvimex.bilinxing.business.onetoone;

import android.content.Context;
import android.content.Intent;

import com.hjq.base.utils.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.AgoraManager;
import com.solvimex.bilinxing.base.DoingThingsListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.RoomMessageBean;
import com.solvimex.bilinxing.bean.RankGiftBean;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImManager;

import java.util.HashMap;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描 述： 一对一速配房：进语音频道和 IM 聊天室，闭麦、静音、送礼、喜欢
 */
public class OneToOneManger {

    /** 喜欢对方 */
    private static final String K_LIKE = "70001";
    /** 速配房里服务器（发送者 "11"）的 kk:meet_room：配对的两人和剩余秒数 remain_time（每秒一次）、一方送的礼物、速配结束 */
    private static final String K_MEET_STATE = "11001";
    /**
     * Gift sent by one side. The sender skips its own gift because giveGift already played that
     * animation.
     */
    private static final String K_MEET_GIFT = "11002";
    /**
     * Ends the meet on this side through leaveRoom(1), which does not call getMeetLeave.
     */
    private static final String K_MEET_END = "11003";
    /** 剩余不到这么多秒时倒计时变红 */
    private static final int RED_SECONDS = 30;
    /**
     * Started from a class-name string, so renaming or moving that activity breaks openChat
     * without a compile error.
     */
    private static final String CHAT_ACTIVITY = "com.solvimex.bilinxing.business.onetoone.OneToOneChatActivity";
    private static OneToOneManger instance;

    /**
     * True from addRoom until leaveRoom.
     */
    public boolean is_live = false;
    /** 离开后要进的房间 */
    public String kuaiqie_id;
    /**
     * Starts empty rather than null, so the equals call in onMeetMessage always has a receiver.
     */
    private String mRoomId = "";
    /**
     * Null after a join from a push; addRoom then passes an empty token to the channel.
     */
    private String token;
    /**
     * Mic state, reset to on by every addRoom and flipped by changeMKF.
     */
    private boolean is_MKF = true;
    private boolean is_JY = false;
    private OneToOneListener listener;

    /**
     * Synchronized so two threads asking at the same moment cannot create two instances.
     */
    public static synchronized OneToOneManger getInstance() {
        if (instance == null) {
            instance = new OneToOneManger();
        }
        return instance;
    }

    public String getmRoomId() {
        return mRoomId;
    }

    /** 匹配到后记下房间并打开一对一页 */
    public void joinMeet(Context context, int type, int meet_id, String token, DoingThingsListener doingThingsListener) {
        this.mRoomId = String.valueOf(meet_id);
        this.token = token;
        // dos runs before the chat screen is started.
        doingThingsListener.dos();
        openChat(context);
    }

    /** 从推送进入：只有房间号 */
    public void joinMeet(Context context, String meet_id) {
        this.mRoomId = meet_id;
        this.token = null;
        openChat(context);
    }

    private static void openChat(Context context) {
        // NEW_TASK lets a context that is not an activity start the screen.
        context.startActivity(new Intent().setClassName(context, CHAT_ACTIVITY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** 一对一页打开后进频道和聊天室 */
    public void addRoom(OneToOneListener listener) {
        this.listener = listener;
        is_live = true;
        is_MKF = true;
        is_JY = false;
        // EventBus refuses a second registration of the same subscriber, and addRoom runs again
        // for each later meet.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        RongIM.getInstance().joinChatRoom(mRoomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        AgoraManager.getInstance().initRoom(new ResponseListener() {
            @Override
            public void success(Object data) {
                // Joins with role 2 and sets role 2 again once joined. changeMKF uses 2 for mic on
                // and 1 for mic off.
                AgoraManager.getInstance().JoinRoom(mRoomId, 2, token == null ? "" : token, new DoingThingsListener() {
                    @Override
                    public void succes() {
                        AgoraManager.getInstance().getBinderService().changeUserRole(2, false);
                    }

                    @Override
                    public void dos() {
                    }

                    @Override
                    public void fail() {
                        // A failed join, like a failed init, leaves with type 5: no getMeetLeave,
                        // but code 35 is still posted.
                        leaveRoom(5);
                    }
                });
            }

            @Override
            public void error(String msg) {
                leaveRoom(5);
            }
        });
    }

    /** 开关麦，返回是否开着 */
    public boolean changeMKF() {
        is_MKF = !is_MKF;
        if (AgoraManager.getInstance().getBinderService() != null) {
            // The flag flips even when no service is bound yet.
            AgoraManager.getInstance().getBinderService().changeUserRole(is_MKF ? 2 : 1, true);
        }
        return is_MKF;
    }

    /** 静音开关，返回是否静音 */
    public boolean changeValue() {
        is_JY = !is_JY;
        if (AgoraManager.getInstance().getBinderService() != null) {
            // Volume 0 while muted, 100 otherwise.
            AgoraManager.getInstance().getBinderService().setVolume(is_JY ? 0 : 100);
        }
        return is_JY;
    }

    public void clickIlikeYou() {
        HashMap<String, Object> map = new HashMap<>();
        // Sent over IM with the sender's id as fid, while the local listener shows the like
        // directly.
        map.put("k", K_LIKE);
        map.put("fid", UserManager.user_id);
        RoomImManager.send(mRoomId, map);
        if (listener != null) {
            listener.showIlikeYou();
        }
    }

    public void giveGift(RankGiftBean.ListBean.GiftBean gift) {
        if (listener != null) {
            // The sender's own animation plays at once, without waiting for the server; a failure
            // is only toasted.
            listener.showGiftAni(true, gift.getImage());
        }
        PublicApi.getMeetGiftGive(mRoomId, String.valueOf(gift.getGift_id()), new ResponseListener<Object>() {
            @Override
            public void success(Object data) {
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /** 速配房的服务器消息（RoogYunIMManager 把发送者 "11" 的 kk:meet_room 发到这里） */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeetMessage(RoomMessageBean bean) {
        // Drops messages once listener is cleared by leaveRoom, messages for another room, and
        // those from any sender but "11".
        if (listener == null || !mRoomId.equals(bean.getChannelID()) || !"11".equals(bean.getSenderUserId())) {
            return;
        }
        // Parsed as a tree to switch on k; state messages are parsed a second time into
        // OneToOneImMessageBean.
        JsonObject o = JsonParser.parseString(bean.getO()).getAsJsonObject();
        switch (o.get("k").getAsString()) {
            case K_MEET_STATE:
                // For example, remain 125 shows "02:05". At 29 or less the countdown turns red; at
                // 30 it does not.
                int remain = o.get("remain_time").getAsInt();
                listener.showTruespeople(GsonUtil.fromJson(bean.getO(), OneToOneImMessageBean.class));
                listener.showRemainTime(String.format(Locale.US, "%02d:%02d", remain / 60, remain % 60));
                listener.isRedTime(remain < RED_SECONDS);
                break;
            case K_MEET_GIFT:
                if (!UserManager.user_id.equals(o.get("fid").getAsString())) {
                    listener.showGiftAni(false, o.get("image").getAsString());
                }
                break;
            case K_MEET_END:
                leaveRoom(1);
                break;
        }
    }

    /**
     * 离开后发 35：一对一页打开评价并关闭（房间号留给评价）
     *
     * @param type 0 自己离开，1 速配结束（对方离开或时间到），2 切到别的房间，5 进不去；自己离开时告诉服务器，对方的房间随之结束
     */
    public void leaveRoom(int type) {
        is_live = false;
        // Unregistered first, so no more server messages reach this manager while it tears down.
        EventBus.getDefault().unregister(this);
        // The server is told only when this side leaves (0) or switches room (2); types 1 and 5
        // skip it.
        if (type == 0 || type == 2) {
            PublicApi.getMeetLeave(mRoomId, new ResponseListener<Object>() {
                @Override
                public void success(Object data) {
                }

                @Override
                public void error(String msg) {
                }
            });
        }
        if (AgoraManager.getInstance().getBinderService() != null) {
            AgoraManager.getInstance().getBinderService().leaveRoom();
        }
        RongIM.getInstance().quitChatRoom(mRoomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        // Cleared so late messages are dropped by onMeetMessage's null check.
        listener = null;
        MessageBean end = new MessageBean();
        end.setMes_code(35);
        // Posted last, after the channel and the chat room have been left.
        EventBus.getDefault().post(end);
    }
}
