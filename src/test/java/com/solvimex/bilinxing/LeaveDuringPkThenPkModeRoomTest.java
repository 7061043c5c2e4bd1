package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.activity.VoiceChatPKActivity;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.widget.PKInviteDialog;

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
 * Rita hosts her chat room (kind 2) and accepts Omar's cross-room PK by touch; while it runs she leaves
 * her room from her host seat. Then from the home's hot row she enters Hana's room, which Hana turned to PK mode: she is
 * on VoiceChatPKActivity, live, with eight seats, and the app runs no PK (the one of her old room ended when she left it);
 * the PK-mode screen opens without a NumberFormatException in pkAni.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeaveDuringPkThenPkModeRoomTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void leavingHerRoomDuringAPkThenEnteringAPkModeRoomOpensItsScreenWithNoPk() throws Exception {
        String rita = server.signInForRoom("13800077201", "Rita");
        String ritas = (String) server.roomOfKind(rita, "Rita Chat", 2).get("room_id");
        Intent entry = BackendRule.fromHotRow("Rita Chat", 10000);
        assertNotNull(entry);
        assertEquals(VoiceChatActivity.class.getName(), entry.getComponent().getClassName());
        FragmentActivity room = (FragmentActivity) Start.open(entry);
        Start.await(() -> RoomManager.getInstance().isLiveRoom && RoomManager.getInstance().isMeOnMic());
        Start.settle();

        // Omar invites her room from his; she accepts on the invitation by touch and k 13012 starts the PK
        String omar = (String) server.state.addAccount("13800077202", "pw", "Omar").get("user_id");
        String omars = (String) server.state.addRoom(omar, "Omar Room").get("room_id");
        server.call(omar, "api/getRoomSpanpkMatchSow", "room_id=" + ritas + "&room_id2=" + omars + "&type=1");
        Start.await(() -> BackendRule.shown(room, PKInviteDialog.class) != null);
        Start.settle();
        View invite = BackendRule.shown(room, PKInviteDialog.class).getView();
        Start.png(invite.getRootView(), new File("/tmp/leave-during-pk-invite.png"));
        Start.touchInWindow(invite.findViewById(R.id.tv_js));
        View pk = room.findViewById(R.id.pk_view);
        Start.await(100, () -> RoomManager.getInstance().isPking && pk.isShown() && Start.find(pk, "Omar Room") != null);
        Start.settle();
        Start.png(room, new File("/tmp/leave-during-pk-pk.png"));
        assertEquals(1, server.state.spanPks.get("1").get("status"));

        // she leaves her room from her host seat while the PK runs
        BackendRule.leaveFromHostSeat(room);

        // Hana turns her chat room to PK mode; Rita enters it from the home's hot row
        String hana = (String) server.state.addAccount("13800077203", "pw", "Hana").get("user_id");
        Map<String, Object> hanas = server.roomOfKind(hana, "Hana PK", 2);
        String hanaId = (String) hanas.get("room_id");
        server.call(hana, "api/getRoomEdit", "room_id=" + hanaId + "&name=&p3=&image_url=&tag_id=0&chose_room_type=2");
        assertEquals(2, hanas.get("action_type"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView[] hot = new RecyclerView[1];
        Start.await(() -> (hot[0] = main.findViewById(R.id.rvHotContent)) != null && Start.find(hot[0], "Rita Chat") != null);
        Start.settle();
        Start.await(() -> shownOrDragUp(main, Start.find(hot[0], "Hana PK"))); // below her own room and Omar's: her finger brings it up
        Start.settle();
        Start.png(main, new File("/tmp/leave-during-pk-home.png"));
        Start.touchInWindow(Start.find(hot[0], "Hana PK"));
        Intent next = Start.waitNext(main, 10000);
        assertNotNull(next);
        assertEquals(VoiceChatPKActivity.class.getName(), next.getComponent().getClassName());
        Activity pkRoom = Start.open(next);
        Start.await(() -> RoomManager.getInstance().isLiveRoom && pkRoom.findViewById(R.id.chat_user_8).findViewById(R.id.ushiv).hasOnClickListeners());
        Start.settle();
        Start.png(pkRoom, new File("/tmp/leave-during-pk-hana-pk.png"));
        assertFalse(pkRoom.isFinishing());
        assertNull(Start.waitNext(pkRoom, 500)); // she stays on this screen
        assertEquals(hanaId, RoomManager.getInstance().getmRoomBean().getRoom_id());
        assertEquals(2, RoomManager.getInstance().getmRoomBean().getAction_type());
        assertEquals(8, RoomManager.getInstance().getmRoomBean().getMicrophone().size());
        assertFalse(RoomManager.getInstance().isPking);
        Start.inWindow(pkRoom.findViewById(R.id.chat_user_1), pkRoom.findViewById(R.id.chat_user_8));
    }

    /** Whether the row's name lies whole in the window; if not, a finger's drag up by 100 px on the home's hot list. */
    private static boolean shownOrDragUp(Activity main, View name) {
        Rect r = new Rect();
        if (name != null && name.getGlobalVisibleRect(r) && r.height() == name.getHeight() && r.bottom <= 470) {
            return true;
        }
        Rect list = new Rect();
        main.findViewById(R.id.rvHotContent).getGlobalVisibleRect(list);
        float x = list.exactCenterX(), y = list.bottom - 5;
        long t = SystemClock.uptimeMillis();
        View root = main.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y - 10 * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x, y - 100, 0)); // it stops before it lifts
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, x, y - 100, 0));
        return false;
    }
}
