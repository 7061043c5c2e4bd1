package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.business.my.MyRoomActivity;
import com.solvimex.bilinxing.business.room.OpenNestActivity;
import com.solvimex.bilinxing.business.room.dialog.OpenNestDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.main.my.NewMyCenterFragement;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.widget.NestCallView;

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
 * A host's first room of the day opened through the opening form: the me tab's my rooms -> her closed
 * nest room (business_type 0) -> OpenNestActivity -> a chat kind -> open. The chat room's screen shows the countdown
 * (NestCallView's tv_confirm, "i_know_s" 5 s) in the window, counting down, and takes it away at its end; a second room
 * opened the same day through the form shows none (todayOpenNestKey).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstNestOfTheDayCountdownTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void theFirstRoomOfTheDayOpenedThroughTheFormCountsDownOnceAndTakesItAway() throws Exception {
        String me = server.signInForRoom("13800071001", "host71");
        closedNest(me, "Nest71");
        closedNest(me, "Den71");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.touchInWindow(main.findViewById(R.id.ll_mian_xw));
        Start.await(() -> meTab(main) != null);
        Start.settle();
        Activity myRooms = Start.tap(main, meTab(main).findViewById(R.id.cl_my_room));
        assertEquals(MyRoomActivity.class, myRooms.getClass());
        RecyclerView rows = myRooms.findViewById(R.id.recyclerView);
        Start.await(() -> Start.shownRow(rows, "Nest71") != null && Start.shownRow(rows, "Den71") != null);
        Start.settle();
        Start.png(myRooms, new File("/tmp/nest-countdown-myrooms.png"));

        VoiceChatActivity room = open(myRooms, rows, "Nest71");
        ViewGroup fl = room.findViewById(R.id.fl);
        Start.await(() -> nestCall(fl) != null && ((TextView) nestCall(fl).findViewById(R.id.tv_confirm)).length() > 0);
        TextView confirm = nestCall(fl).findViewById(R.id.tv_confirm);
        int shown = confirm.getText().toString().equals(room.getString(R.string.i_know_s, 5)) ? 5 : 4; // whole seconds left of 5 s
        assertEquals(room.getString(R.string.i_know_s, shown), confirm.getText().toString());
        Start.png(room, new File("/tmp/nest-countdown-countdown.png"));
        Start.inWindow(confirm);
        assertTrue(Start.whole(confirm));
        Start.await(100, () -> room.getString(R.string.i_know_s, shown - 1).contentEquals(confirm.getText())); // the clock's next second
        assertEquals(room.getString(R.string.i_know_s, shown - 1), confirm.getText().toString());
        Start.await(100, () -> room.getString(R.string.i_know_s, 1).contentEquals(confirm.getText()));
        assertEquals(room.getString(R.string.i_know_s, 1), confirm.getText().toString());
        Start.inWindow(confirm);
        assertTrue(Start.whole(confirm));
        Start.await(100, () -> nestCall(fl) == null); // its end: the view is gone
        assertNull(nestCall(fl));
        Start.settle();
        Start.png(room, new File("/tmp/nest-countdown-after.png"));

        // she leaves from her host seat's card and opens her other room through the form the same day: no countdown
        BackendRule.leaveFromHostSeat(room);
        VoiceChatActivity again = open(myRooms, rows, "Den71"); // in the room: its iniRoom has run
        assertNull(nestCall(again.findViewById(R.id.fl)));
        Start.settle();
        Start.png(again, new File("/tmp/nest-countdown-again.png"));
        assertNull(nestCall(again.findViewById(R.id.fl)));
    }

    /** A closed nest room (business_type 0) of a chat kind (room_type_2) hosted by the user. */
    private Map<String, Object> closedNest(String host, String name) {
        Map<String, Object> r = server.roomOfKind(host, name, 2);
        r.put("business_type", 0);
        r.put("opened", false);
        return r;
    }

    /**
     * My rooms' row of the name touched: the room's screen sends its host to the opening form, where she touches the chat
     * kind and opens it; the chat room's screen, once in the room.
     */
    private static VoiceChatActivity open(Activity myRooms, RecyclerView rows, String name) throws Exception {
        Start.touchInWindow(Start.shownRow(rows, name));
        Intent entry = Start.waitNext(myRooms, 5000);
        assertNotNull(entry);
        Activity first = Start.open(entry);
        Intent form = Start.waitNext(first, 5000);
        assertNotNull(form);
        assertEquals(OpenNestActivity.class.getName(), form.getComponent().getClassName());
        FragmentActivity nest = (FragmentActivity) Start.open(form);
        RecyclerView kinds = nest.findViewById(R.id.recyclerView);
        Start.await(() -> Start.find(kinds, "room_type_2") != null);
        Start.settle();
        Start.touchInWindow(Start.find(kinds, "room_type_2"));
        Start.await(() -> BackendRule.shown(nest, OpenNestDialog.class) != null);
        Start.settle();
        assertEquals(name, ((TextView) BackendRule.shown(nest, OpenNestDialog.class).getView().findViewById(R.id.et)).getText().toString());
        Start.png(BackendRule.shown(nest, OpenNestDialog.class).getDialog().getWindow().getDecorView(), new File("/tmp/nest-countdown-form-" + name + ".png"));
        Start.touchInWindow(BackendRule.shown(nest, OpenNestDialog.class).getView().findViewById(R.id.tv_confirm));
        Intent in = Start.waitNext(nest, 5000);
        assertNotNull(in);
        assertEquals(VoiceChatActivity.class.getName(), in.getComponent().getClassName());
        assertTrue(in.getBooleanExtra("IS_OPEN_ROOM", false));
        VoiceChatActivity room = (VoiceChatActivity) Start.open(in);
        Start.await(() -> RoomManager.getInstance().isLiveRoom);
        return room;
    }

    private static View meTab(MainActivity main) {
        NewMyCenterFragement f = Start.find(main.getSupportFragmentManager().getFragments(), NewMyCenterFragement.class);
        return f == null ? null : f.getView();
    }

    private static NestCallView nestCall(ViewGroup fl) {
        for (int i = 0; i < fl.getChildCount(); i++) {
            if (fl.getChildAt(i) instanceof NestCallView) {
                return (NestCallView) fl.getChildAt(i);
            }
        }
        return null;
    }
}
