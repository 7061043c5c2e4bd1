/*
 * Drives the wallet screens of a signed-in user through JMeRig and checks both what the screens
 * show and what the rig's backend state records. Each test gets a fresh rig from start: 1000
 * diamonds, the first-pay flag cleared, then sign-in. stop tears the rig down after each test. The
 * tests cover three flows: exchanging through the wallet's dialog, setting a payment password
 * through the launcher route, and a transfer that the server refuses after the balance shrinks
 * between order and confirm. The two private finders poll the fragment manager for whichever
 * dialog is currently showing.
 */
package com.solvimex.bilinxing.business.my.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.my.JMeRig;
import com.solvimex.bilinxing.business.my.bind.SetKekePwdActivity;
import com.solvimex.bilinxing.business.my.give.SendZsActivity;
import com.solvimex.bilinxing.dialog.SendZsDialog;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.Start;

/** J29: the wallet shows the server's balances, exchanges diamonds for pearls there, and opens recharge. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J29WalletTest {

    /**
     * One rig per test, built in start and stopped in stop.
     */
    private JMeRig rig;

    @Before
    public void start() throws Exception {
        rig = new JMeRig();
        // The balance and the flag are seeded before signIn, so the first screen load already sees
        // 1000 diamonds.
        rig.backend.state.setBalance(rig.me, 1000);
        rig.backend.state.users.get(rig.me).put("is_first_pay", false); // has paid before: recharge opens without the first-charge offer
        rig.signIn();
    }

    @After
    public void stop() {
        rig.stop();
    }

    @Test
    public void walletShowsBalancesExchangesAndOpensRecharge() throws Exception {
        MyQianBaoActivity wallet = JMeRig.open(MyQianBaoActivity.class, null);
        // Balances arrive asynchronously, so the test waits for the text instead of asserting it
        // at once; pearls read "0" because none were seeded.
        assertTrue(JMeRig.waitFor(() -> "1000".equals(JMeRig.text(wallet, R.id.tv_zs_num))));
        assertEquals("0", JMeRig.text(wallet, R.id.tv_jd_num));

        wallet.findViewById(R.id.tv_yhj).performClick();
        // Only waits for the dialog: dialog returns null until the fragment's Dialog exists.
        JMeRig.waitFor(() -> dialog(wallet) != null);
        DialogFragment dialog = dialog(wallet);
        ((EditText) dialog.getDialog().findViewById(R.id.edit_duihuan)).setText("5000");
        // 5000 is above the 1000 balance, so this first confirm must leave the balance alone; the
        // final 700/300 checks show that only the later 300 went through.
        dialog.getDialog().findViewById(R.id.tv_queding_kk).performClick();
        ((EditText) dialog.getDialog().findViewById(R.id.edit_duihuan)).setText("300");
        dialog.getDialog().findViewById(R.id.tv_queding_kk).performClick();
        // 1000 − 300 = 700 diamonds left and 300 pearls gained, checked on screen and then in the
        // backend's user map.
        assertTrue(JMeRig.waitFor(() -> "700".equals(JMeRig.text(wallet, R.id.tv_zs_num))));
        assertEquals("300", JMeRig.text(wallet, R.id.tv_jd_num));
        Map<String, Object> u = rig.backend.state.users.get(rig.me);
        // Balances are read as Number and widened with longValue, whichever integer type the
        // backend stored.
        assertEquals(700L, ((Number) u.get("diamond_balance")).longValue());
        assertEquals(300L, ((Number) u.get("pearl_balance")).longValue());

        wallet.findViewById(R.id.tv_cz).performClick();
        // JMeRig.next yields the class name of the next started activity, so the tap must start
        // recharge.
        assertEquals(ChongZhiActivity.class.getName(), JMeRig.next(wallet));
    }

    @Test
    public void paymentPasswordIsSetAfterAnEmptyConfirmTap() throws Exception {
        rig.backend.state.smsCodes.put("5551000", "654321"); // the code the server sent to the account's phone
        // The launcher is given the same code that was seeded for the phone; the intent it starts
        // is taken from the shadow application and opened explicitly.
        LauncherActivity.goToSetKekePwdActivity(0, RuntimeEnvironment.getApplication(), "654321");
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SetKekePwdActivity pwd = JMeRig.open(SetKekePwdActivity.class, intent);
        // The verification view's first child is the EditText the digits are typed into.
        EditText digits = (EditText) ((ViewGroup) pwd.findViewById(R.id.verificationcodeview)).getChildAt(0);
        Start.touch(pwd.findViewById(R.id.bt_confirm)); // nothing typed yet
        // The same six digits are entered and confirmed twice, after one empty tap; only then is
        // the screen expected to finish with the backend holding them as the account's password.
        digits.setText("123456");
        Start.touch(pwd.findViewById(R.id.bt_confirm));
        digits.setText("123456");
        Start.touch(pwd.findViewById(R.id.bt_confirm));
        assertTrue(JMeRig.waitFor(pwd::isFinishing));
        assertEquals("123456", rig.backend.state.accountPasswords.get(rig.me));
    }

    @Test
    public void aTransferOrderTheServerRefusesSaysWhy() throws Exception {
        // addUser returns the new user's id, which is typed in as the recipient.
        String other = rig.addUser("5551007", "receiver");
        SendZsActivity send = JMeRig.open(SendZsActivity.class, null);
        assertTrue(JMeRig.waitFor(() -> "1000".equals(JMeRig.text(send, R.id.tv_num_kc))));
        ((EditText) send.findViewById(R.id.ed_id)).setText(other);
        ((EditText) send.findViewById(R.id.ed_num_zs)).setText("300");
        // This tap only opens the confirm dialog; no order is confirmed until its tv_qd is
        // clicked.
        send.findViewById(R.id.tv_zs).performClick();
        assertTrue(JMeRig.waitFor(() -> confirm(send) != null));
        rig.backend.state.setBalance(rig.me, 100); // spent elsewhere before the confirm
        confirm(send).getDialog().findViewById(R.id.tv_qd).performClick();
        // The refusal must reach the user as a toast whose text is exactly "balance".
        assertTrue(JMeRig.waitFor(() -> "balance".equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Returns the first SendZsDialog whose Dialog exists, or null, which waitFor keeps polling on;
     * a fragment that is added but has no Dialog yet is skipped.
     */
    private static DialogFragment confirm(SendZsActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof SendZsDialog && ((DialogFragment) f).getDialog() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /**
     * The same scan as confirm, for the wallet's exchange dialog.
     */
    private static DialogFragment dialog(MyQianBaoActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ZsDuihuanJdDialog && ((DialogFragment) f).getDialog() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }
}
