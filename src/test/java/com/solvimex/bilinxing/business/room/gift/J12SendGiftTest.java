/*
 * Checks the room gift panel against the backend rule: one test pays for a gift from the gift
 * list, one sends a gift from the backpack tab, and one checks on which thread the gift flash
 * dialog calls back. Setup gives the signed-in user 1000 diamonds and a backpack holding three of
 * the server's second gift, then enters a room owned by a second account. The panel's nested
 * fragments are reached level by level through find(), and rows are clicked through clickRow(),
 * which forces a layout so the row's holder exists.
 */
package com.solvimex.bilinxing.business.room.gift;

import static start.Start.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.dialog.LiWuDialog;
import com.solvimex.bilinxing.manager.room.RoomManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import start.BackendRule;

/**
 * In a room the gift panel lists the server's gifts; a gift sent to the host costs diamonds and gives the host charm.
 * Its backpack tab lists the server's backpack; a backpack gift is taken from the backpack, not paid for.
 */
@RunWith(RobolectricTestRunner.class)
public class J12SendGiftTest {

    @Rule
    public final BackendRule server = new BackendRule();
    private String me;
    private String host;
    private VoiceChatActivity room;

    @Before
    public void start() throws Exception {
        Map<String, Object> user = server.state.addAccount("5551201", "pw", "me");
        me = (String) user.get("user_id");
        // 1000 is the baseline both gift tests measure from.
        server.state.setBalance(me, 1000);
        // The gift map is copied so that adding "count" does not change the entry in the server's
        // gift list. The count is a String, matching the "2" the backpack test waits for.
        Map<String, Object> item = new HashMap<>(server.state.gifts.get(1));
        item.put("count", "3");
        server.state.backpacks.put(me, new ArrayList<>(List.of(item)));
        BackendRule.signInForRoom(user);
        host = (String) server.state.addAccount("5551202", "pw", "host").get("user_id");
        Map<String, Object> r = server.state.addRoom(host, "gifts");
        r.put("room_type", Map.of("id", 3, "type_name", ""));
        room = BackendRule.enterRoom(VoiceChatActivity.class, (String) r.get("room_id"), "3");
    }

    @After
    public void stop() {
        RoomManager.getInstance().leaveRoom(0);
    }

    /**
     * Returns the first fragment of the given type, or null; type.cast gives the typed result
     * without an unchecked cast.
     */
    private static <T> T find(Iterable<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Shows a list's row at position and clicks it. */
    private static void clickRow(RecyclerView list, int position) {
        // Scrolling, measuring and laying out at 480 by 800 make the RecyclerView bind the row at
        // position, so findViewHolderForAdapterPosition has a holder to click.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void giftToHostCostsDiamondsAndGivesCharm() throws Exception {
        room.findViewById(R.id.ivLw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewSendGiftDialog dialog = find(room.getSupportFragmentManager().getFragments(), NewSendGiftDialog.class);
        assertNotNull(dialog);
        View panel = dialog.getView();
        // The fragments attach one after another, dialog to NewGiftFragment to
        // NewGiftItemFragment, so each level is awaited before the next is read.
        await(() -> find(dialog.getChildFragmentManager().getFragments(), NewGiftFragment.class) != null);
        NewGiftFragment category = find(dialog.getChildFragmentManager().getFragments(), NewGiftFragment.class);
        await(() -> find(category.getChildFragmentManager().getFragments(), NewGiftItemFragment.class) != null);
        NewGiftItemFragment page = find(category.getChildFragmentManager().getFragments(), NewGiftItemFragment.class);
        RecyclerView gifts = page.getView().findViewById(R.id.srv);
        assertEquals(2, gifts.getAdapter().getItemCount());
        // Picks the gift at position 1, then the row at position 1 of the rcv_per list, and sends
        // with tv_zs.
        clickRow(gifts, 1);
        clickRow(panel.findViewById(R.id.rcv_per), 1);
        panel.findViewById(R.id.tv_zs).performClick();
        TextView diamonds = panel.findViewById(R.id.tv_zs_num);
        // The shown diamond count moving off "1000" marks that the send's reply has been handled.
        await(() -> !"1000".contentEquals(diamonds.getText()));
        // Worked numbers: the gift moves 100 from the sender to the host, so diamonds go 1000 -
        // 100 = 900 and the host's charm becomes 100. The balances are stored as longs, hence 100L
        // and 900L.
        assertEquals(100L, server.state.users.get(host).get("charm_balance"));
        assertEquals(900L, server.state.users.get(me).get("diamond_balance"));
        assertEquals("900", diamonds.getText().toString());
    }

    @Test
    public void backpackGiftToHostTakesOneFromBackpack() throws Exception {
        room.findViewById(R.id.ivLw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewSendGiftDialog dialog = find(room.getSupportFragmentManager().getFragments(), NewSendGiftDialog.class);
        assertNotNull(dialog);
        View panel = dialog.getView();
        // The pager must have both pages, the gift list and the backpack, before page 1 is
        // selected.
        await(() -> ((ViewPager) panel.findViewById(R.id.vp)).getAdapter().getCount() == 2);
        ((ViewPager) panel.findViewById(R.id.vp)).setCurrentItem(1);
        List<Fragment> pagers = new ArrayList<>();
        // Each poll rebuilds pagers from scratch, because the second NewGiftFragment and its item
        // page attach only after the page switch.
        await(() -> {
            pagers.clear();
            for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
                if (f instanceof NewGiftFragment) {
                    pagers.add(f);
                }
            }
            return pagers.size() == 2 && find(pagers.get(1).getChildFragmentManager().getFragments(), NewGiftItemFragment.class) != null;
        });
        NewGiftItemFragment page = find(pagers.get(1).getChildFragmentManager().getFragments(), NewGiftItemFragment.class);
        RecyclerView bag = page.getView().findViewById(R.id.srv);
        assertEquals(1, bag.getAdapter().getItemCount());
        clickRow(bag, 0);
        clickRow(panel.findViewById(R.id.rcv_per), 1);
        panel.findViewById(R.id.tv_zs).performClick();
        // The backpack count goes from "3" to "2", the host still gains 100 charm, and the diamond
        // balance stays at 1000.
        await(() -> "2".equals(item().get("count")));
        assertEquals("2", item().get("count"));
        assertEquals(100L, server.state.users.get(host).get("charm_balance"));
        assertEquals(1000L, server.state.users.get(me).get("diamond_balance"));
    }

    /** The gift bar's flash closes itself after its fade: its listener runs on the main thread. */
    @Test
    public void giftFlashEndsOnTheMainThread() throws Exception {
        // A one-slot array lets the lambda write its result. It stays null until the callback
        // runs, so the await can tell "not run yet" from "ran off the main thread".
        Boolean[] onMain = new Boolean[1];
        // The image URL is built from the rule's base URL and the first gift's image path.
        new LiWuDialog(room, server.baseUrl() + server.state.gifts.get(0).get("image"), 500,
                () -> onMain[0] = Looper.myLooper() == Looper.getMainLooper()).show();
        await(() -> onMain[0] != null);
        assertEquals(true, onMain[0]);
    }

    /**
     * Reads the first backpack entry from the rule's state on each call, so the await above sees
     * the count change.
     */
    private Map<String, Object> item() {
        return server.state.backpacks.get(me).get(0);
    }
}
