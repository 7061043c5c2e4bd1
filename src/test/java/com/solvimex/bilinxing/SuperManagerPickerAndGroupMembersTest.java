package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.my.union.dialog.SelectMemberDialog;
import com.solvimex.bilinxing.business.my.union.roommanager.RoomManagerHomeActivity;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.List;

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
 * By touches on the start's 320x470 window: the union president's member picker (super managers ->
 * add) and the super managers page show each row's picture, name, ID and role whole and apart (item_union_user), the
 * picker leaving out who already holds the role; the group's members page has its title bar at the top, the window's width (common_recyclerview_with_titlebar).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SuperManagerPickerAndGroupMembersTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @After
    public void stop() {
        // These singletons and static helpers outlive each test, so they are reset in the order
        // shown before the next one runs.
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }


    @Test
    public void pickerAndSuperManagersRowsShowNameIdAndRoleWhole() throws Exception {
        String me = server.signIn("13800064101", "president64");
        String ava = (String) server.state.addAccount("13800064104", "pw", "Ava").get("user_id");
        String bo = (String) server.state.addAccount("13800064102", "pw", "Bo").get("user_id");
        String cy = (String) server.state.addAccount("13800064103", "pw", "Cy").get("user_id");
        // The union's president is the signed-in user, and the three accounts are its members.
        String union = server.state.addUnion("union_64", me, ava, bo, cy);
        String roomId = (String) server.state.addRoom(me, "room_64").get("room_id");
        // A LinkedHashSet keeps insertion order and is mutable, so the manager picked later is
        // added to this same set, which the wait below reads.
        server.state.roomAdmins.put(roomId, new LinkedHashSet<>(List.of(ava))); // the add row follows the managers
        FragmentActivity managers = openManagers(union);
        RecyclerView list = managers.findViewById(R.id.rvContent);
        // The count of two is Ava's manager row followed by the add row.
        Start.await(() -> Start.find(list, "Ava") != null && list.getChildCount() == 2);
        Start.settle();
        Start.touchInWindow(list.getChildAt(1)); // the add row, after the manager
        Start.await(() -> Start.find(managers.getSupportFragmentManager().getFragments(), SelectMemberDialog.class) != null
                && Start.find(managers.getSupportFragmentManager().getFragments(), SelectMemberDialog.class).getView() != null);
        View picker = Start.find(managers.getSupportFragmentManager().getFragments(), SelectMemberDialog.class).getView();
        RecyclerView members = picker.findViewById(R.id.rvMember);
        Start.await(() -> Start.find(members, "Bo") != null && Start.find(members, "Cy") != null);
        Start.settle();
        // The screenshot is written for inspection only; nothing reads it back.
        Start.png(picker.getRootView(), new File("/tmp/super-managers-picker.png"));
        assertNull(Start.find(members, "Ava")); // already a super manager: left out of the picker
        for (String name : new String[]{"Bo", "Cy"}) {
            View r = Start.shownRow(members, name);
            // Every row view that carries content is passed, so none may overlap another.
            Start.apart(r.findViewById(R.id.ivUserHead), r.findViewById(R.id.tvUserName), r.findViewById(R.id.tvUserRole),
                    r.findViewById(R.id.tvUserId), r.findViewById(R.id.tvStatus));
            for (int id : new int[]{R.id.tvUserName, R.id.tvUserRole, R.id.tvUserId}) {
                assertTrue(name + " " + ((TextView) r.findViewById(id)).getText(), Start.whole(r.findViewById(id)));
            }
            // The row may be at most two avatar heights tall: with a 40-pixel avatar, an 81-pixel
            // row fails, which catches text wrapped onto extra lines.
            assertTrue(name + " row " + r.getHeight(), r.getHeight() <= 2 * r.findViewById(R.id.ivUserHead).getHeight());
        }
        // Touching Bo's status view picks him, and the wait needs both the server's admin set and
        // the managers list to show him.
        Start.touchInWindow(Start.shownRow(members, "Bo").findViewById(R.id.tvStatus));
        Start.await(() -> server.state.roomAdmins.get(roomId).contains(bo) && Start.find(list, "Bo") != null);
        Start.settle();
        Start.png(managers, new File("/tmp/super-managers-managers.png"));
        for (String id : new String[]{ava, bo}) {
            // Rows are found by each account's nick_name as stored on the server.
            View r = Start.shownRow(list, (String) server.state.users.get(id).get("nick_name"));
            Start.apart(r.findViewById(R.id.ivUserHead), r.findViewById(R.id.tvUserName), r.findViewById(R.id.tvUserId), r.findViewById(R.id.tvStatus));
            assertTrue(Start.whole(r.findViewById(R.id.tvUserName)) && Start.whole(r.findViewById(R.id.tvUserId)));
            // The ID line is "ID " followed by user_uid, so a uid of 1234 must read "ID 1234".
            assertEquals("ID " + server.state.users.get(id).get("user_uid"), ((TextView) r.findViewById(R.id.tvUserId)).getText().toString());
        }
    }

    @Test
    public void roomWithoutSuperManagersStillOffersTheAddRow() throws Exception {
        String me = server.signIn("13800064201", "president64b");
        String union = server.state.addUnion("union_64b", me);
        server.state.addRoom(me, "room_64b");
        FragmentActivity managers = openManagers(union);
        RecyclerView list = managers.findViewById(R.id.rvContent);
        // With no managers, the only row is the add row.
        Start.await(() -> list.getChildCount() == 1);
        Start.settle();
        Start.touchInWindow(list.getChildAt(0)); // the add row, though no one holds the role yet
        Start.await(() -> Start.find(managers.getSupportFragmentManager().getFragments(), SelectMemberDialog.class) != null);
        assertTrue(Start.find(managers.getSupportFragmentManager().getFragments(), SelectMemberDialog.class) != null);
        Start.settle();
    }

    @Test
    public void groupMembersPageHasItsTitleBarAtTheTop() throws Exception {
        String me = server.signIn("13800064401", "me64");
        String ava = (String) server.state.addAccount("13800064402", "pw", "Ava").get("user_id");
        String group = (String) server.state.addGroup(me, "friends64", ava).get("group_id");
        // The app is started from its launcher, with up to 15 seconds to reach its next screen.
        Activity main = Start.open(Start.waitNext(Start.launch(), 15000)); // the app's start: the first screen, then the home
        Start.settle();
        LauncherActivity.goToGroupDataActivity(main, group);
        // openNext opens the activity that goToGroupDataActivity started from main.
        Activity page = Start.openNext(main);
        Start.await(() -> ((RecyclerView) page.findViewById(R.id.members_recy)).getChildCount() > 0);
        Start.settle();
        // tap returns the activity that the touch on the all-members button opened.
        Activity all = Start.tap(page, page.findViewById(R.id.all_members));
        RecyclerView grid = all.findViewById(R.id.recyclerView);
        Start.await(() -> Start.find(grid, "Ava") != null);
        Start.settle();
        Start.png(all, new File("/tmp/super-managers-members.png"));
        View title = all.findViewById(R.id.title_bar);
        // The content root is padded to sit under the action bar, so the title's expected top is
        // the root's top plus that padding.
        View root = ((ViewGroup) all.findViewById(android.R.id.content)).getChildAt(0); // padded under the action bar
        Start.inWindow(title);
        // Top and width are joined into one string, so a failure reports both at once.
        assertEquals((Start.at(root).top + root.getPaddingTop()) + " " + root.getWidth(), Start.at(title).top + " " + title.getWidth());
        // The title bar must come before Ava's cell.
        Start.inOrder(true, title, Start.find(grid, "Ava"));
    }

    /** The union's rooms page, as the union's page opens it, then its first room's managers, by touch. */
    private static FragmentActivity openManagers(String union) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("union_id", union);
        // The union id goes inside a Bundle under the "bundle" extra, not as a direct extra.
        Activity home = Start.open(new Intent(RuntimeEnvironment.getApplication(), RoomManagerHomeActivity.class).putExtra("bundle", bundle));
        RecyclerView rooms = home.findViewById(R.id.rvRoomList);
        // The touch needs the manager button to be shown, because it lands at the button's place
        // in the window.
        Start.await(() -> rooms.getChildCount() > 0 && rooms.getChildAt(0).findViewById(R.id.tvRoomManager) != null
                && rooms.getChildAt(0).findViewById(R.id.tvRoomManager).isShown());
        Start.settle();
        Start.touchInWindow(rooms.getChildAt(0).findViewById(R.id.tvRoomManager));
        // The managers page must start within five seconds of the touch.
        FragmentActivity managers = (FragmentActivity) Start.open(Start.waitNext(home, 5000));
        return managers;
    }
}
