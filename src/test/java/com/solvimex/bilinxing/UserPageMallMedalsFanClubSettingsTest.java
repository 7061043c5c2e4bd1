/*
 * Five tests each sign in through the backend rule, seed its state, and open one screen. Each then
 * checks that the views under test lie in the window and that touching them takes effect: a follow
 * is recorded, a tab is selected, a price is filled in, a dialog fragment is added, or a named
 * screen is started. The scrollTo helper moves the enclosing ScrollView so that a view is brought
 * up before it is checked. The two png overloads write screenshots under target/. Teardown resets
 * the loading dialog, room and user singletons after every test.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.activity.RadioStationActivity;
import com.solvimex.bilinxing.activity.RoomManagerActivity;
import com.solvimex.bilinxing.activity.VoiceChatActivity;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.homepage.UserHomeActivity;
import com.solvimex.bilinxing.business.my.mall.AttireActivity;
import com.solvimex.bilinxing.business.my.mall.MallFragment;
import com.solvimex.bilinxing.business.my.medal.NewMedalActivity;
import com.solvimex.bilinxing.business.room.dialog.SelectModeDialog;
import com.solvimex.bilinxing.business.room.radiostationfanclub.FanClubDialog;
import com.solvimex.bilinxing.business.room.radiostationfanclub.FanClubFragment;
import com.solvimex.bilinxing.helper.loading.LoadingDialog;
import com.solvimex.bilinxing.manager.RoogYunIMManager;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.manager.room.RoomManager;
import com.solvimex.bilinxing.widget.BaseSystemTitleDialog;

import java.io.File;
import java.util.HashMap;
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
 * On the start's 320x470 window: what the user must see or tap lies whole in the window (or in
 * a part that scrolls, scrolled to it) and a touch at its centre reaches its listener: the user page's follow, chat,
 * edit and tab pages; the dress-up mall's goods; the worn medals and the add slot; the fan club's non-member and
 * member panels; the room settings' labelled rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserPageMallMedalsFanClubSettingsTest {

    /**
     * Each test seeds its state before the screen under test opens.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    /**
     * This runs after each test, failed ones included, so a room entered or a user signed in does
     * not carry over.
     */
    @After
    public void stop() {
        LoadingDialog.stop();
        RoomManager.getInstance().leaveRoom(0);
        UserManager.getInstance().logout(null);
    }

    @Test
    public void userPageShowsFollowChatEditAndItsTabPages() throws Exception {
        // The signed-in user's id is used below to check the follow and to open the user's own
        // page.
        String me = server.signIn("13800004401", "me44");
        String ann = (String) server.state.addAccount("13800004402", "pw", "ann44").get("user_id");
        Activity page = Start.open(new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra(UserHomeActivity.USER_CODE, ann));
        TextView name = page.findViewById(R.id.tv_name);
        View follow = page.findViewById(R.id.tv_gz), chat = page.findViewById(R.id.tv_lt);
        // The other user's name must load and the chat button must show before anything is
        // measured.
        Start.await(() -> "ann44".contentEquals(name.getText()) && chat.isShown());
        Start.settle();
        png(page, "user");
        Start.inWindow(name, follow, chat);
        // The touch has reached its listener once the other user's id is in the signed-in user's
        // follow set; getOrDefault covers the time before any follow exists.
        Start.touch(follow);
        Start.await(() -> server.state.follows.getOrDefault(me, Set.of()).contains(ann));
        assertTrue(server.state.follows.get(me).contains(ann));

        View tabs = page.findViewById(R.id.mag_title), info = page.findViewById(R.id.src); // the info tab's list
        // The tab strip has to be scrolled up before it can be checked in the window.
        scrollTo(tabs);
        png(page, "user-tabs");
        Start.inWindow(tabs, info);
        // The info tab's list must hold rows, not just an empty frame.
        assertTrue(((RecyclerView) info).getChildCount() > 0);
        View feed = Start.find(tabs, page.getString(R.string.me_personal_homepage_dongtai)); // the dynamics tab's title
        Start.inWindow(feed);
        Start.touch(feed);
        // Touching the dynamics title must select index 1 of the pager.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.viewPager)).getCurrentItem());

        // On the signed-in user's own page, the edit entry must start UserInfoBJActivity.
        Activity mine = Start.open(new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra(UserHomeActivity.USER_CODE, me));
        View edit = mine.findViewById(R.id.tv_bjzhuye);
        Start.await(edit::isShown);
        Start.settle();
        Start.inWindow(edit);
        Start.touch(edit);
        assertEquals("UserInfoBJActivity", Start.nextName(mine));
    }

    @Test
    public void mallShowsItsGoodsAndATouchChoosesOne() throws Exception {
        server.signIn("13800004411", "me44");
        // A bare activity serves only as the caller for the launcher helper; the mall that it
        // starts is then opened.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LauncherActivity.goToAttireActivity(caller, "mall");
        AttireActivity mall = (AttireActivity) Start.open(Start.waitNext(caller, 3000));
        MallFragment shop = Start.find(mall.getSupportFragmentManager().getFragments(), MallFragment.class);
        // This relies on the first kind's page being index 0 among the shop's child fragments.
        RecyclerView goods = shop.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.list); // the first kind's page
        // Goods must be in the list before the first row is used.
        Start.await(() -> goods.getChildCount() > 0);
        Start.settle();
        png(mall, "mall");
        View row = goods.getChildAt(0);
        TextView price = shop.getView().findViewById(R.id.tv_type_1);
        // The first row and the buy and give buttons must fit in the window together.
        Start.inWindow(row, shop.getView().findViewById(R.id.tv_buy), shop.getView().findViewById(R.id.tv_give));
        // Touching the row chooses it, after which the price label must hold a value with a slash
        // and stay in the window.
        Start.touch(row);
        assertTrue(price.getText().toString(), price.getText().toString().contains("/")); // the chosen item's price by days
        Start.inWindow(price);
    }

    @Test
    public void medalWallShowsTwoWornMedalsAndTheAddSlot() throws Exception {
        String me = server.signIn("13800004421", "me44");
        // Two medals with is_enabled and is_wear set to 1 should fill two worn slots and leave the
        // add slot third.
        server.state.medals.put(me, List.of(medal("1"), medal("2")));
        Bundle bundle = new Bundle();
        bundle.putString("user_id", me);
        // The screen reads the user id from a bundle passed under the extra "bundle".
        NewMedalActivity wall = (NewMedalActivity) Start.open(new Intent(RuntimeEnvironment.getApplication(), NewMedalActivity.class).putExtra("bundle", bundle));
        RecyclerView worn = wall.findViewById(R.id.rvCurrentWear);
        // The list should have three children: two medals and the add slot, which is last.
        Start.await(() -> worn.getChildCount() == 3);
        Start.settle();
        png(wall, "medals");
        View add = worn.getChildAt(2).findViewById(R.id.ivAdd);
        Start.inWindow(worn.getChildAt(0).findViewById(R.id.ivContent), worn.getChildAt(1).findViewById(R.id.ivContent), add);
        // Touching the add slot must add a BaseSystemTitleDialog fragment; the wait allows time
        // for it, and the assert fails if it never appears.
        Start.touch(add);
        Start.await(() -> Start.find(wall.getSupportFragmentManager().getFragments(), BaseSystemTitleDialog.class) != null);
        assertTrue(Start.find(wall.getSupportFragmentManager().getFragments(), BaseSystemTitleDialog.class) != null);
    }

    @Test
    public void fanClubShowsTheJoinPanelThenTheMembersLevels() throws Exception {
        Map<String, Object> user = server.state.addAccount("13800004431", "pw", "me44");
        // The account gets a balance of 100 before it signs in for room use.
        server.state.setBalance((String) user.get("user_id"), 100);
        BackendRule.signInForRoom(user);
        String bob = (String) server.state.addAccount("13800004432", "pw", "bob44").get("user_id");
        RoogYunIMManager.getInstance().setOnReceiveMessageListener();
        // The host is given a signing with status "1" before his room is entered.
        server.state.signings.put(bob, Map.<String, Object>of("status", "1")); // a signed host: his room shows the fan club tag
        RadioStationActivity room = BackendRule.enterRoom(RadioStationActivity.class, (String) server.state.addRoom(bob, "radio").get("room_id"), "1");
        View tag = room.findViewById(R.id.ivFanClub);
        // The tag appears only after the room loads; it is then clicked through performClick
        // instead of a touch.
        Start.await(() -> tag.getVisibility() == View.VISIBLE);
        tag.performClick();
        Start.idle(10);
        FanClubDialog dialog = Start.find(room.getSupportFragmentManager().getFragments(), FanClubDialog.class);
        // The dialog's inner FanClubFragment is added after the dialog itself, so it is awaited
        // separately.
        Start.await(() -> Start.find(dialog.getChildFragmentManager().getFragments(), FanClubFragment.class) != null);
        View club = Start.find(dialog.getChildFragmentManager().getFragments(), FanClubFragment.class).getView();
        TextView price = club.findViewById(R.id.tvDiamondNum);
        // Text appearing in the price view is the sign that the join panel has loaded.
        Start.await(() -> price.length() > 0);
        Start.settle();
        // The dialog draws in its own window, so that window's decor view is captured rather than
        // the room's.
        png(dialog.getDialog().getWindow().getDecorView(), "fanclub-join");
        View join = club.findViewById(R.id.llJoinFanClub);
        Start.inWindow(club.findViewById(R.id.tvNumber), price, join);
        // Joining switches the panel to the member view, which shows once the intimacy value fills
        // in.
        Start.touch(join);
        TextView intimacy = club.findViewById(R.id.tvIntimacyValue);
        Start.await(() -> intimacy.length() > 0);
        Start.settle();
        png(dialog.getDialog().getWindow().getDecorView(), "fanclub-member");
        View anchor = club.findViewById(R.id.tvAnchorNickname);
        // The anchor's name, the intimacy value, both level labels and the upgrade button must all
        // fit in the window.
        Start.inWindow(anchor, intimacy, club.findViewById(R.id.tvLevelLeft), club.findViewById(R.id.tvLevelRight), club.findViewById(R.id.tvUpgrade));
        Start.touch(anchor);
        // Touching the anchor's name must start MyBadgeForAnchorActivity from the room.
        assertEquals("MyBadgeForAnchorActivity", Start.nextName(room));
    }

    @Test
    public void roomSettingsRowsShowTheirLabelsAndOpenTheirScreens() throws Exception {
        // The returned user id owns the room created next.
        String me = server.signInForRoom("13800004441", "me44");
        String roomId = (String) server.state.addRoom(me, "mine44").get("room_id");
        VoiceChatActivity room = BackendRule.enterRoom(VoiceChatActivity.class, roomId, "3");
        Start.settle();
        LauncherActivity.goToRoomSettingActivity(room, "fz"); // the more panel's settings entry
        // The settings screen is opened from the intent that the room last started, as recorded by
        // Robolectric's shadow.
        RoomManagerActivity settings = (RoomManagerActivity) Start.open(shadowOf(room).getNextStartedActivity());
        Start.settle();
        png(settings, "settings");
        assertEquals("mine44", ((TextView) settings.findViewById(R.id.tv_room_name)).getText().toString());
        // Each row maps to the simple name of the activity it must start, or to SelectModeDialog,
        // which opens as a fragment; the map is a HashMap so one more row can be added to it.
        Map<Integer, String> rows = new HashMap<>(Map.of(R.id.rl_room_bt, "RoomNaStActivity", R.id.rl_room_bj, "BackGroudActivity",
                R.id.rl_room_gly, "AdminActivity", R.id.rl_room_hmd, "BlackListActivity", R.id.rl_room_type_open, "SelectModeDialog"));
        // The rl_room_jj row is checked only when the screen shows it.
        if (settings.findViewById(R.id.rl_room_jj).getVisibility() == View.VISIBLE) {
            rows.put(R.id.rl_room_jj, "RoomTagActivity");
        }
        for (Map.Entry<Integer, String> e : rows.entrySet()) {
            View row = settings.findViewById(e.getKey());
            scrollTo(row);
            // The row's first child is taken as its label, and it must have text.
            Start.inWindow(row, ((android.view.ViewGroup) row).getChildAt(0)); // the row and its label
            assertTrue(((TextView) ((android.view.ViewGroup) row).getChildAt(0)).length() > 0);
            Start.touch(row);
            if (e.getValue().equals("SelectModeDialog")) {
                assertTrue(Start.find(settings.getSupportFragmentManager().getFragments(), SelectModeDialog.class) != null);
            } else {
                // getNextStartedActivity takes the recorded intent off the queue, so each row is
                // judged by the intent its own touch started; the class name must end with a dot
                // followed by the expected name.
                Intent opened = shadowOf(settings).getNextStartedActivity();
                assertTrue(e.getValue(), opened != null && opened.getComponent().getClassName().endsWith("." + e.getValue()));
            }
        }
    }

    /**
     * This builds a mutable medal entry with empty image fields and with is_enabled and is_wear
     * set to 1.
     */
    private static Map<String, Object> medal(String id) {
        return new HashMap<>(Map.of("medal_id", id, "medal_name", "medal_" + id, "is_enabled", 1, "is_wear", 1, "big_img", "", "big_gray_img", ""));
    }

    /** Scrolls the scroll view holding v so that v's top is at its top, as a finger scrolling it would. */
    private static void scrollTo(View v) throws InterruptedException {
        // The loop adds up the tops of v and its ancestors below the ScrollView's direct child,
        // then adds that child's own top; with v at 40 inside a layout at 300 inside a child at 0,
        // it scrolls to 340. v must have a ScrollView among its ancestors.
        View p = v;
        int top = 0;
        while (!(p.getParent() instanceof ScrollView)) {
            top += p.getTop();
            p = (View) p.getParent();
        }
        ((ScrollView) p.getParent()).scrollTo(0, top + p.getTop());
        // A short idle lets layout run after the scroll before anything is measured.
        Start.idle(50);
    }

    /**
     * This captures a whole activity under target/, with the name prefixed by reach-.
     */
    private static void png(Activity screen, String name) throws Exception {
        Start.png(screen, new File("target/reach-" + name + ".png"));
    }

    /** Draws a window's root (a dialog's) into a PNG under target/. */
    private static void png(View root, String name) throws Exception {
        Start.png(root, new File("target/reach-" + name + ".png"));
    }
}
