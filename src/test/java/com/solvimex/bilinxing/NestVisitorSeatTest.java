package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solvimex.bilinxing.activity.EmplyChatActivity;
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
 * Host Ruth's music room (type 7, five seats, free seats) is live with her in it; she turns it into
 * room_type_14 "Ruth Nest" from the top bar's tag and stays in. Lena, a visitor, then enters it from the home's hot
 * row: the nest screen (EmplyChatActivity) opens with its eight seats, and her touch on seat 7 seats her there. Ruth,
 * who stays on her music screen, is still answered with its five seats.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NestVisitorSeatTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void aVisitorEntersALiveMusicRoomTurnedIntoANestAndTakesItsSeventhSeat() throws Exception {
        // Ruth on the app: her music room from the hot row, then the top bar's tag: room_type_14 named "Ruth Nest"
        String ruth = server.signInForRoom("13800071001", "Ruth");
        Map<String, Object> room = server.roomOfKind(ruth, "Ruth Room", 7); // a music room
        room.put("free_micro", 1); // anyone takes a free seat
        String roomId = (String) room.get("room_id");
        Intent entry = BackendRule.fromHotRow("Ruth Room", 3000);
        assertNotNull(entry);
        Activity music = Start.open(entry);
        assertEquals(VoiceMusicActivity.class, music.getClass());
        TextView title = music.findViewById(R.id.title_tv);
        Start.await(() -> RoomManager.getInstance().isLiveRoom && "Ruth Room".contentEquals(title.getText()));
        Start.settle();
        Activity nest = BackendRule.nestForm(music, "room_type_14", "Ruth Nest");
        Start.await(() -> nest.isFinishing() && "Ruth Nest".contentEquals(title.getText()));
        Start.settle();
        assertEquals(5, RoomManager.getInstance().getmRoomBean().getMicrophone().size()); // her music screen's seats
        Start.png(music, new File("/tmp/nest-visitor-host.png"));

        // the app is handed to Lena; Ruth's own phone stays in her room (Lena signed in first: the server hears no
        // leave of Ruth's when the app drops its room)
        String lena = BackendRule.signInForRoom(server.state.addAccount("13800071002", "pw", "Lena"));
        RoomManager.getInstance().leaveRoom(0);
        Start.await(music::isFinishing);
        Start.settle();
        assertTrue(server.state.roomMembers.get(roomId).contains(ruth));

        // Lena enters from the hot row: the nest screen with its eight seats bound
        Intent visit = BackendRule.fromHotRow("Ruth Nest", 3000);
        assertNotNull(visit);
        assertEquals(EmplyChatActivity.class.getName(), visit.getComponent().getClassName());
        Activity nestRoom = Start.open(visit);
        View seat7 = nestRoom.findViewById(R.id.chat_user_7);
        Start.await(() -> RoomManager.getInstance().isLiveRoom && seat7.findViewById(R.id.ushiv).hasOnClickListeners());
        Start.settle();
        assertEquals(8, RoomManager.getInstance().getmRoomBean().getMicrophone().size());
        View[] seats = new View[8];
        for (int i = 0; i < 8; i++) {
            seats[i] = nestRoom.findViewById(nestRoom.getResources().getIdentifier("chat_user_" + (i + 1), "id", nestRoom.getPackageName()));
        }
        Start.apart(seats);

        // she touches seat 7 and shows on it
        Start.touchInWindow(seat7.findViewById(R.id.ushiv));
        Start.await(() -> Start.find(seat7, "Lena") != null);
        Start.settle();
        Start.inWindow(Start.find(seat7, "Lena"));
        Start.png(nestRoom, new File("/tmp/nest-visitor-seat.png"));
        Map<?, ?> onSeven = (Map<?, ?>) ((Map<?, ?>) ((List<?>) room.get("microphone")).get(6)).get("user");
        assertEquals(lena, String.valueOf(onSeven.get("user_id")));

        // Ruth's music screen, refreshing, is still answered with its five seats
        JsonObject hers = server.call(ruth, "api/getRoomInfo", "room_id=" + roomId).getAsJsonObject();
        assertEquals(5, hers.getAsJsonArray("microphone").size());
        assertEquals("Ruth Nest", hers.get("name").getAsString());
    }
}
