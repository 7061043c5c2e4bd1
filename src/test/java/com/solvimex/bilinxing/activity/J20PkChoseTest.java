/*
 * Robolectric tests of the room PK flow against the `BackendRule` fake server. They cover choosing
 * an opponent room in `PkChoseActivity`, including search by the Enter key and the result passed
 * back. They also check the invitation text `PKInviteDialog` shows in a `VoiceChatActivity` after
 * another user asks for a PK through the backend. The `row` helper forces a `RecyclerView` layout
 * so that list rows exist without a real screen. The `pkResult` helper shows a
 * `RoomPkResultDialog` in a bare host. The last test drives that dialog with the paused main
 * looper's clock and the host's lifecycle.
 */
package com.solvimex.bilinxing.activity;

import static start.Start.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.RoomBean;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.room.RoomImMessageBean;
import com.solvimex.bilinxing.widget.PKInviteDialog;
import com.solvimex.bilinxing.widget.RoomPkResultDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import start.BackendRule;

/** Choosing a room to PK: the list shows the other rooms, a search narrows it, and only a room free for PK can be chosen. */
@RunWith(RobolectricTestRunner.class)
public class J20PkChoseTest {

    @Rule
    public final BackendRule server = new BackendRule();

    /**
     * `findViewHolderForAdapterPosition` returns null until the list has been laid out. This
     * helper scrolls, measures and lays out at a fixed 480x800 so that the row is bound; without
     * the layout, `itemView` would throw `NullPointerException`.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listSearchAndChooseAFreeRoom() throws Exception {
        String me = server.signIn("5552001", "me");
        String other = (String) server.state.addAccount("5552002", "pw", "other").get("user_id");
        server.state.addRoom(me, "mine");
        server.state.addRoom(other, "busy_room").put("room_status", 3);
        Map<String, Object> free = server.state.addRoom(other, "free_room");
        free.put("room_status", 6);

        PkChoseActivity chose = Robolectric.buildActivity(PkChoseActivity.class).setup().get();
        RecyclerView list = chose.findViewById(R.id.list);
        // Three rooms exist, but only two are listed, so my own room is left out.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 0 is expected to be the busy room; clicking it must leave the activity open.
        row(list, 0).performClick(); // busy: nothing happens
        assertFalse(chose.isFinishing());

        ((EditText) chose.findViewById(R.id.ed)).setText("free");
        // Only the key-up event is dispatched, and that alone starts the search.
        chose.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        assertTrue(chose.isFinishing());
        // The result code and intent are read from the shadow, since the activity is finishing and
        // not really returning.
        assertEquals(PkChoseActivity.PK_CHOSE_RESULT_CODE, shadowOf(chose).getResultCode());
        Intent result = shadowOf(chose).getResultIntent();
        assertEquals(free.get("room_id"), ((RoomBean) result.getSerializableExtra("data")).getRoom_id());
    }

    /** An invitation from another room reads the inviting room on its first line and the question on the next. */
    @Test
    public void inviteAsksOnItsOwnLine() throws Exception {
        String me = server.signInForRoom("5552011", "me");
        String bob = (String) server.state.addAccount("5552012", "pw", "bob").get("user_id");
        Map<String, Object> mine = server.state.addRoom(me, "mine");
        // The type id 3 matches the "3" room type passed to `enterRoom` below.
        mine.put("room_type", Map.of("id", 3, "type_name", ""));
        String bobs = (String) server.state.addRoom(bob, "bob_room").get("room_id");
        // Installs the IM receive listener so that the invitation raised by the backend call
        // reaches the open room.
        RoogYunIMManager.getInstance().setOnReceiveMessageListener();
        VoiceChatActivity room = BackendRule.enterRoom(VoiceChatActivity.class, (String) mine.get("room_id"), "3");
        server.call(bob, "api/getRoomSpanpkMatchSow", "room_id=" + mine.get("room_id") + "&room_id2=" + bobs + "&type=1");
        // Waits for the dialog to be both shown and given its view, because the text is read from
        // that view.
        await(() -> BackendRule.shown(room, PKInviteDialog.class) != null && BackendRule.shown(room, PKInviteDialog.class).getView() != null);
        String text = ((TextView) BackendRule.shown(room, PKInviteDialog.class).getView().findViewById(R.id.tv_cont)).getText().toString();
        String[] lines = text.split("\n");
        // Passes the full text as the failure message, so a wrong line split is visible.
        assertEquals(text, 2, lines.length);
        assertEquals("bob_room" + room.getString(R.string.xiangnifaqilekuafangpk), lines[0]);
    }

    /** A PK's result shows in the room (as VoiceChatPKActivity shows it), the winning side's first. */
    private static ActivityController<FragmentActivity> pkResult() {
        ActivityController<FragmentActivity> room = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Scores are 5 on the left and 3 on the right, with no users on either side.
        RoomImMessageBean bean = GsonUtil.fromJson("{\"res\":{\"left\":\"5\",\"right\":\"3\"},\"pk_user\":{\"left\":[],\"right\":[]}}", RoomImMessageBean.class);
        // The result is shown under the tag "RoomPkResultDialog", which the caller uses to find
        // it.
        new RoomPkResultDialog().setUs(true, bean.getRes(), bean.getPk_user()).show(room.get().getSupportFragmentManager());
        // Running the main looper commits the show, so the fragment is present when this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return room;
    }

    /** A PK's result closes three seconds after it shows, and the other side's then; while the room is in the background it waits, and a room left while it shows opens no second one. */
    @Test
    public void pkResultWaitsWhileTheRoomIsAway() throws Exception {
        ActivityController<FragmentActivity> room = pkResult();
        FragmentManager fm = room.get().getSupportFragmentManager();
        RoomPkResultDialog first = (RoomPkResultDialog) fm.findFragmentByTag("RoomPkResultDialog");
        // With the host stopped, 5 seconds pass (more than the 3-second delay) and only the first
        // result is still there.
        room.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of(first), fm.getFragments());
        // After resuming, the next 3 seconds replace the first result with a different one.
        room.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, fm.getFragments().size());
        assertTrue(fm.getFragments().get(0) != first);
        // The second result also closes after 3 seconds, leaving no fragments.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of(), fm.getFragments());

        ActivityController<FragmentActivity> left = pkResult();
        List<?> shown = left.get().getSupportFragmentManager().getFragments();
        // The host is destroyed while the first result shows; idling then runs any pending
        // callbacks, and the fragment list must still match the earlier snapshot.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, left.get().getSupportFragmentManager().getFragments()); // no second result on the left room
    }
}
