package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.solvimex.bilinxing.activity.RadioStationActivity;
import com.solvimex.bilinxing.activity.VoiceMusicActivity;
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
 * The nest form from a room: in a music room (type 7) the host touches the top bar's tag, chooses
 * another kind (room_type_1) and a name in OpenNestActivity and sends; the room is of that kind at the server and,
 * entered again from the home's hot row, opens on that kind's screen (the radio room).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NestFormRoomKindTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void theNestFormLeavesTheRoomOfTheChosenKind() throws Exception {
        String me = server.signInForRoom("13800063001", "host63");
        Map<String, Object> room = server.roomOfKind(me, "Music63", 7); // a music room
        Intent entry = BackendRule.fromHotRow("Music63", 3000);
        assertNotNull(entry);
        Activity music = Start.open(entry);
        assertEquals(VoiceMusicActivity.class, music.getClass());
        Start.await(() -> RoomManager.getInstance().isLiveRoom);
        Start.settle();

        Activity nest = BackendRule.nestForm(music, "room_type_1", "Ruth Nest"); // the top bar's tag
        Start.await(() -> nest.isFinishing() && RoomManager.getInstance().getmRoomBean().getRoom_type().getId() == 1);
        Start.settle();
        assertEquals("Ruth Nest", room.get("name"));
        assertEquals("room_type_1", ((Map<?, ?>) room.get("room_type")).get("type_name"));
        assertEquals(1, RoomManager.getInstance().getmRoomBean().getRoom_type().getId()); // after the room's refresh (k 13001)

        Intent again = BackendRule.fromHotRow("Ruth Nest", 3000); // the screen that follows: the room's new kind
        assertNotNull(again);
        assertEquals(RadioStationActivity.class.getName(), again.getComponent().getClassName());
        Activity radio = Start.open(again);
        Start.settle();
        Start.png(radio, new File("/tmp/nest-form-kind-radio.png"));
    }
}
