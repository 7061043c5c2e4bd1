package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.activity.RoomManagerActivity;
import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.activity.VoiceMusicActivity;
import com.solvimex.bilinxing.business.room.dialog.NewChatMoreDialog;
import com.solvimex.bilinxing.business.room.setting.ChoseRoomTypeActivity;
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
 * Through the room settings' kind list: host Ruth, live in her music room (type 7, five seats, free
 * seats), turns it into the chat kind (room_type_2) from the more panel's settings, its kind row and the list of kinds,
 * and stays on her music screen, which goes on refreshing (a listener who takes seat 2 shows there). Lena, a visitor,
 * then enters from the home's hot row: the chat screen (VoiceChatActivity) with its eight seats, and her touch on
 * seat 6 seats her there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicRoomToChatKindListTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void aVisitorEntersALiveMusicRoomTurnedIntoAChatRoomThroughTheKindListAndTakesItsSixthSeat() throws Exception {
        // Ruth on the app: her music room from the hot row
        String ruth = server.signInForRoom("13800071101", "Ruth");
        Map<String, Object> room = server.roomOfKind(ruth, "Ruth Music", 7); // a music room
        room.put("free_micro", 1); // anyone takes a free seat
        String roomId = (String) room.get("room_id");
        Intent entry = BackendRule.fromHotRow("Ruth Music", 3000);
        assertNotNull(entry);
        Activity music = Start.open(entry);
        assertEquals(VoiceMusicActivity.class, music.getClass());
        TextView title = music.findViewById(R.id.title_tv);
        Start.await(() -> RoomManager.getInstance().isLiveRoom && "Ruth Music".contentEquals(title.getText()));
        Start.settle();

        // the bottom bar's more panel: its settings entry opens the room settings
        FragmentActivity host = (FragmentActivity) music;
        Start.touchInWindow(music.findViewById(R.id.ivDgd));
        String install = music.getString(R.string.room_home_lower_more_install);
        Start.await(() -> BackendRule.shown(host, NewChatMoreDialog.class) != null && Start.find(BackendRule.shown(host, NewChatMoreDialog.class).getView(), install) != null);
        Start.settle();
        Start.png(BackendRule.shown(host, NewChatMoreDialog.class).getDialog().getWindow().getDecorView(), new File("/tmp/kind-list-more.png"));
        Start.touchInWindow(Start.find(BackendRule.shown(host, NewChatMoreDialog.class).getView(), install));
        Intent toSettings = Start.waitNext(music, 3000);
        assertNotNull(toSettings);
        assertEquals(RoomManagerActivity.class.getName(), toSettings.getComponent().getClassName());
        Activity settings = Start.open(toSettings);
        Start.settle();
        Start.png(settings, new File("/tmp/kind-list-settings.png"));

        // its kind row: the list of kinds, where she touches the chat kind
        Activity kinds = Start.tap(settings, settings.findViewById(R.id.rl_room_type));
        assertEquals(ChoseRoomTypeActivity.class, kinds.getClass());
        RecyclerView list = kinds.findViewById(R.id.list);
        Start.await(() -> Start.find(list, "room_type_2") != null);
        Start.settle();
        Start.touchInWindow(Start.find(list, "room_type_2"));
        Start.await(() -> "2".equals(String.valueOf(((Map<?, ?>) room.get("room_type")).get("id")))
                && shadowOf(kinds).getResultCode() == ChoseRoomTypeActivity.CHOSE_TYPE_CODE);
        Start.settle();
        Start.png(kinds, new File("/tmp/kind-list-kinds.png"));
        assertEquals(2, RoomManager.getInstance().getmRoomBean().getRoom_type().getId());

        // back from the list, then from the settings, to her music screen (each hands its result back)
        back(kinds, R.id.title, settings);
        assertEquals("【room_type_2】", ((TextView) settings.findViewById(R.id.tv_room_type_name)).getText().toString());
        back(settings, R.id.title_bar, music);
        assertFalse(music.isFinishing());
        assertEquals(5, RoomManager.getInstance().getmRoomBean().getMicrophone().size()); // her music screen's seats

        // a listener enters and takes seat 2, as the app does: her music screen, refreshed, shows Sam there
        String sam = (String) server.state.addAccount("13800071102", "pw", "Sam").get("user_id");
        server.call(sam, "api/getRoomJoin", "room_id=" + roomId);
        server.call(sam, "api/getRoomMicroInto", "room_id=" + roomId + "&microphone_id=2");
        View seat2 = music.findViewById(R.id.chat_user_2);
        Start.await(() -> Start.find(seat2, "Sam") != null);
        Start.settle();
        Start.inWindow(Start.find(seat2, "Sam"));
        assertEquals(5, RoomManager.getInstance().getmRoomBean().getMicrophone().size());
        Start.png(music, new File("/tmp/kind-list-music.png"));

        // the app is handed to Lena; Ruth's own phone stays in her room (Lena signed in first: the server hears no
        // leave of Ruth's when the app drops its room)
        String lena = BackendRule.signInForRoom(server.state.addAccount("13800071103", "pw", "Lena"));
        RoomManager.getInstance().leaveRoom(0);
        Start.await(music::isFinishing);
        Start.settle();
        assertTrue(server.state.roomMembers.get(roomId).contains(ruth));

        // Lena enters from the hot row: the chat screen with its eight seats bound
        Intent visit = BackendRule.fromHotRow("Ruth Music", 3000);
        assertNotNull(visit);
        assertEquals(VoiceChatActivity.class.getName(), visit.getComponent().getClassName());
        Activity chat = Start.open(visit);
        View seat6 = chat.findViewById(R.id.chat_user_6);
        Start.await(() -> RoomManager.getInstance().isLiveRoom && seat6.findViewById(R.id.ushiv).hasOnClickListeners()
                && Start.find(chat.findViewById(R.id.chat_user_2), "Sam") != null);
        Start.settle();
        assertEquals(8, RoomManager.getInstance().getmRoomBean().getMicrophone().size());
        View[] seats = new View[8];
        for (int i = 0; i < 8; i++) {
            seats[i] = chat.findViewById(chat.getResources().getIdentifier("chat_user_" + (i + 1), "id", chat.getPackageName()));
        }
        Start.apart(seats);

        // her touch on seat 6 seats her there
        Start.touchInWindow(seat6.findViewById(R.id.ushiv));
        Start.await(() -> Start.find(seat6, "Lena") != null);
        Start.settle();
        Start.inWindow(Start.find(seat6, "Lena"));
        Start.png(chat, new File("/tmp/kind-list-chat.png"));
        Map<?, ?> onSix = (Map<?, ?>) ((Map<?, ?>) ((List<?>) room.get("microphone")).get(5)).get("user");
        assertEquals(lena, String.valueOf(onSix.get("user_id")));
    }

    /** The back of the screen's title bar (its id), and its result handed to the screen that opened it. */
    private static void back(Activity screen, int bar, Activity opener) throws Exception {
        Start.touchInWindow(((TitleBar) screen.findViewById(bar)).getLeftView());
        Start.await(screen::isFinishing);
        shadowOf(opener).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Start.settle();
    }
}
