package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import android.content.Intent;

import com.solvimex.bilinxing.activity.RadioStationActivity;
import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.activity.VoiceChatHeatActivity;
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
 * The seat heads: a listener who enters a room from the home's hot row on the start's 320x470 window
 * takes an empty seat with a touch at the centre of its picture (the seat's counter cell, laid over the picture,
 * starts hidden and shows only while the room's counter runs). One room kind per head layout whose counter cell
 * takes clicks: a chat room (widg_user_head_la), a radio room (widg_user_head_dtai), a heart room
 * (widg_user_head_la_heat).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomSeatTouchTest {

    @Rule
    public final BackendRule server = new BackendRule();

    private String host;
    private String me;

    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void aChatRoomSeatIsTakenAtItsPictureAndItsCounterShowsWhenTheHostStartsIt() throws Exception {
        Map<String, Object> room = room(2, null);
        Activity screen = enterFromHome("chat", VoiceChatActivity.class);
        View seat = takeSeatOne(screen, room);
        // the host starts the room's counter: the taken seat's counter cell is shown again, at 0, in the window
        server.call(host, "api/adROOMTallyOPEN", "room_id=" + room.get("room_id"));
        View cell = seat.findViewById(R.id.cellCounter);
        Start.await(() -> cell.isShown());
        Start.settle();
        Start.png(screen, new File("/tmp/seat-touch-chat-counter.png"));
        Start.inWindow(cell);
        assertEquals("0", ((TextView) cell.findViewById(R.id.tvCouter)).getText().toString());
        // drawn over the seat's picture, not under it: the seat shows the cell's own pixel inside its corner
        Bitmap drawn = Bitmap.createBitmap(seat.getWidth(), seat.getHeight(), Bitmap.Config.ARGB_8888);
        seat.draw(new Canvas(drawn));
        Bitmap own = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(own));
        int[] at = new int[2], cellAt = new int[2];
        seat.getLocationInWindow(at);
        cell.getLocationInWindow(cellAt);
        assertEquals(own.getPixel(1, 1), drawn.getPixel(cellAt[0] - at[0] + 1, cellAt[1] - at[1] + 1));
    }

    @Test
    public void aRadioRoomSeatIsTakenAtItsPicture() throws Exception {
        Map<String, Object> room = room(1, null);
        takeSeatOne(enterFromHome("radio", RadioStationActivity.class), room);
    }

    @Test
    public void aHeartRoomSeatIsTakenAtItsPicture() throws Exception {
        Map<String, Object> room = room(2, "heart_opened");
        takeSeatOne(enterFromHome("heart", VoiceChatHeatActivity.class), room);
    }

    /** The host's room of that kind (and mode), open to anyone to take a seat (free seats), with the host in it. */
    private Map<String, Object> room(int kind, String mode) {
        host = (String) server.state.addAccount("13800053101", "pw", "host53").get("user_id");
        Map<String, Object> room = server.state.addRoom(host, "Saturday seats");
        room.put("room_type", Map.of("id", kind, "type_name", ""));
        room.put("free_micro", 1);
        if (mode != null) {
            room.put(mode, 1);
        }
        server.state.roomMembers.get((String) room.get("room_id")).add(host);
        me = server.signInForRoom("13800053102", "me53");
        return room;
    }

    /** From the home, a touch at the room's hot row; returns the room screen once its seats are filled. */
    private Activity enterFromHome(String name, Class<? extends Activity> kind) throws Exception {
        Intent entry = BackendRule.fromHotRow("Saturday seats", 3000);
        assertNotNull(entry);
        Activity screen = Start.open(entry);
        assertEquals(kind, screen.getClass());
        // the seats' answer gives the empty seat's head its listener
        Start.await(() -> RoomManager.getInstance().isLiveRoom && screen.findViewById(R.id.chat_user_1).findViewById(R.id.ushiv).hasOnClickListeners());
        Start.settle();
        Start.png(screen, new File("/tmp/seat-touch-" + name + ".png"));
        return screen;
    }

    /** A touch at the centre of seat 1's picture: the stand-in has me on mic 1 and the seat shows my name. */
    private View takeSeatOne(Activity screen, Map<String, Object> room) throws Exception {
        View seat = screen.findViewById(R.id.chat_user_1);
        Start.touchInWindow(seat.findViewById(R.id.cir_imgView));
        Start.await(() -> me.equals(BackendRule.onSeatOne(room)) && Start.find(seat, "me53") != null);
        assertEquals(me, BackendRule.onSeatOne(room));
        assertNotNull(Start.find(seat, "me53"));
        Start.settle();
        return seat;
    }
}
