/*
 * Drives the order details screen against JMeRig's fake backend. The test seeds a skill order that
 * another user placed on the signed-in user's skill, then opens OrderDetailsActivity for it. It
 * walks the order through two confirm steps, accepting it and then confirming it done. Each step
 * taps the right-hand button, waits for an OrderCommonDialog, and taps its confirm view. It then
 * checks the screen title or the status string the backend keeps in the order's "detail" map: "2"
 * after accepting and "3" after confirming. A new rig is built before each test and stopped after
 * it.
 */
package com.solvimex.bilinxing.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.business.my.JMeRig;
import com.solvimex.bilinxing.business.order.dialog.OrderCommonDialog;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J35: the skill's owner sees an order waiting for them and accepts it through the confirm dialog; the server's order is then in progress. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J35OrderDetailsTest {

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
    public void ownerAcceptsAWaitingOrderAndConfirmsItDone() throws Exception {
        // addUser returns the new user's id; addSkillOrder takes it as the buyer, with rig.me, the
        // signed-in user, as the skill's owner.
        String boss = rig.addUser("5551004", "boss_user");
        String order = rig.backend.state.addSkillOrder(boss, rig.me, "skill_one");
        // The screen learns which order to load only from the "order_id" extra.
        OrderDetailsActivity page = JMeRig.open(OrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("order_id", order));
        // The order loads asynchronously, so the title is polled; assertTrue fails if waitFor
        // gives up before it matches.
        assertTrue(JMeRig.waitFor(() -> "daijiedan".equals(JMeRig.text(page, R.id.tvOrderTitleBig))));
        assertEquals("boss_user", JMeRig.text(page, R.id.tvUserNickName));
        assertEquals("jies", JMeRig.text(page, R.id.tvBtnRight));

        // This tap only opens the confirm dialog; the backend's order does not change until
        // tvConfirm is tapped.
        page.findViewById(R.id.tvBtnRight).performClick();
        assertTrue(JMeRig.waitFor(() -> dialog(page) != null));
        // dialog(page) is looked up again because the polled lambda kept no reference to the
        // fragment it found.
        dialog(page).getDialog().findViewById(R.id.tvConfirm).performClick();
        assertTrue(JMeRig.waitFor(() -> "dingdanjinxingzhong".equals(JMeRig.text(page, R.id.tvOrderTitleBig))));
        // Each backend order is a map whose "detail" entry is itself a map, with the status stored
        // as a string, hence the two casts and the "2" literal.
        assertEquals("2", ((Map<?, ?>) rig.backend.state.skillOrders.get(order).get("detail")).get("status"));

        // in progress the owner's detail offers an appeal (complain_status "0") and "confirm done", which the server takes from the owner
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.tvAppeal).getVisibility());
        // The same right-hand button now carries the next action, so the same tap, wait and
        // confirm sequence repeats.
        assertEquals("querenwancheng", JMeRig.text(page, R.id.tvBtnRight));
        page.findViewById(R.id.tvBtnRight).performClick();
        assertTrue(JMeRig.waitFor(() -> dialog(page) != null));
        dialog(page).getDialog().findViewById(R.id.tvConfirm).performClick();
        // After the second confirm, only the backend status is polled, not the screen title.
        assertTrue(JMeRig.waitFor(() -> "3".equals(((Map<?, ?>) rig.backend.state.skillOrders.get(order).get("detail")).get("status"))));
    }

    /**
     * Scans only the activity's top-level fragments and returns the first OrderCommonDialog whose
     * Dialog exists, or null. Callers poll it because the dialog may not exist right after the
     * tap.
     */
    private static DialogFragment dialog(OrderDetailsActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderCommonDialog && ((DialogFragment) f).getDialog() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }
}
