/*
 * Robolectric tests that drive the app's screens against the backend that BackendRule holds. Each
 * test seeds server.state with accounts, unions, rooms, medals or balances, then opens activities
 * and clicks their views. It then checks what the views show or what the backend recorded. Other
 * users act through server.call, so the app sees their actions as it would from the server. The
 * list helper lays a RecyclerView out at a fixed size so its rows exist before cell looks them up,
 * and count walks a view tree to tally matching texts.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Start.await;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.activity.IMConversationActivity;
import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.activity.VoiceChatPKActivity;
import com.solvimex.bilinxing.activity.VoiceMusicActivity;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.login.BasicDataNewActivity;
import com.solvimex.bilinxing.business.login.J2PhoneLoginTest;
import com.solvimex.bilinxing.business.message.SendPrivateRedPacketActivity;
import com.solvimex.bilinxing.business.my.medal.NewMedalActivity;
import com.solvimex.bilinxing.business.my.medal.WearDialog;
import com.solvimex.bilinxing.business.my.union.dialog.SelectMemberDialog;
import com.solvimex.bilinxing.business.my.union.roommanager.RoomManagerHomeActivity;
import com.solvimex.bilinxing.business.onetoone.FindOneToOneActivity;
import com.solvimex.bilinxing.business.onetoone.OneToOneChatActivity;
import com.solvimex.bilinxing.business.onetoone.OneToOneManger;
import com.solvimex.bilinxing.business.room.dialog.SelectModeDialog;
import com.solvimex.bilinxing.dialog.AgeDialog;
import com.solvimex.bilinxing.dialog.PrintAccountPwdDIalog;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.main.my.NewMyCenterFragement;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imlib.model.Conversation;
import start.BackendRule;
import start.Start;

/**
 * The head picked on the profile shows on the me tab; a worn medal in the worn row; the union's
 * members to pick a super manager from; the mics of taken seats open after "open all"; a PK-mode music room re-entered;
 * the 1:1 evaluation names the other after an early leave; a private red packet's card in the open chat.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadMedalSeatsMeetAndRedCardTest {

    /**
     * Each test gets its own backend, whose state the test fills in before opening screens and
     * reads back in its assertions.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    /**
     * Runs before every test, ahead of the first click of that test.
     */
    @Before
    public void releaseClicks() throws Exception {
        J2PhoneLoginTest.releaseClickDebouncer(); // an earlier test's last click may have left ButterKnife's debouncer shut
    }

    /**
     * Measures and lays the list out at exactly 480x1600 on every call, so rows whose data arrived
     * since the last call get bound to view holders; without a layout pass
     * findViewHolderForAdapterPosition has nothing to return.
     */
    private static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** The view with this id in the laid-out row of the list (a row the data drew, not the empty layout), or null. */
    private static View cell(View root, int listId, int position, int id) {
        // Null both while the row is not yet bound and when the row has no view with this id,
        // which is why callers poll it with await before using it.
        RecyclerView.ViewHolder row = list(root, listId).findViewHolderForAdapterPosition(position);
        return row == null ? null : row.itemView.findViewById(id);
    }

    @Test
    public void headMedalAndUnionMembersShowOnTheirScreens() throws Exception {
        // A fresh account whose birthday is set to 0L before it signs in, so the basic-data screen
        // is what the test fills in.
        Map<String, Object> fresh = server.state.addAccount("5553901", "pw", "5553901");
        fresh.put("birthday", 0L);
        String me = BackendRule.signIn(fresh);
        // Built and set up directly through Robolectric, with the "register" extra set to "4".
        Activity basic = Robolectric.buildActivity(BasicDataNewActivity.class, new Intent().putExtra("register", "4")).setup().get();
        ((EditText) basic.findViewById(R.id.clear_edit_nick_name)).setText("new_nick");
        basic.findViewById(R.id.tv_gender).performClick();
        // The age picker is a fragment dialog, so the test waits for it to attach before reaching
        // tv_y through its Dialog.
        await(() -> Start.find(((FragmentActivity) basic).getSupportFragmentManager().getFragments(), AgeDialog.class) != null);
        Start.find(((FragmentActivity) basic).getSupportFragmentManager().getFragments(), AgeDialog.class).getDialog().findViewById(R.id.tv_y).performClick();
        // Lets the age choice take effect before the next picker opens.
        Start.idle(100);
        basic.findViewById(R.id.tv_sge).performClick();
        // The dialog opened by tv_sge is read as the latest dialog, so this line must follow that
        // click with no other dialog opened in between.
        ShadowDialog.getLatestDialog().findViewById(R.id.tx_finish).performClick();
        Start.idle(100);
        // Submits the form; the activity it starts is opened and cast to MainActivity.
        basic.findViewById(R.id.cellBtn).performClick();
        MainActivity main = (MainActivity) Start.open(Start.waitNext(basic, 5000));
        // Switches to the tab whose fragment is NewMyCenterFragement, where the head image is
        // checked.
        main.findViewById(R.id.ll_mian_xw).performClick();
        await(() -> Start.find(main.getSupportFragmentManager().getFragments(), NewMyCenterFragement.class) != null);
        ImageView head = Start.find(main.getSupportFragmentManager().getFragments(), NewMyCenterFragement.class).getView().findViewById(R.id.iv_us);
        // The drawable is set only once the head image has loaded, so the assertion waits on it
        // first.
        await(() -> head.getDrawable() != null);
        assertTrue(head.getDrawable() != null);

        // a won medal, worn on the medal wall, shows in the worn row (before it, only the add button)
        server.state.medals.put(me, List.of(new HashMap<>(Map.of("medal_id", "1", "medal_name", "medal_a", "is_enabled", 1, "big_img", "", "big_gray_img", ""))));
        // The medal screen reads its user id from a Bundle passed under the "bundle" extra, not
        // from a plain string extra.
        Bundle bundle = new Bundle();
        bundle.putString("user_id", me);
        NewMedalActivity wall = (NewMedalActivity) Start.open(new Intent(RuntimeEnvironment.getApplication(), NewMedalActivity.class).putExtra("bundle", bundle));
        // Row 0 counts as drawn only when it holds tv_name, meaning the medal's data has been
        // bound to it.
        await(() -> cell(wall.getWindow().getDecorView(), R.id.recyclerview, 0, R.id.tv_name) != null);
        // Tapping the medal opens the WearDialog; its tvBtn wears the medal.
        list(wall.getWindow().getDecorView(), R.id.recyclerview).findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> Start.find(wall.getSupportFragmentManager().getFragments(), WearDialog.class) != null);
        Start.find(wall.getSupportFragmentManager().getFragments(), WearDialog.class).getView().findViewById(R.id.tvBtn).performClick();
        RecyclerView worn = wall.findViewById(R.id.rvCurrentWear);
        // The worn row goes from one item to two only after the wear request completes.
        await(() -> worn.getAdapter().getItemCount() == 2);
        assertEquals(2, worn.getAdapter().getItemCount());

        // the union's rooms: my room's managers; the add row lists my union's other members, not yet managers, to pick a super manager
        String a = (String) server.state.addAccount("5553902", "pw", "member_a").get("user_id");
        String b = (String) server.state.addAccount("5553903", "pw", "member_b").get("user_id");
        server.state.addUnion("union_39", me, a, b);
        String roomId = (String) server.state.addRoom(me, "room_39").get("room_id");
        // A LinkedHashSet keeps insertion order, and the assertions at the end read it to see that
        // b was added.
        server.state.roomAdmins.put(roomId, new java.util.LinkedHashSet<>(List.of(a)));
        Activity home = Start.open(new Intent(RuntimeEnvironment.getApplication(), RoomManagerHomeActivity.class));
        // The room list's first row is room_39, and its tvRoomManager opens the managers screen.
        await(() -> cell(home.getWindow().getDecorView(), R.id.rvRoomList, 0, R.id.tvRoomManager) != null);
        cell(home.getWindow().getDecorView(), R.id.rvRoomList, 0, R.id.tvRoomManager).performClick();
        FragmentActivity managers = (FragmentActivity) Start.open(Start.waitNext(home, 3000));
        // Position 1 is the add row after the one existing manager, member_a. Before the pick the
        // list holds 2 items; after it, 3.
        await(() -> list(managers.getWindow().getDecorView(), R.id.rvContent).findViewHolderForAdapterPosition(1) != null);
        list(managers.getWindow().getDecorView(), R.id.rvContent).findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> Start.find(managers.getSupportFragmentManager().getFragments(), SelectMemberDialog.class) != null);
        View dialog = Start.find(managers.getSupportFragmentManager().getFragments(), SelectMemberDialog.class).getView();
        await(() -> cell(dialog, R.id.rvMember, 0, R.id.tvStatus) != null);
        assertEquals(1, list(dialog, R.id.rvMember).getAdapter().getItemCount()); // member_a, a manager already, is left out
        assertEquals("member_b", ((TextView) cell(dialog, R.id.rvMember, 0, R.id.tvUserName)).getText().toString());
        // Tapping member_b's status makes him a manager of the room.
        cell(dialog, R.id.rvMember, 0, R.id.tvStatus).performClick();
        // Waits for both sides: the backend's admin set holds b, and the screen's list has grown
        // from 2 to 3.
        await(() -> server.state.roomAdmins.get(roomId).contains(b) && list(managers.getWindow().getDecorView(), R.id.rvContent).getAdapter().getItemCount() == 3);
        assertEquals(3, list(managers.getWindow().getDecorView(), R.id.rvContent).getAdapter().getItemCount());
    }

    @Test
    public void seatsShowTheirMicsAndAPkModeMusicRoomOpensAgain() throws Exception {
        // Signs in as a room host; the IM message listener is registered before the room is
        // entered.
        String me = server.signInForRoom("5553911", "me");
        RoogYunIMManager.getInstance().setOnReceiveMessageListener();
        String bob = (String) server.state.addAccount("5553912", "pw", "bob").get("user_id");
        Map<String, Object> r = server.state.addRoom(me, "mine");
        // Room type id 3 matches the "3" passed to enterRoom.
        r.put("room_type", Map.of("id", 3, "type_name", ""));
        String roomId = (String) r.get("room_id");
        VoiceChatActivity room = BackendRule.enterRoom(VoiceChatActivity.class, roomId, "3");
        // bob joins the room and takes microphone 1 through the backend, so seat chat_user_1
        // should show his name.
        server.call(bob, "api/getRoomJoin", "room_id=" + roomId);
        server.call(bob, "api/getRoomMicroInto", "room_id=" + roomId + "&microphone_id=1");
        View seat = room.findViewById(R.id.chat_user_1);
        View mic = seat.findViewById(R.id.i_mkf);
        await(() -> "bob".contentEquals(((TextView) seat.findViewById(R.id.tv_name)).getText()));
        // The same menu entry toggles: the first tap shuts all mics and the second opens them
        // again.
        String all = room.getString(R.string.room_home_lower_more_voice_shut);
        BackendRule.tap(BackendRule.morePanel(room), all); // all mics shut: the seats, then the room's volume_closed that the next menu reads
        // In this test i_mkf is visible while the mics are shut and GONE once they open again.
        await(() -> mic.getVisibility() == View.VISIBLE && RoomManager.getInstance().getmRoomBean().getVolume_closed() == 1);
        BackendRule.tap(BackendRule.morePanel(room), all); // and open again
        // r is the backend's room record; comparing with Integer 0 through equals fails while the
        // field is unset or null.
        await(() -> Integer.valueOf(0).equals(r.get("volume_closed")) && mic.getVisibility() == View.GONE);
        assertEquals(View.GONE, mic.getVisibility());
        // Leaves the first room so RoomManager's room bean is for the music room from here on.
        RoomManager.getInstance().leaveRoom(0);

        // a music room (type 7) set to PK mode in its settings opens on the PK screen again, with its eight seats
        Map<String, Object> music = server.state.addRoom(me, "music");
        music.put("room_type", Map.of("id", 7, "type_name", ""));
        String musicId = (String) music.get("room_id");
        VoiceMusicActivity first = BackendRule.enterRoom(VoiceMusicActivity.class, musicId, "7");
        // Opens the room settings from the music screen; the started activity is taken from the
        // shadow's next started activity.
        LauncherActivity.goToRoomSettingActivity(first, "");
        FragmentActivity settings = (FragmentActivity) Start.open(shadowOf(first).getNextStartedActivity());
        settings.findViewById(R.id.rl_room_type_open).performClick();
        // Gives SelectModeDialog time to attach; find is called without an await, so it relies on
        // this idle.
        Start.idle(10);
        Start.find(settings.getSupportFragmentManager().getFragments(), SelectModeDialog.class).getView().findViewById(R.id.tvModePK).performClick();
        // The PK flag is read from RoomManager's current room bean once the mode change has gone
        // through.
        await(() -> RoomManager.getInstance().getmRoomBean().getPk_opened() == 1);
        RoomManager.getInstance().leaveRoom(0);
        // The same music room, type "7", is entered with the PK screen class. It must stay open
        // and hold eight microphones.
        VoiceChatPKActivity again = BackendRule.enterRoom(VoiceChatPKActivity.class, musicId, "7");
        Start.settle();
        assertFalse(again.isFinishing());
        assertEquals(8, RoomManager.getInstance().getmRoomBean().getMicrophone().size());
        RoomManager.getInstance().leaveRoom(0);
    }

    @Test
    public void theMeetNamesTheOtherAndTheChatShowsTheCardAsSent() throws Exception {
        String me = server.signInForRoom("5553921", "me");
        RoogYunIMManager.getInstance().setOnReceiveMessageListener();
        String other = (String) server.state.addAccount("5553922", "pw", "partner").get("user_id");
        // Putting the partner in the waiting set is what lets the find screen match him.
        server.state.meetWaiting.add(other);
        Activity find = Robolectric.buildActivity(FindOneToOneActivity.class).setup().get();
        // The intent that the find screen starts within 5000 ms is what builds the chat screen.
        Activity chat = Robolectric.buildActivity(OneToOneChatActivity.class, Start.waitNext(find, 5000)).setup().get();
        server.call(other, "api/getMeetLeave", "room_id=" + OneToOneManger.getInstance().getmRoomId()); // at once, before a second beat
        // The partner's leave closes the chat; the screen it starts next carries the partner's
        // name under "smr_name".
        await(chat::isFinishing);
        assertEquals("partner", shadowOf(chat).getNextStartedActivity().getStringExtra("smr_name"));

        // a private red packet sent from the open chat shows its card there
        server.state.setBalance(me, 1000);
        // This password is what the test later types into the first box of the password dialog.
        server.state.accountPasswords.put(me, "123456");
        RoogYunIMManager.getInstance().startConversation(RuntimeEnvironment.getApplication(), Conversation.ConversationType.PRIVATE, other, "t", null);
        // A one-slot array, because the lambda passed to await cannot assign a local variable.
        Intent[] open = new Intent[1];
        // Polls until starting the conversation has launched an activity, and keeps the intent for
        // building it.
        await(10, () -> (open[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        IMConversationActivity conversation = Robolectric.buildActivity(IMConversationActivity.class, open[0]).setup().get();
        // Lets the conversation screen load before its send-red-packet entry is searched for by
        // its label text.
        Start.idle(100);
        String red = conversation.getString(R.string.red_send);
        // Finds the entry by its visible string R.string.red_send rather than by id, then clicks
        // it.
        Start.click(Start.find(conversation.getWindow().getDecorView(), red));
        SendPrivateRedPacketActivity send = (SendPrivateRedPacketActivity) Start.open(Start.waitNext(conversation, 3000));
        ((EditText) send.findViewById(R.id.et_num)).setText("100");
        ((EditText) send.findViewById(R.id.et_content)).setText("red_39");
        // Confirming asks for the account password in a PrintAccountPwdDIalog.
        send.findViewById(R.id.tv_confirm).performClick();
        await(() -> Start.find(send.getSupportFragmentManager().getFragments(), PrintAccountPwdDIalog.class) != null);
        ((EditText) Start.find(send.getSupportFragmentManager().getFragments(), PrintAccountPwdDIalog.class).verificationCodeView.getChildAt(0)).setText("123456");
        // The send screen finishes once the password is entered and the packet is paid.
        await(send::isFinishing);
        // Exactly one match is expected: a single card for the sent packet.
        await(() -> count(conversation.getWindow().getDecorView(), R.id.tv_name, "red_39") > 0);
        assertEquals(1, count(conversation.getWindow().getDecorView(), R.id.tv_name, "red_39"));
    }

    /** How many views with this id under v show text containing the given text. */
    private static int count(View v, int id, String text) {
        // Counts 1 for this view when its id matches, it is a TextView and its text contains the
        // given text, then adds the counts of all its descendants. For example, two rows each
        // holding a tv_name with "red_39" give 2. A matching id on a view that is not a TextView
        // adds nothing.
        int n = v.getId() == id && v instanceof TextView && ((TextView) v).getText().toString().contains(text) ? 1 : 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += count(((ViewGroup) v).getChildAt(i), id, text);
            }
        }
        return n;
    }
}
