package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.activity.VoiceChatPKActivity;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.io.File;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.BackendRule;
import start.Start;

/**
 * As the visitor: Leo sits in Rita's chat room (kind 2, Mia on seat 2, Sam on seat 3) when Omar's room
 * invites hers to a cross-room PK and she accepts, so the PK is on in Leo's app (k 13012). Rita then turns her room's PK
 * mode on as her settings do: Leo's chat screen finishes and his app opens the PK-mode screen, which reads its two
 * score views as integers while a PK is on (pkAni). It opens live with eight seats, Mia and Sam on theirs, scores 0 and 0.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisitorPkModeScreenDuringPkTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void aVisitorOpensThePkModeScreenWhileACrossRoomPkIsOn() throws Exception {
        // Rita's chat room, anyone takes a free seat; she is in it at the server, Mia on seat 2 and Sam on seat 3
        String rita = user("13800077001", "Rita");
        Map<String, Object> room = server.roomOfKind(rita, "Chat77", 2);
        room.put("free_micro", 1);
        String roomId = (String) room.get("room_id");
        server.call(rita, "api/getRoomJoin", "room_id=" + roomId);
        server.sits(roomId, "13800077002", "Mia", 2);
        server.sits(roomId, "13800077003", "Sam", 3);
        String omar = user("13800077004", "Omar");
        String omarRoom = (String) server.state.addRoom(omar, "Omar77").get("room_id");

        // Leo, the visitor, is the app: from the home's hot row, the chat screen, Mia and Sam on their seats
        server.signInForRoom("13800077005", "Leo");
        Intent entry = BackendRule.fromHotRow("Chat77", 3000);
        assertNotNull(entry);
        assertEquals(VoiceChatActivity.class.getName(), entry.getComponent().getClassName());
        Activity chat = Start.open(entry);
        Start.await(() -> RoomManager.getInstance().isLiveRoom && Start.find(chat.findViewById(R.id.chat_user_2), "Mia") != null
                && Start.find(chat.findViewById(R.id.chat_user_3), "Sam") != null);
        Start.settle();

        // Omar invites Rita's room to a cross-room PK, she accepts: the PK is on in Leo's app, its view shows both rooms
        String pkId = server.call(omar, "api/getRoomSpanpkMatchSow", "room_id=" + roomId + "&room_id2=" + omarRoom + "&type=1")
                .getAsJsonObject().get("spanpk_id").getAsString();
        server.call(rita, "api/getRoomSpanpkMatchAccept", "spanpk_id=" + pkId);
        View pk = chat.findViewById(R.id.pk_view);
        Start.await(100, () -> RoomManager.getInstance().isPking && pk.isShown() && Set.of("Chat77", "Omar77").equals(Set.of(
                String.valueOf(((TextView) pk.findViewById(R.id.tv_room_z_title)).getText()),
                String.valueOf(((TextView) pk.findViewById(R.id.tv_room_y_title)).getText()))));
        Start.settle();
        assertTrue(RoomManager.getInstance().isPking);
        Start.inWindow(pk);
        Start.png(chat, new File("/tmp/visitor-pk-open-chat-pk.png"));

        // Rita turns PK mode on with the query her settings send: Leo's chat screen finishes, the PK-mode screen opens
        server.call(rita, "api/getRoomEdit", "room_id=" + roomId + "&name=&p3=&image_url=&tag_id=0&chose_room_type=2");
        Intent next = Start.waitNext(chat, 10000);
        assertNotNull(next);
        assertEquals(VoiceChatPKActivity.class.getName(), next.getComponent().getClassName());
        Start.await(chat::isFinishing);
        Start.settle();
        Activity pkMode = Start.open(next);
        View mia = pkMode.findViewById(R.id.chat_user_2), sam = pkMode.findViewById(R.id.chat_user_3);
        Start.await(() -> RoomManager.getInstance().isLiveRoom && RoomManager.getInstance().getmRoomBean().getAction_type() == 2
                && Start.find(mia, "Mia") != null && Start.find(sam, "Sam") != null);
        Start.settle();
        assertTrue(chat.isFinishing());
        assertTrue(RoomManager.getInstance().isLiveRoom);
        assertTrue(RoomManager.getInstance().isPking); // the PK goes on: the screen's pkAni read its scores
        assertEquals(8, RoomManager.getInstance().getmRoomBean().getMicrophone().size());
        Start.inWindow(Start.find(mia, "Mia"), Start.find(sam, "Sam"));
        assertEquals("0", ((TextView) pkMode.findViewById(R.id.tv_le_pk_num)).getText().toString());
        assertEquals("0", ((TextView) pkMode.findViewById(R.id.tv_ri_pk_num)).getText().toString());
        Start.png(pkMode, new File("/tmp/visitor-pk-open-pk-mode.png"));
    }

    private String user(String phone, String nick) {
        return (String) server.state.addAccount(phone, "pw", nick).get("user_id");
    }
}
