/*
 * Robolectric tests that run the app against the `BackendRule` fake server, with three tests
 * sharing that rule and the `RoomManager` singleton. The first test seeds a room of a game kind
 * and waits for the app's game SDK flag. It then builds `GameChatActivity` and reads the
 * activity's private game instance by reflection to check each player's state. The other two tests
 * show `PickStarsDialog` in a bare host and post a count `MessageBean` on the default `EventBus`,
 * then watch the dialog's views. The last test points the app at a local `HttpServer` that answers
 * every path with a cooling round, and restores the rule's backend afterwards.
 */
package com.solvimex.bilinxing.activity;

import static start.Start.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.ApiConstant;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.dialog.PickStarsDialog;
import com.solvimex.bilinxing.gson.GsonUtil;
import com.solvimex.bilinxing.im.IMbean;
import com.solvimex.bilinxing.manager.room.RoomManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import start.BackendRule;
import start.Start;
import tech.sud.mgp.core.ISudFSTAPP;

/** A game room (of a game kind) loads its kind's Sud mini-game into the screen once the game SDK is set up; the host becomes captain and I join the game. */
@RunWith(RobolectricTestRunner.class)
public class J17GameRoomTest {

    /**
     * Gives each test a signed-in backend whose `state`, `signIn`, `call` and `baseUrl` the tests
     * below use.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        // Runs after every test, so the singleton's current room does not carry into the next
        // test.
        RoomManager.getInstance().leaveRoom(0);
    }

    @Test
    public void gameLoadsWithHostAsCaptainAndMeIn() throws Exception {
        String me = server.signInForRoom("5551701", "me");
        String host = (String) server.state.addAccount("5551702", "pw", "host").get("user_id");
        Map<String, Object> r = server.state.addRoom(host, "game");
        // Takes the first room type whose "game" entry is non-null; `get()` throws
        // `NoSuchElementException` if the backend has no such kind.
        Map<String, Object> kind = server.state.roomTypes.stream().filter(t -> t.get("game") != null).findFirst().get(); // a game kind, with its game
        r.put("room_type", kind);
        // Stores my id as an `Integer`, not a `String`, as the room record's user_id.
        r.put("user_id", Integer.parseInt(me));
        // The activity is built only after the app reports its game SDK ready, because the game is
        // loaded into the screen only once that setup is done.
        await(() -> ErBanApp.instance.isInitSuccessGame());
        assertTrue(ErBanApp.instance.isInitSuccessGame());

        // The extra keys are "room_id" and "room_Type" (capital T), and the kind's id is passed as
        // a `String`.
        GameChatActivity room = Robolectric.buildActivity(GameChatActivity.class, new Intent()
                .putExtra("room_id", (String) r.get("room_id")).putExtra("room_Type", String.valueOf(kind.get("id")))).setup().get();
        // Waits for the game's view to be attached, then requires exactly one child in the
        // container.
        await(() -> ((ViewGroup) room.findViewById(R.id.game_container)).getChildCount() > 0);
        assertEquals(1, ((ViewGroup) room.findViewById(R.id.game_container)).getChildCount());

        // Reads the private field by name, so renaming `mISudFSTAPP` breaks this test at run time,
        // not at compile time.
        Field f = GameChatActivity.class.getDeclaredField("mISudFSTAPP");
        f.setAccessible(true);
        ISudFSTAPP game = (ISudFSTAPP) f.get(room);
        // Waits until my "in" state exists before checking the host's captain state, since both
        // arrive asynchronously.
        await(() -> game.getPlayerState(me, "mg_common_player_in") != null);
        assertNotNull(game.getPlayerState(host, "mg_common_player_captain"));
        // The player state is a JSON string, so the check is a plain substring match.
        assertTrue(game.getPlayerState(me, "mg_common_player_in").contains("\"isIn\":true"));
    }

    /** What a subscriber threw on the bus. */
    public static class Thrown {
        /**
         * Collects, in posting order, each throwable the bus reports while this holder is
         * registered.
         */
        final List<Throwable> seen = new ArrayList<>();

        @Subscribe
        public void on(SubscriberExceptionEvent e) {
            // `EventBus` posts a `SubscriberExceptionEvent` when another subscriber throws during
            // delivery, which gives this test the failure.
            seen.add(e.throwable);
        }
    }

    /** A count of the pick-stars round that comes before the round's state is in shows, and the round is then shown with its limit. */
    @Test
    public void pickStarsCountBeforeTheRoundIsIn() throws Exception {
        server.signIn("5551711", "me");
        String bob = (String) server.state.addAccount("5551712", "pw", "bob").get("user_id");
        // Bob needs a balance before joining, so that the round already counts one player.
        server.state.setBalance(bob, 100);
        server.call(bob, ApiConstant.GET_JOIN_PICK_STAR, "");
        Thrown thrown = new Thrown();
        // Registered before the count is posted and unregistered before the assertion, so only
        // failures from that one post are collected.
        EventBus.getDefault().register(thrown);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PickStarsDialog dialog = new PickStarsDialog();
        dialog.show(host.getSupportFragmentManager());
        host.getSupportFragmentManager().executePendingTransactions(); // the state is asked for; its answer waits for the main looper

        MessageBean count = new MessageBean(); // as the IM manager posts kk:picking_stars_join
        count.setMes_code(56);
        count.setBean(GsonUtil.fromJson("{\"users\":\"1\",\"canopen\":\"0\"}", IMbean.class));
        EventBus.getDefault().post(count);
        EventBus.getDefault().unregister(thrown);
        // An empty list means the dialog handled the count even though the round's state had not
        // yet come back.
        assertEquals(List.of(), thrown.seen);
        // The count's users value shows at once, before the state answer is run on the main
        // looper.
        assertEquals("1", ((TextView) dialog.getView().findViewById(R.id.tv_num)).getText().toString());
        TextView of = dialog.getView().findViewById(R.id.tv_person_num);
        // The "/5" part appears only once the round's state is in, so the test waits for the full
        // text.
        await(() -> "1/5".equals(of.getText().toString()));
        assertEquals("1/5", of.getText().toString());
        dialog.dismiss();
    }

    /** During the round's cooldown a count that reopens it refreshes the dialog; once it is closed, no countdown of it runs on. */
    @Test
    public void pickStarsCooldownRefreshedThenClosedCountsNoMore() throws Exception {
        server.signIn("5551713", "me");
        // Port 0 lets the OS choose a free port, which is read back below.
        HttpServer cooling = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cooling.createContext("/", ex -> {
            // `cool_time` is computed on each request as the current epoch second plus 60, so
            // every answer describes a round still cooling for a minute.
            byte[] out = ("{\"code\":0,\"msg\":\"\",\"data\":{\"pick_limit\":\"5\",\"status\":2,\"cool_time\":"
                    + (System.currentTimeMillis() / 1000 + 60) + ",\"lately_res\":[]}}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        cooling.start();
        try {
            // All app requests go to the local server until the finally block points them back at
            // the rule's backend.
            Start.useBackend("http://127.0.0.1:" + cooling.getAddress().getPort() + "/");
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            PickStarsDialog dialog = new PickStarsDialog();
            dialog.show(host.getSupportFragmentManager());
            host.getSupportFragmentManager().executePendingTransactions();
            TextView seconds = dialog.getView().findViewById(R.id.tv_seconds);
            // Non-empty seconds text shows that the cooldown countdown has started.
            await(() -> seconds.getText().length() > 0);
            MessageBean count = new MessageBean();
            count.setMes_code(56);
            // Unlike the first test, this count has "canopen" set to 1, which reopens the round
            // while it is cooling.
            count.setBean(GsonUtil.fromJson("{\"users\":\"0\",\"canopen\":\"1\"}", IMbean.class));
            EventBus.getDefault().post(count);
            // Runs the refresh the count triggers before the dialog is closed.
            Start.settle();
            dialog.dismiss();
            Start.settle(); // the closed dialog's views are gone: a countdown still running would fail on them
        } finally {
            Start.useBackend(server.baseUrl());
            // A delay of 0 stops the server without waiting for open exchanges.
            cooling.stop(0);
        }
    }
}
