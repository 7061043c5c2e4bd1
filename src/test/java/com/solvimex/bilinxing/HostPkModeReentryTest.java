package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.activity.RoomManagerActivity;
import com.solvimex.bilinxing.activity.VoiceChatPKActivity;
import com.solvimex.bilinxing.activity.VoiceMusicActivity;
import com.solvimex.bilinxing.business.room.dialog.NewChatMoreDialog;
import com.solvimex.bilinxing.business.room.dialog.SelectModeDialog;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.BackendRule;
import start.Start;

/**
 * The host's own path: Hana, live in her music room (type 7, VoiceMusicActivity, five seats) entered from the
 * home's hot row, Leo on seat 2, turns PK mode on by touch (the more panel's settings, the mode row, PK in the mode
 * dialog). Her own app hears the room's mode message too, which finishes her music screen under the settings; when she
 * leaves the settings (back) she re-enters her room once, on VoiceChatPKActivity with eight seats, Leo still on seat 2,
 * and the server's room is in PK mode (action_type 2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostPkModeReentryTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void theHostTurningPkOnReentersHerRoomOnThePkScreenWhenSheLeavesTheSettings() throws Exception {
        String hana = server.signInForRoom("13800074401", "Hana");
        Map<String, Object> room = server.roomOfKind(hana, "Hana Music", 7); // a music room
        String roomId = (String) room.get("room_id");
        Intent entry = BackendRule.fromHotRow("Hana Music", 3000);
        assertNotNull(entry);
        ActivityController<?> musicScreen = open(entry);
        FragmentActivity music = (FragmentActivity) musicScreen.get();
        assertEquals(VoiceMusicActivity.class, music.getClass());
        Start.await(() -> RoomManager.getInstance().isLiveRoom && music.findViewById(R.id.chat_user_5).findViewById(R.id.ushiv).hasOnClickListeners());
        Start.settle();

        // Leo, in her room at the server, takes seat 2: her music screen shows him there
        String leo = (String) server.state.addAccount("13800074402", "pw", "Leo").get("user_id");
        server.call(leo, "api/getRoomJoin", "room_id=" + roomId);
        server.call(leo, "api/getRoomMicroInto", "room_id=" + roomId + "&microphone_id=2");
        Start.await(() -> Start.find(music.findViewById(R.id.chat_user_2), "Leo") != null);
        Start.settle();
        assertEquals(5, RoomManager.getInstance().getmRoomBean().getMicrophone().size());

        // the bottom bar's more panel: its settings entry opens the room settings
        Start.touchInWindow(music.findViewById(R.id.ivDgd));
        String install = music.getString(R.string.room_home_lower_more_install);
        Start.await(() -> BackendRule.shown(music, NewChatMoreDialog.class) != null && Start.find(BackendRule.shown(music, NewChatMoreDialog.class).getView(), install) != null);
        Start.settle();
        Start.touchInWindow(Start.find(BackendRule.shown(music, NewChatMoreDialog.class).getView(), install));
        Intent toSettings = Start.waitNext(music, 3000);
        assertNotNull(toSettings);
        assertEquals(RoomManagerActivity.class.getName(), toSettings.getComponent().getClassName());
        ActivityController<?> settingsScreen = open(toSettings);
        FragmentActivity settings = (FragmentActivity) settingsScreen.get();
        Start.settle();
        Start.png(settings, new File("/tmp/host-pk-mode-settings.png"));

        // the mode row, then PK in the mode dialog
        View modeRow = settings.findViewById(R.id.rl_room_type_open);
        Start.scrollIntoView(modeRow);
        Start.touchInWindow(modeRow);
        Start.await(() -> BackendRule.shown(settings, SelectModeDialog.class) != null);
        Start.settle();
        Start.png(BackendRule.shown(settings, SelectModeDialog.class).getDialog().getWindow().getDecorView(), new File("/tmp/host-pk-mode-modes.png"));
        Start.touchInWindow(BackendRule.shown(settings, SelectModeDialog.class).getView().findViewById(R.id.tvModePK));

        // the server's room is in PK mode; the room's mode message finishes her music screen under the settings
        Start.await(() -> "2".equals(String.valueOf(room.get("action_type"))) && music.isFinishing());
        Start.settle();
        assertTrue(music.isFinishing());
        assertFalse(settings.isFinishing());
        assertNull(Start.waitNext(settings, 500)); // no room screen yet: she is still in the settings
        Start.png(settings, new File("/tmp/host-pk-mode-settings-pk.png"));

        // back from the settings: gone with her finished music screen, she re-enters her room on the PK screen
        Start.touchInWindow(((TitleBar) settings.findViewById(R.id.title_bar)).getLeftView());
        Start.await(settings::isFinishing);
        musicScreen.pause().stop().destroy();
        settingsScreen.pause().stop().destroy();
        Intent again = Start.waitNext(settings, 3000);
        assertNotNull(again);
        assertEquals(VoiceChatPKActivity.class.getName(), again.getComponent().getClassName());
        Activity pk = Start.open(again);
        View seat2 = pk.findViewById(R.id.chat_user_2);
        Start.await(() -> RoomManager.getInstance().isLiveRoom && pk.findViewById(R.id.chat_user_8).findViewById(R.id.ushiv).hasOnClickListeners()
                && Start.find(seat2, "Leo") != null);
        Start.settle();
        assertNull(Start.waitNext(pk, 500)); // one room screen only
        assertFalse(pk.isFinishing());
        assertEquals(8, RoomManager.getInstance().getmRoomBean().getMicrophone().size());
        assertEquals(2, RoomManager.getInstance().getmRoomBean().getAction_type());
        assertEquals(roomId, RoomManager.getInstance().getmRoomBean().getRoom_id());
        assertTrue(server.state.roomMembers.get(roomId).contains(hana));
        assertEquals(2, room.get("action_type"));
        assertEquals(leo, String.valueOf(((Map<?, ?>) ((Map<?, ?>) ((List<?>) room.get("microphone")).get(1)).get("user")).get("user_id")));
        Start.inWindow(Start.find(seat2, "Leo"));
        Start.png(pk, new File("/tmp/host-pk-mode-pk.png"));
    }

    /** Builds, shows and runs the screen the intent names, keeping its controller (to end it as Android does). */
    @SuppressWarnings("unchecked")
    private static ActivityController<?> open(Intent intent) throws Exception {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup();
    }

}
