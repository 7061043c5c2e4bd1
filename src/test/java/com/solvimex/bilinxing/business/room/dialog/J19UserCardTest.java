/*
 * Opens a room owned by a second account, taps the host's seat and drives the follow button on the
 * card dialog that opens, checking the backend rule's follows map after each tap. shows() walks
 * the card's view tree so the test can wait until the host's name has loaded before tapping.
 */
package com.solvimex.bilinxing.business.room.dialog;

import static start.Start.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.manager.room.RoomManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.Set;

import start.BackendRule;

/** A tap on the host's seat opens the host's card; its follow button follows and, tapped again, unfollows on the server. */
@RunWith(RobolectricTestRunner.class)
public class J19UserCardTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        RoomManager.getInstance().leaveRoom(0);
    }

    /**
     * Depth-first search: true when v, or any view below it, is a TextView whose text equals the
     * given text; a leaf that does not match gives false.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        // The instanceof check sits in the loop condition, so a view that is not a ViewGroup skips
        // the loop and returns false.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void hostCardFollowsAndUnfollows() throws Exception {
        // me is the signed-in user, while host is a separate account and the room's owner, so the
        // card belongs to someone else.
        String me = server.signInForRoom("5551901", "me");
        String host = (String) server.state.addAccount("5551902", "pw", "host").get("user_id");
        Map<String, Object> r = server.state.addRoom(host, "card");
        r.put("room_type", Map.of("id", 3, "type_name", ""));
        VoiceChatActivity room = BackendRule.enterRoom(VoiceChatActivity.class, (String) r.get("room_id"), "3");

        room.findViewById(R.id.iv_host).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UserHomeFixDialog card = null;
        // Keeps the last UserHomeFixDialog among the fragments; card stays null when there is
        // none, which assertNotNull reports.
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            card = f instanceof UserHomeFixDialog ? (UserHomeFixDialog) f : card;
        }
        assertNotNull(card);
        TextView follow = card.getView().findViewById(R.id.tvFollow);
        // card is reassigned in the loop and so cannot be captured by the lambda; this final copy
        // can.
        UserHomeFixDialog shown = card;
        await(() -> shows(shown.getView(), "host"));
        Thread.sleep(600); // taps closer than 500 ms count as one
        follow.performClick();
        // getOrDefault with an empty set covers the time before me has any entry in follows.
        await(() -> server.state.follows.getOrDefault(me, Set.of()).contains(host));
        assertTrue(server.state.follows.get(me).contains(host));
        // The button's text switching to R.string.ygz shows that the client has handled the follow
        // reply.
        await(() -> room.getString(R.string.ygz).contentEquals(follow.getText()));
        assertEquals(room.getString(R.string.ygz), follow.getText().toString());

        // The second tap needs the same gap as the first, or it would be dropped as part of it.
        Thread.sleep(600);
        follow.performClick();
        // get(me) is used without a default here because the first follow already put an entry for
        // me.
        await(() -> !server.state.follows.get(me).contains(host));
        assertFalse(server.state.follows.get(me).contains(host));
    }
}
