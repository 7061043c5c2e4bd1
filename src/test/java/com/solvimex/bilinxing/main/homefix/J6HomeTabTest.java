/*
 * Robolectric tests of MainActivity's home tab against the fake backend from BackendRule. Each
 * test seeds backend.state, builds MainActivity (one test hosts a single page in a bare
 * FragmentActivity), taps tab titles found by their text, and then waits with Start.await for
 * rows, texts or a started screen before asserting. Two tests change backend.state under its lock
 * after a page has loaded and then pull to refresh, to check that the reloaded list drops or shows
 * the changed entries. The helpers find the friends-playing dialog, count the room items in the
 * recommend list's adapter and read the class of the next started screen.
 */
package com.solvimex.bilinxing.main.homefix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.frags.NewRoomTuiJianFragment;
import com.solvimex.bilinxing.item.CBDItemRoom;
import com.solvimex.bilinxing.main.home.NewCbdFragment;
import com.solvimex.bilinxing.main.home.NewHomeFragment;
import com.solvimex.bilinxing.main.home.NewMainItemFragment;
import com.solvimex.bilinxing.main.MainActivity;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import start.BackendRule;
import start.Start;

/** Home tab of MainActivity: its page tabs switch the pages, the entertainment page lists the rooms, the head opens search and rankings. */
@RunWith(RobolectricTestRunner.class)
public class J6HomeTabTest {

    /**
     * Fake backend seeded per test; JUnit makes a new instance, and so a new rule, for each test.
     */
    @Rule
    public final BackendRule backend = new BackendRule();
    /**
     * Id of the signed-in user, the owner of the seeded rooms and the follower in the friend
     * tests.
     */
    private String me;

    @Before
    public void startBackend() throws Exception {
        // Every test starts with room_fun, owned by this user, so room counts include it: 24 added
        // rooms make 25.
        me = backend.signIn("13800000011", "home_user");
        // the entertainment page lists the rooms of type 3
        backend.state.addRoom(me, "room_fun").put("room_type", Map.of("id", 3, "type_name", "fun"));
    }

    @Test
    public void pagesSwitchAndHeadOpensSearchAndRankings() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.idle(200);
        ViewPager pager = main.findViewById(R.id.viewPager);
        Start.click(Start.find(main.findViewById(R.id.magicIndicator), main.getString(R.string.homepage_recreation_game)));
        Start.idle(100);
        // The recreation title's page sits at pager index 2 and the activity title's page at index
        // 3.
        assertEquals(2, pager.getCurrentItem());
        Start.await(100, () -> Start.texts(main).contains("room_fun"));
        assertTrue(Start.texts(main).toString(), Start.texts(main).contains("room_fun"));
        Start.click(Start.find(main.findViewById(R.id.magicIndicator), main.getString(R.string.common_huodong)));
        Start.idle(100);
        assertEquals(3, pager.getCurrentItem());

        // next() takes Robolectric's next started screen without waiting, returning null if the
        // click started none yet.
        main.findViewById(R.id.ivSearch).performClick();
        assertEquals("com.solvimex.bilinxing.business.search.FindActivity", next(main));
        Start.idle(100);
        main.findViewById(R.id.ivRanking).performClick();
        assertEquals("com.solvimex.bilinxing.business.bangdan.NewFhBangActivity", next(main));
    }

    @Test
    public void nestOnlineFriendWithoutPicturesOpensHisRoom() throws Exception {
        // a friend (mutual follows) in his own room, a new account: no pictures
        String friend = (String) backend.state.addAccount("13800000012", "pw", "friend_user").get("user_id");
        String room = (String) backend.state.addRoom(friend, "friend_room").get("room_id");
        // The friend is a member of his own room, which makes him an online friend in a room.
        backend.state.roomMembers.get(room).add(friend);
        backend.state.follows.put(me, new LinkedHashSet<>(List.of(friend)));
        backend.state.follows.put(friend, new LinkedHashSet<>(List.of(me)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.click(Start.find(main.findViewById(R.id.magicIndicator), main.getString(R.string.yule)));
        RecyclerView online = main.findViewById(R.id.recyclerview_online);
        Start.await(() -> Start.shownRow(online, "friend_user") != null);
        Start.settle();
        Start.resetStatics();
        Start.shownRow(online, "friend_user").performClick();
        Intent open = Start.waitNext(main, 3000);
        // The row tap starts a screen whose room_id extra is the friend's room.
        assertEquals(room, open.getStringExtra("room_id"));
    }

    @Test
    public void nestRecommendLoadsTheShortLastPageOfRooms() throws Exception {
        for (int i = 0; i < 24; i++) { // 25 rooms with this class's: the rooms block's page of 20, then a last page of 5
            backend.state.addRoom(me, "room_" + i);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.click(Start.find(main.findViewById(R.id.magicIndicator), main.getString(R.string.yule)));
        // NewHomeFragment lives in HomeFragment's child manager and appears only after the tab
        // switch, hence the await before taking it.
        HomeFragment home = Start.find(main.getSupportFragmentManager().getFragments(), HomeFragment.class);
        Start.await(() -> Start.find(home.getChildFragmentManager().getFragments(), NewHomeFragment.class) != null);
        NewHomeFragment nest = Start.find(home.getChildFragmentManager().getFragments(), NewHomeFragment.class);
        Start.click(Start.find(nest.getView(), main.getString(R.string.yule))); // its second page, the recommend page first
        // A one-element array lets the lambda store the page it finds, since captured locals must
        // be effectively final.
        NewMainItemFragment[] page = new NewMainItemFragment[1];
        Start.await(() -> {
            NewCbdFragment cbd = Start.find(nest.getChildFragmentManager().getFragments(), NewCbdFragment.class);
            // Walks nest, then NewCbdFragment, then NewMainItemFragment through the child
            // managers, giving null at any missing step or at a fragment without a view.
            page[0] = cbd == null || cbd.getView() == null ? null : Start.find(cbd.getChildFragmentManager().getFragments(), NewMainItemFragment.class);
            // The first answer holds 20 room items; waiting for exactly 20 makes sure that page
            // has arrived before scrolling.
            return page[0] != null && page[0].getView() != null && rooms(page[0]) == 20;
        });
        Start.settle();
        RecyclerView list = page[0].getView().findViewById(R.id.list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the last row asks for the next page
        // 25 is the first page's 20 plus the last page's 5.
        Start.await(() -> rooms(page[0]) == 25);
        Start.settle();
        assertEquals(25, rooms(page[0]));
    }

    @Test
    public void friendsPlayingPullDropsTheFriendWhoLeftHisRoom() throws Exception {
        String friend = (String) backend.state.addAccount("13800000013", "pw", "friend_user").get("user_id");
        String room = (String) backend.state.addRoom(friend, "friend_room").get("room_id");
        backend.state.roomMembers.get(room).add(friend);
        backend.state.follows.put(me, new LinkedHashSet<>(List.of(friend)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The label is filled with "1", since the friend is the one followed user in a room.
        String playing = String.format(main.getString(R.string.numberhaoyou), "1");
        Start.await(() -> Start.texts(main).contains(playing));
        Start.settle();
        main.findViewById(R.id.clFriendsListEnter).performClick();
        Start.await(() -> friendsDialog("friend_user") != null);
        Start.settle();
        Dialog dialog = friendsDialog("friend_user");
        // This change, like the broadcast swap below, is made while holding the state object's
        // lock, unlike the seeding done before the activity exists.
        synchronized (backend.state) { // he leaves his room
            backend.state.roomMembers.get(room).remove(friend);
        }
        // Pulling the dialog's refresh layout reloads the list; the await then expects the
        // friend's row to be gone.
        Start.pull(dialog.findViewById(R.id.smartRefreshLayout));
        Start.idle(100);
        Start.await(() -> Start.find(dialog.getWindow().getDecorView(), "friend_user") == null);
        Start.settle();
        assertNull(Start.find(dialog.getWindow().getDecorView(), "friend_user"));
    }

    @Test
    public void findPageBroadcastsShowTheNewOnesAfterAPull() throws Exception {
        // One broadcast seeded before the page opens; later it is replaced at index 0, so after
        // the pull only the new name is new.
        backend.state.broadcasts.add(Map.of("user_id", 1, "nickname", "ann_cast", "note", "hi", "room_id", 1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.click(Start.find(main.findViewById(R.id.magicIndicator), main.getString(R.string.fxs)));
        HomeFragment home = Start.find(main.getSupportFragmentManager().getFragments(), HomeFragment.class);
        HomeFindFragment[] page = new HomeFindFragment[1];
        // The assignment inside the condition keeps the last page found for the steps after the
        // wait.
        Start.await(() -> (page[0] = Start.find(home.getChildFragmentManager().getFragments(), HomeFindFragment.class)) != null
                && page[0].getView() != null && Start.find(page[0].getView(), "ann_cast") != null);
        Start.settle();
        synchronized (backend.state) {
            backend.state.broadcasts.set(0, Map.of("user_id", 2, "nickname", "bob_cast", "note", "hi", "room_id", 2));
        }
        Start.pull(page[0].getView().findViewById(R.id.srl));
        Start.await(() -> Start.find(page[0].getView(), "bob_cast") != null);
        Start.settle();
        assertTrue(Start.find(page[0].getView(), "bob_cast") != null);
    }

    /** The recommend grid lists the hot rooms once the head rooms have answered, also one whose tag has no colour. */
    @Test
    public void recommendGridListsTheRooms() throws Exception {
        // A room with an empty tag_color, the case the method comment names.
        backend.state.addRoom(me, "room_plain").put("tag_color", "");
        NewRoomTuiJianFragment page = NewRoomTuiJianFragment.newInstance();
        // commitNow adds the page at once, so it can request and bind rooms before the await
        // starts.
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Start.await(() -> Start.find(page.getView(), "room_plain") != null);
        Start.settle();
        // room_fun comes from the @Before seeding, so both rooms share the grid.
        assertTrue(Start.find(page.getView(), "room_fun") != null && Start.find(page.getView(), "room_plain") != null);
    }

    /** The friends-playing dialog shown with a row of that name, or null. */
    private static Dialog friendsDialog(String name) {
        // Only dialogs that are still showing and hold rvFriendsList count, so loading dialogs
        // shown meanwhile are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.rvFriendsList) != null && Start.find(d.getWindow().getDecorView(), name) != null) {
                return d;
            }
        }
        return null;
    }

    /** The room rows the recommend page's list holds. */
    private static int rooms(NewMainItemFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.list);
        int n = 0;
        // Counts only CBDItemRoom entries in the adapter's data, so rows of other kinds and rows
        // not laid out do not change the count.
        for (Object item : ((SwiRcyAdapter) list.getAdapter()).getData()) {
            n += item instanceof CBDItemRoom ? 1 : 0;
        }
        return n;
    }

    private static String next(Activity a) {
        // Each call removes one entry from Robolectric's queue of started screens, so a second
        // call returns the screen started after it.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }
}
