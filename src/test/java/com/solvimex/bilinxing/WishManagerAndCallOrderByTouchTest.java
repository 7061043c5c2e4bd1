/*
 * The tests do each job only by touching controls at their places in the 320x470 window and
 * waiting for the screens and the backend state to follow. dialog waits for a DialogFragment of a
 * given type to be present with its view created, and touchWord waits for a word to appear,
 * settles and then touches it; both helpers exist so a touch never lands before layout. Each test
 * seeds the BackendRule state (accounts, rooms, gifts, unions, balances), opens the entry screen
 * and checks the outcome both on the screen and in the server's maps. The teardown has to clear
 * the room, the order-chat flags and the login, because RoomManager, OrderChatManager and
 * UserManager are singletons that outlive a test.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.activity.OrderChatRoomActivity;
import com.solvimex.bilinxing.activity.RadioStationActivity;
import com.solvimex.bilinxing.business.my.union.dialog.SelectMemberDialog;
import com.solvimex.bilinxing.business.my.union.roommanager.RoomManagerHomeActivity;
import com.solvimex.bilinxing.business.room.radiostationwish.RadioStationWishActivity;
import com.solvimex.bilinxing.business.room.radiostationwish.RadioStationWishGiftSetActivity;
import com.solvimex.bilinxing.dialog.OrderChooseGenderDialog;
import com.solvimex.bilinxing.dialog.OrderChooseItemDialog;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.XingYuActivity;
import com.solvimex.bilinxing.manager.OrderChatManager;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.BackendRule;
import start.Start;

/**
 * Each job by touches at the controls' places on the start's 320x470 window: the radio
 * room's wish page opens the gift set screen from its add button; a union president adds a super manager from a room's
 * admin list; a call order placed after choosing a project and a gender carries both to the server; in the order chat
 * room two sent lines show in the list and the send control stays in the window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WishManagerAndCallOrderByTouchTest {

    /**
     * Backend state seeded by each test; the app's requests are answered from it.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        // Teardown order: the loading dialog first, then leaving the room, resetting the order
        // chat's live and waiting flags, and logging out last.
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        // Both flags are cleared in one chained assignment, so the next test starts with no order
        // chat live or waiting.
        OrderChatManager.getInstance().is_live = OrderChatManager.getInstance().is_wating = false;
        UserManager.getInstance().logout(null);
    }

    /** The dialog of the type the screen shows (waited for), once its view is there. */
    private static <T extends DialogFragment> T dialog(FragmentActivity screen, Class<T> type) throws InterruptedException {
        // Both the fragment and its view are required, because callers touch controls inside the
        // view; a fragment whose view is not yet created would have nothing to touch.
        Start.await(() -> Start.find(screen.getSupportFragmentManager().getFragments(), type) != null
                && Start.find(screen.getSupportFragmentManager().getFragments(), type).getView() != null);
        // Looked up again after the wait; the assertion names the type if it is still missing.
        T d = Start.find(screen.getSupportFragmentManager().getFragments(), type);
        assertNotNull(type.getName(), d);
        return d;
    }

    /** Touches the shown word in the view (waited for), at its place in the window. */
    private static void touchWord(View root, String word) throws InterruptedException {
        Start.await(() -> Start.find(root, word) != null);
        // Settling after the word appears lets layout finish, so the touch goes to the word's
        // final position.
        Start.settle();
        Start.touchInWindow(Start.find(root, word));
    }

    @Test
    public void wishPageAddButtonOpensTheGiftSetScreen() throws Exception {
        Map<String, Object> host = server.state.addAccount("13800058101", "pw", "host58");
        String hostId = (String) host.get("user_id");
        Map<String, Object> room = server.state.addRoom(hostId, "Radio fifty-eight");
        // The host is put among the room's members so the room counts as occupied by its owner
        // when it is entered.
        server.state.roomMembers.get((String) room.get("room_id")).add(hostId);
        Map<String, Object> gift = server.state.gifts.get(0);
        // One wish for the first gift with need_num 5, so the radio room's wish banner has a gift
        // name to show.
        server.state.radioWishes.put(hostId, new ArrayList<>(List.of(Map.of("gift_id", gift.get("gift_id"), "need_num", 5, "since", 0L))));
        BackendRule.signInForRoom(host);
        // Registers the IM receive listener before the room opens, so the room's messages reach
        // the app.
        RoogYunIMManager.getInstance().setOnReceiveMessageListener();
        // Entered from the home's hot row by the room's name, as a user would, waiting up to 10 s
        // for the row.
        RadioStationActivity radio = (RadioStationActivity) Start.open(BackendRule.fromHotRow("Radio fifty-eight", 10000));
        View wish = radio.findViewById(R.id.llRadioStationWish);
        // Waits until the room is live and the wish banner is shown before searching inside it.
        Start.await(() -> RoomManager.getInstance().isLiveRoom && wish.isShown());
        Start.settle();
        String name = (String) gift.get("name");
        Start.await(100, () -> Start.find(wish, name) != null); // the banner's page of the wish (it turns to the week's challenge too)
        Start.touchInWindow(Start.find(wish, name));
        // The touch must start the wish page; the test reads the started intent rather than
        // trusting the touch.
        Intent next = Start.waitNext(radio, 10000);
        assertEquals(RadioStationWishActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Start.open(next);
        Start.await(() -> Start.find(page.getWindow().getDecorView(), name) != null);
        Start.settle();
        Start.png(page, new File("/tmp/by-touch-wish.png"));
        // The add control on the wish page, touched where it lies in the window.
        Start.touchInWindow(page.findViewById(R.id.rootViewAdd));
        next = Start.waitNext(page, 10000);
        assertNotNull(next);
        assertEquals(RadioStationWishGiftSetActivity.class.getName(), next.getComponent().getClassName());
        // The gift set screen gets the room's id inside a "bundle" extra, under "roomId".
        assertEquals(room.get("room_id"), next.getBundleExtra("bundle").getString("roomId"));
    }

    @Test
    public void unionPresidentAddsASuperManagerFromTheAdminList() throws Exception {
        String me = server.signIn("13800058201", "president58");
        String a = (String) server.state.addAccount("13800058202", "pw", "member_a").get("user_id");
        String b = (String) server.state.addAccount("13800058203", "pw", "member_b").get("user_id");
        // A union that has the president and both members in it, so member_b can be picked later.
        String union = server.state.addUnion("union_58", me, a, b);
        String roomId = (String) server.state.addRoom(me, "room_58").get("room_id");
        // member_a starts as the room's only admin, which gives the admin list exactly one row
        // before the add row.
        server.state.roomAdmins.put(roomId, new LinkedHashSet<>(List.of(a)));
        Bundle bundle = new Bundle();
        bundle.putString("union_id", union); // as the union's page opens the rooms' page
        Activity home = Start.open(new Intent(RuntimeEnvironment.getApplication(), RoomManagerHomeActivity.class).putExtra("bundle", bundle));
        RecyclerView rooms = home.findViewById(R.id.rvRoomList);
        Start.await(() -> rooms.getChildCount() > 0 && rooms.getChildAt(0).findViewById(R.id.tvRoomManager) != null
                && rooms.getChildAt(0).findViewById(R.id.tvRoomManager).isShown()); // the room's row, not the empty list's
        Start.settle();
        Start.touchInWindow(rooms.getChildAt(0).findViewById(R.id.tvRoomManager));
        FragmentActivity managers = (FragmentActivity) Start.open(Start.waitNext(home, 5000));
        RecyclerView list = managers.findViewById(R.id.rvContent);
        // Two children are expected: the admin's row and the trailing add row.
        Start.await(() -> Start.find(list, "member_a") != null && list.getChildCount() == 2);
        Start.settle();
        Start.png(managers, new File("/tmp/by-touch-managers.png"));
        View add = list.getChildAt(1); // the trailing row, after the admin
        // The add row has no status control, which tells it apart from an admin's row.
        assertEquals(null, add.findViewById(R.id.tvStatus));
        Start.touchInWindow(add);
        View picker = dialog(managers, SelectMemberDialog.class).getView();
        Start.await(() -> Start.find(picker, "member_b") != null);
        Start.settle();
        Start.png(picker.getRootView(), new File("/tmp/by-touch-managers-pick.png"));
        RecyclerView members = picker.findViewById(R.id.rvMember);
        // Climbs from member_b's text up to the row that is a direct child of the member list, so
        // that the status control found next belongs to member_b's row and not another.
        View row = (View) Start.find(picker, "member_b").getParent();
        while (row.getParent() != members) {
            row = (View) row.getParent();
        }
        Start.touchInWindow(row.findViewById(R.id.tvStatus));
        // Waits for both effects: the server's admin set gains member_b and the manager list shows
        // member_b.
        Start.await(() -> server.state.roomAdmins.get(roomId).contains(b) && Start.find(list, "member_b") != null);
        // The set must be exactly the two members, with no one added twice or dropped.
        assertEquals(Set.of(a, b), server.state.roomAdmins.get(roomId));
    }

    @Test
    public void callOrderCarriesTheChosenProjectAndGender() throws Exception {
        String me = server.signIn("13800058301", "boss58");
        // A balance of 1000 lets the order be placed; the page shows it in its diamond count.
        server.state.setBalance(me, 1000);
        // The main activity is set up first so the order page sits above it as it would in the
        // app.
        Robolectric.buildActivity(com.solvimex.bilinxing.main.MainActivity.class).setup(); // beneath the page, as from the start
        XingYuActivity page = Robolectric.buildActivity(XingYuActivity.class).setup().get();
        // The diamond text turning to 1000 shows the page's balance request has returned.
        Start.await(() -> "1000".contentEquals(((TextView) page.findViewById(R.id.tv_diamond)).getText()));
        Start.settle();
        // The first skill type from the backend is the project the test picks by its tag name.
        Map<String, Object> skill = server.state.skillTypes.get(0);
        Start.touchInWindow(page.findViewById(R.id.tv_project));
        View projects = dialog(page, OrderChooseItemDialog.class).getView();
        touchWord(projects, (String) skill.get("tag_name"));
        Start.png(projects.getRootView(), new File("/tmp/by-touch-project.png"));
        Start.touchInWindow(projects.findViewById(R.id.tv_confirm));
        Start.touchInWindow(page.findViewById(R.id.tv_gender));
        View genders = dialog(page, OrderChooseGenderDialog.class).getView();
        touchWord(genders, page.getString(R.string.logon_actionbar_xb1)); // the second choice, id 2
        Start.png(genders.getRootView(), new File("/tmp/by-touch-gender.png"));
        Start.touchInWindow(genders.findViewById(R.id.tv_confirm));
        Start.settle();
        Start.png(page, new File("/tmp/by-touch-order.png"));
        // The confirm control may lie below the 470-pixel window, so it is scrolled into view
        // before it is touched.
        Start.scrollIntoView(page.findViewById(R.id.tv_confirm));
        Start.touchInWindow(page.findViewById(R.id.tv_confirm));
        // Placing the order adds a call to the backend's call map.
        Start.await(() -> !server.state.calls.isEmpty());
        Map<String, Object> call = server.state.calls.values().iterator().next();
        // Project and gender are compared in one string: for a skill id of 3 the expected value is
        // "3 2", 2 being the gender picked above.
        assertEquals(String.valueOf(skill.get("id")) + " 2", call.get("tag_id") + " " + call.get("gender_id"));
    }

    @Test
    public void orderChatRoomShowsTwoSentLinesAndKeepsTheSendControl() throws Exception {
        String me = server.signIn("13800058401", "boss58");
        String robber = (String) server.state.addAccount("13800058402", "pw", "robber58").get("user_id");
        server.state.setBalance(me, 1000);
        Robolectric.buildActivity(com.solvimex.bilinxing.main.MainActivity.class).setup();
        XingYuActivity page = Robolectric.buildActivity(XingYuActivity.class).setup().get();
        Start.await(() -> "1000".contentEquals(((TextView) page.findViewById(R.id.tv_diamond)).getText()));
        Start.settle();
        Start.scrollIntoView(page.findViewById(R.id.tv_confirm));
        // Places an order with the page's default choices; only the call's existence matters in
        // this test.
        Start.touchInWindow(page.findViewById(R.id.tv_confirm));
        Start.await(() -> !server.state.calls.isEmpty());
        String call = server.state.calls.keySet().iterator().next();
        server.call(robber, "api/getCallRob", "call_id=" + call); // another user robs the call
        TextView name = page.findViewById(R.id.tv_name);
        // The page shows the robber's nickname once it learns the call was robbed.
        Start.await(() -> "robber58".contentEquals(name.getText()));
        Start.settle();
        Start.scrollIntoView(page.findViewById(R.id.iv_choose));
        Start.touchInWindow(page.findViewById(R.id.iv_choose)); // the boss takes the robber
        Intent room = Start.waitNext(page, 10000);
        assertEquals(OrderChatRoomActivity.class.getName(), room.getComponent().getClassName());
        // RECORD_AUDIO is granted before the chat room opens, so the room has the permission when
        // it starts.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        OrderChatRoomActivity chat = (OrderChatRoomActivity) Start.open(room);
        // Waits until the order room's data has loaded before typing into the room.
        Start.await(() -> OrderChatManager.getInstance().getOrderRoomBean() != null);
        Start.settle();
        RecyclerView mess = chat.findViewById(R.id.recyclerview_mess);
        EditText ed = chat.findViewById(R.id.et_chat);
        // Each line is typed, sent and waited for in the list before the next one, so the two
        // sends do not overlap.
        for (String line : List.of("first line 58", "second line 58")) {
            Start.touchInWindow(ed);
            ed.setText(line);
            Start.touchInWindow(chat.findViewById(R.id.tv_fs));
            Start.await(() -> Start.find(mess, line) != null);
            Start.settle();
        }
        Start.png(chat, new File("/tmp/by-touch-orderchat.png"));
        // Both lines and the send control must lie inside the window together, so the list does
        // not push the send control off screen.
        Start.inWindow(mess, Start.find(mess, "first line 58"), Start.find(mess, "second line 58"), chat.findViewById(R.id.tv_fs));
    }
}
