/*
 * Holds the voice engine for a room and keeps a notification up while in one. start must run
 * first: it creates the engine that joinRoom, leaveRoom, changeUserRole and setVolume call without
 * a null check, while stop checks for it. Clients reach the instance through LocalBinder. Static
 * lists keep downloaded gift and car resources, and isDestory is false from start until stop.
 * stop, also run from onDestroy, leaves the channel, clears the notification and sets isDestory
 * back to true.
 */
package com.solvimex.bilinxing.zego;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.CarDownBean;
import com.solvimex.bilinxing.bean.GiftDownBean;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.manager.room.RoomImManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rtc.RtcVoiceEngine;

/**
 * 描 述： 语音房保活服务：持有语音引擎，进出频道、角色、音量和房间消息都经过这里
 */
public class VoicesBinderForegroundService extends Service {

    /** 服务没有在运行 */
    public static boolean isDestory = true;
    /** 已下载的礼物、座驾、珍珠礼物资源 */
    public static List<GiftDownBean> gifts_s = new ArrayList<>();
    public static ArrayList<CarDownBean> cars_s = new ArrayList<>();
    public static List<GiftDownBean> gifts_pearl_s = new ArrayList<>();

    private static final String CHANNEL_ID = "voice_room";
    private static final int NOTIFICATION_ID = 1001;

    private RtcVoiceEngine engine;
    private String roomId = "";

    public static String mapToJson(Map<String, ?> map) {
        return GsonUtil.toJson(map);
    }

    /** 引擎事件交给 handler */
    public void start(RtcVoiceEngine.EventHandler handler) {
        engine = RtcVoiceEngine.create(handler);
        isDestory = false;
    }

    public RtcVoiceEngine getEngine() {
        return engine;
    }

    public int joinRoom(String roomId, String token, int uid) {
        // The engine takes the token first, then the room id as channel, then the user id, and its
        // result is returned unchanged; this does not record roomId for getRoomId.
        return engine.joinChannel(token, roomId, uid);
    }

    public void leaveRoom() {
        engine.leaveChannel();
        initNOtification("");
    }

    /**
     * @param role 1 观众，2 主播
     */
    public void changeUserRole(int role, boolean muteWhenAudience) {
        // Role 2 becomes broadcaster and any other value audience. The local stream is muted only
        // for an audience when muteWhenAudience is set, so role 1 with true mutes and role 2
        // always unmutes.
        engine.setClientRole(role == 2 ? RtcVoiceEngine.ROLE_BROADCASTER : RtcVoiceEngine.ROLE_AUDIENCE);
        engine.muteLocalAudioStream(role != 2 && muteWhenAudience);
    }

    public void setVolume(int volume) {
        engine.adjustPlaybackSignalVolume(volume);
    }

    /** 房间自定义消息走 IM 聊天室 */
    public void sendMessage(String roomId, Map<String, Object> message) {
        RoomImManager.send(roomId, message);
    }

    /**
     * 在房间里时显示常驻通知（标题、房间 id 和关闭），roomId 为空时取消
     */
    public void initNOtification(String roomId) {
        // Null counts as empty; getRoomId returns whatever was last passed here.
        this.roomId = roomId == null ? "" : roomId;
        Context context = Utils.getContext();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (TextUtils.isEmpty(this.roomId)) {
            nm.cancel(NOTIFICATION_ID);
            return;
        }
        // Creating a channel whose id already exists does not add another, so repeated calls reuse
        // it; low importance shows the notification without sound.
        nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
        // 通知上的关闭交给 NotificationBroadcast（CANCEL_NOTICE_TYPE 0：关掉语音服务）
        Intent close = new Intent(context, NotificationBroadcast.class).putExtra(NotificationBroadcast.CANCEL_NOTICE_TYPE, 0);
        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions; UPDATE_CURRENT
        // replaces the extras of an existing one with request code 0.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, close, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification n = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_btn_speak_now)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(this.roomId)
                .addAction(new Notification.Action.Builder(null, context.getString(R.string.room_home_lower_more_close), pi).build())
                .setOngoing(true)
                .build();
        nm.notify(NOTIFICATION_ID, n);
    }

    public String getRoomId() {
        return roomId;
    }

    /** 关掉引擎和通知 */
    public void stop() {
        if (engine != null) {
            engine.leaveChannel();
        }
        initNOtification("");
        isDestory = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }

    public class LocalBinder extends Binder {
        public VoicesBinderForegroundService getService() {
            return VoicesBinderForegroundService.this;
        }
    }
}
