package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.solvimex.bilinxing.activity.VoiceChatHeatActivity;
import com.solvimex.bilinxing.activity.VoiceMusicActivity;
import com.solvimex.bilinxing.business.room.NoticeEditActivity;
import com.solvimex.bilinxing.business.room.bangdan.RoomBangdanActivity;
import com.solvimex.bilinxing.business.room.music.MyMusicActivity;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.io.File;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.BackendRule;
import start.Start;

/**
 * The music room (room kind 7, VoiceMusicActivity) and a room in heart mode (VoiceChatHeatActivity),
 * each entered by its host from the home's hot row on the start's 320x470 window: the top bar's controls lie apart
 * in its scrolling row and a touch at the centre of music, rankings and notice opens its own screen; the host seat
 * and the seats lie in the window; a line typed in ed and sent shows in the chat list in the window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicAndHeartRoomReachTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void musicRoomFromTheHomeRow() throws Exception {
        Activity room = useRoom("music", r -> r.put("room_type", Map.of("id", 7, "type_name", "")), VoiceMusicActivity.class, 5);
        assertFalse(room.findViewById(R.id.ivFanClub).isShown()); // no fan club in this room
    }

    @Test
    public void heartRoomFromTheHomeRow() throws Exception {
        useRoom("heart", r -> {
            r.put("room_type", Map.of("id", 2, "type_name", ""));
            r.put("action_type", 1);
            r.put("heart_opened", 1);
        }, VoiceChatHeatActivity.class, 8);
    }

    private Activity useRoom(String name, Consumer<Map<String, Object>> kind, Class<? extends Activity> screen, int seats) throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        String me = server.signInForRoom("13800053201", "host53");
        Map<String, Object> r = server.state.addRoom(me, name + " room");
        kind.accept(r);
        Intent next = BackendRule.fromHotRow(name + " room", 10000); // the room's kind comes with the room's answer
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Activity room = Start.open(next);
        View music = room.findViewById(R.id.llYinYue); // shown to whom is on the host seat or a seat: the host
        Start.await(() -> RoomManager.getInstance().isLiveRoom && music.isShown());
        Start.settle();

        // the host seat and the seats
        View[] seat = new View[seats + 1];
        seat[0] = room.findViewById(R.id.iv_zc);
        for (int i = 1; i <= seats; i++) {
            seat[i] = room.findViewById(room.getResources().getIdentifier("chat_user_" + i, "id", room.getPackageName()));
        }
        Start.apart(seat);

        // the top bar: its controls apart in its scrolling row, each opens its own screen
        View top = room.findViewById(R.id.cellRoomTop);
        View[] controls = {top.findViewById(R.id.title_tv), top.findViewById(R.id.ll_type), music, top.findViewById(R.id.iv_rank_au),
                top.findViewById(R.id.tv_fjgg), top.findViewById(R.id.tv_online)};
        Rect[] at = new Rect[controls.length];
        for (int i = 0; i < controls.length; i++) {
            Start.scrollIntoView(controls[i]);
            Start.inWindow(controls[i]);
            at[i] = new Rect(0, 0, controls[i].getWidth(), controls[i].getHeight());
            ((ViewGroup) top).offsetDescendantRectToMyCoords(controls[i], at[i]);
            at[i].offset(((View) controls[i].getParent().getParent()).getScrollX(), 0); // where it lies in the scrolled row
            for (int j = 0; j < i; j++) {
                assertFalse(controls[i] + " on " + controls[j], Rect.intersects(at[i], at[j]));
            }
        }
        BackendRule.opensAndBack(room, 3000, music, MyMusicActivity.class);
        BackendRule.opensAndBack(room, 3000, top.findViewById(R.id.iv_rank_au), RoomBangdanActivity.class);
        BackendRule.opensAndBack(room, 3000, top.findViewById(R.id.tv_fjgg), NoticeEditActivity.class);

        // a line typed and sent shows in the chat list
        BackendRule.sendsALine(room, "hello from the " + name + " room");
        Start.png(room, new File("/tmp/top-bar-" + name + ".png"));
        return room;
    }
}
