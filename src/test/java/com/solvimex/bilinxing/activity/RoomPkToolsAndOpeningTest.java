/*
 * The app runs as the signed-in user, while bob acts through server.call, which hits backend
 * endpoints as bob. The setup gives bob a balance of 1000 for the gift he sends. One test runs a
 * cross-room PK from invite to score. Another drives the host's more-panel tools and the mic queue
 * dialog. A third checks the room mode set in settings, the fan club icon, and opening a closed
 * room in plain mode. After each test, leaveRoom resets the RoomManager singleton.
 */
package com.solvimex.bilinxing.activity;

import static start.Start.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.room.OpenLineRoomActivity;
import com.solvimex.bilinxing.business.room.dialog.SelectModeDialog;
import com.solvimex.bilinxing.dialog.PaiMaiDialog;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.widget.PKView;
import com.solvimex.bilinxing.widget.PkChoeseWhiteDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import start.BackendRule;
import start.Start;

/**
 * With a second account ("bob") calling the server as the app would: a cross-room PK shows
 * its view and points; the host's mute-all, turntable and open mic-queue dialog follow the server; the room's
 * mode from its settings, its fan tag, and a closed room opened through the opening screen keeping the mode.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomPkToolsAndOpeningTest {

    @Rule
    public final BackendRule server = new BackendRule();
    private String me;
    private String bob;

    @Before
    public void start() throws Exception {
        me = server.signInForRoom("5553501", "me");
        bob = (String) server.state.addAccount("5553502", "pw", "bob").get("user_id");
        server.state.setBalance(bob, 1000);
        RoogYunIMManager.getInstance().setOnReceiveMessageListener();
    }

    @After
    public void stop() {
        RoomManager.getInstance().leaveRoom(0);
    }

    private Map<String, Object> room(String host, String name) {
        // Adds a room owned by the given user and sets its type to id 3, the type passed when the
        // room is entered.
        Map<String, Object> r = server.state.addRoom(host, name);
        r.put("room_type", Map.of("id", 3, "type_name", ""));
        return r;
    }

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    @Test
    public void aCrossRoomPkShowsItsViewAndPoints() throws Exception {
        Map<String, Object> mine = room(me, "mine");
        String other = (String) room(bob, "other").get("room_id");
        String roomId = (String) mine.get("room_id");
        VoiceChatActivity room = BackendRule.enterRoom(VoiceChatActivity.class, roomId, "3");

        // I invite bob's room as the PK chooser does (J20PkChoseTest): I wait for bob's answer
        PublicApi.getRoomSpanpkMatchSow(other, roomId, "1", new ResponseListener<Object>() {
            @Override
            public void success(Object o) {
            }

            @Override
            public void error(String msg) {
            }
        });
        await(() -> Start.find(room.getSupportFragmentManager().getFragments(), PkChoeseWhiteDialog.class) != null);
        assertNotNull(Start.find(room.getSupportFragmentManager().getFragments(), PkChoeseWhiteDialog.class));

        // bob accepts: the PK starts, its view shows both rooms after the PK animation
        server.call(bob, "api/getRoomSpanpkMatchAccept", "spanpk_id=" + RoomManager.getInstance().mSpanpkId);
        PKView pk = room.findViewById(R.id.pk_view);
        // The wait first lets the other room's title arrive, and the idle then lets the PK
        // animation finish before visibility is checked.
        await(() -> "other".equals(text(pk, R.id.tv_room_y_title)));
        Start.idle(1500);
        assertEquals(View.VISIBLE, pk.getVisibility());
        assertEquals("mine", text(pk, R.id.tv_room_z_title));

        // bob's gift in my room scores for my side
        server.call(bob, "api/getRoomJoin", "room_id=" + roomId);
        server.call(bob, "api/getGiftGive", "type=1&room_id=" + roomId + "&to_user_ids=" + me + "%23&gift_id=2&num=1");
        // The score shown on the signed-in user's side of the PK is expected to read "0.1k".
        await(() -> "0.1k".equals(text(pk, R.id.tv_z_num)));
        assertEquals("0.1k", text(pk, R.id.tv_z_num));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void muteAllTurntableAndTheOpenQueueFollowTheServer() throws Exception {
        Map<String, Object> mine = room(me, "mine");
        // Enables the turntable on the backend room before the room is entered.
        mine.put("turntable", 1);
        String roomId = (String) mine.get("room_id");
        server.call(bob, "api/getRoomJoin", "room_id=" + roomId);
        // Bob joins and takes seat 1, so his seat is the entry at index 0 of the backend's
        // microphone list that the mute is checked against.
        server.call(bob, "api/getRoomMicroInto", "room_id=" + roomId + "&microphone_id=1");
        Map<String, Object> seat = ((List<Map<String, Object>>) mine.get("microphone")).get(0);
        VoiceChatActivity room = BackendRule.enterRoom(VoiceChatActivity.class, roomId, "3");

        // mute all, then open all: bob's seat follows
        String all = room.getString(R.string.room_home_lower_more_voice_shut);
        RecyclerView grid = BackendRule.morePanel(room);
        // The same button label toggles: the first tap mutes everyone and the second opens all
        // mics again. Each state is checked on the room bean and on bob's backend seat.
        BackendRule.tap(grid, all);
        await(() -> RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1);
        assertEquals(false, seat.get("volume"));
        grid = BackendRule.morePanel(room);
        BackendRule.tap(grid, all);
        await(() -> RoomManager.getInstance().getmRoomBean().getVolume_closed() == 0);
        assertEquals(true, seat.get("volume"));

        // the turntable opened: the panel offers to close it
        BackendRule.tap(grid, room.getString(R.string.dakaizhuanpan));
        await(() -> RoomManager.getInstance().getmRoomBean().getTurntable_opened() == 1);
        assertTrue(BackendRule.names(BackendRule.morePanel(room)).contains(room.getString(R.string.guanbizuanpan)));

        // the mic queue dialog, open, counts bob when he queues
        server.call(bob, "api/getPTOUT", "room_id=" + roomId + "&mid=1");
        await(() -> !RoomManager.getInstance().isOnLine(bob));
        room.findViewById(R.id.ivXsf).performClick();
        // The short idle lets the queue dialog fragment attach before it is looked up.
        Start.idle(10);
        PaiMaiDialog queue = Start.find(room.getSupportFragmentManager().getFragments(), PaiMaiDialog.class);
        // The dialog title is the queue string formatted with the count, first with "0" and then
        // with "1" after bob applies.
        String none = room.getString(R.string.dqpdrs, "0");
        await(() -> none.equals(text(queue.getView(), R.id.tv_title)));
        server.call(bob, "api/getPTMaiApply", "room_id=" + roomId + "&guard_type=0");
        String one = room.getString(R.string.dqpdrs, "1");
        await(() -> one.equals(text(queue.getView(), R.id.tv_title)));
        assertEquals(one, text(queue.getView(), R.id.tv_title));
    }

    @Test
    public void theModeFanTagAndAClosedRoomOpenedWithItsChoices() throws Exception {
        // Gives the signed-in user a signing status of "1" on the backend. The fan club icon is
        // then expected to become visible.
        server.state.signings.put(me, Map.<String, Object>of("status", "1"));
        Map<String, Object> mine = server.state.addRoom(me, "mine");
        String roomId = (String) mine.get("room_id");
        RadioStationActivity room = BackendRule.enterRoom(RadioStationActivity.class, roomId, "1");
        await(() -> room.findViewById(R.id.ivFanClub).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, room.findViewById(R.id.ivFanClub).getVisibility());

        // the settings' mode row: PK mode, the host's PK tools follow
        LauncherActivity.goToRoomSettingActivity(room, "");
        // The settings screen is taken from the next started activity and opened, and the mode
        // dialog is then found among its fragments.
        FragmentActivity settings = (FragmentActivity) Start.open(shadowOf(room).getNextStartedActivity());
        settings.findViewById(R.id.rl_room_type_open).performClick();
        Start.idle(10);
        Start.find(settings.getSupportFragmentManager().getFragments(), SelectModeDialog.class).getView().findViewById(R.id.tvModePK).performClick();
        await(() -> RoomManager.getInstance().getmRoomBean().getPk_opened() == 1);
        // Choosing PK mode is expected to set action_type to 2 on the backend room and pk_opened
        // to 1 in the app.
        assertEquals(2, mine.get("action_type"));
        assertEquals(1, RoomManager.getInstance().getmRoomBean().getPk_opened());

        // closed, my room leads to the opening screen; opened in plain mode, it keeps that mode
        RoomManager.getInstance().leaveRoom(0);
        mine.put("opened", false);
        VoiceChatActivity closed = Robolectric.buildActivity(VoiceChatActivity.class, new Intent()
                .putExtra("room_id", roomId).putExtra("room_Type", "1")).setup().get();
        Intent next = Start.waitNext(closed, 3000);
        assertEquals(OpenLineRoomActivity.class.getName(), next.getComponent().getClassName());
        OpenLineRoomActivity form = (OpenLineRoomActivity) Start.open(next);
        ((EditText) form.findViewById(R.id.ed_js)).setText("about");
        // The form is filled with an intro, plain mode is picked, and it is submitted. The backend
        // room should then be open, with action_type 0 and pk_opened 0.
        form.findViewById(R.id.tv_putong_fix).performClick();
        Start.idle(10);
        form.findViewById(R.id.tv_tj).performClick();
        await(() -> Boolean.TRUE.equals(mine.get("opened")));
        assertEquals(0, mine.get("action_type"));
        assertEquals(0, mine.get("pk_opened"));
    }
}
