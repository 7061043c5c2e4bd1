/*
 * Buys and gives frames in the DIY mall against the rig's backend and checks the backend's
 * balances and owned items afterwards. Each purchase path is a tap followed by confirm, which
 * idles the main looper, waits for a BaisTitleDialog and taps tv_y on the newest one. The buy
 * test's second confirm wears the frame. Before the gift is refused, both users are seeded as
 * mutual follows, so the friend is listed.
 */
package com.solvimex.bilinxing.business.my.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.business.my.JMeRig;
import com.solvimex.bilinxing.widget.BaisTitleDialog;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J31: in the DIY mall, the first frame of the server's list is chosen; "buy" and the two confirms pays its price to the server, which then owns it and has it worn. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J31MallTest {

    /**
     * Recreated before every test, so balances and owned frames never carry over.
     */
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
    public void buyAndEquipFromDiyMall() throws Exception {
        rig.backend.state.setBalance(rig.me, 1000);
        rig.signIn();
        DIYMallActivity mall = JMeRig.open(DIYMallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DIYMallActivity.class).putExtra(DIYMallActivity.DIY_TYPE, DIYMallActivity.DIY_MAll));
        RecyclerView list = mall.findViewById(R.id.list);
        assertTrue(JMeRig.waitFor(() -> list.getAdapter().getItemViewType(0) == R.layout.item_head_frame));
        // The mall is expected to list exactly one frame, priced 300 for 7 days.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("300/" + String.format(mall.getString(R.string.tian), "7"), JMeRig.text(mall, R.id.tv_type_1));
        mall.findViewById(R.id.tv_gm).performClick();
        confirm(mall);
        assertTrue(JMeRig.waitFor(() -> rig.backend.state.attires.containsKey(rig.me)));
        // 1000 seeded minus the 300 price leaves 700, and the new frame is owned but not yet worn,
        // with is_use 0.
        assertEquals(700L, ((Number) rig.backend.state.users.get(rig.me).get("diamond_balance")).longValue());
        Map<String, Object> owned = rig.backend.state.attires.get(rig.me).get(0);
        assertEquals(1, owned.get("goods_id"));
        assertEquals(0, owned.get("is_use"));

        // The second confirm asks to wear the frame just bought.
        confirm(mall);
        // The poll reads the same map fetched above, so it sees the change only if the backend
        // updates that map in place.
        assertTrue(JMeRig.waitFor(() -> Integer.valueOf(1).equals(owned.get("is_use"))));
    }

    @Test
    public void aGiftTheServerRefusesIsToldToTheGiver() throws Exception {
        String friend = rig.addUser("5551001", "friend_user");
        rig.backend.state.follows.computeIfAbsent(rig.me, k -> new LinkedHashSet<>()).add(friend);
        rig.backend.state.follows.computeIfAbsent(friend, k -> new LinkedHashSet<>()).add(rig.me);
        // 100 is below the frame's 300 price, so the server refuses the gift.
        rig.backend.state.setBalance(rig.me, 100);
        rig.signIn();
        DIYMallActivity mall = JMeRig.open(DIYMallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DIYMallActivity.class).putExtra(DIYMallActivity.DIY_TYPE, DIYMallActivity.DIY_MAll));
        RecyclerView items = mall.findViewById(R.id.list);
        assertTrue(JMeRig.waitFor(() -> items.getAdapter().getItemViewType(0) == R.layout.item_head_frame));
        mall.findViewById(R.id.tv_zs).performClick();
        BuyFriendListActivity give = JMeRig.open(BuyFriendListActivity.class, JMeRig.started(mall));
        RecyclerView friends = give.findViewById(R.id.list);
        // The mutual follow makes the friend the only row in the list.
        assertTrue(JMeRig.waitFor(() -> friends.getAdapter().getItemCount() == 1 && friends.findViewHolderForAdapterPosition(0) != null));
        friends.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_zs).performClick();
        confirm(give);
        assertTrue(JMeRig.waitFor(() -> "balance".equals(ShadowToast.getTextOfLatestToast())));
        // The refused gift leaves the giver's balance at the seeded 100.
        assertEquals(100L, ((Number) rig.backend.state.users.get(rig.me).get("diamond_balance")).longValue());
    }

    /** Taps "ok" on the newest confirm dialog. */
    private static void confirm(FragmentActivity mall) throws InterruptedException {
        // Runs pending main-thread work first, so a dialog shown by the tap is attached before the
        // search.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The wait's result is ignored; if no dialog appears, the loop below finds none and the
        // error at the end reports it.
        JMeRig.waitFor(() -> mall.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BaisTitleDialog));
        List<Fragment> f = mall.getSupportFragmentManager().getFragments();
        // Searches newest first, so the dialog opened last gets the tap.
        for (int i = f.size() - 1; i >= 0; i--) {
            if (f.get(i) instanceof BaisTitleDialog) {
                f.get(i).getView().findViewById(R.id.tv_y).performClick();
                return;
            }
        }
        throw new AssertionError("no confirm dialog");
    }
}
