package com.solvimex.bilinxing.business.my;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;

import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J27: my rooms; the collected rooms' tab shows its first page again when the user comes back to it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J27MyRoomsTest {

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
    public void collectedRoomsStartAtTheirFirstPageAfterSwitchingTabs() throws Exception {
        String host = rig.addUser("5551003", "host_user");
        Set<String> collected = rig.backend.state.roomCollects.computeIfAbsent(rig.me, k -> new LinkedHashSet<>());
        for (int i = 0; i < 25; i++) { // a page of 20 and 5 more
            collected.add((String) rig.backend.state.addRoom(host, "Room" + i).get("room_id"));
        }
        MyRoomActivity rooms = JMeRig.open(MyRoomActivity.class, null);
        RecyclerView list = rooms.findViewById(R.id.recyclerView);
        rooms.findViewById(R.id.tv_wodesc).performClick();
        assertTrue(JMeRig.waitFor(() -> list.getAdapter().getItemCount() == 21)); // one section title and the first 20 rooms
        list.scrollToPosition(20);
        assertTrue(JMeRig.waitFor(() -> list.getAdapter().getItemCount() == 29)); // the next page's titles and 5 rooms

        rooms.findViewById(R.id.tv_wodefj).performClick();
        assertTrue(JMeRig.waitFor(() -> list.getAdapter().getItemCount() == 1)); // no rooms of my own: the empty row
        rooms.findViewById(R.id.tv_wodesc).performClick();
        assertTrue(JMeRig.waitFor(() -> list.getAdapter().getItemCount() == 21));
    }
}
