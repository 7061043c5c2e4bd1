package com.solvimex.bilinxing.business.onetoone;

import android.content.Context;
import android.content.Intent;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.AgoraManager;
import com.solvimex.bilinxing.base.DoingThingsListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.bean.RankGiftBean;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomImManager;

import java.util.HashMap;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;

/**
 * 描 述： 一对一速配房：进语音频道和 IM 聊天室，闭麦、静音、送礼、喜欢
 */
public class OneToOneManger {

    /** 喜欢对方 */
    private static final String K_LIKE = "70001";
    private static final String CHAT_ACTIVITY = "com.solvimex.bilinxing.business.onetoone.OneToOneChatActivity";
    private static OneToOneManger instance;

    public boolean is_live = false;
    /** 离开后要进的房间 */
    public String kuaiqie_id;
    private String mRoomId = "";
    private String token;
    private boolean is_MKF = true;
    private boolean is_JY = false;
    private OneToOneListener listener;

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
        doingThingsListener.dos();
        openChat(context);
    }

    /** 从推送进入：只有房间号 */
    public void joinMeet(Context context, String meet_id) {
        this.mRoomId = meet_id;
        openChat(context);
    }

    private static void openChat(Context context) {
        context.startActivity(new Intent().setClassName(context, CHAT_ACTIVITY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** 一对一页打开后进频道和聊天室 */
    public void addRoom(OneToOneListener listener) {
        this.listener = listener;
        is_live = true;
        is_MKF = true;
        is_JY = false;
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
                        leaveRoom(5);
                    }
                });
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    /** 开关麦，返回是否开着 */
    public boolean changeMKF() {
        is_MKF = !is_MKF;
        if (AgoraManager.getInstance().getBinderService() != null) {
            AgoraManager.getInstance().getBinderService().changeUserRole(is_MKF ? 2 : 1, true);
        }
        return is_MKF;
    }

    /** 静音开关，返回是否静音 */
    public boolean changeValue() {
        is_JY = !is_JY;
        if (AgoraManager.getInstance().getBinderService() != null) {
            AgoraManager.getInstance().getBinderService().setVolume(is_JY ? 0 : 100);
        }
        return is_JY;
    }

    public void clickIlikeYou() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("k", K_LIKE);
        map.put("fid", UserManager.user_id);
        RoomImManager.send(mRoomId, map);
        if (listener != null) {
            listener.showIlikeYou();
        }
    }

    public void giveGift(RankGiftBean.ListBean.GiftBean gift) {
        if (listener != null) {
            listener.showGiftAni(true, gift.getImage());
        }
    }

    /**
     * 离开后发 35：一对一页打开评价并关闭（房间号留给评价）
     *
     * @param type 0 自己离开，2 切到别的房间，5 进不去
     */
    public void leaveRoom(int type) {
        is_live = false;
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
        listener = null;
        MessageBean end = new MessageBean();
        end.setMes_code(35);
        EventBus.getDefault().post(end);
    }
}
