/*
 * Builds and sends the custom room messages. message() starts a map with the key k and the current
 * user's profile. Each sendME_ method adds its own keys, and send() turns the map into JSON inside
 * a KKAuidoRoomUserMessage and sends it to the room's IM chat room. imMessToUser goes the other
 * way: it rebuilds a UserBean from the sender keys of a received RoomImMessageBean. RoomManager
 * also calls message() and send() directly for text and image messages.
 */
package com.solvimex.bilinxing.manager.room;

import com.solvimex.bilinxing.bean.HeartMoShiBean;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.im.mess.KKAuidoRoomUserMessage;
import com.solvimex.bilinxing.manager.UserManager;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * 描 述： 房间 IM 自定义消息：按 k 组装，带上发送者资料，经 IM 聊天室发出；收到的一方由 RoomManager 按 k 分发
 */
public class RoomImManager {

    private static final String OBJECT_NAME = "kk:audio_room_user";
    /** 房间背景换了 */
    public static final String K_BACKGROUND = "30043";
    /** 表情 */
    public static final String K_EXPRESSION = "30044";
    /** 拉黑、取消拉黑 */
    public static final String K_BLACK_ADD = "30046";
    public static final String K_BLACK_REMOVE = "30047";
    /** 心动选择 */
    public static final String K_HEART_SELECT = "11001";

    /**
     * 消息里的发送者资料转成 UserBean
     */
    public static UserBean imMessToUser(RoomImMessageBean bean) {
        // The keys are the names UserBean is parsed from, so converting this map to JSON and back
        // fills a UserBean without copying fields by hand. Profile fields not listed here stay
        // unset in the result.
        Map<String, Object> user = new HashMap<>();
        user.put("user_id", bean.getFid());
        user.put("nick_name", bean.getFnn());
        user.put("head", bean.getFimg());
        user.put("gender", bean.getFsex());
        user.put("wealth_balance", bean.getWc());
        user.put("charm_balance", bean.getCc());
        // v is an int in the bean, so a message without v gives 0 here, never null.
        user.put("v", bean.getV());
        user.put("fans_name", bean.getFans_name());
        user.put("fans_intimate", bean.getFans_intimate());
        user.put("is_use_fans", bean.getIs_use_fans());
        return GsonUtil.fromJson(GsonUtil.toJson(user), UserBean.class);
    }

    /**
     * k 和当前用户的资料（fid、fnn、fimg、fsex、wc、cc、v）
     */
    static HashMap<String, Object> message(String k) {
        // The profile is read on every call. If getUserBean() returns null, the getters below
        // throw NullPointerException, so callers need a loaded profile.
        UserBean me = UserManager.getInstance().getUserBean();
        HashMap<String, Object> map = new HashMap<>();
        map.put("k", k);
        // fid comes from the static UserManager.user_id, not from the profile bean read above.
        map.put("fid", UserManager.user_id);
        map.put("fnn", me.getNick_name());
        map.put("fimg", me.gethead());
        // Concatenating with "" sends fsex, wc and cc as JSON strings whatever their type in
        // UserBean. This matches the String fields they are parsed into in RoomImMessageBean.
        map.put("fsex", "" + me.getGender());
        map.put("wc", "" + me.getWealth_balance());
        map.put("cc", "" + me.getCharm_balance());
        map.put("v", me.getV());
        return map;
    }

    /**
     * 作为 kk:audio_room_user 消息发到房间的 IM 聊天室
     */
    public static void send(String roomId, Map<String, Object> map) {
        KKAuidoRoomUserMessage content = new KKAuidoRoomUserMessage();
        // The whole map travels as one JSON string set on the message content.
        content.setmContent(GsonUtil.toJson(map));
        Message message = Message.obtain(roomId, Conversation.ConversationType.CHATROOM, content);
        message.setObjectName(OBJECT_NAME);
        // No push content, push data or send callback is passed, so a failed send is not reported
        // to the caller.
        RongIM.getInstance().sendMessage(message, null, null, null);
    }

    public void sendME_30043(String pic_url, String room_id) {
        // Every sendME_ method starts from message(), so the sender profile is always included. A
        // key added afterwards with a profile name such as fid would overwrite that value.
        HashMap<String, Object> map = message(K_BACKGROUND);
        map.put("pic", pic_url);
        send(room_id, map);
    }

    public void sendME_30044(String uid, String eid, String goods_id, String sm, String gif, String anim,
                             String room_id, String mlt, String pro) {
        HashMap<String, Object> map = message(K_EXPRESSION);
        map.put("uid", uid);
        map.put("eid", eid);
        // goods_id is sent under the key gid, the field RoomImMessageBean parses it into.
        map.put("gid", goods_id);
        map.put("sm", sm);
        map.put("gif", gif);
        map.put("anim", anim);
        map.put("mlt", mlt);
        map.put("pro", pro);
        send(room_id, map);
    }

    public void sendME_30046(String user_uid, String room_id) {
        // The two black-list messages differ only in k. RoomManager compares uid with the current
        // user's user_uid to decide whether to reload the room.
        HashMap<String, Object> map = message(K_BLACK_ADD);
        map.put("uid", user_uid);
        send(room_id, map);
    }

    public void sendME_30047(String user_uid, String room_id) {
        HashMap<String, Object> map = message(K_BLACK_REMOVE);
        map.put("uid", user_uid);
        send(room_id, map);
    }

    /**
     * @param both "1" 互相心动
     */
    public void sendME_11001(HeartMoShiBean.SelectDataBean data, String both, String room_id, String ani_url,
                             int type, int selectType) {
        HashMap<String, Object> map = message(K_HEART_SELECT);
        // uid is the select data's user_id and sid its select_user_id. ht and sht go out as JSON
        // numbers because type and selectType are ints.
        map.put("uid", data.getUser_id());
        map.put("sid", data.getSelect_user_id());
        map.put("both", both);
        map.put("ani", ani_url);
        map.put("ht", type);
        map.put("sht", selectType);
        send(room_id, map);
    }
}
