/*
 * Tests buying a guard in a radio room and refreshing the guard list page. Setup creates "me" with
 * a balance of 500 and is_first_pay false, signs in for rooms, creates a host with a room and
 * enters it as RadioStationActivity; teardown leaves the room through RoomManager. The open helper
 * asks RoomManager to show the guard dialog, finds the OpenGuardDialog among the room's fragments
 * and waits until its price is filled. The last two tests point the app at a closed port, or at a
 * local HttpServer answering with null data, pull to refresh, and restore the backend's base URL
 * before checking that the refresh ended.
 */
package com.solvimex.bilinxing.dialog;

import static start.Start.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.activity.RadioStationActivity;
import com.solvimex.bilinxing.business.my.fanclub.MyBadgeForAnchorActivity;
import com.solvimex.bilinxing.business.my.fanclub.MyGuardFragment;
import com.solvimex.bilinxing.item.ItemDialogGuardSelect;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import start.BackendRule;
import start.Start;

/** Guarding a radio host: the tiers come from the server; a tier the balance can't pay sends me to recharge, one it can is bought. */
@RunWith(RobolectricTestRunner.class)
public class J18GuardTest {

    @Rule
    public final BackendRule server = new BackendRule();
    private String me;
    private String host;
    /**
     * The entered radio room; its fragment manager holds the guard dialog and its strings build
     * the expected texts.
     */
    private RadioStationActivity room;

    @Before
    public void start() throws Exception {
        Map<String, Object> user = server.state.addAccount("5551801", "pw", "me");
        me = (String) user.get("user_id");
        // A balance of 500 is below tier 3's 1000, so that tier must send the user to recharge.
        server.state.setBalance(me, 500);
        user.put("is_first_pay", false); // has paid before: no first-charge offer comes before the recharge screen
        BackendRule.signInForRoom(user);
        host = (String) server.state.addAccount("5551802", "pw", "host").get("user_id");
        Map<String, Object> r = server.state.addRoom(host, "radio");
        room = BackendRule.enterRoom(RadioStationActivity.class, (String) r.get("room_id"), "1");
    }

    @After
    public void stop() {
        // Leaves the room entered in setup, so room state from RoomManager does not carry into the
        // next test.
        RoomManager.getInstance().leaveRoom(0);
    }

    /** Opens the guard panel on the given tier, as the host seat does, once its tiers have come. */
    private View open(int tier) throws InterruptedException {
        // Asks the room manager to show the panel on the given tier, then idles the main looper so
        // the dialog is added.
        RoomManager.getInstance().showGuardDialog(tier, "0");
        shadowOf(Looper.getMainLooper()).idle();
        OpenGuardDialog dialog = null;
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            // Keeps the last OpenGuardDialog found among the fragments, so a dialog from an
            // earlier open is passed over.
            dialog = f instanceof OpenGuardDialog ? (OpenGuardDialog) f : dialog;
        }
        assertNotNull(dialog);
        View panel = dialog.getView();
        // tv_price stays empty until the tiers arrive from the server, so non-empty text means the
        // panel is ready.
        await(() -> ((TextView) panel.findViewById(R.id.tv_price)).getText().length() > 0);
        return panel;
    }

    @Test
    public void tierTooDearGoesToRechargeAndOneICanPayIsBought() throws Exception {
        View gold = open(3);
        // Tier 3 costs 1000 for 30 days, with the room's day unit appended.
        assertEquals("1000/30" + room.getString(R.string.room_tian), ((TextView) gold.findViewById(R.id.tv_price)).getText().toString());
        gold.findViewById(R.id.bt_confirm).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // The intent is captured in a one-slot array because the lambda cannot assign a local
        // variable.
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals("com.solvimex.bilinxing.business.my.wallet.ChongZhiActivity", next[0].getComponent().getClassName());

        View panel = open(3);
        // bt_cu switches to a cheaper tier that the balance can pay.
        panel.findViewById(R.id.bt_cu).performClick();
        panel.findViewById(R.id.bt_confirm).performClick();
        // guards maps each host to a map of guard user id to level, so level 1 must appear for me
        // under this host.
        await(() -> server.state.guards.containsKey(host) && Integer.valueOf(1).equals(server.state.guards.get(host).get(me)));
        assertEquals(Integer.valueOf(1), server.state.guards.get(host).get(me));
        // The balance falls from 500 to 400, so the chosen tier cost 100.
        assertEquals(400L, server.state.users.get(me).get("diamond_balance"));
        await(() -> room.getString(R.string.guard_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(room.getString(R.string.guard_success), ShadowToast.getTextOfLatestToast());
    }

    /** A guard choice row, drawn by a dialog's list, shows its title and days. */
    @Test
    public void guardChoiceRowShowsItsTitleAndDays() {
        // A bare list with the room as its context draws the row outside any dialog.
        RecyclerView list = new RecyclerView(room);
        SwiRcyAdapter adapter = new SwiRcyAdapter();
        list.setAdapter(adapter);
        // The mutable ArrayList copy is passed so the adapter receives a list it can change.
        adapter.setData(new ArrayList<>(List.of(new ItemDialogGuardSelect("gold", "30", null))));
        View row = Start.row(list, 0);
        assertEquals("gold", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("30", ((TextView) row.findViewById(R.id.tv_day)).getText().toString());
    }

    /** My guard list (the me tab's fan club page): a pull whose request finds no network still ends its refresh. */
    @Test
    public void myGuardListPulledWhileTheNetworkIsDownEndsItsRefresh() throws Exception {
        // computeIfAbsent creates the host's guard map if it is missing, so the list has one
        // guarded host to show.
        server.state.guards.computeIfAbsent(host, k -> new HashMap<>()).put(me, 1);
        Bundle b = new Bundle();
        b.putString("fromType", "1");
        FragmentActivity mine = (FragmentActivity) Start.open(new Intent(RuntimeEnvironment.getApplication(), MyBadgeForAnchorActivity.class).putExtra("bundle", b));
        await(() -> Start.texts(mine).contains("host"));
        Start.settle();
        SmartRefreshLayout refresh = Start.find(mine.getSupportFragmentManager().getFragments(), MyGuardFragment.class).getView().findViewById(R.id.smartRefreshLayout);
        // Binding port 0 takes a free port; once the socket closes at the end of the block,
        // nothing listens there.
        try (ServerSocket closed = new ServerSocket(0)) {
            Start.useBackend("http://127.0.0.1:" + closed.getLocalPort() + "/"); // nothing answers there once it is closed
        }
        Start.pull(refresh);
        Start.settle();
        // The real base URL is restored before the assertion, so the next test talks to the
        // backend again.
        Start.useBackend(server.baseUrl());
        assertFalse(refresh.isRefreshing());
    }

    /** My guard list: a pull answered with success but no data still ends its refresh. */
    @Test
    public void myGuardListPulledAndAnsweredWithoutDataEndsItsRefresh() throws Exception {
        Bundle b = new Bundle();
        b.putString("fromType", "1");
        FragmentActivity mine = (FragmentActivity) Start.open(new Intent(RuntimeEnvironment.getApplication(), MyBadgeForAnchorActivity.class).putExtra("bundle", b));
        Start.settle();
        SmartRefreshLayout refresh = Start.find(mine.getSupportFragmentManager().getFragments(), MyGuardFragment.class).getView().findViewById(R.id.smartRefreshLayout);
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", ex -> {
            // The reply reports code 0 with a null data field.
            byte[] out = "{\"code\":0,\"msg\":\"\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        empty.start();
        try {
            Start.useBackend("http://127.0.0.1:" + empty.getAddress().getPort() + "/");
            Start.pull(refresh);
            Start.settle();
        } finally {
            Start.useBackend(server.baseUrl());
            empty.stop(0);
        }
        assertFalse(refresh.isRefreshing());
    }
}
