/*
 * Runs room features with two accounts against BackendRule's in-memory server. The app, signed in
 * as the host, shows the screens, while the guest acts only through server.call on the same API
 * paths the app uses. Before each test, a type 3 room owned by the host is created and entered
 * through VoiceChatActivity, and then the guest joins it. After each test, the room is left
 * through the RoomManager singleton so its state does not reach the next test. The helpers lay a
 * list out at a fixed size and collect its visible texts, or find the first fragment of a type or
 * the first RecyclerView under a view.
 */
package com.solvimex.bilinxing.business.room;

import static start.Start.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.business.room.redpacket.GrabRedEnvelope;
import com.solvimex.bilinxing.business.room.setting.AdminActivity;
import com.solvimex.bilinxing.business.room.setting.AdminSzFragment;
import com.solvimex.bilinxing.business.room.setting.AdminYcFragment;
import com.solvimex.bilinxing.dialog.PaiMaiDialog;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import start.BackendRule;
import start.Start;

/**
 * Two users in one room: the host uses the app, the other user ("guest") calls the server as the app would.
 * What the guest does shows on the host's screens: the mic queue, the admin list, a red packet, a gift line;
 * and a renamed room keeps its name when the host comes in again.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomsTwoUsersTest {

    @Rule
    public final BackendRule server = new BackendRule();
    private String me;
    private String guest;
    private String roomId;
    private VoiceChatActivity room;

    @Before
    public void start() throws Exception {
        me = server.signInForRoom("5552401", "host");
        RoogYunIMManager.getInstance().setOnReceiveMessageListener();
        guest = (String) server.state.addAccount("5552402", "pw", "guest").get("user_id");
        // The guest gets a balance of 1000 so its red packet and gift calls can be paid.
        server.state.setBalance(guest, 1000);
        Map<String, Object> r = server.state.addRoom(me, "first name");
        // The room's type id 3 matches the "3" that enter passes as the room type.
        r.put("room_type", Map.of("id", 3, "type_name", ""));
        roomId = (String) r.get("room_id");
        room = enter();
        // The guest joins only after the host has entered.
        server.call(guest, "api/getRoomJoin", "room_id=" + roomId);
    }

    @After
    public void stop() {
        RoomManager.getInstance().leaveRoom(0);
    }

    private VoiceChatActivity enter() throws InterruptedException {
        return BackendRule.enterRoom(VoiceChatActivity.class, roomId, "3");
    }

    /** The texts a list shows, laid out at phone size. */
    private static List<String> rows(RecyclerView list) {
        // RecyclerView creates row views only during layout, so the list is measured and laid out
        // at 480 by 1600 first. Rows that do not fit in that height are not created and are not
        // collected.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> texts = new ArrayList<>();
        collect(list, texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        // isShown is true only when the view and all its ancestors are visible, so hidden labels
        // are left out of the texts.
        if (v instanceof TextView && v.isShown()) {
            texts.add(((TextView) v).getText().toString());
        }
        // The loop condition also checks that v is a ViewGroup, so leaf views simply end the
        // recursion.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    /**
     * Checks only the given list, not child fragments. Returns the first fragment of the type, or
     * null.
     */
    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Depth first, with the root itself checked first. A null root matches neither instanceof
     * test, so it gives null.
     */
    private static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anAdminGetsTheRoomSettingsAndABlockedUserIsTurnedAway() throws Exception {
        // Leaves the room made in @Before and enters a new room owned by the guest, with the host
        // added as its admin.
        RoomManager.getInstance().leaveRoom(0);
        Map<String, Object> r = server.state.addRoom(guest, "guest room");
        r.put("room_type", Map.of("id", 3, "type_name", ""));
        roomId = (String) r.get("room_id");
        server.state.roomAdmins.put(roomId, new java.util.HashSet<>(List.of(me)));
        VoiceChatActivity a = enter();
        com.solvimex.bilinxing.business.room.dialog.NewChatMoreDialog more = new com.solvimex.bilinxing.business.room.dialog.NewChatMoreDialog();
        more.show(a.getSupportFragmentManager());
        String settings = a.getString(R.string.room_home_lower_more_install);
        // The more dialog's list must contain the room settings entry, whose text comes from
        // room_home_lower_more_install.
        await(() -> more.getView() != null && rows(list(more.getView())).contains(settings));
        assertTrue(rows(list(more.getView())).contains(settings));
        RoomManager.getInstance().leaveRoom(0);
        // Blocking the host (id mapped to 0L) makes the next entry fail. The activity is expected
        // to finish and the host must be missing from the room's members.
        server.state.roomBlocked.put(roomId, new java.util.HashMap<>(Map.of(me, 0L)));
        // Built directly rather than through enterRoom, so the test can watch the screen finish.
        VoiceChatActivity away = Robolectric.buildActivity(VoiceChatActivity.class, new Intent()
                .putExtra("room_id", roomId).putExtra("room_Type", "3")).setup().get();
        await(away::isFinishing);
        // This reads the room's member set, which exists because the host entered this room
        // earlier in the test.
        assertTrue(away.isFinishing() && !server.state.roomMembers.get(roomId).contains(me));
    }

    @Test
    public void aMusicRoomSeatsTheGuestOnItsFifthSeat() throws Exception {
        RoomManager.getInstance().leaveRoom(0);
        Map<String, Object> r = server.state.addRoom(me, "music");
        // Type 7 rooms open in VoiceMusicActivity.
        r.put("room_type", Map.of("id", 7, "type_name", ""));
        roomId = (String) r.get("room_id");
        server.call(guest, "api/getRoomJoin", "room_id=" + roomId);
        // The guest takes microphone 5 before the host opens the room, so the seat is filled when
        // the room loads.
        server.call(guest, "api/getRoomMicroInto", "room_id=" + roomId + "&microphone_id=5");
        com.solvimex.bilinxing.activity.VoiceMusicActivity music = Robolectric.buildActivity(com.solvimex.bilinxing.activity.VoiceMusicActivity.class,
                new Intent().putExtra("room_id", roomId).putExtra("room_Type", "7")).setup().get();
        await(() -> RoomManager.getInstance().isLiveRoom);
        List<String> texts = new ArrayList<>();
        collect(music.findViewById(R.id.chat_user_5), texts);
        // The room should list 5 seats, and the texts under chat_user_5 should include the guest's
        // name.
        assertTrue(!music.isFinishing() && RoomManager.getInstance().getPtMinfos().size() == 5 && texts.contains("guest"));
    }

    @Test
    public void theMicQueueListsWhoQueued() throws Exception {
        // The guest applies for the mic queue with guard_type 0, so the queue holds exactly one
        // entry.
        server.call(guest, "api/getPTMaiApply", "room_id=" + roomId + "&guard_type=0");
        PaiMaiDialog queue = new PaiMaiDialog(roomId, true, 0, n -> { }, new ArrayList<>());
        queue.show(room.getSupportFragmentManager());
        await(() -> queue.getView() != null);
        RecyclerView rows = queue.getView().findViewById(R.id.rcv);
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(rows(rows).contains("guest"));
    }

    /** In the guest's room, I queue from the queue dialog: it then offers only to cancel, not to queue again. */
    @Test
    public void aQueuedListenerIsOfferedOnlyToCancel() throws Exception {
        // Leaves the host's room and enters a room owned by the guest, where the host is a
        // listener.
        RoomManager.getInstance().leaveRoom(0);
        Map<String, Object> r = server.state.addRoom(guest, "theirs");
        r.put("room_type", Map.of("id", 3, "type_name", ""));
        VoiceChatActivity theirs = BackendRule.enterRoom(VoiceChatActivity.class, (String) r.get("room_id"), "3");
        RoomManager.getInstance().showPMdialog(theirs.getSupportFragmentManager());
        await(() -> find(theirs.getSupportFragmentManager().getFragments(), PaiMaiDialog.class) != null
                && find(theirs.getSupportFragmentManager().getFragments(), PaiMaiDialog.class).getView() != null);
        View queue = find(theirs.getSupportFragmentManager().getFragments(), PaiMaiDialog.class).getView();
        await(() -> queue.findViewById(R.id.tv_cancel).getVisibility() == View.GONE); // the queue came, without me
        Start.settle();
        Start.resetStatics();
        // Tapping tv_btn queues the host. The dialog should then show tv_cancel and hide tv_btn.
        queue.findViewById(R.id.tv_btn).performClick();
        await(() -> queue.findViewById(R.id.tv_cancel).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, queue.findViewById(R.id.tv_btn).getVisibility());
        Start.settle();
    }

    @Test
    public void aRenamedRoomKeepsItsNameWhenEnteredAgain() throws Exception {
        boolean[] done = new boolean[1];
        // Renames the room as the signed-in host. done is a one-element array so the anonymous
        // listener can set it. error does nothing, so a failed edit leaves done false and the
        // await below does not pass.
        PublicApi.getRoomEdit(roomId, "second name", "", "", "", new ResponseListener<Object>() {
            @Override
            public void success(Object o) {
                done[0] = true;
            }

            @Override
            public void error(String msg) {
            }
        });
        await(() -> done[0]);
        RoomManager.getInstance().leaveRoom(0);
        enter();
        // The name is read from the room bean that RoomManager loaded on entering again.
        assertEquals("second name", RoomManager.getInstance().getmRoomBean().getName());
    }

    @Test
    public void anAdminShowsInTheAdminList() throws Exception {
        AdminActivity admins = Robolectric.buildActivity(AdminActivity.class).setup().get();
        await(() -> find(admins.getSupportFragmentManager().getFragments(), AdminSzFragment.class) != null
                && list(find(admins.getSupportFragmentManager().getFragments(), AdminSzFragment.class).getView()).getAdapter().getItemCount() > 0);
        RecyclerView members = list(find(admins.getSupportFragmentManager().getFragments(), AdminSzFragment.class).getView());
        // rows is called for its layout, which binds position 0. Without it
        // findViewHolderForAdapterPosition can return null.
        rows(members);
        // Tapping tv_bt_sure on the first row should leave the server with a non-empty admin set
        // for the room.
        members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_bt_sure).performClick();
        await(() -> !server.state.roomAdmins.getOrDefault(roomId, java.util.Set.of()).isEmpty());
        AdminYcFragment list = new AdminYcFragment(null);
        // AdminYcFragment is added by hand to the content view. commitNow attaches it at once so
        // its view exists for the await.
        admins.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        await(() -> list(list.getView()).getAdapter().getItemCount() == 1);
        assertTrue(rows(list(list.getView())).contains("guest"));
    }

    @Test
    public void aRedPacketShowsItsNameAndIsTakenAfterAGrab() throws Exception {
        // The guest hands out a packet named "lucky" with price 300 and count 2.
        server.call(guest, "api/postHandOutRed", "room_id=" + roomId + "&price=300&minute_pos=0&p4=1&room_type=1&condition_pos=0"
                + "&condition_id=0&name=lucky&count=2&type=0");
        GrabRedEnvelope packets = new GrabRedEnvelope();
        packets.show(room.getSupportFragmentManager());
        await(() -> packets.getView() != null);
        RecyclerView rows = packets.getView().findViewById(R.id.recyclerview);
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(rows(rows).contains("lucky"));
        // Tapping the row grabs the packet, after which the row shows the have_get_red text.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        String taken = room.getString(R.string.have_get_red);
        await(() -> rows(rows).contains(taken));
        assertTrue(rows(rows).contains(taken));
        // The expected 150 is the packet's 300 split over its count of 2.
        assertEquals(150L, server.state.users.get(me).get("diamond_balance"));
    }

    @Test
    public void aGiftShowsItsLineWithItsNameInTheOtherUsersRoomChat() throws Exception {
        // Waits until the app's gift list has loaded before the gift is sent.
        await(() -> !com.solvimex.bilinxing.ErBanApp.instance.getGiftListbean(true).getList().isEmpty());
        // "%23" is the URL encoding of '#', which follows the host's id in to_user_ids.
        server.call(guest, "api/getGiftGive", "type=1&room_id=" + roomId + "&to_user_ids=" + me + "%23&gift_id=2&num=1");
        // RoomManager.mChatMessgs is a static list of chat items; the gift line arrives as a
        // RoomImChatItem.
        await(() -> RoomManager.mChatMessgs.stream().anyMatch(m -> m instanceof com.solvimex.bilinxing.business.room.items.RoomImChatItem));
        RecyclerView chat = room.findViewById(R.id.srv_image);
        // Scrolling to the last message puts the gift line among the rows that rows() lays out.
        chat.scrollToPosition(RoomManager.mChatMessgs.size() - 1);
        assertTrue(rows(chat).stream().anyMatch(t -> t.contains("guest") && t.contains("gift_2")));
        // One gift_id 2 is expected to raise the host's charm balance to 100.
        assertEquals(100L, server.state.users.get(me).get("charm_balance"));
    }
}
