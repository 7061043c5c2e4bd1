package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
 * Issue 74 (a), a visitor on the music screen when the host turns PK mode on: Leo enters Hana's music room (type 7,
 * Mia on seat 2) from the home's hot row and gets the music screen with its five seats. Hana turns PK mode on as her
 * room settings do (getRoomEdit, chose_room_type 2): Leo's music screen finishes and his app re-enters the room on the
 * PK screen, with eight seats and Mia still on seat 2; Sam taking seat 3 afterwards shows there, in the window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Issue74MusicToPkTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void aVisitorOnTheMusicScreenGoesToThePkScreenWhenTheHostTurnsPkOn() throws Exception {
        // Hana's music room, anyone takes a free seat; Mia on seat 2
        String hana = server.signInForRoom("13800074001", "Hana");
        Map<String, Object> room = server.roomOfKind(hana, "Music74", 7);
        room.put("free_micro", 1);
        String roomId = (String) room.get("room_id");
        server.call(hana, "api/getRoomJoin", "room_id=" + roomId);
        String mia = (String) server.state.addAccount("13800074002", "pw", "Mia").get("user_id");
        server.call(mia, "api/getRoomJoin", "room_id=" + roomId);
        server.call(mia, "api/getRoomMicroInto", "room_id=" + roomId + "&microphone_id=2");

        // Leo, the visitor, is the app: from the home's hot row, the music screen with five seats, Mia on seat 2
        server.signInForRoom("13800074003", "Leo");
        Intent entry = BackendRule.fromHotRow("Music74", 3000);
        assertNotNull(entry);
        Activity music = Start.open(entry);
        assertEquals(VoiceMusicActivity.class, music.getClass());
        Start.await(() -> RoomManager.getInstance().isLiveRoom && Start.find(music.findViewById(R.id.chat_user_2), "Mia") != null);
        Start.settle();
        assertEquals(5, RoomManager.getInstance().getmRoomBean().getMicrophone().size());
        Start.png(music, new File("/tmp/74a-music.png"));

        // Hana turns PK mode on, with the parameters her settings screen sends (RoomManagerActivity.changeRoomType)
        server.call(hana, "api/getRoomEdit", "room_id=" + roomId + "&name=&p3=&image_url=&tag_id=0&chose_room_type=2");
        Intent next = Start.waitNext(music, 5000);
        assertNotNull(next);
        assertEquals(VoiceChatPKActivity.class.getName(), next.getComponent().getClassName());
        Start.await(music::isFinishing);
        Start.settle();
        Activity pk = Start.open(next);
        View seat2 = pk.findViewById(R.id.chat_user_2);
        Start.await(() -> RoomManager.getInstance().isLiveRoom && RoomManager.getInstance().getmRoomBean().getAction_type() == 2
                && Start.find(seat2, "Mia") != null);
        Start.settle();
        assertEquals(8, RoomManager.getInstance().getmRoomBean().getMicrophone().size());
        assertTrue(music.isFinishing()); // the music screen is left for the PK screen

        // Sam takes seat 3: Leo's PK screen shows him there, Mia still on seat 2
        String sam = (String) server.state.addAccount("13800074004", "pw", "Sam").get("user_id");
        server.call(sam, "api/getRoomJoin", "room_id=" + roomId);
        server.call(sam, "api/getRoomMicroInto", "room_id=" + roomId + "&microphone_id=3");
        View seat3 = pk.findViewById(R.id.chat_user_3);
        Start.await(() -> Start.find(seat3, "Sam") != null);
        Start.settle();
        Start.inWindow(Start.find(seat3, "Sam"), Start.find(seat2, "Mia"));
        Start.png(pk, new File("/tmp/74a-pk.png"));
    }
}
