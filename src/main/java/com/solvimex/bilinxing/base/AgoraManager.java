/*
 * Gives one shared entry point to the voice engine. initRoom starts the keep-alive service with
 * the shared handler, and JoinRoom stores the listener and room type before asking the service to
 * join. Engine callbacks then read that stored state. Call initRoom first, because JoinRoom fails
 * at once when there is no live service.
 */
package com.solvimex.bilinxing.base;

import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.manager.OrderChatManager;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.zego.VoicesBinderForegroundService;

import rtc.RtcVoiceEngine;

/**
 * 描 述： 语音引擎入口：开启保活服务，进频道，结果交给 DoingThingsListener
 */
public class AgoraManager {

    private static AgoraManager instance;
    private VoicesBinderForegroundService binderService;
    private DoingThingsListener joinListener;
    /** 进的是哪种房间（JoinRoom 的 type：1 语音房，3 订单聊天房） */
    private int joinedType;
    /** 房间界面要的引擎事件（网络质量、说话音量） */
    private RtcVoiceEngine.EventHandler roomHandler;

    /**
     * This one handler is handed to the service when it starts, and it reads whatever the latest
     * JoinRoom stored, so a new join replaces the earlier listener.
     */
    private final RtcVoiceEngine.EventHandler handler = new RtcVoiceEngine.EventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid) {
            if (joinListener != null) {
                joinListener.succes();
            }
        }

        @Override
        public void onLeaveChannel() {
            // 订单聊天房离开频道（OrderChatManager.leaveRoom）后退出通话：告诉服务器，关掉界面
            if (joinedType == 3) {
                // The type is cleared before userOut, so a second leave event does not end the
                // call twice.
                joinedType = 0;
                OrderChatManager.getInstance().userOut();
            }
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            if (roomHandler != null) {
                roomHandler.onNetworkQuality(uid, txQuality, rxQuality);
            }
        }

        @Override
        public void onAudioVolumeIndication(int uid, int volume) {
            if (roomHandler != null) {
                roomHandler.onAudioVolumeIndication(uid, volume);
            }
        }
    };

    public static synchronized AgoraManager getInstance() {
        if (instance == null) {
            instance = new AgoraManager();
        }
        return instance;
    }

    /**
     * @return 服务没有开启时为 null
     */
    public VoicesBinderForegroundService getBinderService() {
        // A non-null reference still counts as absent once the service reports itself destroyed.
        return VoicesBinderForegroundService.isDestory ? null : binderService;
    }

    /** 开启服务和引擎 */
    public void initRoom(ResponseListener listener) {
        // A live service is reused, and success(null) is called either way.
        if (getBinderService() == null) {
            binderService = new VoicesBinderForegroundService();
            binderService.start(handler);
        }
        listener.success(null);
    }

    /**
     * 进语音频道；进入后 succes，不能进入时 fail
     *
     * @param type 房间种类（1 语音房，3 订单聊天房）；订单聊天房离开频道时退出通话
     */
    public void JoinRoom(String room_id, int type, String token, DoingThingsListener listener) {
        joinListener = listener;
        joinedType = type;
        if (type == 3) {
            // 订单聊天房的 IM 聊天室：双方的消息和服务器的 13005（结束）；OrderChatManager.userOut 退出
            RoogYunIMManager.getInstance().joinChatRoom(room_id);
        }
        // Without a service, joinRoom is not called. A non-zero return counts as failure. Here
        // fail is called synchronously, while success arrives later through the handler.
        if (getBinderService() == null || binderService.joinRoom(room_id, token, uid()) != 0) {
            listener.fail();
        }
    }

    public void setRoomHandler(RtcVoiceEngine.EventHandler roomHandler) {
        this.roomHandler = roomHandler;
    }

    /** 关掉服务 */
    public void stopSe() {
        if (binderService != null) {
            binderService.stop();
            // Nulling the reference lets the next initRoom create a fresh service.
            binderService = null;
        }
    }

    private static int uid() {
        try {
            // A missing or non-numeric user_id, such as "abc", falls back to uid 0.
            return Integer.parseInt(UserManager.user_id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
