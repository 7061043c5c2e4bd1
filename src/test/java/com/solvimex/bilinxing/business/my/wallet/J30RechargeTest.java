/*
 * Checks that the recharge screen depends on Play billing. start builds the rig and installs a
 * package named com.google.android.gms in the shadow package manager. stop clears BillingClient's
 * static test store as well as the rig, so a store set in one test does not reach the next. The
 * single test opens recharge twice: first with no store, then with one SKU and one purchase. It
 * tracks the backend's orders and the user's balance and first-pay flag.
 */
package com.solvimex.bilinxing.business.my.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.business.my.JMeRig;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J30: recharge lists the server's price rules only when Play billing answers; unpaid, nothing is ordered
 * or credited. With a purchase set through the billing stand-in's test hook, tapping a price orders it,
 * the server verifies the purchase, credits the product's diamonds (the data file's GET_FINANCE_PLAY_RULER) once
 * and ends the first-charge offer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J30RechargeTest {

    private JMeRig rig;

    @Before
    public void start() throws Exception {
        rig = new JMeRig();
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
    }

    @After
    public void stop() {
        // The store is static on BillingClient, so it is reset even when the test fails midway.
        BillingClient.setTestStore(null, null);
        rig.stop();
    }

    @Test
    public void unpaidListsNothingAndATestPurchaseIsVerifiedAndCredited() throws Exception {
        ChongZhiActivity unpaid = JMeRig.open(ChongZhiActivity.class, null);
        // The condition never holds, so this just runs until waitFor gives up, giving the unpaid
        // screen time to load before it is checked for empty rows.
        JMeRig.waitFor(() -> false);
        assertEquals(0, ((RecyclerView) unpaid.findViewById(R.id.list)).getAdapter().getItemCount());
        assertTrue(rig.backend.state.orders.isEmpty());

        // One SKU, diamond_60 at $0.99, and one purchase with token token-1; the second screen
        // opened below sees this store.
        BillingClient.setTestStore(List.of(new SkuDetails("{\"productId\":\"diamond_60\",\"price\":\"$0.99\",\"description\":\"d100\"}")),
                new Purchase("{\"orderId\":\"GPA.1\",\"purchaseToken\":\"token-1\"}", "sig"));
        ChongZhiActivity shop = JMeRig.open(ChongZhiActivity.class, null);
        RecyclerView list = shop.findViewById(R.id.list);
        // The checks use adapter position 1, so at least two rows must exist; the row is scrolled
        // to so its view holder is bound.
        assertTrue(JMeRig.waitFor(() -> list.getAdapter().getItemCount() >= 2));
        list.scrollToPosition(1);
        assertTrue(JMeRig.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null));
        assertEquals("$0.99", JMeRig.text(shop, R.id.money));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Map<String, Object> me = rig.backend.state.users.get(rig.me);
        // Still true right after the tap, because crediting happens asynchronously; the wait below
        // sees 60 diamonds, and only then is the flag false, with exactly one paid order.
        assertEquals(true, me.get("is_first_pay"));
        assertTrue(JMeRig.waitFor(() -> ((Number) me.get("diamond_balance")).longValue() == 60));
        assertEquals(false, me.get("is_first_pay"));
        assertEquals(1, rig.backend.state.orders.size());
        assertEquals(true, rig.backend.state.orders.values().iterator().next().get("paid"));
    }
}
