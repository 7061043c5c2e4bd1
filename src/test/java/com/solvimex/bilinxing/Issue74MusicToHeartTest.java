package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solvimex.bilinxing.activity.VoiceChatHeatActivity;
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
 * Issue 74 (b), a visitor on the music screen when the host turns heart mode on: Leo enters host Hana's music room
 * (type 7, Mia on seat 2) from the home's hot row and gets VoiceMusicActivity with five seats. Hana turns heart mode on
 * as her room settings do (getRoomEdit with chose_room_type 1): Leo's music screen finishes and his app is on
 * VoiceChatHeatActivity with eight seats, Mia still on seat 2; Sam taking seat 3 afterwards shows there in the window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Issue74MusicToHeartTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void aVisitorOnTheMusicScreenGoesToTheHeartScreenWhenTheHostTurnsHeartModeOn() throws Exception {
        // Hana's music room, anyone takes a free seat; she is in it at the server, and Mia on seat 2
        String hana = server.signInForRoom("13800074201", "Hana");
        Map<String, Object> room = server.roomOfKind(hana, "Music74", 7);
        room.put("free_micro", 1);
        String roomId = (String) room.get("room_id");
        server.call(hana, "api/getRoomJoin", "room_id=" + roomId);
        String mia = (String) server.state.addAccount("13800074202", "pw", "Mia").get("user_id");
        server.call(mia, "api/getRoomJoin", "room_id=" + roomId);
        server.call(mia, "api/getRoomMicroInto", "room_id=" + roomId + "&microphone_id=2");

        // the app is Leo's: from the home's hot row, the music screen with five seats, Mia on seat 2
        server.signInForRoom("13800074203", "Leo");
        Intent entry = BackendRule.fromHotRow("Music74", 3000);
        assertNotNull(entry);
        assertEquals(VoiceMusicActivity.class.getName(), entry.getComponent().getClassName());
        Activity music = Start.open(entry);
        Start.await(() -> RoomManager.getInstance().isLiveRoom && Start.find(music.findViewById(R.id.chat_user_2), "Mia") != null);
        Start.settle();
        assertEquals(5, RoomManager.getInstance().getmRoomBean().getMicrophone().size());
        Start.png(music, new File("/tmp/74b-music.png"));

        // Hana turns heart mode on, with the parameters her settings screen sends (RoomManagerActivity.changeRoomType)
        server.call(hana, "api/getRoomEdit", "room_id=" + roomId + "&name=&p3=&image_url=&tag_id=0&chose_room_type=1");
        Intent next = Start.waitNext(music, 10000); // Leo's app re-enters the room on the screen of its mode now
        assertNotNull(next);
        Start.await(music::isFinishing);
        Start.settle();
        assertTrue(music.isFinishing());
        assertEquals(VoiceChatHeatActivity.class.getName(), next.getComponent().getClassName());
        Activity heart = Start.open(next);
        View seat2 = heart.findViewById(R.id.chat_user_2);
        Start.await(() -> RoomManager.getInstance().isLiveRoom && Start.find(seat2, "Mia") != null);
        Start.settle();
        assertEquals(8, RoomManager.getInstance().getmRoomBean().getMicrophone().size());

        // Sam takes seat 3: Leo's heart screen shows him there, in the window
        String sam = (String) server.state.addAccount("13800074204", "pw", "Sam").get("user_id");
        View seat3 = heart.findViewById(R.id.chat_user_3);
        assertNull(Start.find(seat3, "Sam"));
        server.call(sam, "api/getRoomJoin", "room_id=" + roomId);
        server.call(sam, "api/getRoomMicroInto", "room_id=" + roomId + "&microphone_id=3");
        Start.await(() -> Start.find(seat3, "Sam") != null);
        Start.settle();
        assertNotNull(Start.find(seat2, "Mia"));
        Start.inWindow(Start.find(seat2, "Mia"), Start.find(seat3, "Sam"));
        Start.png(heart, new File("/tmp/74b-heart.png"));
    }
}
