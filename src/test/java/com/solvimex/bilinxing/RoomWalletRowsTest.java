package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.my.NewMyCenterFragement;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.io.File;
import java.util.LinkedHashMap;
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
 * By touches on the start's 320x470 window: a host of two rooms with a room wallet opens the wallet from
 * the me tab; each room's row (item_qb_ls) shows its cover, name, ID and the server's takings whole and apart, in the window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomWalletRowsTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }


    /** Where the text's line is drawn in the window (its view may reach wider). */
    private static android.graphics.Rect ink(View v) {
        TextView t = (TextView) v;
        android.graphics.Rect at = Start.at(t);
        int left = at.left + t.getTotalPaddingLeft(), top = at.top + t.getTotalPaddingTop();
        return new android.graphics.Rect(left + (int) t.getLayout().getLineLeft(0), top,
                left + (int) Math.ceil(t.getLayout().getLineRight(0)), top + t.getLayout().getHeight());
    }

    @Test
    public void roomWalletRowsShowCoverNameIdAndAmountApart() throws Exception {
        String me = server.signIn("13800067301", "host67");
        server.state.users.get(me).put("room_is_certified", 1); // a room wallet: the wallet lists the rooms' takings
        Map<String, Object> songs = server.state.addRoom(me, "Evening Songs"), talk = server.state.addRoom(me, "Night Talk");
        String fan = (String) server.state.addAccount("13800067302", "pw", "fan67").get("user_id");
        long[] gifts = {500L, 380L, 1200L};
        Map<?, ?>[] in = {songs, songs, talk};
        for (int i = 0; i < gifts.length; i++) {
            server.state.giftLog.add(new LinkedHashMap<>(Map.of("room_id", in[i].get("room_id"), "from", fan, "to", me, "value", gifts[i])));
        }
        FragmentActivity main = (FragmentActivity) Start.open(Start.waitNext(Start.launch(), 15000)); // the first screen, then the home
        Start.settle();
        Start.touchInWindow(main.findViewById(R.id.ll_mian_xw));
        Start.await(() -> Start.find(main.getSupportFragmentManager().getFragments(), NewMyCenterFragement.class) != null
                && Start.find(main.getSupportFragmentManager().getFragments(), NewMyCenterFragement.class).getView() != null);
        Start.settle();
        View meTab = Start.find(main.getSupportFragmentManager().getFragments(), NewMyCenterFragement.class).getView();
        Activity wallet = Start.tap(main, meTab.findViewById(R.id.cellMyQianbao));
        RecyclerView list = wallet.findViewById(R.id.srl);
        Start.await(() -> Start.find(list, "Evening Songs") != null && Start.find(list, "Night Talk") != null);
        Start.settle();
        Start.png(wallet, new File("/tmp/room-wallet-rows.png"));
        Object[][] rows = {{songs, "880"}, {talk, "1200"}};
        for (Object[] r : rows) {
            Map<?, ?> room = (Map<?, ?>) r[0];
            View row = Start.shownRow(list, (String) room.get("name"));
            View cover = row.findViewById(R.id.ivCover), id = row.findViewById(R.id.tv_id), name = row.findViewById(R.id.tv_name),
                    num = row.findViewById(R.id.tv_num);
            Start.apart(cover, name, id, num);
            for (View t : new View[]{name, id, num}) {
                assertTrue(room.get("name") + " " + ((TextView) t).getText(), Start.whole(t));
            }
            assertTrue(((TextView) id).getText().toString(), ((TextView) id).getText().toString().endsWith(" " + room.get("room_uid")));
            assertEquals(r[1], ((TextView) num).getText().toString()); // the server's takings in the room
            // the cover, then the name over the ID, then the amount: the drawn texts some space apart (6 px or more)
            android.graphics.Rect c = Start.at(cover), n = ink(name), i = ink(id), a = ink(num);
            assertTrue(c + " " + n + " " + i + " " + a, c.right + 6 <= Math.min(n.left, i.left) && n.bottom <= i.top
                    && Math.max(n.right, i.right) + 6 <= a.left);
            assertTrue(room.get("name") + " row " + row.getHeight(), row.getHeight() <= 2 * cover.getHeight());
        }
    }
}
