package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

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
 * The nest form on a live music room: Ruth, in her music room (type 7, five seats), turns it into
 * room_type_14 named "Ruth Nest" from the top bar's tag. Her open screen shows the new name and a listener who then
 * takes a seat (her screen keeps its five seats); once she leaves and enters again, the room opens on the new
 * kind's screen with its eight seats, the listener still on the seat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveMusicRoomToNestSeatsTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void aLiveMusicRoomTurnedIntoANestKeepsRefreshingAndOpensNextWithTheNewSeats() throws Exception {
        String ruth = server.signInForRoom("13800068001", "Ruth");
        Map<String, Object> room = server.roomOfKind(ruth, "Touch Room", 7); // a music room
        room.put("free_micro", 1); // anyone takes a free seat
        String roomId = (String) room.get("room_id");
        Intent entry = BackendRule.fromHotRow("Touch Room", 3000);
        assertNotNull(entry);
        Activity music = Start.open(entry);
        assertEquals(VoiceMusicActivity.class, music.getClass());
        TextView title = music.findViewById(R.id.title_tv);
        Start.await(() -> RoomManager.getInstance().isLiveRoom && "Touch Room".contentEquals(title.getText()));
        Start.settle();

        // the top bar's tag: the nest form, room_type_14 named "Ruth Nest"
        Activity nest = BackendRule.nestForm(music, "room_type_14", "Ruth Nest");
        Start.await(() -> nest.isFinishing() && "Ruth Nest".contentEquals(title.getText()));
        Start.settle();
        assertEquals("room_type_14", ((Map<?, ?>) room.get("room_type")).get("type_name"));
        assertEquals("Ruth Nest", title.getText().toString()); // the host's open screen, refreshed (k 13001)
        Start.scrollIntoView(title); // the top bar's row, scrolled to the tag for its touch
        Start.inWindow(title);

        // a listener enters and takes seat 2, as the app does: Ruth's screen shows Sam there
        String sam = (String) server.state.addAccount("13800068002", "pw", "Sam").get("user_id");
        server.call(sam, "api/getRoomJoin", "room_id=" + roomId);
        server.call(sam, "api/getRoomMicroInto", "room_id=" + roomId + "&microphone_id=2");
        View seat2 = music.findViewById(R.id.chat_user_2);
        Start.await(() -> Start.find(seat2, "Sam") != null);
        Start.settle();
        assertEquals(5, RoomManager.getInstance().getmRoomBean().getMicrophone().size()); // her screen's seats, as she entered
        Start.inWindow(Start.find(seat2, "Sam"));
        Start.png(music, new File("/tmp/music-to-nest-music.png"));

        // Ruth leaves from her host seat's card, confirming
        BackendRule.leaveFromHostSeat((FragmentActivity) music);

        // and enters again from the home: the new kind's screen with its eight seats, Sam on seat 2
        Intent again = BackendRule.fromHotRow("Ruth Nest", 3000);
        assertNotNull(again);
        assertEquals(EmplyChatActivity.class.getName(), again.getComponent().getClassName());
        Activity nestRoom = Start.open(again);
        View seat8 = nestRoom.findViewById(R.id.chat_user_8);
        Start.await(() -> RoomManager.getInstance().isLiveRoom && Start.find(nestRoom.findViewById(R.id.chat_user_2), "Sam") != null
                && seat8.findViewById(R.id.ushiv).hasOnClickListeners());
        Start.settle();
        Start.png(nestRoom, new File("/tmp/music-to-nest-nest.png"));
        assertEquals(8, RoomManager.getInstance().getmRoomBean().getMicrophone().size());
        assertEquals(8, ((List<?>) room.get("microphone")).size());
        View[] seats = new View[8];
        for (int i = 0; i < 8; i++) {
            seats[i] = nestRoom.findViewById(nestRoom.getResources().getIdentifier("chat_user_" + (i + 1), "id", nestRoom.getPackageName()));
        }
        Start.apart(seats);
        Start.inWindow(Start.find(nestRoom.findViewById(R.id.chat_user_2), "Sam"));
    }
}
