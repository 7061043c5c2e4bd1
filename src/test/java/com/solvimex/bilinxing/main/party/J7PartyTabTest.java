/*
 * Robolectric tests drive MainActivity's party tab and RoomClassificationActivity against a
 * BackendRule whose state each test seeds and then reads or edits. The setup signs in one user and
 * adds three rooms: a music room, a chat room and a room with no room type. Most tests open the
 * party tab by clicking ll_mian_fx, idle the main looper so the fragment commits, and take the
 * fragment at index TAB_PARTY. Because tabs, pages, banners and rankings arrive from asynchronous
 * answers, the tests poll the views with Start.await before they assert. Edits to backend.state
 * made while a screen is running are done while holding the lock on backend.state.
 */
package com.solvimex.bilinxing.main.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.activity.RoomClassificationActivity;
import com.solvimex.bilinxing.main.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import start.BackendRule;
import start.Start;

/** Party tab of MainActivity: one tab per room type of the stand-in between recommend and small rooms; a type's tab lists only its rooms. */
@RunWith(RobolectricTestRunner.class)
public class J7PartyTabTest {

    /**
     * JUnit builds a new instance of the class for each test method, so each test gets its own
     * BackendRule; its state holds the accounts, rooms, room types, banners and gift log that the
     * app reads.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * This field keeps the chat room's map so the kind-page test can later change its room_type in
     * place.
     */
    private Map<String, Object> chat;
    /**
     * This is the signed-in user's id from signIn; it owns the seeded rooms and is a sender and
     * receiver in the gift log.
     */
    private String id;

    /**
     * This runs before each test, so every test starts with the same three rooms under the same
     * user.
     */
    @Before
    public void startBackend() throws Exception {
        // signIn returns the user id that addRoom and giftLog use.
        id = backend.signIn("13800000041", "party_user");
        // the data file's room types: 1, 2, 7 (music) ...
        backend.state.addRoom(id, "room_music").put("room_type", backend.state.roomTypes.get(2));
        // The chat room takes the second entry of roomTypes (index 1), while the music room takes
        // index 2; the kind-page test relies on these indices.
        chat = backend.state.addRoom(id, "room_chat");
        chat.put("room_type", backend.state.roomTypes.get(1));
        // This room gets business_type 2 and no room_type key, so no room-type tab can claim it.
        backend.state.addRoom(id, "room_small").put("business_type", 2); // a room of no room type: the small rooms' tab
    }

    /**
     * This test checks both the tab count and titles and what each page lists.
     */
    @Test
    public void roomTypeTabsListTheirRooms() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click switches to the party tab, and idle runs the posted fragment transaction so
        // the party fragment has a view.
        main.findViewById(R.id.ll_mian_fx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.TAB_PARTY, main.getCurrentIndex());
        // The fragment list is indexed by TAB_PARTY, so the fragments must be in the same order as
        // the bottom tabs.
        View party = main.getSupportFragmentManager().getFragments().get(MainActivity.TAB_PARTY).getView();
        TabLayout tabs = party.findViewById(R.id.tabLayoutParty);
        // Tabs appear only after the room types arrive, so the test waits for at least one tab.
        Start.await(100, () -> tabs.getTabCount() > 0);
        // Recommend plus small rooms add two tabs to one per type. With three room types, for
        // example, the count is 5, whether or not a type has open rooms.
        assertEquals(2 + backend.state.roomTypes.size(), tabs.getTabCount()); // each room type, open rooms or not
        // Tabs 1 and 2 carry the names of the first two room types, in the order the backend lists
        // them.
        assertEquals("room_type_1", tabs.getTabAt(1).getText().toString());
        assertEquals("room_type_2", tabs.getTabAt(2).getText().toString());

        // Selecting a tab moves the pager to the same index, so tab and page positions must match.
        tabs.getTabAt(2).select();
        assertEquals(2, ((ViewPager) party.findViewById(R.id.viewPager)).getCurrentItem());
        // the chat type's page (the recommend page beside it lists every room)
        ViewPager pager = party.findViewById(R.id.viewPager);
        // The view is read from the fragment the adapter returns for position 2, the chat type's
        // page.
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        // The texts list is shared by both polls below, and each poll clears it so it holds only
        // that pass's visible text.
        List<String> texts = new ArrayList<>();
        Start.await(100, () -> {
            texts.clear();
            // collect gathers the text of every shown TextView under the page.
            collect(page, texts);
            return texts.contains("room_chat");
        });
        // texts.toString() is the failure message, so a failure shows what the page did display.
        assertTrue(texts.toString(), texts.contains("room_chat"));
        // The music room has a different type, so it must not appear on the chat type's page.
        assertFalse(texts.contains("room_music"));

        // the last tab, the small rooms (type_id "-1"), lists the room of no room type
        int last = tabs.getTabCount() - 1;
        // The small-rooms tab is the last one, so its index is the tab count minus one; with 5
        // tabs it is 4.
        tabs.getTabAt(last).select();
        View small = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(last).getView();
        Start.await(100, () -> {
            texts.clear();
            collect(small, texts);
            return texts.contains("room_small");
        });
        // If room_chat is absent, the page is not a list of every room, which is what the
        // recommend page would show.
        assertTrue(texts.toString(), texts.contains("room_small") && !texts.contains("room_chat"));
    }

    /** A swipe to the next page, then a tap on the tab shown before it, brings that page back. */
    @Test
    public void tapOnTheTabLeftBySwipingGoesBackToItsPage() throws Exception {
        // This test opens the party tab the same way as the first test, but it drives the pager
        // with raw touches.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mian_fx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View party = main.getSupportFragmentManager().getFragments().get(MainActivity.TAB_PARTY).getView();
        TabLayout tabs = party.findViewById(R.id.tabLayoutParty);
        ViewPager pager = party.findViewById(R.id.viewPager);
        // The test waits for the pager adapter, and settle lets pending layout and page work
        // finish before the drag.
        Start.await(100, () -> pager.getAdapter() != null);
        Start.settle();
        // The pager's on-screen rectangle gives the coordinates for the drag.
        Rect r = new Rect();
        pager.getGlobalVisibleRect(r);
        long t = SystemClock.uptimeMillis();
        // Events go to the root view so they pass through the normal dispatch path down to the
        // pager.
        View root = pager.getRootView();
        // The press lands 10 px inside the pager's right edge, halfway down.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.right - 10, r.exactCenterY(), 0));
        // There are five moves, 20 ms apart and 40 px further left each time; at i = 5 the x is
        // right - 210 at t + 100.
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, r.right - 10 - 40 * i, r.exactCenterY(), 0));
        }
        // The release at t + 120 ends a 200 px leftward drag, which the pager takes as a swipe to
        // page 1.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, r.right - 210, r.exactCenterY(), 0));
        // Start.idle lets the pager's settle animation finish before the page index is read.
        Start.idle(100);
        // The drag moved the pager from page 0 to page 1.
        assertEquals(1, pager.getCurrentItem());
        // Tab 0's custom view is scrolled into view and then touched, so the tap goes through
        // touch handling rather than select().
        Start.scrollIntoView(tabs.getTabAt(0).getCustomView());
        Start.touch(tabs.getTabAt(0).getCustomView());
        // The tap on tab 0 brings the pager back to page 0.
        assertEquals(0, pager.getCurrentItem());
        Start.settle();
    }

    /** The room types answer before the banners, which come as two: a tap on the second banner opens its own action. */
    @Test
    public void secondBannerOpensItsOwnActionWhenTheRoomTypesCameFirst() throws Exception {
        // This second account's id goes into the second banner's action and is expected back as
        // user_code.
        String other = (String) backend.state.addAccount("13800000043", "pw", "banner_user").get("user_id");
        // The second banner is a copy of the first with id 2, and its action points at the other
        // user.
        Map<String, Object> second = new HashMap<>(backend.state.banners.get(0));
        second.put("id", 2);
        second.put("action", "kkaudio://user?id=" + other);
        backend.state.banners.add(second);
        // The activity is built before the scheduler hook, so the start-up requests run on the
        // normal io scheduler.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.settle();
        // the party page asks for its banners first: that request waits until the room types' tabs are in
        CountDownLatch tabsIn = new CountDownLatch(1);
        // Only the first io task after the hook is made to wait; getAndSet turns this flag off for
        // all later tasks.
        AtomicBoolean first = new AtomicBoolean(true);
        // Every io task now runs on a new thread. The first waits on the latch for up to 15 s and
        // then runs anyway, even if the wait is interrupted, so the banner answer comes after the
        // room types.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> new Thread(() -> {
            try {
                if (first.getAndSet(false)) tabsIn.await(15, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
            }
            task.run();
        }).start()));
        // The finally block resets the plugins, so later tests get the default schedulers even
        // when an assertion fails.
        try {
            main.findViewById(R.id.ll_mian_fx).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View party = main.getSupportFragmentManager().getFragments().get(MainActivity.TAB_PARTY).getView();
            TabLayout tabs = party.findViewById(R.id.tabLayoutParty);
            Start.await(100, () -> tabs.getTabCount() > 0);
            // This releases the held banner request only after the tabs exist.
            tabsIn.countDown();
            ViewGroup banner = party.findViewById(R.id.cellBanner).findViewById(R.id.banner);
            // The test waits until the banner has more than two children and child 1 is shown with
            // a click listener, so the click below reaches a bound banner.
            Start.await(500, () -> banner.getChildCount() > 2 && banner.getChildAt(1).isShown() && banner.getChildAt(1).hasOnClickListeners());
            banner.getChildAt(1).performClick();
            // waitNext waits up to 3000 for the next started activity, and the null check makes a
            // missing start fail as an assertion instead of an exception.
            Intent next = Start.waitNext(main, 3000);
            // The screen opened must be for the user named in the second banner's action, not the
            // first banner's.
            assertEquals(other, next == null ? null : next.getStringExtra("user_code"));
            Start.settle();
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** The room kinds screen: once the only room of a kind has moved to another kind, a pull on that kind's page empties it. */
    @Test
    public void kindPageEmptiesOnAPullOnceItsRoomLeftTheKind() throws Exception {
        // kind is the id of roomTypes index 1, the chat room's type.
        int kind = ((Number) backend.state.roomTypes.get(1).get("id")).intValue();
        // The screen opens with that id in the "type" extra.
        RoomClassificationActivity screen = Robolectric.buildActivity(RoomClassificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoomClassificationActivity.class).putExtra("type", kind)).setup().get();
        ViewPager pager = screen.findViewById(R.id.vp);
        // This one-slot array lets the polling lambda store the page view it found.
        View[] page = new View[1];
        // The condition needs the pages, a view for the current page and room_chat inside it. The
        // assignment inside the condition records that view.
        Start.await(() -> pager.getAdapter().getCount() > 0
                && (page[0] = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView()) != null
                && Start.find(page[0], "room_chat") != null);
        Start.settle();
        // The pull and the later checks use the page's RecyclerView.
        RecyclerView list = page[0].findViewById(R.id.list);
        assertTrue(Start.find(list, "room_chat") != null);

        // The room moves to the music type under the lock on backend.state, while the screen is
        // live.
        synchronized (backend.state) {
            chat.put("room_type", backend.state.roomTypes.get(2)); // its host made it a music room
        }
        // The pull asks the page for its rooms again, and idle runs the answer's main-thread work.
        Start.pull(list);
        Start.idle(100);
        // After the reload the page must drop room_chat, even though it shows nothing else.
        Start.await(() -> Start.find(list, "room_chat") == null);
        assertEquals(null, Start.find(list, "room_chat"));
    }

    /** The recommend page's ranking row, bound again by a pull to refresh, shows each latest gift once. */
    @Test
    public void pulledRankingRowShowsEachGiftOnce() throws Exception {
        // This other account is the second side of the gifts.
        String other = (String) backend.state.addAccount("13800000042", "pw", "party_other").get("user_id");
        synchronized (backend.state) {
            // The first gift goes from the user to the other account before the activity starts.
            backend.state.giftLog.add(Map.of("from", id, "to", other, "gift_name", "rose", "num", "1"));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mian_fx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View party = main.getSupportFragmentManager().getFragments().get(MainActivity.TAB_PARTY).getView();
        ViewPager pager = party.findViewById(R.id.viewPager);
        // This one-slot array lets the polling lambda store the ranking flipper.
        ViewFlipper[] ranking = {null};
        // The ranking row vfBangdan is on the recommend page, item 0; the test waits until it can
        // be found.
        Start.await(100, () -> pager.getAdapter() != null
                && (ranking[0] = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.vfBangdan)) != null);
        Start.settle();
        // One gift in the log gives one child in the flipper.
        assertEquals(1, ranking[0].getChildCount());

        synchronized (backend.state) {
            // A second gift is added under lock, this time from the other account to the user.
            backend.state.giftLog.add(Map.of("from", other, "to", id, "gift_name", "rose", "num", "2"));
        }
        // The pull on srl binds the ranking row again.
        Start.pull(party.findViewById(R.id.srl));
        Start.idle(100);
        // The wait accepts 2 or more children so that a wrong count fails on the exact check below
        // rather than by timeout.
        Start.await(100, () -> ranking[0].getChildCount() >= 2);
        Start.settle();
        // Two gifts must give exactly 2 children; 3 would mean the first gift was shown again
        // beside both.
        assertEquals(2, ranking[0].getChildCount());
    }

    /** The app left from the party tab before its banners and room types answer: their late answers show no message. */
    @Test
    public void leftBeforeTheAnswersShowsNoMessage() throws Exception {
        // The controller is kept so the test can drive the activity through pause, stop and
        // destroy.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Start.settle();
        main.get().findViewById(R.id.ll_mian_fx).performClick();
        // executePendingTransactions adds the party fragment without idling the looper, so its
        // requests go out but their answers are not handled yet.
        main.get().getSupportFragmentManager().executePendingTransactions(); // the party page asks, its answers not yet in
        main.pause().stop().destroy();
        // settle lets the late answers arrive after the activity is destroyed.
        Start.settle();
        // A late answer must not show a toast once the screen is gone.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /**
     * This walks the tree depth first, adding a TextView's text when it is shown and then visiting
     * its children; for a view that is not a ViewGroup the loop condition is false at once, so
     * recursion stops there.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof android.widget.TextView && v.isShown()) {
            out.add(((android.widget.TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }
}
