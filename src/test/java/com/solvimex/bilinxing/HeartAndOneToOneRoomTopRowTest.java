package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.TextView;

import com.solvimex.bilinxing.activity.VoiceChatHeatActivity;
import com.solvimex.bilinxing.activity.VoiceChatOneToOneActivity;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.BackendRule;
import start.Start;

/**
 * Room top rows, each room entered by its host from the home's hot row on the start's
 * 320x470 window: the heart room's top row shows the room's name and its ID apart, and the one-to-one room (kind 9)
 * its host's name, the time and the companion's name apart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeartAndOneToOneRoomTopRowTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void heartRoomsNameAndId() throws Exception {
        Activity room = enter(2, 1, VoiceChatHeatActivity.class);
        Start.png(room, new File("/tmp/top-row-heart.png"));
        textsApart(room.findViewById(R.id.title_tv), room.findViewById(R.id.tv_id));
    }

    @Test
    public void oneToOneRoomsNameAndTime() throws Exception {
        Activity room = enter(9, 0, VoiceChatOneToOneActivity.class);
        TextView host = room.findViewById(R.id.tvZcNickname);
        Start.await(() -> host.getText().length() > 0);
        Start.settle();
        Start.png(room, new File("/tmp/top-row-onetoone.png"));
        textsApart(host, room.findViewById(R.id.tvCpTimeLoad), room.findViewById(R.id.tvPeibanNickname));
    }

    /** The host's own room of that kind, heart_opened as given, entered from the home's hot row. */
    private Activity enter(int kind, int heart, Class<? extends Activity> screen) throws Exception {
        String me = server.signInForRoom("1380057000" + kind, "host57");
        Map<String, Object> r = server.state.addRoom(me, "room57 " + kind);
        r.put("room_type", Map.of("id", kind, "type_name", ""));
        r.put("action_type", heart);
        r.put("heart_opened", heart);
        Intent next = BackendRule.fromHotRow("room57 " + kind, 3000);
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Activity room = Start.open(next);
        TextView name = room.findViewById(R.id.title_tv);
        Start.await(() -> RoomManager.getInstance().isLiveRoom && name.getText().length() > 0);
        Start.settle();
        return room;
    }

    /** The texts lie in the window, each at least 4 px after the one before (a view draws its words inside its place). */
    private static void textsApart(TextView... t) {
        Start.apart(t);
        Rect before = new Rect(), at = new Rect();
        for (int i = 1; i < t.length; i++) {
            t[i - 1].getGlobalVisibleRect(before);
            t[i].getGlobalVisibleRect(at);
            assertTrue(t[i] + " after " + t[i - 1], at.left - before.right >= 4);
        }
    }
}
