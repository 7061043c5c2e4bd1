package com.solvimex.bilinxing.business.my.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.business.my.JMeRig;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J29: the wallet shows the server's balances, exchanges diamonds for pearls there, and opens recharge. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J29WalletTest {

    private JMeRig rig;

    @Before
    public void start() throws Exception {
        rig = new JMeRig();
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
        assertTrue(JMeRig.waitFor(() -> "1000".equals(JMeRig.text(wallet, R.id.tv_zs_num))));
        assertEquals("0", JMeRig.text(wallet, R.id.tv_jd_num));

        wallet.findViewById(R.id.tv_yhj).performClick();
        JMeRig.waitFor(() -> dialog(wallet) != null);
        DialogFragment dialog = dialog(wallet);
        ((EditText) dialog.getDialog().findViewById(R.id.edit_duihuan)).setText("5000");
        dialog.getDialog().findViewById(R.id.tv_queding_kk).performClick();
        ((EditText) dialog.getDialog().findViewById(R.id.edit_duihuan)).setText("300");
        dialog.getDialog().findViewById(R.id.tv_queding_kk).performClick();
        assertTrue(JMeRig.waitFor(() -> "700".equals(JMeRig.text(wallet, R.id.tv_zs_num))));
        assertEquals("300", JMeRig.text(wallet, R.id.tv_jd_num));
        Map<String, Object> u = rig.backend.state.users.get(rig.me);
        assertEquals(700L, ((Number) u.get("diamond_balance")).longValue());
        assertEquals(300L, ((Number) u.get("pearl_balance")).longValue());

        wallet.findViewById(R.id.tv_cz).performClick();
        assertEquals(ChongZhiActivity.class.getName(), JMeRig.next(wallet));
    }

    private static DialogFragment dialog(MyQianBaoActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ZsDuihuanJdDialog && ((DialogFragment) f).getDialog() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }
}
