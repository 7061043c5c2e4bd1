/*
 * Robolectric screen tests on SDK 35 with native graphics. They seed the backend held by
 * BackendRule, open screens, wait for the served data to appear, and write a PNG of each screen
 * under target/. They then use Start.apart on the filled views and Start.touch at a view's centre,
 * checking with Start.nextName which activity that touch starts. The PK test repeats one flow for
 * four room screens and leaves each room before entering the next. The find helper searches nested
 * fragment managers, and titles collects a home's pager tabs in view-tree order.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.activity.EmplyChatActivity;
import com.solvimex.bilinxing.activity.RadioStationActivity;
import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.activity.VoiceChatHeatActivity;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.business.bangdan.NewFhBangActivity;
import com.solvimex.bilinxing.business.onetoone.FindOneToOneActivity;
import com.solvimex.bilinxing.business.splash.FirstActivity;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.main.MainActivity;
import com.solvimex.bilinxing.main.friendsplaying.FriendsPlayingDialog;
import com.solvimex.bilinxing.main.homefix.HomeFragment;
import com.solvimex.bilinxing.main.homefix.HomeHuodongFragment;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.widget.PkChoeseWhiteDialog;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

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
 * On the start's 320x470 window: the views that the server's answers fill lie inside their window
 * with a size and apart from each other, and a touch at a view's centre reaches it: the home's activities rows, the
 * friends playing dialog's second friend and his room button, the rankings podium's three, the 1:1 meet's partner
 * and timer, a running cross-room PK's view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFriendsPodiumMeetAndPkShownTest {

    /**
     * Each test gets its own backend, whose state it seeds before opening screens.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    /**
     * After each test, stops the loading dialog, leaves any room and logs out, because these
     * managers are reached through getInstance.
     */
    @After
    public void stop() {
        // Stops the loading dialog before the room is left and the user is logged out.
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void homeActivitiesRowsAndFriendsPlayingRowsShowAndTakeTouches() throws Exception {
        // The follow set is created empty here and filled with ann and bob in the loop below.
        String me = server.signIn("13800000401", "me");
        server.state.follows.put(me, new HashSet<>());
        for (String name : new String[]{"ann", "bob"}) { // two followed users, each in a room of his own
            String id = (String) server.state.addAccount(name.equals("ann") ? "13800000402" : "13800000403", "pw", name).get("user_id");
            server.state.follows.get(me).add(id);
            // Adds the user's own room and puts him among its members.
            server.state.roomMembers.get((String) server.state.addRoom(id, name + "'s room").get("room_id")).add(id);
            for (Map<String, Object> ad : server.state.roomAds) { // the hot and the common activity open ann's and bob's homes
                // The ad at position 7 goes to ann and the one at 8 to bob: outside is set to 2
                // and url to that user's id.
                if (ad.get("position").equals(name.equals("ann") ? 7 : 8)) {
                    ad.put("outside", 2);
                    ad.put("url", id);
                }
            }
        }
        // Cleared before the launch that leads to MainActivity.
        FirstActivity.is_begain = false;
        MainActivity main = (MainActivity) Start.open(Start.waitNext(Start.launch(), 5000));
        FragmentManager fm = main.getSupportFragmentManager();
        // The home fragment may sit inside another fragment, so the nested find is used.
        Start.await(() -> find(fm, HomeFragment.class) != null);
        List<View> tabs = new java.util.ArrayList<>();
        // Tabs are gathered depth first; the fourth, index 3, opens HomeHuodongFragment.
        titles(find(fm, HomeFragment.class).getView(), tabs);
        tabs.get(3).performClick();
        Start.await(() -> find(fm, HomeHuodongFragment.class) != null);
        RecyclerView rows = find(fm, HomeHuodongFragment.class).getView().findViewById(R.id.rvHuodong);
        // Waits for at least two rows, and for the hot row's nested list in row 0 to have a child.
        Start.await(() -> rows.getChildCount() > 1 && ((RecyclerView) rows.getChildAt(0).findViewById(R.id.rvHuodongHot)).getChildCount() > 0);
        Start.settle();
        png(main, "home-activities");
        // hot is the first picture in row 0's nested list; common is in row 1.
        View hot = ((RecyclerView) rows.getChildAt(0).findViewById(R.id.rvHuodongHot)).getChildAt(0).findViewById(R.id.ivHuodongHot);
        View common = rows.getChildAt(1).findViewById(R.id.ivHuodongCommon);
        Start.apart(hot, common);
        Start.touch(hot);
        assertEquals("UserHomeActivity", Start.nextName(main));
        Start.touch(common);
        assertEquals("UserHomeActivity", Start.nextName(main));

        // Back on the first tab, where the friends-playing entry lives.
        tabs.get(0).performClick();
        View enter = main.findViewById(R.id.clFriendsListEnter);
        Start.await(enter::isShown);
        Start.touch(enter);
        Start.await(() -> find(fm, FriendsPlayingDialog.class) != null);
        FriendsPlayingDialog dialog = (FriendsPlayingDialog) find(fm, FriendsPlayingDialog.class);
        RecyclerView friends = dialog.getView().findViewById(R.id.rvFriendsList);
        // Needs at least two friends laid out, since the second friend's row is touched.
        Start.await(() -> friends.getChildCount() > 1);
        Start.settle();
        png(dialog.getDialog().getWindow().getDecorView(), "friends");
        View first = friends.getChildAt(0), second = friends.getChildAt(1);
        // Both rows' names and status buttons must lie apart from each other.
        Start.apart(first.findViewById(R.id.tv_name), first.findViewById(R.id.tvStatus), second.findViewById(R.id.tv_name), second.findViewById(R.id.tvStatus));
        Start.touch(second.findViewById(R.id.tvStatus));
        assertEquals("RadioStationActivity", Start.nextName(main)); // bob's room, of type 1
    }

    @Test
    public void rankingPodiumShowsTheFirstThreeApart() throws Exception {
        // Four accounts with charm 900, 800, 700 and 600. The loop leaves me at rank_d, so the
        // account signed in is the fourth.
        Map<String, Object> me = null;
        String[] names = {"rank_a", "rank_b", "rank_c", "rank_d"};
        for (int i = 0; i < names.length; i++) {
            me = server.state.addAccount("1380000041" + i, "pw", names[i]);
            me.put("charm_balance", 900 - 100 * i);
        }
        BackendRule.signIn(me);
        // Opens the rankings with TYPE_BD false.
        Activity bang = Start.open(new Intent(RuntimeEnvironment.getApplication(), NewFhBangActivity.class).putExtra("TYPE_BD", false));
        // rank_c appearing means the third place has been filled.
        Start.await(() -> Start.texts(bang).contains("rank_c"));
        Start.settle();
        png(bang, "podium");
        View cell = bang.findViewById(R.id.headerUserCell);
        Start.apart(cell.findViewById(R.id.ivFirst), cell.findViewById(R.id.ivSecond), cell.findViewById(R.id.ivThird),
                cell.findViewById(R.id.tvFirstName), cell.findViewById(R.id.tvSecondName), cell.findViewById(R.id.tvThirdName),
                cell.findViewById(R.id.tvSecondNum), cell.findViewById(R.id.tvThirdNum));
        // Touching the third avatar must open that user's home.
        Start.touch(cell.findViewById(R.id.ivThird));
        assertEquals("UserHomeActivity", Start.nextName(bang));
    }

    @Test
    public void meetRoomShowsThePartnerAndTheTimer() throws Exception {
        String me = server.signIn("13800000421", "meet_user");
        // Sets 1000 diamonds, then signs in for rooms with the same user map.
        server.state.setBalance(me, 1000);
        BackendRule.signInForRoom(server.state.users.get(me));
        RoogYunIMManager.getInstance().setOnReceiveMessageListener();
        server.state.meetWaiting.add((String) server.state.addAccount("13800000422", "pw", "partner").get("user_id"));
        Activity find = Start.open(new Intent(RuntimeEnvironment.getApplication(), FindOneToOneActivity.class));
        Activity chat = Start.open(Start.waitNext(find, 5000));
        android.widget.TextView partner = chat.findViewById(R.id.tv_smr), time = chat.findViewById(R.id.tv_time);
        Start.await(() -> "partner".contentEquals(partner.getText()) && time.getText().length() > 0);
        Start.touch(chat.findViewById(R.id.iv_yd_1)); // the guide's two steps
        Start.touch(chat.findViewById(R.id.iv_yd_2));
        // Lets the guide close before the screenshot and the layout checks.
        Start.idle(100);
        png(chat, "meet");
        Start.apart(partner, time, chat.findViewById(R.id.iv_smr), chat.findViewById(R.id.iv_w), chat.findViewById(R.id.iv_gift),
                chat.findViewById(R.id.iv_xz), chat.findViewById(R.id.iv_bm), chat.findViewById(R.id.iv_jy), chat.findViewById(R.id.iv_close));
        // Touching the gift spends diamonds; the balance drops from 1000 to 990.
        Start.touch(chat.findViewById(R.id.iv_gift));
        Start.await(() -> ((Number) server.state.users.get(me).get("diamond_balance")).longValue() < 1000);
        assertEquals(990L, server.state.users.get(me).get("diamond_balance"));
    }

    @Test
    public void aRunningCrossRoomPkShowsItsViewInEachRoomScreen() throws Exception {
        String me = server.signInForRoom("5554001", "me");
        String bob = (String) server.state.addAccount("5554002", "pw", "bob").get("user_id");
        RoogYunIMManager.getInstance().setOnReceiveMessageListener();
        // the room screens holding a PK view: a room of type 3, 1 (radio), 14, and of type 3 in heart mode
        Object[][] screens = {{VoiceChatActivity.class, 3, 0}, {RadioStationActivity.class, 1, 0}, {EmplyChatActivity.class, 14, 0},
                {VoiceChatHeatActivity.class, 3, 1}};
        // Each screen gets a fresh pair of rooms. heart_opened is 1 only for the heart-mode case,
        // where screen[2] is 1.
        for (Object[] screen : screens) {
            Map<String, Object> mine = server.state.addRoom(me, "mine");
            mine.put("room_type", Map.of("id", screen[1], "type_name", ""));
            mine.put("action_type", screen[2]);
            mine.put("heart_opened", screen[2].equals(1) ? 1 : 0);
            String other = (String) server.state.addRoom(bob, "other").get("room_id"), roomId = (String) mine.get("room_id");
            @SuppressWarnings("unchecked")
            androidx.fragment.app.FragmentActivity room = BackendRule.enterRoom((Class<androidx.fragment.app.FragmentActivity>) screen[0], roomId, String.valueOf(screen[1]));
            // The request goes out through the app's API with empty callbacks; its effect is
            // checked through the PkChoeseWhiteDialog that appears.
            PublicApi.getRoomSpanpkMatchSow(other, roomId, "1", new ResponseListener<Object>() {
                @Override
                public void success(Object o) {
                }

                @Override
                public void error(String msg) {
                }
            });
            Start.await(() -> Start.find(room.getSupportFragmentManager().getFragments(), PkChoeseWhiteDialog.class) != null);
            // bob accepts using the id held by RoomManager, so this call must wait until the
            // dialog above has appeared.
            server.call(bob, "api/getRoomSpanpkMatchAccept", "spanpk_id=" + RoomManager.getInstance().mSpanpkId);
            View pk = room.findViewById(R.id.pk_view);
            // The right-hand title shows the other room's name once the PK is running.
            Start.await(() -> "other".contentEquals(((android.widget.TextView) pk.findViewById(R.id.tv_room_y_title)).getText()));
            // Idles and settles so the PK view is drawn before the screenshot.
            Start.idle(1500);
            Start.settle();
            png(room, "pk-" + ((Class<?>) screen[0]).getSimpleName());
            Start.apart(pk);
            Start.apart(pk.findViewById(R.id.tv_room_z_title), pk.findViewById(R.id.tv_room_y_title), pk.findViewById(R.id.tv_z_num), pk.findViewById(R.id.tv_y_num));
            // Leaves and finishes this room, settling after each step, before the next screen
            // enters its own room.
            RoomManager.getInstance().leaveRoom(0);
            Start.settle();
            room.finish();
            Start.settle();
        }
    }

    /**
     * Depth-first search through each fragment and its child fragments. Fragments without a view
     * are skipped along with their children. Returns the first match, or null if none is found.
     */
    private static Fragment find(FragmentManager fm, Class<?> c) {
        for (Fragment f : fm.getFragments()) {
            Fragment in = f.getView() == null ? null : c.isInstance(f) ? f : find(f.getChildFragmentManager(), c);
            if (in != null) {
                return in;
            }
        }
        return null;
    }

    /**
     * Adds each CommonPagerTitleView in depth-first order, so list index follows on-screen tab
     * order within the tree.
     */
    private static void titles(View v, List<View> out) {
        if (v instanceof CommonPagerTitleView) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            titles(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Writes target/served-<name>.png for an activity.
     */
    private static void png(Activity screen, String name) throws Exception {
        Start.png(screen, new File("target/served-" + name + ".png"));
    }

    /** Draws a window's root (a dialog's) into a PNG under target/. */
    private static void png(View root, String name) throws Exception {
        Start.png(root, new File("target/served-" + name + ".png"));
    }
}
