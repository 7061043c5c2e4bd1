package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.BackendRule;
import start.Start;

/**
 * On the start's 320x470 window: the home's entertainment page shows a game room's card (type 3,
 * item_home_game_room) with its picture, and its name, content and count beside it, inside the page without a drag;
 * a touch at the name opens the room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeGameRoomCardTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void gameRoomCardShowsItsNameInsideThePage() throws Exception {
        String host = (String) server.state.addAccount("13800064301", "pw", "host64").get("user_id");
        Map<String, Object> room = server.state.addRoom(host, "Game night 64");
        room.put("desc", "werewolf till late");
        room.put("hot", 1234);
        for (Map<String, Object> t : server.state.roomTypes) {
            if ("3".equals(String.valueOf(t.get("id")))) {
                room.put("room_type", t);
            }
        }
        server.signIn("13800064302", "me64");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tabs = main.findViewById(R.id.magicIndicator);
        Start.await(() -> Start.find(tabs, main.getString(R.string.homepage_recreation_game)) != null);
        Start.settle();
        Start.touch(Start.find(tabs, main.getString(R.string.homepage_recreation_game))); // its part in the window
        RecyclerView[] page = new RecyclerView[1];
        Start.await(() -> (page[0] = main.findViewById(R.id.rvContentGame)) != null && page[0].isShown()
                && Start.find(page[0], "Game night 64") != null);
        Start.settle();
        Start.png(main, new File("/tmp/game-room-card-page.png"));
        View card = page[0].getChildAt(0);
        View name = Start.find(card, "Game night 64");
        assertEquals(R.id.tvGameNameMqrquee, name.getId());
        // the picture, and beside it the name, content and count: whole, apart, inside the page as it is shown
        Start.apart(card.findViewById(R.id.ivGameBg), name, card.findViewById(R.id.tvGameContent), card.findViewById(R.id.tvGamePeopleNum));
        Start.inOrder(false, card.findViewById(R.id.ivGameBg), name);
        Rect shown = Start.at(page[0]);
        for (int id : new int[]{R.id.ivGameBg, R.id.ivGameHead, R.id.ivGameGender, R.id.tvGameNameMqrquee, R.id.tvGameContent, R.id.tvGamePeopleNum}) {
            assertTrue(Start.at(card.findViewById(id)) + " in " + shown, shown.contains(Start.at(card.findViewById(id))));
        }
        assertNotNull(((ImageView) card.findViewById(R.id.ivGameGender)).getDrawable()); // the host's gender mark
        Start.touch(name); // the card's own listener
        assertNotNull(Start.waitNext(main, 3000));
    }
}
