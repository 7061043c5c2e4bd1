package com.solvimex.bilinxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static start.Start.await;

import android.content.Intent;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.im.mess.KKAuidoRoomUserMessage;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import start.BackendRule;
import start.Start;

/**
 * Back on a room screen before the join answer arrives: the room goes on live with no screen (the
 * destroyed one gets no room events), and the next room screen on it gets them again.
 */
@RunWith(RobolectricTestRunner.class)
public class BackBeforeRoomJoinTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        RoomManager.getInstance().leaveRoom(0);
    }

    @Test
    public void backBeforeTheJoinAnswerKeepsTheRoomLiveForTheNextScreen() throws Exception {
        String me = server.signInForRoom("5553201", "me");
        String bob = (String) server.state.addAccount("5553202", "pw", "bob").get("user_id");
        RoogYunIMManager.getInstance().setOnReceiveMessageListener();
        Map<String, Object> room = server.state.addRoom(me, "music");
        room.put("room_type", Map.of("id", 7, "type_name", ""));
        String roomId = (String) room.get("room_id");
        Intent intent = new Intent().putExtra("room_id", roomId).putExtra("room_Type", "7");
        synchronized (server.state) { // the server answers the join only after the user went back
            ActivityController<VoiceMusicActivity> first = Robolectric.buildActivity(VoiceMusicActivity.class, intent).setup();
            first.get().onBackPressed();
            first.pause().stop().destroy();
        }
        await(() -> RoomManager.getInstance().isLiveRoom);
        Start.settle();
        assertTrue(RoomManager.getInstance().isLiveRoom);

        VoiceMusicActivity second = Robolectric.buildActivity(VoiceMusicActivity.class, intent).setup().get();
        TextView host = second.findViewById(R.id.tv_zc_name);
        await(() -> "me".contentEquals(host.getText()));
        room.put("host", server.state.users.get(bob)); // the server tells the room its host seat changed
        KKAuidoRoomUserMessage m = new KKAuidoRoomUserMessage();
        m.setmContent("{\"k\":\"13001\"}");
        RongIMClient.deliver(Conversation.ConversationType.CHATROOM, roomId, bob, m);
        await(() -> "bob".contentEquals(host.getText()));
        assertEquals("bob", String.valueOf(host.getText()));
        Start.settle();
    }
}
