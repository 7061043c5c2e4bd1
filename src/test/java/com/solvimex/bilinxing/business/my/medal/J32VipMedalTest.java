/*
 * Robolectric tests of the medal screens, each run on a fresh JMeRig that is built before the test
 * and stopped after it. Each test seeds the rig's backend state with medal maps for the rig's
 * user, drives a screen, then reads that same state back to see what the screen sent. The first
 * test opens NewMedalActivity, checks the listed names and the won count, then wears a medal
 * through WearDialog. The second opens XunZhangActivity and drives XunZChoseDialog directly to
 * swap which medal is worn.
 */
package com.solvimex.bilinxing.business.my.medal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.business.my.JMeRig;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.widget.XunZChoseDialog;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J32: the medal wall, opened for a user as the home page opens it, lists the server's medals and counts the ones won. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class J32VipMedalTest {

    /**
     * Built fresh for each test; it holds the backend state that each test seeds before opening a
     * screen and checks afterwards.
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
    public void medalWallShowsServerMedals() throws Exception {
        // Two medals for the rig's user, and only the first has is_enabled 1, so the won count
        // checked below is 1. Each is wrapped in a HashMap so it can be changed, because is_wear
        // is later expected on these maps.
        rig.backend.state.medals.put(rig.me, List.of(
                new java.util.HashMap<>(Map.of("medal_id", "1", "medal_name", "medal_a", "is_enabled", 1, "big_img", "", "big_gray_img", "")),
                new java.util.HashMap<>(Map.of("medal_id", "2", "medal_name", "medal_b", "is_enabled", 0, "big_img", "", "big_gray_img", ""))));
        Bundle bundle = new Bundle();
        // The user id goes in a Bundle that is carried under the intent extra "bundle", which is
        // how the screen is opened here.
        bundle.putString("user_id", rig.me);
        NewMedalActivity wall = JMeRig.open(NewMedalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewMedalActivity.class).putExtra("bundle", bundle));
        RecyclerView list = wall.findViewById(R.id.recyclerview);
        // Waits for both rows and also for position 1 to have a bound view holder, because name()
        // uses findViewHolderForAdapterPosition without a null check.
        assertTrue(JMeRig.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null));
        assertEquals("medal_a", name(list, 0));
        assertEquals("medal_b", name(list, 1));
        // The won text is two string resources around the count: with one enabled medal it is the
        // prefix, then "1", then the suffix.
        assertEquals(wall.getString(R.string.medal_yihuode) + "1" + wall.getString(R.string.medal_meixunzhang), JMeRig.text(wall, R.id.tvHasNum));

        // wearing the won medal (the app sends is_wear "true")
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A one-element array lets the lambda below store the dialog it finds, since a local
        // variable captured by a lambda must be effectively final.
        com.solvimex.bilinxing.business.my.medal.WearDialog[] wear = new com.solvimex.bilinxing.business.my.medal.WearDialog[1];
        // The assignment inside the condition keeps the latest lookup. The wait only passes once
        // the dialog's view exists, so tvBtn can then be clicked.
        assertTrue(JMeRig.waitFor(() -> (wear[0] = start.Start.find(wall.getSupportFragmentManager().getFragments(),
                com.solvimex.bilinxing.business.my.medal.WearDialog.class)) != null && wear[0].getView() != null));
        wear[0].getView().findViewById(R.id.tvBtn).performClick();
        // Integer.valueOf(1).equals keeps the condition false while is_wear is still absent
        // (null), instead of throwing.
        assertTrue(JMeRig.waitFor(() -> Integer.valueOf(1).equals(rig.backend.state.medals.get(rig.me).get(0).get("is_wear"))));
    }

    /** Wearing one medal, a tap on the picker's empty second slot keeps the first chosen: confirming swaps it for the new one. */
    @Test
    public void emptyMedalSlotKeepsTheChosenMedal() throws Exception {
        // The first medal starts worn (is_wear 1), and both medals are enabled.
        rig.backend.state.medals.put(rig.me, List.of(
                new java.util.HashMap<>(Map.of("medal_id", "1", "medal_name", "medal_a", "is_enabled", 1, "is_wear", 1, "big_img", "", "big_gray_img", "")),
                new java.util.HashMap<>(Map.of("medal_id", "2", "medal_name", "medal_b", "is_enabled", 1, "big_img", "", "big_gray_img", ""))));
        XunZhangActivity wall = JMeRig.open(XunZhangActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XunZhangActivity.class).putExtra("UID", rig.me));
        // A UserBean parsed from JSON that lists medal 1 as worn; the dialog is given this bean
        // and the medal id "2".
        UserBean wearing = GsonUtil.fromJson("{\"medal\":[{\"medal_id\":\"1\",\"big_img\":\"\"}]}", UserBean.class);
        XunZChoseDialog chose = new XunZChoseDialog(wearing, "2");
        chose.setOnClickListener(v -> { });
        chose.show(wall.getSupportFragmentManager());
        assertTrue(JMeRig.waitFor(() -> chose.getView() != null));
        // Taps the empty second slot, and settle lets the tap's work finish before tv confirms.
        chose.getView().findViewById(R.id.iv_xz_2).performClick();
        start.Start.settle();
        chose.getView().findViewById(R.id.tv).performClick();
        // After confirming, medal 2 is worn and medal 1 is back to 0, so one medal replaced the
        // other rather than both being worn.
        assertTrue(JMeRig.waitFor(() -> Integer.valueOf(1).equals(rig.backend.state.medals.get(rig.me).get(1).get("is_wear"))));
        assertEquals(0, rig.backend.state.medals.get(rig.me).get(0).get("is_wear"));
    }

    /**
     * Reads a row's tv_name text; it throws NullPointerException if that row has no bound view
     * holder, so callers wait for the row first.
     */
    private static String name(RecyclerView list, int i) {
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name)).getText().toString();
    }
}
