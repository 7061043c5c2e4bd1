/*
 * Drives the host's more panel in a password-protected room under Robolectric and checks each
 * result against the backend rule's state. Setup signs in, creates a room owned by that same user,
 * marks it as having a password and stores that password on the rule, then enters with the same
 * password in the intent's bundle. The test opens the panel and finds entries by their label
 * through entry(). It then reads the RTC engine's playback volume after the speaker tap and the
 * stored passwords after the unlock is confirmed.
 */
package com.solvimex.bilinxing.business.room.dialog;

import static start.Start.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.base.AgoraManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.widget.BaisTitleDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import start.BackendRule;
import start.Start;

/** The host's more panel in a locked room: the speaker entry mutes the room's sound, the unlock entry removes the password on the server. */
@RunWith(RobolectricTestRunner.class)
public class J13HostToolsTest {

    @Rule
    public final BackendRule server = new BackendRule();
    private String roomId;
    private VoiceChatActivity room;

    @Before
    public void start() throws Exception {
        // The signed-in user is also the owner passed to addRoom, so the room is entered as its
        // host.
        String me = server.signInForRoom("5551301", "me");
        Map<String, Object> r = server.state.addRoom(me, "mine");
        r.put("room_type", Map.of("id", 3, "type_name", ""));
        // The room record's password flag and the stored password in roomPasswords are set
        // together; the bundle below carries the same "1234".
        r.put("password", 1);
        roomId = (String) r.get("room_id");
        server.state.roomPasswords.put(roomId, "1234");
        Bundle bundle = new Bundle();
        bundle.putString("password", "1234");
        room = BackendRule.enterRoom(VoiceChatActivity.class, new Intent()
                .putExtra("room_id", roomId).putExtra("room_Type", "3").putExtra("bundle", bundle));
    }

    @After
    public void stop() {
        // RoomManager is reached through getInstance(), so leaving here keeps one test's room from
        // carrying into the next.
        RoomManager.getInstance().leaveRoom(0);
    }

    /** The panel's entry with this name, shown and laid out; null when the panel has none. */
    private static View entry(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Scrolling, then measuring and laying out at 480 by 800, makes the RecyclerView bind
            // a holder for position i. Without that layout pass findViewHolderForAdapterPosition
            // can return null for a row that was never drawn.
            grid.scrollToPosition(i);
            grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 480, 800);
            View row = grid.findViewHolderForAdapterPosition(i).itemView;
            // contentEquals compares the label with the TextView's CharSequence, which need not be
            // a String.
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void speakerMutesAndUnlockClearsThePassword() throws Exception {
        room.findViewById(R.id.ivDgd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewChatMoreDialog panel = Start.find(room.getSupportFragmentManager().getFragments(), NewChatMoreDialog.class);
        assertNotNull(panel);
        RecyclerView grid = panel.getView().findViewById(R.id.srv);
        String speaker = room.getString(R.string.room_home_lower_more_speaker);
        // The grid's adapter fills after the click, so the search waits until it has at least one
        // item.
        await(() -> grid.getAdapter().getItemCount() > 0);
        View on = entry(grid, speaker);
        assertEquals(View.VISIBLE, on.findViewById(R.id.tv_status).getVisibility());
        on.performClick();
        assertEquals(0, AgoraManager.getInstance().getBinderService().getEngine().getPlaybackSignalVolume());
        // The row is looked up again because the click can rebind the grid, so the old view may
        // not show the new state.
        assertFalse(entry(grid, speaker).findViewById(R.id.tv_status).getVisibility() == View.VISIBLE);

        entry(grid, room.getString(R.string.jiechufangsuo)).performClick();
        // Idling the main looper lets the confirm dialog's fragment be added before it is searched
        // for.
        shadowOf(Looper.getMainLooper()).idle();
        BaisTitleDialog confirm = Start.find(room.getSupportFragmentManager().getFragments(), BaisTitleDialog.class);
        confirm.getView().findViewById(R.id.tv_y).performClick();
        // The panel showing the close entry is the sign that the unlock reply has been handled.
        await(() -> entry(grid, room.getString(R.string.room_home_lower_more_close)) != null);
        assertFalse(server.state.roomPasswords.containsKey(roomId));
        // The client's room bean must agree with the server, so its password field is checked as
        // well.
        assertEquals(0, RoomManager.getInstance().getmRoomBean().getPassword());
        assertTrue(entry(grid, room.getString(R.string.jiechufangsuo)) == null);
    }
}
