/*
 * Exercises skill ordering from both sides against JMeRig's fake backend. openOrderDialog seeds a
 * skill row for the owner and opens the owner's SkillDetailsActivity up to the place-order dialog.
 * In the main test, the signed-in user orders and follows the started intent into
 * OrderDetailsActivity. The rig then signs in as the owner to accept the order, and signs back in
 * to confirm it done from OrderCenterActivity. Balances and order status are checked in the
 * backend state. dialogView searches shown dialogs through nested fragment managers, and text
 * finds a TextView by its text under a root view.
 */
package com.solvimex.bilinxing.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.business.my.JMeRig;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J35: the boss orders a skill from its page and may cancel it; the skill's owner accepts it; the boss confirms it done from the order list; each side with its own buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J35SkillOrderTest {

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
    public void orderPlacedAcceptedAndCompleted() throws Exception {
        String owner = rig.addUser("5551020", "owner_user");
        // The buyer is given 1000 before ordering. With the seeded price "50" and a quantity of
        // one, the balance is expected to drop to 950.
        rig.backend.state.setBalance(rig.me, 1000);
        rig.backend.state.users.get(rig.me).put("accompany", "0");
        SkillDetailsActivity skill = openOrderDialog(owner);
        dialogView(skill.getSupportFragmentManager(), R.id.tvPlaceOrder).performClick();
        Intent[] next = new Intent[1];
        // next is a one-element array so the lambda can store a value. The conditional keeps the
        // first non-null intent, so a later poll cannot replace it.
        assertTrue(JMeRig.waitFor(() -> (next[0] = next[0] != null ? next[0] : JMeRig.started(skill)) != null));
        assertEquals(OrderDetailsActivity.class.getName(), next[0].getComponent().getClassName());
        // The order id is taken from the intent the app started, since the backend assigned it.
        String order = next[0].getStringExtra("order_id");
        assertEquals(950L, ((Number) rig.backend.state.users.get(rig.me).get("diamond_balance")).longValue());

        // The buyer opens the order with the very intent the app started.
        OrderDetailsActivity mine = JMeRig.open(OrderDetailsActivity.class, next[0]);
        assertTrue(JMeRig.waitFor(() -> "dingdanyitijiaodaijiedan".equals(JMeRig.text(mine, R.id.tvOrderTitleBig))));
        assertEquals("quxiaodingdan", JMeRig.text(mine, R.id.tvBtnRight));
        assertEquals(View.GONE, mine.findViewById(R.id.tvBtnLeft).getVisibility());

        // Signing in as the owner changes who the backend treats as the caller. The same order
        // then shows a different title and both buttons.
        rig.signIn(owner);
        OrderDetailsActivity theirs = JMeRig.open(OrderDetailsActivity.class, next[0]);
        assertTrue(JMeRig.waitFor(() -> "daijiedan".equals(JMeRig.text(theirs, R.id.tvOrderTitleBig))));
        assertEquals("jies", JMeRig.text(theirs, R.id.tvBtnRight));
        assertEquals("jj", JMeRig.text(theirs, R.id.tvBtnLeft));
        // As on the buyer's side, this tap only opens the confirm dialog; the accept reaches the
        // backend on the tvConfirm tap.
        theirs.findViewById(R.id.tvBtnRight).performClick();
        assertTrue(JMeRig.waitFor(() -> dialogView(theirs.getSupportFragmentManager(), R.id.tvConfirm) != null));
        dialogView(theirs.getSupportFragmentManager(), R.id.tvConfirm).performClick();
        assertTrue(JMeRig.waitFor(() -> "dingdanjinxingzhong".equals(JMeRig.text(theirs, R.id.tvOrderTitleBig))));

        // Switching back to the buyer, who confirms completion from the order list rather than the
        // details screen.
        rig.signIn(rig.me);
        OrderCenterActivity center = JMeRig.open(OrderCenterActivity.class, null);
        View root = center.getWindow().getDecorView();
        // The order list loads asynchronously; text returns null until a row with that text
        // exists.
        assertTrue(JMeRig.waitFor(() -> text(root, "querenwancheng") != null));
        // NoDoubleClickUtils drops a tap within 500 ms (wall clock) of the last guarded tap (an earlier screen's):
        // a user whose tap did nothing taps again a moment later
        for (long end = System.currentTimeMillis() + 15000; dialogView(center.getSupportFragmentManager(), R.id.tvConfirm) == null
                && System.currentTimeMillis() < end; ) {
            text(root, "querenwancheng").performClick();
            long again = System.currentTimeMillis() + 600;
            JMeRig.waitFor(() -> dialogView(center.getSupportFragmentManager(), R.id.tvConfirm) != null || System.currentTimeMillis() > again);
        }
        // If the 15 s ran out without a dialog, the test fails here.
        assertNotNull(dialogView(center.getSupportFragmentManager(), R.id.tvConfirm));
        dialogView(center.getSupportFragmentManager(), R.id.tvConfirm).performClick();
        assertTrue(JMeRig.waitFor(() -> "3".equals(((Map<?, ?>) rig.backend.state.skillOrders.get(order).get("detail")).get("status"))));
        assertTrue(JMeRig.waitFor(() -> text(root, "yiwancheng") != null));
        // The owner's kk_balance is expected to equal the seeded price of 50 for the one unit
        // ordered.
        assertEquals(50L, ((Number) rig.backend.state.users.get(owner).get("kk_balance")).longValue());
    }

    @Test
    public void plusOnAClearedQuantityShowsOneUnitsPrice() throws Exception {
        SkillDetailsActivity skill = openOrderDialog(rig.addUser("5551020", "owner_user"));
        TextView number = (TextView) dialogView(skill.getSupportFragmentManager(), R.id.edit_number);
        TextView total = (TextView) dialogView(skill.getSupportFragmentManager(), R.id.tvTotalNum);
        // The total is read before any edit, while the dialog still shows its starting quantity,
        // as the price of one unit.
        String oneUnit = total.getText().toString();
        // With the quantity field emptied, the test asserts that plus yields 1, not a parse
        // failure, and that the total returns to one unit's price.
        number.setText("");
        dialogView(skill.getSupportFragmentManager(), R.id.tv_jia).performClick();
        assertEquals("1", number.getText().toString());
        assertEquals(oneUnit, total.getText().toString());
    }

    @Test
    public void myAuthorizedSkillsListTheirRows() throws Exception {
        // Here the skill row belongs to the signed-in user, with status "1". The list is expected
        // to show its item name.
        rig.backend.state.userSkills.add(Map.of("user_item_id", "12", "user_id", rig.me, "item_id", "1", "item_name", "skill_one",
                "price", "50", "single_spec", "hour", "status", "1", "item_img", "", "label_name", ""));
        rig.signIn();
        SkillAuthTrueActivity mine = JMeRig.open(SkillAuthTrueActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SkillAuthTrueActivity.class).putExtra("data", ""));
        assertTrue(JMeRig.waitFor(() -> text(mine.getWindow().getDecorView(), "skill_one") != null));
    }

    /** Signs in, opens the owner's skill page and taps its order button, up to the place-order dialog. */
    private SkillDetailsActivity openOrderDialog(String owner) throws Exception {
        // This row's user_item_id "11" and item_id "1" match the bundle built below. It is seeded
        // before the page opens because the page loads on start.
        rig.backend.state.userSkills.add(Map.of("user_item_id", "11", "user_id", owner, "item_id", "1", "item_name", "skill_one",
                "price", "50", "single_spec", "hour", "status", "1", "item_img", "", "label_name", ""));
        rig.signIn();
        Bundle b = new Bundle();
        b.putString("item_id", "1");
        b.putString("accompany_user_id", owner);
        b.putString("user_item_id", "11");
        // SkillDetailsActivity takes its arguments as a Bundle under the "bundle" extra, not as
        // separate extras.
        SkillDetailsActivity skill = JMeRig.open(SkillDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SkillDetailsActivity.class).putExtra("bundle", b));
        // The owner's nickname on the page signals that its data has loaded, so the order button
        // can be used.
        assertTrue(JMeRig.waitFor(() -> text(skill.getWindow().getDecorView(), "owner_user") != null));
        skill.findViewById(R.id.tvBottomPlaceOrder).performClick();
        assertTrue(JMeRig.waitFor(() -> dialogView(skill.getSupportFragmentManager(), R.id.tvPlaceOrder) != null));
        return skill;
    }

    /** The view with the id in a shown dialog of the manager or of its fragments' child managers. */
    private static View dialogView(FragmentManager m, int id) {
        // The search is depth first: a fragment's own showing dialog is checked before its child
        // manager. The first view with the id wins.
        for (Fragment f : m.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()
                    && ((DialogFragment) f).getDialog().findViewById(id) != null) {
                return ((DialogFragment) f).getDialog().findViewById(id);
            }
            // Only added fragments are descended into, since getChildFragmentManager throws for a
            // fragment that is not attached.
            View v = f.isAdded() ? dialogView(f.getChildFragmentManager(), id) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static TextView text(View root, String s) {
        // The result is cast to TextView, so a match of another view type would throw
        // ClassCastException.
        return (TextView) start.Start.find(root, s);
    }
}
