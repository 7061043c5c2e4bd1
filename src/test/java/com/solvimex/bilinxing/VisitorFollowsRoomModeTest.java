package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solvimex.bilinxing.activity.VoiceChatHeatActivity;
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
 * A visitor in a room whose host turns its mode on and off: Leo enters Hana's music room (type 7, Mia on seat
 * 2) from the home's hot row and gets the music screen with its five seats. Each time Hana changes the mode as her room
 * settings do (getRoomEdit with chose_room_type), Leo's screen finishes and his app re-enters the room on the mode's
 * screen: PK mode, the PK screen with eight seats; off again, the music screen with five; heart mode, the heart screen
 * with eight. Mia stays on seat 2, and one taking a seat afterwards shows on Leo's new screen, in the window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisitorFollowsRoomModeTest {

    @Rule
    public final BackendRule server = new BackendRule();

    private String hana;
    private String roomId;
    /** When Leo's app last entered the room (a tap or a re-entry): it takes one more entry only half a second later. */
    private long entered;

    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void aVisitorFollowsTheRoomsModeToItsScreen() throws Exception {
        // Hana's music room, anyone takes a free seat; she is in it at the server, and Mia on seat 2
        hana = server.signInForRoom("13800074001", "Hana");
        Map<String, Object> room = server.roomOfKind(hana, "Music74", 7);
        room.put("free_micro", 1);
        roomId = (String) room.get("room_id");
        server.call(hana, "api/getRoomJoin", "room_id=" + roomId);
        server.sits(roomId, "13800074002", "Mia", 2);

        // Leo, the visitor, is the app: from the home's hot row, the music screen with five seats, Mia on seat 2
        server.signInForRoom("13800074003", "Leo");
        Intent entry = BackendRule.fromHotRow("Music74", 3000);
        entered = System.currentTimeMillis();
        assertNotNull(entry);
        Activity music = Start.open(entry);
        assertEquals(VoiceMusicActivity.class, music.getClass());
        Start.await(() -> RoomManager.getInstance().isLiveRoom && Start.find(music.findViewById(R.id.chat_user_2), "Mia") != null);
        Start.settle();
        assertEquals(5, RoomManager.getInstance().getmRoomBean().getMicrophone().size());

        Activity pk = follow(music, 2, VoiceChatPKActivity.class, 8, "13800074004", "Sam", 3);
        Activity plain = follow(pk, 0, VoiceMusicActivity.class, 5, "13800074005", "Tom", 4);
        follow(plain, 1, VoiceChatHeatActivity.class, 8, "13800074006", "Ann", 5);
    }

    /** Hana sets the mode with the query her settings send (RoomManagerActivity.changeRoomType): Leo's screen finishes
        and the mode's screen opens with its seats, Mia on seat 2; then one sits down on a seat and shows there. Her changes
        come no faster than a person makes them on her settings, past the half second in which Leo's app takes a second
        entry for a repeated tap (NoDoubleClickUtils). */
    private Activity follow(Activity from, int mode, Class<? extends Activity> screen, int seats, String phone, String nick, int seat) throws Exception {
        Start.await(() -> System.currentTimeMillis() - entered > 500);
        server.call(hana, "api/getRoomEdit", "room_id=" + roomId + "&name=&p3=&image_url=&tag_id=0&chose_room_type=" + mode);
        Intent next = Start.waitNext(from, 10000);
        entered = System.currentTimeMillis();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Start.await(from::isFinishing);
        Start.settle();
        Activity to = Start.open(next);
        View mia = to.findViewById(R.id.chat_user_2);
        Start.await(() -> RoomManager.getInstance().isLiveRoom && RoomManager.getInstance().getmRoomBean().getAction_type() == mode
                && Start.find(mia, "Mia") != null);
        Start.settle();
        assertEquals(seats, RoomManager.getInstance().getmRoomBean().getMicrophone().size());
        assertTrue(from.isFinishing());

        View taken = to.findViewById(to.getResources().getIdentifier("chat_user_" + seat, "id", to.getPackageName()));
        server.sits(roomId, phone, nick, seat);
        Start.await(() -> Start.find(taken, nick) != null);
        Start.settle();
        Start.inWindow(Start.find(taken, nick), Start.find(mia, "Mia"));
        Start.png(to, new File("/tmp/visitor-mode-" + screen.getSimpleName() + ".png"));
        return to;
    }
}
