package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solvimex.bilinxing.activity.RadioStationActivity;
import com.solvimex.bilinxing.activity.VoiceMusicActivity;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.io.File;
import java.util.List;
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
 * A live room's kind shrinks its seats: host Ruth's radio room (type 1, eight seats), a listener on seat
 * 7, is turned into a music room (type 7) through the room settings' kind list while she stays in it. Her radio screen
 * goes on refreshing with its eight seats (the listener on seat 7; a new one taking seat 3 shows). The app is then
 * Lena's (Ruth's app leaves the room on its side only, so at the server Ruth is still in it): from the home's hot row
 * she gets the music screen with its five seats and takes seat 2 with a touch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RadioToMusicSeatsShrinkTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void aRadioRoomTurnedIntoMusicKeepsTheHostsEightSeatsAndOpensWithFiveForAVisitor() throws Exception {
        String ruth = server.signInForRoom("13800071001", "Ruth");
        Map<String, Object> room = server.roomOfKind(ruth, "Radio71", 1); // a radio room
        room.put("free_micro", 1); // anyone takes a free seat
        String roomId = (String) room.get("room_id");
        Intent entry = BackendRule.fromHotRow("Radio71", 3000);
        assertNotNull(entry);
        Activity radio = Start.open(entry);
        assertEquals(RadioStationActivity.class, radio.getClass());
        Start.await(() -> RoomManager.getInstance().isLiveRoom && radio.findViewById(R.id.chat_user_8).findViewById(R.id.ushiv).hasOnClickListeners());
        Start.settle();

        // a listener enters and takes seat 7: Ruth's screen shows him there
        String sam = (String) server.state.addAccount("13800071002", "pw", "Sam").get("user_id");
        server.call(sam, "api/getRoomJoin", "room_id=" + roomId);
        server.call(sam, "api/getRoomMicroInto", "room_id=" + roomId + "&microphone_id=7");
        View seat7 = radio.findViewById(R.id.chat_user_7);
        Start.await(() -> Start.find(seat7, "Sam") != null);
        Start.settle();

        // the room settings' kind list: music; she stays in her radio room
        BackendRule.chooseRoomKind(radio, "room_type_7");
        Start.await(() -> "7".equals(String.valueOf(((Map<?, ?>) room.get("room_type")).get("id"))));
        Start.settle();

        // another listener takes seat 3: her radio screen refreshes with its eight seats, Sam still on seat 7
        String tom = (String) server.state.addAccount("13800071003", "pw", "Tom").get("user_id");
        server.call(tom, "api/getRoomJoin", "room_id=" + roomId);
        server.call(tom, "api/getRoomMicroInto", "room_id=" + roomId + "&microphone_id=3");
        View seat3 = radio.findViewById(R.id.chat_user_3);
        Start.await(() -> Start.find(seat3, "Tom") != null);
        Start.settle();
        assertEquals(8, RoomManager.getInstance().getmRoomBean().getMicrophone().size());
        assertNotNull(Start.find(seat7, "Sam"));
        Start.inWindow(Start.find(seat3, "Tom"), Start.find(seat7, "Sam"));
        Start.png(radio, new File("/tmp/shrink-kind-radio.png"));

        // the app is now Lena's (signed in first: the server hears no leave of Ruth's); Ruth, Sam and Tom stay in the room
        String lena = server.signInForRoom("13800071004", "Lena");
        RoomManager.getInstance().leaveRoom(0);
        Start.await(radio::isFinishing);
        Start.settle();
        assertTrue(server.state.roomMembers.get(roomId).contains(ruth));
        Intent visit = BackendRule.fromHotRow("Radio71", 3000);
        assertNotNull(visit);
        assertEquals(VoiceMusicActivity.class.getName(), visit.getComponent().getClassName());
        Activity music = Start.open(visit);
        View seat2 = music.findViewById(R.id.chat_user_2);
        Start.await(() -> RoomManager.getInstance().isLiveRoom && music.findViewById(R.id.chat_user_5).findViewById(R.id.ushiv).hasOnClickListeners());
        Start.settle();
        assertEquals(5, RoomManager.getInstance().getmRoomBean().getMicrophone().size());
        assertNotNull(Start.find(music.findViewById(R.id.chat_user_3), "Tom"));

        // she takes seat 2 with a touch at its picture
        assertNull(Start.find(seat2, "Lena"));
        Start.touchInWindow(seat2.findViewById(R.id.cir_imgView));
        Start.await(() -> Start.find(seat2, "Lena") != null);
        Start.settle();
        Map<?, ?> onSeat2 = (Map<?, ?>) ((Map<?, ?>) ((List<?>) room.get("microphone")).get(1)).get("user");
        assertEquals(lena, String.valueOf(onSeat2.get("user_id")));
        Start.inWindow(Start.find(seat2, "Lena"));
        Start.png(music, new File("/tmp/shrink-kind-music.png"));
    }
}
