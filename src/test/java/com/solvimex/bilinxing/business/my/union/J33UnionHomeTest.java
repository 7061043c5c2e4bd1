/*
 * Robolectric tests of union screens over a fresh JMeRig's backend state, where unions are added
 * with addUnion and rooms with addRoom. The first test opens UnionHomeActivity, checks where the
 * caller's own union is shown, then opens a row. The second opens UnionRoomActivity for the
 * caller's union and reads the listed room.
 */
package com.solvimex.bilinxing.business.my.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.business.my.JMeRig;
import com.solvimex.bilinxing.business.my.union.presidentservice.UnionRoomActivity;

import java.util.LinkedHashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J33: the union home shows the caller's own union on top and the server's unions below; a row opens that union's details. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J33UnionHomeTest {

    private JMeRig rig;

    @Before
    public void start() throws Exception {
        rig = new JMeRig();
    }

    @After
    public void stop() {
        rig.stop();
    }

    @Test
    public void unionHomeListsUnionsAndOpensOne() throws Exception {
        rig.backend.state.addUnion("union_a");
        // union_b is given the rig's user, so it is the caller's own union; its returned id is
        // kept to check the details intent.
        String mine = rig.backend.state.addUnion("union_b", rig.me);
        UnionHomeActivity home = JMeRig.open(UnionHomeActivity.class, null);
        RecyclerView list = home.findViewById(R.id.rvUnion);
        // Both unions fill the list's two rows, and the own union is also shown in the separate
        // itemRoot header.
        assertTrue(JMeRig.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null));
        assertEquals(View.VISIBLE, home.findViewById(R.id.itemRoot).getVisibility());
        assertEquals("union_b", ((TextView) home.findViewById(R.id.itemRoot).findViewById(R.id.tvName)).getText().toString());
        // Row 0 is union_a, so the own union, added second, sits at position 1 in the list.
        assertEquals("union_a", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString());

        // Scrolling gives row 1 a view holder before it is clicked.
        list.scrollToPosition(1);
        assertTrue(JMeRig.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Read from the application's shadow: the row's click started UnionDetailsActivity with
        // that union's id under union_id_key.
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UnionDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(mine, details.getStringExtra("union_id_key"));
    }

    @Test
    public void theUnionsRoomsListTheirRows() throws Exception {
        String mine = rig.backend.state.addUnion("union_b", rig.me);
        String room = (String) rig.backend.state.addRoom(rig.me, "room_33").get("room_id");
        // unions.get(0) is union_b, the only union here, and its rooms set is replaced with just
        // the new room.
        rig.backend.state.unions.get(0).put("rooms", new LinkedHashSet<>(List.of(room)));
        UnionRoomActivity rooms = JMeRig.open(UnionRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UnionRoomActivity.class).putExtra("union_id_key", mine));
        RecyclerView list = rooms.findViewById(R.id.rvAllRoom);
        assertTrue(JMeRig.waitFor(() -> list.getChildCount() == 1));
        assertEquals("room_33", ((TextView) list.getChildAt(0).findViewById(R.id.tvRoomName)).getText().toString());
    }
}
