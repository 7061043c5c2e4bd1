package com.solvimex.bilinxing.activity;

import static start.Start.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.manager.room.RoomManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import start.BackendRule;
import tech.sud.mgp.core.ISudFSTAPP;

/** A game room (of a game kind) loads its kind's Sud mini-game into the screen once the game SDK is set up; the host becomes captain and I join the game. */
@RunWith(RobolectricTestRunner.class)
public class J17GameRoomTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        RoomManager.getInstance().leaveRoom(0);
    }

    @Test
    public void gameLoadsWithHostAsCaptainAndMeIn() throws Exception {
        String me = server.signInForRoom("5551701", "me");
        String host = (String) server.state.addAccount("5551702", "pw", "host").get("user_id");
        Map<String, Object> r = server.state.addRoom(host, "game");
        Map<String, Object> kind = server.state.roomTypes.stream().filter(t -> t.get("game") != null).findFirst().get(); // a game kind, with its game
        r.put("room_type", kind);
        r.put("user_id", Integer.parseInt(me));
        await(() -> ErBanApp.instance.isInitSuccessGame());
        assertTrue(ErBanApp.instance.isInitSuccessGame());

        GameChatActivity room = Robolectric.buildActivity(GameChatActivity.class, new Intent()
                .putExtra("room_id", (String) r.get("room_id")).putExtra("room_Type", String.valueOf(kind.get("id")))).setup().get();
        await(() -> ((ViewGroup) room.findViewById(R.id.game_container)).getChildCount() > 0);
        assertEquals(1, ((ViewGroup) room.findViewById(R.id.game_container)).getChildCount());

        Field f = GameChatActivity.class.getDeclaredField("mISudFSTAPP");
        f.setAccessible(true);
        ISudFSTAPP game = (ISudFSTAPP) f.get(room);
        await(() -> game.getPlayerState(me, "mg_common_player_in") != null);
        assertNotNull(game.getPlayerState(host, "mg_common_player_captain"));
        assertTrue(game.getPlayerState(me, "mg_common_player_in").contains("\"isIn\":true"));
    }
}
