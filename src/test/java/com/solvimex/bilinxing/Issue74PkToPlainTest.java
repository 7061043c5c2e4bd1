package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solvimex.bilinxing.activity.VoiceChatPKActivity;
import com.solvimex.bilinxing.activity.VoiceMusicActivity;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.io.File;
import java.util.Map;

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
 * Issue 74 (3), the host turns PK mode off with a visitor on the PK screen: Hana's music room (type 7) is in PK mode
 * (her settings' getRoomEdit, chose_room_type 2), Mia on seat 2. Leo, the app, enters it from the home's hot row: the
 * PK screen with eight seats. Hana turns the mode off (chose_room_type 0): Leo's PK screen finishes and his app is on
 * the music screen with its five seats, Mia still on seat 2; Sam taking seat 3 afterwards shows there in the window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Issue74PkToPlainTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void aVisitorOnThePkScreenIsOnTheMusicScreenWithFiveSeatsWhenTheHostTurnsPkOff() throws Exception {
        String hana = server.signInForRoom("13800074301", "Hana");
        Map<String, Object> room = server.roomOfKind(hana, "Music74", 7);
        room.put("free_micro", 1); // anyone takes a free seat
        String roomId = (String) room.get("room_id");
        server.call(hana, "api/getRoomJoin", "room_id=" + roomId);
        server.call(hana, "api/getRoomEdit", edit(roomId, 2)); // PK mode, as her settings send it
        String mia = (String) server.state.addAccount("13800074302", "pw", "Mia").get("user_id");
        server.call(mia, "api/getRoomJoin", "room_id=" + roomId);
        server.call(mia, "api/getRoomMicroInto", "room_id=" + roomId + "&microphone_id=2");

        // Leo, the app, from the home's hot row: the PK screen, eight seats, Mia on seat 2
        server.signInForRoom("13800074303", "Leo");
        Intent entry = BackendRule.fromHotRow("Music74", 3000);
        assertNotNull(entry);
        assertEquals(VoiceChatPKActivity.class.getName(), entry.getComponent().getClassName());
        Activity pk = Start.open(entry);
        Start.await(() -> RoomManager.getInstance().isLiveRoom && pk.findViewById(R.id.chat_user_8).findViewById(R.id.ushiv).hasOnClickListeners());
        Start.await(() -> Start.find(pk.findViewById(R.id.chat_user_2), "Mia") != null);
        Start.settle();
        assertEquals(8, RoomManager.getInstance().getmRoomBean().getMicrophone().size());
        Start.inWindow(Start.find(pk.findViewById(R.id.chat_user_2), "Mia"));
        Start.png(pk, new File("/tmp/74c-pk.png"));

        // Hana turns PK mode off: his PK screen finishes and the music screen opens on the room
        server.call(hana, "api/getRoomEdit", edit(roomId, 0));
        Intent next = Start.waitNext(pk, 5000);
        assertNotNull(next);
        assertEquals(VoiceMusicActivity.class.getName(), next.getComponent().getClassName());
        Start.await(pk::isFinishing);
        Activity music = Start.open(next);
        Start.await(() -> RoomManager.getInstance().isLiveRoom && music.findViewById(R.id.chat_user_5).findViewById(R.id.ushiv).hasOnClickListeners());
        Start.await(() -> Start.find(music.findViewById(R.id.chat_user_2), "Mia") != null);
        Start.settle();
        assertEquals(true, pk.isFinishing());
        assertEquals(5, RoomManager.getInstance().getmRoomBean().getMicrophone().size());
        assertNotNull(Start.find(music.findViewById(R.id.chat_user_2), "Mia"));

        // Sam takes seat 3: Leo's music screen shows him there
        View seat3 = music.findViewById(R.id.chat_user_3);
        assertNull(Start.find(seat3, "Sam"));
        String sam = (String) server.state.addAccount("13800074304", "pw", "Sam").get("user_id");
        server.call(sam, "api/getRoomJoin", "room_id=" + roomId);
        server.call(sam, "api/getRoomMicroInto", "room_id=" + roomId + "&microphone_id=3");
        Start.await(() -> Start.find(seat3, "Sam") != null);
        Start.settle();
        assertEquals(5, RoomManager.getInstance().getmRoomBean().getMicrophone().size());
        Start.inWindow(Start.find(seat3, "Sam"), Start.find(music.findViewById(R.id.chat_user_2), "Mia"));
        Start.png(music, new File("/tmp/74c-music.png"));
    }

    /** The query of the room settings' mode choice (RoomManagerActivity.changeRoomType): getRoomEdit with chose_room_type. */
    private static String edit(String roomId, int mode) {
        return "room_id=" + roomId + "&name=&p3=&image_url=&tag_id=0&chose_room_type=" + mode;
    }
}
